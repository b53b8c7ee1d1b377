/*
 * Holds only the pinyin initials of a group, read through getLetters.
 */
package com.elrivia.client.server.pinyin;

/**
 * 按拼音首字母排序的群组
 */
public class Group {

    /**
     * 拼音首字母
     */
    private String letters;

    public String getLetters() {
        return letters;
    }
}

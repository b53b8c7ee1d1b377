/*
 * Maps one character to an uppercase index letter with pinyin4j.
 */
package com.elrivia.client.custom;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * 汉字转拼音首字母
 */
public class ChineseToEnglish {

    private ChineseToEnglish() {
    }

    /**
     * 汉字返回其拼音首字母（大写）的编码，字母返回其大写，其他字符原样返回
     */
    public static int getCnAscii(char cn) {
        // This is null for characters that have no pinyin reading, such as Latin letters or
        // digits, which then fall through to toUpperCase. For example, 'b' gives 'B', returned as
        // the int 66.
        String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(cn);
        if (pinyin != null && pinyin.length > 0) {
            // Only the first reading of the first character is used, so a character with several
            // readings gets the initial of its first one.
            return Character.toUpperCase(pinyin[0].charAt(0));
        }
        return Character.toUpperCase(cn);
    }
}

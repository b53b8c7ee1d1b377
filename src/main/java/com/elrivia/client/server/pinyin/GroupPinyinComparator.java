/*
 * Orders Group objects by their letters string for a pinyin-sorted list. A group whose letters are
 * "@" comes before all others, one whose letters are "#" comes after all others, and the rest
 * follow String.compareTo. getInstance hands out one lazily created shared comparator.
 */
package com.elrivia.client.server.pinyin;

import java.util.Comparator;

public class GroupPinyinComparator implements Comparator<Group> {
    public static GroupPinyinComparator instance = null;

    public static GroupPinyinComparator getInstance() {
        if (instance == null) {
            instance = new GroupPinyinComparator();
        }
        return instance;
    }

    @Override
    public int compare(Group lhs, Group rhs) {
        // 按照名字的拼音进行排序


        if (lhs.getLetters().equals(rhs.getLetters())) {
            return 0;
        } else if (lhs.getLetters().equals("@")
                || rhs.getLetters().equals("#")) {
            return -1;
        } else if (lhs.getLetters().equals("#")
                || rhs.getLetters().equals("@")) {
            return 1;
        } else {
            // Plain comparison by UTF-16 code unit, so "A" sorts before "B" and uppercase letters
            // sort before lowercase ones.
            return lhs.getLetters().compareTo(rhs.getLetters());
        }
    }
}

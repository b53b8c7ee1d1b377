/*
 * Turns each character of a string into an uppercase index letter, or '#', using
 * ChineseToEnglish.getCnAscii.
 */
package com.elrivia.client.util;

import com.elrivia.client.custom.ChineseToEnglish;

/**
 * 取字符串中每个字的拼音首字母
 */
public class ConvertcharUtil {

    /**
     * 每个汉字或字母换成大写首字母，其他字符换成 "#"，例如 "张a1" 得到 "ZA#"
     */
    public static String String2Alpha(String str) {
        StringBuilder alpha = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            int letter = ChineseToEnglish.getCnAscii(str.charAt(i));
            // Any code outside 'A'..'Z' becomes '#', so the result always has exactly one
            // character per input character.
            if (letter >= 'A' && letter <= 'Z') {
                alpha.append((char) letter);
            } else {
                alpha.append('#');
            }
        }
        return alpha.toString();
    }
}

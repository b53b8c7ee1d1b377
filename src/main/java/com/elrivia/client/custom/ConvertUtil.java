/*
 * Stateless static helpers for Android UI and string work. They size a ListView to fit its rows
 * and put a colour or click span on each occurrence of given substrings. Others group digits with
 * commas, split and join strings, pull img sources or digits out of text, compare dotted version
 * strings, Base64-code text and build a URL query string. Colours are resolved through the
 * Gapplication instance, so it must exist before the colour and span helpers run. Several methods
 * catch a parse or encoding exception, print it and return a default result instead of throwing.
 */
package com.elrivia.client.custom;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.elrivia.client.Gapplication;
import com.elrivia.client.util.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ConvertUtil {

    private static final String TAG = ConvertUtil.class.getSimpleName();


    /**
     * Measures each adapter row with measure(0, 0), i.e. unspecified width and height, sums the
     * heights and adds divider heights. It writes the total into the ListView's layout params and
     * returns it. Example: three 40 px rows with a 2 px divider give 120 + 2 * 2 = 124. With no
     * adapter the view is left alone and 0 is returned.
     */
    public static int fixListViewHeight(ListView listView) {

        int totalHeight = 0;
        int len = 0;
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            len = listAdapter.getCount();
            for (int i = 0; i < len; i++) {
                View listViewItem = listAdapter.getView(i, null, listView);
                listViewItem.measure(0, 0);
                totalHeight += listViewItem.getMeasuredHeight();
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // n rows need n - 1 dividers; an empty adapter adds none.
            totalHeight = totalHeight + listView.getDividerHeight() * Math.max(listAdapter.getCount() - 1, 0);
            params.height = totalHeight;
            listView.setLayoutParams(params);

        }
        return totalHeight;

    }


    /**
     * Only reads the current height; nothing is changed, and the value is 0 until the layout has
     * been laid out.
     */
    public static int fixListViewHeight(LinearLayout listView) {


        return listView.getHeight();

    }

    /**
     * Resolves a colour resource id through the application instance's Resources.
     */
    public static int getColorById(int id) {
        return Gapplication.getInstance().getResources().getColor(id);
    }


    /**
     * 设置富文本（前景色）
     *
     * @param strs
     * @param colorId
     * @return
     */
    public static SpannableString setFocusText(String strs, String focusStr, int colorId) {


        SpannableString spannableString = new SpannableString(strs);

        if (!TextUtils.isEmpty(strs) && !TextUtils.isEmpty(focusStr)) {
            int index = -1;

            // indexOf treats the starting -1 as 0. The search resumes after each hit, so hits
            // never overlap: in "aaa" with "aa" only the range 0 to 2 is marked.
            while ((index = strs.indexOf(focusStr, index)) != -1) {
                // A new span is made per hit because one span object can mark only one range.
                // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end take its colour.
                spannableString.setSpan(new ForegroundColorSpan(getColorById(colorId)), index, index + focusStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                index += focusStr.length();
            }
        }
        return spannableString;
    }


    /**
     * 设置富文本（前景色）
     *
     * @param strs
     * @param colorId
     * @return
     */
    public static SpannableString setFocusText(String strs, String[] focusStrs, int colorId) {


        SpannableString spannableString = new SpannableString(strs);

        // Runs the single-string search once per array entry, so hits from different entries may
        // overlap and each gets its own span.
        if (!TextUtils.isEmpty(strs) && focusStrs != null && focusStrs.length > 0) {
            for (String str : focusStrs) {
                int index = -1;

                // Null and empty entries are skipped, as an empty one would never advance.
                while (!TextUtils.isEmpty(str) && (index = strs.indexOf(str, index)) != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(getColorById(colorId)), index, index + str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    index += str.length();
                }
            }
        }
        return spannableString;
    }

    /**
     * Pairs focusStrs[i] with clickableSpans[i]. With fewer spans than strings, or an empty strs,
     * the text comes back without spans.
     */
    public static SpannableString setClickText(String strs, String[] focusStrs, ClickableSpan... clickableSpans) {

        SpannableString spannableString = new SpannableString(strs);

        if (clickableSpans.length >= focusStrs.length && !TextUtils.isEmpty(strs) && focusStrs != null && focusStrs.length > 0) {

            for (int i = 0; i < focusStrs.length; i++) {
                String item = focusStrs[i];
                int index = -1;

                while (!TextUtils.isEmpty(item) && (index = strs.indexOf(item, index)) != -1) {
                    spannableString.setSpan(clickableSpans[i], index, index + item.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    index += item.length();
                }

            }


        }


        return spannableString;
    }


    /**
     * 设置富文本（前景色）
     *
     * @param strs
     * @param colorId
     * @return
     */
    public static SpannableString setFocusText(String strs, List<String> focusStrs, int colorId) {


        SpannableString spannableString = new SpannableString(strs);

        // List form of the array version; empty strs or an empty list returns the text unchanged.
        if (!TextUtils.isEmpty(strs) && focusStrs != null && focusStrs.size() > 0) {
            for (String str : focusStrs) {
                int index = -1;

                // Null and empty items, e.g. from splitting "a,,b", are skipped.
                while (!TextUtils.isEmpty(str) && (index = strs.indexOf(str, index)) != -1) {
                    spannableString.setSpan(new ForegroundColorSpan(getColorById(colorId)), index, index + str.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    index += str.length();
                }
            }
        }
        return spannableString;
    }


    /**
     * 给数字加逗号
     *
     * @param nums
     * @return
     */
    public static String changeNum(String nums) {

        // Float.parseFloat only validates. Rejected text shows a short toast and is returned
        // unchanged, and null or empty input is returned as is.
        String num = nums;
        if (!TextUtils.isEmpty(num)) {
            try {
                Float.parseFloat(num);

                if (num.contains(".")) {

                    // The dot is escaped because split takes a regex. The integer part recurses.
                    // The fraction is reversed, grouped and reversed back, so its commas count
                    // from the decimal point: "1234.56789" gives "1,234.567,89".
                    String[] numAtr = num.split("\\.");
                    StringBuilder strB = new StringBuilder();

                    for (int i = 0; i < numAtr.length; i++) {

                        if (i == 0) {

                            strB.append(changeNum(numAtr[i])).append(".");

                        } else {
                            StringBuilder descStrb = new StringBuilder(numAtr[i]);
                            StringBuilder reverse = descStrb.reverse();
                            reverse = new StringBuilder(changeNum(reverse.toString()));
                            reverse = reverse.reverse();

                            strB.append(reverse.toString());

                        }

                    }

                    Log.i(TAG, strB.toString());
                    num = strB.toString();

                } else {

                    char[] nth = num.toCharArray();
                    StringBuilder strB = new StringBuilder();

                    // Reads the characters from the last one, putting a comma before every third,
                    // then reverses the result. For "12345" the builder holds "543,21", which
                    // becomes "12,345".
                    for (int i = 0; i < nth.length; i++) {

                        if (i % 3 == 0 && i != 0) {
                            strB.append(",");
                        }
                        strB.append(nth[nth.length - 1 - i]);
                    }
                    strB = strB.reverse();

                    num = strB.toString();

                }

            } catch (NumberFormatException e) {
                e.printStackTrace();
                ToastUtils.showToastShort("非数字");
            }
        }

        return num;
    }


    /**
     * Keeps the text before the first space, so "ab cd" gives "ab". Without a space the whole
     * string is returned.
     */
    public static String changeDate(String str) {

        int index = str.indexOf(" ");
        if (index != -1) {
            return str.substring(0, index);
        } else {
            return str;
        }

    }


    /**
     * 计算两个日期之间相差的天数
     *
     * @param str1
     * @param str2
     * @return
     * @throws Exception
     */
    public static long getDistanceDays(String str1, String str2) throws Exception {
        // Both strings must parse as yyyy/MM/dd in the default time zone. If either fails, the
        // exception is printed and 0 is returned, the same as for equal dates.
        DateFormat df = new SimpleDateFormat("yyyy/MM/dd");
        long diff;
        long days = 0;
        try {
            Date one;
            Date two;

            one = df.parse(str1);
            two = df.parse(str2);
            long time1 = one.getTime();
            long time2 = two.getTime();
            diff = time2 - time1;
            // Rounded to whole days, so a daylight-saving hour does not change the count; negative
            // when str2 is earlier.
            days = Math.round(diff / (1000.0 * 60 * 60 * 24));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return days;

    }


    /**
     * type is a regular expression, so separators such as "." or "|" must be escaped. Null input
     * gives null, and split drops trailing empty pieces.
     */
    public static String[] str2DateArray(String str, String type) {

        String[] strAtr = null;

        if (str != null) {

            strAtr = str.split(type);

        }

        return strAtr;
    }

    /**
     * Each branch returns a new mutable ArrayList, empty for null or empty input. As in
     * str2DateArray, type is a regex.
     */
    public static List<String> str2List(String str, String type) {

        List<String> stringList;
        if (!TextUtils.isEmpty(str)) {

            String[] strAtr = str.split(type);

            List<String> strings = Arrays.asList(strAtr);

            if (strings != null) {

                stringList = new ArrayList<>();

                for (int i = 0; i < strings.size(); i++) {

                    stringList.add(strings.get(i));
                }
            } else {

                stringList = new ArrayList<>();
            }
        } else {

            stringList = new ArrayList<>();
        }

        return stringList;
    }

    /**
     * Joins with single spaces. A null list gives "", and a null element is written as "null".
     */
    public static String list2Str(List<String> strList) {


        StringBuilder strB = new StringBuilder();

        if (strList != null) {

            for (int i = 0; i < strList.size(); i++) {


                if (i != 0) {

                    strB.append(" ");

                }

                strB.append(strList.get(i));


            }
        }
        return strB.toString();
    }


    /**
     * Matches only the exact form <img src="..."/>, with no space before "/>" and no further
     * attributes; the src may not contain '>'. Sources are returned in the order they appear.
     */
    public static List<String> imgHtml2List(String imghtml) {

        ArrayList<String> strs = new ArrayList<>();

        String regex = "<img src=\"([^>]*)\"/>";
        Pattern pattern = Pattern.compile(regex);

        Matcher matcher = pattern.matcher(imghtml);


        while (matcher.find()) {
            String result = matcher.group();
            // Strips the tag around the match, leaving only the captured src value.
            String src = result.replaceAll("^<img src=\"([^>]*)\"/>$", "$1");
            Log.i(TAG, src);
            strs.add(src);
        }

        return strs;
    }

    /**
     * Removes every character outside ASCII 0-9, so "a1-2.3" gives "123" and text without digits
     * gives "".
     */
    public static String getNumberFromStr(String str) {

        String regEx = "[^0-9]";


        return str.replaceAll(regEx, "");
    }


    /**
     * @param oldVer 旧版本
     * @param newVer 新版本
     * @return
     * @describe 对比版本号的大小
     */
    public static int compareVersion(String oldVer, String newVer) {

        Log.i(TAG, "compareVersion");

        // Result is 1 when newVer is newer, -1 when oldVer is newer or newVer runs out of parts
        // first, and otherwise 0. Parts compare as integers, so "1.2" against "1.10" gives 1.
        // "1.0.1" against "1.0" reaches i = 2 with no new part and gives -1.
        int result = 0;

        String[] oldVerArr = oldVer.split("\\.");
        String[] newVerAtr = newVer.split("\\.");

        Log.i(TAG, oldVerArr.length + "");
        try {
            for (int i = 0; i < oldVerArr.length; i++) {

                // Empty old parts, such as the middle one in "1..2", are skipped while the index
                // still advances, so later parts are compared with the same index in newVer.
                if (!TextUtils.isEmpty(oldVerArr[i])) {


                    int oldVerNum = Integer.parseInt(oldVerArr[i]);

                    if (i < newVerAtr.length) {


                        if (!TextUtils.isEmpty(newVerAtr[i])) {

                            int newVerNum = Integer.parseInt(newVerAtr[i]);

                            if (oldVerNum > newVerNum) {

                                result = -1;

                                break;
                            } else if (oldVerNum != newVerNum) {

                                result = 1;

                                break;
                            } else {

                                // Equal on the last old part: newVer is newer only if it has more
                                // parts, so "1.0" against "1.0.1" gives 1.
                                if (i == oldVerArr.length - 1) {


                                    return newVerAtr.length > oldVerArr.length ? 1 : 0;
                                }
                            }

                        } else {

                            // An empty new part at an index where oldVer has a number counts as
                            // oldVer being newer.
                            result = -1;

                            break;
                        }

                    } else {

                        result = -1;

                        break;
                    }
                } else {

                    // A non-numeric part makes parseInt throw NumberFormatException, caught below.
                    continue;
                }
            }
        } catch (NumberFormatException e) {
            // A non-numeric part, such as "1.0-beta", cannot be compared: reported as not newer.
            e.printStackTrace();
        }
        return result;
    }


    /**
     * Base64 编码
     *
     * @param str
     * @return
     */
    public static String StringBase64Encode(String str) {
        // Encodes the UTF-8 bytes. Base64.DEFAULT wraps long output and ends it with a line break,
        // so "a" encodes to "YQ==\n". Null or empty input gives "".
        String baseStr = "";
        if (!TextUtils.isEmpty(str)) {

            try {
                baseStr = new String(Base64.encode(str.getBytes("UTF-8"), Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        }


        return baseStr;
    }

    /**
     * Base64解码
     *
     * @param basestr
     * @return
     */
    public static String StringBase64Decode(String basestr) {

        String deStr = "";

        if (!TextUtils.isEmpty(basestr)) {


            try {
                // The Base64 characters are ASCII, so the default charset reads them correctly;
                // the decoded bytes are read as UTF-8. Null or empty input gives "".
                deStr = new String(Base64.decode(basestr.getBytes(), Base64.DEFAULT), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        return deStr;
    }


    /**
     * Builds "?k1=v1&k2=v2" in the map's iteration order. Each key and value is URL-encoded as
     * UTF-8, so a space becomes "+". A null or empty map gives "".
     */
    public static String map2Url(Map<String, String> params) {

        String url = "";

        if (params != null && params.size() > 0) {

            StringBuilder result = new StringBuilder();

            try {

                result.append("?");

                for (Map.Entry<String, String> entry : params.entrySet()) {
                    result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                    result.append('=');
                    result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                    result.append('&');
                }

                // The map has at least one entry here, so the last character is always the '&'
                // left after the final pair.
                result.deleteCharAt(result.length() - 1);


                url = result.toString();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }
        return url;
    }

}

/*
 * Highlights search hits in a string: getExpressionString compiles the search text as a
 * case-insensitive regular expression, and dealExpression colours each match green in a
 * SpannableString. The colour is read from resources once, when getInstace creates the single
 * shared instance; contexts passed on later calls are ignored.
 */
package com.obdeno.chat.myview;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.obdeno.mdschool.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SearchConversionUtil {
    /**
     * 单例
     */
    private static SearchConversionUtil mFaceConversionUtil;
    private final String TAG = SearchConversionUtil.class.getSimpleName();
    private final int green;

    /**
     * 构造方法
     *
     */
    private SearchConversionUtil(Context context) {

        green = context.getResources().getColor(R.color.tempchat_green);
    }

    /**
     * 获取SearchConversionUtil的实例
     *
     * @param context
     * @return SearchConversionUtil
     */
    public static SearchConversionUtil getInstace(Context context) {

        // Only the first call's context is used, and the instance keeps only the resolved colour,
        // not the context.
        if (mFaceConversionUtil == null) {
            mFaceConversionUtil = new SearchConversionUtil(context);
        }
        return mFaceConversionUtil;
    }

    /**
     * 把字符串中与搜索内容匹配的部分标为绿色,并保存到SpannableString中
     *
     * @param zhengze 待处理的字符串
     * @param str     搜索内容(作为正则表达式)
     * @return SpannableString
     */

    public SpannableString getExpressionString(String zhengze, String str) {
        Log.d(TAG, "getExpressionString==" + zhengze + "|" + str);
        SpannableString spannableString = null;
        // Null input or an empty search returns null rather than an uncoloured copy. Because str
        // is treated as a regex, "a+" matches runs of a's, and an invalid pattern is caught, which
        // leaves the text uncoloured.
        if (zhengze != null && str != null && str.length() != 0) {
            spannableString = new SpannableString(zhengze);
            try {
                // 通过传入的正则表达式来生成一个pattern
                Pattern sinaPatten = Pattern.compile(str, Pattern.CASE_INSENSITIVE);
                dealExpression(spannableString, sinaPatten, 0);
            } catch (Exception e) {
                Log.e("dealExpression", e.getMessage());
            }
        }
        return spannableString;
    }

    /**
     * 把正则表达式匹配到的内容标为绿色
     *
     * @param spannableString
     * @param patten
     * @param start
     * @throws Exception void
     */
    private void dealExpression(SpannableString spannableString, Pattern patten, int start) throws Exception {
        Matcher matcher = patten.matcher(spannableString);
        while (matcher.find()) {
            String key = matcher.group();
            // Matches before start and empty matches are skipped. Each coloured match recurses
            // from its end and then breaks: searching "ab" in "abxab" colours 0..2, then recurses
            // from 2, skips the hit at 0 and colours 3..5.
            if (matcher.start() < start || key.length() == 0) {
                continue;
            }
            ForegroundColorSpan fcs = new ForegroundColorSpan(green);
            int end = matcher.start() + key.length();
            spannableString.setSpan(fcs, matcher.start(), end,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (end < spannableString.length()) {
                dealExpression(spannableString, patten, end);
            }
            break;
        }
    }

}

/*
 * Wraps a string in a SpannableString and colours the case-insensitive matches of a regular
 * expression with one colour read from resources. A single shared instance holds that colour;
 * buildExpression makes the span string and hands it to highlightMatches, which colours one match
 * and then recurses from the end of it.
 */
package com.obdeno.mdschool.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import com.obdeno.mdschool.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表达式助手.
 */
public class ExpressionHelper {
    
    private static ExpressionHelper instance;
    private final String tag=ExpressionHelper.class.getSimpleName();
    private final int highlightColor;
    
    /**
     * The colour is read once here, and later getInstance calls with other contexts reuse it.
     */
    private ExpressionHelper(Context context){
        Resources r = context.getResources();
        highlightColor=r.getColor(R.color.tempchat_green);

    }
    /**
     * Not synchronized, and the first context passed decides the colour for as long as the static
     * instance lives.
     */
    public static ExpressionHelper getInstance(Context context){
        if(instance==null){
            instance=new ExpressionHelper(context);
        }
        return instance;
    }
    
    /**构建表达式**/
    public SpannableString buildExpression(String metaStr,String containedStr) {
        Log.d(tag, "getExpressionString=="+metaStr+"|"+containedStr);
        SpannableString spannableString=null;
        // Returns null when metaStr is null or containedStr is null or empty, so callers must
        // handle a null result.
        if((metaStr!=null)&&(!TextUtils.isEmpty(containedStr))){
            spannableString=new SpannableString(metaStr);
            try {
                // containedStr is compiled as a regex, not literal text, so a pattern such as "a+"
                // matches runs of a. An invalid pattern throws here, and the catch then returns
                // the text with no colour.
                Pattern patternQuote=Pattern.compile(containedStr,Pattern.CASE_INSENSITIVE);
                highlightMatches(spannableString,patternQuote,0);
            } catch (Exception e) {
               Log.e("dealExpression", e.getMessage());
            }
            Log.d(tag, "spannableString=="+spannableString);
        }
       

        return spannableString;
    }
    /**高亮匹配关键词**/
    private void  highlightMatches(SpannableString sString,Pattern pattern,int start){
        
        Matcher matcher = pattern.matcher(sString);// 获得匹配器
        // Finds the first match at or after start, colours it, recurses from its end and stops
        // this loop. For "Abcab" and "ab", the span covers 0–2; the recursive call skips the match
        // at 0 and colours 3–5; 5 equals the length, so the recursion ends.
        while (matcher.find()) {
              // 如果下面找到了匹配的正则表达式的字符串就返回 true
            String value=matcher.group(); // 获得结果
            if(matcher.start()>=start){
                
                ForegroundColorSpan span = new ForegroundColorSpan(
                        highlightColor);
                int nextStart= matcher.start()
                        + value.length();
                // INCLUSIVE_EXCLUSIVE gives the colour to text inserted at the span's start, but
                // not to text inserted at its end.
                sString.setSpan(span, matcher.start(), nextStart,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                // 设置高亮样式
                
                if(nextStart<sString.length()){
                    // nextStart未达到结尾
                    highlightMatches(sString,pattern,nextStart);
                }
                break;
            }
            
        }

    }

}

/*
 * Checks the input screen's text against a rule chosen by activity.type, and when it passes
 * returns the text with type as the result code. Type 4 must be an integer from 1 to 50. Types 2,
 * 9, 10, 7 and 8 cap the length at 12, 8, 30, 50 and 1000 characters. Type 6 caps a weighted count
 * at 12. Any failure shows a toast and leaves the screen open. Type 12 returns the text as
 * "GroupName" on the launching intent, and every other type returns it as "String" on a new
 * intent.
 */
package com.obdeno.mdschool.activity.common;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.sport.CreateSportActivity;
import com.obdeno.mdschool.util.StringUtil;
import com.obdeno.mdschool.view.ToastHelper;

class InputStringConfirmListener implements View.OnClickListener{

    final InputStringActivity activity;

    InputStringConfirmListener(InputStringActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Empty input is refused except when the hint is "个人签名" (personal signature), so only the
        // signature may be submitted blank.
        if (StringUtil.isEmpty(activity.editText.getText().toString()) && !activity.hint.equals("个人签名")) {
            // The empty-input toast appears only while focusable is true and then clears it, so
            // repeated taps on empty input toast once until something sets focusable again.
            if (activity.focusable) {
                ToastHelper.getInstance(activity).show("请正确输入" + activity.hint);
                activity.focusable = false;
            }
        } else {
            if (activity.type == 4) {
                if (!activity.isNumeric(activity.editText.getText()
                        .toString())) {
                    ToastHelper.getInstance(activity).show("活动人数必须为整数");
                    return;
                }
                int num;
                // Parsing can still fail after isNumeric, for example on a digit string too long
                // for an int such as "99999999999"; that case shows the not-more-than-50 message.
                try {
                    num = Integer.parseInt(activity.editText
                            .getText().toString());
                } catch (NumberFormatException e) {
                    ToastHelper.getInstance(activity)
                            .show("活动人数不得超过50人");
                    return;
                }
                if (num > 50) {
                    ToastHelper.getInstance(activity)
                            .show("活动人数不得超过50人");
                    return;
                }
                // The check num <= 0 rejects 0 and any negative value.
                if (num <= 0) {
                    ToastHelper.getInstance(activity)
                            .show("活动人数不能为0人");
                    return;
                }
            }
            // These limits count String.length() units, so each Chinese character counts as one;
            // for example, a type 9 nickname "abcdefghi" has length 9 and is refused.
            if (activity.type == 2 && activity.editText.getText()
                    .toString().length() > 12) {
                ToastHelper.getInstance(activity).show("活动名称不得超过12个字");
            } else if (activity.type == 9 && activity.editText.getText()
                    .toString().length() > 8) {
                ToastHelper.getInstance(activity).show("昵称不得超过8个字");
            } else if (activity.type == 10 && activity.editText.getText()
                    .toString().length() > 30) {
                ToastHelper.getInstance(activity)
                        .show("个人签名不得超过30个字");
            } else {
                // For type 6, number is a weighted length: each Chinese character adds 1 and any
                // other character adds 0.5. For example, "ab中文" gives 0.5 + 0.5 + 1 + 1 = 3.
                float number = 0;
                if (activity.type == 6) {
                    // 中文字符计为一个字，其他字符计为半个字
                    for (int i = 0; i < activity.editText
                            .getText().toString()
                            .length(); i++) {
                        // Each character is tested on its own as a one-character substring.
                        if (InputStringActivity.containsChinese(activity.editText
                                .getText().toString()
                                .substring(i, i + 1))
                                ) {
                            number++;
                        } else {
                            number += 0.5;
                        }
                    }
                    // With the limit of 12, 24 Latin letters (12.0) pass and 25 (12.5) are
                    // refused. A type 6 name that passes falls through to the general return
                    // branch below.
                    if (number > 12) {
                        ToastHelper.getInstance(activity).show("社团名称最多12个字");
                        return;
                    }
                }
                if (activity.type == 7 && activity.editText
                        .getText().toString()
                        .length() > 50) {
                    ToastHelper.getInstance(activity).show("社团介绍最多50个字");
                } else if (activity.type == 8 && activity.editText
                        .getText()
                        .toString()
                        .length() > 1000) {
                    ToastHelper.getInstance(activity).show(
                            "社团介绍最多1000个字");
                } else if (activity.type == 12) {
                    // The launching intent is returned here, so its existing extras go back
                    // together with "GroupName".
                    activity.getIntent().putExtra("GroupName", activity.editText.getText().toString());
                    activity.setResult(activity.type, activity.getIntent());
                    activity.finish();
                    activity.overridePendingTransition(R.anim.a2, R.anim.a1);
                } else {
                    // This intent only carries data for setResult; the caller receives the
                    // "String" extra with resultCode equal to type.
                    Intent intent = new Intent(
                            activity,
                            CreateSportActivity.class);
                    intent.putExtra(
                            "String",
                            activity.editText
                                    .getText()
                                    .toString());
                    activity.setResult(activity.type, intent);
                    activity.finish();
                    activity.overridePendingTransition(
                            R.anim.a2, R.anim.a1);
                }
            }
        }
    }
}

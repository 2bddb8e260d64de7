/*
 * Clickable span over the "#keyword#" part of a row's subject text that only restyles it. Sex "1"
 * paints it blue, any other value red, and the underline is removed. Clicking the span does
 * nothing.
 */
package com.obdeno.mdschool.activity.appointments;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class SubjectClickableSpan extends ClickableSpan {
    final AppointmentListAdapter adapter;
    final String sex;

    SubjectClickableSpan(AppointmentListAdapter adapter, String sex) {
        this.adapter = adapter;
        this.sex = sex;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        if(sex.equals("1")){
            ds.setColor(Color.parseColor("#3499E7"));
        }else {
            ds.setColor(Color.parseColor("#E56969"));
        }
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {

    }

}

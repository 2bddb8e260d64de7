package com.obdeno.mdschool.activity.base;

/** The clickable part of an empty-list text followed by more text: as ClickableSpanListener. */
class ClickableSpanListener2 extends ClickableSpanListener {
    ClickableSpanListener2(BaseActivity a) {
        super(a);
    }
}

package com.obdeno.chat.myview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.obdeno.mdschool.view.xlistview.XListView;

/** The chat's message list: pull down for older messages; any touch on it is reported as onClike. */
public class PullListView extends XListView {

    public interface IXListViewListener extends XListView.IXListViewListener {
        void onClike();
    }

    private IXListViewListener chatListener;

    public PullListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setXListViewListener(IXListViewListener l) {
        chatListener = l;
        super.setXListViewListener(l);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN && chatListener != null) chatListener.onClike();
        return super.onTouchEvent(ev);
    }
}

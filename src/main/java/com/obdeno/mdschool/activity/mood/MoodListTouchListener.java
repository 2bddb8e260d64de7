/*
 * Moves the create button and the top bars according to the vertical direction of a touch gesture
 * on the mood list. ACTION_DOWN stores the press Y in activity.touchState; ACTION_UP compares the
 * release Y with it and calls toUpOrDown and topToUpOrDown with flags that are opposite for a
 * downward and an upward drag. The search bar (barView) moves only while searchName is empty.
 * Other actions are ignored.
 */
package com.obdeno.mdschool.activity.mood;

import android.view.MotionEvent;
import android.view.View;

import com.obdeno.mdschool.R;

/**
 * 创建动态按钮动画
 */
class MoodListTouchListener implements View.OnTouchListener {

    final MoodIndexActivity activity;

    MoodListTouchListener(MoodIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        int evY = (int) event.getY();
        // top is the combined height of the title and bar views; buttonTo is the button height
        // plus 50, e.g. a 120-pixel button gives 170.
        float top = activity.findViewById(R.id.title).getHeight() + activity.findViewById(R.id.barView).getHeight();
        float buttonTo = activity.createButton.getHeight() + 50;
        switch (event.getAction()) {
            // 按下
            case MotionEvent.ACTION_DOWN:
                activity.touchState = evY;
                break;
            case MotionEvent.ACTION_UP:
                if (evY != activity.touchState) {
                    // A larger release Y means the finger moved down: pressing at 400 and
                    // releasing at 520 gives 120 > 0, so this first branch runs.
                    if (evY - activity.touchState > 0) {
                        activity.toUpOrDown(activity.createButton, false, buttonTo);
                        activity.topToUpOrDown(activity.findViewById(R.id.title), true, top);
                        // The bar view follows the title only when no search name is set.
                        if (activity.searchName.equals("")) {
                            activity.topToUpOrDown(activity.findViewById(R.id.barView), true, top);
                        }
                    } else {
                        activity.toUpOrDown(activity.createButton, true, buttonTo);
                        activity.topToUpOrDown(activity.findViewById(R.id.title), false, top);
                        if (activity.searchName.equals("")) {
                            activity.topToUpOrDown(activity.findViewById(R.id.barView), false, top);
                        }
                    }
                    // A release at the same Y as the press leaves touchState and all views
                    // unchanged.
                    activity.touchState = evY;
                }
                break;
        }
        // false leaves the event unconsumed, so the list still receives it and scrolls.
        return false;
    }
}

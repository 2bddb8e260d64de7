/*
 * On click, sets the given ImageView to the step_ranking_red drawable; repeated clicks set it
 * again, and nothing here switches it back.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.widget.ImageView;

import com.obdeno.mdschool.R;

class RankingImageClickListener implements View.OnClickListener {

    final StartStepActivity.RankingAdapter holder;
    final ImageView imageView;

    RankingImageClickListener(StartStepActivity.RankingAdapter holder, ImageView imageView) {
        this.holder = holder;
        this.imageView = imageView;

    }

    @Override
    public void onClick(View v) {
        imageView.setImageResource(R.drawable.step_ranking_red);
    }
}

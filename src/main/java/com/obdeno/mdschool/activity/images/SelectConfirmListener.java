/*
 * Confirms the multi-select pick: an empty selection or one with more than nine paths only shows a
 * toast. One to nine paths finish the activity with result code 1104 and its own launch intent,
 * leaving the paths in ImageGridAdapter.selectedPaths rather than in the intent.
 */
package com.obdeno.mdschool.activity.images;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

class SelectConfirmListener implements View.OnClickListener {
    final ImagesMainActivity activity;

    SelectConfirmListener(ImagesMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (ImageGridAdapter.selectedPaths.size() == 0) {
            ToastHelper.getInstance(activity).show("您还没有选择图片");
        } else if (ImageGridAdapter.selectedPaths.size() > 9) {
            ToastHelper.getInstance(activity).show("您最多选择9张照片");
        } else {
            Intent i = activity.getIntent();
            activity.setResult(1104, i);
            activity.finish();
        }
    }
}

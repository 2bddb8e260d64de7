/*
 * Toggles one photo in SelectPicActivity's grid. It keeps the image's checked flag, the matching
 * chosenPhotos urlPath marker, the row's checkbox, selectedCount and the finish button label in
 * step, and caps new plus already-held pictures at four.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.meetwalk.model.ChooseImageMolde;
import com.obdeno.meetwalk.model.RouteLinePhoto;

class PicSelectItemClickListener implements AdapterView.OnItemClickListener {

    final SelectPicActivity activity;

    PicSelectItemClickListener(SelectPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        CheckBox checkBox = view.findViewById(R.id.cb_choose);
        if (activity.images.get(position).isIschecked()) {
            activity.images.get(position).setIschecked(false);
            // chosenPhotos shares the adapter position with images; an empty urlPath marks the
            // photo as unselected, and "1" marks it as selected.
            activity.chosenPhotos.get(position).setUrlPath("");
            checkBox.setChecked(false);
            activity.selectedCount--;
            activity.finishButton.setText("确定(" + activity.selectedCount + ")");
        } else {
            // picNums counts pictures already held. With 1 held and 3 chosen, the sum is 4, so
            // selection is refused with a toast saying at most 3; the equality test relies on the
            // total never passing 4.
            if (activity.selectedCount + activity.picNums == 4) {
                ToastHelper.getInstance(activity).show("最多只能选择" + (4 - activity.picNums) + "张图片！");
                return;
            }
            activity.images.get(position).setIschecked(true);
            activity.selectedCount++;
            activity.finishButton.setText("确定(" + activity.selectedCount + ")");
            activity.chosenPhotos.get(position).setUrlPath("1");
            checkBox.setChecked(true);
        }

    }
}

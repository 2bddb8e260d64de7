/*
 * Applies one picked entry from MyYuyueActivity's area picker. It writes the entry's code and
 * label into the province, city or district fields, chosen by type, then closes the picker dialog.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.meetwalk.activity.model.CategoryNode;

class MyYuyueCityItemClickListener implements AdapterView.OnItemClickListener {
    final MyYuyueActivity activity;
    /**
     * Parent node whose children back the list; the clicked position indexes directly into
     * getChildren().
     */
    final CategoryNode adapter;
    /**
     * Level being picked: 1 is province, 2 is city, and any other value is district.
     */
    final int type;

    MyYuyueCityItemClickListener(MyYuyueActivity aty, CategoryNode ada, int ty) {
        activity = aty;
        adapter = ada;
        type = ty;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
        CategoryNode node = adapter.getChildren().get(arg2);
        if (type == 1) {
            activity.provinceCode = node.getCode();
            activity.provinceView.setText(node.getLabel());
            // A new province invalidates the lower levels, so the city and district codes are
            // emptied and their labels reset to "请选择".
            activity.cityCode = "";
            activity.cityView.setText("请选择");
            activity.districtCode = "";
            activity.districtView.setText("请选择");
        } else if (type == 2) {
            activity.cityCode = node.getCode();
            activity.cityView.setText(node.getLabel());
            // A new city keeps the province but clears the district code and label.
            activity.districtCode = "";
            activity.districtView.setText("请选择");
        } else {
            activity.districtCode = node.getCode();
            activity.districtView.setText(node.getLabel());
        }
        activity.pickerDialog.dismiss();
    }
}

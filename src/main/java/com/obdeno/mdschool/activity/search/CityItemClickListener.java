/*
 * List item handler for SelectCityActivity that saves the tapped entry and then starts the find
 * screen.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;
import android.widget.AdapterView;

import com.obdeno.mdschool.model.search.SortModel;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final SelectCityActivity activity;

    CityItemClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long arg3) {
        // Position 0 is ignored, and other positions are shifted down by one when read from
        // cityAdapter, so list row 1 maps to adapter item 0.
        if (position >= 1) {
            if (this.activity.currentType.equals("1")) {
                this.activity.save(((SortModel) this.activity.cityAdapter.getItem(position - 1)).getName(), ((SortModel) this.activity.cityAdapter.getItem(position - 1)).getCode());
            } else {
                // Unlike type "1", this branch passes the model's org name and org code rather
                // than its city name and code.
                this.activity.saveSelection(((SortModel) this.activity.cityAdapter.getItem(position - 1)).getOrgName(), ((SortModel) this.activity.cityAdapter.getItem(position - 1)).getOrgCode(), this.activity.currentType);
            }
            this.activity.startFindActivity();
        }
    }
}

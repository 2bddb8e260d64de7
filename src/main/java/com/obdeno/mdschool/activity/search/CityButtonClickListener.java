/*
 * Click handler for one row of a SelectCityActivity.CityAdapter. It stores the row position when
 * built and, on click, sends that city's name and code back to the adapter's activity.
 */
package com.obdeno.mdschool.activity.search;

import android.view.View;

class CityButtonClickListener implements View.OnClickListener {
    final SelectCityActivity.CityAdapter adapter;
    final int position;

    CityButtonClickListener(SelectCityActivity.CityAdapter cityAdapter, int i) {
        this.adapter = cityAdapter;
        this.position = i;
    }

    public void onClick(View v) {
        // Type "1" goes to save. Every other type goes to saveSelection, which also receives the
        // current type.
        if (this.adapter.activity.currentType.equals("1")) {
            this.adapter.activity.save(this.adapter.cities.get(this.position).getName(), this.adapter.cities.get(this.position).getCode());
        } else {
            this.adapter.activity.saveSelection(this.adapter.cities.get(this.position).getName(), this.adapter.cities.get(this.position).getCode(), this.adapter.activity.currentType);
        }
    }
}

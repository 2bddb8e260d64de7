/*
 * Watches the city search text in SelectCityActivity. It hides cityTitleEdit while any text is
 * present and refilters the cities on every change.
 */
package com.obdeno.mdschool.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class CityTextWatcher implements TextWatcher {
    final SelectCityActivity activity;

    CityTextWatcher(SelectCityActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            this.activity.cityTitleEdit.setVisibility(View.GONE);
        } else {
            this.activity.cityTitleEdit.setVisibility(View.VISIBLE);
        }
        // Runs after either visibility branch, so clearing the field also refilters.
        this.activity.filterCities(s.toString());
    }

    public void afterTextChanged(Editable s) {
    }
}

/*
 * Keeps SelectOrgByStrActivity's searchButton label in step with the search field.
 * SearchButtonClickListener reads that label to decide between closing the screen and sending a
 * query.
 */
package com.obdeno.mdschool.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class OrgSearchTextWatcher implements TextWatcher {
    final SelectOrgByStrActivity activity;

    OrgSearchTextWatcher(SelectOrgByStrActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Reads the field itself rather than s. An empty field shows "取消" and any other text shows
        // "搜索", and the button is made visible in both cases.
        if (this.activity.searchEdit.getText().toString().equals("")) {
            this.activity.searchButton.setText("取消");
            this.activity.searchButton.setVisibility(View.VISIBLE);
            return;
        }
        this.activity.searchButton.setText("搜索");
        this.activity.searchButton.setVisibility(View.VISIBLE);
    }

    public void afterTextChanged(Editable s) {
    }
}

/*
 * Sets the search button's label from the search field: an empty field makes it 取消 so a click
 * closes the screen, and any text makes it 搜索 so a click searches.
 */
package com.obdeno.mdschool.activity.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {

    final SelectSchoolByStrActivity activity;

    SearchTextWatcher(SelectSchoolByStrActivity selectSchoolByStrActivity) {
        this.activity= selectSchoolByStrActivity;
    }

    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // The field is read directly instead of the sequence argument, and the button is made
        // visible in both branches.
        if (activity.searchEdit.getText().toString().equals("")) {
            activity.searchButton.setText("取消");
            activity.searchButton.setVisibility(View.VISIBLE);
            return;
        }
        activity.searchButton.setText("搜索");
        activity.searchButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}

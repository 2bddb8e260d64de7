/*
 * Keeps SearchActivtiy's searchButton label and clearButton visibility in step with the search
 * field on each change.
 */
package com.obdeno.mdschool.activity.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class SearchTextWatcher implements TextWatcher {
    final SearchActivtiy activity;

    SearchTextWatcher(SearchActivtiy activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field shows "取消" and sets clearButton to INVISIBLE, which keeps its space in
        // the layout. Any text shows "搜索" and makes clearButton visible.
        if (this.activity.searchEdit.getText().toString().equals("")) {
            this.activity.searchButton.setText("取消");
            this.activity.clearButton.setVisibility(View.INVISIBLE);
            return;
        }
        this.activity.searchButton.setText("搜索");
        this.activity.clearButton.setVisibility(View.VISIBLE);
    }

    public void afterTextChanged(Editable s) {
    }
}

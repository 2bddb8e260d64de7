/*
 * Opens the card detail screen for a tapped card, passing the card as a Serializable "cardDetail"
 * extra.
 */
package com.obdeno.mdschool.activity.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * @description 列表项点击监听器
 */
class MyCardPackageItemClickListener implements AdapterView.OnItemClickListener {
    final MyCardPackageActivity activity;

    MyCardPackageItemClickListener(MyCardPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, MyCardDetailActivity.class);
        // Subtracting one maps list position 1 to cardList index 0. A tap at position 0 would ask
        // for index -1. The cast requires each card to be Serializable.
        intent.putExtra("cardDetail", (Serializable) activity.cardList.get(position - 1));
        activity.startActivity(intent);
    }
}

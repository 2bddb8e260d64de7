/*
 * Item click handler for the scan result list that ignores rapid repeat taps and turns the tapped
 * position into a sign request. It writes the chosen item's name and picture into the activity for
 * onPostHandle to forward, then calls sendSignRequest with the item's id and sign type.
 */
package com.obdeno.zxing;

import android.view.View;
import android.widget.AdapterView;

import java.util.Date;

class ResultItemClickListener implements AdapterView.OnItemClickListener {

    private final QRResultSuccessActivity activity;

    ResultItemClickListener(QRResultSuccessActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Long clickTime = new Date().getTime();
        // Clicks within 3000 ms of the last accepted one are dropped: a tap at 10000 after one at
        // 8000 is ignored, and lastClickTime stays 8000.
        if (clickTime - this.activity.lastClickTime > 3000L) {
            this.activity.lastClickTime = clickTime;
            if (this.activity.returnType.equals("1")) {
                // Type "0" entries sit at the front of the list, so the position indexes
                // activities directly.
                if (this.activity.moods.get(position).getType().equals("0")) {
                    this.activity.name = this.activity.activities.get(position).getActName();
                    this.activity.headPath = this.activity.activities.get(position).getActSmallPicPath();
                    this.activity.sendSignRequest(this.activity.activities.get(position).getActId(), "0");
                } else if (this.activity.moods.get(position).getType().equals("2")) {
                    // fight orders follow the activities in the combined list
                    int index = position - (this.activity.activities == null ? 0 : this.activity.activities.size());
                    // With 3 activities, position 4 maps to fightOrders index 1.
                    this.activity.name = this.activity.fightOrders.get(index).getGoodName();
                    this.activity.headPath = this.activity.fightOrders.get(index).getSmallPicPath();
                    this.activity.sendSignRequest(this.activity.fightOrders.get(index).getSubBookId(), "2");
                }
            } else {
                // Venue mode lists pay orders alone, so the position is a payOrders index and the
                // picture is always the venue's.
                this.activity.name = this.activity.payOrders.get(position).getGoodName();
                this.activity.headPath = this.activity.venue.getVenueBigPicPath();
                this.activity.sendSignRequest(this.activity.payOrders.get(position).getGoodId(), "1");
            }
        }
    }

}

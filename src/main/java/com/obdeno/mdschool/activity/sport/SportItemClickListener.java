/*
 * Opens SportDetail2Activity for the tapped sport and passes its actId and an isShowHtml flag.
 */
package com.obdeno.mdschool.activity.sport;

import android.content.Intent;
import android.view.View;

import com.obdeno.mdschool.model.sport.Sport;
import com.obdeno.pbl.huewu.pla.lib.internal.PLA_AdapterView;

class SportItemClickListener implements PLA_AdapterView.OnItemClickListener {
    final SportIndexPBLActivity activity;

    SportItemClickListener(SportIndexPBLActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(PLA_AdapterView<?> parent, View view,
                            int position, long id) {
        // List positions run one ahead of the adapter's sports, so position 1 is the first sport.
        Sport gd = (Sport) activity.adapter.getSports().get(position - 1);

        Intent modelIntent = new Intent(
                activity,
                SportDetail2Activity.class);
        modelIntent.putExtra(
                "actId",
                gd.getActId());
        // isShowHtml is true only when the flag is exactly "0"; any other value, such as "1" or an
        // empty string, gives false.
        if(gd.getIsUserHtml().equals("0")){
            modelIntent.putExtra("isShowHtml",true);
        }else{
            modelIntent.putExtra("isShowHtml", false);
        }
        activity.startActivity(modelIntent);

    }
}

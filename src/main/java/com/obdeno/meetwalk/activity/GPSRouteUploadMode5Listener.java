/*
 * Click handler for finish action 5 with the same network check. Its offline toast text differs
 * from the other four upload listeners.
 */
package com.obdeno.meetwalk.activity;

import android.view.View;

import com.obdeno.mdschool.view.ToastHelper;

class GPSRouteUploadMode5Listener implements View.OnClickListener {
   final GPSRouteActivity activity;

   GPSRouteUploadMode5Listener(GPSRouteActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(View view) {
      if(this.activity.isNetworkAvailable(this.activity)) {
         // The value 5 is stored before submitRoute is called.
         this.activity.finishAction = 5;
         this.activity.submitRoute();
      } else {
         ToastHelper.getInstance(this.activity).show("请连接网络，否则数据无法链接到服务器。");
      }

   }
}

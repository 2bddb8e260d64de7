/*
 * Background job that sends a contact request to the scanned user's id, passing the logged-in
 * user's nickname along, and hands the outcome back to the UI thread.
 */
package com.obdeno.zxing;

import com.obdeno.mdschool.app.AppContext;
import com.hyphenate.chat.EMClient;

class AddFriendTask implements Runnable{

    final AddFriendClickListener outer;
    
    AddFriendTask(final AddFriendClickListener outer){
        this.outer = outer;
    }
    
    @Override
    public void run() {
        try {
            String nickname = AppContext.UserSession.getLoginEntity().getNickname();
            EMClient.getInstance().contactManager()
                    .addContact(outer.activity.launchUserId, nickname);
            this.outer.activity.runOnUiThread(new AddFriendSuccessCallback(this));
        } catch (final Exception e) {
            this.outer.activity.runOnUiThread(new AddFriendFailureCallback(this, e));
        }
    }
    
}

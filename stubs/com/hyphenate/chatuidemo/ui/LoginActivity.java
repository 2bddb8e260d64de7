// Stand-in for the Hyphenate demo's IM entry screen: an empty screen showing the signed-in IM user.
package com.hyphenate.chatuidemo.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import com.hyphenate.chat.EMClient;

public class LoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView user = new TextView(this);
        user.setText(EMClient.getInstance().getCurrentUser());
        setContentView(user);
    }
}

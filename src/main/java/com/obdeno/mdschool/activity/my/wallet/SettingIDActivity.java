/*
 * Identity-check page that titles the screen and hands the send button to SettingIDClickListener.
 * It also carries countdown state: a Timer and TimerTask pair, a seconds counter starting at 60
 * and a CountdownHandler bound to this activity. onCreate starts none of these.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;

import java.util.Timer;
import java.util.TimerTask;

public class SettingIDActivity extends BaseActivity {

    Button sendButton;
    
    TimerTask countdownTask;
    Timer timer;
    
    int countdownSeconds = 60;
    final Handler handler = new CountdownHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_id);

        //初始化View
        initViews();
    }

    //初始化View方法
    private void initViews(){
        ViewBinder.bindView(findViewById(R.id.top_title), "身份验证");// 设置标题
        
        sendButton = (Button)findViewById(R.id.send);
        
        sendButton.setOnClickListener(new SettingIDClickListener(this));
        
    }
}

/*
 * Confirmation page after a top-up. It shows the static RechargeActivity.lastAmount with a "¥ "
 * prefix, hides the title bar's back button and hands the confirm button to
 * RechargeDetailClickListener. goToBindPage moves on through phone binding when no mobile is on
 * record, and it closes this page in both cases.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.my.TiePhoneActivity;
import com.obdeno.mdschool.util.ViewBinder;

public class RechargeDetailActivity extends BaseActivity{

    
    private TextView cardInfoView;
    private TextView amountView;
    private Button confirmButton;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_recharge_detail);
        initViews();
    }
    
    private void initViews(){
        ViewBinder.bindView(findViewById(R.id.top_title), "充值详情");
        // With the title-bar back hidden, the page is left through the confirm button or the
        // system back key.
        findViewById(R.id.back).setVisibility(View.GONE);
        cardInfoView = (TextView) findViewById(R.id.recharge_detail_cardInfo);
        amountView = (TextView) findViewById(R.id.recharge_detail_amountInfo);
        confirmButton = (Button) findViewById(R.id.recharge_detail_confirm);
        
        // The static value is read only at creation, so if no recharge reply has arrived the view
        // shows just "¥ ".
        amountView.setText("¥ "+RechargeActivity.lastAmount);
        confirmButton.setOnClickListener(new RechargeDetailClickListener(this));
        
    }
    
    
    
    /**
     * 已绑定手机号则跳到AddBankCardActivity，否则跳到绑定手机号页面
     */
    final void goToBindPage(){
    	// Sends the same extras PaymentSettingsActivity uses for its password row: type "4" and
    	// isForm "3" with a phone, else type "2" and isForm "4". finish() keeps this page out of
    	// the back stack.
    	if(AppContext.UserSession.getLoginEntity().getMobile() != null&&!AppContext.UserSession.getLoginEntity().getMobile().equals("")){
    		
    		Intent intent = new Intent(RechargeDetailActivity.this,AddBankCardActivity.class);
			intent.putExtra("type", "4");
			intent.putExtra("isForm", "3");
			startActivity(intent);
			finish();
			
    	}else{
    		Intent intent = new Intent(RechargeDetailActivity.this,TiePhoneActivity.class);
    		intent.putExtra("type", "2");
    		intent.putExtra("isForm", "4");
    		startActivity(intent);
    		finish();
    	}
    }
}

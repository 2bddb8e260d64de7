/*
 * Lets the user enter a top-up amount and start payment through startAliPay or startUnionPay.
 * onCreate builds the HttpRequester, sets payMethod to ALI_PAY and asks the server for the
 * available payment types. The reply fills the list, and the row at selectedIndex shows the
 * selected icon. validateAmount checks the typed amount and leaves a normalised copy in amount.
 * When the pay-method reply arrives, amount is copied into the static lastAmount, which
 * RechargeDetailActivity displays, and the returned payTn goes to the starter matching payMethod.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.payment.PaymentActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.my.wallet.PayTypeList;
import com.obdeno.mdschool.model.my.wallet.Recharge;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.pgyersdk.crash.PgyCrashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeActivity extends PaymentActivity{

    /**
     * This is static so RechargeDetailActivity can show it. It holds the amount from the last
     * successful pay-method reply and stays empty before the first one.
     */
    public static String lastAmount = "";
    
    private EditText amountEdit;
    private ListView listView;
    private PayTypeAdapter adapter;
    private Button confirmButton;

    /**
     * Index into payTypes2 of the chosen row; the default 0 marks the first type as selected
     * before any tap.
     */
    int selectedIndex = 0;
    
    List<PayType> payTypes2;
    
    String amount;
    
    HttpRequester requestHelper;
    
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_wallet_recharge);
        requestHelper = new HttpRequester(this, bHandler, this);
        // ALI_PAY stays the method unless payMethod is changed before the pay-method reply is
        // handled.
        payMethod = PayMethod.ALI_PAY;//初始化直接支持支付宝支付
        initViews();
        requestPayTypes();
    }
    
    private void initViews(){
    	payTypes2 = new ArrayList<PayType>();
        ViewBinder.bindView(findViewById(R.id.top_title), "充值");
        amountEdit = (EditText) findViewById(R.id.recharge_amount);
        listView = (ListView) findViewById(R.id.recharge_listView);
        adapter = new PayTypeAdapter(payTypes2);
        listView.setAdapter(adapter);
        confirmButton = (Button) findViewById(R.id.recharge_confirm);
        confirmButton.setOnClickListener(new RechargeConfirmClickListener(this));
        
    }
    
    
    /**
     * 检测金额输入是否有效
     */
    protected boolean validateAmount(){
    	// Returns false on every refusal. A non-numeric amount is only reported to PgyCrashManager
    	// and gets no toast.
    	boolean isSuccess = false;
        if (amountEdit.getText().toString().equals("")) {   
             ToastHelper.getInstance(RechargeActivity.this).show("请输入充值金额~");
         }else{
        	 amount = amountEdit.getText().toString();
        	 try {
        		 double temp = Double.parseDouble(amount);
	        	 // Only a value equal to zero is refused here, so "0.00" parses to 0 and is
	        	 // refused as well.
	        	 if(temp == 0){
	               	 ToastHelper.getInstance(RechargeActivity.this).show("请输入正确的充值金额~");
	               	 return isSuccess;
	        	 }
	        	 
        	 } catch (Exception e) {
        		 PgyCrashManager.reportCaughtException(RechargeActivity.this, e);
        		 return isSuccess;
			}
             
        	 // Cuts the amount to at most two decimals by truncation, not rounding: ".567" becomes
        	 // "0.56", "12." becomes "12.0" and "12.345" becomes "12.34".
        	 if(amount.contains(".")){
        		 if(!(amount.indexOf(".") == amount.lastIndexOf("."))){
        			 ToastHelper.getInstance(RechargeActivity.this).show("请输入正确的充值金额~");
        			 return isSuccess;
        		 }else if(amount.startsWith(".")){
        			 try {
        				 // For ".5", substring(0, 3) throws, so the catch falls back to two
        				 // characters and gives "0.5". The fallback is also reported to
        				 // PgyCrashManager.
        				 amount = "0" + amount.substring(0, 3);
					} catch (Exception e) {
						PgyCrashManager.reportCaughtException(
								RechargeActivity.this, e);
						amount = "0" + amount.substring(0, 2);
					}
        			
        		 }else if(amount.endsWith(".")){
        			 amount = amount + "0";	 
        		 }else{
        			try {
        				// The dot's index plus 3 keeps the dot and two digits. For "12.3" this
        				// throws, and the catch keeps one digit, giving "12.3".
        				amount = amount.substring(0, amount.indexOf(".") + 3);	
        			} catch (Exception e) {
        				PgyCrashManager.reportCaughtException(
								RechargeActivity.this, e);
        				amount = amount.substring(0, amount.indexOf(".") + 2);	
					}
        			
        		 }
        		 	 
        	 }
             
             isSuccess = true;
         }
    	return isSuccess;
    }
    
    private void requestPayTypes(){

        requestHelper.sendRequest(Constants.WALLET_PAYTYPE_LIST, new HashMap<>(),
                false, PayTypeList.class, true, false);

    }
    
    

    class PayTypeAdapter extends BaseAdapter{
        final RechargeActivity activity = RechargeActivity.this;

        List<PayType> payTypes;
        
        public PayTypeAdapter(List<PayType> payTypes){
            this.payTypes = payTypes;
        }
        
        @Override
        public int getCount() {
            return payTypes.size();
        }

        @Override
        public Object getItem(int position) {
            return payTypes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null){
                holder = new ViewHolder();
                // A row is inflated only when ListView supplies no recycled view, and the
                // ViewHolder kept in the tag avoids repeated findViewById calls.
                convertView = LayoutInflater.from(RechargeActivity.this).inflate(R.layout.item_recharge_payment, parent, false);
                holder.nameView = (TextView) convertView.findViewById(R.id.item_recharge_name);
                holder.tipView = (TextView) convertView.findViewById(R.id.item_recharge_tip);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.item_recharge_select);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }
            // The tip line is hidden for every row, including recycled ones.
            holder.tipView.setVisibility(View.GONE);
            holder.nameView.setText(payTypes.get(position).getPayName());
            // The selection icon is redrawn from selectedIndex on each bind, so icons change only
            // after the list is notified of a new selectedIndex.
            if (position == selectedIndex){
                holder.selectIcon.setImageResource(R.drawable.item_recharge_select);
            }else{
                holder.selectIcon.setImageResource(R.drawable.item_recharge_unselect);
            }
            // A fresh listener carrying this row's position is bound each time, so a recycled view
            // never keeps the position of an older row.
            holder.selectIcon.setOnClickListener(new PayTypeClickListener(this,position));

            return convertView;
        }

        class ViewHolder{
            private TextView nameView;
            private TextView tipView;
            private ImageView selectIcon;
        }
        
    }
    
    @Override
    protected void onPostHandle(int actionID, Object data, boolean succ, int errorCode, Object response, Object errorMessage){
        super.onPostHandle(actionID, data, succ, errorCode, response, errorMessage);
        if (succ){
            switch (actionID) {
                case Constants.WALLET_PAYTYPE_LIST://支付方式
                    List<PayType> tempList = ((PayTypeList)data).payTypeList;
                    // A null or empty list leaves the rows unchanged. addAll appends rather than
                    // replaces, and payTypes then points at the same list the adapter shows.
                    if(tempList != null&&tempList.size()>0){
                    	payTypes2.addAll(tempList);
                    	payTypes = payTypes2;
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case Constants.WALLET_PAY_METHOD://充值结果
                    // This is set before payTn is checked, so lastAmount updates even when no
                    // serial number comes back.
                    lastAmount = amount;
                    Recharge recharge = (Recharge)data;
                    bookNumber = recharge.bookNumber;
                    payTn = recharge.payTn;
                    if (payTn == null||"".equals(payTn)) {
                		ToastHelper.getInstance(RechargeActivity.this).show("流水号获取失败~");
                		return;
                	}
                    
                    // Any payMethod other than the two handled cases starts no payment.
                    switch (payMethod) {
						 case ALI_PAY://支付宝支付
							startAliPay(RechargeActivity.this, payTn);
							 break;
						case BANK_UNION://银联支付
							startUnionPay(RechargeActivity.this,payTn,"00");
							break;
	
						default:
							break;
					}
                    break;
            }
        }else{
            // A failure without a message shows nothing.
            if (errorMessage != null){
                ToastHelper.getInstance(this).show(errorMessage.toString());
            }
        }
        
    }
    
    
}

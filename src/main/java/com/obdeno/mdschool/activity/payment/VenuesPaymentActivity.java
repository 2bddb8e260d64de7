/*
 * Pays a venue booking. onCreate reads totalAmount, bookNumber and payTypeList from the intent,
 * shows a row for each offered method, and asks the server how long the order stays open, then
 * starts a countdown or closes the screen. Radio taps only record payMethod; the pay button sends
 * a wallet payment request for the OBDENO card or otherwise goes through choosePayType. Replies
 * arrive in onPostHandle, which replaces the parent's handling. The wallet reply opens a password
 * dialog, the check reply opens a success page, and the order reply launches WeChat, UnionPay or
 * Alipay.
 */
package com.obdeno.mdschool.activity.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.common.ApiConfig;
import com.obdeno.mdschool.activity.my.MyOrderFormActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.payment.PaymentOrder;
import com.obdeno.mdschool.model.payment.PaymentRemainTime;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.PayPasswordDialog;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Timer;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/***
 * 订场支付页面
 */
public class VenuesPaymentActivity extends PaymentActivity implements View.OnClickListener {

	private TextView titleText;
	private View timeView;
	TextView timeText; // 支付时限提示

	private View priceRow1;
	private View priceRow2;
	private View priceRow3;
	private View priceRow4;
	private View priceRow5;
	private View obdenoRow;
	private View aliPayRow;
	private View bankCardRow;
	private View wxRow;
	private TextView orderNoText;
	private TextView priceText;
	private TextView totalPriceText;
	private ImageView obdenoRadio;
	private ImageView aliPayRadio;
	private ImageView bankCardRadio;
	private ImageView wxRadio; // 微信支付单选框
	private ImageView obdenoCardImage; // 图像
	private ImageView aliPayImage;
	private ImageView bankCardImage;
	private ImageView wxImage; // 微信支付图像
	private Button payButton;
	private TextView line1Text;
	// 间隔线
	private TextView line2Text;
	private PayPasswordDialog exitDialog;
	/**
	 * Id of the payType 1 entry, set in initViews; the pay button does nothing for OBDENO while it
	 * is null or empty.
	 */
	private String obdenoPayTypeId;

	HttpRequester request;
	/**
	 * Shown as given with 元 and passed to the password dialog; never parsed here.
	 */
	String totalAmount;
	
	Timer timer;
	/**
	 * Seconds left, from the server's count string; set before startCountdown runs.
	 */
	int remainSeconds;
	
	private IWXAPI wxApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_venues_payment);
		request = new HttpRequester(this, bHandler, this);
		MetricsUtil.initMetrics(this);
		totalAmount = getIntent().getStringExtra("totalAmount");
		bookNumber = getIntent().getStringExtra("bookNumber");
		// The extra must be an ArrayList of PayType or the cast throws; when it is absent,
		// payTypes is null and initViews skips the method rows.
		payTypes = (ArrayList<PayType>) getIntent().getSerializableExtra("payTypeList");
		initViews();
		fetchRemainTime();
	}
	
	private void fetchRemainTime() {
		Map<String, String> param = new HashMap<String, String>();
		param.put("bookNumber", bookNumber);
		request.sendRequest(Constants.MY_ORDER_REMAIN_TIME, param, false,
				PaymentRemainTime.class, true, false);
	}
	
	@Override
	protected void onPostHandle(int what, Object result, boolean succ,
			int rspCode, Object response, Object arg) {
		// super.onPostHandle is not called, so the parent's failure tip and SF_PAYMENT_ORDER
		// branch never run here; failures are handled at the end instead.
		if (succ) {
			PaymentOrder po;
			switch (what) {
			case Constants.MY_ORDER_REMAIN_TIME:
				PaymentRemainTime prt = (PaymentRemainTime) result;
				// parseInt throws NumberFormatException if count is null or not an integer string.
				remainSeconds = Integer.parseInt(prt.getCount());
				// Zero still starts the countdown; a negative count such as -1 closes the screen
				// at once.
				if (remainSeconds >= 0)
					startCountdown();
				else
					finish();
				break;
			case Constants.SF_PAYMENT_ORDER:
				po = (PaymentOrder) result;
				payTn = po.getPayTn();
				// WeChat is handled before the payTn check, since it signs with the order's appid,
				// prepayid and related fields instead of payTn.
				if (payMethod == PayMethod.WX_PAY) {
					payWithWeChat(po);
					break;
				}
				if (payTn != null && !"".equals(payTn)) {
					switch (payMethod) {
					case BANK_UNION:
						startUnionPay(this, payTn, unionPayCode);// 启动银联支付
						break;
					case ALI_PAY:
						startAliPay(this, payTn);
						break;
					default:
						break;
					}
				} else {
					showTip("获取流水号失败！", 1, true);
				}
				break;

			case Constants.CHECK_WALLET_PAY: // 钱包支付
				exitDialog.dismiss();
				// The payType extra picks the success page: pay_sport forwards the sport extra; 2,
				// 3 and 4 go to the venue, club and recharge pages; any other value, or none, goes
				// to the order list. Every branch finishes this screen.
				String payType = getIntent().getStringExtra("payType");
				if ("pay_sport".equals(payType)) { // 体育中心支付
					Intent intent = new Intent(this, PaySuccessPages.sportPaySuccessClass);
					intent.putExtra("sport", getIntent().getSerializableExtra("sport"));
					startActivity(intent);
					finish();
				} else if ("2".equals(payType)) { // 订场支付
					startActivity(new Intent(this, PaySuccessPages.venuesPaySuccessClass));
					finish();
				} else if ("3".equals(payType)) { // 俱乐部支付
					startActivity(new Intent(this, PaySuccessPages.clubPaySuccessClass));
					finish();
				} else if ("4".equals(payType)) { // 充值钱包
					startActivity(new Intent(this, PaySuccessPages.rechargeDetailClass));
					finish();
				} else { // 其他页面支付
					startActivity(new Intent(this, MyOrderFormActivity.class));
					finish();
					Gc();
				}
				ToastHelper.getInstance(this).show("钱包支付成功~");
				break;
			case Constants.WALLET_PAY: // 生成密码弹出框
				// A new dialog is built for each WALLET_PAY reply and kept in exitDialog so the
				// CHECK_WALLET_PAY branch can dismiss it.
				exitDialog = new PayPasswordDialog(this,
						R.style.dialog_exit, totalAmount,
						new PasswordSubmitListener(this));
				Window dialogWindow = exitDialog.getWindow();
				WindowManager.LayoutParams lp = dialogWindow.getAttributes();
				dialogWindow.setGravity(Gravity.CENTER);
				dialogWindow.setAttributes(lp);
				// Touching outside cannot close it, so only the dialog's own controls do.
				exitDialog.setCanceledOnTouchOutside(false);
				exitDialog.show();
				break;
			default:
				break;
			}
		} else {
			// A failure with no arg is silent.
			if (arg != null)
				ToastHelper.getInstance(this).show(arg.toString());
		}
	}
	
	/**
	 * Returns early with a toast when WeChat is missing or too old for its pay API. Otherwise it
	 * fills PayReq from the order, signs it, and sends it after registering the app id.
	 */
	private void payWithWeChat(PaymentOrder po) {
		wxApi = WXAPIFactory.createWXAPI(this, po.appid, false);
		
		if (!wxApi.isWXAppInstalled()) {// 看是否安装了微信客户端
			ToastHelper.getInstance(this).show("没有安装微信~");
			return;
		}
		
		if (!wxApi.isWXAppSupportAPI()) {// 判读客户端版本是否支持微信支付API
			ToastHelper.getInstance(this).show("当前版本不支持支付功能~");
			return;
		}
		
		PayReq req = new PayReq();
		req.appId = po.appid;
		req.partnerId = po.partnerid;
		req.prepayId = po.prepayid;
		// This fixed package value is also one of the signed fields below.
		req.packageValue = "Sign=WXPay";
		req.nonceStr = po.noncestr;// 随机码
		req.timeStamp = po.timestamp;// 时间戳
		
		// buildSign keeps list order, so these keys are added in ascending name order and the
		// signed string follows it.
		List<NameValuePair> signParams = new LinkedList<NameValuePair>();
		signParams.add(new BasicNameValuePair("appid", req.appId));
		signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
		signParams.add(new BasicNameValuePair("package", req.packageValue));
		signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
		signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
		signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
		
		req.sign = buildSign(signParams);
		
		
		wxApi.registerApp(req.appId);// 注册到微信
		wxApi.sendReq(req);// 发起微信支付请求
	}
	
	/**
	 * Joins each pair as name=value& in list order, appends key= and ApiConfig.WX_PAY_KEY, then
	 * returns the uppercase MD5 hex. With only appid=A and noncestr=N, the input would be
	 * appid=A&noncestr=N&key= followed by the key, giving a 32-character result. Values are
	 * appended as they are, without escaping.
	 */
	private String buildSign(List<NameValuePair> signParams) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < signParams.size(); i++) {
			sb.append(signParams.get(i).getName());
			sb.append('=');
			sb.append(signParams.get(i).getValue());
			sb.append('&');
		}
		sb.append("key=");
		sb.append(ApiConfig.WX_PAY_KEY);
		String signStr = sb.toString();
		// getBytes uses the platform default charset, so non-ASCII values hash as that charset
		// encodes them.
		return md5Hex(signStr.getBytes()).toUpperCase(); 
	}
	
	/**
	 * Method rows are only ever made visible here; a method missing from payTypes keeps the
	 * visibility set in the layout.
	 */
	private void initViews() {
		// titles
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText("订单支付");

		// layouts
		timeView = findViewById(R.id.view_time);
		timeText = (TextView) findViewById(R.id.venues_payment_time);
		priceRow1 = findViewById(R.id.venues_payment_view1);
		priceRow2 = findViewById(R.id.venues_payment_view2);
		priceRow3 = findViewById(R.id.venues_payment_view3);
		priceRow4 = findViewById(R.id.venues_payment_view4);
		priceRow5 = findViewById(R.id.venues_payment_view5);
		obdenoRow = findViewById(R.id.venues_payment_view6);
		aliPayRow = findViewById(R.id.venues_payment_view7);
		bankCardRow = findViewById(R.id.venues_payment_view8);
		wxRow = findViewById(R.id.venues_payment_view9);

		line1Text = (TextView) findViewById(R.id.venues_payment_line1);
		line2Text = (TextView) findViewById(R.id.venues_payment_line2);

		orderNoText = (TextView) findViewById(R.id.venues_payment_no);
		priceText = (TextView) findViewById(R.id.venues_order_price);
		totalPriceText = (TextView) findViewById(R.id.venues_order_total_price);

		obdenoRadio = (ImageView) findViewById(R.id.venues_payment_radio_huidongcard);
		aliPayRadio = (ImageView) findViewById(R.id.venues_payment_radio_zhifubao);
		bankCardRadio = (ImageView) findViewById(R.id.venues_payment_radio_backcard);
		obdenoRadio.setOnClickListener(this);
		aliPayRadio.setOnClickListener(this);
		bankCardRadio.setOnClickListener(this);
		
		wxRadio = (ImageView) findViewById(R.id.venues_payment_radio_wx);
		wxRadio.setOnClickListener(this);

		obdenoCardImage = (ImageView) findViewById(R.id.venues_payment_huidongcard_img);
		aliPayImage = (ImageView) findViewById(R.id.venues_payment_zhifubao_img);
		bankCardImage = (ImageView) findViewById(R.id.venues_payment_bankcard_img);
		wxImage = (ImageView) findViewById(R.id.venues_payment_wx_img);
		
		payButton = (Button) findViewById(R.id.venues_payment_buttom);
		payButton.setOnClickListener(this);

		// 订单信息和价格
		orderNoText.setText(bookNumber);
		priceText.setText(totalAmount + "元");
		totalPriceText.setText("支付金额：" + totalAmount + "元");

		layoutViews();
		
		if (payTypes != null) {
			PayType pt;
			for (int i = 0; i < payTypes.size(); i++) {
				pt = payTypes.get(i);
				// Each PayType needs a non-null payType code: 1 shows the OBDENO row, 2 Alipay, 3
				// bank card, 4 WeChat, and others are skipped. A repeated 1 overwrites
				// obdenoPayTypeId with the later id.
				if (pt.getPayType().equals("1")) {
					// Only the wallet id is kept; the other methods' ids are found again by name
					// in choosePayType.
					obdenoPayTypeId = payTypes.get(i).getPaytypeId();
					obdenoRow.setVisibility(View.VISIBLE);
					ViewBinder.bindView(obdenoCardImage, pt.getPicPath());
				} else if (pt.getPayType().equals("2")) {
					aliPayRow.setVisibility(View.VISIBLE);
					ViewBinder.bindView(aliPayImage, pt.getPicPath());
				} else if (pt.getPayType().equals("3")) {
					bankCardRow.setVisibility(View.VISIBLE);
					ViewBinder.bindView(bankCardImage, pt.getPicPath());
				} else if (pt.getPayType().equals("4")) {
					wxRow.setVisibility(View.VISIBLE);
					ViewBinder.bindView(wxImage, pt.getPicPath());
				}
			}
		}
	}

	/**
	 * Fixed design sizes, applied through MetricsUtil after initMetrics has run in onCreate.
	 */
	private void layoutViews() {
		MetricsUtil.setViewHeight(timeView, 80);
		MetricsUtil.setViewHeight(priceRow1, 140);
		MetricsUtil.setViewHeight(priceRow2, 140);
		MetricsUtil.setViewHeight(priceRow3, 140);
		MetricsUtil.setViewHeight(priceRow4, 140);
		MetricsUtil.setViewHeight(priceRow5, 100);
		MetricsUtil.setViewHeight(obdenoRow, 160);
		MetricsUtil.setViewHeight(aliPayRow, 160);
		MetricsUtil.setViewHeight(bankCardRow, 160);
		MetricsUtil.setViewHeight(wxRow, 160);
		MetricsUtil.setViewWidth(line1Text, 310);
		MetricsUtil.setViewWidth(line2Text, 310);
		MetricsUtil.setViewSize(obdenoCardImage, 160, 120);
		MetricsUtil.setViewSize(aliPayImage, 160, 120);
		MetricsUtil.setViewSize(bankCardImage, 160, 120);
		MetricsUtil.setViewSize(wxImage, 160, 120);
	}

	/**
	 * Each radio tap marks its image selected and the other three unselected, then records
	 * payMethod; nothing is sent until the pay button is pressed.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.venues_payment_radio_huidongcard:
			obdenoRadio
					.setBackgroundResource(R.drawable.venues_payment_selected);
			aliPayRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			bankCardRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			wxRadio.setBackgroundResource(R.drawable.venues_payment_unselect);
			payMethod = PayMethod.OBDENO;
			break;
		case R.id.venues_payment_radio_zhifubao:
			obdenoRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			aliPayRadio
					.setBackgroundResource(R.drawable.venues_payment_selected);
			bankCardRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			wxRadio.setBackgroundResource(R.drawable.venues_payment_unselect);
			payMethod = PayMethod.ALI_PAY;
			break;
		case R.id.venues_payment_radio_backcard:
			obdenoRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			aliPayRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			bankCardRadio
					.setBackgroundResource(R.drawable.venues_payment_selected);
			wxRadio.setBackgroundResource(R.drawable.venues_payment_unselect);
			payMethod = PayMethod.BANK_UNION;
			break;
		case R.id.venues_payment_radio_wx:
			obdenoRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			aliPayRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			bankCardRadio
					.setBackgroundResource(R.drawable.venues_payment_unselect);
			wxRadio.setBackgroundResource(R.drawable.venues_payment_selected);
			payMethod = PayMethod.WX_PAY;
			break;
		case R.id.venues_payment_buttom:
			if (payMethod == PayMethod.NONE) {
				ToastHelper.getInstance(this).show("请选择一种支付方式！");
				return;
			}
			// Wallet payment skips the order request: WALLET_PAY goes out with no result class,
			// and its reply opens the password dialog.
			if (payMethod == PayMethod.OBDENO) {
				if (obdenoPayTypeId == null || "".equals(obdenoPayTypeId))
					return;
				Map<String, String> param = new HashMap<String, String>();
				param.put("paytypeId", obdenoPayTypeId);
				param.put("bookNumber", bookNumber);
				request.sendRequest(Constants.WALLET_PAY, param, false,
						null, true, false);
				return;
			}
			if (payMethod == PayMethod.ALI_PAY
					|| payMethod == PayMethod.BANK_UNION
					|| payMethod != PayMethod.WX_PAY) {
			}
			if (payMethod != PayMethod.OBDENO) {
				// The button is disabled to stop repeat orders; onPayCompleted turns it back on.
				payButton.setClickable(false);
				choosePayType();
			}
		default:

			break;
		}

	}
	
	@Override
	public void onPayCompleted() {
		payButton.setClickable(true);
		super.onPayCompleted();
	}
	
	/**
	 * Timer runs CountdownTimerTask at once and then every 1000 ms on its own background thread,
	 * not the UI thread.
	 */
	private void startCountdown() {
		timer = new Timer();
		timer.schedule(new CountdownTimerTask(this), 0, 1000);
	}
	
	/**
	 * Seconds are padded to two digits: 125 gives min 2 and rest 5, so 2:05; 59 gives 0:59.
	 */
	public String formatTime(int remainSeconds) {
		int hour = remainSeconds / 3600;
		int restSeconds = remainSeconds % 3600;
		int min = restSeconds / 60;
		restSeconds %= 60;
		String sec;
		if (restSeconds < 10) sec = "0" + restSeconds;
		else sec = String.valueOf(restSeconds);
		return String.valueOf(min) + ":" + sec;
	}
	
	/*
     * 获取签名方法 
     */
    public static final String md5Hex(byte[] sign) {  
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7','8', '9', 'a', 'b', 'c', 'd', 'e', 'f' };
        try {
			// MD5 always gives 16 bytes, so the result is 32 lowercase hex characters.
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(sign);
			byte[] signDigest = md5.digest();
			int len = signDigest.length;
			char[] str = new char[len * 2];
			int charNum = 0;
			for (int i = 0; i < len; i++) {
				byte byte0 = signDigest[i];
				// The byte is widened to int with its sign, but masking with 0xf keeps one nibble.
				// For 0xAB (-85), the int is 0xFFFFFFAB; >>> 4 and & 0xf give 0xA, so a, and & 0xf
				// alone gives b.
				str[charNum++] = HEX_DIGITS[byte0 >>> 4 & 0xf];
				str[charNum++] = HEX_DIGITS[byte0 & 0xf];
			}
			String s = new String(str);
			return s;
        } catch (Exception e) {
			// Any exception, such as MD5 being unavailable, yields null.
			return null; 
        }  
        
    }  
	
}

/*
 * Lists the shared-court slots (拼场) of one venue, lets the user tick rows, and passes the ticked
 * entries with their total and pay type to VenuesOrderConfirmationActivity. The 筛选 text opens
 * ScreenFightVenuesActivity with request code 1, and a RESULT_OK reply stores date and venSaleId
 * and fetches the list again. onResume zeroes the selection counter and total and fetches on every
 * return to the screen. Responses arrive in onPostHandle, keyed by the Constants value passed to
 * sendRequest: a list result rebuilds the adapter, and an order-confirm result routes to a success
 * or payment screen depending on the amount.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaySuccessActivity;
import com.obdeno.mdschool.activity.payment.VenuesPaymentActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.OrderForm;
import com.obdeno.mdschool.model.venues.PayType;
import com.obdeno.mdschool.model.venues.SelectVenuesEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.dialog.JoinClubDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/***
 * 选择拼场
 */
public class SelectFightVenuesActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private View rightButton;
    private TextView rightText;
    private ListView listView;
    Button selectedButton;
    private VenueAdapter adapter;
    private String venueId;
    private String venueName;
    private HttpRequester requestHelper;
    /**
     * Holds the latest list response. The adapter reads it directly, and the submit loop walks it
     * to collect ticked entries.
     */
    List<SelectVenuesEntity> venues;
    private View emptyView;
    private View contentView;
    private ImageView iconView;
    private String totalAmount;
    private String bookNumber;
    private List<PayType> payTypes;
    /**
     * Submission requires this count to be above zero; onResume resets it with totalPrice.
     */
    int selectedCount = 0;
    /**
     * Sent as the totalAmount extra through string concatenation, so 120 becomes "120.0".
     */
    double totalPrice = 0;// 已选择总价
    /**
     * Sent and read back under the key "venuSaleId", which differs in spelling from the field
     * name.
     */
    private String venSaleId = "";// 筛选场地编号 此处默认为空
    private String date = "";// 日期
    /**
     * Stays 1 and is sent with a psize of 1000, so a single page holds the whole list.
     */
    private int pageNum = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_fight_venues);

        // Responses to this requester's calls come back through onPostHandle.
        requestHelper = new HttpRequester(this, bHandler, this);
        MetricsUtil.initMetrics(this);
        // getExtras() must return a bundle here; missing keys default to an empty string.
        venueId = getIntent().getExtras().getString("venueId", "");
        venueName = getIntent().getExtras().getString("venueName", "");
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate as well, so the first fetch happens here. initViews must
        // already have set selectedButton.
        totalPrice = 0;
        selectedCount = 0;
        selectedButton.setText("已选择（" + selectedCount + "）");
        // The list is fetched again on each return, which replaces any earlier ticks with the
        // server's state.
        requestVenues();
    }

    /**
     * Sends the current venue, date and sale id filters, which stay empty until the filter screen
     * returns values.
     */
    private void requestVenues() {
        // 请求场地
        Map<String, String> params = new HashMap<String, String>();
        params.put("venueId", venueId);
        params.put("date", date);
        params.put("venuSaleId", venSaleId);
        params.put("psize", "1000");
        params.put("pnum", "" + pageNum);
        requestHelper.sendRequest(Constants.FIGHT_VENUES_SELL_LIST, params, false, SelectVenuesEntity.class,
                true, false);
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        titleView.setText("选择拼场");
        rightButton = findViewById(R.id.rightButton);
        rightButton.setVisibility(View.GONE);
        rightText = (TextView) findViewById(R.id.rightText);
        rightText.setText("筛选");
        rightText.setVisibility(View.VISIBLE);
        rightText.setOnClickListener(this);
        listView = (ListView) findViewById(R.id.list);
        selectedButton = (Button) findViewById(R.id.selected);
        selectedButton.setOnClickListener(this);
        emptyView = findViewById(R.id.fight_venues_nothingView);
        contentView = findViewById(R.id.fight_venues_View);
        iconView = (ImageView) findViewById(R.id.fight_venues_icon);
        MetricsUtil.setViewMargins(iconView, 0, 468, 0, 0);
        // The first adapter sees a null venues, so getCount returns 0 until a response arrives.
        adapter = new VenueAdapter();
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        if (v == rightText) {
            Intent intent = new Intent(SelectFightVenuesActivity.this, ScreenFightVenuesActivity.class);
            intent.putExtra("venueId", venueId);
            // Request code 1 matches the only case handled in onActivityResult.
            startActivityForResult(intent, 1);
        }
        if (v.getId() == R.id.selected) {
            // 已选择
            if (selectedCount > 0) {
                // 提交
                boolean isSuccess = true;
                String payType = "";

                String tempType = "";
                List<SelectVenuesEntity> data = new ArrayList<SelectVenuesEntity>();// 选择结果
                // Each order may use only one pay type. tempType takes the pay type of the first
                // checked entry that has one. An entry with an empty pay type leaves it as it is.
                // When a later checked entry differs, the dialog names that entry's type
                // ("0" means online) and the loop stops without sending the order.
                for (int i = 0; i < venues.size(); i++) {
                    if (venues.get(i).isChecked()) {
                        data.add(venues.get(i));
                        payType = venues.get(i).getPayType();
                        if (!payType.equals("") && !tempType.equals("") && !tempType.equals("")) {
                            if (!tempType.equals(payType)) {
                                isSuccess = false;
                                String price = "";
                                if (payType.equals("0")) {
                                    price = "\n您已选择线上支付";
                                } else {
                                    price = "\n您已选择见面支付";
                                }
                                JoinClubDialog dialog = new JoinClubDialog(SelectFightVenuesActivity.this,
                                        R.style.dialog_exit, ("每笔订单仅支持一种支付方式" + price), "1", "", "好的",
                                        new SelectFightDialogCallback(SelectFightVenuesActivity.this));
                                dialog.show();
                                dialog.hideButtons();
                                break;
                            }
                        } else if (!payType.equals("")) {
                            tempType = payType;
                        }
                    }
                }
                if (isSuccess) {
                    // 提交订单
                    Intent intent = new Intent(SelectFightVenuesActivity.this, VenuesOrderConfirmationActivity.class);
                    // The ArrayList is passed as Serializable, so the entries inside it must be
                    // serializable for the extra to be written.
                    intent.putExtra("data", (Serializable) data);
                    intent.putExtra("venueId", venueId);
                    intent.putExtra("venueName", venueName);
                    intent.putExtra("totalAmount", totalPrice + "");
                    // The pay type is the first non-empty one among ticked rows, or empty when
                    // every ticked row has an empty pay type, which the list shows as free.
                    intent.putExtra("payType", tempType);
                    startActivity(intent);
                }
            } else {
                ToastHelper.getInstance(this).show("请选择一片拼场");
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request code 1 applies a filter; other results leave the
        // current list in place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // 筛选
                    date = data.getStringExtra("date");
                    venSaleId = data.getStringExtra("venuSaleId");
                    requestVenues();
                    break;
            }
        }
    }

    @Override
    protected void onPostHandle(int what, Object obj, boolean isSuccess,
                                int statusCode, Object response, Object arg) {
        super.onPostHandle(what, obj, isSuccess, statusCode, response, arg);
        if (isSuccess) {
            switch (what) {
                // 处理结果
                case Constants.VENUES_ORDER_CONFIRM:
                    OrderForm orderForm = (OrderForm) obj;
                    totalAmount = orderForm.getTotalAmount();
                    bookNumber = orderForm.getBookNumber();
                    payTypes = orderForm.getPayTypeList();
                    // Only these four zero spellings skip payment; any other amount string goes to
                    // the payment screen with the booking number and the allowed pay types.
                    if (totalAmount.equals("0") || totalAmount.equals("0.0") || totalAmount.equals(".0")
                            || totalAmount.equals("0.00")) {
                        Intent intent = new Intent(this, VenuesPaySuccessActivity.class);
                        intent.putExtra("type", "1");
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent(this, VenuesPaymentActivity.class);
                        intent.putExtra("totalAmount", totalAmount);
                        intent.putExtra("bookNumber", bookNumber);
                        intent.putExtra("payTypeList", (Serializable) payTypes);
                        intent.putExtra("payType", "2");
                        startActivity(intent);
                        finish();
                    }
                    break;
                // 选择场地
                case Constants.FIGHT_VENUES_SELL_LIST:
                    SelectVenuesEntity venue = (SelectVenuesEntity) obj;
                    if (venue != null) {
                        venues = venue.getFightSellList();
                        if (venues != null && venues.size() > 0) {

                            // A fresh adapter is set on each response, so the list redraws from
                            // the new venues. A null or empty list hides the content and shows the
                            // empty view instead.
                            adapter = new VenueAdapter();
                            listView.setAdapter(adapter);
                            contentView.setVisibility(View.VISIBLE);
                            emptyView.setVisibility(View.GONE);
                        } else {
                            contentView.setVisibility(View.GONE);
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }
                    break;
            }
        } else {
            // On failure, a toast is shown only when arg carries a message.
            if (arg != null) {
                ToastHelper.getInstance(this).show(arg.toString());
            }
        }
    }

    class VenueAdapter extends BaseAdapter {
        final SelectFightVenuesActivity activity = SelectFightVenuesActivity.this;

        private VenueAdapter() {
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the ListView can be bound before any response
            // arrives.
            return venues == null ? 0 : venues.size();
        }

        @Override
        public Object getItem(int position) {
            return venues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder mHolder;
            if (convertView == null) {
                convertView = LayoutInflater.from(SelectFightVenuesActivity.this).inflate(
                        R.layout.item_select_fight_venues, parent, false);
                mHolder = new ViewHolder();
                mHolder.checkBox = (ImageView) convertView.findViewById(R.id.checkBox);
                mHolder.timeView = (TextView) convertView.findViewById(R.id.time);
                mHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                mHolder.priceView = (TextView) convertView.findViewById(R.id.price);
                mHolder.priceTypeView = (TextView) convertView.findViewById(R.id.priceType);
                convertView.setTag(mHolder);
            } else {
                mHolder = (ViewHolder) convertView.getTag();
            }
            // 监听
            mHolder.checkBox.setOnClickListener(new SelectVenueCheckClickListener(this, position));

            // Both branches set an image, so a recycled row never keeps the previous row's tick.
            if (venues.get(position).isChecked()) {
                mHolder.checkBox.setImageResource(R.drawable.site_selected);
            } else {
                mHolder.checkBox.setImageResource(R.drawable.site_unselect);
            }
            mHolder.timeView
                    .setText(venues.get(position).getStartDate() + "-" + venues.get(position).getEndDate());
            mHolder.nameView.setText(venues.get(position).getCertainVenuName());
            // 0,在线支付 1,见面支付 其他,免费
            String price = "";
            if (venues.get(position).getPayType().equals("0")) {
                price = "在线支付";
            } else if (venues.get(position).getPayType().equals("1")) {
                price = "见面支付";
            } else {
                price = "免费";
            }
            // The per-person cost is shown with the ￥ sign whatever the pay type is, including
            // rows labelled free.
            mHolder.priceView.setText("￥" + venues.get(position).getPerCost());
            mHolder.priceTypeView.setText(price);

            // Even rows are white and odd rows use oven_color. Both branches assign a color,
            // because recycled views keep their old background.
            if (position % 2 == 0) {
                convertView.setBackgroundColor(Color.WHITE);
            } else {
                convertView.setBackgroundColor(getResources()
                        .getColor(R.color.oven_color));
            }
            return convertView;
        }

        class ViewHolder {
            ImageView checkBox;
            TextView timeView;
            TextView nameView;
            TextView priceView;
            TextView priceTypeView;
        }
    }
}

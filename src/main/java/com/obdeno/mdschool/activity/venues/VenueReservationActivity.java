/*
 * Lets the user browse and pick bookable sessions of one venue. It reads the venue id, name and
 * sale form from the launching intent and requests the sell-order list once. It then shows the
 * slots of one date and one of three day periods in a ListView. onCreate runs loadIntentExtras,
 * initViews and requestSellOrders in that order, and the response handled in onPostHandle fills
 * hourMap and dateList. After that, the date arrows and period tabs drive showTimeSlots, and the
 * text of dateText doubles as the date key into hourMap, so it must stay in step with dateIndex.
 * The confirm button collects the selected orders from every date and period and opens
 * VenuesOrderConfirmationActivity with them.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.venues.ReservationAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.VenueSellOrderMxEntity;
import com.obdeno.mdschool.model.venues.VenuesSellOrderList1;
import com.obdeno.mdschool.model.venues.VenuesSellOrderList2;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.DateUtil;
import com.obdeno.mdschool.view.ToastHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * 预定场馆
 *
 */
public class VenueReservationActivity extends BaseActivity implements
        OnClickListener {

    private Intent intent;
    private String venueId;
    private String venueName;
    /**
     * Sends the sell-order request; its result comes back to onPostHandle under the request code
     * passed to sendRequest.
     */
    HttpRequester dataRequester;
    /**
     * Decides both the response class in requestSellOrders and whether onPostHandle reads the
     * result at all; only "1" yields data on this screen.
     */
    private String saleForm;
    private Button confirmButton;
    private ImageView lastButton;
    private ImageView backButton;
    private TextView dateText;
    private TextView morningTab;

    /**
     * Dates taken from hourMap's keys and reordered in onPostHandle; dateText shows the entry at
     * dateIndex.
     */
    private ArrayList<String> dateList = new ArrayList<String>();
    private TextView afternoonTab;
    private TextView eveningTab;
    /**
     * Index of the shown date in dateList; once dates exist, the arrow handlers keep it between 0
     * and dateList.size() - 1.
     */
    private int dateIndex = 0;
    private ListView sessionListView;
    /**
     * Nesting is date -> period ("1", "2", "3") -> time label -> entry key -> order. Stays null
     * until the 508 response succeeds for sale form "1".
     */
    private HashMap<String, Map<String, Map<String, Map<String, VenueSellOrderMxEntity>>>> hourMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venues_reservation);
        dataRequester = new HttpRequester(VenueReservationActivity.this,
                bHandler, this);
        // Keeps the soft keyboard hidden whenever this window gets focus.
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Extras must be read before requestSellOrders, which sends venueId and saleForm.
        loadIntentExtras();
        initViews();
        requestSellOrders();
    }

    /**
     * Walks all four levels of hourMap and returns every entity whose isSelected() is true, so
     * picks made on other dates or periods are included, not just the visible list. Returns an
     * empty list, never null, when no response has been parsed yet. The outer map is a HashMap, so
     * the result is not ordered by date.
     */
    private List<VenueSellOrderMxEntity> getSelectedOrders() {

        List<VenueSellOrderMxEntity> orderList = new ArrayList<VenueSellOrderMxEntity>();
        if (hourMap == null) {
            return orderList;
        }
        Iterator<Map.Entry<String, Map<String, Map<String, Map<String, VenueSellOrderMxEntity>>>>> iterV = hourMap
                .entrySet().iterator();

        while (iterV.hasNext()) {
            Map<String, Map<String, Map<String, VenueSellOrderMxEntity>>> valBefore = iterV
                    .next().getValue();
            Iterator<Map.Entry<String, Map<String, Map<String, VenueSellOrderMxEntity>>>> iterVbef = valBefore
                    .entrySet().iterator();
            while (iterVbef.hasNext()) {
                Map<String, Map<String, VenueSellOrderMxEntity>> valAfter = iterVbef
                        .next().getValue();
                Iterator<Entry<String, Map<String, VenueSellOrderMxEntity>>> iterVafter = valAfter
                        .entrySet().iterator();
                // 循环所有prcie
                while (iterVafter.hasNext()) {
                    Map<String, VenueSellOrderMxEntity> orderPrice = iterVafter
                            .next().getValue();
                    Iterator<Entry<String, VenueSellOrderMxEntity>> iterOrderPrice = orderPrice
                            .entrySet().iterator();

                    while (iterOrderPrice.hasNext()) {
                        Entry<String, VenueSellOrderMxEntity> entry2 = iterOrderPrice
                                .next();
                        VenueSellOrderMxEntity temp = entry2.getValue();

                        if (temp.isSelected()) {
                            orderList.add(temp);
                        }

                    }

                }
            }
        }
        return orderList;
    }

    /**
     * getExtras() must be non-null, so the activity has to be started with extras. Missing keys
     * fall back to an empty string, which requestSellOrders treats like any sale form other than
     * "1".
     */
    private void loadIntentExtras() {
        intent = getIntent();
        venueId = intent.getExtras().getString("venueId", "");
        venueName = intent.getExtras().getString("venueName", "");
        saleForm = intent.getExtras().getString("saleForm", "");
    }

    private void initViews() {

        // 顶部栏
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText("预定场馆");

        // 日期控制器
        dateText = (TextView) findViewById(R.id.data);

        // 时间段控制器
        morningTab = (TextView) findViewById(R.id.dataSW);
        // All three period tabs, both date arrows and the confirm button share onClick, which
        // tells them apart by view id.
        morningTab.setOnClickListener(this);
        afternoonTab = (TextView) findViewById(R.id.dataZW);
        afternoonTab.setOnClickListener(this);
        eveningTab = (TextView) findViewById(R.id.dataXW);
        eveningTab.setOnClickListener(this);
        backButton = (ImageView) findViewById(R.id.dataBack);
        backButton.setOnClickListener(this);
        lastButton = (ImageView) findViewById(R.id.dataLast);
        lastButton.setOnClickListener(this);
        // 数据列表
        sessionListView = (ListView) findViewById(R.id.listView);

        confirmButton = (Button) this.findViewById(R.id.yes);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Both branches hit the same SELL_ORDER_LIST endpoint with venueId and saleForm; only the
     * class the response is parsed into differs, and onPostHandle reads only the
     * VenuesSellOrderList1 case.
     */
    private void requestSellOrders() {
        Map<String, String> getDataMap = new HashMap<String, String>();
        getDataMap.put("venueId", venueId);
        getDataMap.put("saleForm", saleForm);
        if ("1".equals(saleForm)) {
            dataRequester.sendRequest(Constants.SELL_ORDER_LIST,
                    getDataMap, false, VenuesSellOrderList1.class, true, false);
        } else {
            dataRequester.sendRequest(Constants.SELL_ORDER_LIST,
                    getDataMap, false, VenuesSellOrderList2.class, true, false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.yes:
                // getSelectedOrders never returns null, so an empty list is what triggers the
                // toast.
                List<VenueSellOrderMxEntity> orderList = getSelectedOrders();

                if (orderList == null || orderList.size() == 0) {
                    ToastHelper.getInstance(VenueReservationActivity.this).show("请至少选择一个场地~");
                } else {
                    Intent i = new Intent(VenueReservationActivity.this,
                            VenuesOrderConfirmationActivity.class);
                    // The cast relies on ArrayList being Serializable; the list travels under the
                    // "data" key with the venue extras.
                    i.putExtra("data", (Serializable) orderList);
                    i.putExtra("venueId", venueId);
                    i.putExtra("venueName", venueName);
                    i.putExtra("saleForm", saleForm);
                    startActivity(i);

                }

                break;
            // 回上一个日期
            case R.id.dataBack:
                // At the first date only a toast is shown and nothing reloads.
                if (dateIndex == 0)
                    ToastHelper.getInstance(VenueReservationActivity.this).show("已经到最前面了");
                else {
                    dateIndex--;
                    // dateText must change before the tab click, because showTimeSlots reads the
                    // date key from its text.
                    dateText.setText(dateList.get(dateIndex));
                    // 模拟点击 时间段标题
                    morningTab.performClick();
                }
                break;
            // 回下一个日期
            case R.id.dataLast:
                // With dates loaded, the last index stops further movement; otherwise it advances
                // one date and resets to the morning period like the back arrow.
                if (dateIndex == dateList.size() - 1)
                    ToastHelper.getInstance(VenueReservationActivity.this).show("已经到最后面了");
                else {
                    dateIndex++;
                    dateText.setText(dateList.get(dateIndex));
                    // 模拟点击 时间段标题
                    morningTab.performClick();
                }
                break;
            // 点击上午
            case R.id.dataSW:
                // 设置标题

                morningTab
                        .setBackgroundResource(R.drawable.venues_yd_title_bg);
                // Each period tab follows one pattern: the chosen tab gets the highlight drawable
                // and white text, and the other two get a white background and text8 color.
                afternoonTab.setBackgroundResource(R.color.white);
                eveningTab.setBackgroundResource(R.color.white);
                morningTab.setTextColor(this.getResources().getColor(
                        R.color.white));
                afternoonTab.setTextColor(this.getResources().getColor(
                        R.color.text8));
                eveningTab.setTextColor(this.getResources().getColor(
                        R.color.text8));

                // The four header labels are rewritten per period: 9:00 to 12:00 here, 13:00 to
                // 16:00 for the second tab and 17:00 to 20:00 for the third.
                TextView time1 = (TextView) findViewById(R.id.time1);
                time1.setText("9:00");
                TextView time2 = (TextView) findViewById(R.id.time2);
                time2.setText("10:00");
                TextView time3 = (TextView) findViewById(R.id.time3);
                time3.setText("11:00");
                TextView time4 = (TextView) findViewById(R.id.time4);
                time4.setText("12:00");
                // Period key "1" selects the first map level under the date in hourMap; the second
                // and third tabs pass "2" and "3".
                showTimeSlots("1");
                break;
            // 点击中午
            case R.id.dataZW:
                // 设置标题

                morningTab.setBackgroundResource(R.color.white);
                afternoonTab
                        .setBackgroundResource(R.drawable.venues_yd_title_bg);
                eveningTab.setBackgroundResource(R.color.white);
                morningTab.setTextColor(this.getResources().getColor(
                        R.color.text8));
                afternoonTab.setTextColor(this.getResources().getColor(
                        R.color.white));
                eveningTab.setTextColor(this.getResources().getColor(
                        R.color.text8));

                TextView time_1 = (TextView) findViewById(R.id.time1);
                time_1.setText("13:00");
                TextView time_2 = (TextView) findViewById(R.id.time2);
                time_2.setText("14:00");
                TextView time_3 = (TextView) findViewById(R.id.time3);
                time_3.setText("15:00");
                TextView time_4 = (TextView) findViewById(R.id.time4);
                time_4.setText("16:00");
                showTimeSlots("2");

                break;
            // 点击下午
            case R.id.dataXW:
                // 设置标题
                morningTab.setBackgroundResource(R.color.white);
                afternoonTab.setBackgroundResource(R.color.white);
                eveningTab
                        .setBackgroundResource(R.drawable.venues_yd_title_bg);
                morningTab.setTextColor(this.getResources().getColor(
                        R.color.text8));
                afternoonTab.setTextColor(this.getResources().getColor(
                        R.color.text8));
                eveningTab.setTextColor(this.getResources().getColor(
                        R.color.white));

                TextView time_5 = (TextView) findViewById(R.id.time1);
                time_5.setText("17:00");
                TextView time_6 = (TextView) findViewById(R.id.time2);
                time_6.setText("18:00");
                TextView time_7 = (TextView) findViewById(R.id.time3);
                time_7.setText("19:00");
                TextView time_8 = (TextView) findViewById(R.id.time4);
                time_8.setText("20:00");
                showTimeSlots("3");

                break;
        }
    }

    /**
     * Shows the time entries of one period for the date currently in dateText. It does nothing
     * before data arrives or when that date has no entry. If the date exists but the period does
     * not, the old adapter stays in place and the list keeps its previous rows. The time labels
     * follow the period map's key order, and each call builds a fresh ReservationAdapter over the
     * same map. The entities stay in hourMap, where getSelectedOrders later reads their flags.
     */
    private void showTimeSlots(String period) {
        String currDate = dateText.getText().toString();

        if (hourMap == null || hourMap.get(currDate) == null) {
            return;
        }
        Map<String, Map<String, VenueSellOrderMxEntity>> timeMap = hourMap
                .get(currDate).get(period);

        List<String> timeList = new ArrayList<String>();

        if (timeMap != null) {
            Iterator<Map.Entry<String, Map<String, VenueSellOrderMxEntity>>> iterTime = timeMap
                    .entrySet().iterator();

            while (iterTime.hasNext()) {

                Entry<String, Map<String, VenueSellOrderMxEntity>> entry = iterTime
                        .next();
                timeList.add(entry.getKey());
            }
            ReservationAdapter adapter = new ReservationAdapter(
                    VenueReservationActivity.this, timeMap, period, timeList);
            sessionListView.setAdapter(adapter);
        }
    }

    @Override
    protected void onPostHandle(int requestCode, Object data,
                                boolean success, int statusCode, Object response, Object arg) {
        // The base class sees the response first; failed requests leave hourMap and dateList
        // untouched.
        super.onPostHandle(requestCode, data, success, statusCode, response,
                arg);
        if (!success) {
            return;
        }
        switch (requestCode) {

            // 查询可预定场馆信息
            case Constants.SELL_ORDER_LIST:

                // Only sale form "1" is parsed as VenuesSellOrderList1; the other type has no hourMap.
                if (!"1".equals(saleForm)) {
                    break;
                }
                // data is the already parsed object, of the class chosen in requestSellOrders.
                VenuesSellOrderList1 result = (VenuesSellOrderList1) data;
                if (result != null) {
                    // From here on, getSelectedOrders and showTimeSlots see data instead of
                    // returning early.
                    hourMap = result.getHourMap();
                    // 取原始日期
                    Iterator<Map.Entry<String, Map<String, Map<String, Map<String, VenueSellOrderMxEntity>>>>> iterV = hourMap
                            .entrySet().iterator();

                    while (iterV.hasNext()) {
                        Entry<String, Map<String, Map<String, Map<String, VenueSellOrderMxEntity>>>> entry = iterV
                                .next();
                        String date = entry.getKey();
                        dateList.add(date);
                    }

                    // 按日期排序
                    for (int i = 0; i < dateList.size() - 1; i++) {
                        for (int j = 1; j < dateList.size() - i; j++) {
                            if (!DateUtil.isAfterMonthDay(dateList.get(j - 1),
                                    dateList.get(j))) {
                                String temp = dateList.get(j - 1);
                                dateList.set(j - 1, dateList.get(j));
                                dateList.set(j, temp);
                            }
                        }
                    }

                    // dateList.get(0) needs hourMap to hold at least one date.
                    dateText.setText(dateList.get(0));
                    // 起始点
                    dateIndex = 0;
                    // showTimeSlots is called directly, so the tab highlight and header labels are
                    // not updated here the way a tab click updates them.
                    showTimeSlots("1");

                }

                break;
            default:
                break;
        }
    }

}

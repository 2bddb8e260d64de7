/*
 * Fetches the sell orders of one venue for a single sale date and shows them in a pull-to-refresh
 * list with pulling disabled. The ticked entries go to VenuesOrderConfirmationScreeningActivity.
 * The first request uses today's date. The filter button opens ScreeningSiteActivity, and
 * onActivityResult then clears allSlots, stores siteType and requests again. Every response passes
 * through onPostHandle, which rewrites sale dates for display, drops entries not matching
 * siteType, appends the rest to allSlots and sets every entity's select flag to false. Picks live
 * on the entities' isSelect flags, which getSelectedSlots reads when confirming.
 */
package com.obdeno.mdschool.activity.venues;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.adapter.venues.SellOrderAdapter;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.venues.SellOrderEntity;
import com.obdeno.mdschool.model.venues.SellOrderList;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshBase;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.pgyersdk.crash.PgyCrashManager;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 预定场馆（筛选）
 * */
public class VenueSimpleReservationActivity extends BaseActivity implements
        OnClickListener {

    /**
     * Lists bookable sessions for one sale date, with filtering by date and site type through
     * ScreeningSiteActivity.
     */
    private String venueId;
    private String venueName;
    private String saleForm;
    HttpRequester dataRequester;
    private Button confirmButton;
    private PullToRefreshListView listView;
    private TextView filterButton;

    SellOrderAdapter listAdapter;
    /**
     * Backing list of the adapter. It is filled in place and never reassigned, so listAdapter sees
     * each change after notifyDataSetChanged.
     */
    List<SellOrderEntity> allSlots;
    List<SellOrderEntity> selectedSlots;
    /**
     * Sent as pnum; reset to 1 on each filter result.
     */
    int pageNum = 1;
    int siteType = 0;// ScreeningSiteActivity 的 selectedType：2：室内; 3：室外; 其他不筛选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.venues_simple_reservation);

        MetricsUtil.initMetrics(this);

        dataRequester = new HttpRequester(VenueSimpleReservationActivity.this,
                bHandler, this);

        allSlots = new ArrayList<SellOrderEntity>();
        selectedSlots = new ArrayList<SellOrderEntity>();

        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        loadIntentExtras();
        initViews();

        // The request is sent before listAdapter exists; onPostHandle uses listAdapter, so it must
        // be assigned before the response is handled.
        requestSlotList();

        setListeners();
        listAdapter = new SellOrderAdapter(this, allSlots);
        listView.setAdapter(listAdapter);
    }

    private void setListeners() {
        listView.setOnRefreshListener(new PullRefreshListener(this));
        listView.setOnItemClickListener(new SellOrderItemClickListener(this));
    }

    /**
     * The count comes from selectedSlots, which the filter button clears; the confirm action
     * counts isSelect flags instead.
     */
    protected void updateSelectedCount() {
        if (selectedSlots.size() > 0 && selectedSlots != null)
            confirmButton.setText("选好了(" + selectedSlots.size() + ")项");
        else
            confirmButton.setText("选好了(0)项");
    }

    private void loadIntentExtras() {
        venueId = getIntent().getExtras().getString("venueId", "");
        venueName = getIntent().getExtras().getString("venueName", "");
        saleForm = getIntent().getExtras().getString("saleForm", "");
    }

    private void initViews() {
        // 顶部栏
        TextView title = (TextView) findViewById(R.id.top_title);
        title.setText("预订场地");

        listView = (PullToRefreshListView) findViewById(R.id.venues_simple_listView);
        listView.setMode(PullToRefreshBase.Mode.DISABLED);

        confirmButton = (Button) this.findViewById(R.id.venues_simple_ok);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("选好了(0)项");

        filterButton = (TextView) findViewById(R.id.rightButton3);
        filterButton.setVisibility(View.VISIBLE);
        filterButton.setOnClickListener(this);
    }

    final void requestSlotList() {
        String dateStr = "";
        // Today's date is formatted as MM-dd in the device's default time zone, the same shape
        // onActivityResult builds from a chosen date.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
        String currentDate = formatter
                .format(new Date(System.currentTimeMillis()));
        dateStr = currentDate;

        Map<String, String> getDataMap = new HashMap<String, String>();
        getDataMap.put("venueId", venueId);

        getDataMap.put("pnum", "" + pageNum);
        // Asks for pages of 100 entries starting at pageNum.
        getDataMap.put("psize", "100");

        getDataMap.put("saleDate", dateStr);
        dataRequester.sendRequest(
                Constants.SIMPLE_REASION, getDataMap,
                false, SellOrderList.class, true, false);

    }

    /**
     * Builds a new list of the entries whose isSelect is true on each call; onClick calls it up to
     * three times per confirm, each time rescanning allSlots.
     */
    private List<SellOrderEntity> getSelectedSlots() {
        List<SellOrderEntity> temp = new ArrayList<SellOrderEntity>();
        for (int i = 0; i < allSlots.size(); ++i) {
            if (allSlots.get(i).isSelect())
                temp.add(allSlots.get(i));
        }
        return temp;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rightButton3:
                // 清空场次
                selectedSlots.clear();
                confirmButton.setText("选好了(0)项");
                Intent intent1 = new Intent(VenueSimpleReservationActivity.this,
                        ScreeningSiteActivity.class);
                intent1.putExtra("type", 10002);
                // Request code 33 is the one onActivityResult checks.
                startActivityForResult(intent1, 33);
                break;
            case R.id.venues_simple_ok:
                if (getSelectedSlots() == null || getSelectedSlots().size() <= 0) {
                    ToastHelper.getInstance(this).show("请至少选择一个场次~");
                } else {
                    Intent i = new Intent(VenueSimpleReservationActivity.this,
                            VenuesOrderConfirmationScreeningActivity.class);
                    i.putExtra("data", (Serializable) getSelectedSlots());
                    i.putExtra("venueId", venueId);
                    i.putExtra("venueName", venueName);
                    i.putExtra("saleForm", saleForm);
                    startActivity(i);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPostHandle(int requestCode, Object data,
                                boolean success, int statusCode, Object response, Object arg) {
        super.onPostHandle(requestCode, data, success, statusCode, response,
                arg);
        if (!success) {
            return;
        }

        switch (requestCode) {
            case Constants.SIMPLE_REASION:
                List<SellOrderEntity> temp = ((SellOrderList) data)
                        .getOrderSellList();

                // A null list leaves allSlots as it was, but the refresh indicator is still
                // closed.
                if (temp != null) {
                    for (int i = 0; i < temp.size(); i++) {
                        // Each saleDate in yyyy-MM-dd HH:mm:ss form is rewritten as MM月dd日 for
                        // display. An entry that fails to parse keeps its original text, and the
                        // error is reported to PgyCrashManager.
                        SimpleDateFormat forma = new SimpleDateFormat(
                                "yyyy-MM-dd HH:mm:ss");
                        SimpleDateFormat forma2 = new SimpleDateFormat("MM月dd日");
                        try {
                            String date = forma2.format(forma.parse(temp.get(i)
                                    .getSaleDate()));
                            temp.get(i).setSaleDate(date);
                        } catch (ParseException e) {
                            PgyCrashManager.reportCaughtException(VenueSimpleReservationActivity.this, e);
                            e.printStackTrace();
                        }
                    }
                    // 场地筛选: venType "1" is outdoor, any other value indoor.
                    for (int i = temp.size() - 1; i >= 0; i--) {
                        // Walks backwards so remove(i) does not shift entries not yet checked.
                        // siteType 2 drops venType "1" entries and 3 drops all others; any other
                        // value, including the default 0, keeps everything.
                        if (siteType == 2 && "1".equals(temp.get(i).getVenType())
                                || siteType == 3 && !"1".equals(temp.get(i).getVenType()))
                            temp.remove(i);
                    }
                    // Entries are appended, so onActivityResult clears allSlots before each new
                    // request to keep dates from mixing.
                    allSlots.addAll(temp);
                    // 全部标记为未选取状态
                    for (int j = 0; j < allSlots.size(); j++) {
                        // The reset covers older entries too, so earlier ticks are lost whenever a
                        // response arrives.
                        allSlots.get(j).setSelect(false);
                    }
                    listAdapter.notifyDataSetChanged();
                    listView.onRefreshComplete();
                } else {
                    listView.onRefreshComplete();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the filter screen's result counts; resultCode 0, RESULT_CANCELED, keeps the current
        // list and filter.
        if (requestCode == 33 && resultCode != 0) {
            pageNum = 1;
            // data must be non-null and carry resultTime as a String; an empty value means today's
            // date.
            String result = (String) data.getSerializableExtra("resultTime");
            // A missing siteType extra gives 0, which turns off site filtering.
            siteType = data.getIntExtra("siteType", 0);

            Map<String, String> getDataMap = new HashMap<String, String>();
            if (result.isEmpty()) {
                // 重新 赋值
                String currentDate = "";
                SimpleDateFormat formatter = new SimpleDateFormat("MM-dd");
                String currentDate1 = formatter.format(new Date(System
                        .currentTimeMillis()));
                currentDate = currentDate1;
                // Cleared before the request so the response replaces the list instead of adding
                // to it.
                allSlots.clear();
                // 网络请求
                getDataMap.clear();
                getDataMap.put("venueId", venueId);
                getDataMap.put("saleDate", currentDate);
                getDataMap.put("pnum", "" + pageNum);
                getDataMap.put("psize", "100");
                dataRequester
                        .sendRequest(
                                Constants.SIMPLE_REASION,
                                getDataMap, false, SellOrderList.class, true,
                                false);
            } else {
                // 重新 赋值
                allSlots.clear();
                // Takes the text before the first space and turns the MM月dd日 form into MM-dd,
                // matching the format requestSlotList sends.
                String time = result.split(" ")[0].replace("月", "-").replace("日",
                        "");
                // 网络请求
                getDataMap.clear();
                getDataMap.put("venueId", venueId);
                getDataMap.put("saleDate", time);
                getDataMap.put("pnum", "" + pageNum);
                getDataMap.put("psize", "100");
                dataRequester
                        .sendRequest(
                                Constants.SIMPLE_REASION,
                                getDataMap, false, SellOrderList.class, true,
                                false);

            }
        }
    }

}

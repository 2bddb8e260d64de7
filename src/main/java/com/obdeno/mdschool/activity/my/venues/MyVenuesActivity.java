/*
 * Lists venues for a user in two tabs and lets the owner act on each row through a swipe menu.
 * onCreate reads the target userId and sex, sets isSelf by comparing userId with the logged-in
 * user, builds the views and selects tab 1. selectTab stores the tab as sourceType, clears the
 * shared list and calls requestVenues; onPostHandle appends the reply to that same list.
 * VenueListAdapter reads sourceType and isSelf for each row to choose the visible menu buttons,
 * and attaches the package's click listeners, which send their requests through this activity's
 * request field. Every successful cancel reply clears the list and requests it again.
 */
package com.obdeno.mdschool.activity.my.venues;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.activity.venues.FightableVenuesActivity;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.my.venues.MyVenue;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.MetricsUtil;
import com.obdeno.mdschool.view.ToastHelper;
import com.obdeno.mdschool.view.drag.DragDelItem;
import com.obdeno.mdschool.view.drag.DragDelListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyVenuesActivity extends BaseActivity implements View.OnClickListener {
    private TextView titleView;
    private ImageView tabFirstIndicator;
    private ImageView tabSecondIndicator;
    private ImageView addButton;
    private DragDelListView listView;
    private TextView tabFirst;
    private TextView tabSecond;
    private VenueListAdapter adapter;
    private View venueView;
    private View emptyView;
    private TextView emptyText;
    private ImageView emptyIcon;
    /**
     * True only when the viewed userId equals the logged-in user's id; only then do rows get menu
     * actions and the add button show.
     */
    private boolean isSelf = true;
    /**
     * Package-visible so the click listeners can send requests through it; onPostHandle handles
     * the request codes they use.
     */
    HttpRequester request;
    private String userId;
    private String sex;

    /**
     * The one list the adapter also holds, so clearing or appending here changes what the list
     * view shows after notifyDataSetChanged.
     */
    private List<MyVenue> venues = new ArrayList<MyVenue>();
    /**
     * The current tab, 1 or 2. It starts at 0, so the first selectTab(1) counts as a change and
     * triggers a load. It is package-visible for VenueEmptyClickListener.
     */
    int sourceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_venues);
        MetricsUtil.initMetrics(this);
        request = new HttpRequester(this, bHandler, this);
        // userId defaults to "" when the extra is missing, but getExtras() itself must not be
        // null.
        userId = getIntent().getExtras().getString("userId", "");
        // isSelf is set here, before initViews reads it for the title and the add button.
        isSelf = userId.equals(AppContext.UserSession.getLoginEntity().getUserId());
        // sex is read only when isSelf is false; "1" gives the "his" title and any other value the
        // "her" title.
        sex = getIntent().getExtras().getString("sex");
        InitAnima();
        initViews();
        selectDefaultTab();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.top_title);
        tabFirstIndicator = (ImageView) findViewById(R.id.image1);
        tabSecondIndicator = (ImageView) findViewById(R.id.image2);
        addButton = (ImageView) findViewById(R.id.addButton);
        if (isSelf) {
            titleView.setText("我的场地");
            addButton.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.GONE);
            if(sex.equals("1"))
                titleView.setText("他的场地");
            else
                titleView.setText("她的场地");
        }
        addButton.setOnClickListener(this);
        this.findViewById(R.id.addView).setVisibility(View.VISIBLE);
        listView = (DragDelListView) findViewById(R.id.listView);

        tabFirst = (TextView) findViewById(R.id.text1);
        tabFirst.setOnClickListener(this);
        tabSecond = (TextView) findViewById(R.id.text2);
        tabSecond.setOnClickListener(this);
        // The adapter gets the same list object that selectTab and onPostHandle modify.
        adapter = new VenueListAdapter(venues);
        listView.setAdapter(adapter);
        emptyView = findViewById(R.id.my_venue_nothingView);
        venueView = findViewById(R.id.my_venue_View);
        emptyText = (TextView) findViewById(R.id.my_venue_text);
        emptyIcon = (ImageView) findViewById(R.id.my_venue_icon);
        MetricsUtil.setViewMargins(emptyIcon, 0, 368, 0, 0);
    }

    private void selectDefaultTab() {
        selectTab(1);
    }

    /**
     * Asks for page 1 with page size 1000, so one request returns up to 1000 rows with no further
     * paging. The tab goes in under the key "soucreType" only when sourceType is 1 or 2; any other
     * value leaves it out. MyVenue.class is the type the reply is read into in onPostHandle.
     */
    private void requestVenues() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("userId", userId);
        params.put("psize", "1000");
        params.put("pnum", "1");
        if (sourceType == 2) {
        	params.put("soucreType", "2");
		}else if (sourceType==1) {
			params.put("soucreType", "1");
		}
        request.sendRequest(Constants.MY_VENUES, params, false, MyVenue.class, true, false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.text1:
                selectTab(1);
                break;
            case R.id.text2:
                selectTab(2);
                break;
            case R.id.addButton:
                startActivity(new Intent(this, FightableVenuesActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Resets both labels to grey and hides both indicators, then highlights the chosen tab. The
     * list is cleared and fetched again only when the tab actually changes, so tapping the active
     * tab only repaints the labels. Example: on tab 1, tapping text2 sets sourceType to 2, empties
     * the list, redraws it empty and sends a new request.
     */
    private void selectTab(int sourceType) {
        tabFirst.setTextColor(Color.parseColor("#4d4d4d"));
        tabSecond.setTextColor((Color.parseColor("#4d4d4d")));
        tabFirstIndicator.setVisibility(View.GONE);
        tabSecondIndicator.setVisibility(View.GONE);
        switch (sourceType) {
            case 1:
                tabFirst.setTextColor(Color.parseColor("#67ae28"));
                tabFirstIndicator.setVisibility(View.VISIBLE);
                break;
            case 2:
                tabSecond.setTextColor(Color.parseColor("#67ae28"));
                tabSecondIndicator.setVisibility(View.VISIBLE);
                break;
        }
        if (sourceType != this.sourceType) {
            this.sourceType = sourceType;
            // onPostHandle appends rather than replaces, so the list must be cleared here, or rows
            // from the previous tab would stay in view.
            venues.clear();
            adapter.notifyDataSetChanged();
            requestVenues();
        }
    }

    /**
     * Adapter over the activity's venue list. Each row is a DragDelItem that pairs the item layout
     * with a swipe menu of three text buttons, and each bind sets the visibility of all three.
     */
    class VenueListAdapter extends BaseAdapter {
        // 供包内的点击监听器访问所属的Activity
        final MyVenuesActivity activity = MyVenuesActivity.this;

        private List<MyVenue> venues;

        public VenueListAdapter(List<MyVenue> venues) {
            this.venues = venues;
        }

        @Override
        public int getCount() {
            // Reads the outer field, which is the same list object passed to the constructor.
            return MyVenuesActivity.this.venues == null ? 0 : MyVenuesActivity.this.venues.size();
        }

        @Override
        public Object getItem(int position) {
            return MyVenuesActivity.this.venues.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Uses the constructor's reference, which points to the same list that getCount and
            // getItem read.
            final MyVenue venue = venues.get(position);

            final VenueViewHolder holder;
            // A new row inflates both content and menu and keeps its views in a holder stored as
            // the tag; a recycled row takes the holder back from the tag.
            if (convertView == null) {
                View contentView = LayoutInflater.from(MyVenuesActivity.this).inflate(R.layout.item_my_venues, parent, false);
                View menuView = View.inflate(getApplicationContext(), R.layout.swipemenu, null);

                convertView = new DragDelItem(contentView, menuView);

                holder = new VenueViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (VenueViewHolder) convertView.getTag();
            }
            ImageLoader.getInstance().displayImage(venue.getSmallpicpath(), holder.coverImage, DisplayHelper.defaultOptions);
            holder.nameView.setText(venue.getCertainvenuname());
            holder.priceView.setText((venue.getOrderprice() + "元"));
            // Rows with saleForm "2" show no time. Other rows join the sale date, start and end,
            // so saledate D, start S and end E give "D—S-E".
            if (venue.getSaleForm().equals("2")) {
                holder.timeView.setText("");
            }else {
            holder.timeView.setText(venue.getSaledate() + "—" + venue.getStartdate() + "-" + venue.getEnddate());
			}
            // 他人的场地，无需操作

            if (isSelf) {
                // isSelf = true时，sourceType = 1是“我预约的场地”
                if (sourceType == 1) {
                    // On the first tab: bookSource "2" with subSource "10" gives chat with the
                    // creator on button 2 and cancel join on button 3. bookSource "2" with any
                    // other subSource gives publish join on button 1 and cancel booking on button
                    // 3. Any other bookSource gives contact seller on button 1 and the alternate
                    // cancel join on button 3.
                    if (venue.getBookSource().equals("2")) {
                        if (venue.getSubSource().equals("10")) {
                            holder.menuButton1.setVisibility(View.GONE);
                            holder.menuButton2.setVisibility(View.VISIBLE);
                            holder.menuButton3.setVisibility(View.VISIBLE);
                            holder.menuButton1.setText("联系\n卖家");
                            holder.menuButton3.setText("取消\n拼场");
                            // Each bind creates new listeners, so each captures this row's venue
                            // even when the view is recycled.
                            holder.menuButton2.setOnClickListener(new ChatCreatorClickListener(this, venue));
                            holder.menuButton3.setOnClickListener(new CancelJoinOrderClickListener(this, venue));
                        } else {
                            holder.menuButton1.setVisibility(View.VISIBLE);
                            holder.menuButton2.setVisibility(View.GONE);
                            holder.menuButton3.setVisibility(View.VISIBLE);
                            holder.menuButton1.setText("发布\n拼场");
                            holder.menuButton3.setText("取消\n预定");
                            holder.menuButton1.setOnClickListener(new JoinVenueClickListener(this, venue));
                            holder.menuButton3.setOnClickListener(new CancelBookingClickListener(this, venue));
                        }
                    } else {
                        holder.menuButton1.setVisibility(View.VISIBLE);
                        holder.menuButton2.setVisibility(View.GONE);
                        holder.menuButton3.setVisibility(View.VISIBLE);
                        holder.menuButton1.setText("联系\n卖家");
                        holder.menuButton3.setText("取消\n拼场");
                        holder.menuButton1.setOnClickListener(new ContactSellerClickListener(this, venue));
                        holder.menuButton3.setOnClickListener(new CancelJoinOrderAltClickListener(this, venue));
                    }
                } else {
                    // On the owner's second tab, button 2 lists the join members and button 3
                    // quits the join by fightId.
                    holder.menuButton1.setVisibility(View.GONE);
                    holder.menuButton2.setVisibility(View.VISIBLE);
                    holder.menuButton3.setVisibility(View.VISIBLE);
                    holder.menuButton2.setText("拼场\n成员");
                    holder.menuButton3.setText("取消\n拼场");
                    holder.menuButton2.setOnClickListener(new FightDetailClickListener(this, venue));
                    holder.menuButton3.setOnClickListener(new QuitFightClickListener(this, venue));
                }
            } else {
                // Another user's rows get no actions, so all three buttons are hidden.
                holder.menuButton1.setVisibility(View.GONE);
                holder.menuButton2.setVisibility(View.GONE);
                holder.menuButton3.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Looks up the row's views once when the row is inflated, so a recycled row does not
         * search for them again.
         */
        class VenueViewHolder {
            ImageView coverImage;
            TextView nameView;

            TextView priceView;
            TextView timeView;
            TextView menuButton1;
            TextView menuButton2;
            TextView menuButton3;

            public VenueViewHolder(View convertView) {
                coverImage = (ImageView) convertView.findViewById(R.id.img);
                nameView = (TextView) convertView.findViewById(R.id.venuesName);
                priceView = (TextView) convertView.findViewById(R.id.price);
                timeView = (TextView) convertView.findViewById(R.id.time);
                menuButton1 = (TextView) convertView.findViewById(R.id.item_menu1);
                menuButton2 = (TextView) convertView.findViewById(R.id.item_menu2);
                menuButton3 = (TextView) convertView.findViewById(R.id.item_menu3);
            }
        }
    }

    /**
     * For the list request it appends rows and switches between the list and the empty view. For
     * either cancel request it clears the list and reloads it. On failure it only refreshes the
     * adapter and shows errorMsg when it is not null.
     */
    @Override
    protected void onPostHandle(int requestCode, Object responseEntity, boolean isSuccess, int errorType,
                                Object response, Object errorMsg) {
        super.onPostHandle(requestCode, responseEntity, isSuccess, errorType, response, errorMsg);
        if (isSuccess) {
            switch (requestCode) {
                case Constants.MY_VENUES:
                    // The reply entity carries the rows in getVenueList; a null or empty list
                    // switches to the empty-state view.
                    MyVenue sv = (MyVenue) responseEntity;
                    List<MyVenue> venueList = sv.getVenueList();
                    if (venueList != null && venueList.size() > 0) {
                        // addAll appends, so it relies on selectTab or the cancel branch having
                        // cleared the list first.
                        this.venues.addAll(venueList);
                        venueView.setVisibility(View.VISIBLE);
                        emptyView.setVisibility(View.GONE);
                    } else {
                        venueView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                        // The empty-state icon and link text follow the tab, tab 2 for publishing
                        // and tab 1 for booking, and VenueEmptyClickListener opens the matching
                        // screen.
                        if (sourceType == 2) {
                            emptyIcon.setImageResource(R.drawable.nothing_icon1);
                            emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去发布场馆>>>"));
                        } else if (sourceType == 1) {
                            emptyIcon.setImageResource(R.drawable.nothing_icon2);
                            emptyText.setText(getClickableSpan("这里什么也没有!\n", "马上去预定场馆>>>"));
                        }
                        emptyText.setOnClickListener(new VenueEmptyClickListener(this));
                    }
                    adapter.notifyDataSetChanged();
                    break;

                case Constants.CANCEL_MY_VENUES:
                case Constants.CANCEL_FIGHT_VENUES:
                    // After a successful cancel the whole list is fetched again instead of
                    // removing only the cancelled row.
                    venues.clear();
                    adapter.notifyDataSetChanged();
                    requestVenues();
                    break;
                default:
                    break;
            }
        } else {
            adapter.notifyDataSetChanged();
            if (errorMsg != null)
                ToastHelper.getInstance(MyVenuesActivity.this).show(errorMsg.toString());
        }
    }
}

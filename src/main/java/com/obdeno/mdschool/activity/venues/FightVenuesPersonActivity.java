/*
 * Shows the members of one shared booking. onCreate reads fightId from the extras and sends one
 * member request. onPostHandle appends the returned members to the activity-level persons list and
 * sets a new PersonAdapter, which reads that list directly. Each row shows avatar, nickname,
 * sign-in state and mobile number, and the avatar gets a click listener.
 */
package com.obdeno.mdschool.activity.venues;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.config.DisplayHelper;
import com.obdeno.mdschool.model.venues.FightPersonEntity;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.view.RoundImageView;
import com.obdeno.mdschool.view.pulltorefresh.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FightVenuesPersonActivity extends BaseActivity {

	private TextView titleView;
	private View rightButton;
	private HttpRequester presenter;
	private PullToRefreshListView listView;
	private PersonAdapter personAdapter;
	private String fightId;
	/**
	 * Starts empty and only grows, so the adapter can read it without a null case on the first
	 * layout.
	 */
	private List<FightPersonEntity> persons = new ArrayList<FightPersonEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fight_venues_person);
		// getString with a default gives "" when the key is absent; getExtras itself returns null
		// if the Intent has no extras at all.
		fightId = getIntent().getExtras().getString("fightId", "");
		presenter = new HttpRequester(this, bHandler, this);
		initViews();
		requestPersons();
	}
	
	private void initViews(){
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText("拼场成员");
		rightButton = findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		listView = (PullToRefreshListView)findViewById(R.id.listView);
	}
	
	private void requestPersons(){
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("fightId", fightId);
		presenter.sendRequest(Constants.FIGHT_VENUES_PERSON, 
				params, false, FightPersonEntity.class, true, false);
	}
	
	@Override
	protected void onPostHandle(int callId, Object data,
			boolean isSuccess, int netCode, Object extraObj, Object errorObj) {
		super.onPostHandle(callId, data, isSuccess, netCode, extraObj, errorObj);
		// Failed requests are passed to the base class only; this screen shows nothing extra.
		if(isSuccess){
			switch (callId) {
			case Constants.FIGHT_VENUES_PERSON:
				FightPersonEntity fightPersonEntity = (FightPersonEntity)data;
				List<FightPersonEntity> fightPersonList = fightPersonEntity.getVenueFightPersonList();
				if(fightPersonList != null && fightPersonList.size() > 0){
					// Appends rather than replaces; the request is only sent once, from onCreate,
					// so each member appears once.
					persons.addAll(fightPersonList);
					// The adapter holds no list of its own and reads the outer persons field.
					personAdapter = new PersonAdapter();
					listView.setAdapter(personAdapter);
				}
				break;

			default:
				break;
			}
		}
	}
	
	class PersonAdapter extends BaseAdapter {

		private PersonAdapter() {
		}

		@Override
		public int getCount() {
			// The null check is extra here, because persons is set when it is declared.
			return persons == null ? 0 : persons.size();
		}

		@Override
		public Object getItem(int position) {
			return persons.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each bind rewrites every view, because the holder may carry values from a recycled
			// row.
			FightPersonEntity person = persons.get(position);
			PersonViewHolder holder;
			if(convertView == null){
				convertView = LayoutInflater.from(FightVenuesPersonActivity.this)
						.inflate(R.layout.item_fight_venues_person, parent,false);
				holder = new PersonViewHolder();
				holder.avatarView = (RoundImageView)convertView.findViewById(R.id.headPic);
				holder.nickNameView = (TextView)convertView.findViewById(R.id.nickName);
				holder.levelView = (TextView)convertView.findViewById(R.id.level);
				holder.signStatusView = (TextView)convertView.findViewById(R.id.signStatus);
				holder.mobileView = (TextView)convertView.findViewById(R.id.mobile);
				convertView.setTag(holder);
			}else{
				holder = (PersonViewHolder)convertView.getTag();
			}
			ImageLoader.getInstance().displayImage(person.getSmallPicPath(),
					holder.avatarView,DisplayHelper.defaultOptions);
			// Sex "1" chooses the boy background and any other value the girl one; a null sex
			// throws.
			if (person.getSex().equals("1")) {
				holder.avatarView.setBackgroundResource(R.drawable.find3_boy);
			} else {
				holder.avatarView.setBackgroundResource(R.drawable.find3_girl);
			}
			holder.nickNameView.setText(person.getNickName());
			// The level view is filled with the person's birthday value.
			holder.levelView.setText(person.getBirthday());
			// Sign status "0" means not signed in; any other value is shown as signed in with the
			// other background.
			holder.signStatusView.setText(person.getSignStatus().equals("0")?"未签到":"已签到");
			holder.signStatusView.setBackgroundResource(person.getSignStatus().equals("0")?
					R.drawable.sport_no:R.drawable.sport_yes232);
			// INVISIBLE rather than GONE keeps the row height the same whether or not a mobile
			// number exists.
			if(person.getMobile()==null || person.getMobile().equals("")){
				holder.mobileView.setVisibility(View.INVISIBLE);
			}else{
				holder.mobileView.setText(person.getMobile());
				holder.mobileView.setVisibility(View.VISIBLE);
			}
			// A new listener is made on every bind and receives the adapter itself.
			holder.avatarView.setOnClickListener(new FightPersonClickListener(this));
			return convertView;
		}

		class PersonViewHolder {
			RoundImageView avatarView;
			TextView nickNameView;
			TextView levelView;
			TextView signStatusView;
			TextView mobileView;
		}
	}
}

/*
 * Loads the logged-in user's personal home page with one request and fills the profile header, up
 * to two album thumbnails and one dynamic entry from the reply. onCreate binds views, then builds
 * the requester and sends QUERYPERSONALHOMEPAGE. onPostHandle unpacks the QueryPersonalHomePage
 * reply and passes each value to ViewBinder together with the view found by id. A section whose
 * list is null is left as the layout defines it.
 */
package com.obdeno.mdschool.activity.my;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.app.AppContext;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.config.Constants;
import com.obdeno.mdschool.model.comm.AlbumEntity;
import com.obdeno.mdschool.model.personal.PersonalDynamic;
import com.obdeno.mdschool.model.personal.PersonalVisitorEntity;
import com.obdeno.mdschool.model.personal.QueryPersonalHomePage;
import com.obdeno.mdschool.request.HttpRequester;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.ToastHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyDynamicActivity extends BaseActivity implements
		View.OnClickListener {

	private HttpRequester requester;
	private TextView titleView;
	private Button editButton;

	private ImageView titleImage; // 头图
	private ImageView iconImage; // 头像
	private TextView ageText; // 年龄
	private TextView priceText;
	private TextView tagText; // 标签

	private ImageView albumImage1; // 相册图片
	private ImageView albumImage2; // 相册图片
	private View albumRow1;
	private View albumRow2;

	private TextView dynamicEmptyText; // 动态提示
	private View dynamicView;

	private PersonalVisitorEntity visitor; // 个人信息
	private List<PersonalVisitorEntity> visitors; // 访客信息
	private List<AlbumEntity> albums; // 相册照片
	private List<PersonalDynamic> dynamics; // 个人动态

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_dynamic);
		initViews();

		// Created after initViews and before loadHomePage, which sends through it.
		requester = new HttpRequester(this, bHandler, this);
		loadHomePage();
	}

	/**
	 * 加载个人信息
	 */
	private void loadHomePage() {
		Map<String, String> params = new HashMap<String, String>();
		// Requires a login entity in the session, and the page requested is always the current
		// user's own.
		params.put("userId", AppContext.UserSession.getLoginEntity().getUserId());
		requester.sendRequest(Constants.QUERYPERSONALHOMEPAGE,
				params, false, QueryPersonalHomePage.class, true, false);
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText("我的动态");
		editButton = (Button) findViewById(R.id.titleButton);
		editButton.setText("编辑");
		editButton.setVisibility(View.VISIBLE);
		editButton.setOnClickListener(this);

		titleImage = (ImageView) findViewById(R.id.sportTitle);
		iconImage = (ImageView) findViewById(R.id.sportIcon);
		ageText = (TextView) findViewById(R.id.age);
		priceText = (TextView) findViewById(R.id.sportPrice);
		tagText = (TextView) findViewById(R.id.tag);
		// 相册
		albumImage1 = (ImageView) findViewById(R.id.image1);
		albumImage2 = (ImageView) findViewById(R.id.image2);
		albumRow1 = findViewById(R.id.imageRL1);
		albumRow2 = findViewById(R.id.imageRL2);

		dynamicEmptyText = (TextView) findViewById(R.id.dtTV);
		dynamicView = findViewById(R.id.dtView);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		}
	}

	@Override
	protected void onPostHandle(int requestCode, Object rspObject,
			boolean succ, int statusCode, Object response, Object arg) {
		super.onPostHandle(requestCode, rspObject, succ, statusCode,
				response, arg);
		// succ true is the branch that consumes the response; any other outcome shows one
		// generic failure toast.
		if (succ) {
			switch (requestCode) {
			case Constants.QUERYPERSONALHOMEPAGE:
				QueryPersonalHomePage rpe = (QueryPersonalHomePage) rspObject;
				// A null reply skips every section without a toast.
				if (rpe != null) {
					if (rpe.getPersonalInfoList() != null
							&& rpe.getPersonalInfoList().size() > 0) {
						// Only the first entry of the personal info list fills the header.
						visitor = rpe.getPersonalInfoList().get(0);
						// The title image and the avatar both receive the big picture path.
						ViewBinder.bindView(findViewById(R.id.sportTitle),
								visitor.getBigpicPath());
						ViewBinder.bindView(findViewById(R.id.sportIcon),
								visitor.getBigpicPath());
						ViewBinder.bindView(findViewById(R.id.age),
								visitor.getAge());

						ViewBinder.bindView(findViewById(R.id.sportPrice),
								visitor.getHobbyProname());
						ViewBinder.bindView(findViewById(R.id.tag),
								visitor.getSigNature());
						// Replaces the title set in initViews with the nickname.
						ViewBinder.bindView(findViewById(R.id.top_title),
								visitor.getNickName());
						// getSex must be non-null. Any value other than "1" switches the age badge
						// background, while "1" keeps the layout's background.
						if (!visitor.getSex().equals("1")) {
							ageText.setBackgroundResource(R.drawable.coach_girl_bg);
						}
					}

					// A non-empty visitor list is only stored in visitors, an empty one puts a
					// hint into fkxx, and a null one changes nothing.
					if (rpe.getVisitorPersonalInfoList() != null) {
						if (rpe.getVisitorPersonalInfoList().size() > 0) {
							visitors = rpe.getVisitorPersonalInfoList();
						} else {
							ViewBinder.bindView(findViewById(R.id.fkxx),
									"还没有人拜访你哦,多多拜访他人给自己增加人气吧!");
						}
					}
					if (rpe.getAlbumList() != null) {
						albums = rpe.getAlbumList();
						// Thumbnails come from the end of the list: with three albums image1 shows
						// albums[2] and image2 shows albums[1], and with one album neither row is
						// made visible.
						if (albums.size() > 1) {
							albumRow1.setVisibility(View.VISIBLE);
							ViewBinder.bindView(findViewById(R.id.image1),
									albums.get(albums.size() - 1)
											.getSmallpicPath());
						}
						if (albums.size() > 2) {
							albumRow2.setVisibility(View.VISIBLE);
							ViewBinder.bindView(findViewById(R.id.image2),
									albums.get(albums.size() - 2)
											.getSmallpicPath());
						}
					}
					if (rpe.getPersonalDynamicList() != null) {
						dynamics = rpe.getPersonalDynamicList();
						// The last dynamic in the list fills the picture, date, content and
						// position views, and the empty hint is hidden.
						if (dynamics.size() > 0) {

							dynamicEmptyText.setVisibility(View.GONE);
							dynamicView.setVisibility(View.VISIBLE);
							ViewBinder.bindView(findViewById(R.id.image5),
									dynamics.get(dynamics.size() - 1)
											.getOthersmallpicPath());
							ViewBinder.bindView(findViewById(R.id.dtDate),
									dynamics.get(dynamics.size() - 1)
											.getCreateDate());
							ViewBinder.bindView(findViewById(R.id.dtContent),
									dynamics.get(dynamics.size() - 1)
											.getContent());
							ViewBinder.bindView(findViewById(R.id.dtAddress),
									dynamics.get(dynamics.size() - 1)
											.getPosition());
						}
					}

				}
				break;
			}
		} else {
			ToastHelper.getInstance(this).show("数据查询失败");
		}
	}
}

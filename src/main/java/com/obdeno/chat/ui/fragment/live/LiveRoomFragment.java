/*
 * Hosts a live room for a group id, either publishing or watching. setLiveId looks up an existing
 * LiveSession through LiveSRV. initView then builds a LiveBroadcast aimed at every target from
 * HDCache when there is no session, or a VtcPlayer on the session's stream or status when there is
 * one. setLiveId and setHandler must run before onCreateView, because initView reads liveSession
 * and posts through handler. Overlay menus are shown on taps, and the play button starts, pauses
 * and resumes whichever object exists. onDestroyView stops and detaches both.
 */
package com.obdeno.chat.ui.fragment.live;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obdeno.chat.service.LiveSRV;
import com.obdeno.chat.utils.HDCache;
import com.obdeno.chat.utils.LiveUtil;
import com.obdeno.mdschool.R;
import com.obdeno.mdschool.view.CustomToast;
import com.gardavik.api.ApiClient;
import com.gardavik.api.LiveBroadcast;
import com.gardavik.api.LiveSession;
import com.gardavik.api.VtcPlayer;

import java.util.Vector;

/*
 * 直播
 **/
public class LiveRoomFragment extends Fragment implements View.OnClickListener {
	private final String TAG = LiveRoomFragment.class.getSimpleName();
	private String gid;
	private Handler handler;
	private ApiClient apiClient;
	private FrameLayout surfaceViewLayout;
	private RelativeLayout munetop;
	private RelativeLayout munebottom;
	private View rootView;
	private LiveBroadcast live;
	private VtcPlayer player;
	private LinearLayout cameraLY;
	private LinearLayout soundLY;
	private Button btn;
	/**
	 * Toggled only by the play button; pause() and resume() do not update it.
	 */
	private boolean paused;
	/**
	 * Read once from the broadcast and used only in the startLive log line.
	 */
	private boolean hires;

	/**
	 * Letterboxes the surface to the video's aspect ratio, retrying every 1000 ms until the size
	 * is known. For example, 640x480 video gives 1.333; with a 720 px high layout that is 960 px
	 * wide, so a 1280 px wide layout gets 160 px padding on each side.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			// When there is no broadcast, the runnable ends without rescheduling.
			if (live != null) {

				if (live.getVideoSize() != null) {
					System.out.println("liveRoomFragment:"
							+ live.getVideoSize().height + "|"
							+ live.getVideoSize().width + "||"
							+ surfaceViewLayout.getLayoutParams().height + "|"
							+ surfaceViewLayout.getLayoutParams().width
							+ "|||" + surfaceViewLayout.getHeight());
					double bili = live.getVideoSize().width * 1.0
							/ live.getVideoSize().height;
					int liveW = (int) (surfaceViewLayout.getHeight() * bili);
					int magin = (surfaceViewLayout.getWidth() - liveW) / 2;
					surfaceViewLayout.setPadding(magin, 0, magin, 0);
				} else {
					handler.postDelayed(runnable, 1000);
				}

			}

		}
	};

	private LiveSession liveSession;

	public void setLiveId(String gid) {
		this.gid = gid;
		// A null gid leaves liveSession unset, so initView takes the broadcasting branch.
		if (gid != null) {
			this.apiClient = HDCache.getInstance(getActivity());
			this.liveSession = LiveSRV.getInstance().getLiveByGroupId(gid);

		}
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.hd_liveroom_rl, container, false);
		apiClient = HDCache.getInstance(getActivity());
		initView();
		return rootView;
	}

	private void initView() {
		surfaceViewLayout = (FrameLayout) rootView
				.findViewById(R.id.liveroom_surface_camera);
		surfaceViewLayout.setOnClickListener(this);
		surfaceViewLayout.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
		surfaceViewLayout.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
		

		if (liveSession == null) {
			Vector<String> targets = HDCache.getAllTarget();
			// Without targets the activity is finished and initView returns before any menu views
			// are looked up.
			if (targets == null) {
				getActivity().finish();
				return;
			}
			for (String str : targets) {
				Log.d(TAG, "initView:" + str);
			}
			live = new LiveBroadcast(getActivity(), apiClient, handler, 0,
					targets);
			// The gid is stored in LiveUtil just before its toStr() supplies the broadcast title.
			LiveUtil.setGid(gid);
			live.setKeepLocalCopy(false);
			live.setTitle(LiveUtil.toStr());
			hires = live.isHiRes();
		} else {

			// The stream is preferred, and the session status is the fallback source for the
			// player.
			if (liveSession.getStream() != null) {
				player = new VtcPlayer(getActivity(),
						liveSession.getStream(), R.layout.obdeno_buffering);
			} else {
				player = new VtcPlayer(getActivity(),
						liveSession.getStatus(), R.layout.obdeno_buffering);
			}
			player.attach(surfaceViewLayout);

			setFullScreen();
		}
		munetop = (RelativeLayout) rootView.findViewById(R.id.liveroom_menutop);
		munebottom = (RelativeLayout) rootView
				.findViewById(R.id.liveroom_menubottom);
		cameraLY = (LinearLayout) rootView.findViewById(R.id.liveroom_camera);
		cameraLY.setOnClickListener(this);
		soundLY = (LinearLayout) rootView.findViewById(R.id.liveroom_sound);
		soundLY.setOnClickListener(this);
		LinearLayout minLY = (LinearLayout) rootView
				.findViewById(R.id.liveroom_min);
		minLY.setOnClickListener(this);
		LinearLayout maxLY = (LinearLayout) rootView
				.findViewById(R.id.liveroom_max);
		maxLY.setOnClickListener(this);
		btn = (Button) rootView.findViewById(R.id.liveroom_play);
		btn.setOnClickListener(this);
		showMenu();
	}

	/** 显示菜单 */
	private void showMenu() {
		munetop.setVisibility(View.VISIBLE);
		munebottom.setVisibility(View.VISIBLE);
		btn.setVisibility(View.VISIBLE);

		// what 37 is posted after 2000 ms each time the menu is shown, so repeated taps queue
		// several of these messages.
		handler.sendEmptyMessageDelayed(37, 2000);
	}

	public void hide() {
		munetop.setVisibility(View.GONE);
		munebottom.setVisibility(View.GONE);
		btn.setVisibility(View.GONE);

	}

	private boolean isFrist = true;

	/**
	 * The parameter shadows the field. Passing true also schedules the aspect-fit runnable and
	 * attaches the broadcast to the surface before starting it.
	 */
	public void startLive(boolean isFrist) {
		if (live != null) {
			if (isFrist) {
				handler.postDelayed(runnable, 1000);
				live.attach(surfaceViewLayout);
			}
			Log.d(TAG, "startLive:hires="+(hires?"标清":"流畅"));
			live.start();
		}
	}

	public void setFullScreen() {
		// Delayed 1000 ms so the surface layout has been measured and reports a nonzero width and
		// height.
		handler.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (player != null) {
					player.setViewSize(surfaceViewLayout.getWidth(),
							surfaceViewLayout.getHeight());
				}
				Log.d(TAG,
						"setFullScreen:w:" + surfaceViewLayout.getWidth()
								+ "h:" + surfaceViewLayout.getHeight());
			}
		}, 1000);

	}

	public void pause() {
		
		if (live != null) {
			live.pause();		
			Log.d(TAG,"live:pause");
		}
		if (player != null) {
			player.onPause();
			Log.d(TAG,"player:pause");
		}
	}

	public void resume() {
		if (live != null) {
			live.resume();
			Log.d(TAG, "live:resume");
		}
		if (player != null) {
			player.onResume();
			Log.d(TAG,"player:resume");
		}
	}

	public void stop() {
		
		
	}
	
	
	@Override
	public void onDestroyView() {
		if (live != null) {
			// Stopped before detaching; the MP4 path is only printed.
			live.stop();
			live.detach();
			String mp4 = live.getMp4();
			System.out.println("live=="+mp4);
		}
		if (player != null) {
			System.out.println("live===player.detach()");
			player.detach();
		}
		super.onDestroyView();
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.liveroom_sound) {
			// Muting only flips the selected state and shows a toast; no audio call is made here.
			soundLY.setSelected(!soundLY.isSelected());
			if (soundLY.isSelected()) {
				CustomToast.getInstance(getActivity()).showToast("已静音");
			} else {
				CustomToast.getInstance(getActivity()).showToast("取消静音");
			}

		} else if (id == R.id.liveroom_surface_camera) {
			showMenu();
		} else if (id == R.id.liveroom_camera) {
			cameraLY.setSelected(!cameraLY.isSelected());
			if (live != null) {
				live.switchCamera();
			}

		} else if (id == R.id.liveroom_muneRL) {
			System.out.println("点击");
			showMenu();

		} else if (id == R.id.liveroom_play) {
			// When broadcasting, the first press starts the broadcast and marks the button
			// selected, and later presses toggle between pause and resume.
			if (live != null) {
				if (!btn.isSelected()) {
					startLive(isFrist);
					btn.setSelected(true);
				} else {
					Log.d(TAG, "onClick:"+paused);
					if (paused) {
						live.resume();
						paused = false;
					} else {
						live.pause();
						paused = true;
					}

				}
			} else {
				// When viewing, the button's selected state is set to the old paused value before
				// toggling, so after the click selected means playing.
				btn.setSelected(paused);
				if (paused) {
					player.onResume();
					paused = false;
				} else {
					player.onPause();
					paused = true;
				}
			}

		} else if (id == R.id.liveroom_max) {
			// The max and min buttons post what 207 and 208 to the host handler.
			handler.sendEmptyMessage(207);
		} else if (id == R.id.liveroom_min) {
			handler.sendEmptyMessage(208);
		}
	}
}

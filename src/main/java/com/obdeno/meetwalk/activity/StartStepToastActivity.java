/*
 * Shows one prompt panel chosen by the integer "type" extra, and moves the prompt through a small
 * state machine driven by the ok and no buttons. onCreate hides all five panels and then shows
 * panel 1, 2 or 5. Types 2 and 5 also set the button labels and start a progress countdown.
 * onClick changes type in place: from 2, ok moves to 3 and shows panel 3; from 3, no moves to 4
 * and shows panel 4. Other taps start StartStepActivity or finish this screen.
 */
package com.obdeno.meetwalk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.activity.base.BaseActivity;
import com.obdeno.mdschool.util.ViewBinder;
import com.obdeno.mdschool.view.RoundImageView;

public class StartStepToastActivity extends BaseActivity implements View.OnClickListener {
	private View okView;
	private View noView;
	private int type;
	private TextView okText;
	private TextView noText;
	private View panel1;
    private View panel2;
	private View panel3;
	private View panel4;
    private View panel5;
    private GridView gridView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start_step_toast);
		
		okView = findViewById(R.id.ok);
		okView.setOnClickListener(this);
		
		noView = findViewById(R.id.no);
		noView.setOnClickListener(this);
		
		okText = (TextView) findViewById(R.id.okTV);
		noText = (TextView) findViewById(R.id.noTV);
		
		progressBar = (ProgressBar) findViewById(R.id.progress_horizontal_color);
		
		// The default is -1 when the extra is missing. Any value other than 1, 2 or 5, including 3
		// and 4, leaves every panel hidden.
		type = getIntent().getIntExtra("type", -1);
		
		panel1 = findViewById(R.id.view1);
		panel2 = findViewById(R.id.view2);
        panel3 = findViewById(R.id.view3);
		panel4 = findViewById(R.id.view4);
        panel5 = findViewById(R.id.view5);
		
		panel1.setVisibility(View.GONE);
		panel2.setVisibility(View.GONE);
		panel3.setVisibility(View.GONE);
		panel4.setVisibility(View.GONE);
        panel5.setVisibility(View.GONE);
		switch (type) {
		case 1: {
			panel1.setVisibility(View.VISIBLE);
			break;
		}
        case 5: {
            panel5.setVisibility(View.VISIBLE);
            gridView = (GridView) findViewById(R.id.gridView);
            gridView.setAdapter(new HeadGridAdapter());
            okText.setText("确认");
            noText.setText("取消");
            startCountdown();
            break;
        }
		case 2: {
			panel2.setVisibility(View.VISIBLE);
			okText.setText("赴约");
			noText.setText("忽略");
			startCountdown();
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Field initialisers run at construction, before onCreate, so the null here cannot overwrite
	 * the progressBar assigned in onCreate.
	 */
	ProgressBar progressBar = null;
	int progress = 0;
	
	/**
	 * Resets progress to 0, sets the bar to range 0–100 with 60 shown and determinate mode, then
	 * starts a ProgressThread that holds this activity. Each call starts a new thread.
	 */
	private void startCountdown() {
		progress = 0;
		progressBar = (ProgressBar) findViewById(R.id.progress_horizontal_color);
		progressBar.setMax(100);
        progressBar.setProgress(60);
		progressBar.setIndeterminate(false);
		new ProgressThread(this).start();
	}
	
	/**
	 * The handler is created with the activity at construction, so it exists before startCountdown
	 * can start a ProgressThread.
	 */
	Handler handler = new StartStepToastHandler(this);

    /**
     * A grid of ten identical head cells, each bound to the same drawable. It uses the same holder
     * and recycling pattern as the ranking list, but inflates with a null parent.
     */
    class HeadGridAdapter extends BaseAdapter{

        class HeadGridViewHolder{
            RoundImageView headView;
            ImageView yesView;
        }

        private LayoutInflater inflater;

        public HeadGridAdapter(){
            inflater = LayoutInflater.from(StartStepToastActivity.this);
        }

        @Override
        public int getCount() {
            return 10;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            HeadGridViewHolder holder = null;

            if(convertView == null){
                holder = new HeadGridViewHolder();
                convertView = inflater.inflate(R.layout.activity_new_step_share_gridview_item,null);
                holder.headView = (RoundImageView) convertView.findViewById(R.id.head);
                holder.yesView = (ImageView) convertView.findViewById(R.id.yes);
                convertView.setTag(holder);
            }else{
                holder = (HeadGridViewHolder) convertView.getTag();
            }

            ViewBinder.bindView(holder.headView, R.drawable.head_man29);
            ImageView yesView = holder.yesView;
            // A new listener is attached on each bind, so it refers to this cell's current yesView
            // after the cell is recycled.
            holder.headView.setOnClickListener(new ToggleVisibilityClickListener(this,yesView));

            return convertView;
        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// ok action per type: 1 and 3 open StartStepActivity and close this screen; 4 and 5 just
		// close; 2 switches to the panel 3 step. Trace from type 2: ok sets type 3, then no sets
		// type 4, then ok finishes.
		case R.id.ok: {
			switch (type) {
            case 5: {
                finish();
                break;
            }
			case 4: {
				finish();
				break;
			}
			case 1: {
				startActivity(new Intent(this, StartStepActivity.class));
				finish();
				break;
			}
			case 2: {
			    type = 3;
			    panel2.setVisibility(View.GONE);
                panel3.setVisibility(View.VISIBLE);
				okText.setText("马上开跑");
				noText.setText("稍后再说");
				break;
			}
			case 3: {
				startActivity(new Intent(this, StartStepActivity.class));
			    finish();
				break;
			}
			default:
				break;
			}
			break;
		}
		case R.id.no: {
			// Only type 3 turns no into a state change, to panel 4. Every other type, including
			// -1, closes the screen.
			switch (type) {
			case 3: {
				type = 4;
				panel3.setVisibility(View.GONE);
				panel4.setVisibility(View.VISIBLE);
				okText.setText("知道的啦");
				noText.setText("以后不再提醒");
				break;
			}
			default: {
				finish();
				break;
			}
			}
			break;
		}
		default:
			break;
		}
	}
}

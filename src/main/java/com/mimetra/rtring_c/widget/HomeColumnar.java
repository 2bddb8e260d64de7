/*
 * Draws an animated column chart of totals, with short labels cut from the date strings beneath
 * the columns. init keeps only the indices whose walk value is nonzero, sizes the view width to
 * fit those columns, builds the paints and registers a one-time pre-draw listener that starts the
 * animation thread. That thread raises the shared percent field from 0 to 1 and requests redraws.
 * onDraw scales each kept total against the largest total and multiplies by percent, so the bars
 * grow up from a common bottom line. positions and baseUnit, set once in init, are shared by
 * onDraw and drawDate.
 */
package com.mimetra.rtring_c.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obdeno.mdschool.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("DrawAllocation")
public class HomeColumnar extends View {
	private Paint paint_date;           //绘制日期的画笔
	private Paint paint_run_column;
	private Paint paint_walk_column;
	private Paint paint_bg_cicle;
	private Paint paint_rectf_gray;
	/**
	 * The four lists are read by the same index, and positions holds indices into them, so each
	 * list must be at least as long as walkLists.
	 */
	private List<Float> runLists;
	private List<Float> totalLists;
	private List<Float> walkLists;
	private List<String> dates;
	/**
	 * sex "1" picks index 0 of the colour arrays and any other value picks index 1; dataType
	 * selects the label slice in drawDate. Both must be non-null, since equals is called on them.
	 */
	private String sex;
	private String dataType;
	
    private int fineLineColor = 0x5FAAAAAA;
	
	/**
	 * 基本尺寸的东单位
	 */
	private float baseUnit;
	
	/**
	 * 每个item单位的距离
	 */
	private float interval_left_right;
	
	/**
	 * 男女的颜色
	 */
	private int [] painRuncolor ={0XFF9ED8F6,0XFFEEB7BE}; 
	private int [] painWalkColor ={0XFF00A0E9,0XFFE4007F};
	
	
	/*
	 * 过滤条件
	 */
	private List<Integer> positions=new ArrayList<>();

	public HomeColumnar(Context context, List<Float> totalLists, List<Float> walkLists,List<Float> runLists,List<String> dates,String sex,String dataType) {
		super(context);
		this.runLists = runLists;
		this.totalLists = totalLists;
		this.walkLists =walkLists;
		this.dates=dates;
		this.sex=sex;
		this.dataType=dataType;
		init();
	}
	
	/**
	  * 初始化
	  */
	public void init() {
		// On a null or empty walk list the paints stay null and no layout is set; onDraw checks
		// the same condition, so those null paints are never used.
		if (walkLists==null||walkLists.size()==0) {
			return;
		}
		baseUnit = getResources().getDimension(R.dimen.historyscore_tb);
		interval_left_right= 2.7f*baseUnit;  //每个item的距离
		// Only indices whose walk value is nonzero become columns, while the totals at those
		// indices set the bar heights.
		for (int i = 0; i < walkLists.size(); i++) {
			if (walkLists.get(i)!=0) {          //如果为零就过滤掉这个值
			     positions.add(i);	
			}
		}
		
		paint_date=new Paint();
		paint_date.setStrokeWidth(0.1f*baseUnit);
		paint_date.setTextSize(1.0f*baseUnit);
		paint_date.setColor(fineLineColor);
		paint_date.setTextAlign(Align.CENTER);
		
		
		paint_bg_cicle = new Paint();
		paint_bg_cicle.setStrokeWidth(0.1f*baseUnit);
		paint_bg_cicle.setColor(0X2FAAAAAA);
		paint_bg_cicle.setStyle(Style.FILL);
		paint_bg_cicle.setAntiAlias(true);
		
		paint_rectf_gray = new Paint();
		paint_rectf_gray.setStrokeWidth(0.1f*baseUnit);
		paint_rectf_gray.setColor(fineLineColor);
		paint_rectf_gray.setStyle(Style.FILL);
		paint_rectf_gray.setAntiAlias(true);
		
		paint_walk_column = new Paint();
		paint_walk_column.setStrokeWidth(0.1f*baseUnit);
		if (sex.equals("1")) {
			paint_walk_column.setColor(painWalkColor[0]);
		}else {
			paint_walk_column.setColor(painWalkColor[1]);
		}
		paint_walk_column.setStyle(Style.FILL);
		paint_walk_column.setAntiAlias(true);
		
		paint_run_column = new Paint();
		paint_run_column.setStrokeWidth(0.1f*baseUnit);
		if (sex.equals("1")) {
			paint_run_column.setColor(painRuncolor[0]);
		}else {
			paint_run_column.setColor(painRuncolor[1]);
		}
		paint_run_column.setStyle(Style.FILL);
		paint_run_column.setAntiAlias(true);
		
		
		// Width holds at least seven slots. With baseUnit 10 px the interval is 27, so five
		// positions give 7*27+12 = 201 px and ten give 10*27+12 = 282 px.
		if (positions.size()<8) {
			setLayoutParams(new ViewGroup.LayoutParams((int)(7*interval_left_right+1.2f*baseUnit),ViewGroup.LayoutParams.MATCH_PARENT));
		}else {
			setLayoutParams(new ViewGroup.LayoutParams((int)(positions.size()*interval_left_right+1.2f*baseUnit),ViewGroup.LayoutParams.MATCH_PARENT));
		}
		
		
		
		ViewTreeObserver vto2 = getViewTreeObserver();
		vto2.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
		        @Override
		        public boolean onPreDraw() {
		             //start drawing anim
		        	new thread();
		        	getViewTreeObserver().removeOnPreDrawListener(this);
		           // Returning false cancels this first frame; removing the listener before that
		           // keeps the animation thread from starting again on later frames.
		           return false;
		        }
		    });
	}
	
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		if (walkLists==null||walkLists.size()==0) {
			return;
		}
		drawDate(canvas);
		float max = getHeight() - 2 * baseUnit;
		float min = 0.0f;
		// Pixels per unit of total, so the largest total spans the full drawable height. With
		// height 300 and baseUnit 10, max is 280; a largest total of 1000 gives 0.28, and a total
		// of 500 at percent 0.5 puts the bar top at 280 - 500*0.28*0.5 = 210.
		float interval2_walk = (max - min) / Collections.max(totalLists);
		for (int i = 0; i < positions.size(); i++) {
			// Grey tracks of fixed height 11.3 baseUnit sit on the same bottom line as the bars, 2
			// baseUnit above the view's bottom. Column i starts at 1.2 baseUnit + i*2.7 baseUnit
			// and is 1.3 baseUnit wide.
			RectF rectF_bg=new RectF(1.2f*baseUnit+i*interval_left_right,getHeight()-13.3f*baseUnit,2.5f*baseUnit+i*interval_left_right,getHeight()- 2 * baseUnit);
			canvas.drawRoundRect(rectF_bg, 0.1f*baseUnit, 0.1f*baseUnit, paint_bg_cicle);
		}
		
		for (int i = 0; i < positions.size(); i++) {
		
			float walkHeight =  getHeight()- 2 * baseUnit- totalLists.get(positions.get(i)) * interval2_walk*percent;
			
			RectF rectF=new RectF(1.2f*baseUnit+i*interval_left_right, walkHeight,2.5f*baseUnit+i*interval_left_right,getHeight()- 2 * baseUnit);
			
			canvas.drawRoundRect(rectF, 0.1f*baseUnit, 0.1f*baseUnit, paint_walk_column);
		}
	}
	
	/**
	 * 绘制下面灰色的数值
	 */
	public void drawDate(Canvas canvas) {
		if (positions.isEmpty()) {
			return;
		}
		// Labels are drawn centred (Align.CENTER) near each column. dataType "1" shows characters
		// 11-15 of the date string, "2" and "3" show characters 8-9, "4" shows characters 5-6, and
		// any other value draws no labels. Each string must be long enough for its slice, or
		// substring throws.
		if (dataType.equals("1")) {
			
			canvas.drawText(dates.get(positions.get(0)).substring(11, 16),1.7f*baseUnit ,getHeight()-0.9f*baseUnit, paint_date);
			for (int i = 1; i < positions.size(); i++) {
				canvas.drawText(dates.get(positions.get(i)).substring(11, 16), 1.7f*baseUnit+i*interval_left_right, getHeight()-0.9f*baseUnit, paint_date);
			}
		}else if (dataType.equals("2")) {
			
			paint_date.setStrokeWidth(2.8f*baseUnit);
			canvas.drawText(dates.get(positions.get(0)).substring(8, 10),1.8f*baseUnit+0*baseUnit ,getHeight()-0.9f*baseUnit, paint_date);
			for (int i = 1; i < positions.size(); i++) {
				paint_date.setStrokeWidth(2.8f*baseUnit);
				canvas.drawText(dates.get(positions.get(i)).substring(8, 10), 1.8f*baseUnit+i*interval_left_right, getHeight()-0.9f*baseUnit, paint_date);
			}
		}else if (dataType.equals("3")) {
			paint_date.setStrokeWidth(2.8f*baseUnit);
			canvas.drawText(dates.get(positions.get(0)).substring(8, 10),1.8f*baseUnit+0*baseUnit ,getHeight()-0.9f*baseUnit, paint_date);
			for (int i = 1; i < positions.size(); i++) {
				paint_date.setStrokeWidth(2.8f*baseUnit);
				canvas.drawText(dates.get(positions.get(i)).substring(8, 10), 1.8f*baseUnit+i*interval_left_right, getHeight()-0.9f*baseUnit, paint_date);
			} 
		}else if (dataType.equals("4")) {
			paint_date.setStrokeWidth(2.8f*baseUnit);
			canvas.drawText(dates.get(positions.get(0)).substring(5, 7),1.8f*baseUnit+0*baseUnit ,getHeight()-0.9f*baseUnit, paint_date);
			for (int i = 1; i < positions.size(); i++) {
				paint_date.setStrokeWidth(2.8f*baseUnit);
				canvas.drawText(dates.get(positions.get(i)).substring(5, 7), 1.8f*baseUnit+i*interval_left_right, getHeight()-0.9f*baseUnit, paint_date);
			}
		}
	}
	
	private float percent=0f;
	/**
	 * Runs the grow-in animation on its own thread, started from the constructor. It waits 200 ms,
	 * then in 20 steps of 30 ms raises percent and calls postInvalidate, which queues onDraw on
	 * the UI thread. It ends after the twentieth step, about 800 ms in all.
	 */
	class thread  implements Runnable{
		private int state; 
		private int count=0;
		private Thread thread;
		public thread() {
			this.thread=new Thread(this);
			this.thread.start();
		}
		@Override
		public void run() {
			while (true) {
				switch (state) {
				  case 0:
					try {
						Thread.sleep(200);
						// If the sleep is interrupted, state stays 0 and the 200 ms wait restarts
						// on the next pass.
						state=1;
					} catch (InterruptedException e) {
					}
					break;
				  case 1:
					if (count < 20) {
						try {
							Thread.sleep(30);
							count++;
							// count runs from 1 to 20, so percent goes from 0.05 up to 1.0.
							percent=count/20f;
							postInvalidate();
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
					break;
				  }
				if (count>=20) {
					break;	
			  }
			}
		}
	}
}

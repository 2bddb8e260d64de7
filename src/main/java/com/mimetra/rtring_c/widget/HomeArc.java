/*
 * Draws a circular step-progress gauge: a grey track arc open at the bottom, a coloured progress
 * arc whose sweep is animated, a marker bitmap that follows the arc's end, and centred texts for
 * goal, current steps and calories. The constructor stores the data and builds every Paint and
 * rectangle once, each sized as a multiple of a dimension resource, with colours and bitmaps
 * picked by whether sex equals "1". updateData turns the change in rounded percentage into score
 * and, on the next pre-draw, starts an inner worker. That worker moves arc_y by 2.76 degrees per
 * percent and calls postInvalidate so onDraw repaints on the UI thread.
 */
package com.mimetra.rtring_c.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.obdeno.mdschool.R;

/**
 * The only constructor takes the data directly, and init gives the view its own square layout
 * params of 19.5 scaleUnit per side.
 */
@SuppressLint("DrawAllocation")
public class HomeArc extends View {
	private Paint pain_circle;
	private Paint paint_circle1s;
	private Paint paint_calories;
	private Paint paint_calories_lable;

	private Paint paint_circle2s;
	private Paint paint_circle2s_white;
	private Paint paint_circle2s_dark;

	private Paint paint_Current_step;
	private Paint paint_Text_step;
	private Paint paint_text;
	private Paint paint_bg;

	private Paint paint_step_target;
	private Paint paint_step_target_current;

	/**
	 * Each colour pair is indexed by sex: entry 0 when sex equals "1", entry 1 otherwise.
	 */
	private int[] paint_circle1s_colors = { 0xFF00A0E7, 0xFFF3B1CD };
	private int[] paint_circle2s_colors = { 0xFF00A0E7, 0xFFF3B1CD };
	private int[] pain_step_colors = { 0xFF00A0EB, 0xFFF3B1CD };
	private int[] pain_steptext_colors = { 0xFF036FB7, 0xFFE75396 };

	private int textColorPercent = 0x999900FF;
	/**
	 * Base length read from a dimension resource; every size, text size and coordinate in this
	 * view is a multiple of it.
	 */
	private float scaleUnit;

	/**
	 * These are four nearly equal squares spanning about 2.4 to 17.1 scaleUnit; onDraw strokes the
	 * progress arc in rectf and the grey track in rectf3.
	 */
	private RectF rectf;
	private RectF rectf1;
	private RectF rectf2;
	private RectF rectf3;
	/**
	 * Sweep of the progress arc in degrees, starting at 0 and held at 276.5 once it reaches or
	 * passes that value.
	 */
	private float arc_y = 0.0f;
	/**
	 * Unclamped running sweep, so a decrease first has to come back below 276.5 before the visible
	 * arc shrinks.
	 */
	private float arc_y_raw = 0.0f;
	private int goalStep = 12000;
	private int dayStep = 0;
	private String calories;
	private String sex;
	/**
	 * Rounded percentage of goal reached after the constructor, the change in that percentage
	 * after updateData; read as the target of each new animation worker.
	 */
	private int score;
	/**
	 * Moves by one for each animation step, in step with the worker's count.
	 */
	private int score_text;

	/**
	 * goalStep must be non-zero or the divisions throw ArithmeticException, and sex must be
	 * non-null because init calls sex.equals.
	 */
	public HomeArc(Context context, int goalStep, int dayStep, String calories,
			String sex) {
		super(context);
		// Rounds half up using the tenths digit: 6050 of 12000 gives 504 here, digit 4, score 50;
		// 6060 gives 505, digit 5, score 51. dayStep * 1000 overflows int above about 2,147,483
		// steps.
		if (dayStep * 1000 / goalStep % 10 >= 5) {
			score = dayStep * 100 / goalStep + 1;// 根据目标步数计算围绕仪表盘一周后的快慢
		} else {

			score = dayStep * 100 / goalStep;// 根据目标步数计算围绕仪表盘一周后的快慢
		}

		this.goalStep = goalStep;
		this.dayStep = dayStep;
		this.calories = calories;
		this.sex = sex;
		init();
	}

	public void init() {

		// Must run before any Paint or rectangle is sized, since all of them scale from this
		// value.
		scaleUnit = this.getResources().getDimension(R.dimen.historyscore_tb);
		pain_circle = new Paint();
		pain_circle.setAntiAlias(true);
		pain_circle.setColor(0xFF009999);
		pain_circle.setStrokeWidth(2.4f * scaleUnit);
		pain_circle.setAntiAlias(true);
		pain_circle.setStyle(Paint.Style.FILL_AND_STROKE);

		paint_bg = new Paint();
		paint_bg.setAntiAlias(true);
		paint_bg.setColor(0xFF336600);
		paint_bg.setStrokeWidth(2f * scaleUnit);
		paint_bg.setAntiAlias(true);
		paint_bg.setStyle(Paint.Style.STROKE);

		paint_bg.setStrokeCap(Paint.Cap.ROUND);

		paint_circle1s = new Paint();
		paint_circle1s.setAntiAlias(true);
		paint_circle1s.setTextSize(6f * scaleUnit);
		paint_circle1s.setStrokeWidth(1.8f * scaleUnit);
		paint_circle1s.setTextAlign(Paint.Align.CENTER);
		paint_circle1s.setAntiAlias(true);
		if (sex.equals("1")) {
			paint_circle1s.setColor(paint_circle1s_colors[0]);
		} else {
			paint_circle1s.setColor(paint_circle1s_colors[1]);
		}
		paint_circle1s.setStyle(Paint.Style.STROKE);

		paint_circle1s.setStrokeCap(Paint.Cap.ROUND);

		paint_circle2s = new Paint();
		paint_circle2s.setAntiAlias(true);
		paint_circle2s.setTextSize(5.9f * scaleUnit);
		paint_circle2s.setStrokeWidth(1.5f * scaleUnit);
		paint_circle2s.setTextAlign(Paint.Align.CENTER);
		paint_circle2s.setAntiAlias(true);
		if (sex.equals("1")) {
			paint_circle2s.setColor(paint_circle2s_colors[0]);
		} else {
			paint_circle2s.setColor(paint_circle2s_colors[1]);
		}
		paint_circle2s.setStyle(Paint.Style.STROKE);

		paint_circle2s.setStrokeCap(Paint.Cap.ROUND);

		paint_circle2s_white = new Paint();
		paint_circle2s_white.setAntiAlias(true);
		paint_circle2s_white.setTextSize(5.9f * scaleUnit);
		paint_circle2s_white.setStrokeWidth(2f * scaleUnit);
		paint_circle2s_white.setTextAlign(Paint.Align.CENTER);
		paint_circle2s_white.setAntiAlias(true);

		paint_circle2s_white.setColor(0xFFEEEEEE);
		paint_circle2s_white.setStyle(Paint.Style.STROKE);

		paint_circle2s_white.setStrokeCap(Paint.Cap.ROUND);

		paint_circle2s_dark = new Paint();
		paint_circle2s_dark.setAntiAlias(true);
		paint_circle2s_dark.setTextSize(5.9f * scaleUnit);
		paint_circle2s_dark.setStrokeWidth(1.9f * scaleUnit);
		paint_circle2s_dark.setTextAlign(Paint.Align.CENTER);
		paint_circle2s_dark.setAntiAlias(true);

		paint_circle2s_dark.setColor(0xFFD1D1D1);
		paint_circle2s_dark.setStyle(Paint.Style.STROKE);

		paint_circle2s_dark.setStrokeCap(Paint.Cap.ROUND);

		paint_calories_lable = new Paint();
		paint_calories_lable.setAntiAlias(true);
		paint_calories_lable.setColor(Color.WHITE);
		paint_calories_lable.setTextSize(1.3f * scaleUnit);
		paint_calories_lable.setTextAlign(Paint.Align.CENTER);
		paint_calories_lable.setStyle(Paint.Style.FILL);

		paint_calories = new Paint();
		paint_calories.setAntiAlias(true);
		paint_calories.setColor(Color.WHITE);
		paint_calories.setTextSize(1.8f * scaleUnit);
		paint_calories.setTextAlign(Paint.Align.CENTER);
		Typeface typeface2 = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint_calories.setTypeface(typeface2);
		paint_calories.setStyle(Paint.Style.FILL);

		paint_text = new Paint();
		paint_text.setAntiAlias(true);
		paint_text.setColor(textColorPercent);
		paint_text.setTextSize(1.5f * scaleUnit);
		paint_text.setStrokeWidth(0.12f * scaleUnit);
		paint_text.setTextAlign(Paint.Align.CENTER);
		paint_text.setStyle(Paint.Style.FILL);

		paint_Current_step = new Paint();
		paint_Current_step.setAntiAlias(true);
		if (sex.equals("1")) {
			paint_Current_step.setColor(pain_step_colors[0]);
		} else {
			paint_Current_step.setColor(pain_step_colors[1]);
		}

		Typeface typeface1 = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint_Current_step.setTypeface(typeface1);

		paint_Current_step.setTextSize(3.2f * scaleUnit);
		paint_Current_step.setStrokeWidth(0.15f * scaleUnit);
		paint_Current_step.setTextAlign(Paint.Align.CENTER);
		paint_Current_step.setStyle(Paint.Style.FILL);

		paint_Text_step = new Paint();
		paint_Text_step.setAntiAlias(true);
		if (sex.equals("1")) {
			paint_Text_step.setColor(pain_steptext_colors[0]);
		} else {
			paint_Text_step.setColor(pain_steptext_colors[1]);
		}

		Typeface typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		paint_Text_step.setTypeface(typeface);

		paint_Text_step.setTextSize(3.2f * scaleUnit);
		paint_Text_step.setStrokeWidth(0.15f * scaleUnit);
		paint_Text_step.setTextAlign(Paint.Align.CENTER);
		paint_Text_step.setStyle(Paint.Style.FILL);

		paint_step_target = new Paint();
		paint_step_target.setAntiAlias(true);
		paint_step_target.setColor(0xFF8F8F8F);
		paint_step_target.setTextSize(1.2f * scaleUnit);
		paint_step_target.setStrokeWidth(0.05f * scaleUnit);
		paint_step_target.setTextAlign(Paint.Align.CENTER);
		paint_step_target.setStyle(Paint.Style.FILL);

		paint_step_target_current = new Paint();
		paint_step_target_current.setAntiAlias(true);

		paint_step_target_current.setColor(0xFF575757);
		paint_step_target_current.setTextSize(1.2f * scaleUnit);
		paint_step_target_current.setStrokeWidth(0.05f * scaleUnit);
		paint_step_target_current.setTextAlign(Paint.Align.CENTER);
		paint_step_target_current.setStyle(Paint.Style.FILL);

		// All arcs share a centre near 9.75 scaleUnit, matching the centre used for the pointer
		// lines in onDraw.
		rectf = new RectF();
		rectf.set(2.4f * scaleUnit, 2.4f * scaleUnit, 17.1f * scaleUnit,
				17.1f * scaleUnit);

		rectf1 = new RectF();
		rectf1.set(2.42f * scaleUnit, 2.42f * scaleUnit, 17.08f * scaleUnit,
				17.08f * scaleUnit);

		rectf2 = new RectF();
		rectf2.set(2.35f * scaleUnit, 2.35f * scaleUnit, 17.15f * scaleUnit,
				17.15f * scaleUnit);

		rectf3 = new RectF();
		rectf3.set(2.38f * scaleUnit, 2.38f * scaleUnit, 17.12f * scaleUnit,
				17.12f * scaleUnit);

		// Width and height are fixed at 19.5 scaleUnit, the same value onDraw uses for the right
		// edge of the pointer line.
		setLayoutParams(new ViewGroup.LayoutParams((int) (19.5f * scaleUnit),
				(int) (19.5f * scaleUnit)));
	}

	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Canvas angles run clockwise from 3 o'clock, so 131.5 plus 276.5 ends at 48 degrees,
		// leaving an 83.5 degree gap around the bottom.
		canvas.drawArc(rectf3, 131.5f, 276.5f, false, paint_circle2s_dark);
		// Starts at 132, half a degree inside the track, and grows clockwise by arc_y.
		canvas.drawArc(rectf, 132, arc_y, false, paint_circle1s);
		// Decoded again on every draw; the man or woman marker follows the same sex rule as the
		// paints.
		Bitmap Bg_bitmap = null;
		if (sex.equals("1")) {
			Bg_bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.achievement_bg_man3);
		} else {
			Bg_bitmap = BitmapFactory.decodeResource(getResources(),
					R.drawable.achievement_bg_woman3);
		}
		// 画船
		if (arc_y < 100) {
			// This places the marker's top-left on a circle at the arc's end angle, because
			// cos(-a) = cos a and -sin(-a) = sin a. At arc_y = 0 the angle is 131.5 degrees, so x
			// is about 8.7 - 4.80 = 3.90 scaleUnit and y about 8.7 + 5.42 = 14.12 scaleUnit.
			canvas.drawBitmap(Bg_bitmap, (float) (8.7f * scaleUnit + 7.24f
					* scaleUnit * Math.cos(Math.toRadians(0 - arc_y - 131.5))),
					(float) (8.7f * scaleUnit - 7.24f * scaleUnit * Math
							.sin(Math.toRadians(0 - arc_y - 131.5))),
					paint_calories);
		} else if (arc_y < 176) {
			// For sweeps from 100 up to 176 the radius grows to 7.3 scaleUnit; beyond that the
			// centre moves to 8.85 scaleUnit.
			canvas.drawBitmap(Bg_bitmap, (float) (8.7f * scaleUnit + 7.3f
					* scaleUnit * Math.cos(Math.toRadians(0 - arc_y - 131.5))),
					(float) (8.7f * scaleUnit - 7.3f * scaleUnit * Math
							.sin(Math.toRadians(0 - arc_y - 131.5))),
					paint_calories);
		} else {
			canvas.drawBitmap(Bg_bitmap, (float) (8.85f * scaleUnit + 7.24f
					* scaleUnit * Math.cos(Math.toRadians(0 - arc_y - 131.5))),
					(float) (8.85f * scaleUnit - 7.24f * scaleUnit * Math
							.sin(Math.toRadians(0 - arc_y - 131.5))),
					paint_calories);
		}

		// 目标
		canvas.drawText("目标", 9.7f * scaleUnit, 5f * scaleUnit, paint_step_target);
		// 目标步数

		canvas.drawText(goalStep + "步", 9.7f * scaleUnit, 6.5f * scaleUnit,
				paint_step_target);
		// 当前追踪步数
		canvas.drawText(dayStep + "", 9.7f * scaleUnit, 10f * scaleUnit,
				paint_Text_step);
		// steps
		canvas.drawText("Steps", 9.7f * scaleUnit, 11.5f * scaleUnit,
				paint_step_target_current);
		// 画心
		canvas.drawBitmap(BitmapFactory.decodeResource(getResources(),
				R.drawable.achievement_calories), 8.7f * scaleUnit,
				12.2f * scaleUnit, paint_calories);
		// 卡路里

		canvas.drawText(calories, 9.7f * scaleUnit, 15.9f * scaleUnit,
				paint_calories);
		canvas.drawText("Calories", 9.7f * scaleUnit, 17.5f * scaleUnit,
				paint_calories_lable);

		// 画船1
		if (arc_y < 100) {
			// The pointer starts on the arc end at radius 8.35 scaleUnit and runs to the left edge
			// 35 pixels higher, then straight up to the top. The offsets 12, 34 and 35 are raw
			// pixels and do not scale.
			canvas.drawLine(
					(float) (9.75f * scaleUnit + 8.35f
							* scaleUnit
							* Math.cos(Math.toRadians(0 - arc_y - 132))),
					(float) (9.75f * scaleUnit - 8.35f
							* scaleUnit
							* Math.sin(Math.toRadians(0 - arc_y - 132))), 12,
					(float) (9.75f * scaleUnit - 8.35f * scaleUnit
							* Math.sin(Math.toRadians(0 - arc_y - 132))) - 35,
					paint_Current_step);// 左边

			canvas.drawLine(
					12,
					(float) (9.75f * scaleUnit - 8.35f * scaleUnit
							* Math.sin(Math.toRadians(0 - arc_y - 132))) - 34,
					12, 0, paint_Current_step);
			// This dot caps the top of the left pointer line.
			canvas.drawCircle(12, 12, 12, paint_Current_step);

		} else if (arc_y > 176) {
			// This mirror of the left pointer uses the right edge at 19.5 scaleUnit minus 12
			// pixels. Sweeps from 100 to 176 inclusive draw no pointer at all.
			canvas.drawLine(
					(float) (9.75f * scaleUnit + 8.35f
							* scaleUnit
							* Math.cos(Math.toRadians(0 - arc_y - 132))),
					(float) (9.75f * scaleUnit - 8.35f
							* scaleUnit
							* Math.sin(Math.toRadians(0 - arc_y - 132))),
					19.5f * scaleUnit - 12,
					(float) (9.75f * scaleUnit - 8.35f * scaleUnit
							* Math.sin(Math.toRadians(0 - arc_y - 132))) - 35,
					paint_Current_step);
			canvas.drawLine(
					19.5f * scaleUnit - 12,
					(float) (9.75f * scaleUnit - 8.35f * scaleUnit
							* Math.sin(Math.toRadians(0 - arc_y - 132))) - 34,
					19.5f * scaleUnit - 12, 12, paint_Current_step);
			canvas.drawCircle(19.5f * scaleUnit - 12, 12, 12, paint_Current_step);
		}

	}

	public int getScore_text() {
		return score_text;
	}

	public void setScore_text(int score_text) {
		this.score_text = score_text;
	}

	public int getScore() {
		return score;
	}

	/**
	 * The score computed here is a difference of rounded percentages, so it can be zero or
	 * negative and makes the next worker step backwards.
	 */
	public void updateData(int goalStep, int dayStep, String calories) {

		// Both inner branches compute the same value: rounded new percent minus rounded old
		// percent, for example 60 minus 50 gives 10 for 7200 after 6000 of 12000.
		if(goalStep-this.goalStep==0){//目标步数没有改变
		       if (dayStep - this.dayStep>0) {//日步数增加
		    	   score = (dayStep * 1000 / goalStep % 10 >= 5? dayStep * 100 / goalStep + 1: dayStep * 100 / goalStep)
					-(this.dayStep * 1000 / goalStep % 10 >= 5? this.dayStep * 100 / goalStep + 1: this.dayStep * 100 / goalStep);
		       }else{//日步数减少
		    	   // A decrease gives a negative score, so the worker shrinks the arc.
		    	   score = (dayStep * 1000 / goalStep % 10 >= 5? dayStep * 100 / goalStep + 1: dayStep * 100 / goalStep)
		   				-(this.dayStep * 1000 / goalStep % 10 >= 5? this.dayStep * 100 / goalStep + 1: this.dayStep * 100 / goalStep);
		       }
		    
		   }else{//目标步数改变
			// 根据目标步数计算围绕仪表盘一周后的快慢
			  score = (dayStep * 1000 / goalStep % 10 >= 5 ? dayStep * 100 / goalStep + 1: dayStep * 100 / goalStep)
						-(this.dayStep * 1000 / this.goalStep % 10 >= 5? this.dayStep * 100 / this.goalStep + 1: this.dayStep * 100 / this.goalStep);
		   }

		// Fields are updated only after score is computed, because the formulas above read the
		// previous dayStep and goalStep.
		this.calories = calories;
		this.goalStep = goalStep;
		this.dayStep = dayStep;

		// Waits for the next pre-draw before animating; each call adds its own listener, and each
		// listener starts its own worker.
		getViewTreeObserver().addOnPreDrawListener(
				new ViewTreeObserver.OnPreDrawListener() {
					// 当布局树种的组件出现的时候回调
					@Override
					public boolean onPreDraw() {
						// Creating the instance starts its thread, so the reference is not used
						// afterward. The worker's target is read now, so it takes score as it
						// stands at pre-draw time.
						@SuppressWarnings("unused")
						thread thread = new thread();
						// Removing itself makes the listener fire once, and returning false
						// cancels this draw pass, since the worker will request redraws.
						getViewTreeObserver().removeOnPreDrawListener(this);
						return false;
					}
				});

	}

	public int getGoalStep() {
		return goalStep;
	}

	public void setGoalStep(int goalStep) {
		this.goalStep = goalStep;
	}

	public int getDayStep() {
		return dayStep;
	}

	public void setDayStep(int dayStep) {
		this.dayStep = dayStep;
	}

	public String getCalories() {
		return calories;
	}

	public void setCalories(String calories) {
		this.calories = calories;
	}

	/**
	 * Each instance starts its own thread in the constructor and stops once count reaches the score
	 * taken at construction. Instances run one after another.
	 */
	class thread implements Runnable {
		/**
		 * Started at once by the constructor.
		 */
		private Thread thread;
		// 0: 启动前等待, 1: 逐步推进圆弧动画
		private int state = 0;
		/**
		 * Counts up for a positive target and down for a negative one, one per step.
		 */
		int count;
		private final int target = score;

		public thread() {
			thread = new Thread(this);
			thread.start();

		}

		@Override
		public void run() {
			// Holding the view's monitor for the whole run is what serialises workers started by
			// successive updates.
			synchronized (HomeArc.this) {
			// This is a do-while, so a target of 0 still runs once, spending only the 200 ms wait.
			// An interrupted sleep repeats that iteration without moving any value.
			do {
				switch (state) {
				case 0:
					try {
						Thread.sleep(200);
						state = 1;
					} catch (InterruptedException e) {
					}
					break;
				case 1:
					try {
						if (target > 0) {
							Thread.sleep(10);
							// With 2.76 per step, 100 percent adds 276 degrees, almost the full
							// 276.5 track.
							if (arc_y >= 276.5f) {
								arc_y = 276.5f;
							} else {
								arc_y = arc_y + 2.76f;
							}
							arc_y_raw = arc_y_raw + 2.76f;
							score_text++;
							count++;
						} else {
							Thread.sleep(10);
							// Decreases the raw sweep first and lets the visible arc follow only
							// once the raw sweep falls below it: with raw 300 and arc 276.5, the
							// arc stays put until raw drops under 276.5.
							arc_y_raw = arc_y_raw - 2.76f;
							arc_y = Math.min(arc_y, arc_y_raw);
							score_text--;
							count--;
						}
						// Asks for onDraw from this background thread; each step is followed by a
						// 10 ms sleep before the next.
						postInvalidate();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					break;
				}

			} while (target > 0 ? count < target : count > target);
			}
		}
	}
}

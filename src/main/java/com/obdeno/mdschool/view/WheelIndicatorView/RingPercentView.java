/*
 * Draws a ring split into weighted items and, while a press is in progress, animates a red
 * progress arc around it; a completed fill triggers performClick. setWheelItems stores the items
 * and precomputes cumulative angles, onSizeChanged fits a square arc rectangle, and onDraw paints
 * an optional disc, the track and, while clickPending is set, the item arcs. A touch down starts
 * an ObjectAnimator on filledPercent, and release freezes the angles and hides the arc.
 * drawItemArc detects 360 degrees and posts a task that clicks the view.
 */
package com.obdeno.mdschool.view.WheelIndicatorView;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

import com.obdeno.mdschool.R;

import java.util.ArrayList;
import java.util.List;

public class RingPercentView extends ImageView {
	private Paint progressPaint;
    private Paint trackPaint;
    private int measuredHeight;
    private int maxSize;
    private RectF arcBounds;
    private Paint itemPaint;
    private int minSize;
    private int measuredWidth;
    private ArrayList<Float> endAngles;
    private ArrayList<Float> startAngles;
    private int offsetY;
    private Activity activity;
    private Paint backgroundPaint;
    ObjectAnimator fillAnimator;
    private int startAngle;
    private int itemsLineWidth;
    private List<WheelIndicatorItem> items;
    private int offsetX;
    /**
     * Lets drawItemArc draw the completed ring once before hiding it.
     */
    private boolean fullFillPending;


	public static final int TRACK_COLOR = Color.argb(0, 229, 239, 247);
	private int filledPercent;
    /**
     * Set by playFillAnimation and cleared by RingPercentCompletionTask; onDraw draws the item
     * arcs only while it is true.
     */
    boolean clickPending;
    /**
     * Set on touch up or cancel and cleared on touch down; while true, RingPercentAnimatorListener
     * stops recomputing angles, so the arcs freeze.
     */
    boolean touchReleased;
    /**
     * Starts at 0, so the stroke widths set in initFromAttributes are 0 until setWheelItems
     * supplies a density.
     */
    private float density;

	public RingPercentView(Context context) {
		super(context);
		startAngle = 90;
		filledPercent = 100;
		itemsLineWidth = 12;
		fullFillPending = false;
		touchReleased = false;
		clickPending = false;
		density = 0;
        initFromAttributes(null);
	}

	public RingPercentView(Context context, AttributeSet attrs) {
		super(context, attrs);				
		startAngle = 90;
		filledPercent = 100;
		itemsLineWidth = 12;
		fullFillPending = false;
		touchReleased = false;
		clickPending = false;
		density = 0;
		initFromAttributes(attrs);
	}
	
	public RingPercentView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		startAngle = 90;
		filledPercent = 100;
		itemsLineWidth = 12;
		fullFillPending = false;
		touchReleased = false;
		clickPending = false;
		density = 0;
		initFromAttributes(attrs);
	}
	
	/**
	 * The context must be an Activity or the cast throws ClassCastException; it is kept for
	 * runOnUiThread in drawItemArc. An empty list makes centerStartAngle throw
	 * IndexOutOfBoundsException, and all-zero weights give 0/0 = NaN angles.
	 */
	public void setWheelItems(List<WheelIndicatorItem> list, Context context, float density) {
		activity = (Activity)context;
		this.density = density;
		progressPaint.setStrokeWidth((float)itemsLineWidth * density);
		if(list == null) {			
			throw new IllegalArgumentException("wheelIndicatorItems cannot be null");
		} else {			
			items = list;
		}
		centerStartAngle();
		computeStartAngles();
		computeEndAngles();
		invalidate();
	}

	// Shifts the start angle back by half of the first item's sweep so that item is centred
	public void centerStartAngle() {
		int i = 0;
		float totalWeight = 0.0F;
		for(i = 0; i < items.size(); ) {
			totalWeight += items.get(i).getWeight();
            i++;
		}

		// Example: weights 1 and 3 at 100 percent give total 4 and firstSweep 0.25 × 360 = 90, so
		// startAngle 90 becomes 45.
		float firstSweep = (((items.get(0).getWeight() / totalWeight) * 360F) * (float)filledPercent) / 100F;
		startAngle = (int)((float)startAngle - firstSweep / 2.0F);
	}

	/**
	 * ObjectAnimator drives this setter by the property name filledPercent. It only clamps to
	 * 0..100 and invalidates; the angles change only when computeStartAngles and computeEndAngles
	 * run again.
	 */
	public void setFilledPercent(int percent) {
		if(percent < 0)	{
			filledPercent = 0;			
		} else if(percent > 100) {
			filledPercent = 100;
		} else {
			filledPercent = percent;
		}

		invalidate();
	}

	public int getFilledPercent() {
		return filledPercent;
	}

	/**
	 * The paints' stroke widths are not touched here; the new width reaches progressPaint in
	 * setWheelItems, and arcBounds only when onSizeChanged runs.
	 */
	public void setItemsLineWidth(int width) {
		if(width <= 0) {
			throw new IllegalArgumentException("itemLineWidth must be greater than 0");
		} else {
			itemsLineWidth = width;
			invalidate();
		}
	}

	@Override
	public void setBackgroundColor(int color) {
        backgroundPaint = new Paint();
        backgroundPaint.setColor(color);
        invalidate();
	}

	private void initFromAttributes(AttributeSet attrs) {
        TypedArray typedArr = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.WheelIndicatorView, 0, 0);
        // Defaults to 6 pixels; a value of 0 or less makes setItemsLineWidth throw.
        int lineWidth = typedArr.getDimensionPixelSize(R.styleable.WheelIndicatorView_itemsLineWidth, 6);
        setItemsLineWidth(lineWidth);
        setFilledPercent(typedArr.getInt(R.styleable.WheelIndicatorView_filledPercent, 100));
        int backgroundColor = typedArr.getColor(R.styleable.WheelIndicatorView_backgroundColor, -1);
        // -1 means the attribute is absent, which leaves backgroundPaint null so onDraw skips the
        // disc.
        if (backgroundColor != -1) {
            setBackgroundColor(backgroundColor);
        }
        items = new ArrayList<WheelIndicatorItem>();
        startAngles = new ArrayList<Float>();
        endAngles = new ArrayList<Float>();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth((float) lineWidth * density);
        progressPaint.setAntiAlias(true);

    // Paint for the full background ring
    trackPaint = new Paint();
    trackPaint.setColor(TRACK_COLOR);
    trackPaint.setStyle(Paint.Style.STROKE);
    trackPaint.setStrokeWidth((float) lineWidth * density);
    trackPaint.setAntiAlias(true);

    itemPaint = new Paint();
    itemPaint.setAntiAlias(true);
    }

    // Accumulated sweep angle up to the end of each item
    final void computeStartAngles() {
        startAngles.clear();
        int i = 0;
        float totalWeight = 0;
        for(i = 0; i < items.size(); ) {
            totalWeight += items.get(i).getWeight();
            i++;
        }

        float sweep = 0;
        float swept = 0;
        int j = 0;
        for( j = 0; j < items.size(); ) {
            sweep = items.get(j).getWeight() / totalWeight;
			float defr = 360F;
            float temp = (float)filledPercent;
            sweep = ((sweep * defr) * temp) / 100F;

            // Example: weights 1 and 3 give 90 then 360 at 100 percent, and 45 then 180 at 50
            // percent; the last entry reaches 360 only at 100.
            startAngles.add( sweep + swept);
            swept = swept + sweep;
            j++;
        }
    }

    // Remaining angle out of 360 after each item's sweep
    final void computeEndAngles() {
        endAngles.clear();
        float totalWeight = 0;
        int i = 0;
        for(i = 0; i < items.size(); ) {
            totalWeight += items.get(i).getWeight();
            i++;
        }

        float remaining = 360F;
        int k = 0;
        for( k = 0; k < items.size(); ) {
            float sweep = items.get(k).getWeight() / totalWeight;
            sweep = (sweep * 360F * (float) filledPercent / 100F);
			// Example: weights 1 and 3 at 100 percent give 270 then 0.
			endAngles.add(remaining - sweep);
            remaining -= sweep;
            k++;
        }
    }

    public void playFillAnimation() {
        fullFillPending = true;
        clickPending = true;
        // Release and completion set this colour to 0, which is transparent, so each press sets it
        // again.
        progressPaint.setColor(Color.parseColor("#C93E3B"));
        if (fillAnimator != null) fillAnimator.end();
        // Animates from 0 to one past the current percent; at 100 the 101 is clamped back to 100,
        // so the last cumulative angle can reach 360.
        fillAnimator = ObjectAnimator.ofInt(RingPercentView.this, "filledPercent", new int[] {0, 1 + filledPercent});
        fillAnimator.setDuration(1000L);
        fillAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        fillAnimator.addUpdateListener(new RingPercentAnimatorListener(this));
        fillAnimator.start();
    }

    @Override
    protected void onSizeChanged( int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        minSize = Math.min(getMeasuredWidth(), getMeasuredHeight());
        maxSize = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // Centre the square ring area inside the view
        if (measuredWidth <= measuredHeight) {
            offsetX = 0;
            offsetY = (maxSize - minSize) / 2;
        } else {
            offsetX = (maxSize - minSize) / 2;
            offsetY = 0;
        }
        // Inset by the scaled line width on each side, so a stroke centred on the arc stays inside
        // the square.
        arcBounds = new RectF(0.0F + (float)itemsLineWidth * density, 0.0F + (float) itemsLineWidth * density,
                (float)minSize - (float)itemsLineWidth * density, (float)minSize - (float)itemsLineWidth * density);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

		canvas.translate((float)offsetX, (float)offsetY);
        if (backgroundPaint != null) {
            // The disc radius is half the arc width minus the unscaled line width.
            canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(),
                    arcBounds.width() / 2.0F - (float) itemsLineWidth, backgroundPaint);
        }

        canvas.drawArc(arcBounds, (float) startAngle, 360F, false, trackPaint);

        if (clickPending) {
            drawItems(canvas);
        }
    }

	private void drawItems(Canvas canvas) {
        int i = 0;
	    // Iterates from the last item down, so the shorter cumulative arcs, all starting at
	    // startAngle, are drawn over the longer ones.
	    i = items.size();
		if(i > 0)
		{
            i--;

			for(; i >= 0; )
			{
				// The cumulative angle from startAngles is passed as the sweep.
				drawItemArc(items.get(i), arcBounds, startAngles.get(i), canvas, i, items.get(0).getWeight() + (items.size() > 1 ? items.get(1).getWeight() : 0F));
                i--;
			}

		}
	}

	private void drawItemArc(WheelIndicatorItem item, RectF bounds, float sweep, Canvas canvas, int i, float f1) {
		// Only a cumulative sweep of 360, within float rounding, counts as a completed ring.
		if(Math.abs(sweep - 360F) > 0.01F)
		{
			itemPaint.setColor(item.getColor());
			canvas.drawArc(bounds, (float)startAngle, sweep, false, progressPaint);
		}
		else if(fullFillPending)
		{
			// Cleared after one full-ring draw, so the next redraw at 360 takes the completion
			// branch.
			fullFillPending = false;
			canvas.drawArc(bounds, (float)startAngle, sweep, false, progressPaint);
		}
		else
		{
			// Ring completed: hide the progress arc and report a click on the UI thread
			progressPaint.setColor(0);
			canvas.drawArc(bounds, (float)startAngle, 0.0F, false, progressPaint);
			clearAnimation();
			if(clickPending) {
				// The task clicks the view and clears clickPending, after which onDraw no longer
				// draws the items.
				activity.runOnUiThread(new RingPercentCompletionTask(this));
			}
		}
	}

    @Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean flag = true;
		switch(event.getAction()){
			// Returning true for the down event keeps the rest of the gesture coming to this view.
			case MotionEvent.ACTION_DOWN:
				touchReleased = false;
				playFillAnimation();
				break;

			case MotionEvent.ACTION_MOVE:
				break;
			// ACTION_UP falls through to share this with ACTION_CANCEL: the angles freeze and the
			// progress arc turns transparent.
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				touchReleased = true;
				progressPaint.setColor(0);
				clearAnimation();
				flag = false;
			default:
				break;
		}

		return flag;
	}
	
}

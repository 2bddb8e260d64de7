/*
 * DialogFragment with a title, a message and either one confirm button or a confirm and cancel
 * pair. Callers set texts and listeners through the constructor and setPositiveButton or
 * setNegativeButton before the view is created. onCreateView picks the button layout from
 * buttonType and registers this fragment as click handler only on buttons that have a listener.
 * onClick then forwards each click to the matching listener.
 */
package com.obdeno.mdschool.view.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdeno.mdschool.R;

/**
 * @ClassName: ConfirmationDialogFragment
 * @Description: 确定对话框
 */
@SuppressLint("ValidFragment")
public class ConfirmationDialogFragment extends DialogFragment implements View.OnClickListener {

    protected int layoutId = R.layout.confirmation_dialog2;
    private TextView messageTitle;
    private TextView messageTv;
    private TextView onlyPositiveTv;
    private TextView positiveTv;
    private TextView negativeTv;
    private LinearLayout twoBtnLayout;

    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveText;
    private CharSequence negativeText;

    /**
     * Values other than 1 or 2 match neither case in onCreateView, so both button areas keep the
     * visibility set in the layout.
     */
    private int buttonType = 2;  // 1:只有一个确定按钮 2:确定和取消
    private PositiveClickListener positiveListener = null;
    private NegativeClickListener negativeListener = null;

    public int style = STYLE_NORMAL;

    public ConfirmationDialogFragment() {
        super();
    }

    public ConfirmationDialogFragment(int style, CharSequence message, int buttonType) {
        super();
        this.style = style;
        this.message = message;
        this.buttonType = buttonType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's own title bar; any title appears in the messageTitle view of the
        // layout instead.
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View container1 = inflater.inflate(layoutId, container);
        messageTitle = (TextView) container1.findViewById(R.id.messageTitle);
        messageTv = (TextView) container1.findViewById(R.id.messageTv);
        onlyPositiveTv = (TextView) container1.findViewById(R.id.onlyPositiveTv);
        positiveTv = (TextView) container1.findViewById(R.id.positiveTv);
        negativeTv = (TextView) container1.findViewById(R.id.negativeTv);
        twoBtnLayout = (LinearLayout) container1.findViewById(R.id.twoBtnLayout);

        // A button without a listener gets no click handler, so tapping it does nothing; a null
        // text keeps the layout's default label.
        switch (buttonType) {
            case 1: {
                onlyPositiveTv.setVisibility(View.VISIBLE);
                twoBtnLayout.setVisibility(View.GONE);
                if (positiveListener != null) {
                    onlyPositiveTv.setOnClickListener(this);
                }
                if (positiveText != null) {
                    onlyPositiveTv.setText(positiveText);
                }
                break;
            }
            case 2: {
                onlyPositiveTv.setVisibility(View.GONE);
                twoBtnLayout.setVisibility(View.VISIBLE);
                if (positiveListener != null) {
                    positiveTv.setOnClickListener(this);
                }
                if (negativeListener != null) {
                    negativeTv.setOnClickListener(this);
                }
                if (positiveText != null) {
                    positiveTv.setText(positiveText);
                }
                if (negativeText != null) {
                    negativeTv.setText(negativeText);
                }
                break;
            }
        }

        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows around the content.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // When no title is set, the title view is removed instead of being shown empty.
        if (title != null) {
            messageTitle.setText(title);
        } else {
            messageTitle.setVisibility(View.GONE);
        }

        // A null message leaves the layout's default text in place.
        if (message != null) {
            messageTv.setText(message);
        }

        return container1;
    }

    /**
     * 设置正面按钮
     *
     * @param text
     * @param listener
     */
    public void setPositiveButton(CharSequence text, PositiveClickListener listener) {
        // onCreateView reads these fields once, so call this before the fragment is shown; later
        // calls do not change buttons that are already built.
        positiveListener = listener;
        positiveText = text;
    }

    /**
     * 设置第二个反面按钮
     *
     * @param text
     * @param listener
     */
    public void setNegativeButton(CharSequence text, NegativeClickListener listener) {
        // The same timing rule as for setPositiveButton applies here.
        negativeListener = listener;
        negativeText = text;
    }

    /**
     * Only the one-button variant dismisses before it calls the listener. In the two-button layout
     * the fragment stays open and closing it is left to the listeners. The handlers are registered
     * only when the matching listener was non-null.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onlyPositiveTv: {
                dismiss();
                positiveListener.onViewClick(v);
                break;
            }
            case R.id.negativeTv: {
                negativeListener.onViewClick(v);
                break;
            }
            case R.id.positiveTv: {
                positiveListener.onViewClick(v);
                break;
            }
        }
    }

    /**
     * 正面的点击事件
     */
    public interface PositiveClickListener {
        void onViewClick(View v);
    }

    /**
     * 另一个反面的点击事件
     */
    public interface NegativeClickListener {
        void onViewClick(View v);
    }

}

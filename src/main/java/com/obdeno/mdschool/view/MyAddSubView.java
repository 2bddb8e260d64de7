/*
 * Counter widget made of two buttons around a number field, whose value is kept both in the field
 * text and in count. Button clicks change count and write it to the field. Every text change,
 * typed or written, passes through EditWatcher, which copies the number back into count and
 * reports it to the OnAddSubListener. initView inflates the layout, sizes the three children and
 * writes the starting 1, and only then binds the listeners.
 */
package com.obdeno.mdschool.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.obdeno.mdschool.R;
import com.obdeno.mdschool.util.MetricsUtil;

/**
 * "(-)1(+)"加减控件
 */
public class MyAddSubView extends LinearLayout {
    Context context;
    LayoutInflater inflater;
    private View rootView;
    private Button delButton;// "+"
    private Button addButton;// "-"
    private EditText editText;// "1"

    private OnAddSubListener listener;// 监听器

    public MyAddSubView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public MyAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }
    public MyAddSubView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    public void initView() {
        // 初始尺寸
        MetricsUtil.initMetrics(context);

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.add_sub_view, this);
        delButton = (Button) rootView.findViewById(R.id.btn_addsubview_del);
        addButton = (Button) rootView.findViewById(R.id.btn_addsubview_add);
        editText = (EditText) rootView.findViewById(R.id.edt_addsubview);

        // 设置尺寸
        MetricsUtil.setViewSize(delButton, 81, 75);
        MetricsUtil.setViewSize(addButton, 81, 75);
        MetricsUtil.setViewSize(editText, 81, 75);
        // 初始值1
        setEDTtext("1");
        
        //设置tag, 区分+和-按钮
        delButton.setTag("+");
        // Clicks are told apart only by these tags: the button tagged "-" raises the count and the
        // one tagged "+" lowers it.
        addButton.setTag("-");
        
        bindListeners();
    }
    
    /**
     * 输入框内容
     */
    public void setEDTtext(String text){
        editText.setText(text);
    }
    
    /**
     * 返回输入框内容
     */
    public String getEDTtext(){
        return editText.getText().toString();
    }
    
    /**
     * 加、减按钮
     */
    private void bindListeners() {
        delButton.setOnClickListener(new AddSubClickListener());
        addButton.setOnClickListener(new AddSubClickListener());
        editText.addTextChangedListener(new EditWatcher());
    }

    /**
     * 设置监听器
     */
    public void setAddSubViewListener(OnAddSubListener listener){
        this.listener = listener;
    }
    
    
    // "+","-"按钮监听
    int count = 1;
    class AddSubClickListener implements OnClickListener {
        @Override
        public void onClick(View view) {
            String str = editText.getText().toString();
            if (str != null && !"".equals(str)) {
                // +
                if(view.getTag().equals("-") ) {
                    // Reverts if the increment wraps past Integer.MAX_VALUE into a negative
                    // number.
                    if(++count < 0) {
                        count--;
                    } else {
                        editText.setText(String.valueOf(count));
                    }
                }
                // -
                else if(view.getTag().equals("+")){
                    // Keeps the value at 0 or above: from 0, a decrement reaches -1 and is undone.
                    if(--count < 0) {
                        count++;
                    } else {
                        editText.setText(String.valueOf(count));
                    }
                }
            } else {
                // An empty field is reset to 0 instead of being stepped.
                count = 0;
                editText.setText("0");
            }
        }
    }

    // 输入框内容变化监听
    class EditWatcher implements TextWatcher {
        @Override
        public void afterTextChanged(Editable s) {
            String str = s.toString();
            if (str != null && !str.equals("")) {
                // Integer.parseInt throws NumberFormatException for text that is not a whole
                // number or is out of int range.
                int inputCount = Integer.parseInt(str);
                // A negative entry leaves count unchanged, but the listener call below still
                // receives it.
                if (inputCount >= 0) {
                    editText.setSelection(editText.getText().toString().length());
                    count = inputCount;
                }
                // This uses listener directly, so setAddSubViewListener must be called before the
                // text first changes after construction.
                listener.onValueChanged(Integer.parseInt(editText.getText().toString()));
            } else {
                // Clearing the field zeroes count without telling the listener.
                count = 0;
            }
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }

    // 定义监听接口
    public interface OnAddSubListener {
        void onValueChanged(int value);
    }
}

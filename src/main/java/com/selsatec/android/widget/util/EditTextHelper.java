package com.selsatec.android.widget.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextHelper {
	/**
	 * 
	 * @param editText
	 * @param len 整数部分的最大长度
	 * @param accuracy 保留小数的位数
	 */
	public static void addEditFormat(TextView editText,int len,int accuracy) {
		editText.addTextChangedListener(new EditTextAccuracyWatcher(editText, len, accuracy));
	}
	/**
	 * 
	 * @param editText
	 * @param max 最大值
	 * @param min 最小值
	 */
	public static void addEditLimit(EditText editText,double max,double min) {
		editText.addTextChangedListener(new EditTextLimitWatcher(editText, max, min));
	}
	
	static private class EditTextAccuracyWatcher implements TextWatcher {
		int len,accuracy;
		String olds;
		TextView editText;
		public EditTextAccuracyWatcher(TextView editText,int len,int accuracy) {
			this.len = len;
			this.accuracy = accuracy;
			this.editText=editText;
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// matches() must cover the whole text. For example, with len 3 and accuracy 2,
			// "123.45" passes, while "1234" and "1.234" are rejected. Empty text is kept, so the
			// field can be cleared.
			String exp = "^[0-9]{1,"+len+"}";
			if(s.toString().contains(".")){
				exp+="\\.[0-9]{0,"+accuracy+"}";	
			}
			if(s.length()>0 && !s.toString().matches(exp)){
				// Calling setText from inside onTextChanged runs this watcher again, which sets olds
				// to the rejected text; the cursor goes to the end of the restored text.
				editText.setText(olds);
				if(editText instanceof EditText){
					((EditText)editText).setSelection(editText.length());
				}
			}
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			// The text saved here is what gets restored when the new text is rejected.
			olds = s.toString();
		}

		@Override
		public void afterTextChanged(Editable s) {
			
		}
		
	}
	static private class EditTextLimitWatcher implements TextWatcher {
		double max,min;
		CharSequence olds;
		EditText editText;
		public EditTextLimitWatcher(EditText editText, double max, double min) {
			this.max = max;
			this.min = min;
			this.editText = editText;
		}
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
			this.olds = s.toString();
		}
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			try{
				// Empty or non-numeric text lands in the catch block; empty text and a lone minus
				// sign are kept as the start of a number, anything else is reverted.
				double value=Double.parseDouble(s.toString());
				if(value<min && value<0){
					// Values outside the range are replaced by the nearest bound. With max 100,
					// typing "150" becomes "100.0". A non-negative value below min is kept, since
					// typing more digits may still bring it into range.
					editText.setText(String.valueOf(min));
				}else if(value>max){
					editText.setText(String.valueOf(max));
				}
			}catch (Exception e) {
				if(!s.toString().matches("-?")){
					editText.setText(olds);
				}
			}
		}
		@Override
		public void afterTextChanged(Editable s) {}
		
	}
}

/*
 * Moves AddBankCardActivity between step 1 and step 2 as a text field changes. Exactly six
 * characters means step 2 and an enabled, relabelled nextButton.
 */
package com.obdeno.mdschool.activity.my.wallet;

import android.text.Editable;
import android.text.TextWatcher;

import com.obdeno.mdschool.R;

class PinLengthWatcher implements TextWatcher {
	final AddBankCardActivity activity;

	PinLengthWatcher(AddBankCardActivity a) {
		activity = a;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Dropping below six characters only resets step to 1, and the button keeps the enabled
		// look set earlier.
		if(s.toString().length() == 6){
			activity.step = 2;
			activity.nextButton.setClickable(true);
			activity.nextButton.setBackgroundResource(R.drawable.my_button_bg_13);
			activity.nextButton.setText("确定");
		}else{
			activity.step = 1;
		}
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

}

/*
 * Computes a number from several fields' texts and a formula and writes it into another field; any
 * empty source or failed computation leaves that field unchanged.
 */
package com.selsatec.android.widget.bind;

import android.widget.EditText;

import com.selsatec.epc.common.util.FormulaHelper;

public class FormulaHelper_Android extends FormulaHelper {
	public static void computeAndSet(EditText[] from,EditText to,String formula){
		String[] strings=new String[from.length];
		for (int i = 0; i < strings.length; i++) {
			String text = from[i].getText().toString();
			if(text.length()==0) return;
			strings[i]=text;
		}
		double value=0;
		try {
			value=compute(parsePlaceholderToExpression(strings, formula));
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		// Whole results still show a decimal point, so 3 becomes "3.0".
		to.setText(value+"");
	}
}

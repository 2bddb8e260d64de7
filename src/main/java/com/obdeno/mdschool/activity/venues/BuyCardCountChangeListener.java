/*
 * Reacts to changes of the card quantity control on the card purchase screen. It prices the order
 * from the card's sell and list prices and stores the chosen quantity on the activity.
 */
package com.obdeno.mdschool.activity.venues;

import java.math.BigDecimal;

import com.obdeno.mdschool.view.MyAddSubView;

class BuyCardCountChangeListener implements MyAddSubView.OnAddSubListener{
	
	final VenuesBuyCardActivity activity;
	BuyCardCountChangeListener(VenuesBuyCardActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onValueChanged(int value) {
		// A value of zero only resets the input text to 1; the prices and quantity keep their
		// previous values here.
		if (value == 0){
            activity.numberView.setEDTtext("1");
        } else {
        	// Prices are multiplied as BigDecimal after the strings are trimmed, e.g. sell price
        	// "12.50" times 3 gives 37.5, shown as ￥37.5元.
        	activity.newPriceView.setText("￥" + new BigDecimal(activity.card.getCardSellPrice().trim())
                    .multiply(BigDecimal.valueOf(value)).floatValue() + "元");
        	activity.oldPriceView.setText("原价 ￥" + new BigDecimal(activity.card.getCardPrice().trim())
                    .multiply(BigDecimal.valueOf(value)).floatValue() + "元");
        	activity.quantity = value;
        }
	}
}

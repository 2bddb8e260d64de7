package com.obdeno.mdschool.model.my.wallet;

import java.io.Serializable;
import java.util.List;

/** Server reply bean of the wallet: public fields, as its screens read them. */
public class Recharge implements Serializable {
	public String bookNumber;
	public String payTn;
}

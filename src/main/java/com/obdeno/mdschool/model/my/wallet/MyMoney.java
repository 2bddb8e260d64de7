package com.obdeno.mdschool.model.my.wallet;

import java.io.Serializable;
import java.util.List;

/** Server reply bean of the wallet: public fields, as its screens read them. */
public class MyMoney implements Serializable {
	public MyMoney myMoney;
	public String actTotalBalance;
	public String actRealBalance;
	public String actGiveBalance;
	public String isGustUnlockPswUsed;
	public String isPayPswUsed;
}

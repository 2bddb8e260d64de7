package com.obdeno.mdschool.model.train;

import java.io.Serializable;
import java.util.List;

/** Bean of the train replies (fields as the callers use them). */
public class TrainAddress implements Serializable {
	public String culAddId;
	public String getCulAddId() { return culAddId; }
	public String cul_address;
	public String getCul_address() { return cul_address; }
}

/*
 * Serializable wrapper around a single StepsRankBean in result, which stays null until setResult
 * is called.
 */
package com.obdeno.meetwalk.db;

import java.io.Serializable;

public class StepsRankReturn  implements Serializable{
	StepsRankBean result;

	public StepsRankBean getResult() {
		return result;
	}

	public void setResult(StepsRankBean result) {
		this.result = result;
	}
}

/*
 * Splits a result string on ';' and keeps the text between "resultStatus={" and the final "}".
 */
package com.obdeno.mdschool.activity.payment;

/** An Alipay result string, "resultStatus={9000};memo={...};result={...}": PayHandler reads its status. */
class PayResult {
	private final String raw;
	private String resultStatus;

	PayResult(String raw) {
		this.raw = raw;
	}

	void parseResult() {
		if (raw == null) return;
		for (String part : raw.split(";")) {
			// For example "resultStatus={9000}" gives "9000"; with no such part the status stays
			// null.
			if (part.startsWith("resultStatus={") && part.endsWith("}"))
				resultStatus = part.substring("resultStatus={".length(), part.length() - 1);
		}
	}

	String getResultStatus() {
		return resultStatus;
	}
}

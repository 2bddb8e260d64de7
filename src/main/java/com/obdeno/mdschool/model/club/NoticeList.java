/*
 * Groups announcements into a today list and a history list of HistoryNotice.
 */
package com.obdeno.mdschool.model.club;

import java.util.List;

public class NoticeList {

	/**
	 * Setters keep the given list reference and getters return it, so caller changes show up here;
	 * null is stored as is.
	 */
	private List<HistoryNotice> todayAnnounceList;
	private List<HistoryNotice> historyAnnounceList;

	public List<HistoryNotice> getTodayAnnounceList() {
		return todayAnnounceList;
	}

	public void setTodayAnnounceList(List<HistoryNotice > todayAnnounceList) {
		this.todayAnnounceList = todayAnnounceList;
	}

	public List<HistoryNotice> getHistoryAnnounceList() {
		return historyAnnounceList;
	}

	public void setHistoryAnnounceList(
			List<HistoryNotice> historyAnnounceList) {
		this.historyAnnounceList = historyAnnounceList;
	}
}

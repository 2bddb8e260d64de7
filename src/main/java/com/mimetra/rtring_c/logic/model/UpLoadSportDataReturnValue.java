/*
 * Serializable response to an upload of sport data: a success flag, a service time string and a
 * nested ReturnValue with steps, mileage, kcal, comparison figures, defeat, start place, share URL
 * and rank. The outer object holds the nested one by reference, and getReturnValue stays null
 * until setReturnValue is called.
 */
package com.mimetra.rtring_c.logic.model;

import java.io.Serializable;

public class UpLoadSportDataReturnValue implements Serializable {

	/**
	 * 上传运动数据
	 */
	private static final long serialVersionUID = 2014304734558033845L;
	private ReturnValue returnValue;

	private String service_time;

	/**
	 * Defaults to false, so an unset response reads as unsuccessful.
	 */
	private boolean success;

	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public String getService_time() {
		return service_time;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	public ReturnValue getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(ReturnValue returnValue) {
		this.returnValue = returnValue;
	}

	/**
	 * A non-static inner class: each ReturnValue holds a hidden reference to an enclosing
	 * UpLoadSportDataReturnValue and must be created from one (outer.new ReturnValue()), and
	 * serializing it also serializes that enclosing object.
	 */
	public class ReturnValue implements Serializable {

		/**
		 * 上传运动数据
		 */
		private static final long serialVersionUID = 7821054430340181663L;

		/**
		 * Every value in this class is text, including counts and rank_no, so numeric use requires
		 * parsing first.
		 */
		private String shareUrl;

		private String steps;

		private String mileage;

		private String kcal;

		private String comp_energy;

		private String defeat;

		private String start_place;

		private String comp_distance;
		
		private String rank_no;//排名

		public String getRank_no() {
			return rank_no;
		}

		public void setRank_no(String rank_no) {
			this.rank_no = rank_no;
		}

		public String getShareUrl() {
			return shareUrl;
		}

		public void setShareUrl(String shareUrl) {
			this.shareUrl = shareUrl;
		}

		public String getSteps() {
			return steps;
		}

		public void setSteps(String steps) {
			this.steps = steps;
		}

		public String getMileage() {
			return mileage;
		}

		public void setMileage(String mileage) {
			this.mileage = mileage;
		}

		public String getKcal() {
			return kcal;
		}

		public void setKcal(String kcal) {
			this.kcal = kcal;
		}

		public String getComp_energy() {
			return comp_energy;
		}

		public void setComp_energy(String comp_energy) {
			this.comp_energy = comp_energy;
		}

		public String getDefeat() {
			return defeat;
		}

		public void setDefeat(String defeat) {
			this.defeat = defeat;
		}

		public String getStart_place() {
			return start_place;
		}

		public void setStart_place(String start_place) {
			this.start_place = start_place;
		}

		public String getComp_distance() {
			return comp_distance;
		}

		public void setComp_distance(String comp_distance) {
			this.comp_distance = comp_distance;
		}

	}
}

/*
 * Describes a sign-in QR code by name, image path and organization name, and can hold another
 * QrCode in mornSignQrcode as a nested record.
 */
package com.obdeno.mdschool.model.school;

/**
	 * 描述:签到二维码实体类
	 * 
 */
public class QrCode {
		public QrCode mornSignQrcode;//嵌套实体类
	
		public String qrName;
		
		public String qrPicpath;

		public String orgName;

		public void setMornSignQrcode(QrCode mornSignQrcode) {
			this.mornSignQrcode = mornSignQrcode;
		}

		public void setQrName(String qrName) {
			this.qrName = qrName;
		}

		public void setQrPicpath(String qrPicpath) {
			this.qrPicpath = qrPicpath;
		}

		public void setOrgName(String orgName) {
			this.orgName = orgName;
		}
		
		
}

/*
 * Bundles the content of one share and fills blanks with defaults when the values are read. The
 * constructor gives most string fields non-null starting values. The getters for text, title,
 * titleUrl and siteUrl substitute fixed defaults when the stored value is empty.
 */
package com.obdeno.mdschool.share;

import java.io.Serializable;

public class ShareInfo  implements Serializable{

	private static final long serialVersionUID = 1L;

	private String customTitle;//分享标题
	private String customText;//分享内容

	private int shareType;//分享类型

	private String text;//分享内容
	private String title;//分享标题
	private String titleUrl;//分享内容跳转地址
	private String url;//跳转地址
	private String imageUrl;//分享图片链接
	private String site;// 分享来源描述
	private String siteUrl;//分享来源地址

	public String getCustomTitle() {
		return customTitle;
	}

	public void setCustomTitle(String customTitle) {
		this.customTitle = customTitle;
	}

	public String getCustomText() {
		return customText;
	}

	public void setCustomText(String customText) {
		this.customText = customText;
	}

	public int getShareType() {
		return shareType;
	}

	public void setShareType(int shareType) {
		this.shareType = shareType;
	}

	/**
	 * customTitle and customText are left null here; ShareHelper checks them with
	 * StringUtil.isEmpty before using them.
	 */
	public ShareInfo() {
		text = "";
		title = "";
		titleUrl = "";
		url = "http://www.baidu.com";
		imageUrl = "";
		site = "Me动";
		siteUrl = "http://www.sportshare.example/";
		shareType = -1;
	}

	public String getText() {
		// Unlike getTitle, this writes the default back into text, so later reads see it as
		// already set.
		if (text.equals("")) {
			text = "Me动分享";
		}
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getTitle() {
		if (title.equals("")) {
			return "Me动";
		} else {
			return title;
		}
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleUrl() {
		// These getters call equals on the stored field, so passing null to the matching setter
		// makes them throw.
		if (titleUrl.equals("")) {
			return "http://www.sportshare.example/";
		} else {
			return titleUrl;
		}
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getImageUrl() {
		// Returns an empty string when imageUrl equals one fixed URL, and otherwise returns the
		// stored value unchanged.
		if (imageUrl.equals("http://img3.imgtn.bdimg.com/it/u=1731883082,3781385861&fm=21&gp=0.jpg")) {
			return "";
		} else {
			return imageUrl;
		}
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getSite() {
		return site;
	}

	public void setSite(String site) {
		this.site = site;
	}

	public String getSiteUrl() {
		if (siteUrl.equals("")) {
			return "http://www.sportshare.example/";
		} else {
			return siteUrl;
		}
	}

	public void setSiteUrl(String siteUrl) {
		this.siteUrl = siteUrl;
	}


}

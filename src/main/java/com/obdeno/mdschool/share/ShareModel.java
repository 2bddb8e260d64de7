package com.obdeno.mdschool.share;

/**
 * The older name of ShareInfo that two callers still build; MoodShareActivity reads the extra
 * "shareModel" as a ShareInfo, so this is one.
 */
public class ShareModel extends ShareInfo {

	private static final long serialVersionUID = 1L;

	public void setType(int type) {
		setShareType(type);
	}

	public void setWeChatTitle(String title) {
		setCustomTitle(title);
	}

	public void setWeChatText(String text) {
		setCustomText(text);
	}
}

package com.obdeno.meetwalk.model;

import java.util.List;
import java.util.Map;

import com.obdeno.mdschool.model.base.BaseModel;

/** Reply of the start-up ads query: the SMS host, per-org server addresses and the ad pictures. */
public class QueryAdsList extends BaseModel {
	private static final long serialVersionUID = 1L;
	private String smsIp;
	private Map<String, String> maps;
	private List<QueryAdsList> picManagerList;
	private String picUrl;
	private String picLinkUrl;

	public String getSmsIp() { return smsIp; }
	public Map<String, String> getMaps() { return maps; }
	public List<QueryAdsList> getPicManagerList() { return picManagerList; }
	public String getPicUrl() { return picUrl; }
	public String getPicLinkUrl() { return picLinkUrl; }
}

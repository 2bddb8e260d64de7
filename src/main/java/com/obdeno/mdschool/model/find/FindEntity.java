/*
 * Groups three lists: sport entity lists, carousel items of type ShowFocusList, and nearby users
 * of type NearSportManInfo from the meetwalk package. Each list is stored and returned by
 * reference with no copy or null check, so a list that was never set comes back as null. The
 * static getter returns the class's version constant.
 */
package com.obdeno.mdschool.model.find;

import com.obdeno.mdschool.model.base.BaseModel;
import com.obdeno.mdschool.model.yue.SportEntityList;
import com.obdeno.meetwalk.model.NearSportManInfo;

import java.util.List;

/**
* @ClassName: FindEntity
* @Description: 发现Entity
*/
public class FindEntity extends BaseModel {
	
	private static final long serialVersionUID = 1L;
	
	private List<SportEntityList> sportEntityList;
    private List<ShowFocusList> showFocusList;
    private List<NearSportManInfo> sportNearbyList;
    
    
	public List<SportEntityList> getSportEntityList() {
		return sportEntityList;
	}
	public void setSportEntityList(List<SportEntityList> sportEntityList) {
		this.sportEntityList = sportEntityList;
	}
	public List<ShowFocusList> getShowFocusList() {
		return showFocusList;
	}
	public void setShowFocusList(List<ShowFocusList> showFocusList) {
		this.showFocusList = showFocusList;
	}
	public List<NearSportManInfo> getSportNearbyList() {
		return sportNearbyList;
	}
	public void setSportNearbyList(List<NearSportManInfo> sportNearbyList) {
		this.sportNearbyList = sportNearbyList;
	}
	/**
	 * Static, so it reads the class constant and not instance state; it returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
    
    

}

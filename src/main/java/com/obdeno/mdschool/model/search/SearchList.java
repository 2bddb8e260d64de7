/*
 * Groups search results into three lists, shows, sport entries and hot topics, behind private
 * fields with plain getters and setters.
 */
package com.obdeno.mdschool.model.search;

import com.obdeno.mdschool.model.mood.ShowEntity;

import java.util.List;

public class SearchList {

    private List<ShowEntity> showEntityList;

    private List<SportEntity> sportEntityList;

    private List<HotEntity> hotList;

    /**
     * Returns the stored list itself, so a caller's changes to it are seen by this object; the
     * value is null until set.
     */
    public List<ShowEntity> getShowEntityList() {
        return showEntityList;
    }

    public void setShowEntityList(List<ShowEntity> showEntityList) {
        this.showEntityList = showEntityList;
    }

    public List<SportEntity> getSportEntityList() {
        return sportEntityList;
    }

    public void setSportEntityList(List<SportEntity> sportEntityList) {
        this.sportEntityList = sportEntityList;
    }

    public List<HotEntity> getHotList() {
        return hotList;
    }

    public void setHotList(List<HotEntity> hotList) {
        this.hotList = hotList;
    }

}

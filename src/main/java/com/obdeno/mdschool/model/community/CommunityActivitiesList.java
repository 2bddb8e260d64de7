/*
 * Holds a list of Sport records in clubActivityList. The setter stores the caller's list
 * reference, and the getter returns that same reference, or null until the setter runs.
 */
package com.obdeno.mdschool.model.community;

import com.obdeno.mdschool.model.sport.Sport;

import java.util.List;

/**
 * @ClassName: CommunityActivitiesList
 * @Description: 社团活动
 */
public class CommunityActivitiesList {
    private List<Sport> clubActivityList;

    public List<Sport> getClubActivityList() {
        return clubActivityList;
    }

    public void setClubActivityList(List<Sport> clubActivityList) {
        this.clubActivityList = clubActivityList;
    }
}

/*
 * Models a city selection response: a code and name, city, organization and system code lists of
 * SortModel, and hot cities that nest this same type.
 */
package com.obdeno.mdschool.model.search;

import java.util.List;

public class SelectCityList {


    private String code;
    private String name;
    private List<SortModel> cityList;

    /**
     * Each hot city entry is a SelectCityList, so it can use code and name while its own lists
     * stay null unless set.
     */
    private List<SelectCityList> hotCityList;

    private List<SortModel> orgList;
    
    private List<SortModel> sysCodeList;

    /**
     * This accessor pair is named getSysList and setSysList although it reads and writes
     * sysCodeList.
     */
    public List<SortModel> getSysList() {
    	return sysCodeList;
    }

    public void setSysList(List<SortModel> sysCodeList) {
    	this.sysCodeList = sysCodeList;
    }

    public List<SortModel> getOrgList() {
        return orgList;
    }

    public void setOrgList(List<SortModel> orgList) {
        this.orgList = orgList;
    }

    public List<SelectCityList> getHotCityList() {
        return hotCityList;
    }

    public void setHotCityList(List<SelectCityList> hotCityList) {
        this.hotCityList = hotCityList;
    }

    public List<SortModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<SortModel> cityList) {
        this.cityList = cityList;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


}

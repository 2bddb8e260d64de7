package com.obdeno.mdschool.model;

import java.io.Serializable;
import java.util.List;

/**
 * A school morning-run task (request 22001) and, with the same fields, its parts: mornrunEntity holds
 * the run's rules (time window startSdate-startSend in minutes, mileage, pace bounds) and
 * taskPointList the points to pass (latItude/longItude within distance metres, or a beacon of blueMac; complete
 * once passed).
 */
public class QueryMornRunTaskBean implements Serializable {
    private String taskId;
    private String taskName;
    private String blueMac;
    private String latItude;
    private String longItude;
    private String distance;
    private boolean complete;
    private String startSdate;
    private String startSend;
    private String mieage;
    private String paceMin;
    private String paceMax;
    private String cacheKm;
    private String signFlag;
    private QueryMornRunTaskBean mornrunEntity;
    private List<QueryMornRunTaskBean> taskPointList;

    public String getTaskId() { return taskId; }
    public String getTaskName() { return taskName; }
    /** The beacon addresses of a point, comma-separated. */
    public String getBlueMac() { return blueMac; }
    public String getLatItude() { return latItude; }
    public String getLongItude() { return longItude; }
    public String getDistance() { return distance; }
    public boolean isComplete() { return complete; }
    public void setComplete(boolean complete) { this.complete = complete; }
    public String getStartSdate() { return startSdate; }
    public void setStartSdate(String startSdate) { this.startSdate = startSdate; }
    public String getStartSend() { return startSend; }
    public void setStartSend(String startSend) { this.startSend = startSend; }
    public String getMieage() { return mieage; }
    public String getPaceMin() { return paceMin; }
    public String getPaceMax() { return paceMax; }
    public String getCacheKm() { return cacheKm; }
    public void setCacheKm(String cacheKm) { this.cacheKm = cacheKm; }
    public String getSignFlag() { return signFlag; }
    public QueryMornRunTaskBean getMornrunEntity() { return mornrunEntity; }
    public List<QueryMornRunTaskBean> getTaskPointList() { return taskPointList; }
}

/*
 * Mutable holder for the totals that countSportData fills in for walking, running and sleep, with
 * no logic beyond toString. Sleep values count 30-second slots, while getupTime and gotoBedTime
 * hold seconds, as slot index times 30.
 */
package com.mimetra.band.ui;

public class DetailChartCountData
{
    public float soft_sleep_duration = 0;
    public float deep_sleep_duration = 0;
    public float walking_duration = 0;
    public float walking_steps = 0;
    public float walking_distance = 0;
    public float runing_duation = 0;
    public float runing_steps = 0;
    public float runing_distance = 0;
    public int  getupTime = 0;
    public int gotoBedTime = 0;
    
    /**
     * countSportData sets none of the max, count or average fields, and toString leaves them out.
     */
    public int walking_max_duration = 0;
    public int runing_max_duration = 0;
    public int walking_count = 0;
    public int runing_count = 0;
    public int sleep_count = 0;
    
    public float walking_avg_duration = 0;
    public float runing_avg_duration = 0;

    @Override
    public String toString()
    {
        return "CountData[soft_sleep_duration:" + soft_sleep_duration + ",deep_sleep_duration:"
                + deep_sleep_duration + ",walking_duration:" + walking_duration + ",walking_steps:" + walking_steps 
                + ",walking_distance:" + walking_distance + ",runing_duation:" + runing_duation 
                + ",runing_steps:" + runing_steps + ",runing_distance:" + runing_distance
                + ",getupTime="+ getupTime+",gotoBedTime="+gotoBedTime
                +"]";
    }
}

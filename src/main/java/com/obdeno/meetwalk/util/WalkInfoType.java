package com.obdeno.meetwalk.util;

/**
 * 运动面板数据定义
 */
public enum WalkInfoType {
    /**
     * Each constant selects one metric on the sports panel.
     */
    WALKINFO_WALKDISTANCE, // 跑步里程
    WALKINFO_WALKSTEPS, // 跑步步数
    WALKINFO_WALKENERGY, // 跑步能量，即消耗的卡路里
    WALKINFO_WALKPACE, // 跑步配速
    WALKINFO_WALKSPEED // 跑步速度

}

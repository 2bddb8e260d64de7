package com.rtring.buiness.logic.dto;

import java.io.Serializable;

/** The wristband user as stored locally (PreferencesToolkits, JSON): id, last synced band, daily calorie goal. */
public class UserEntity implements Serializable {
    private String user_id;
    private String last_sync_device_id;
    private String play_calory;

    public UserEntity() {
    }

    public UserEntity(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getLast_sync_device_id() {
        return last_sync_device_id;
    }

    public String getPlay_calory() {
        return play_calory;
    }
}

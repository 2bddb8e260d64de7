package com.obdeno.mdschool.model.base;

import java.io.Serializable;

/** The header of a server reply: retStatus 0 is success, any other value an error told in retMessage. */
public class ResHeader implements Serializable {
    private int retStatus;
    private String retMessage;

    public int getRetStatus() {
        return retStatus;
    }

    public String getRetMessage() {
        return retMessage;
    }
}

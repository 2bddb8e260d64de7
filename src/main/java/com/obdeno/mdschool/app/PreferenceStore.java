package com.obdeno.mdschool.app;

import android.content.Context;

import com.obdeno.mdschool.config.Configuration;

/** The app's settings: the same preferences file as config.Configuration, with the names callers use. */
public class PreferenceStore extends Configuration {

    public PreferenceStore(Context context) {
        super(context);
    }

    /** The city of the last location fix (city-level code). */
    public String getCurrentCityCode() {
        return getCityCode();
    }

    /** The version of the sign-in configuration last received (request 1037). */
    public String getConfigurationVersion() {
        return getString("configurationVersion");
    }
}

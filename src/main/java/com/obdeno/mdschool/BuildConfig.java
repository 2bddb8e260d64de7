package com.obdeno.mdschool;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}

package com.obdeno.mdschool.config;

import java.net.URI;

/**
 * The one address setting: the system property mdschool.server (e.g. http://127.0.0.1:18080)
 * points the app's fixed server addresses at that server. Unset, every given address stays.
 */
public final class ServerAddress {
    public static final String PROPERTY = "mdschool.server";

    private ServerAddress() {
    }

    /** The given URL with its scheme, host and port replaced by the setting's. */
    public static String url(String given) {
        String setting = System.getProperty(PROPERTY);
        if (setting == null || setting.isEmpty() || given == null) {
            return given;
        }
        int start = given.indexOf("://");
        int path = given.indexOf('/', start < 0 ? 0 : start + 3);
        return setting.replaceAll("/+$", "") + (path < 0 ? "/" : given.substring(path));
    }

    /** The given host name or IP, replaced by the setting's host. */
    public static String host(String given) {
        String setting = System.getProperty(PROPERTY);
        return setting == null || setting.isEmpty() ? given : URI.create(setting).getHost();
    }
}

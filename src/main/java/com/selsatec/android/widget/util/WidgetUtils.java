package com.selsatec.android.widget.util;

/** Settings of the library widgets. */
public class WidgetUtils {
    /** The toast style the library's widgets use. */
    public static int toastTypeSurport;
}

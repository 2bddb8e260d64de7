package com.selsatec.android;

/** Looks up the app's resource ids by name, for library code that does not know the app's R class. */
public class HelloR {
    private String rClassPath;

    public void setDefaultRClassPath(String rClassPath) {
        this.rClassPath = rClassPath;
    }

    public int id(String name) {
        return find("id", name);
    }

    public int layout(String name) {
        return find("layout", name);
    }

    private int find(String type, String name) {
        try {
            return Class.forName(rClassPath + ".R$" + type).getField(name).getInt(null);
        } catch (Exception e) {
            return 0;
        }
    }
}

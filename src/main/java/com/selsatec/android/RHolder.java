package com.selsatec.android;

/** Holds the HelloR through which library code finds the app's resources. */
public class RHolder {
    private static final RHolder INSTANCE = new RHolder();
    private HelloR evaAndroidR;

    public static RHolder getInstance() {
        return INSTANCE;
    }

    public void setEva$android$R(HelloR r) {
        evaAndroidR = r;
    }

    public HelloR getEva$android$R() {
        return evaAndroidR;
    }
}

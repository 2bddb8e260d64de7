package com.selsatec.epc.core.dto;

/** A remembered band login (name and password), kept as JSON by PreferencesToolkits. */
public class LoginInfo2 {
    private String loginName;
    private String loginPsw;

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getLoginPsw() {
        return loginPsw;
    }

    public void setLoginPsw(String loginPsw) {
        this.loginPsw = loginPsw;
    }
}

/*
 * Holds a phone number string and a version code string as a plain mutable pair, with no checks on
 * either value.
 */
package com.yq008.ERP.ui.Data;

public class ALLOnlyDate {
    private String phonoNum;
    private String versionCode;

    public String getPhonoNum() {
        return phonoNum;
    }

    public void setPhonoNum(String phonoNum) {
        this.phonoNum = phonoNum;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

}

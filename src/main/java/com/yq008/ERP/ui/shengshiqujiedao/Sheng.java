/*
 * Immutable area record; the constructor takes the string id and the numeric code separately, so
 * keeping them in agreement is up to the caller.
 */
package com.yq008.ERP.ui.shengshiqujiedao;

/**
 * One area of the province / city / county / street lists: full name, id, and the id as a number.
 */
public class Sheng {
    private final String fullname;
    private final String id;
    private final int code;

    public Sheng(String fullname, String id, int code) {
        this.fullname = fullname;
        this.id = id;
        this.code = code;
    }

    public String getFullname() {
        return fullname;
    }

    public String getId() {
        return id;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Holds one cell's guestName and begin flag with plain getters and setters.
 */
package com.yq008.ERP.ui.ScrollablePanelEXL;

/**
 * 表格的一格；begin 为 false 时是前一格的延续，不再显示内容
 */
public class OrderInfo {
    private String guestName;
    /**
     * Defaults to false until setBegin is called, so a new cell counts as a continuation.
     */
    private boolean begin;

    public String getGuestName() {
        return guestName;
    }

    public void setGuestName(String guestName) {
        this.guestName = guestName;
    }

    public boolean isBegin() {
        return begin;
    }

    public void setBegin(boolean begin) {
        this.begin = begin;
    }
}

/*
 * Holds a row header's id, name and type with plain getters and setters; the strings stay null
 * until set.
 */
package com.yq008.ERP.ui.ScrollablePanelEXL;

/**
 * 表格的一行（首列）
 */
public class RoomInfo {
    /**
     * Stays 0 until setRoomId is called.
     */
    private int roomId;
    private String roomName;
    private String roomType;

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomType() {
        return roomType;
    }

    public void setRoomType(String roomType) {
        this.roomType = roomType;
    }
}

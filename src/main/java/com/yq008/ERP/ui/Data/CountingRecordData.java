package com.yq008.ERP.ui.Data;

public class CountingRecordData {
    /**
     * Possible values of type; 0 marks a group header row and 1 a child row.
     */
    public static final int GROUP = 0;
    public static final int CHILD = 1;
    public String text; //内容
    public int type;    //类型：GROUP 或 CHILD
}

/*
 * Wraps one content string per instance and exposes four static status strings that are shared
 * across the whole process.
 */
package com.yq008.ERP.ui.Data;

public class AboutData implements Comparable<AboutData>{

    /**
     * Static and non-final: an assignment anywhere replaces the value for every reader at once.
     */
    public static String  notise3 = "";
    public static String  notise = "";
    public static String  notise1 = "正在后台下载";
    public static String  notise2 = "正在下载";
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public AboutData(String content) {
        this.content = content;
    }

    public AboutData() {
    }

    @Override
    public int compareTo(AboutData o) {
        return 0;
    }
}

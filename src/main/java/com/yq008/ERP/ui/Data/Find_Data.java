/*
 * Describes one workbench menu entry: its name, identifying parameter, parameter value and order,
 * plus a checked flag. The four strings are set by the constructor and can be changed later
 * through setters. The checked flag is the only state not passed in at construction.
 */
package com.yq008.ERP.ui.Data;

//通用工作台
public class Find_Data implements Comparable<Find_Data> {
    private String form_menu_name;           //菜单名
    private String form_menu_param;          //菜单的标识
    private String form_menu_param_value;    //菜单值
    private String form_menu_order;          //菜单序号
    /**
     * Toggled through setChecked and read back with isChecked; new instances always start
     * unchecked.
     */
    private boolean isChecked=false;         //选中状态

    public String getForm_menu_name() {
        return form_menu_name;
    }

    public void setForm_menu_name(String form_menu_name) {
        this.form_menu_name = form_menu_name;
    }

    public String getForm_menu_param() {
        return form_menu_param;
    }

    public void setForm_menu_param(String form_menu_param) {
        this.form_menu_param = form_menu_param;
    }

    public String getForm_menu_param_value() {
        return form_menu_param_value;
    }

    public void setForm_menu_param_value(String form_menu_param_value) {
        this.form_menu_param_value = form_menu_param_value;
    }

    public String getForm_menu_order() {
        return form_menu_order;
    }

    public void setForm_menu_order(String form_menu_order) {
        this.form_menu_order = form_menu_order;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public Find_Data(String form_menu_name, String form_menu_param, String form_menu_param_value, String form_menu_order) {
        this.form_menu_name = form_menu_name;
        this.form_menu_param = form_menu_param;
        this.form_menu_param_value = form_menu_param_value;
        this.form_menu_order = form_menu_order;
    }

    @Override
    public int compareTo(Find_Data data) {
        // Returns 0 for any entry, so this ordering never reorders menu items; form_menu_order is
        // not consulted.
        return 0;
    }
}

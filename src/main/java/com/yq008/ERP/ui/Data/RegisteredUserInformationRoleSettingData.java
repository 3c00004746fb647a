/*
 * Mutable per-row record for role choices with a selection flag and view type; its strings start
 * null.
 */
package com.yq008.ERP.ui.Data;

public class RegisteredUserInformationRoleSettingData {
  public String id;
    public String user_group_name;
    public int viewType;
    public String sort_name;
    public String user_role;
    public boolean ischoose;
    public int intimg;
}

/*
 * A plain mutable record of public fields for one entry, with no methods, so callers set and read
 * values directly. Several String fields start as null while most start as "". The JSON object and
 * the two lists are created per instance, so they are never null unless a caller replaces them.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Tab5TopData {
    public String id;
    public String func_id="";
    public int viewType;
    public String sort_grand_id;
    public String sort_grand_name;
    public String sort_up_id;
    public String class_type;
    public String sort_name;
    public String sort_type;
    public int img;
    public String name;
    public int intimg;
    /**
     * poition and position are separate ints: poition starts at 0 and position at -1, so setting
     * one leaves the other unchanged.
     */
    public int poition;
    public int position=-1;
    public boolean isSelected;
    public String sort_value="";
    public String use_type="";
    /**
     * The count is kept as text starting at "1", so it must be parsed before arithmetic.
     */
    public String num="1";
    public String func_method= "";
    public String func_method_url= "";
    public String func_value_field= "";
    public String menu_back_url="";
    public String menu_icon_url="";
    /**
     * Has no initializer, so it is null until set; the same holds for id, sort_grand_id through
     * sort_type, name and func_no.
     */
    public String end_sort;
    public String Topid="";

    public String sort_icon_label="";
    public String sort_icon_url_open="";
    public String title="";
    public String sort_icon_url="";
    public String space_length="";
    public String space_colour="";
    public String menu_icon_url_open="";
    public String menu_icon_label="";
    public String menu_back_url_open="";
    public String menu_back_label="";
    public String menu_active_url_open="";
    public String menu_active_url="";
    public String func_key="";
    public String is_page= "";
    public String is_price= "";
    public String limit_num= "";
    public String func_value_name_str= "";
    public String func_value_field_name_str= "";
    public String func_name= "";
    public String func_no;
    public String is_enable= "";
    public String sort_set_type_string= "";
    public  String func_type= "";
    /**
     * Two separate lists created empty; nothing here keeps them the same length.
     */
    public List<String> func_value = new ArrayList<>();
    public List<String> func_value_name = new ArrayList<>();
    public  String refresh_time= "";
    public  String str_more= "";
    public  String page_limit_num= "";
    public  String gd_space= "";
    public  String relation_menu_id= "";
    public  String next_param_sort_value= "";
    public String  relation_type= "";
    public  String second_back_label= "";
    /**
     * Created per instance, so calling its methods needs no null check, but no keys exist until a
     * caller puts them.
     */
    public JSONObject func = new JSONObject();
    public  String run_func_no= "";//功能详细
    public  String api_name= "";//详细功能下的api_name
    public  String http_url= "";//详细功能下的http_url
    public  String method_url= "";//详细功能下的method_url

}

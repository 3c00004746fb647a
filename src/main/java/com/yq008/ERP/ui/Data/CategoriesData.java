/*
 * A mutable bag of public fields with no methods, so callers fill and read it directly. The one
 * type serves menu categories, function icons, goods, orders and scan records alike. Most String
 * fields start as "", so they can be compared or joined without a null check. The exceptions start
 * as null: class_type, is_attribute, is_sort, relation_only_one, func_id, sort_name,
 * sort_grand_id, sort_grand_name, sort_name_jc, sort_icon, sort_icon_url, is_default, sort_order
 * and sort_type. Every list and the JSONArray are created per instance, so two objects never share
 * one.
 */
package com.yq008.ERP.ui.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CategoriesData {
    public String class_type;
    public boolean isClick;
    public String is_attribute;
    public String is_sort;
    public String relation_only_one;

    public boolean ischoose;
    /**
     * Starts at -1, which no list index can equal, while 0 would already match the first row.
     */
    public int position = -1;
    public int intimg = 0;

    public String zhuisu_code = "";
    public String scan_num = "";
    public String menu_up_id = "";
    public String erp_bill_no = "";
    public String field_field = "";
    public String field_value = "";
    public String order_status = "";

    public String func_id;
    public String sort_name;
    public String sort_grand_id;
    public String sort_grand_name;
    public String sort_no = "";//层级
    public String sort_name_jc;
    public String sort_up_id = "";
    public String id = "";
    public String erp_spid = "";
    public String sort_value = "";//菜单返回值
    public String sort_icon;
    public String sort_icon_url;
    public String sort_icon_label = "";
    public String sort_icon_url_open = "";
    public String sort_back_label = "";
    public String sort_back_url = "";
    public String sort_back_url_open = "";
    public List<String> sort_back_url_array = new ArrayList<>();
    public String is_default;
    public String sort_order;
    public String element_count = "";
    /**
     * Defaults to "1", so an entry counts as final-level until a caller stores another value.
     */
    public String end_sort = "1";//是否为终级
    public String file_no = "";
    /**
     * A boxed Boolean that starts at false, separate from the primitive ischoose. Using it in a
     * condition unboxes it, which throws NullPointerException if a caller ever sets it to null.
     */
    public Boolean choose = false;
    public String name = "";
    public String title = "";

    public String func_key = "";//字段名称
    public String func_values = "";//条件
    public String func_condition = "";//返回值
    public String app_menu_shop_company_id = "";//授权值
    /**
     * func_value and func_value_name are two parallel lists, and nothing here ties their sizes
     * together. Code that pairs a value with its display name by index must fill both in step.
     */
    public List<String> func_value = new ArrayList<>();//查询值
    public List<String> func_value_name = new ArrayList<>();//查询字段显示名称
    /**
     * Some fields have non-empty defaults: is_enable "0", func_type "2", space_length "0" and
     * end_sort "1". These apply whenever the source data leaves them unset.
     */
    public String is_enable = "0";
    public String sort_set_type_string = "";
    public String func_type = "2";
    public int viewType;
    public String menu_back_url_open = "";
    public String menu_icon_url_open = "";
    public String menu_icon_url = "";
    public String menu_back_url = "";
    public String menu_active_url_open = "";
    public String menu_active_url = "";
    public String menu_signup_url = "";
    public String menu_signup_url_open = "";
    public String space_length = "0";
    public String space_colour = "";
    public String menu_icon_label = "";//主页图标中英文
    public String menu_back_label = "";//主页图标中英文
    public String func_name = "";//图标中英文
    public String sort_type;
    public String charge = "";//价格
    public String valid_date = "";//剩余有效期
    public String func_no = "";//标题
    public String number = "";//剩余有效期（数量）
    public String valid_status = "";//状态
    public String show_picture_url = "";//图片
    public String value_string = "";
    public String picture_url = "";//商品图片
    public String sp_gg = "";//商品gg
    public String manufactor = "";//商品厂家
    public String sp_advantage = "";//商品优点
    public String is_price = "";//是否处理返回值0不处理，其他按值处理
    public String is_page = "";//是否分页
    public String limit_num = "";//限制条数
    public String func_value_name_str = "";
    public String func_value_field_name_str = "";
    public String str_more = "";
    public String page_limit_num = "";//条目
    public String gd_space = "";//间隔
    public String refresh_time = "";//刷新时间
    public String second_back_label = "";//常用功能二级菜单背景
    public String relation_menu_id = "";//关联菜单
    public String next_param_sort_value = "";//下一级传递字段名称
    public String relation_type = "";//获取类型
    public String param_sort_value = "";//传递字段名称
    public String valid_date_start = "";
    public String valid_date_end = "";
    public String valid_time_start = "";
    public String name_1 = "";
    public String name_2 = "";
    public String name_3 = "";
    public String name_5 = "";
    public String name_4 = "";
    public String name_6 = "";
    public String name_7 = "";
    public String name_8 = "";
    public String name_9 = "";
    public String name_10 = "";
    public String name_11 = "";
    public String name_12 = "";
    public String name_13 = "";
    public String name_14 = "";
    public String name_20 = "";
    public String name_22 = "";

    public String sp_unit = "";//商品单位
    public String sp_number = "";//商品数量
    public String amount = "";//合计金额
    public String price = "";//商品金额

    public String pay_status = "";//支付状态

    public String out_trade_no = "";//订单号
    public String order_sn = "";//订单单号
    public String status = "";
    public String user_name = "";
    public String user_id = "";
    public String menu_icon_lable = "";
    /**
     * A raw HashMap list for order buttons, kept apart from button_array, which holds button data
     * as an org.json JSONArray. This class does nothing to keep the two in step.
     */
    public List<HashMap> order_button = new ArrayList<>();
    public JSONArray button_array = new JSONArray();
    public String pay_end_date = "";
    public String pay_end_time = "";
    public String pay_way_str = "";
    public String relation_id = "";//订单id
    public String phone = "";//手机号
    public String add_date = "";//合成日期
    public String last_time = "";//上次扫码时间
    public String refresh_date = "";//上次扫码日期
    public String verify_date = "";

    public String erp_jhysdh = "";
    public String sp_no = "";//商品内码
    public String sp_pzwh = "";
    public String sp_name = "";//名称
    public String sp_tymc = "";
    public String erp_hwname = "";
    public String erp_hjname = "";
    public String sp_pch = "";
    public String sp_num = "";
    public String bill_type = "";

    public String erp_zbh = "";


    public String func_method = "";//调用方式 1方法 2url
    public String func_method_url = "";//url地址
    public String func_value_field = "";//条码条件

    public boolean showbutton = false;
}

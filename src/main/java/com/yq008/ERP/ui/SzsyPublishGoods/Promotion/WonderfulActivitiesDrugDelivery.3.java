package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Activity whose SetDataSecond overloads turn server rows into MallFirstData items. The bigItem
 * field is a Tab5TopData; inside both methods a local MallFirstData of the same name hides it.
 */
public class WonderfulActivitiesDrugDelivery extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private Tab5TopData bigItem;

    /**
     * Converts each row into a MallFirstData item and appends it to the list.
     * For some sort values, name_7 or name_10 is left empty.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int type, String param_sort_value) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = type;
            // img holds the row's position in contenthashMaps, not an image; the first row gets 0.
            bigItem.img = i;
            // Each missing or null key becomes "" so later code can call equals without a null
            // check. A non-string value is stored through toString(), so a number like 5 becomes
            // "5".
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            // Unlike the other fields, the two url fields have no "" fallback. When the key is
            // absent they keep MallFirstData's own default, which may be null.
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_51") != null) {
                bigItem.name_51 = contenthashMaps.get(i).get("name_51").toString();
            } else {
                bigItem.name_51 = "";
            }
            // Joins two labels with " | " only when both are non-empty, otherwise keeps whichever
            // one is set. For example, "A" and "B" give "A | B", "A" and "" give "A", and two
            // empty values give "". This relies on name_4 and name_5 having been set to "" above
            // rather than null.
            if (!bigItem.name_4.equals("") && !bigItem.name_5.equals("")) {
                bigItem.name_4_5 = bigItem.name_4 + " | " + bigItem.name_5;
            } else {
                bigItem.name_4_5 = bigItem.name_4 + bigItem.name_5;
            }
            // Same joining rule for name_2 and name_51, so the defaults to "" for both must come
            // earlier in the loop.
            if (!bigItem.name_2.equals("") && !bigItem.name_51.equals("")) {
                bigItem.name_2_51 = bigItem.name_2 + " | " + bigItem.name_51;
            } else {
                bigItem.name_2_51 = bigItem.name_2 + bigItem.name_51;
            }
            // For sort values 41 and 44, name_7 is blanked even when the row has one. This matches
            // on the exact strings, so a null param_sort_value throws NullPointerException here.
            if (param_sort_value.equals("41") || param_sort_value.equals("44")) {
                bigItem.name_7 = "";
            } else {
                if (contenthashMaps.get(i).get("name_7") != null) {
                    bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
                } else {
                    bigItem.name_7 = "";
                }
            }

            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            // For sort values 42 and 20, name_10 is blanked even when the row has one. This is the
            // second place where param_sort_value must not be null.
            if (param_sort_value.equals("42") || param_sort_value.equals("20")) {
                bigItem.name_10 = "";
            } else {
                if (contenthashMaps.get(i).get("name_10") != null) {
                    bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
                } else {
                    bigItem.name_10 = "";
                }
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            // func_no is read again here and again below. Each read gives the same result as the
            // one near the top of the loop, so the last assignment wins.
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            // contenthashMaps and data are read with the same index i, so both must list the same
            // rows in the same order. If data is shorter, getJSONObject throws JSONException here,
            // and the item is still added with only the fields set before the failure.
            try {
                // Both lists start out empty, so an absent or JSON-null key leaves name_33 or
                // name_36 as an empty list rather than null. isNull is true both for a missing key
                // and for an explicit JSON null.
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray jsonArray1 = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_33");
                    // The org.json array is turned back into text and parsed again by fastjson, so
                    // each element becomes a HashMap of its fields.
                    name_33 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                // Assigned outside the if, so this always replaces any default list in
                // MallFirstData, either with an empty list or with the parsed one.
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_36");
                    name_36 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;

                // Stores the whole array as its JSON text, for example "[\"a\",\"b\"]", not as a
                // list. getJSONArray throws if the key holds a non-array value.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                // Values are appended to the item's existing func_value list, which MallFirstData
                // must create beforehand or add will throw NullPointerException. getString
                // converts non-string elements to text, so a numeric 3 becomes "3".
                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                // func_value_name is filled the same way. Nothing here checks that it has the same
                // length as func_value.
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Items are appended to the caller's list, so calling the method twice without
            // clearing the list duplicates every row. An empty contenthashMaps adds nothing.
            list.add(bigItem);
        }
    }

    /**
     * Converts each row into a MallFirstData item and appends it to the list.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int type) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = type;
            bigItem.img = i;
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else {
                bigItem.erp_spid = "";
            }
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else {
                bigItem.name_2 = "";
            }
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else {
                bigItem.name_3 = "";
            }
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else {
                bigItem.name_4 = "";
            }
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else {
                bigItem.name_5 = "";
            }
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else {
                bigItem.name_6 = "";
            }
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else {
                bigItem.name_9 = "";
            }
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else {
                bigItem.label_key = "";
            }
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }
            if (contenthashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (contenthashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (contenthashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (contenthashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            // As in the other overload, data must line up index-for-index with contenthashMaps,
            // and a JSONException only prints its trace. The partly filled item is still added.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray jsonArray1 = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_33");
                    name_33 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    jsonArray1 = data.getJSONObject(i).getJSONArray("name_36");
                    name_36 = JSON.parseArray(jsonArray1.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

                // Appends to the existing func_value list, which must already be created and is
                // never cleared here.
                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Appends to the caller's list, so the caller decides whether to clear it before a
            // reload.
            list.add(bigItem);
        }
    }

}

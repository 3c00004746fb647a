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

public class PromotionSecondLevel_ extends AbActivity1SetConfigUrl implements  View.OnClickListener{
    private Tab5TopData bigItem;

    /**
     * Builds one MallFirstData per entry of contenthashMaps, in order, and appends it to list.
     * Flat string fields come from the map. Nested arrays (name_33, name_36, func_value,
     * func_value_field, func_value_name) come from the JSONObject at the same index in data.
     * Missing or null string keys become "" rather than null. The only exceptions are
     * menu_icon_url and menu_back_url, which keep whatever the new object already holds.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType, String param_sort_value) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the position of the entry within this batch (0, 1, 2, ...), not an image
            // reference.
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
            // With no else branch, an absent key leaves the field at the new object's default
            // instead of "".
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

            // Joined with " | " only when both parts are present
            if (!bigItem.name_4.equals("") && !bigItem.name_5.equals("")) {
                bigItem.name_4_5 = bigItem.name_4 + " | " + bigItem.name_5;
            } else {
                bigItem.name_4_5 = bigItem.name_4 + bigItem.name_5;
            }

            // Joined the same way: "A" and "B" give "A | B", while "A" and "" give "A". These
            // checks rely on name_2 and name_51 having already been set to non-null values above.
            if (!bigItem.name_2.equals("") && !bigItem.name_51.equals("")) {
                bigItem.name_2_51 = bigItem.name_2 + " | " + bigItem.name_51;
            } else {
                bigItem.name_2_51 = bigItem.name_2 + bigItem.name_51;
            }
            // For the sort values "41" and "44", name_7 is always blank, whatever the record
            // holds. Other sort values copy it from the map.
            if (param_sort_value.equals("41") || param_sort_value.equals("44")) {

                bigItem.name_7="";
            }else {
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

            // For the sort values "42" and "20", name_10 is always blank. param_sort_value must
            // not be null, or equals() on it throws before the item is added.
            if (param_sort_value.equals("42") || param_sort_value.equals("20")) {
                bigItem.name_10="";
            }else {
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

            // A JSONException anywhere in this block stops the nested fields at that point, for
            // example when a key holds a non-array value. The item is added to list anyway, with
            // the flat string fields already set above.
            try {
                // Starts as an empty list, so name_33 is never null, even when the key is absent
                // or JSON null.
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray smallJson = new JSONArray();   //解析json数组
                // Row i of data must describe the same record as contenthashMaps.get(i). The loop
                // runs over contenthashMaps only, so if data is shorter, getJSONObject(i) throws a
                // JSONException. The catch below then leaves the nested fields of that item partly
                // filled, and the item is still added.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    smallJson = data
                            .getJSONObject(i).getJSONArray(
                                    "name_33");
                    // The array is re-serialised and parsed by fastjson, so each element arrives
                    // as a HashMap of its fields.
                    name_33 = JSON.parseArray(
                            smallJson.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;


                // Empty by default, so name_36 is never null after this block completes.
                List<HashMap> name_36 = new ArrayList<HashMap>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    JSONArray smallJson2;
                    smallJson2 = data
                            .getJSONObject(i).getJSONArray(
                                    "name_36");
                    name_36 = JSON.parseArray(
                            smallJson2.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;


                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    // Stored as the array's JSON text, for example ["a","b"], not as a list. An
                    // absent key gives "".
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString() ;

                } else {
                    bigItem.func_value_field = "";
                }


                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson3 = data
                            .getJSONObject(i).getJSONArray("func_value");

                    // Elements are appended to the list already held by the item. Entries from
                    // earlier code stay, and an empty array adds nothing.
                    for (int y = 0; y < smallJson3.length(); y++) {
                        // getString fails on a non-string element such as a number, which lands in
                        // the catch below.
                        bigItem.func_value.add(smallJson3.getString(y));
                    }
                }


                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson4 = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson4.length(); y++) {
                        // Appended in array order, so index y here matches index y in func_value
                        // when both arrays are parallel.
                        bigItem.func_value_name.add(smallJson4.getString(y));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The item is added even if the try block threw partway through.
            list.add(bigItem);
        }

    }

    /**
     * Same mapping as the overload that takes param_sort_value, but with no sort-value rule. Here
     * name_7 and name_10 are always copied from the map when present. This overload does not
     * compute name_4_5 or name_2_51.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = viewType;
            // img holds the position within this batch, starting at 0.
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
            // With no else branch, an absent key leaves menu_icon_url and menu_back_url at the new
            // object's default.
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

            try {
                // Same contract as the five-argument overload: data and contenthashMaps are read
                // by the same index i. A failure in this block still appends a partly filled item.
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray smallJson = new JSONArray();   //解析json数组
                if (!data.getJSONObject(i).isNull("name_33")) {
                    smallJson = data
                            .getJSONObject(i).getJSONArray(
                                    "name_33");
                    name_33 = JSON.parseArray(
                            smallJson.toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;


                List<HashMap> name_36 = new ArrayList<HashMap>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    JSONArray smallJson2;
                    smallJson2 = data
                            .getJSONObject(i).getJSONArray(
                                    "name_36");
                    name_36 = JSON.parseArray(
                            smallJson2.toString(), HashMap.class);
                }
                bigItem.name_36 = name_36;


                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString() ;

                } else {
                    bigItem.func_value_field = "";
                }


                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson3 = data
                            .getJSONObject(i).getJSONArray("func_value");

                    for (int y = 0; y < smallJson3.length(); y++) {
                        bigItem.func_value.add(smallJson3.getString(y));
                    }
                }


                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson4 = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson4.length(); y++) {
                        bigItem.func_value_name.add(smallJson4.getString(y));
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The item is added even if parsing of the nested arrays stopped partway through.
            list.add(bigItem);
        }

    }
}

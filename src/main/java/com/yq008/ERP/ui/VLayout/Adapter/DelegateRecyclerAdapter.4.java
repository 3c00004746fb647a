package com.yq008.ERP.ui.VLayout.Adapter;

import android.os.AsyncTask;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.fastjson.JSON;
import com.yq008.ERP.ui.Data.MallFirstData;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DelegateRecyclerAdapter extends DelegateAdapter.Adapter<DelegateRecyclerAdapter.BaseViewHolder> {
    List<MallFirstData> list;

    abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

    }

    /**
     * Always reports 1080, whatever the device's real width.
     */
    private int getWindowsWidth() {
        int screenWidth = 1080;
        return screenWidth;
    }

    /**
     * Builds one MallFirstData per map and appends it to the given list, which is the parameter,
     * not the field. Index i is used both in contenthashMaps and in data, so both must describe
     * the same rows in the same order. data needs at least as many objects as there are maps.
     */
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int second_spid) {
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            // Every item from one call shares the same viewType, taken from second_spid.
            bigItem.viewType = second_spid;
            // img holds the item's position within this batch, so the first item gets 0, the
            // second 1, and so on.
            bigItem.img = i;
            // Missing or null keys become an empty string, so these string fields are never null
            // after this method.
            if (contenthashMaps.get(i).get("id") != null)
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            else
                bigItem.id = "";

            if (contenthashMaps.get(i).get("name") != null)
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            else
                bigItem.name = "";
            // Unlike the neighbouring fields, the two url fields get no empty-string fallback and
            // keep whatever MallFirstData sets by default.
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null)
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            if (contenthashMaps.get(i).get("menu_back_url_open") != null)
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();

            if (contenthashMaps.get(i).get("menu_icon_label") != null)
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            else
                bigItem.menu_icon_label = "";

            if (contenthashMaps.get(i).get("menu_back_label") != null)
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            else
                bigItem.menu_back_label = "";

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
            // func_no is read again here and in the next block from the same key, so the final
            // value equals the one set above.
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
            // The nested arrays come from the raw JSONArray rather than the map, because they are
            // re-parsed with fastjson into lists of HashMap.
            try {
                List<HashMap> name_33 = new ArrayList<>();
                JSONArray arr = new JSONArray();
                // A missing or null name_33 leaves an empty list, so name_33 and name_36 are never
                // null.
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;
                List<HashMap> name_36 = new ArrayList<>();
                if (!data.getJSONObject(i).isNull("name_36")) {
                    name_36 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_36").toString(), HashMap.class);

                }
                bigItem.name_36 = name_36;
                // func_value_field keeps the array's JSON text as a single string, for example
                // "[\"a\",\"b\"]", not a list.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }
                if (!data.getJSONObject(i).isNull("func_value")) {
                    // Values are appended to the list already held by bigItem, so any entries it
                    // starts with stay in front.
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
            } catch (JSONException e){
                e.printStackTrace();
            }

            list.add(bigItem);
        }
    }
    /**
     * Has an empty body, so calling it has no effect.
     */
    private void ItemOnClick(MallFirstData bigItem, String typeFuncNo, String typeFuncStr, List<String> typeFuncValue, List<String> typeFuncValueName, String nexts, String follows) {}

    public void replaceData(List<MallFirstData> mlist) {
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            //计算DiffResult
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... params) {
                List<MallFirstData> listInfos = (List<MallFirstData>) params[0];
                // The diff runs on a background thread against the current field list and the
                // incoming list; the field is not replaced until onPostExecute, so the old
                // contents stay in place while the diff is computed.
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffCallBack(list,listInfos), true);
                return result;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult result) {
                // The field is swapped on the main thread just before dispatching, so the
                // adapter's data and the notified changes match when RecyclerView applies them. A
                // copy is taken, so later changes to mlist by the caller do not reach the adapter.
                list = new ArrayList<>(mlist);
                result.dispatchUpdatesTo(listUpdateCallback);
            }
        }.execute(mlist);
    }

}

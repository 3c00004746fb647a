/*
 * Shows a two-pane category screen: top-level entries in a vertical list on the left, and on the
 * right a header copy of the selected entry followed by that entry's child entries. onCreate
 * requests the entries with menu_up_id 19. The response is kept twice, as the raw JSON array in
 * data and as parsed maps in hashMaps, and the handler turns both into CategoriesData items for
 * the two adapters. Tapping a left entry rebuilds the right pane from that entry's list array.
 * Tapping a right item stores it in AllSanpDate and opens MallLayoutDetailsSet. When that screen
 * returns a non-empty result, the request runs again with load type 2, which rebuilds only the
 * right pane for the index held in left.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.VehicleTypeClassificationAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//商城模板3
public class MallLayoutTemplate3 extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;
    /**
     * The left pane lists the top-level entries, and recyclerView2 lists the header plus the
     * children of the selected entry.
     */
    private RecyclerView leftRecyclerView, recyclerView2;
    /**
     * Both panes use the same adapter class. The items given to them carry viewType 4 for
     * top-level entries and headers, and viewType 5 for children.
     */
    private VehicleTypeClassificationAdapter lsftAdapter, contentadapter;
    /**
     * Top-level entries parsed from data. Index i here matches index i in data because both come
     * from the same array, so the builders can read the raw func_value arrays from data at the
     * same index.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    /**
     * Items shown in the left pane. Only intLeftdata fills it, and it appends without clearing
     * first.
     */
    private final List<CategoriesData> LeftList = new ArrayList<>();
    /**
     * Children of the selected entry, parsed from dataRight in the same order, so index i matches
     * in both.
     */
    List<HashMap> hashMapsright = new ArrayList<HashMap>();
    /**
     * Raw list array of the selected entry, kept so that its nested func_value arrays can be read
     * as JSON.
     */
    private JSONArray dataRight = new JSONArray();
    /**
     * Right pane items. The same list object is given to contentadapter, so each rebuild clears
     * and refills it and then calls setData and notifyDataSetChanged.
     */
    List<CategoriesData> contentlist = new ArrayList<>();
    /**
     * leftid holds the id of the entry that is selected when the left pane is first built.
     */
    private String topid = "", leftid = "";
    /**
     * left is the selected index into hashMaps, data and LeftList. It starts at 0 and changes only
     * on a left-pane tap. A reload with load type 2 reads the children at this index.
     */
    private int top = 0, left = 0;
    /**
     * Raw data array of the last response with status 1, or an empty array after status 0.
     */
    private JSONArray data = new JSONArray();
    private TextView tvname;

    /**
     * Builds the screen and starts the first request. The panes are set up only later, when the
     * response reaches the handler as message 1.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();//设置链接api
        setContentView(R.layout.malllayouttemplate3);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();//适配屏幕
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        // The title comes from a static field of AllSanpDate, not from the launching Intent.
        tvname.setText(AllSanpDate.MallLayoutTemplate3Name);
        // Load type 1 builds both panes from scratch.
        SystemParamList("19", "1");//获取系统商品列表
    }

    //获取系统商品列表
    private void SystemParamList(String menu_up_id, final String loadType) {
        // Requests the entries under menu_up_id and routes the result by loadType. Type 1 sends
        // message 1 to build both panes. Type 2 takes the children of entry left and sends message
        // 2 to rebuild the right pane. Any other value updates data and hashMaps but sends no
        // message. The base URL is set before the parameters are built.
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        pas.put("menu_up_id", menu_up_id);
        pas.put("use_type", "1");
        // template_no and func_value_field are read from static fields of AllSanpDate when the
        // request is built.
        pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true, the whole response goes to Retstatustrue and
                    // none of the retvalue branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 carries entries. data and hashMaps are replaced together so
                        // that their indexes stay aligned.
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (loadType.equals("2")) {
                                // This throws JSONException if the response has fewer than left +
                                // 1 entries or the entry lacks a list array. The catch at the end
                                // swallows it, no message 2 is sent, and the right pane keeps its
                                // old items.
                                dataRight = data.getJSONObject(left).getJSONArray("list");
                                hashMapsright = JSON.parseArray(dataRight.toString(), HashMap.class);
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (loadType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }
                            if (loadType.equals("2")) {
                                dataRight = new JSONArray();
                                hashMapsright = new ArrayList<HashMap>();
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the message, if there is one, and passes the
                            // response to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e1) {
                    // A JSON error anywhere in the callback is only logged, and the screen stays
                    // as it was.
                    e1.printStackTrace();
                }
            }
        });
    }

    /**
     * Created while the activity is constructed, so it runs on the main thread's looper, where the
     * RecyclerView work has to happen. Message 2 uses contentadapter, which exists only after
     * message 1 has run intLeftView.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intLeftdata();
                intLeftView();
            }
            if (msg.what == 2) {
                // The right pane is rebuilt in a fixed order: the list is cleared, then a header
                // item for the selected left entry is added, then one item per child. Position 0
                // is the header whenever the selected entry exists.
                contentlist.clear();
                // After a status 0 reload hashMaps is empty, so the header is skipped and the
                // right pane ends up empty.
                if (left < hashMaps.size()) {
                    intRightTopdata(left);
                }
                // Only the right pane is refreshed. LeftList and the left adapter keep the items
                // built from the first response, even though hashMaps and data now hold the
                // reloaded one.
                intRightdata();
                contentadapter.setData(contentlist);
                contentadapter.notifyDataSetChanged();
            }

            super.handleMessage(msg);
        }

    };

    /**
     * Converts each map in hashMaps into a viewType 4 item and appends it to LeftList. Optional
     * keys fall back to an empty string, or to "0" for space_length and is_price. Keys read
     * without a null check, such as title, id, func_no, limit_num and func_type, have to be
     * present, because calling toString on a missing one throws NullPointerException, and nothing
     * here catches it.
     */
    private void intLeftdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            final CategoriesData bigItem = new CategoriesData();
            bigItem.viewType = 4;
            if (hashMaps.get(i).get("sort_name") != null) {
                bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
            } else {
                bigItem.sort_name = "";
            }
            if (hashMaps.get(i).get("name") != null) {
                bigItem.name = hashMaps.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            bigItem.title = hashMaps.get(i).get("title").toString();
            // sort_icon_url is filled from menu_icon_url_open, the same value that is copied into
            // menu_icon_url_open a few lines below.
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.sort_icon_url = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.sort_icon_url = "";
            }
            if (hashMaps.get(i).get("space_length") != null) {
                bigItem.space_length = hashMaps.get(i).get("space_length").toString();
            } else {
                bigItem.space_length = "0";
            }
            if (hashMaps.get(i).get("space_colour") != null) {
                bigItem.space_colour = hashMaps.get(i).get("space_colour").toString();
            } else {
                bigItem.space_colour = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.menu_icon_url_open = "";
            }
            bigItem.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            if (hashMaps.get(i).get("menu_icon_url") != null) {
                bigItem.menu_icon_url = hashMaps.get(i).get("menu_icon_url").toString();
            } else {
                bigItem.menu_icon_url = "";
            }
            // menu_back_url_open and menu_back_label are read without a fallback, unlike
            // menu_back_url.
            bigItem.menu_back_url_open = hashMaps.get(i).get("menu_back_url_open").toString();
            bigItem.menu_back_label = hashMaps.get(i).get("menu_back_label").toString();
            if (hashMaps.get(i).get("menu_back_url") != null) {
                bigItem.menu_back_url = hashMaps.get(i).get("menu_back_url").toString();
            } else {
                bigItem.menu_back_url = "";
            }

            if (hashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = hashMaps.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }
            if (hashMaps.get(i).get("menu_active_url") != null) {
                bigItem.menu_active_url = hashMaps.get(i).get("menu_active_url").toString();
            } else {
                bigItem.menu_active_url = "";
            }

            if (hashMaps.get(i).get("menu_signup_url") != null) {
                bigItem.menu_signup_url = hashMaps.get(i).get("menu_signup_url").toString();
            } else {
                bigItem.menu_signup_url = "";
            }

            if (hashMaps.get(i).get("menu_signup_url_open") != null) {
                bigItem.menu_signup_url_open = hashMaps.get(i).get("menu_signup_url_open").toString();
            } else {
                bigItem.menu_signup_url_open = "";
            }

            // From here the identifying keys id, func_id, func_key, func_no and is_page are
            // required in every top-level entry.
            bigItem.id = hashMaps.get(i).get("id").toString();
            bigItem.func_id = hashMaps.get(i).get("func_id").toString();
            bigItem.func_key = hashMaps.get(i).get("func_key").toString();
            bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            bigItem.is_page = hashMaps.get(i).get("is_page").toString();
            if (hashMaps.get(i).get("is_price") != null) {
                bigItem.is_price = hashMaps.get(i).get("is_price").toString();
            } else {
                bigItem.is_price = "0";
            }
            bigItem.limit_num = hashMaps.get(i).get("limit_num").toString();
            if (hashMaps.get(i).get("func_value_name_str") != null) {
                bigItem.func_value_name_str = hashMaps.get(i).get("func_value_name_str").toString();
            } else {
                bigItem.func_value_name_str = "";
            }
            if (hashMaps.get(i).get("func_value_field_name_str") != null) {
                bigItem.func_value_field_name_str = hashMaps.get(i).get("func_value_field_name_str").toString();
            } else {
                bigItem.func_value_field_name_str = "";
            }
            if (hashMaps.get(i).get("func_name") != null) {
                bigItem.func_name = hashMaps.get(i).get("func_name").toString();
            } else {
                bigItem.func_name = "";
            }
            bigItem.is_enable = hashMaps.get(i).get("is_enable").toString();
            bigItem.sort_set_type_string = hashMaps.get(i).get("sort_set_type_string").toString();
            bigItem.func_type = hashMaps.get(i).get("func_type").toString();
            try {
                // func_value and func_value_name are read from the raw data array at index i, so
                // their elements stay strings. If either array is missing, the JSONException is
                // logged and the item keeps whatever was added before the failure, for example a
                // filled func_value and an empty func_value_name.
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));//key值
                }
                JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson2.length(); y++) {
                    bigItem.func_value_name.add(smallJson2.getString(y));//名称
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (hashMaps.get(i).get("refresh_time") != null) {
                bigItem.refresh_time = hashMaps.get(i).get("refresh_time").toString();
            } else {
                bigItem.refresh_time = "";
            }

            if (hashMaps.get(i).get("str_more") != null) {
                bigItem.str_more = hashMaps.get(i).get("str_more").toString();
            } else {
                bigItem.str_more = "";
            }

            if (hashMaps.get(i).get("page_limit_num") != null) {
                bigItem.page_limit_num = hashMaps.get(i).get("page_limit_num").toString();
            } else {
                bigItem.page_limit_num = "";
            }

            if (hashMaps.get(i).get("gd_space") != null) {
                bigItem.gd_space = hashMaps.get(i).get("gd_space").toString();
            } else {
                bigItem.gd_space = "";
            }

            if (hashMaps.get(i).get("second_back_label") != null) {
                bigItem.second_back_label = hashMaps.get(i).get("second_back_label").toString();
            } else {
                bigItem.second_back_label = "";
            }
            if (hashMaps.get(i).get("relation_menu_id") != null) {
                bigItem.relation_menu_id = hashMaps.get(i).get("relation_menu_id").toString();
            } else {
                bigItem.relation_menu_id = "";
            }

            if (hashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = hashMaps.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }

            if (hashMaps.get(i).get("relation_type") != null) {
                bigItem.relation_type = hashMaps.get(i).get("relation_type").toString();
            } else {
                bigItem.relation_type = "";
            }
            // The items keep the response order, so LeftList position i matches hashMaps index i
            // and data index i. The click listener and intRightTopdata rely on this.
            LeftList.add(bigItem);
        }
    }

    /**
     * Sets up the left pane, selects entry left, fills the right pane with that entry's header and
     * children, creates the right adapter through intview, and only then registers the left click
     * listener.
     */
    private void intLeftView() {
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        // The layout manager is kept final so that the click listener below can scroll with it.
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        leftRecyclerView.setLayoutManager(linearLayoutManager2);
        lsftAdapter = new VehicleTypeClassificationAdapter(act);
        lsftAdapter.setData(LeftList);
        leftRecyclerView.setAdapter(lsftAdapter);
        // This reads LeftList at index left, which starts at 0. With no entries only the empty
        // right pane is set up.
        if (LeftList.isEmpty()) {
            intview();
            return;
        }
        // Runs once per first build. A later tap updates left but leaves leftid as it is.
        leftid = LeftList.get(left).id;
        lsftAdapter.setSelectedPosition(left);

        try {
            // The children are read from data here. If the entry has no list array, the exception
            // is logged and hashMapsright stays as its initial empty list, so the right pane gets
            // only the header.
            dataRight = data.getJSONObject(left).getJSONArray("list");
            hashMapsright = JSON.parseArray(dataRight.toString(), HashMap.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // contentlist is still empty on this first build, so it is not cleared before the header
        // is added.
        intRightTopdata(left);
        intRightdata();
        // intview gives the filled contentlist to a new adapter. Both the click listener below and
        // message 2 depend on that adapter.
        intview();

        lsftAdapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Scrolls the tapped entry toward the middle of the left pane before the selection
                // state changes.
                MyUtils.moveToMiddle(leftRecyclerView, i);//将RecyclerView的第n个放到中间
                // Because left is updated here, a later reload with load type 2 fetches the
                // children of this entry.
                left = i;
                lsftAdapter.setSelectedPosition(left);

                try {
                    // If this entry has no list array, the exception is logged and dataRight and
                    // hashMapsright keep the previous entry's children, which are then shown under
                    // this entry's header.
                    dataRight = data.getJSONObject(left).getJSONArray("list");
                    hashMapsright = JSON.parseArray(dataRight.toString(), HashMap.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Rebuilds the right pane in the same steps as message 2, except that no bounds
                // check is needed because i comes from a visible left position.
                contentlist.clear();
                intRightTopdata(left);
                intRightdata();
                contentadapter.setData(contentlist);
                contentadapter.notifyDataSetChanged();
                linearLayoutManager2.smoothScrollToPosition(leftRecyclerView, new RecyclerView.State(), i);
            }
        });

    }


    /**
     * Builds the right pane header for entry i with the same field rules as intLeftdata, marks it
     * isClick, and appends it to contentlist. Callers keep i below hashMaps.size(). Message 2
     * checks this explicitly, and intLeftView gets here only when LeftList, built from hashMaps,
     * is non-empty.
     */
    private void intRightTopdata(int i) {
        final CategoriesData bigItem = new CategoriesData();
        bigItem.viewType = 4;
        // isClick is set only on this header. The left items and children never set it.
        bigItem.isClick = true;
        if (hashMaps.get(i).get("sort_name") != null) {
            bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
        } else {
            bigItem.sort_name = "";
        }
        if (hashMaps.get(i).get("name") != null) {
            bigItem.name = hashMaps.get(i).get("name").toString();
        } else {
            bigItem.name = "";
        }
        bigItem.title = hashMaps.get(i).get("title").toString();
        if (hashMaps.get(i).get("menu_icon_url_open") != null) {
            bigItem.sort_icon_url = hashMaps.get(i).get("menu_icon_url_open").toString();
        } else {
            bigItem.sort_icon_url = "";
        }

        if (hashMaps.get(i).get("space_length") != null) {
            bigItem.space_length = hashMaps.get(i).get("space_length").toString();
        } else {
            bigItem.space_length = "0";
        }

        if (hashMaps.get(i).get("space_colour") != null) {
            bigItem.space_colour = hashMaps.get(i).get("space_colour").toString();
        } else {
            bigItem.space_colour = "";
        }
        if (hashMaps.get(i).get("menu_icon_url_open") != null) {
            bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
        } else {
            bigItem.menu_icon_url_open = "";
        }
        bigItem.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
        if (hashMaps.get(i).get("menu_icon_url") != null) {
            bigItem.menu_icon_url = hashMaps.get(i).get("menu_icon_url").toString();
        } else {
            bigItem.menu_icon_url = "";
        }

        bigItem.menu_back_url_open = hashMaps.get(i).get("menu_back_url_open").toString();
        bigItem.menu_back_label = hashMaps.get(i).get("menu_back_label").toString();
        if (hashMaps.get(i).get("menu_back_url") != null) {
            bigItem.menu_back_url = hashMaps.get(i).get("menu_back_url").toString();
        } else {
            bigItem.menu_back_url = "";
        }

        if (hashMaps.get(i).get("menu_active_url_open") != null) {
            bigItem.menu_active_url_open = hashMaps.get(i).get("menu_active_url_open").toString();
        } else {
            bigItem.menu_active_url_open = "";
        }

        if (hashMaps.get(i).get("menu_signup_url") != null) {
            bigItem.menu_signup_url = hashMaps.get(i).get("menu_signup_url").toString();
        } else {
            bigItem.menu_signup_url = "";
        }

        if (hashMaps.get(i).get("menu_signup_url_open") != null) {
            bigItem.menu_signup_url_open = hashMaps.get(i).get("menu_signup_url_open").toString();
        } else {
            bigItem.menu_signup_url_open = "";
        }

        if (hashMaps.get(i).get("menu_active_url") != null) {
            bigItem.menu_active_url = hashMaps.get(i).get("menu_active_url").toString();
        } else {
            bigItem.menu_active_url = "";
        }

        // As in intLeftdata, these keys are required, and a missing one throws
        // NullPointerException here.
        bigItem.id = hashMaps.get(i).get("id").toString();
        bigItem.func_id = hashMaps.get(i).get("func_id").toString();
        bigItem.func_key = hashMaps.get(i).get("func_key").toString();
        bigItem.func_no = hashMaps.get(i).get("func_no").toString();
        bigItem.is_page = hashMaps.get(i).get("is_page").toString();
        if (hashMaps.get(i).get("is_price") != null) {
            bigItem.is_price = hashMaps.get(i).get("is_price").toString();
        } else {
            bigItem.is_price = "0";
        }
        bigItem.limit_num = hashMaps.get(i).get("limit_num").toString();
        if (hashMaps.get(i).get("func_value_name_str") != null) {
            bigItem.func_value_name_str = hashMaps.get(i).get("func_value_name_str").toString();
        } else {
            bigItem.func_value_name_str = "";
        }
        if (hashMaps.get(i).get("func_value_field_name_str") != null) {
            bigItem.func_value_field_name_str = hashMaps.get(i).get("func_value_field_name_str").toString();
        } else {
            bigItem.func_value_field_name_str = "";
        }
        if (hashMaps.get(i).get("func_name") != null) {
            bigItem.func_name = hashMaps.get(i).get("func_name").toString();
        } else {
            bigItem.func_name = "";
        }
        bigItem.is_enable = hashMaps.get(i).get("is_enable").toString();
        bigItem.sort_set_type_string = hashMaps.get(i).get("sort_set_type_string").toString();
        bigItem.func_type = hashMaps.get(i).get("func_type").toString();
        try {
            // Same lookup as in intLeftdata: the raw arrays at index i of data, with a missing
            // array logged and skipped.
            JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
            for (int y = 0; y < smallJson.length(); y++) {
                bigItem.func_value.add(smallJson.getString(y));//key值
            }
            JSONArray smallJson2 = data.getJSONObject(i).getJSONArray("func_value_name");
            for (int y = 0; y < smallJson2.length(); y++) {
                bigItem.func_value_name.add(smallJson2.getString(y));//名称
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (hashMaps.get(i).get("refresh_time") != null) {
            bigItem.refresh_time = hashMaps.get(i).get("refresh_time").toString();
        } else {
            bigItem.refresh_time = "";
        }

        if (hashMaps.get(i).get("str_more") != null) {
            bigItem.str_more = hashMaps.get(i).get("str_more").toString();
        } else {
            bigItem.str_more = "";
        }

        if (hashMaps.get(i).get("page_limit_num") != null) {
            bigItem.page_limit_num = hashMaps.get(i).get("page_limit_num").toString();
        } else {
            bigItem.page_limit_num = "";
        }

        if (hashMaps.get(i).get("gd_space") != null) {
            bigItem.gd_space = hashMaps.get(i).get("gd_space").toString();
        } else {
            bigItem.gd_space = "";
        }

        if (hashMaps.get(i).get("second_back_label") != null) {
            bigItem.second_back_label = hashMaps.get(i).get("second_back_label").toString();
        } else {
            bigItem.second_back_label = "";
        }
        if (hashMaps.get(i).get("relation_menu_id") != null) {
            bigItem.relation_menu_id = hashMaps.get(i).get("relation_menu_id").toString();
        } else {
            bigItem.relation_menu_id = "";
        }

        if (hashMaps.get(i).get("next_param_sort_value") != null) {
            bigItem.next_param_sort_value = hashMaps.get(i).get("next_param_sort_value").toString();
        } else {
            bigItem.next_param_sort_value = "";
        }

        if (hashMaps.get(i).get("relation_type") != null) {
            bigItem.relation_type = hashMaps.get(i).get("relation_type").toString();
        } else {
            bigItem.relation_type = "";
        }
        // The caller adds this header before the children, so the header sits at position 0 and
        // entry i's own data is what a tap there passes on.
        contentlist.add(bigItem);
    }

    /**
     * Turns each child map into a viewType 5 item appended to contentlist. Every key is
     * null-checked, so a child with missing keys still becomes an item with empty values, or "0"
     * for space_length and is_price. Example: with three children, contentlist ends up holding the
     * header at 0 and the children at 1 to 3.
     */
    private void intRightdata() {
        for (int i = 0; i < hashMapsright.size(); i++) {
            final CategoriesData bigItem = new CategoriesData();
            bigItem.viewType = 5;
            if (hashMapsright.get(i).get("sort_name") != null) {
                bigItem.sort_name = hashMapsright.get(i).get("sort_name").toString();
            } else {
                bigItem.sort_name = "";
            }
            if (hashMapsright.get(i).get("name") != null) {
                bigItem.name = hashMapsright.get(i).get("name").toString();
            } else {
                bigItem.name = "";
            }
            if (hashMapsright.get(i).get("title") != null) {
                bigItem.title = hashMapsright.get(i).get("title").toString();
            } else {
                bigItem.title = "";
            }

            if (hashMapsright.get(i).get("space_length") != null) {
                bigItem.space_length = hashMapsright.get(i).get("space_length").toString();
            } else {
                bigItem.space_length = "0";
            }

            if (hashMapsright.get(i).get("space_colour") != null) {
                bigItem.space_colour = hashMapsright.get(i).get("space_colour").toString();
            } else {
                bigItem.space_colour = "";
            }

            if (hashMapsright.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url_open = hashMapsright.get(i).get("menu_back_url_open").toString();
            } else {
                bigItem.menu_back_url_open = "";
            }

            if (hashMapsright.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url_open = hashMapsright.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.menu_icon_url_open = "";
            }

            if (hashMapsright.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = hashMapsright.get(i).get("menu_icon_label").toString();
            } else {
                bigItem.menu_icon_label = "";
            }

            if (hashMapsright.get(i).get("menu_icon_url") != null) {
                bigItem.menu_icon_url = hashMapsright.get(i).get("menu_icon_url").toString();
            } else {
                bigItem.menu_icon_url = "";
            }

            if (hashMapsright.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = hashMapsright.get(i).get("menu_back_label").toString();
            } else {
                bigItem.menu_back_label = "";
            }

            if (hashMapsright.get(i).get("menu_back_url") != null) {
                bigItem.menu_back_url = hashMapsright.get(i).get("menu_back_url").toString();
            } else {
                bigItem.menu_back_url = "";
            }

            if (hashMapsright.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = hashMapsright.get(i).get("menu_active_url_open").toString();
            } else {
                bigItem.menu_active_url_open = "";
            }

            if (hashMapsright.get(i).get("menu_signup_url") != null) {
                bigItem.menu_signup_url = hashMapsright.get(i).get("menu_signup_url").toString();
            } else {
                bigItem.menu_signup_url = "";
            }

            if (hashMapsright.get(i).get("menu_signup_url_open") != null) {
                bigItem.menu_signup_url_open = hashMapsright.get(i).get("menu_signup_url_open").toString();
            } else {
                bigItem.menu_signup_url_open = "";
            }

            // sort_icon_url again copies menu_icon_url_open, as in the top-level builders.
            if (hashMapsright.get(i).get("menu_icon_url_open") != null) {
                bigItem.sort_icon_url = hashMapsright.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.sort_icon_url = "";
            }

            if (hashMapsright.get(i).get("menu_active_url") != null) {
                bigItem.menu_active_url = hashMapsright.get(i).get("menu_active_url").toString();
            } else {
                bigItem.menu_active_url = "";
            }
            if (hashMapsright.get(i).get("id") != null) {
                bigItem.id = hashMapsright.get(i).get("id").toString();
            } else {
                bigItem.id = "";
            }
            if (hashMapsright.get(i).get("func_id") != null) {
                bigItem.func_id = hashMapsright.get(i).get("func_id").toString();
            } else {
                bigItem.func_id = "";
            }
            if (hashMapsright.get(i).get("func_key") != null) {
                bigItem.func_key = hashMapsright.get(i).get("func_key").toString();
            } else {
                bigItem.func_key = "";
            }
            if (hashMapsright.get(i).get("func_no") != null) {
                bigItem.func_no = hashMapsright.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (hashMapsright.get(i).get("limit_num") != null) {
                bigItem.limit_num = hashMapsright.get(i).get("limit_num").toString();
            } else {
                bigItem.limit_num = "";
            }

            if (hashMapsright.get(i).get("is_page") != null) {
                bigItem.is_page = hashMapsright.get(i).get("is_page").toString();
            } else {
                bigItem.is_page = "";
            }
            if (hashMapsright.get(i).get("is_price") != null) {
                bigItem.is_price = hashMapsright.get(i).get("is_price").toString();
            } else {
                bigItem.is_price = "0";
            }
            if (hashMapsright.get(i).get("func_value_name_str") != null) {
                bigItem.func_value_name_str = hashMapsright.get(i).get("func_value_name_str").toString();
            } else {
                bigItem.func_value_name_str = "";
            }
            if (hashMapsright.get(i).get("func_value_field_name_str") != null) {
                bigItem.func_value_field_name_str = hashMapsright.get(i).get("func_value_field_name_str").toString();
            } else {
                bigItem.func_value_field_name_str = "";
            }
            if (hashMapsright.get(i).get("func_name") != null) {
                bigItem.func_name = hashMapsright.get(i).get("func_name").toString();
            } else {
                bigItem.func_name = "";
            }
            if (hashMapsright.get(i).get("is_enable") != null) {
                bigItem.is_enable = hashMapsright.get(i).get("is_enable").toString();
            } else {
                bigItem.is_enable = "";
            }
            if (hashMapsright.get(i).get("func_type") != null) {
                bigItem.func_type = hashMapsright.get(i).get("func_type").toString();
            } else {
                bigItem.func_type = "";
            }

            try {
                // The arrays come from dataRight at index i, which lines up with hashMapsright
                // because hashMapsright was parsed from dataRight. A missing array is logged and
                // leaves that list partly or fully empty.
                JSONArray smallJson = dataRight.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));//key值
                }
                JSONArray smallJson2 = dataRight.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson2.length(); y++) {
                    bigItem.func_value_name.add(smallJson2.getString(y));//名称
                }


            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (hashMapsright.get(i).get("refresh_time") != null) {
                bigItem.refresh_time = hashMapsright.get(i).get("refresh_time").toString();
            } else {
                bigItem.refresh_time = "";
            }

            if (hashMapsright.get(i).get("str_more") != null) {
                bigItem.str_more = hashMapsright.get(i).get("str_more").toString();
            } else {
                bigItem.str_more = "";
            }

            if (hashMapsright.get(i).get("page_limit_num") != null) {
                bigItem.page_limit_num = hashMapsright.get(i).get("page_limit_num").toString();
            } else {
                bigItem.page_limit_num = "";
            }

            if (hashMapsright.get(i).get("gd_space") != null) {
                bigItem.gd_space = hashMapsright.get(i).get("gd_space").toString();
            } else {
                bigItem.gd_space = "";
            }


            if (hashMapsright.get(i).get("second_back_label") != null) {
                bigItem.second_back_label = hashMapsright.get(i).get("second_back_label").toString();
            } else {
                bigItem.second_back_label = "";
            }

            if (hashMapsright.get(i).get("relation_menu_id") != null) {
                bigItem.relation_menu_id = hashMapsright.get(i).get("relation_menu_id").toString();
            } else {
                bigItem.relation_menu_id = "";
            }

            if (hashMapsright.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = hashMapsright.get(i).get("next_param_sort_value").toString();
            } else {
                bigItem.next_param_sort_value = "";
            }

            if (hashMapsright.get(i).get("relation_type") != null) {
                bigItem.relation_type = hashMapsright.get(i).get("relation_type").toString();
            } else {
                bigItem.relation_type = "";
            }

            contentlist.add(bigItem);
        }
    }


    /**
     * Creates the right pane adapter over the shared contentlist and routes taps to the details
     * screen. It runs once from intLeftView, which has to happen before any message 2 or left tap
     * uses contentadapter.
     */
    private void intview() {
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        contentadapter = new VehicleTypeClassificationAdapter(act);
        contentadapter.setData(contentlist);
        recyclerView2.setAdapter(contentadapter);
        contentadapter.SetOnItemNextClickListener(new VehicleTypeClassificationAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // The details screen receives its input through static fields of AllSanpDate, not
                // Intent extras, and all of them are set before it starts. Position i indexes
                // contentlist, so position 0 passes the header copy of the selected left entry,
                // and positions from 1 on pass children.
                AllSanpDate.MallLayoutDetailsSetid = contentlist.get(i).id;
                AllSanpDate.MallLayoutDetailsSetActivity = "";
                AllSanpDate.MallLayoutDetailsSetActivityName = contentlist.get(i).sort_name;
                // The details list is cleared first so that it holds exactly the tapped item.
                AllSanpDate.MallLayoutDetailsList.clear();
                AllSanpDate.MallLayoutDetailsList.add(contentlist.get(i));
                AllSanpDate.MallLayoutDetailsSetActivityelement = "1";
                Intent intent = new Intent(act, MallLayoutDetailsSet.class);
                // onActivityResult checks request code 100 to decide whether to reload.
                startActivityForResult(intent, 100);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A reload with load type 2 happens only for request 100 and a non-empty "data" extra. For
        // request 100, the returned Intent and its extra are read without a null check. For other
        // request codes, the short-circuit skips the read entirely.
        if ((requestCode == 100) && !(data.getStringExtra("data").equals(""))) {
            // Load type 2 keeps the left pane and refreshes the children of entry left from the
            // new response.
            SystemParamList("19", "2");//获取系统商品列表
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through back(), so a result is set before the activity finishes. Other
        // keys return false without calling super.
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            result = true;
        }
        return result;
    }

    /**
     * Reports result code 20 with an empty "data" extra to the caller, then finishes.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回
                // The tap is ignored when ButtonUtils.isFastDoubleClick returns true for this view
                // id, so quick repeated taps do not call back() twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;

            default:
                break;
        }

    }
}

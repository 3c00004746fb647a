/*
 * Shows an editable list of text and image content rows for one item, drawn from the shared
 * `AllSanpDate` state. The list can be edited, deleted, reordered by drag, marked as cover, added
 * to and previewed. `onCreate` loads `Alldata` from `AllSanpDate.QualityInformationSettingsData`
 * and wires the adapter to the static `QualityInformationSettings2list`. Every server reply that
 * reports status 1 replaces `Alldata` and `hashMaps` and then calls `setdata`, which rebuilds that
 * static list and pushes it into the adapter. Edits and additions open the text or image screen
 * with request code 200, and `onActivityResult` rereads the shared data when such a screen returns
 * a non-empty "data" extra. `Alldata` must be assigned before `setdata` runs, because image rows
 * read their picture arrays from `Alldata` by row index.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.QualityInformationSettingsAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyPopupWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  质量信息2
 */
public class QualityInformationSettings2 extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back,ll_top;
    private TextView tvone,tvtow,tv;
    /**
     * Scratch row object; `setdata` replaces it with a new instance for each row before adding it
     * to the shared list.
     */
    MallFirstData bigItem = new MallFirstData();
    private MyPopupWindowList mPopupWindowList;
    private RecyclerView recyclerView;
    private QualityInformationSettingsAdapter adapter;
    /**
     * Rows parsed from the "list" array of `Alldata`'s first element, so index i here matches
     * index i in that JSON list, which `setdata` relies on.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Sent back as the "data" extra when this screen finishes; it is reset to "str" after a child
     * screen reports a change.
     */
    String str ="str";
    /**
     * Server data array whose element 0 carries both the "list" of content rows and the "func"
     * object used for preview.
     */
    private JSONArray Alldata = new JSONArray();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //沉浸式 -添加- ActivityScreenAdaptation()
        setContentView(R.layout.qualityinformationsettings2);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        ActivityScreenAdaptation();
        // Taken from shared state before `intview` so that the preview click has data even before
        // any server call on this screen.
        Alldata =AllSanpDate.QualityInformationSettingsData;
        intview();
    }
    /**
     * Returns result code 20 with `str` as the "data" extra; the on-screen back button and the
     * hardware back key both end here.
     */
    public void back(){
        Intent intent = new Intent();
        intent.putExtra("data",str);
        setResult(20, intent);
        finish();
    }
    //初始化view
    private void intview() {
        tv = (TextView)findViewById(R.id.tv);
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvone = (TextView) findViewById(R.id.tvone);
        tvone.setOnClickListener(this);
        tvtow = (TextView) findViewById(R.id.tvtow);
        tvtow.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new QualityInformationSettingsAdapter(act);
        adapter.setData(AllSanpDate.QualityInformationSettings2list);
        recyclerView.setAdapter(adapter);
        // Attaches drag handling to the list through the adapter; reordering is reported back
        // through the adapter's up/down listener registered below.
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);
        //类的对象.接口回调(方法参照接口).功能方法（方法）
        adapter.SetOnItemNextClickListener(new QualityInformationSettingsAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                if(AllSanpDate.QualityInformationSettings2list.get(i).viewType == 0){
                    mPopupWindowList = null;

                    List<String> dataList = new ArrayList<>();
                    // Text rows offer edit, delete and "set as cover" when func_type is "0", or
                    // edit, delete and "cancel setting" when it is "1"; any other func_type leaves
                    // the menu empty.
                    if (AllSanpDate.QualityInformationSettings2list.get(i).func_type.equals("0")) {
                        dataList.add("编辑");
                        dataList.add("删除");
                        dataList.add("设置为封面");
                    }
                    if (AllSanpDate.QualityInformationSettings2list.get(i).func_type.equals("1")) {
                        dataList.add("编辑");
                        dataList.add("删除");
                        dataList.add("取消设置");
                    }
                    showPopWindows(view,dataList,AllSanpDate.QualityInformationSettings2list.get(i).id,"text",i);

                }else{
                    mPopupWindowList = null;


                    // Image rows get only edit and delete, so menu position 2 can never be chosen
                    // for them.
                    List<String> dataList = new ArrayList<>();
                    dataList.add("编辑");
                    dataList.add("删除");
                    showPopWindows(view,dataList,AllSanpDate.QualityInformationSettings2list.get(i).id,"img",i);

                }



            }
        });
        //类的对象.接口回调(方法参照接口).功能方法（方法）
        adapter.SetOnItemUpDownClickListener(new QualityInformationSettingsAdapter.OnItemUpDownClickListener() {
            @Override
            public void onItemClick(List<MallFirstData> all) {

                // Collects the ids in their new on-screen order, turns them into a JSON string and
                // posts it, so the server receives the whole order rather than a single move.
                List<String> Allid = new ArrayList<>();
                for(int i=0;i<all.size();i++){
                    Allid.add(all.get(i).id);
                }
                String sort_list = AbActivityMinaService.listtoJson(Allid);
                NewContentOrderSet(sort_list);


            }
        });
        // Preview is enabled only when rows already exist; with an empty list `ll_top` gets no
        // listener here and `tv` keeps its layout colour until `setdata` or a child result updates
        // it.
        if (AllSanpDate.QualityInformationSettings2list.size()>0){
            tv.setTextColor(getResources().getColor(R.color.white));
            ll_top.setOnClickListener(this);
        }

    }
    //调整顺序
    private void NewContentOrderSet(final String sort_list) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("NewContentOrderSet");
        pas.put("new_id", AllSanpDate.QualityInformationSettingsid);
        pas.put("content_id_array", sort_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {

                        try {
                            // If `Retstatus` is true, `Retstatustrue` handles the reply. Otherwise
                            // `retvalue.status` decides: 1 shows a success toast and rebuilds the
                            // list, 0 shows a failure toast, and any other value shows the toast
                            // and calls `ForcedExit`.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                                    }

                                    // `Alldata` must be replaced before `setdata` because image
                                    // rows read their picture arrays from it by index; a
                                    // `JSONException` anywhere here leaves the old list on screen.
                                    Alldata = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(retvalue.getJSONArray("data").getJSONObject(0).getJSONArray("list").toString(), HashMap.class);
                                    setdata();
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");

                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");

                                    }
                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    //popemenu选择
    private void showPopWindows(View v, List<String> dataList, final String content_id, final String type, final int poition) {
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(v.getContext());
        }
        mPopupWindowList.setAnchorView(v);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();

        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int positions, long id) {

                if (positions==0) {
                    // Editing a text row stores the whole row, its text and its id in
                    // `AllSanpDate` before opening the text screen with request code 200.
                    if (type.equals("text")){
                        AllSanpDate.QualityInformationSettings2Textitem = AllSanpDate.QualityInformationSettings2list.get(poition);
                        AllSanpDate.QualityInformationSettings2Text = AllSanpDate.QualityInformationSettings2list.get(poition).name;
                        AllSanpDate.QualityInformationSettings2content_id=content_id;
                        Intent intent = new Intent(act, QualityInformationSettings2Text.class);
                        startActivityForResult(intent, 200);
                    }
                    // Editing an image row stores the id plus both URL lists: `func_value` holds
                    // picture_url_open entries and `func_value_name` holds picture_url entries.
                    if (type.equals("img")) {
                        AllSanpDate.QualityInformationSettings2content_id=content_id;
                        AllSanpDate.QualityInformationSettings2Imgpicture_url_open = AllSanpDate.QualityInformationSettings2list.get(poition).func_value;
                        AllSanpDate.QualityInformationSettings2Imgpicture_url = AllSanpDate.QualityInformationSettings2list.get(poition).func_value_name;
                        Intent intent = new Intent(act, QualityInformationSettings2Img.class);
                        startActivityForResult(intent, 200);
                    }


                } else if (positions==1) {
                    //删除
                    NewsContectAddEditDel(content_id, "is_del", "1");

                } else if (positions==2) {
                    // Toggles the cover flag: a row with func_type "0" is sent
                    // `is_default_content`=1, and any other row is sent 0.
                    if (AllSanpDate.QualityInformationSettings2list.get(poition).func_type.equals("0")) {
                        NewsContectAddEditDel(content_id, "is_default_content", "1");
                    } else {
                        NewsContectAddEditDel(content_id, "is_default_content", "0");
                    }

                }

                mPopupWindowList.hide();
            }
        });
    }
    //系统返回
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed so it goes through `back()` and sets a result; other keys
        // return false without calling the superclass, so they are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    //控件事件
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back://返回  上一页
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;

            case R.id.ll_top://预览

                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Preview reads "func" from the first data element; if `Alldata` is empty or
                    // lacks "func", the `JSONException` is caught and printed, and nothing opens.
                    JSONObject func = new JSONObject();
                    try {
                        func = Alldata.getJSONObject(0).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                break;
            case R.id.tvone://文字
                // Clears the shared text and id so no earlier row's values carry into the text
                // screen when adding a new row.
                AllSanpDate.QualityInformationSettings2Text ="";
                AllSanpDate.QualityInformationSettings2content_id ="";
                Intent intent = new Intent(act, QualityInformationSettings2Text.class);
                startActivityForResult(intent, 200);
                break;
            case R.id.tvtow://图片
                // Gives the image screen an empty id and two new empty URL lists for a new image
                // row.
                AllSanpDate.QualityInformationSettings2content_id ="";
                AllSanpDate.QualityInformationSettings2Imgpicture_url_open = new ArrayList<>();
                AllSanpDate.QualityInformationSettings2Imgpicture_url = new ArrayList<>();
                Intent intent1 = new Intent(act, QualityInformationSettings2Img.class);
                startActivityForResult(intent1, 200);
                break;


        }
    }
    // 预览
    private void item(JSONObject func) {
        try {
            AllSanpDate.QualityInformationName="预览";
            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url").toString();
            AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no = func.getString("func_no").toString();
            item.name = "";
            item.key = "";
            AllMenu(item,"SPDetails",0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //初始数据
    private void setdata() {

        AllSanpDate.QualityInformationSettings2list = new ArrayList<>();
        for (int i=0;i<hashMaps.size();i++){
            bigItem = new MallFirstData();
            if (hashMaps.get(i).get("content_type").equals("1")){
                bigItem.viewType = 0;
                bigItem.id =hashMaps.get(i).get("id").toString();
                bigItem.name =hashMaps.get(i).get("content").toString();
                bigItem.func_type =hashMaps.get(i).get("is_default_content").toString();
                bigItem.font_size =hashMaps.get(i).get("font_size").toString();
                // Net effect of these two checks: font_size "2" gives img 50, and every other
                // value, "1" included, gives 48.
                if (bigItem.font_size.equals("1")){
                    bigItem.img = 48;
                }
                if (bigItem.font_size.equals("2")){
                    bigItem.img = 50;
                }else{
                    bigItem.img = 48;
                }
                bigItem.font_blod =hashMaps.get(i).get("font_blod").toString();
                bigItem.font_colour =hashMaps.get(i).get("font_colour").toString();
                bigItem.space_length =hashMaps.get(i).get("space_length").toString();
                bigItem.is_content_space =hashMaps.get(i).get("is_content_space").toString();
                bigItem.auto_xh =hashMaps.get(i).get("auto_xh").toString();
            }else{
                bigItem.viewType = 1;
                bigItem.id =hashMaps.get(i).get("id").toString();
                JSONArray picture_url_open = new JSONArray();
                JSONArray picture_url = new JSONArray();
                try {
                    // The picture arrays come from `Alldata` at the same index i, not from
                    // `hashMaps`. For example, a row whose picture_url_open has 2 entries yields 2
                    // `func_value` and 2 `func_value_name` entries. If picture_url is shorter,
                    // `get(y)` throws, the exception is caught, and the row keeps the pairs added
                    // so far.
                    picture_url_open =Alldata.getJSONObject(0).getJSONArray("list").getJSONObject(i).getJSONArray("picture_url_open");
                    picture_url=Alldata.getJSONObject(0).getJSONArray("list").getJSONObject(i).getJSONArray("picture_url");
                    for (int y=0;y<picture_url_open.length();y++){
                        bigItem.func_value.add(picture_url_open.get(y).toString());
                        bigItem.func_value_name.add(picture_url.get(y).toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AllSanpDate.QualityInformationSettings2list.add(bigItem);
        }
        // After the adapter gets the new list, preview is turned off and `tv` turned grey when the
        // list is empty, or re-enabled with white text otherwise.
        adapter.replaceData(AllSanpDate.QualityInformationSettings2list);
        if(AllSanpDate.QualityInformationSettings2list.size()==0){
            tv.setTextColor(getResources().getColor(R.color.tvGray));
            ll_top.setOnClickListener(null);
        }else{
            tv.setTextColor(getResources().getColor(R.color.white));
            ll_top.setOnClickListener(this);
        }
    }

    //删除、设置封面
    private void NewsContectAddEditDel(final String content_id, final String str, String s) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("NewsContectAddEditDel");
        pas.put("new_id", AllSanpDate.QualityInformationSettingsid);
        pas.put("content_id", content_id);
        pas.put(str, s);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {

                        try {
                            // Same reply handling as in `NewContentOrderSet`: status 1 rebuilds
                            // the list, 0 only toasts, and any other status toasts and calls
                            // `ForcedExit`.
                            if (Retstatus(jObj)) {
                                Retstatustrue(jObj);
                            } else {
                                JSONObject retvalue = jObj.getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
                                    }


                                    Alldata = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(retvalue.getJSONArray("data").getJSONObject(0).getJSONArray("list").toString(), HashMap.class);
                                    setdata();
                                } else if (retvalue.getInt("status") == 0) {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");

                                    }
                                } else {
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {

                                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");

                                    }
                                    ForcedExit(jObj);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && data != null ) {
            if (data != null && !data.getStringExtra("data").equals("")) {

            }

        }
        // A child screen opened with request code 200 that returns a non-empty "data" extra
        // triggers a reload from `AllSanpDate.QualityInformationSettingsData`, a rebuild of the
        // rows and re-enabled preview.
        if (requestCode == 200 && data != null) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                Alldata =AllSanpDate.QualityInformationSettingsData;
                try {

                    // On a `JSONException`, `hashMaps` keeps its previous rows while `Alldata` is
                    // already new, so `setdata` then pairs old rows with new picture arrays by
                    // index.
                    hashMaps = JSON.parseArray(Alldata.getJSONObject(0).getJSONArray("list").toString(),HashMap.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setdata();
                tv.setTextColor(getResources().getColor(R.color.white));

                str = "str";
                ll_top.setOnClickListener(this);
            }

        }
    }
    /**
     * Returns the default display's width in pixels, read through `DisplayMetrics`.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}

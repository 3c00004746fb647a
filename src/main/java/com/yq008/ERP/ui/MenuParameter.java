/*
 * Shows one level of a menu tree fetched from the server and lets the user walk down into submenus
 * and back up. The parent id of the level on screen is kept in the shared static
 * AllSanpDate.MenuParameterid. AppMenuShow posts that id, parses the returned rows into hashMaps
 * and data, and signals the handler. With an empty id the handler builds the RecyclerView through
 * intview; otherwise it refills the existing adapter through intdata. Tapping a row with children
 * sets the id and reloads, and back() uses menu_up_id, taken from the rows' menu_grand_id, to load
 * the level above or to finish with result 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: MenuParameter
 * @Package: com.yq008.ERP.ui
 * @PageName:菜单参数
 */
public class MenuParameter extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back;
    private RecyclerView recyclerView;
    private TextView tvname;
    private SPListAdapter spListAdapter;
    /**
     * Rows of the last response as generic maps; index i matches data.getJSONObject(i), since both
     * are parsed from the same array.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Items the adapter shows; intdata only appends, so every reload path clears this list first.
     */
    private List<SPListData2> listData = new ArrayList<SPListData2>();
    /**
     * Overwritten by intdata with each row's menu_grand_id, so it ends holding the last row's
     * value. It stays "" until a response with rows arrives, and in that state back() finishes the
     * screen.
     */
    private String menu_up_id = "";
    /**
     * Raw "data" array of the last successful response, read by intdata for each row's "list"
     * child array.
     */
    private JSONArray data = new JSONArray();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menuparameter);
        StatusBarUtil.setTransparentForImageViewInFragment(this,null);
        TabActivityActivityData.AddActivity(this);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MenuParameterName);
        AppMenuShow();
    }

    /**
     * 从服务器加载菜单列表
     */
    private void AppMenuShow() {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> params = initParams("AppMenuShow");
        // menu_up_id is sent only for a sublevel; an empty shared id sends the request without it.
        if (!AllSanpDate.MenuParameterid.equals("")){
            params.put("menu_up_id", AllSanpDate.MenuParameterid);
        }
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),  new HttpCallBack<JSONObject>() {
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // An empty parent id goes to message 1, which builds the list view;
                            // any other id goes to message 2, which refills the adapter that
                            // already exists.
                            if (AllSanpDate.MenuParameterid.equals("")){
                                handler.sendEmptyMessage(1);
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } }});
    }

    private void intview() {
        // intdata runs first so listData is filled before the adapter receives it.
        intdata();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linerLayoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager2);
        // The adapter is given the screen width in pixels from getWindowsWidth.
        spListAdapter = new SPListAdapter(act, getWindowsWidth());
        spListAdapter.setData(listData);
        recyclerView.setAdapter(spListAdapter);
        spListAdapter.replaceData(listData);
        spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // choose is true only for rows whose "list" array was non-empty, so only those
                // drill down. listData is cleared before the reload because intdata appends.
                if (listData.get(i).choose){
                    AllSanpDate.MenuParameterid = listData.get(i).id;
                    listData.clear();
                    AppMenuShow();
                }else {
                    BToast.showText(act, "无下级菜单！", AllSanpDate.BToastTime, "no");
                }
            }
        });
        spListAdapter.SetOnItemOneClickListener(new SPListAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
                // Opens the settings list for this row, passing its name and id, under request
                // code 200.
                Intent intent = new Intent(act, MenuParameterSetList.class);
                intent.putExtra("name",listData.get(i).sp_name);
                intent.putExtra("id",listData.get(i).id);
                startActivityForResult(intent,200);
            }
        });
    }


    private void intdata() {
        // Builds one viewType 15 item per row and appends it; existing items are kept, so callers
        // clear listData beforehand.
        for (int i = 0; i < hashMaps.size(); i++){
            SPListData2 BigItem = new SPListData2();
            BigItem.viewType = 15;
            BigItem.id = hashMaps.get(i).get("id").toString();
            BigItem.menu_up_id = hashMaps.get(i).get("menu_grand_id").toString();
            menu_up_id = BigItem.menu_up_id;
            BigItem.sp_name = hashMaps.get(i).get("name").toString();
            BigItem.menu_icon_label = hashMaps.get(i).get("menu_icon_label").toString();
            try {
                // If reading "list" throws, the exception is printed and choose keeps its default.
                if (data.getJSONObject(i).getJSONArray("list").length() > 0){
                    BigItem.choose = true;
                }else {
                    BigItem.choose = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            listData.add(BigItem);
        }
    }

    /**
     * Back consumes the key and goes through back(); every other key returns false without
     * reaching super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        } else {
            return false;
        }
    }
    private void back(){
        // "" finishes with result 20 and an empty "data" extra, and "#" clears the shared id and
        // reloads the top level. Any other value becomes the new parent id and that level is
        // reloaded; for example, rows whose menu_grand_id is "7" lead to a request with menu_up_id
        // "7".
        if (menu_up_id.equals("")){
            Intent data = new Intent();
            data.putExtra("data", "");
            setResult(20, data);
            finish();
        }else if (menu_up_id.equals("#")){
            AllSanpDate.MenuParameterid = "";
            listData.clear();
            AppMenuShow();
        }else {
            AllSanpDate.MenuParameterid = menu_up_id;
            listData.clear();
            AppMenuShow();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:// 返回
                // isFastDoubleClick drops a repeated tap on the same view id, so back() does not
                // run twice.
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back();
                }
                break;
        }
    }
    /**
     * Created with the default constructor while the activity is built, so messages are handled on
     * the main thread's looper, where the views live.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
                // Message 2 re-applies the title, appends the new rows and hands listData to the
                // existing adapter.
                tvname.setText(AllSanpDate.MenuParameterName);
                intdata();
                spListAdapter.replaceData(listData);
            }
            if (msg.what == 3) {
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Screen width in pixels, read from the default display's metrics.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

/*
 * Shows a paged grid of system functions or system pictures to pick from, and hands the chosen
 * entry back to the caller through AllSanpDate static fields. Which request is sent and how rows
 * become grid items both depend on the shared AllSanpDate style and file-type values, which must
 * be set before this screen opens. SystemPictureList posts the request; its callback stores the
 * parsed rows in hashMaps and sends message 1 (first page) or 2 (later page) to handler. Message 1
 * builds the grid and attaches the refresh and load-more listeners; message 2 appends rows. The
 * squareMore flag keeps the scroll listener from asking for another page until the last request
 * has returned rows.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallLayoutFirstAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SystemGallery extends StoreLocationAddEmployeeBase implements View.OnClickListener {

    private LinearLayout back;

    /**
     * Rows of the most recent reply. It stays null until the first reply arrives, is replaced on
     * every reply, and is read by SetData.
     */
    List<HashMap> hashMaps =null;

    private RecyclerView recyclerView1;
    /**
     * Every grid item shown so far. SetData appends to it, refresh clears it, and both the adapter
     * and the span lookup index into it by position.
     */
    private List<CategoriesData> List = new ArrayList<>();
    private MallLayoutFirstAdapter adapter;
    private TextView tvname;
    private SwipeRefreshLayout  swiperefreshlayout;
    /**
     * True only after a status 1 reply. It is cleared before each next-page request and on a
     * status 0 reply, which ends paging.
     */
    boolean squareMore=false;
    /**
     * Page last requested. It starts at 1, is reset to 1 on refresh, and goes up by one for each
     * load-more.
     */
    int page =1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.templateselection);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
         swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        // Only the back button and refresh layout exist at this point; the grid itself is built
        // later, when the page 1 reply posts message 1.
        SystemPictureList(page);

    }

    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh () {
                // Empties the visible grid before asking again, so old rows vanish. The page 1
                // reply then rebuilds the grid through message 1.
                if (List.size() > 0) {
                    List.clear();
                    adapter.notifyDataSetChanged();
                }
                page = 1;
                SystemPictureList(page);
            }
        });
    }
    void setLoadMore(){
        recyclerView1.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Clearing the flag before the request stops further scroll events from firing
                // duplicate requests while this one is pending.
                if (squareMore) {
                    squareMore=false;
                    page=page+1;
                    SystemPictureList(page);
                }
            }
        });
    }
    /**
     * Builds one of three request shapes. Style "-1" calls AppFunctionList filtered by func_type.
     * Style "-2" calls SystemPictureList with the file type sent as sort_value. Any other style
     * sends it as file_type. For example, style "-2" on page 3 sends sort_value and page "3".
     */
    private void SystemPictureList(final int page) {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas;
        if (AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle.equals("-1")){
            pas= initParams("AppFunctionList");
            pas.put("func_type", AllSanpDate.SystemGalleryffunc_type);
            pas.put("page", page+"");
        }else if (AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle.equals("-2")){
            pas= initParams("SystemPictureList");
            pas.put("sort_value", AllSanpDate.SystemGalleryfile_type);
            pas.put("page", page+"");
        }else {
            pas= initParams("SystemPictureList");
            pas.put("file_type", AllSanpDate.SystemGalleryfile_type);
            pas.put("page", page+"");
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner is stopped for every reply, whatever its status.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status")==1){
                            squareMore=true;
                            JSONArray jsonArray = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
                            // This page is the parameter captured with the request, so each reply
                            // is routed by the page it asked for, not by the current field value.
                            if (page==1){
                                handler.sendEmptyMessage(1);
                            }else {
                                handler.sendEmptyMessage(2);
                            }

                        }else if (retvalue.getInt("status")==0){
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                com.yq008.ERP.ui.PopuWindow.BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // An empty row list still lets the message run. A page 1 reply with
                            // status 0 therefore builds an empty grid with its listeners, and a
                            // later page adds nothing.
                            hashMaps =new ArrayList<>();
                            squareMore=false;
                            if (page==1){
                                handler.sendEmptyMessage(1);
                            }else {
                                handler.sendEmptyMessage(2);
                            }
                        }else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                com.yq008.ERP.ui.PopuWindow.BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // Any status other than 0 or 1 shows the message and then hands the
                            // reply to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // Runs for every page 1 reply, including the one that follows a refresh, so intview
            // creates a new adapter each time.
            if(msg.what==1){
                intview();
                setRefreshListener();
                setLoadMore();
            }else if (msg.what==2){
                SetData();
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };
    private void intview() {
        tvname =findViewById(R.id.tvname);

        if (AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle.equals("-1")){
            tvname.setText("系统功能");
        }else {
            tvname.setText("系统图库");
        }

        // Rows are added before the adapter is created, so the first adapter already sees them.
        SetData();
        recyclerView1 = (RecyclerView)findViewById(R.id.recyclerView1);
        // The grid is six spans wide. viewType 2 takes 2 spans (three per row), viewType 3 or 7
        // takes 3 spans (two per row), and any other type, such as 4 or 8, fills the row.
        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(act, 6);
        gridLayoutManager1.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if(List.get(position).viewType == 2){
                    return 2;
                }else if (List.get(position).viewType == 3||List.get(position).viewType == 7) {
                    return 3;
                }else {
                    return 6;
                }
            }
        });
        recyclerView1.setLayoutManager(gridLayoutManager1);
        adapter =new MallLayoutFirstAdapter(act);
        adapter.setData(List);
        recyclerView1.setAdapter(adapter);
        adapter.SetOnItemLessClickListener(new MallLayoutFirstAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // Only function entries get an id from SetData; picture entries get the two
                // picture paths instead.
                AllSanpDate.SystemGalleryshow_picture_url = List.get(i).sort_icon_url;
                AllSanpDate.SystemGalleryup_picture_url = List.get(i).sort_icon;
                AllSanpDate.SystemGalleryfile_no = List.get(i).file_no;
                AllSanpDate.SystemGalleryfile_noid = List.get(i).id;
                AllSanpDate.SystemGalleryfile_noname = List.get(i).sort_name;
                Intent data =new Intent();
                data.putExtra("data", "");
                // Result code 20 comes with a placeholder extra; the actual selection travels in
                // the AllSanpDate fields set above.
                setResult(20,data);
                finish();
            }
        });


    }

    /**
     * Appends one item per row of hashMaps and never clears List. toString is called on every
     * listed key, so each row must contain them all. For example, with style "-2" each row becomes
     * a viewType 7 item built from file_name, file_path_url, file_path and file_no.
     */
    private void SetData() {
        for (int i = 0; i <hashMaps.size() ; i++) {
            CategoriesData bigItem =new CategoriesData();
            if (AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle.equals("-1")){
                bigItem.viewType = 8;
                bigItem.id =hashMaps.get(i).get("id").toString();
                bigItem.sort_icon_url = "";
                bigItem.sort_icon ="";
                bigItem.file_no = hashMaps.get(i).get("func_no").toString();
                bigItem.sort_name = hashMaps.get(i).get("func_name").toString();
                List.add(bigItem);
            }else if (AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle.equals("-2")){
                bigItem.viewType = 7;
                bigItem.sort_name = hashMaps.get(i).get("file_name").toString();
                bigItem.sort_icon_url = hashMaps.get(i).get("file_path_url").toString();
                bigItem.sort_icon = hashMaps.get(i).get("file_path").toString();
                bigItem.file_no = hashMaps.get(i).get("file_no").toString();
                List.add(bigItem);

            }else {
                // In picture mode the file type sets viewType and so the span: "706" gives 2
                // (three per row), "703" gives 4 (full row), and anything else gives 3 (two per
                // row).
                if (AllSanpDate.SystemGalleryfile_type.equals("706")){
                    bigItem.viewType = 2;
                }else if (AllSanpDate.SystemGalleryfile_type.equals("703")){
                    bigItem.viewType = 4;
                }else {
                    bigItem.viewType = 3;
                }
                bigItem.sort_name = hashMaps.get(i).get("file_name").toString();
                bigItem.sort_icon_url = hashMaps.get(i).get("file_path_url").toString();
                bigItem.sort_icon = hashMaps.get(i).get("file_path").toString();
                bigItem.file_no = hashMaps.get(i).get("file_no").toString();
                List.add(bigItem);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the screen. Other keys return false without reaching
        // the superclass handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // The tap is ignored when ButtonUtils reports a fast repeat click on this id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {back();}
                break;
        }
    }
}

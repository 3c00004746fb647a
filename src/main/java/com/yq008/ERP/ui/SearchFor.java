/*
 * Search screen that loads two lists from the server, shows them in a three-column grid, and then
 * either returns a query to its caller or runs a remote search with it. onCreate posts
 * UserQueryList, and a reply with status 1 or 0 posts message 1 to handler1, which calls intview;
 * intview fills contentList through setdata, so the views exist only after that reply. A query
 * comes from the keyboard search action, a tapped grid item or a camera scan. When
 * AllData.SearchForBackActivity is SPList or ProductSettings, the query is stored in
 * AllSanpDate.SPListsp_query and returned with result code 20; otherwise ErpSpList checks it and
 * opens CommodityList.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SearchForlistAdapter_;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchFor extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener, PermissionInterface {
    private LinearLayout back;
    private LinearLayout ll_tab1img3;
    private EditText et;
    private RecyclerView recyclerView;
    private SearchForlistAdapter_ searchForlistAdapter;
    /**
     * Copy of the edit field's text, refreshed after every change and empty until the user types.
     */
    private String searchText = "";

    /**
     * History rows from the reply's "data" array; setdata reads "str_query" from each map.
     */
    List<HashMap> hashMaps = new ArrayList();
    /**
     * Rows from the reply's "sp_query_data" array; setdata reads "sp_query", "id" and "query_num"
     * from each map.
     */
    List<HashMap> sp_hashMaps = new ArrayList();

    /**
     * Flat list behind the grid: headers (viewType 0), category cells (1), history rows (2) and
     * one closing row (4). The adapter and the span lookup both index into this one list, so it is
     * cleared and refilled, never replaced.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.searchfor_);
        StatusBarUtil.setTransparentForImageViewInFragment(SearchFor.this, null);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        UserQueryList();
    }

    /**
     * Posts UserQueryList with query_type 1 for Company.company_id. If Retstatus is true, the
     * reply goes to Retstatustrue. Status 1 stores both arrays and status 0 empties them and shows
     * any message; both then post message 1. Any other status shows the message and calls
     * ForcedExit, so intview is not reached.
     */
    private void UserQueryList(){
        Map<String, String> params = initParams("UserQueryList");
        params.put("query_type","1");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            JSONArray data = retvalue.getJSONArray("data");
                            JSONArray sp_query_data = retvalue.getJSONArray("sp_query_data");
                            hashMaps =   JSON.parseArray(data.toString(), HashMap.class);
                            sp_hashMaps = JSON.parseArray(sp_query_data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                            hashMaps = new ArrayList();
                            sp_hashMaps = new ArrayList();
                            if(retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            handler1.sendEmptyMessage(1);
                        }else{
                            if(retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    /**
     * Built with the no-argument constructor while the activity is being created, so it runs on
     * the main looper; message 1 is the only one it acts on.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Always returns result code 20 with an empty "data" string, so the caller receives a result
     * even when nothing was searched.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data","");
        setResult(20,data);
        finish();
    }

    /**
     * Wires the scan button, the text field and the grid, and builds contentList from the lists
     * just loaded by UserQueryList.
     */
    private void intview(){
        ll_tab1img3 = findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);

        et = findViewById(R.id.et);

        showSoftInputFromWindow(act,et);

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            //用法和前两个一样，不过本方法里无法获取start，count，before
            //这三个变量，所以，需要这些变量的同学请在前两个方法中设置成员变量来传值
            @Override
            public void afterTextChanged(Editable s) {
                // The latest text is kept here because the editor-action handler reads searchText, not
                // the field.
                searchText = s.toString();
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is acted on, and the listener returns false in
                // every case.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    if (AllData.SearchForBackActivity.equals("SPList")||AllData.SearchForBackActivity.equals("ProductSettings")){
                        AllSanpDate.SPListsp_query = searchText;
                        Intent data = new Intent();
                        data.putExtra("data",searchText);
                        setResult(20,data);
                        finish();
                    }else{
                        // The keyboard is hidden before the remote search because a successful
                        // reply opens CommodityList on top of this screen.
                        SystemUtil.getInstance().hideSoftInput(act, et);
                        ErpSpList(searchText);//模糊搜索
                    }
                }
                return false;
            }
        });
        setdata();
        // Category cells (viewType 1) take one of the three spans and every other row takes all
        // three. With 4 categories, for example, three share the first line, the fourth sits alone
        // on the next, and the following header starts a new line.
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(act,3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup(){
            @Override
            public int getSpanSize(int i) {
                int n  = -1;
                if (contentList.get(i).viewType == 1){
                    n = 1;
                }else{
                    n = 3;
                }
                return n;
            }
        });
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(gridLayoutManager);
        searchForlistAdapter = new SearchForlistAdapter_(act);
        searchForlistAdapter.setData(contentList);
        recyclerView.setAdapter(searchForlistAdapter);

        // Only the closing row that setdata adds when history is non-empty triggers the dialog;
        // the row added for empty history does nothing here.
        searchForlistAdapter.SetOnItemDelClickListener(new SearchForlistAdapter_.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                if (contentList.get(i).name.equals("清空历史记录")){
                    ShowOkAndCanceldialog();
                }
            }
        });

        // A tapped item's name becomes the query and follows the same two routes as the keyboard
        // action. The keyboard is not hidden on this path.
        searchForlistAdapter.SetOnItemTowClickListener(new SearchForlistAdapter_.OnItemTowClickListener() {
            @Override
            public void onItemClick(int i) {
                if (AllData.SearchForBackActivity.equals("SPList")||AllData.SearchForBackActivity.equals("ProductSettings")){
                    AllSanpDate.SPListsp_query = contentList.get(i).name.toString();
                    Intent data = new Intent();
                    data.putExtra("data",contentList.get(i).name.toString());
                    setResult(20,data);
                    finish();
                }else{
                    ErpSpList(contentList.get(i).name.toString());//模糊搜索
                }

            }
        });
        searchForlistAdapter.SetOnItemNextClickListener(new SearchForlistAdapter_.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {

            }
        });
    }

    /**
     * Appends to contentList without clearing it, so a rebuild must clear first. The order is:
     * header, one cell per sp_hashMaps entry, header, one row per hashMaps entry, then one
     * viewType 4 row whose label depends on whether history is empty. With 2 categories and 3
     * history entries that gives 1+2+1+3+1 = 8 items.
     */
    private void setdata(){
        Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType = 0;
        bigItem1.name = "常用分类";
        contentList.add(bigItem1);

        if (sp_hashMaps.size()>0){
            for (int i = 0;i<sp_hashMaps.size();i++){
                Tab1RecyclerViewData bigItem2 = new Tab1RecyclerViewData();
                bigItem2.viewType = 1;
                // Each entry must carry sp_query, id and query_num; every value is stored as its
                // string form.
                bigItem2.name = sp_hashMaps.get(i).get("sp_query").toString();
                bigItem2.id = sp_hashMaps.get(i).get("id").toString();
                bigItem2.num = sp_hashMaps.get(i).get("query_num").toString();
                contentList.add(bigItem2);
            }
        }
        Tab1RecyclerViewData bigItem3 = new Tab1RecyclerViewData();
        bigItem3.viewType = 0;
        bigItem3.name = "搜索历史";
        contentList.add(bigItem3);
        if (hashMaps.size()>0){
            for (int i = 0;i<hashMaps.size();i++){
                Tab1RecyclerViewData bigItem2 = new Tab1RecyclerViewData();
                bigItem2.viewType = 2;
                bigItem2.name = hashMaps.get(i).get("str_query").toString();
                contentList.add(bigItem2);
            }
            Tab1RecyclerViewData bigItem4 = new Tab1RecyclerViewData();
            bigItem4.viewType = 4;
            bigItem4.name = "清空历史记录";
            contentList.add(bigItem4);
        }else{
            Tab1RecyclerViewData bigItem4 = new Tab1RecyclerViewData();
            bigItem4.viewType = 4;
            bigItem4.name = "暂无历史记录";
            contentList.add(bigItem4);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hardware back press also goes through back(), so it sends the same empty result with
        // code 20.
        boolean b = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            b = true;
        }
        return b;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
            // Sets the prompt text for the scanner, then continues only when QuerySingleField
            // returns "0" for the user's BluetoothScanne setting. If the camera permission is
            // missing, it asks for it, and requestPermissionsSuccess starts the same scan.
            case R.id.ll_tab1img3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    AllSanpDate.CaptureActivityStr = "模糊查找：编号/名称/批准文号/条码/助记码";
                    if(QuerySingleField(sp.getString("USER_NAME",""),"BluetoothScanne").equals("0")){
                        if (lacksPermissions(act,mPermissions)){
                            newPermission();
                        }else{
                            // The same two steps appear in requestPermissionsSuccess; on both
                            // paths ModifyInformationUsageActivity is set before requestCemera.
                            AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
                            requestCemera(bottomscan,"tow");
                        }
                    }

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner puts its text in "result". As on the typed paths, the SPList and
        // ProductSettings callers get the value back; every other caller searches here.
        if(requestCode == bottomscan){
            if (data != null){
                String str_query = data.getStringExtra("result").toString();
                if (AllData.SearchForBackActivity.equals("SPList")||AllData.SearchForBackActivity.equals("ProductSettings")){
                    AllSanpDate.SPListsp_query = str_query;
                    Intent mdata = new Intent();
                    mdata.putExtra("data",str_query);
                    setResult(20,mdata);
                    finish();
                }else{
                    ErpSpList(str_query);
                }
            }
        }
    }

    /**
     * The positive button only dismisses the dialog; the negative button dismisses it and then
     * calls UserQueryEmpty.
     */
    private void ShowOkAndCanceldialog(){
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("是否清空历史记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        UserQueryEmpty();
                    }
                });
        builder.create().show();
    }

    /**
     * Posts UserQueryEmpty with the same query_type and company as the load. On status 1 only the
     * history list is reset; sp_hashMaps is kept, so the rebuilt grid still shows the categories,
     * followed by the empty-history row. Status 0 shows the message and leaves the grid unchanged;
     * any other status shows it and calls ForcedExit.
     */
    private void UserQueryEmpty(){
        Map<String, String> params = initParams("UserQueryEmpty");
        params.put("query_type","1");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                            hashMaps = new ArrayList();
                            // The adapter holds this same final list, so it is cleared and
                            // refilled before setData and notifyDataSetChanged redraw the grid.
                            contentList.clear();
                            setdata();
                            searchForlistAdapter.setData(contentList);
                            searchForlistAdapter.notifyDataSetChanged();
                        }else if(retvalue.getInt("status")==0){
                            if(retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else{
                            if(retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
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

    /**
     * Posts the query for page 1. The reply only decides whether to navigate: on status 1 the
     * query is stored in AllSanpDate.CommodityListsp_query and CommodityList opens with request
     * code 3, with no extras in the Intent. Any other status shows the reply's message.
     */
    private void ErpSpList(final String sp_query){
        Map<String, String> params = initParams("ErpSpList");
        params.put("sp_query", sp_query);
        params.put("page", "1");
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    JSONObject retvalue = jObj.getJSONObject("retvalue");
                    if(retvalue.getInt("status")==1){
                        AllSanpDate.CommodityListsp_query = sp_query;
                        Intent intent = new Intent(act,CommodityList.class);
                        startActivityForResult(intent,3);
                    }else{
                        BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Checked by lacksPermissions in onClick; getPermissions returns a separate array with the
     * same single camera permission.
     */
    private  String[]mPermissions =new String[] {Manifest.permission.CAMERA};
    private PermissionHelper mPermissionHelper;
    private  void newPermission(){
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }
    @Override
    public int getPermissionsRequestCode() {
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[] {Manifest.permission.CAMERA};
    }

    @Override
    public void requestPermissionsSuccess() {
        AllSanpDate.ModifyInformationUsageActivity = "ModifyInformationUsageActivity3";
        requestCemera(bottomscan,"tow");
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // mPermissionHelper is set in newPermission; a recreated screen builds it again here so
        // the pending result is still handled.
        if (mPermissionHelper == null) {
            mPermissionHelper = new PermissionHelper(act, this);
        }
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}

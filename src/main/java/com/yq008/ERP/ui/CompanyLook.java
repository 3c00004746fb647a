/*
 * Picks the company to act on and returns the choice to the calling screen as a result. onCreate
 * requests companies with relation type "3". Message 1 then builds the whole screen in intview:
 * the header, a row of four filter tabs and the company list. Each tab tap clears contentList and
 * re-requests data, either from CompanyList with a relation type or from CompanyMasterList.
 * Message 2 rebuilds the rows from hashMaps, which both callbacks replace. Picking a row, or the
 * quick button, writes the shared CompanyName/Id/Coder "_interchangeable" values and finishes with
 * result code 20. Further buttons send a join request or start a camera scan behind a permission
 * check.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;
import com.yq008.ERP.ui.adapter.MyOrderTopAdapter;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.view.DragFloatActionButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.yq008.ERP.ui.AllSanpDate.*;

public class CompanyLook extends StoreLocationAddEmployeeBase implements View.OnClickListener, PermissionInterface {

    private LinearLayout back;
    /**
     * Rows shown in the vertical company list. setdata appends to it, so every reload must clear
     * it first, as recyclerView1OtemClick does.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Four placeholder items for the horizontal header strip, filled by SetTopData.
     */
    private final List<Tab1RecyclerViewData> contentListtop = new ArrayList<>();
    /**
     * The four filter tabs, whose order 0–3 matches the branches in recyclerView1OtemClick.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private DragFloatActionButton ll_QuickFunction;
    private Tab5TopData bigItem;
    private ImageView img1;
    private ImageView imglook;
    private ImageView imgproxy;
    private LinearLayout content;
    private LinearLayout ll_recyclerView1;
    private DragFloatActionButton ll_tab1img3;
    private RecyclerView recyclerView;
    /**
     * This field is reused. intview first points it at the header strip's adapter, then replaces
     * it with the list's adapter. From then on, message 2 updates the company list and not the
     * header.
     */
    private SCBottomPopuAddapter adapter;
    private RecyclerView recyclerViewtop;
    private RecyclerView recyclerView1;
    private MyOrderTopAdapter topAdapter;
    private TextView tvname;
    private PermissionHelper mPermissionHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companylook);
        StatusBarUtil.setTransparentForImageViewInFragment(CompanyLook.this, null);
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        // Loads the first tab's data (relation type "3") with Identification "1", so the response
        // builds the whole view rather than only refreshing rows.
        CompanyList("3", "1");
    }

    /**
     * relation_type filters the companies for company_type "2". Identification only chooses the
     * message: "1" for a first full build, "2" to refresh rows in an existing view. Any other
     * value updates hashMaps but sends nothing.
     */
    private void CompanyList(String relation_type, String Identification) {
        Map<String, String> pas = initParams("CompanyList");
        pas.put("company_type", "2");
        pas.put("relation_type", relation_type);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == +1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Replaces hashMaps instead of appending. The earlier rows are gone
                            // before setdata copies them into contentList.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 clears hashMaps, so the list renders empty, with or
                            // without a msg.
                            if (!retvalue.optString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
                            }
                            hashMaps = new ArrayList<>();
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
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
     * Message 1 builds the whole view. Message 2 assumes intview has already run, since it uses
     * the list adapter set there; otherwise adapter could be null or still be the header's.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
                // setdata appends the new hashMaps rows. contentList was cleared when the tab was
                // tapped, so the list shows only this response.
                setdata();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Result code 20 with a "data" extra. It is "str" after a company is chosen and "" on cancel,
     * so the caller can tell the two apart.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    private void intview() {
        tvname = findViewById(R.id.tvname);
        tvname.setText(CompanyName_interchangeable);
        ll_QuickFunction = findViewById(R.id.ll_QuickFunction);
        ll_QuickFunction.setOnClickListener(this);
        img1 = findViewById(R.id.img1);
        recyclerViewtop = findViewById(R.id.recyclerViewtop);
        // Must run before the header adapter is given contentListtop, so the strip starts with its
        // four items.
        SetTopData();
        CenterLayoutManager linearLayoutManager3 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewtop.setLayoutManager(linearLayoutManager3);
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(contentListtop);
        recyclerViewtop.setAdapter(adapter);
        content = findViewById(R.id.content);
        ll_recyclerView1 = findViewById(R.id.ll_recyclerView1);
        // Circle-crops the logo to 110×110 and falls back to a local drawable on error. Memory and
        // disk caching are turned off, so the current logo URL is fetched fresh on each build.
        RequestOptions options = new RequestOptions().circleCrop().override(110, 110)
                .error(getResources().getDrawable(R.drawable.mallactivity_img_1_yes));
        Glide.with(act).load(Companyslogeurl_interchangeable)
                .apply(options)
                .apply(new RequestOptions()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(img1);
        imglook = findViewById(R.id.imglook);
        imglook.setOnClickListener(this);
        imgproxy = findViewById(R.id.imgproxy);
        imgproxy.setOnClickListener(this);
        ll_tab1img3 = findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);
        recyclerView1 = findViewById(R.id.recyclerView1);
        // intview appends these four tabs on every call. It runs once, because only the onCreate
        // request sends message 1.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "已代理";
        bigItem.viewType = 1;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "已关注";
        bigItem.viewType = 1;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "申请中";
        bigItem.viewType = 1;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name = "所有";
        bigItem.viewType = 1;
        TopList.add(bigItem);
        recyclerView = findViewById(R.id.recyclerView);
        CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView1.setLayoutManager(linearLayoutManager);
        topAdapter = new MyOrderTopAdapter(act);
        topAdapter.setData(TopList);
        recyclerView1.setAdapter(topAdapter);
        // Restores the tab selected last time. The data loaded in onCreate is 已代理; the end of
        // intview reloads the list when this index marks another tab.
        topAdapter.setSelectedPosition(CompanyLookpotion);
        // A tab tap highlights the tab first, then reloads the list for it.
        topAdapter.SetOnItemNextClickListener(new MyOrderTopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                topAdapter.setSelectedPosition(i);
                recyclerView1OtemClick(i);
            }
        });
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);
        // Fills contentList from the hashMaps of the onCreate response before the list adapter is
        // created over it.
        setdata();
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // setdata stores "" when a row has no shop_company_id, so such rows show a toast
                // and cannot be chosen.
                if (contentList.get(i).shop_company_id.equals("")) {
                    BToast.showText(act, "shop_company_id为空", BToastTime, "no");
                } else {
                    CompanyName_interchangeable = contentList.get(i).company_name;
                    CompanyId_interchangeable = contentList.get(i).shop_company_id;
                    CompanyCoder_interchangeable = contentList.get(i).company_code;
                    back("str");
                }
            }
        });
        // Tab 0 is already showing the relation type "3" data loaded in onCreate, so a reload
        // happens only for tabs 1–3.
        if (CompanyLookpotion != 0) {
            recyclerView1OtemClick(CompanyLookpotion);
        }
    }

    /**
     * Adds two items of viewType 2 followed by two of viewType 3.
     */
    private void SetTopData() {
        for (int i = 0; i < 2; i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 2;
            contentListtop.add(bigItem);
        }
        for (int i = 0; i < 2; i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 3;
            contentListtop.add(bigItem);
        }
    }

    /**
     * Saves the tab so it is restored next time, then clears rows before the async reload. Tab 3
     * uses the master list (CompanyMasterList). Tabs 0, 1 and 2 send relation types "3", "1" and
     * "0". An index outside 0–3 only saves the position.
     */
    private void recyclerView1OtemClick(int i) {
        CompanyLookpotion = i;
        if (i == 3) {//所有
            contentList.clear();
            getGetCompanyList();
        } else if (i == 0) {//已代理
            contentList.clear();
            CompanyList("3", "2");
        } else if (i == 1) {//已关注
            contentList.clear();
            CompanyList("1", "2");
        } else if (i == 2) {//申请中
            contentList.clear();
            CompanyList("0", "2");
        }
    }

    /**
     * Turns each server map into a list row with viewType 0 and choice false. Absent
     * shop_company_id, is_follow and relation_type become "", while company_name and company_code
     * must be present for toString to succeed.
     */
    private void setdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            bigItem.company_name = hashMaps.get(i).get("company_name").toString();
            bigItem.company_code = hashMaps.get(i).get("company_code").toString();
            if (hashMaps.get(i).get("shop_company_id") != null) {
                bigItem.shop_company_id = hashMaps.get(i).get("shop_company_id").toString();
            } else {
                bigItem.shop_company_id = "";
            }
            if (hashMaps.get(i).get("is_follow") != null) {
                bigItem.is_follow = hashMaps.get(i).get("is_follow").toString();
            } else {
                bigItem.is_follow = "";
            }
            if (hashMaps.get(i).get("relation_type") != null) {
                bigItem.relation_type = hashMaps.get(i).get("relation_type").toString();//0-- 申请中 1-- 已关注 3-- 已代理
            } else {
                bigItem.relation_type = "";
            }
            bigItem.choice = false;
            contentList.add(bigItem);
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back is consumed and returns an empty result. Every other key returns false without
        // calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                result = true;
                break;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_QuickFunction:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Chooses the company held in Company's static fields instead of a list row,
                    // and returns the same "str" result as a row tap.
                    CompanyName_interchangeable = Company.company_name;
                    CompanyId_interchangeable = Company.company_id;
                    CompanyCoder_interchangeable = Company.company_code;
                    back("str");
                }
                break;
            case R.id.ll_tab1img3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // When the camera permission is missing, a PermissionHelper is created and
                    // asks for it. The scan then starts from requestPermissionsSuccess. Otherwise
                    // the scan starts at once.
                    if (lacksPermissions(act, mPermissions)) {
                        mPermissionHelper = new PermissionHelper(act, this);
                        mPermissionHelper.requestPermissions();
                    } else {
                        requestCemera(bottomscan, "tow");
                    }
                }
                break;
            case R.id.imglook:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Both buttons call the same join request: relation type "1" here, "0" for
                    // imgproxy. Neither reloads the list afterwards.
                    CompanyJoinCompany("1");
                }
                break;
            case R.id.imgproxy:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    CompanyJoinCompany("0");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == bottomscan) {
            // Only a returned Intent moves on. A null one, as after a cancelled scan, does
            // nothing. Before CompanyAcyivity is opened with request 300, the page position is
            // reset to 0 and the company id is cleared.
            if (data != null) {
                data.getStringExtra("result").toString();
                MyProductviewPagerpoition = 0;
                CompanyAcyivity_companyid = "";
                Intent intent = new Intent(act, CompanyAcyivity.class);
                startActivityForResult(intent, 300);
            }
        }
    }

    /**
     * Latest rows from the server, replaced by each successful list response and read by setdata.
     */
    List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Targets the company in CompanyCoder_interchangeable. Statuses 1 and 0 only toast msg. A
     * missing msg makes getString throw, and the JSONException is printed with no toast.
     */
    private void CompanyJoinCompany(String relation_type) {
        Map<String, String> pas = initParams("CompanyJoinCompany");
        pas.put("relation_type", relation_type);
        pas.put("shop_company_code", CompanyCoder_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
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
     * Loads the "所有" tab from CompanyMasterList. It always sends message 2, so it only refreshes
     * rows and never rebuilds the view.
     */
    private void getGetCompanyList() {
        Map<String, String> pas = initParams("CompanyMasterList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(2);
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.optString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
                            }
                            // Status 0 empties the list, so the tab shows no rows after a failed
                            // or empty result.
                            hashMaps = new ArrayList<>();
                            handler1.sendEmptyMessage(2);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), BToastTime, "no");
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

    //-------------------------------------------------权限-----------------------------------------------------------------------
    private String[] mPermissions = {
            Manifest.permission.CAMERA
    };

    @Override
    public int getPermissionsRequestCode() {
        // Request code the PermissionHelper uses for the camera request it makes.
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        return new String[]{
                Manifest.permission.CAMERA
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // Runs after the user grants the camera permission and starts the same scan as the direct
        // path.
        requestCemera(bottomscan, "tow");
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Passes the result to the superclass when the helper did not handle it or was never
        // created (it is made only in the scan click path).
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

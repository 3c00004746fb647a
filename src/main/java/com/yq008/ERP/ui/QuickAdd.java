/*
 * Looks up a scanned or typed product code in two result sets, the company's ERP goods and the
 * platform goods, and lets the user pick one to open in QuickAddUpdate. On start the activity
 * checks camera permission and launches the scanner through the inherited requestCemera; the scan
 * result returns in onActivityResult and is passed to RefreshList, which posts QueryErpPlatSp. If
 * more than one ERP match comes back, the handler opens a bottom picker that pages through
 * UpErpSpList results, and choosing an entry queries again by erp_spid. Otherwise the handler
 * rebuilds the main list from both result sets, and tapping a row offers an update action. The
 * query text, page number and calling page name are shared through static fields of AllSanpDate.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomRecyclerView;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.view.MyPopupWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuickAdd extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener, PermissionInterface {

    /**
     * Scratch reference reused by the no-argument SetData for each main-list row it builds; it
     * holds only the last row built.
     */
    CategoriesData bigItem1 = null;//条目数据
    /**
     * Scratch reference reused by SetData(list, data) for each picker row it builds.
     */
    Tab1RecyclerViewData bigItem = null;//条目数据
    private LinearLayout back;
    private LinearLayout content;
    private TextView tvcontent;
    private TextView name;
    private TextView tv;
    /**
     * Rows of the main RecyclerView. intview replaces this list and fills it in header, ERP row,
     * marker row, header, platform row order.
     */
    private List<CategoriesData> contentList = new ArrayList<>();
    private RecyclerView recyclerView;
    private CategoriesAdapter adapter;
    private LinearLayout ll_img1;
    private LinearLayout ll_img3;
    /**
     * Raw ERP matches from the last QueryErpPlatSp reply; RefreshList replaces this list on each
     * status 1 or status 0 reply.
     */
    private List<HashMap> erp_sp_lists = new ArrayList<>();//建议
    private List<HashMap> plat_sp_lists = new ArrayList<>();//建议
    /**
     * Header text for the ERP section. When it is empty, SetData adds no viewType 28 header for
     * that section.
     */
    private String erp_sp_listmsg = "";//建议总条数
    private String plat_sp_listmsg = "";//建议总条数

    /**
     * Rows shown in the bottom picker. A page 1 fetch clears it first; a load-more fetch appends
     * to it.
     */
    public List<Tab1RecyclerViewData> SpNameList = new ArrayList<Tab1RecyclerViewData>();
    /**
     * Guards load-more so that only one page request is in flight. It is cleared when a page is
     * requested and set again only by a status 1 UpErpSpList reply.
     */
    boolean squareMore = true; //是否加载更多
    private MyPopupWindowList mPopupWindowList;
    private BottomRecyclerView popuwindow;

    /**
     * ERP id sent to QuickAddUpdate, taken from the first viewType 26 row; it stays "0" until such
     * a row is found.
     */
    private String erp_spid = "0";
    /**
     * Last scan result and its type ("img", "text" or "erp_spid"). ll_img1 replays them; selecting
     * an entry in the picker does not change them.
     */
    private String str_query = "";
    private String type = "";
    /**
     * Set to true once a QueryErpPlatSp reply holds more than one ERP match. It is reset only when
     * a new scan result arrives, and it enables ll_img1 to reopen the picker.
     */
    private boolean isimg1 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickadd);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        tvcontent = (TextView) findViewById(R.id.tvcontent);
        name = (TextView) findViewById(R.id.name);
        tv = (TextView) findViewById(R.id.tv);
        // Both specs are UNSPECIFIED with size 0, so measure yields the view's natural width,
        // independent of any parent.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        tv.measure(w, h);
        // Shared through AllSanpDate, so other screens can read this width; it is set before any
        // scan starts.
        AllSanpDate.oneview = tv.getMeasuredWidth();//搜索框长度
        name.setText(AllSanpDate.QuickAddmname);

        ll_img3 = (LinearLayout) findViewById(R.id.ll_img3);
        ll_img3.setOnClickListener(this);
        ll_img1 = (LinearLayout) findViewById(R.id.ll_img1);
        ll_img1.setOnClickListener(this);

        // Without camera permission, the scan is started later from requestPermissionsSuccess
        // through the PermissionHelper callback.
        if (lacksPermissions(act, mPermissions)) {
            newPermission();
        } else {
            // Position 0 marks the startup path: the shared query text is cleared before the
            // scanner opens, so no earlier search is prefilled.
            poition = 0;
            AllSanpDate.CaptureActivityStr = "请输入商品的查询条件";
            AllSanpDate.CaptureActivityStrtext = "";
            AllSanpDate.ModifyInformationUsageActivity = "QuickAdd";//使用扫一扫的页面
            requestCemera(bottomscan, "tow");
        }


    }

    /**
     * Both the back view and the hardware back key end here. Result code 20 with an empty "data"
     * extra is returned to the caller, and the shared query text is cleared so the next scan
     * starts empty.
     */
    private void back() {
        AllSanpDate.CaptureActivityStrtext = ""; //将输入框置为空
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);
        finish();
    }


    /**
     * Called by the handler on message 1, after RefreshList has stored the reply lists. Each call
     * builds a new contentList and a new adapter, so rows from the previous reply are discarded.
     */
    private void intview() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        contentList = new ArrayList<>();
        // Must run before the adapter is created so that setData and replaceData receive the
        // filled list.
        SetData();
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new CategoriesAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // Every row, whatever its viewType, opens the same one-item menu, and the row index is
        // passed to showPopWindows.
        adapter.SetOnItemViewClickListener(new CategoriesAdapter.OnItemViewClickListener() {
            @Override
            public void onItemClick(View v, int i) {
                List<String> dataList = new ArrayList<String>();
                dataList.add("更新");
                showPopWindows(v, dataList, i);
            }
        });

    }

    /**
     * The popup is created once and reused; each call resets its anchor and items and replaces the
     * click listener, so the listener always captures the index of the row tapped last.
     */
    private void showPopWindows(View view, List<String> DataList, int i) {
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(DataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    // With an ERP row in the list, its erp_spid is sent along with the tapped
                    // row's id; without one, "0" is sent. Request code 100 routes the returned
                    // message to onActivityResult.
                    if (geterp_spid()) {
                        Intent intent = new Intent(act, QuickAddUpdate.class);
                        // plat_spid is the tapped row's id field, which the no-argument SetData
                        // fills only for viewType 27 rows.
                        intent.putExtra("plat_spid", contentList.get(i).id);
                        intent.putExtra("erp_spid", erp_spid);
                        startActivityForResult(intent, 100);
                    } else {
                        Intent intent = new Intent(act, QuickAddUpdate.class);
                        intent.putExtra("plat_spid", contentList.get(i).id);
                        intent.putExtra("erp_spid", "0");
                        startActivityForResult(intent, 100);
                    }
                }
                mPopupWindowList.hide();
            }
        });
    }

    /**
     * Scans contentList in order and stops at the first viewType 26 row. For example, with rows
     * [28, 26, 29, 27] it copies index 1's erp_spid and returns true; with [29, 28, 27] it returns
     * false and leaves erp_spid unchanged.
     */
    private boolean geterp_spid() {
        boolean ischeckin = false;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 26) {
                erp_spid = contentList.get(i).erp_spid;
                ischeckin = true;
                break;
            }
        }
        return ischeckin;
    }


    /**
     * Called by the handler on message 2 when more than one ERP match is returned. The picker is
     * seeded from erp_sp_lists already in memory, so the first page costs no extra request;
     * search, refresh and load-more then fetch through setErpSpList.
     */
    private void ShowPopu() {
        SpNameList.clear();
        SetData(SpNameList, erp_sp_lists);
        // A new BottomRecyclerView is built on every call, so the listeners below have to be
        // attached again each time.
        popuwindow = new BottomRecyclerView(act, SpNameList, "QuickAdd");
        popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        // An empty shared query shows the hint. Otherwise the last query is prefilled and the
        // cursor is placed at its end, so the text can be edited further.
        if (AllSanpDate.CaptureActivityStrtext.equals(""))
            popuwindow.et.setHint("模糊查找：编号/名称/批准文号/条码/助记码");
        else {
            popuwindow.et.setText(AllSanpDate.CaptureActivityStrtext);
            popuwindow.et.setSelection(AllSanpDate.CaptureActivityStrtext.length());
        }
        // The search key and ll_sure run the same steps: store the typed text as the shared query,
        // reset to page 1, clear the rows, then fetch.
        popuwindow.et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(act, popuwindow.et);
                    SpNameList.clear();
                    AllSanpDate.BottomListviewPage = 1;
                    AllSanpDate.CaptureActivityStrtext = popuwindow.et.getText().toString();
                    setErpSpList(AllSanpDate.CaptureActivityStrtext, AllSanpDate.BottomListviewPage);
                }
                // Returning false leaves the editor action to the default handling as well.
                return false;
            }
        });
        popuwindow.ll_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SystemUtil.getInstance().hideSoftInput(act, popuwindow.et);
                SpNameList.clear();
                AllSanpDate.BottomListviewPage = 1;
                AllSanpDate.CaptureActivityStrtext = popuwindow.et.getText().toString();
                setErpSpList(AllSanpDate.CaptureActivityStrtext, AllSanpDate.BottomListviewPage);
            }
        });

        // Choosing an entry closes the picker and queries again by that ERP id; if this later
        // reply holds one ERP match, message 1 builds the main list.
        popuwindow.SetOnItemOneClickListener(new BottomRecyclerView.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                popuwindow.dismiss();
                RefreshList(SpNameList.get(position).erp_spid, "erp_spid");
            }
        });

        popuwindow.SetOnItemcheckboxClickListener(new BottomRecyclerView.OnItemcheckboxClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // Both listeners need popuwindow, so they can only be attached after it is created above.
        setRefreshListener();
        setLoadMore();

    }

    //下拉刷新
    private void setRefreshListener() {
        // A refresh resets to page 1 and clears the rows, so the reply replaces the list instead
        // of appending to it.
        popuwindow.swiperefreshlayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        SpNameList.clear();
                        AllSanpDate.BottomListviewPage = 1;
                        // Pull to refresh and load more query with the text last searched in the
                        // picker.
                        setErpSpList(AllSanpDate.CaptureActivityStrtext, AllSanpDate.BottomListviewPage);
                    }
                });
    }

    //上拉加载更多
    void setLoadMore() {
        // Each load-more trigger requests the next page only while squareMore is set. For example,
        // after page 1 the page becomes 2 and squareMore stays false until a status 1 reply
        // arrives; after a status 0 reply, further load-more triggers do nothing.
        popuwindow.recycler.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                if (squareMore) {
                    squareMore = false;
                    AllSanpDate.BottomListviewPage++;
                    setErpSpList(AllSanpDate.CaptureActivityStrtext, AllSanpDate.BottomListviewPage);
                }
            }

        });
    }

    //获取商品列表
    private void setErpSpList(String sp_query, int i) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        // UpErpSpList is paged; the page number is sent as a decimal string, and the stock
        // location, account and company come from shared state.
        Map<String, String> params = initParams("UpErpSpList");
        params.put("sp_query", sp_query);
        params.put("hw_id", AllSanpDate.Openingorderhwid);
        params.put("page", i + "");
        params.put("form_source", "2");
        params.put("erp_ksid", AllSanpDate.Openingordererp_ksid);
        params.put("company_id", Company.company_id);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner is stopped before the status is checked, so it stops on
                    // every parsed reply, including the early return below.
                    popuwindow.swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 re-enables load-more and appends this page's rows to
                        // SpNameList; status 0 only refreshes the adapter with the rows it already
                        // holds and shows the server message.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");

                            List<HashMap> mhashMapsData = JSON.parseArray(data.toString(), HashMap.class);
                            SetData(SpNameList, mhashMapsData);//改变数据
                            PopuwindowNotifyDataSetChangedAdapter();
                        } else if (retvalue.getInt("status") == 0) {
                            PopuwindowNotifyDataSetChangedAdapter();
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // Any other status shows the message when it is not empty, then passes
                            // the reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Server callbacks may run off the UI thread, so the adapter update is posted to it. The
     * adapter receives the SpNameList reference and is then told to redraw.
     */
    private void PopuwindowNotifyDataSetChangedAdapter() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The update is skipped when the picker has no adapter.
                if (popuwindow.adapter != null) {
                    popuwindow.adapter.SetData(SpNameList);
                    popuwindow.adapter.notifyDataSetChanged();
                }
            }
        });
    }

    //处理请求回来的数据
    private void SetData(List<Tab1RecyclerViewData> spNameList, List<HashMap> Data) {
        // Appends one viewType 41 row for each map to spNameList and never clears it, so callers
        // clear the list first when they want a fresh page.
        for (int i = 0; i < Data.size(); i++) {
            bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 41;
            // "id" is read without a fallback, so each map must carry it. Every other field falls
            // back to an empty string when its key is missing.
            bigItem.id = Data.get(i).get("id").toString();

            if (Data.get(i).get("erp_spid") != null)
                bigItem.erp_spid = Data.get(i).get("erp_spid").toString();
            else
                bigItem.erp_spid = "";

            if (Data.get(i).get("sp_no") != null)
                bigItem.sp_no = Data.get(i).get("sp_no").toString();
            else
                bigItem.sp_no = "";

            if (Data.get(i).get("sp_name") != null)
                bigItem.sp_name = Data.get(i).get("sp_name").toString();
            else
                bigItem.sp_name = "";

            if (Data.get(i).get("manufactor") != null)
                bigItem.manufactor = Data.get(i).get("manufactor").toString();
            else
                bigItem.manufactor = "";

            if (Data.get(i).get("sp_gg") != null)
                bigItem.sp_gg = Data.get(i).get("sp_gg").toString();
            else
                bigItem.sp_gg = "";

            if (Data.get(i).get("sp_cd") != null)
                bigItem.sp_cd = Data.get(i).get("sp_cd").toString();
            else
                bigItem.sp_cd = "";

            if (Data.get(i).get("kcsl") != null)
                bigItem.kcsl = Data.get(i).get("kcsl").toString();
            else
                bigItem.kcsl = "";


            if (Data.get(i).get("sp_price") != null)
                bigItem.price = Data.get(i).get("sp_price").toString();
            else
                bigItem.price = "";

            bigItem.ischoose = false;

            spNameList.add(bigItem);
        }
    }

    /**
     * Checked by lacksPermissions before each scan; getPermissions returns the same single camera
     * permission to PermissionHelper.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    private PermissionHelper mPermissionHelper;

    /**
     * A new helper is made on each request; onRequestPermissionsResult forwards to the most recent
     * one.
     */
    private void newPermission() {
        mPermissionHelper = new PermissionHelper(act, this);
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        // Request code PermissionHelper uses to tell its own results apart in
        // onRequestPermissionsResult.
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
        // Position 0 (startup) also clears the shared query text before scanning; position 1 keeps
        // it.
        if (poition == 0) {
            AllSanpDate.CaptureActivityStr = "请输入商品的查询条件";
            AllSanpDate.CaptureActivityStrtext = "";
            AllSanpDate.ModifyInformationUsageActivity = "QuickAdd";//使用扫一扫的页面
            requestCemera(bottomscan, "tow");
        } else if (poition == 1) {
            AllSanpDate.CaptureActivityStr = "请输入商品的查询条件";
            AllSanpDate.ModifyInformationUsageActivity = "QuickAdd";//使用扫一扫的页面
            requestCemera(bottomscan, "tow");
        }
    }

    @Override
    public void requestPermissionsFail() {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result goes to the superclass only when no helper exists or the helper did not
        // handle this request code.
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Builds the main list rows from the reply lists. For example, with both header texts set, one
     * ERP match and two platform matches, it adds viewTypes [28, 26, 29, 28, 27, 27], six rows in
     * all.
     */
    private void SetData() {
        if (!erp_sp_listmsg.equals("")) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 28;
            bigItem1.name_1 = erp_sp_listmsg;
            contentList.add(bigItem1);
        }
        // ERP rows keep erp_spid, which geterp_spid reads later. Prices and codes go into the
        // generic name_1 to name_5 slots; name_1 also holds the header text on viewType 28 rows.
        for (int i = 0; i < erp_sp_lists.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 26;

            if (erp_sp_lists.get(i).get("erp_spid") != null)
                bigItem1.erp_spid = erp_sp_lists.get(i).get("erp_spid").toString();
            else
                bigItem1.erp_spid = "";

            if (erp_sp_lists.get(i).get("sp_no") != null)
                bigItem1.sp_no = erp_sp_lists.get(i).get("sp_no").toString();
            else
                bigItem1.sp_no = "";

            if (erp_sp_lists.get(i).get("sp_pzwh") != null)
                bigItem1.sp_pzwh = erp_sp_lists.get(i).get("sp_pzwh").toString();
            else
                bigItem1.sp_pzwh = "";

            if (erp_sp_lists.get(i).get("sp_name") != null)
                bigItem1.sp_name = erp_sp_lists.get(i).get("sp_name").toString();
            else
                bigItem1.sp_name = "";

            if (erp_sp_lists.get(i).get("sp_tymc") != null)
                bigItem1.sp_tymc = erp_sp_lists.get(i).get("sp_tymc").toString();
            else
                bigItem1.sp_tymc = "";

            if (erp_sp_lists.get(i).get("manufactor") != null)
                bigItem1.manufactor = erp_sp_lists.get(i).get("manufactor").toString();
            else
                bigItem1.manufactor = "";

            if (erp_sp_lists.get(i).get("sp_unit") != null)
                bigItem1.sp_unit = erp_sp_lists.get(i).get("sp_unit").toString();
            else
                bigItem1.sp_unit = "";

            if (erp_sp_lists.get(i).get("sp_gg") != null)
                bigItem1.sp_gg = erp_sp_lists.get(i).get("sp_gg").toString();
            else
                bigItem1.sp_gg = "";

            if (erp_sp_lists.get(i).get("sp_price_lsj") != null)
                bigItem1.name_1 = erp_sp_lists.get(i).get("sp_price_lsj").toString();
            else
                bigItem1.name_1 = "";

            if (erp_sp_lists.get(i).get("sp_price_vip") != null)
                bigItem1.name_2 = erp_sp_lists.get(i).get("sp_price_vip").toString();
            else
                bigItem1.name_2 = "";

            if (erp_sp_lists.get(i).get("sp_code") != null)
                bigItem1.name_3 = erp_sp_lists.get(i).get("sp_code").toString();
            else
                bigItem1.name_3 = "";

            if (erp_sp_lists.get(i).get("zczyxq") != null)
                bigItem1.name_4 = erp_sp_lists.get(i).get("zczyxq").toString();
            else
                bigItem1.name_4 = "";

            if (erp_sp_lists.get(i).get("goodscode") != null)
                bigItem1.name_5 = erp_sp_lists.get(i).get("goodscode").toString();
            else
                bigItem1.name_5 = "";

            contentList.add(bigItem1);
        }

        // The viewType 29 row is added on every call, so the list holds at least this one row even
        // when both reply lists are empty.
        bigItem1 = new CategoriesData();
        bigItem1.viewType = 29;
        contentList.add(bigItem1);

        if (!plat_sp_listmsg.equals("")) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 28;
            bigItem1.name_1 = plat_sp_listmsg;
            contentList.add(bigItem1);
        }

        // Platform rows keep id, which is later sent as plat_spid. They use name_3 to name_13 but
        // not name_1, name_2, name_6 or name_11.
        for (int i = 0; i < plat_sp_lists.size(); i++) {
            bigItem1 = new CategoriesData();
            bigItem1.viewType = 27;

            if (plat_sp_lists.get(i).get("id") != null)
                bigItem1.id = plat_sp_lists.get(i).get("id").toString();
            else
                bigItem1.id = "";

            if (plat_sp_lists.get(i).get("sp_no") != null)
                bigItem1.sp_no = plat_sp_lists.get(i).get("sp_no").toString();
            else
                bigItem1.sp_no = "";

            if (plat_sp_lists.get(i).get("sp_pzwh") != null)
                bigItem1.sp_pzwh = plat_sp_lists.get(i).get("sp_pzwh").toString();
            else
                bigItem1.sp_pzwh = "";

            if (plat_sp_lists.get(i).get("sp_name") != null)
                bigItem1.sp_name = plat_sp_lists.get(i).get("sp_name").toString();
            else
                bigItem1.sp_name = "";

            if (plat_sp_lists.get(i).get("sp_tymc") != null)
                bigItem1.sp_tymc = plat_sp_lists.get(i).get("sp_tymc").toString();
            else
                bigItem1.sp_tymc = "";

            if (plat_sp_lists.get(i).get("manufactor") != null)
                bigItem1.manufactor = plat_sp_lists.get(i).get("manufactor").toString();
            else
                bigItem1.manufactor = "";

            if (plat_sp_lists.get(i).get("sp_unit") != null)
                bigItem1.sp_unit = plat_sp_lists.get(i).get("sp_unit").toString();
            else
                bigItem1.sp_unit = "";

            if (plat_sp_lists.get(i).get("sp_gg") != null)
                bigItem1.sp_gg = plat_sp_lists.get(i).get("sp_gg").toString();
            else
                bigItem1.sp_gg = "";

            if (plat_sp_lists.get(i).get("sp_code") != null)
                bigItem1.name_3 = plat_sp_lists.get(i).get("sp_code").toString();
            else
                bigItem1.name_3 = "";

            if (plat_sp_lists.get(i).get("zczyxq") != null)
                bigItem1.name_4 = plat_sp_lists.get(i).get("zczyxq").toString();
            else
                bigItem1.name_4 = "";

            if (plat_sp_lists.get(i).get("goodscode") != null)
                bigItem1.name_5 = plat_sp_lists.get(i).get("goodscode").toString();
            else
                bigItem1.name_5 = "";

            if (plat_sp_lists.get(i).get("registeredmedicinemodel") != null)
                bigItem1.name_7 = plat_sp_lists.get(i).get("registeredmedicinemodel").toString();
            else
                bigItem1.name_7 = "";

            if (plat_sp_lists.get(i).get("materialname") != null)
                bigItem1.name_8 = plat_sp_lists.get(i).get("materialname").toString();
            else
                bigItem1.name_8 = "";

            if (plat_sp_lists.get(i).get("minunit") != null)
                bigItem1.name_9 = plat_sp_lists.get(i).get("minunit").toString();
            else
                bigItem1.name_9 = "";

            if (plat_sp_lists.get(i).get("unit") != null)
                bigItem1.name_10 = plat_sp_lists.get(i).get("unit").toString();
            else
                bigItem1.name_10 = "";


            if (plat_sp_lists.get(i).get("goodsstandardcode") != null)
                bigItem1.name_12 = plat_sp_lists.get(i).get("goodsstandardcode").toString();
            else
                bigItem1.name_12 = "";

            if (plat_sp_lists.get(i).get("data_source_text") != null)
                bigItem1.name_13 = plat_sp_lists.get(i).get("data_source_text").toString();
            else
                bigItem1.name_13 = "";

            contentList.add(bigItem1);
        }
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's looper; intview and
     * ShowPopu therefore touch views outside the network callback. Message 1 builds the main list
     * and message 2 opens the picker.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1)
                intview();
            if (msg.what == 2)
                ShowPopu();
            super.handleMessage(msg);
        }
    };

    /**
     * Tells requestPermissionsSuccess which path asked for the scan: 0 for startup, 1 for ll_img3.
     */
    private int poition = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back(); any other key returns false without
        // calling the superclass.
        boolean flag = false;
        // 点击返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            flag = true;
            back();
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by view id, so quick repeated taps on the same view
                // are ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back();
                break;
            case R.id.ll_img1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Replays the last scan query, which returns to the picker when that query had
                    // more than one ERP match; otherwise a toast says no more local data is
                    // available.
                    if (isimg1) {
                        RefreshList(str_query, type);
                    } else {
                        BToast.showText(act, "没有更多的本地数据可供选择！", AllSanpDate.BToastTime, "no");
                    }
                }
                break;
            case R.id.ll_img3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same as the startup scan, except that position becomes 1 and the shared
                    // query text is kept.
                    if (lacksPermissions(act, mPermissions)) {
                        newPermission();
                    } else {
                        poition = 1;
                        AllSanpDate.CaptureActivityStr = "请输入商品的查询条件";
                        AllSanpDate.ModifyInformationUsageActivity = "QuickAdd";//使用扫一扫的页面
                        requestCemera(bottomscan, "tow");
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
        // The scanner result must carry both "result" and "type" extras; toString is called on
        // each of them without a null check.
        if (requestCode == bottomscan) {
            if (data != null) {
                str_query = data.getStringExtra("result").toString();
                type = data.getStringExtra("type").toString();
                AllSanpDate.CaptureActivityStrtext = str_query;
                // Cleared here so that ll_img1 only replays a query whose own reply had more than
                // one ERP match.
                isimg1 = false;
                RefreshList(str_query, type);//获取商品的列表--接口
            }
        } else if (requestCode == 100) {
            // The QuickAddUpdate result must carry a "data" extra; a non-empty value is shown as a
            // toast.
            if (data != null) {
                if (!data.getStringExtra("data").equals(""))
                    BToast.showText(act, data.getStringExtra("data").toString(), AllSanpDate.BToastTime, "no");
            }
        }
    }

    //刷新商品的列表
    private void RefreshList(String query, String type) {
        // contentList is replaced only in intview(), so the rows shown from an earlier search
        // keep matching contentList until intview() runs again and wires a new adapter.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        // The parameter key follows the type: "img" sends sp_code, "text" sends query_str,
        // "erp_spid" sends erp_spid. Any other type sends none of these keys.
        Map<String, String> pas = initParams("QueryErpPlatSp");
        if (type.equals("img"))//图片
            pas.put("sp_code", query);
        else if (type.equals("text")) //文字
            pas.put("query_str", query);
        else if (type.equals("erp_spid")) //查询确定的ERP商品
            pas.put("erp_spid", query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus holds, the reply is passed to Retstatustrue and neither list
                    // nor view changes.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                        return;
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 replaces both reply lists and their header texts. The view is
                        // built later by the handler, not in this callback.
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");

                            JSONObject erp_sp_list = data.getJSONObject("erp_sp_list");
                            erp_sp_listmsg = erp_sp_list.getString("msg");
                            erp_sp_lists = JSON.parseArray(erp_sp_list.getJSONArray("list").toString(), HashMap.class);


                            JSONObject plat_sp_list = data.getJSONObject("plat_sp_list");
                            plat_sp_listmsg = plat_sp_list.getString("msg");
                            plat_sp_lists = JSON.parseArray(plat_sp_list.getJSONArray("list").toString(), HashMap.class);

                            // More than one ERP match opens the picker. Zero or one match builds
                            // the main list directly, and with one match that row's erp_spid is
                            // what geterp_spid later sends.
                            if (erp_sp_lists.size() > 1) {
                                handler.sendEmptyMessage(2);
                                isimg1 = true;
                            } else
                                handler.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 empties both sections, so the main list shows only the
                            // viewType 29 row.
                            erp_sp_listmsg = "";//建议总条数
                            erp_sp_lists = new ArrayList<>();//建议

                            plat_sp_listmsg = "";//建议总条数
                            plat_sp_lists = new ArrayList<>();//建议
                            handler.sendEmptyMessage(1);
                        } else {
                            // Any other status shows the message when it is not empty, then passes
                            // the reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
}

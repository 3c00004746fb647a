/*
 * Shows a paged list of this company's products published to the platform (is_plat 1), filtered by
 * the host activity's search text, and lets each row be withdrawn, edited, opened, refreshed or
 * traced to its application record. Each AppSpList reply is stored in hashMaps and data, then a
 * Handler message (1 to 4) chosen by the caller decides whether to build the views, rebuild the
 * list or append rows. SetData turns each JSON entry into a Tab1RecyclerViewData. Loading starts
 * in setUserVisibleHint only while AllSanpDate.bszsy_fragment5 is set, and its first load (type 1)
 * creates the adapter and refresh listeners that later types rely on.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ApplicationRecord;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class szsy_fragment5 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    private View v;
    //R.layout.szsy_fragment5
    protected WeakReference<View> mRootView;
    /**
     * Host activity; the code casts it to MyProduct to read sp_query0 and install tab1handler4, so
     * this fragment only works inside MyProduct.
     */
    public FragmentActivity tab;
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Rows shown by the adapter; click positions from the adapter index straight into this list,
     * so it must match what the adapter displays.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
    private RecyclerView recyclerView;
    private LinearLayout content;
    private TextView tvcontent;
    private MyProductAdapter adapter;


    /**
     * hashMaps and data hold the same last reply in two parsed forms and are always reassigned
     * together, because SetData reads entry i from both.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();

    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;

    /**
     * Set by each page with status 1 and consumed by one load-more, so the next page is requested
     * only after the previous one returned data.
     */
    boolean squareMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The reuse branch detaches the kept view from its old parent first, since a View can
        // belong to only one parent.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.szsy_fragment5, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Re-runs the visibility logic now that v exists, because an earlier
            // setUserVisibleHint(true) skipped loading while v was still null.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * True until the first load, which must use type 1 so the list views and adapter get created.
     */
    private boolean isAppMenuShow = true;//首次请求
    private int page = 1;
    /**
     * Search text of the last list load; compared with the activity's current text to detect a new
     * query.
     */
    private String sp_query0 = "";

    /**
     * Requests one page of products; type tells the handler what to do with it: 1 builds the
     * views, 2 and 4 replace the list, 3 appends. Callers set the page field first and pass it in,
     * so both values agree.
     */
    private void AppSpList(int page, final String type) {
        ConfigUrl cs = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_plat", "1");
        pas.put("page", page + "");
        // The query is read from the activity at request time, not from this fragment's sp_query0.
        pas.put("sp_query", ((MyProduct) tab).sp_query0);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    // Both indicators are stopped whichever one started the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            // fastjson gives plain maps for flat fields, while data keeps the
                            // org.json array for the nested arrays SetData reads.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                            // Re-enables load-more on the footer, with the text shown as its
                            // label.
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Emptied so SetData adds nothing: types 2 and 4 then end with an
                            // empty list and the placeholder, while type 3 keeps the rows already
                            // shown.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (type.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }

                        } else {
                            // Any other status shows the message if non-empty and then hands the
                            // reply to the base class's ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Bound to the looper of the thread that creates the fragment; every message ends by switching
     * between the empty placeholder and the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    // Type 1 builds the adapter from the first page and only then installs the
                    // listeners, so pull and load-more cannot run before the adapter exists.
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Type 2 starts a new list so a reload from page 1 replaces, not duplicates,
                    // the rows.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Type 3 keeps the current list and appends, e.g. 10 shown rows plus a 10-row
                    // page 2 gives 20.
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 4) {
                try {
                    // Type 4 follows a successful RefreshSp and rebuilds the list the same way as
                    // type 2.
                    contentList = new ArrayList<>();
                    SetData();
                    adapter.replaceData(contentList);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Pull-to-refresh always restarts at page 1 with type 2; load-more advances the page only when
     * the last page returned data.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                AppSpList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    // Cleared before the request so a second load-more gesture cannot ask for the
                    // same page again before the reply arrives.
                    squareMore = false;
                    page = page + 1;
                    AppSpList(page, "3");
                } else {
                    // Without a pending page the footer animation is ended at once instead of
                    // waiting for a reply.
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }


    /**
     * Runs once, from message type 1, after hashMaps and data hold the first page.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);
        // Fills contentList before the adapter is created so the first page shows immediately.
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);

        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // Withdraws the row by sending is_plat = 0 for its id once the user confirms.
                ShowOkAndCanceldialog("请确认是否在平台撤销发布该商品", contentList.get(position).id, "is_plat", "0", position);
            }
        });
        adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the selected row to the edit screen through static fields, then starts it
                // with request code 200, the code onActivityResult checks to reload.
                ChatInterfaceData.Szsy_PublishGoodsName = "编辑商品";
                ChatInterfaceData.Szsy_PublishGoodsid = contentList.get(position).id;
                AllSanpDate.MyProductpoition = position;
                AllSanpDate.MyProductpoitionbigItem1 = new Tab1RecyclerViewData();
                AllSanpDate.MyProductpoitionbigItem1.name = contentList.get(position).name;
                AllSanpDate.MyProductpoitionbigItem1.sp_gg = contentList.get(position).sp_gg;
                AllSanpDate.MyProductpoitionbigItem1.manufactor = contentList.get(position).manufactor;
                AllSanpDate.MyProductpoitionbigItem1.avatar = contentList.get(position).avatar;
                Intent intent = new Intent(tab, Szsy_PublishGoods.class);
                startActivityForResult(intent, 200);
            }
        });
        adapter.SetOnItemTextClickListener(new MyProductAdapter.OnItemTextClickListener() {
            @Override
            public void onItemClick(int position) {
                try {
                    // Copies the row's function fields to AllSanpDate and opens the detail menu
                    // through the base class's AllMenu with "SPDetails".
                    AllSanpDate.func_method = contentList.get(position).func_method;
                    AllSanpDate.func_method_url = contentList.get(position).func_method_url;
                    AllSanpDate.func_value_field = contentList.get(position).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(position).func_no;
                    item.name = contentList.get(position).name;
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        adapter.SetOnItemThreeClickListener(new MyProductAdapter.OnItemThreeClickListener() {
            @Override
            public void onItemClick(int position) {
                RefreshSp(contentList.get(position).id);
            }
        });
        adapter.SetOnItemFourClickListener(new MyProductAdapter.OnItemFourClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the row's name and id through AllSanpDate before opening
                // ApplicationRecord.
                AllSanpDate.ApplicationRecordActivityName = contentList.get(position).name;
                AllSanpDate.ApplicationRecordpply_id = contentList.get(position).id;
                StartActivityForResult(ApplicationRecord.class, "ApplicationRecord");
            }
        });
    }

    //刷新商品
    private void RefreshSp(String id) {
        ConfigUrl cs = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("RefreshSp");
        pas.put("sys_sp_id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            page = 1;
                            AppSpList(page, "4");
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
        // Reloads page 1 only for the edit screen's result and only when it returned a non-empty
        // "data" extra.
        if (requestCode == 200) {
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                AppSpList(page, "2");
            }
        }
    }


    /**
     * Appends one row per entry of the current reply to contentList; it never clears the list, so
     * callers that want a replacement create a new contentList first. id, sp_name, sp_gg and
     * manufactor must be present, other text fields fall back to "".
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 0;
            bigItem1.intimg = 1;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // Only the first image is used, e.g. picture_3_url ["a.jpg","b.jpg"] gives avatar
            // "a.jpg"; an empty array gives "".
            if (data.getJSONObject(i).getJSONArray("picture_3_url").length() > 0) {
                bigItem1.avatar = data.getJSONObject(i).getJSONArray("picture_3_url").get(0).toString();
            } else {
                bigItem1.avatar = "";
            }
            bigItem1.name = hashMaps.get(i).get("sp_name").toString();
            bigItem1.sp_gg = hashMaps.get(i).get("sp_gg").toString();
            bigItem1.manufactor = hashMaps.get(i).get("manufactor").toString();
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            List<HashMap> hashMapsbutton_array = new ArrayList<HashMap>();
            JSONArray button_array = new JSONArray();
            // A missing or null attribute_label leaves order_button as an empty list.
            if (!data.getJSONObject(i).isNull("attribute_label")) {
                hashMapsbutton_array = JSON.parseArray(data.getJSONObject(i).getJSONArray("attribute_label").toString(), HashMap.class);
            }
            bigItem1.order_button = hashMapsbutton_array;
            if (hashMaps.get(i).get("func_no") != null) {
                bigItem1.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem1.func_no = "";
            }
            if (hashMaps.get(i).get("sp_advantage") != null) {
                bigItem1.sp_advantage = hashMaps.get(i).get("sp_advantage").toString();
            } else {
                bigItem1.sp_advantage = "";
            }
            if (hashMaps.get(i).get("func_method") != null) {
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem1.func_method = "";
            }
            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem1.func_method_url = "";
            }
            // func_value_field is stored as the JSON text of its array; its own catch means a
            // value that is not an array leaves only this field unset instead of stopping the
            // whole page.
            try {
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem1.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem1.func_value_field = "";
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            contentList.add(bigItem1);
        }
    }

    /**
     * The positive button carries the cancel label and only dismisses; the negative button carries
     * the confirm label and sends the change with the given key and value.
     */
    private void ShowOkAndCanceldialog(String message, final String id, final String key, final String value, final int poition) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(
                "确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AddEditErpSp(id, key, value, poition);
                    }
                });
        builder.create().show();
    }

    /**
     * Sends one field change for a product; on status 1 the row is removed locally at its click
     * position instead of reloading, which assumes contentList has not changed since the click.
     */
    private void AddEditErpSp(final String id, String key, String value, final int poition) {
        Map<String, String> pas = initParams("AddEditErpSp");
        pas.put("id", id);
        pas.put(key, value);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            contentList.remove(poition);
                            adapter.replaceData(contentList);
                            // Raises the same kind of flag that this fragment checks for itself in
                            // setUserVisibleHint, here for the sixth fragment.
                            AllSanpDate.bszsy_fragment6 = true;
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && v != null) {
            if (AllSanpDate.bszsy_fragment5) {
                AllSanpDate.bszsy_fragment5 = false;
                // Bound here, not in intview, because the first reply's callback already uses
                // swiperefreshlayout, mrefreshfooter and tvcontent.
                swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
                content = (LinearLayout) v.findViewById(R.id.content);
                tvcontent = (TextView) v.findViewById(R.id.tvcontent);


                if (isAppMenuShow) {
                    AppSpList(page, "1");
                    isAppMenuShow = false;
                } else {
                    page = 1;
                    AppSpList(page, "2");
                }
                ((MyProduct) tab).tab1handler4 = new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        if (msg.what == 3) {
                            page = 1;
                            AppSpList(page, "2");
                        }
                        super.handleMessage(msg);
                    }
                };


            } else {
                if (isAdded()) {//判断 Fragment 是否已经添加到 Activity
                    // E.g. the activity's query changed from "" to "abc": page 1 is reloaded with
                    // type 2 and "abc" is remembered so the next visit does not reload again.
                    if (!sp_query0.equals(((MyProduct) tab).sp_query0)) {
                        page = 1;
                        AppSpList(page, "2");
                        sp_query0 = ((MyProduct) tab).sp_query0;
                    }
                }
            }
        }
    }


}

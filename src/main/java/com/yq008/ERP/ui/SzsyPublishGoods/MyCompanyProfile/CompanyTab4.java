/*
 * Shows one company's verified products as a paged list inside a fragment, loading the first page
 * only the first time the fragment becomes visible. Each request goes through AppSpList, whose
 * callback stores the page's rows in data and hashMaps and posts a message to handler. The message
 * code chooses whether the list is built for the first time, replaced after a pull-to-refresh, or
 * extended by load-more. SetData turns the stored rows into Tab1RecyclerViewData items appended to
 * contentList, which the adapter displays. onCreateView must inflate v before setUserVisibleHint
 * starts the first load, because that load reads views from v.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {


    private LinearLayout content;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;

    /**
     * Scratch slot reused by SetData for the row being built; each iteration assigns a new object,
     * so items already in contentList are not changed.
     */
    Tab1RecyclerViewData bigItem1 = null;

    private MyProductAdapter adapter;
    /**
     * The one list instance handed to the adapter; refresh clears it and load-more appends to it,
     * so the adapter keeps seeing the same object.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Rows of the most recent page only, as parsed maps; each reply replaces them, so SetData
     * never adds an earlier page again.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * The same rows as hashMaps in org.json form; SetData reads picture_3_url from here at the
     * same index, so both must come from one reply.
     */
    private JSONArray data = new JSONArray();
    /**
     * Set by a reply with status 1; load-more only sends a request while it is true.
     */
    boolean squareMore = false;

    /**
     * Page number sent with the next request; refresh resets it to 1 and load-more increments it
     * before requesting.
     */
    private int page = 1;

    private View v;

    /**
     * List and view work posted from the HTTP callback runs here. Code 1 is the first load and is
     * also where the refresh listeners get attached.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                try {
                    intview();
                    setRefreshListener();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 2) {
                try {
                    // Refresh replaces the list, so clearing first leaves only the new page 1 rows
                    // once SetData runs.
                    contentList.clear();
                    // adapter is only created in intview when the first load returned at least one
                    // row; if it returned none, intview builds the list now instead.
                    if (adapter == null) {
                        intview();
                    } else {
                        SetData();
                        adapter.setData(contentList);
                        adapter.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (msg.what == 3) {
                try {
                    // Load-more keeps the earlier pages and SetData adds the new one; after two
                    // pages of 10 rows each, contentList holds 20 items.
                    SetData();
                    adapter.setData(contentList);
                    adapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }
    /**
     * Weak hold on the inflated root, so later onCreateView calls return the same view while it
     * still exists instead of inflating again.
     */
    protected WeakReference<View> mRootView;
    public FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (null == mRootView || mRootView.get() == null) {
            setConfigUrlURLApi();
            // 之前未创建再重新创建View
            v = inflater.inflate(R.layout.companytab3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);

            tab = getActivity();
        } else {
            // 之前已创建的需要通过ViewGroup删除子View
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // A reused view may still be attached to its old container, and adding a view that
            // already has a parent fails.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }

        }
        return mRootView.get();
    }



    /**
     * Requests one page of verified products (is_verify 1) for Company.company_id. The mode string
     * becomes the handler code: "1" first load, "2" refresh, "3" load-more. Any other mode stores
     * the rows but posts no message.
     */
    private void AppSpList(final int page, String mode) {
        Map<String, String> pas = initParams("AppSpList");
        pas.put("company_id", Company.company_id);
        pas.put("is_verify", "1");
        pas.put("page", page + "");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both indicators are closed on every successful reply, whichever one started
                    // the request.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus accepts the reply, Retstatustrue handles it and no list
                    // update is posted.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if(retvalue.getInt("status") == 0){
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (mode.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (mode.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (mode.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        }else {
                            if (null != retvalue.getString("msg") && !retvalue.getString("msg").equals("")) {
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
     * Attached only when the first load reaches handler code 1, so pulls made before then send no
     * request from this fragment.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh always restarts from page 1; the handler then clears contentList before
                // adding rows.
                page = 1;
                AppSpList(page, "2");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore is cleared before requesting the next page and set again by a status
                // 1 reply, so a load-more while a page is pending or after an empty page only
                // closes the footer.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    AppSpList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }





    /**
     * Looks up the list views in the root view, fills contentList, then shows either the list or
     * the empty-state content view. The layout manager and adapter are created only when at least
     * one row exists. Row clicks are registered with an empty handler.
     */
    private void intview() throws JSONException {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        content = (LinearLayout) v.findViewById(R.id.content);
        SetData();
        if (contentList.size() > 0) {
            content.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
            linearLayoutManagerSP.setOrientation(OrientationHelper.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManagerSP);
            adapter = new MyProductAdapter(tab);
            adapter.setData(contentList);
            recyclerView.setAdapter(adapter);
            adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
                @Override
                public void onItemClick(int i) {
                }
            });
        } else {
            content.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one item per row of the latest page, in reply order, and never clears contentList.
     * id, sp_name, sp_gg and manufactor are read with toString and no null check, so each row must
     * carry them; a missing sp_advantage becomes an empty string.
     */
    private void SetData() throws JSONException {
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 32;
            bigItem1.intimg = 1;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            // The first entry of picture_3_url becomes the avatar; an empty array gives an empty
            // string.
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
            contentList.add(bigItem1);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 100 with a non-null Intent, the new values come from the static
        // AllSanpDate fields, not from the Intent. Only the item at AllSanpDate.MyProductpoition
        // is changed and redrawn, so that index must be a valid position in contentList.
        if (requestCode == 100 && data != null) {
            contentList.get(AllSanpDate.MyProductpoition).name = AllSanpDate.MyProductpoitionbigItem1.name;
            contentList.get(AllSanpDate.MyProductpoition).sp_gg = AllSanpDate.MyProductpoitionbigItem1.sp_gg;
            contentList.get(AllSanpDate.MyProductpoition).manufactor = AllSanpDate.MyProductpoitionbigItem1.manufactor;
            contentList.get(AllSanpDate.MyProductpoition).avatar = AllSanpDate.MyProductpoitionbigItem1.avatar;
            adapter.UpdataOnlyOne(AllSanpDate.MyProductpoition);
        }
    }

    /**
     * Both buttons only dismiss the dialog; neither sends a request.
     */
    private void ShowOkAndCanceldialog() {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage("请确认是否下架产品");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Makes the first load run once per fragment instance, the first time it becomes visible.
     */
    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can be called many times as pages are swiped; the flag stops later
        // calls from reloading page one or looking up the refresh layout again.
        if (isVisibleToUser && !isAppMenuShow) {
            isAppMenuShow = true;
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            AppSpList(page, "1");
        }
    }

}

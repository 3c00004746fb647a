/*
 * Shows a paged list of contacts for the customer whose id is held in
 * CustomerDetailsData.erp_ksid, fetched from the ErpKsxxContactsList request. The first time the
 * fragment becomes visible it loads page 1; the response is parsed into hashMaps and a handler
 * message then builds, replaces or extends contentList and refreshes the adapter. Views and the
 * pull-to-refresh listeners are only set up when that first response arrives, so later refresh and
 * load-more calls depend on it having come back with status 1 or 0. Tapping a row or the add
 * button opens New_Contacts, and a non-empty result from that screen reloads page 1.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.yq008.ERP.ui.Data.CustomerDetailsData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.New_Contacts;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomerDetailsTab4 extends AbFragmentSetConfigUrl implements View.OnClickListener {
    /**
     * Held weakly so the inflated layout can be handed back on later onCreateView calls without
     * the fragment keeping it alive on its own.
     */
    protected WeakReference<View> mRootView;

    private MyProductAdapter adapter;
    private RecyclerView recyclerview;

    private RelativeLayout rl_recyclerview;
    private LinearLayout ll_centent;
    private TextView bottom_tv;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    public FragmentActivity tab;
    /**
     * Records of the most recent response page only; SetData turns them into rows, so it must be
     * refilled before each handler message.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    // 服务器返回的联系人数组
    private JSONArray data = new JSONArray();
    /**
     * Rows shown by the adapter; cleared only on a refresh, so load-more pages accumulate here.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    Tab1RecyclerViewData bigItem1 = null;
    /**
     * Next page to request; it is incremented before a load-more request and is not rolled back if
     * that page comes back empty.
     */
    private int page = 1;
    /**
     * True only after a status 1 response; load-more consumes it, so after an empty page further
     * pull-ups just close the footer until a refresh succeeds.
     */
    boolean squareMore = false;

    private TextView tvno;
    private View v;

    /**
     * Messages 1, 2 and 3 match the request types first load, refresh and load more; every message
     * ends by switching between the empty view and the list.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Views and the adapter exist only after this, so messages 2 and 3 assume a
                // first-load message has already been handled.
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                // A refresh replaces the list: for example 20 rows shown, a refresh returning 15
                // leaves 15.
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            } else if (msg.what == 3) {
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();
            }
            if (contentList.size() == 0) {
                ll_centent.setVisibility(View.VISIBLE);
                recyclerview.setVisibility(View.GONE);
            } else {
                ll_centent.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates and binds views only when no live root view is held; otherwise the existing one
        // is reused as is.
        if (mRootView == null || mRootView.get() == null) {
            // Runs before any request is made, since every fetch goes through the base class
            // request helpers.
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.customerdetailstab4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            tvno = (TextView) v.findViewById(R.id.tvno);
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                //复用rootView前需要先从原来的parent中移除
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void setRefreshListener() {
        //刷新
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts from page 1 and sends type 2, which clears the list
                // before adding the new page.
                page = 1;
                ErpKsxxContactsList(page,"2");
            }
        });
        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 1 is loaded and squareMore is true; a pull-up sets it false, asks
                // for page 2 with type 3, and only a status 1 answer sets it true again.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    ErpKsxxContactsList(page,"3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * The page parameter hides the field; the page == 1 check below uses the requested page. Type
     * "1", "2" or "3" picks the handler message sent after parsing.
     */
    private void ErpKsxxContactsList(int page,String type) {
        Map<String, String> pas = initParams("ErpKsxxContactsList");
        pas.put("query_str", "");
        pas.put("page", "" + page);
        pas.put("erp_ksid", CustomerDetailsData.erp_ksid);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators are stopped first so the spinner ends whichever gesture started
                // the request.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // 加载更多为T
                            squareMore = true;
                            // 解析服务器返回数据
                            data = retvalue.getJSONArray("data");
                            // fastjson turns the JSON array into one map per contact, which
                            // SetData reads by key.
                            hashMaps = JSON.parseArray(
                                    data.toString(), HashMap.class);

                            if (type.equals("1")) {   //第一次加载调用
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) { // 下拉刷新调用
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) { // 上拉加载更多调用
                                handler.sendEmptyMessage(3);
                            }
                            // The footer is told more data may follow, with the load-more label.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 means no records for this page; the message text goes to
                            // the empty view on page 1 and to a toast on later pages.
                            if(retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter,false, retvalue.getString("msg"));
                                if (page == 1) {
                                    tvno.setText(retvalue.getString("msg"));
                                }else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Emptied so the handler message adds no rows; for a refresh this
                            // leaves the list empty and shows ll_centent.
                            data = new JSONArray();
                            hashMaps = new ArrayList<HashMap>();

                            if (type.equals("1")) {   //第一次加载调用
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) { // 下拉刷新调用
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) { // 上拉加载更多调用
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows the server message when it is not empty and
                            // then hands the response to ForcedExit, and no handler message is
                            // sent.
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

    // 联系人列表数据
    private void SetData() {
        // Appends one row per record; every record must carry all nine keys, since each value is
        // read with toString. The server key land_phone is stored as telephone.
        for (int i = 0; i < hashMaps.size(); i++) {      // 循环出每个联系人
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 39;
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.username = hashMaps.get(i).get("username").toString();
            bigItem1.phone = hashMaps.get(i).get("phone").toString();
            bigItem1.telephone = hashMaps.get(i).get("land_phone").toString();
            bigItem1.position = hashMaps.get(i).get("position").toString();
            bigItem1.post = hashMaps.get(i).get("post").toString();
            bigItem1.qq = hashMaps.get(i).get("qq").toString();
            bigItem1.wx = hashMaps.get(i).get("wx").toString();
            bigItem1.email = hashMaps.get(i).get("email").toString();
            contentList.add(bigItem1);
        }
    }

    private void intview() {
        // Called once from the first-load message, after the root view exists.
        ll_centent = (LinearLayout) v.findViewById(R.id.ll_centent);
        ll_centent.setOnClickListener(this);
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);
        bottom_tv.setOnClickListener(this);

        recyclerview = (RecyclerView) v.findViewById(R.id.recyclerview);

        rl_recyclerview = (RelativeLayout) v.findViewById(R.id.rl_recyclerview);

        // 获取数据
        SetData();

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManagerSP); // 布局
        adapter = new MyProductAdapter(tab);
        adapter.setData(contentList);
        recyclerview.setAdapter(adapter);

        // 点击事件  进入联系人编辑界面
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(tab, New_Contacts.class);
                Bundle bundle = new Bundle();
                // The row's fields go to the edit screen under the same keys the server uses, with
                // the row id as contacts_id; request code 100 is checked in onActivityResult.
                bundle.putString("contacts_id", contentList.get(position).id);
                bundle.putString("username", contentList.get(position).username);
                bundle.putString("phone", contentList.get(position).phone);
                bundle.putString("land_phone", contentList.get(position).telephone);
                bundle.putString("position", contentList.get(position).position);
                bundle.putString("post", contentList.get(position).post);
                bundle.putString("qq", contentList.get(position).qq);
                bundle.putString("wx", contentList.get(position).wx);
                bundle.putString("email", contentList.get(position).email);
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom_tv:
                // Only bottom_tv starts the add flow; isFastDoubleClick filters repeated taps on
                // the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Add();
                }
                break;
        }
    }

    private void Add() {
        Intent intent = new Intent(tab, New_Contacts.class);
        Bundle bundle = new Bundle();
        // Empty values, including an empty contacts_id, open New_Contacts for a new contact rather
        // than an existing one.
        bundle.putString("contacts_id", "");
        bundle.putString("username", "");
        bundle.putString("phone", "");
        bundle.putString("land_phone", "");
        bundle.putString("position", "");
        bundle.putString("post", "");
        bundle.putString("qq", "");
        bundle.putString("wx", "");
        bundle.putString("email", "");
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The isAppMenuShow flag makes the first-load request run once, on the first time the tab
        // becomes visible, using the current page (1 at that point).
        if (isVisibleToUser) {
            if (isAppMenuShow == false) {
                isAppMenuShow = true;
                ErpKsxxContactsList(page,"1");
            }
        }
    }

    private boolean isAppMenuShow = false;  //判断是否获取数据了

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100) {
            // A reload happens only when the edit screen returns an Intent whose data extra is not
            // empty; a cancelled return with no Intent leaves the list unchanged.
            if (data != null && !data.getStringExtra("data").equals("")) {
                page = 1;
                ErpKsxxContactsList(page,"2");
            }
        }
    }
}

/*
 * Shows the shopping cart tab: it loads the cart from the server, flattens the nested company and
 * product JSON into header and item rows for MallActivityTab4Adapter, and keeps the item count and
 * amount texts in sync. Every request (list, quantity change, single toggle, select all, delete)
 * answers with a retvalue whose status 1 carries sum_data totals and the full data array. The
 * callbacks store these in shared fields, then setData rebuilds contentList and trolley_id_list,
 * and AdapterNotifyDataSetChanged hands the new list to the adapter. The first load goes through
 * handler message 1, which builds the views and attaches pull-to-refresh; later reloads use
 * message 2, which assumes those views exist. Static flags in AllSanpDate let other screens ask
 * for a reload when the tab is shown again.
 */
package com.yq008.ERP.ui.tab;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentEmployeeBas;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ConfirmOrder;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MallActivityTab4Adapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that inflates its layout once and keeps it behind a weak reference, so re-creating the
 * view returns the same tree while it is still alive; the fragment is also the click listener for
 * the header and bottom bars.
 */
public class MallActivityTab4 extends AbFragmentEmployeeBas implements View.OnClickListener {
    /**
     * Host activity, used as the Context for the adapter, toasts and dialogs; the ll_look branch
     * casts it to MallActivity, so that click needs a MallActivity host.
     */
    public FragmentActivity tab;
    /**
     * Cached root view; onCreateView inflates again only when this is null or its referent has
     * been collected.
     */
    protected WeakReference<View> mRootView;
    private SmartRefreshLayout swiperefreshlayout;
    private ClassicsHeader header;
    /**
     * Inflated root view; every findViewById in onCreateView and intview goes through it.
     */
    private View v;
    private RecyclerView recyclerView;
    private LinearLayout ll_air;
    private LinearLayout ll_Settlement;
    private MallActivityTab4Adapter adapter;
    private TextView tv;
    /**
     * Flat rows for the adapter, with company headers followed by their items; setData replaces it
     * with a new list, so the adapter only sees a new one through replaceData.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private LinearLayout ll_look;
    private RelativeLayout rl_back;
    private RelativeLayout top;
    private LinearLayout ll_tv1, ll_tv2, ll_bottomone, ll_bottomtow, ll_checkBox;
    private LinearLayout ll_delete;
    private CheckBox checkBox;
    private TextView tv1, tv2, tv3, tv4, tv5, tv6, tvmoney, tvmoneynum;
    /**
     * Ids of cart items whose choice is "1" in the last response; Settlement and Delete both
     * refuse to act when it is empty.
     */
    private List<String> trolley_id_list = new ArrayList<String>();
    /**
     * Last cart array from the server; each element is a company object with an sp_list of items,
     * and setData reads only from this field.
     */
    JSONArray data = new JSONArray();
    /**
     * Totals copied from sum_data and shown without conversion; they stay "" until the first
     * successful response.
     */
    private String count_sp = "";
    private String count_choice_sp = "";
    private String sum_sp_number = "";
    private String sum_sp_jine = "";
    private int topHeight;
    /**
     * True after setData renders a non-empty cart and false after it renders an empty one.
     */
    private boolean ishasSp = true;
    /**
     * Handler created with the no-argument constructor, so it runs on the thread that created the
     * fragment; TrolleySpList posts to it instead of touching views in its callback.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // First load: the views are not bound yet, so intview binds them and renders data
            // itself, and only then is pull-to-refresh attached.
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                tv2.setText("共" + count_sp + "件商品");
                tv5.setText(count_sp);
                tvmoney.setText(sum_sp_jine);
                tvmoneynum.setText(count_choice_sp);
                try {
                    setData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                AdapterNotifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Returns the cached tree when it is still alive; otherwise it inflates, binds the refresh
     * header and starts the first cart request.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // True on the first call and whenever the weak reference has been cleared.
        if (mRootView == null || mRootView.get() == null) {
            // Runs before TrolleySpList below, so it happens before the first request is sent.
            setConfigUrlURLApi();

            v = inflater.inflate(R.layout.mallactivitytab4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = this.getActivity();

            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            // Only pull-to-refresh is used; TrolleySpList sends no page parameter, so the whole
            // cart arrives in one response.
            swiperefreshlayout.setEnableLoadMore(false);
            header = (ClassicsHeader) v.findViewById(R.id.header);
            tv = (TextView) v.findViewById(R.id.tv);
            // Clears the static refresh request, because the load started below already covers it
            // and onHiddenChanged would otherwise fetch a second time.
            AllSanpDate.ShuaxinMallActivityTab4 = false;
            //网络请求
            TrolleySpList("1");

        } else {
            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要從parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // A view that still has a parent cannot be returned to a new container, so it is
            // detached first.
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }

        // The same view instance is returned on every call while the reference holds.
        return mRootView.get();
    }

    /**
     * Attached only from handler message 1, so a pull can't post message 2 before intview has
     * bound the views that message updates.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
//                网络请求
                TrolleySpList("2");
            }
        });
    }

    /**
     * When the tab becomes visible it reloads only if another screen set
     * AllSanpDate.ShuaxinMallActivityTab4; hiding the tab does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // The flag is reset before the request is sent, so repeated show events trigger a
            // single reload.
            if (AllSanpDate.ShuaxinMallActivityTab4) {
                AllSanpDate.ShuaxinMallActivityTab4 = false;
                TrolleySpList("2");
            }
        }
    }

    /**
     * Binds all views and click targets, renders the current data through setData, then builds the
     * adapter from the rebuilt contentList and wires the per-row callbacks.
     */
    private void intview() {
        ll_air = (LinearLayout) v.findViewById(R.id.ll_air);
        ll_Settlement = (LinearLayout) v.findViewById(R.id.ll_Settlement);
        ll_Settlement.setOnClickListener(this);
        ll_look = (LinearLayout) v.findViewById(R.id.ll_look);
        ll_look.setOnClickListener(this);
        rl_back = (RelativeLayout) v.findViewById(R.id.rl_back);

        ll_delete = (LinearLayout) v.findViewById(R.id.ll_delete);
        ll_delete.setOnClickListener(this);
        checkBox = (CheckBox) v.findViewById(R.id.checkBox);
        ll_checkBox = (LinearLayout) v.findViewById(R.id.ll_checkBox);
        ll_checkBox.setOnClickListener(this);
        ll_tv1 = (LinearLayout) v.findViewById(R.id.ll_tv1);
        ll_tv1.setOnClickListener(this);
        ll_tv2 = (LinearLayout) v.findViewById(R.id.ll_tv2);
        ll_tv2.setOnClickListener(this);
        ll_bottomone = (LinearLayout) v.findViewById(R.id.ll_bottomone);
        ll_bottomtow = (LinearLayout) v.findViewById(R.id.ll_bottomtow);
        top = (RelativeLayout) v.findViewById(R.id.top);
        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv2 = (TextView) v.findViewById(R.id.tv2);
        tv3 = (TextView) v.findViewById(R.id.tv3);
        tv4 = (TextView) v.findViewById(R.id.tv4);
        tv5 = (TextView) v.findViewById(R.id.tv5);
        tv6 = (TextView) v.findViewById(R.id.tv6);
        tvmoney = (TextView) v.findViewById(R.id.tvmoney);
        tvmoneynum = (TextView) v.findViewById(R.id.tvmoneynum);
        // The totals were stored by TrolleySpList before it posted message 1, so they are already
        // filled here.
        tv2.setText("共" + count_sp + "件商品");
        tv5.setText(count_sp);
        tvmoney.setText(sum_sp_jine);
        tvmoneynum.setText(count_choice_sp);
        // The RecyclerView has to be found before setData runs, because setData changes its
        // visibility.
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        try {
            setData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter gets the list that setData just built; later rebuilds replace the list and
        // must go through replaceData.
        adapter = new MallActivityTab4Adapter(tab, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        // The helper reports rows that scroll into and out of view to the listener field, which
        // swaps the header texts.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerView);
        helper.setOnScrollStatusListener(listener);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Sends the row's current choice, and EditChoiceTrolley turns it into the opposite request
        // value; the row redraws only when the server answers.
        adapter.SetOnItemTowCheckBoxClickListener(new MallActivityTab4Adapter.OnItemTowCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                EditChoiceTrolley(contentList.get(i).id, contentList.get(i).choice);
            }
        });
        // Same toggle as above, but through EditChoiceTrolley_, which also sends
        // choice_company_id.
        adapter.SetOnItemOneCheckBoxClickListener(new MallActivityTab4Adapter.OnItemOneCheckBoxClickListener() {
            @Override
            public void onItemClick(int i) {
                EditChoiceTrolley_(contentList.get(i).id, contentList.get(i).choice);
            }
        });
        // Sends the absolute new quantity, not a step; for example, sp_number "3" sends "4".
        // sp_number must parse as an integer here.
        adapter.SetOnItemAddClickListener(new MallActivityTab4Adapter.OnItemAddClickListener() {
            @Override
            public void onItemClick(int i, TextView view) {
                int num = Integer.parseInt(contentList.get(i).sp_number);
                ++num;
                EditTrolley(contentList.get(i).id, num + "");
            }
        });
        // Sends sp_number minus one only while it is above 1; for example, "3" sends "2". Both
        // checks read the list before any answer arrives, so at most one of them applies.
        adapter.SetOnItemLessClickListener(new MallActivityTab4Adapter.OnItemLessClickListener() {
            @Override
            public void onItemClick(int i, TextView view) {
                if (Integer.parseInt(contentList.get(i).sp_number) > 1) {
                    int num = Integer.parseInt(contentList.get(i).sp_number);
                    --num;
                    EditTrolley(contentList.get(i).id, num + "");
                }
                // At exactly 1 no request is sent and a toast says the quantity cannot go below
                // one.
                if (Integer.parseInt(contentList.get(i).sp_number) == 1) {
                    BToast.showText(tab, "购买数量不能少于一个", AllSanpDate.BToastTime, "no");
                }

            }
        });//查看企业
        // Copies the row's func_value_field into the static AllSanpDate slot, builds a stub item
        // with only func_no and an empty name, and passes it to AllMenu with "SPDetails".
        adapter.SetOnItemCompanyClickListener(new MallActivityTab4Adapter.OnItemCompanyClickListener() {
            @Override
            public void onItemClick(int i) {
                try {
                    AllSanpDate.func_value_field = contentList.get(i).func_value_field;
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no = contentList.get(i).func_no;
                    item.name = "";
                    AllMenu(item, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 购物车商品选中和取消单个
     */
    private void EditChoiceTrolley_(String id, boolean choice) {
        // Toggles one cart row on the server; the response carries the whole cart, which replaces
        // data and is re-rendered.
        Map<String, String> pas = initParams("EditChoiceTrolley");
        // choice is the state currently shown, so true sends "0" (deselect) and false sends "1"
        // (select).
        if (choice) {
            //代表已经选中了 
            pas.put("choice", "0");
        } else {
            pas.put("choice", "1");
        }
        pas.put("trolley_id", id);
        pas.put("user_id", UserData.user_id);
        pas.put("choice_company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        // Same response handling as the other cart requests: Retstatus decides whether
        // Retstatustrue handles it; otherwise status 1 re-renders, status 0 toasts msg, and any
        // other status toasts msg and calls ForcedExit.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true, Retstatustrue handles the response and retvalue
                    // is not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 brings sum_data totals and the new data array; the texts are
                        // set directly because this path does not go through the handler.
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);
                            // data has to be replaced before setData, because setData reads only
                            // the field; replaceData then gives the adapter the rebuilt list.
                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            // Any other status shows msg when present, then hands the response to
                            // ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * 购物车数量修改 EditTrolley
     */
    private void EditTrolley(String id, String num) {
        // Sets the quantity of one cart row to num and re-renders the whole cart from the
        // response, in the same way as EditChoiceTrolley_.
        Map<String, String> pas = initParams("EditTrolley");
        pas.put("trolley_id", id);
        // num is the absolute count worked out by the add and less callbacks, always at least 1 by
        // the time it gets here.
        pas.put("sp_number", num);
        pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);
                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * 购物车商品选中和取消单个
     */
    private void EditChoiceTrolley(String id, boolean choice) {
        // Same toggle as EditChoiceTrolley_, with the same choice mapping and response handling,
        // but without choice_company_id.
        Map<String, String> pas = initParams("EditChoiceTrolley");
        if (choice) {
            //代表已经选中了
            pas.put("choice", "0");
        } else {
            pas.put("choice", "1");
        }
        pas.put("trolley_id", id);
        pas.put("user_id", UserData.user_id);
        // The shop company comes from the static AllSanpDate value, the same one every cart
        // request in this class uses.
        pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);
                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Rebuilds contentList and trolley_id_list from data. Example: [{A, sp_list [p1, p2]}, {B,
     * sp_list [p3]}] gives rows A(intimg 0), p1(-1), p2(0), B(1), p3(1). With an empty data it
     * shows the empty-cart state and zeroes the totals.
     */
    private void setData() throws JSONException {
        // A new list instance, so the adapter keeps showing the old one until replaceData or
        // adapter.setData hands this one over.
        contentList = new ArrayList<Tab1RecyclerViewData>();
        // Cleared so the selection reflects only the rows in this data.
        trolley_id_list.clear();
        // A non-empty array shows the list and hides ll_air; an empty one goes to the else branch.
        if (data.length() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            ll_air.setVisibility(View.GONE);
            ishasSp = true;
            //获取JSON中集合的长度
            for (int i = 0; i < data.length(); i++) {
                // fastjson parses the whole array into maps on each pass, and index i picks the
                // current company from them.
                List<HashMap> Datas = JSON.parseArray(data.toString(), HashMap.class);
                Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
                // viewType 0 marks a company header and 1 marks an item row, following the
                // existing note.
                bigItem.viewType = 0;//大Item和小item(一个公司和它的商品)

                // These four keys must be present on each company; toString on a missing key would
                // throw before the row is added.
                bigItem.company_name = Datas.get(i).get("company_name").toString();
                bigItem.company_logo_url = Datas.get(i).get("shop_company_logo_url").toString();
                bigItem.shop_company_id = Datas.get(i).get("shop_company_id").toString();
                bigItem.func_no = Datas.get(i).get("func_no").toString();
                // func_value_field is optional; when present it is kept as JSON array text, and
                // when absent or null the field is left unset.
                if (!(data.getJSONObject(i).isNull("func_value_field"))) {

                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                }
                //如果为0代表未选中
                if (Datas.get(i).get("choice").toString().equals("0")) {
                    bigItem.choice = false;
                } else {
                    bigItem.choice = true;
                }
                // A header's intimg holds its company index i.
                bigItem.intimg = i;
                contentList.add(bigItem);
                // sp_list must be a JSON array; each entry becomes one item row after its header.
                JSONArray sp_list = data.getJSONObject(i).getJSONArray("sp_list");
                List<HashMap> Sp_lists = JSON.parseArray(sp_list.toString(), HashMap.class);
                for (int y = 0; y < Sp_lists.size(); y++) {
                    Tab1RecyclerViewData bigItem1 = new Tab1RecyclerViewData();
                    bigItem1.viewType = 1;//大Item和小item(一个公司和它的商品)
                    bigItem1.func_no = Sp_lists.get(y).get("func_no").toString();
                    if (!(sp_list.getJSONObject(y).isNull("func_value_field"))) {
                        bigItem1.func_value_field = sp_list.getJSONObject(y).getJSONArray("func_value_field").toString();
                    }

                    bigItem1.id = Sp_lists.get(y).get("id").toString();
                    // The raw map value is compared with the String "1", so only a string "1"
                    // marks the item chosen and adds its id to trolley_id_list.
                    if (Sp_lists.get(y).get("choice").equals("1")) {
                        bigItem1.choice = true;
                        trolley_id_list.add(Sp_lists.get(y).get("id").toString());
                    } else {
                        bigItem1.choice = false;
                    }
                    // Optional text fields default to "" so the joins below and the adapter never
                    // see null.
                    if (Sp_lists.get(y).get("sp_name") != null) {
                        bigItem1.sp_name = Sp_lists.get(y).get("sp_name").toString();
                    } else {
                        bigItem1.sp_name = "";
                    }
                    if (Sp_lists.get(y).get("manufactor") != null) {
                        bigItem1.manufactor = Sp_lists.get(y).get("manufactor").toString();
                    } else {
                        bigItem1.manufactor = "";
                    }
                    if (Sp_lists.get(y).get("sp_no") != null) {
                        bigItem1.sp_no = Sp_lists.get(y).get("sp_no").toString();
                    } else {
                        bigItem1.sp_no = "";
                    }
                    if (Sp_lists.get(y).get("sp_pzwh") != null) {
                        bigItem1.sp_pzwh = Sp_lists.get(y).get("sp_pzwh").toString();
                    } else {
                        bigItem1.sp_pzwh = "";
                    }
                    // The separator is added only when both parts are non-empty: "A" and "" give
                    // "A", while "A" and "B" give "A | B".
                    if (bigItem1.sp_pzwh.equals("") || bigItem1.sp_no.equals("")) {
                        bigItem1.sp_pzwh_sp_gg = bigItem1.sp_pzwh + bigItem1.sp_no;
                    } else {
                        bigItem1.sp_pzwh_sp_gg = bigItem1.sp_pzwh + " | " + bigItem1.sp_no;

                    }

                    if (Sp_lists.get(y).get("sp_gg") != null) {
                        bigItem1.sp_gg = Sp_lists.get(y).get("sp_gg").toString();
                    } else {
                        bigItem1.sp_gg = "";
                    }
                    if (Sp_lists.get(y).get("sp_unit") != null) {
                        bigItem1.sp_unit = Sp_lists.get(y).get("sp_unit").toString();
                    } else {
                        bigItem1.sp_unit = "";
                    }

                    // Same joining rule as above, for spec and unit.
                    if (bigItem1.sp_gg.equals("") || bigItem1.sp_unit.equals("")) {
                        bigItem1.sp_gg_sp_unit = bigItem1.sp_gg + bigItem1.sp_unit;
                    } else {
                        bigItem1.sp_gg_sp_unit = bigItem1.sp_gg + " | " + bigItem1.sp_unit;
                    }

                    // sp_number becomes "" when absent; the add and less callbacks parse this
                    // value.
                    if (Sp_lists.get(y).get("sp_number") != null) {
                        bigItem1.sp_number = Sp_lists.get(y).get("sp_number").toString();
                    } else {
                        bigItem1.sp_number = "";
                    }
                    if (Sp_lists.get(y).get("price") != null) {
                        bigItem1.price = Sp_lists.get(y).get("price").toString();
                    } else {
                        bigItem1.price = "";
                    }

                    if (Sp_lists.get(y).get("jine") != null) {
                        bigItem1.jine = Sp_lists.get(y).get("jine").toString();
                    } else {
                        bigItem1.jine = "";
                    }
                    // Only the sp_picture_3 key is used for the item image.
                    if (Sp_lists.get(y).get("sp_picture_3") != null) {
                        bigItem1.sp_pic_url = Sp_lists.get(y).get("sp_picture_3").toString();
                    } else {
                        bigItem1.sp_pic_url = "";
                    }

                    //代表这个公司购物车中已经没有商品了
                    if (y + 1 == Sp_lists.size()) {
                        bigItem1.intimg = i;
                    } else {

                        bigItem1.intimg = -1;
                    }
                    contentList.add(bigItem1);
                }
            }

            // The master checkbox is checked only when every company header is checked; item rows
            // are not looked at.
            checkBox.setChecked(setcheckBox(contentList));
            // The refresh header text is white over a filled cart and black over the empty state.
            header.setAccentColor(tab.getResources().getColor(R.color.White));
        } else {
            // The empty branch writes zeros directly instead of using the total fields, which may
            // still hold values from an earlier response.
            checkBox.setChecked(false);
            ishasSp = false;
            recyclerView.setVisibility(View.GONE);
            ll_air.setVisibility(View.VISIBLE);
            rl_back.setBackground(tab.getResources().getDrawable(R.color.backgroundGray));
            top.setBackground(tab.getResources().getDrawable(R.drawable.tab5top));
            tv2.setText("共0件商品");
            tv5.setText("0");
            tvmoney.setText("0");
            tvmoneynum.setText("0");
            header.setAccentColor(tab.getResources().getColor(R.color.tvBlack));
        }
    }

    /**
     * Returns false at the first unchecked header row and true otherwise, so an empty list or a
     * list with only items gives true.
     */
    private boolean setcheckBox(List<Tab1RecyclerViewData> contentList) {
        boolean setcheckBox = true;
        for (int i = 0; i < contentList.size(); i++) {
            if (contentList.get(i).viewType == 0 && contentList.get(i).choice == false) {
                setcheckBox = false;
                break;
            }
        }
        return setcheckBox;
    }

    /**
     * Passes the current contentList to the adapter; it requires intview to have created the
     * adapter.
     */
    private void AdapterNotifyDataSetChanged() {
        adapter.replaceData(contentList);
    }

    /**
     * 购物车商品列表 TrolleySpList
     */
    private void TrolleySpList(String type) {
        // Fetches the cart. type "1" posts handler message 1 (first build) and "2" posts message 2
        // (reload); any other value stores the data but posts nothing.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("TrolleySpList");
        pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Called first, so the refresh spinner stops for every response that reaches
                    // this callback, whatever its status.
                    swiperefreshlayout.finishRefresh();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            // Unlike the other requests, this callback only stores the values, and
                            // the handler does the rendering so the first load can bind the views
                            // first.
                            data = retvalue.getJSONArray("data");
                            // The same type routing applies to both successful statuses below.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 writes msg into tv when it is not empty.
                            if (!retvalue.getString("msg").equals("")) {
                                tv.setText(retvalue.getString("msg").toString());
                            }
                            // An empty array makes setData render the empty-cart state on both
                            // first load and reload.
                            data = new JSONArray();
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }

                        } else {
                            // Other statuses show msg when present and call ForcedExit, and no
                            // handler message is posted.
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
     * Swaps the header texts when adapter position 1 crosses the viewport edge; other positions
     * are only logged.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

        @Override
        public void onSelectEnterPosition(int postion) {
            // Position 1 entering shows tv1 and tv2 in white and makes tv3 to tv6 transparent.
            if ((postion == 1)) {
                tv1.setTextColor(getResources().getColor(R.color.white));
                tv2.setTextColor(getResources().getColor(R.color.white));
                tv3.setTextColor(Color.TRANSPARENT);
                tv4.setTextColor(Color.TRANSPARENT);
                tv5.setTextColor(Color.TRANSPARENT);
                tv6.setTextColor(Color.TRANSPARENT);
            }
            Log.v("xhw", "进入Enter：" + postion);
        }

        @Override
        public void onSelectExitPosition(int postion) {
            // Position 1 leaving does the reverse: tv1 and tv2 become transparent and tv3 to tv6
            // are shown in white.
            if ((postion == 1)) {
                tv1.setTextColor(Color.TRANSPARENT);
                tv2.setTextColor(Color.TRANSPARENT);
                tv3.setTextColor(getResources().getColor(R.color.white));
                tv4.setTextColor(getResources().getColor(R.color.white));
                tv5.setTextColor(getResources().getColor(R.color.white));
                tv6.setTextColor(getResources().getColor(R.color.white));
            }
            Log.v("xhw", "退出Exit：" + postion);

        }
    };

    /**
     * Gives the base class no dialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Each branch is guarded by ButtonUtils.isFastDoubleClick keyed on the view id, so a rapid
     * second tap on the same view is ignored.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Enters manage mode by showing the delete bar; the listener moves to ll_tv2 so only
            // the visible toggle responds.
            case R.id.ll_tv1://管理
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ll_bottomone.setVisibility(View.GONE);
                    ll_bottomtow.setVisibility(View.VISIBLE);
                    ll_tv1.setVisibility(View.GONE);
                    ll_tv1.setOnClickListener(null);
                    ll_tv2.setVisibility(View.VISIBLE);
                    ll_tv2.setOnClickListener(this);
                }
                break;
            // Leaves manage mode through guanli, which restores the normal bars and listeners.
            case R.id.ll_tv2://完成
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    guanli();
                }
                break;
            // Does nothing on an empty cart; the checkbox state read here is the one setData
            // derived from the last response, so checked sends "0" (clear all) and unchecked sends
            // "1".
            case R.id.ll_checkBox://全选
                if (!ButtonUtils.isFastDoubleClick(v.getId()) && data.length() > 0) {
                    //网络请求 修改item
                    if (checkBox.isChecked()) {
                        ChoiceAllTrolley("0");
                    } else {
                        ChoiceAllTrolley("1");

                    }

                }
                break;
            // Needs at least one chosen item; it records this tab as the caller in AllSanpDate and
            // opens ConfirmOrder with request code 0, which onActivityResult handles.
            case R.id.ll_Settlement:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (trolley_id_list.size() == 0) {
                        BToast.showText(tab, "您还未选中商品", AllSanpDate.BToastTime, "no");
                    } else {
                        AllSanpDate.ConfirmOrderActivity = "MallActivityTab4";
                        Intent intent = new Intent(tab, ConfirmOrder.class);
                        startActivityForResult(intent, 0);
                    }
                }
                break;
            // Points the host MallActivity at entry 1 of its TopList, selects tab "S002" and calls
            // adaptershow(1).
            case R.id.ll_look://查看企业
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    ((MallActivity) tab).func_value_field = ((MallActivity) tab).TopList.get(1).func_value_field;
                    ((MallActivity) tab).setTabSelection("S002");
                    ((MallActivity) tab).adaptershow(1);
                }
                break;
            // Needs at least one chosen item and asks for confirmation before deleting.
            case R.id.ll_delete://删除商品
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    if (trolley_id_list.size() == 0) {
                        BToast.showText(tab, "您还未选中商品", AllSanpDate.BToastTime, "no");
                    } else {
                        String Message = "请确认是否删除订单";
                        ShowOkAndCanceldialog(Message, listtoJson(trolley_id_list));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Restores the normal bottom bar and the ll_tv1 toggle; the delete confirmation also calls it.
     */
    private void guanli() {
        ll_bottomone.setVisibility(View.VISIBLE);
        ll_bottomtow.setVisibility(View.GONE);
        ll_tv1.setVisibility(View.VISIBLE);
        ll_tv2.setVisibility(View.GONE);
        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(null);
    }

    /**
     * 是否删除dialog
     */
    private void ShowOkAndCanceldialog(String Message, String ordetrolley_id_list_id) {
        // The button labelled cancel is set as positive and only dismisses; the one labelled
        // confirm is set as negative and performs the delete.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(Message);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                    }
                });
        // Confirming dismisses the dialog, leaves manage mode and sends trolley_id_list serialized
        // by listtoJson at that moment.
        builder.setNegativeButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        guanli();
                        spDelTrolley(listtoJson(trolley_id_list));//网络请求
                    }
                });
        builder.create().show();
    }

    /**
     * 购物车删除商品spDelTrolley
     */

    private void spDelTrolley(String trolley_id_list) {
        // Deletes the chosen rows on the server. Status 1 with an empty data array re-renders the
        // empty cart; otherwise the totals and rows are refreshed as in the other requests.
        Map<String, String> pas = initParams("spDelTrolley");
        pas.put("trolley_id_list", trolley_id_list);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // When the cart is now empty, sum_data is not read and setData's empty
                            // branch sets the zero totals.
                            if (retvalue.getJSONArray("data").length() == 0) {
                                data = new JSONArray();
                                setData();
                                AdapterNotifyDataSetChanged();
                            } else {
                                // A non-empty msg goes to tv rather than a toast on this path.
                                if (!retvalue.getString("msg").equals(""))
                                    tv.setText(retvalue.getString("msg").toString());
                                count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                                count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                                sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                                sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                                tv2.setText("共" + count_sp + "件商品");
                                tv5.setText(count_sp);
                                tvmoney.setText(sum_sp_jine);
                                tvmoneynum.setText(count_choice_sp);
                                data = retvalue.getJSONArray("data");
                                setData();
                                AdapterNotifyDataSetChanged();
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * 购物车全选和取消选择所有 ChoiceAllTrolley
     */
    private void ChoiceAllTrolley(String choice) {
        // Selects or clears every row for the shop company on the server and re-renders from the
        // response.
        Map<String, String> pas = initParams("ChoiceAllTrolley");
        // "1" selects all and "0" clears all, matching the values sent by the single-row toggles.
        pas.put("choice", choice);
        pas.put("shop_company_id", AllSanpDate.CompanyId_interchangeable);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            count_sp = retvalue.getJSONObject("sum_data").getString("count_sp");
                            count_choice_sp = retvalue.getJSONObject("sum_data").getString("count_choice_sp");
                            sum_sp_number = retvalue.getJSONObject("sum_data").getString("sum_sp_number");
                            sum_sp_jine = retvalue.getJSONObject("sum_data").getString("sum_sp_jine");
                            tv2.setText("共" + count_sp + "件商品");
                            tv5.setText(count_sp);
                            tvmoney.setText(sum_sp_jine);
                            tvmoneynum.setText(count_choice_sp);
                            data = retvalue.getJSONArray("data");
                            setData();
                            AdapterNotifyDataSetChanged();
                        } else if (retvalue.getInt("status") == 0) {
                            if (!retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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
     * Request code 0 comes from the Settlement click; other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // A null result intent skips the reload; otherwise the intent must carry a
                    // "data" extra, and only "shuaxin" triggers a reload through message 2.
                    if (data.getStringExtra("data").equals("shuaxin")) {
                        //网络请求
                        TrolleySpList("2");
                    }

                }
                break;
            default:
                break;
        }
    }

}

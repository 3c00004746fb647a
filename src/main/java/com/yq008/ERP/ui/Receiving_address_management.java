/*
 * Lists a company's receiving addresses page by page and opens New_receiving_address to add or
 * edit one. Each CompanyAddressList request sends the page number and
 * AllSanpDate.Receiving_address_managementother_company_code. Each successful page is appended to
 * the raw map list getCompanyAddressListDatas, and getDatas converts that whole list into Datas.
 * handler1 then does one of two things: on the first load (message 1) it builds the list view and
 * wires pull-to-refresh and load-more; otherwise (message 2) it hands the rebuilt Datas to the
 * adapter. AllSanpDate.Receiving_address_managementActivity decides what back and a row tap do,
 * and ConfirmOrder and BusinessCompany callers get the chosen address back under result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Receiving_address_managementData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Receiving_address_managementAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Receiving_address_management extends  AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * Typed rows shown by the adapter. After every successful page this is replaced by a fresh
     * list from getDatas, not appended to.
     */
    private LinkedList<Receiving_address_managementData> Datas = new LinkedList<>();
    private LinearLayout back, next;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout ll_centent;
    private TextView tvcontent;
    private ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.receiving_address_management);

        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);

        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);

        ll_centent = (LinearLayout) findViewById(R.id.ll_centent);

        tvcontent = (TextView) findViewById(R.id.tvcontent);

        // The first request uses marker "0", so its reply builds the views; the refresh listeners
        // do not exist until that reply arrives.
        getCompanyAddressList(page, "0");

    }

    /**
     * Called from handler1 on message 1 only, so both listeners are registered once, after the
     * first reply.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh discards every cached page in both lists and starts again from page 1.
                getCompanyAddressListDatas.clear();
                Datas.clear();
                page = 1;
                getCompanyAddressList(page, "1");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore becomes true only after a successful page and is cleared before the
                // next request. A second pull before the reply arrives therefore just closes the
                // footer instead of asking again. Example: with page 2 loaded, a pull requests
                // page 3; a further pull before that reply only calls finishLoadMore.
                if (squareMore) {
                    squareMore = false;
                    page++;
                    getCompanyAddressList(page, "1");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Raw maps from every page loaded so far, in request order; getDatas rebuilds Datas from all
     * of them.
     */
    List<HashMap> getCompanyAddressListDatas = new ArrayList<>();
    /**
     * Load-more gate, set on a status 1 reply and cleared when a load-more starts.
     */
    boolean squareMore = false;
    private int page = 1;

    /**
     * Identification picks the reply message: "0" posts 1 (build the views), "1" posts 2 (refresh
     * the adapter), and any other value posts nothing.
     */
    private void getCompanyAddressList(int page, String Identification) {
        Map<String, String> pas = initParams("CompanyAddressList");
        pas.put("page", page + "");
        pas.put("other_company_code", AllSanpDate.Receiving_address_managementother_company_code);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both refresh and load-more indicators are stopped whatever the response
                // contains.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 appends the page and reopens load-more. Status 0 leaves
                        // squareMore false, so later pulls stop requesting, and puts msg in the
                        // footer. Any other status toasts a non-empty msg and calls ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            getCompanyAddressListDatas.addAll(hashMaps);

                            // Datas now points to a new list built from all pages, which is why
                            // message 2 passes it to the adapter again.
                            Datas = getDatas();
                            setMoreDta(mrefreshfooter, true, "加载更多");
                            if (Identification.equals("0")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                // page here is the method argument, which shadows the field. On
                                // page 1 the message fills the empty-state text; on later pages it
                                // is toasted.
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }

                            if (Identification.equals("0")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(2);
                            }
                        } else {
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
     * After either message, the list is shown when Datas has rows, and the empty-state container
     * ll_centent is shown otherwise.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {
                // The adapter is handed the current Datas because the network callback replaced
                // that list object.
                adapter.serdata(Datas);
                adapter.notifyDataSetChanged();
            }
            if (Datas.size() > 0) {
                ll_centent.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            } else {
                ll_centent.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Converts every cached map into a Receiving_address_managementData, keeping page order. Each
     * record must carry all twelve keys read below, because each value is read with toString() and
     * a missing key throws a NullPointerException, which the JSONException catch does not handle.
     */
    private LinkedList<Receiving_address_managementData> getDatas() {
        LinkedList<Receiving_address_managementData> list = new LinkedList<>();
        for (int i = 0; i < getCompanyAddressListDatas.size(); i++) {
            String id = getCompanyAddressListDatas.get(i).get("id").toString();
            String company_code = getCompanyAddressListDatas.get(i).get("company_code").toString();
            String user_id = getCompanyAddressListDatas.get(i).get("user_id").toString();
            String address = getCompanyAddressListDatas.get(i).get("address").toString();

            String province = getCompanyAddressListDatas.get(i).get("province").toString();
            String city = getCompanyAddressListDatas.get(i).get("city").toString();
            String area = getCompanyAddressListDatas.get(i).get("area").toString();
            String street = getCompanyAddressListDatas.get(i).get("street").toString();
            String user_phone = getCompanyAddressListDatas.get(i).get("user_phone").toString();
            String user_name = getCompanyAddressListDatas.get(i).get("user_name").toString();
            String is_default = getCompanyAddressListDatas.get(i).get("is_default").toString();
            String address_type = getCompanyAddressListDatas.get(i).get("address_type").toString();

            Receiving_address_managementData item = new Receiving_address_managementData(id, company_code, user_id, address, province, city,
                    area, street, user_phone, user_name, is_default, address_type);
            list.add(item);
        }

        return list;
    }

    /**
     * ConfirmOrder and BusinessCompany callers are simply finished without a result set here. Tab4
     * goes through AllBack. Any other caller gets result code 20 with an empty data extra.
     */
    private void back() {
        if (AllSanpDate.Receiving_address_managementActivity.equals("ConfirmOrder")||AllSanpDate.Receiving_address_managementActivity.equals("BusinessCompany")) {
            finish();
        } else if (AllSanpDate.Receiving_address_managementActivity.equals("Tab4")) {
            AllBack(AllSanpDate.Receiving_address_managementActivity);
        } else {
            Intent data = new Intent();
            data.putExtra("data", "");
            setResult(20, data);
            finish();
        }
    }

    private void intview() {
        next = (LinearLayout) findViewById(R.id.next);
        next.setOnClickListener(this);

        list = (ListView) findViewById(R.id.list);

        setadapter();
    }

    Receiving_address_managementAdapter adapter;

    /**
     * The adapter's own listener opens the editor for a row. The ListView row click set further
     * down is a separate path, used to pick an address.
     */
    private void setadapter() {
        adapter = new Receiving_address_managementAdapter(act, Datas);
        list.setAdapter(adapter);
        adapter.SetOnItemClickListener(new Receiving_address_managementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The add/edit and delete request names for company addresses are put in shared
                // AllSanpDate fields before New_receiving_address starts, both here and in Add.
                AllSanpDate.New_receiving_addressJkAddEdit = "CompanyAddressAdd";
                AllSanpDate.New_receiving_addressJkDel = "CompanyAddressDel";

                Intent intent = new Intent(act, New_receiving_address.class);
                Bundle bundle = new Bundle();
                bundle.putString("address_type", Datas.get(i).getAddress_type());
                bundle.putString("address_id", Datas.get(i).getId());
                bundle.putString("user_name", Datas.get(i).getUser_name());
                bundle.putString("user_phone", Datas.get(i).getUser_phone());
                bundle.putString("province", Datas.get(i).getProvince());
                bundle.putString("city", Datas.get(i).getCity());
                bundle.putString("area", Datas.get(i).getArea());
                bundle.putString("street", Datas.get(i).getStreet());
                bundle.putString("address", Datas.get(i).getAddress());
                bundle.putString("is_default", Datas.get(i).getIs_default());
                intent.putExtras(bundle);
                // Request code 100 ties the editor's reply to onActivityResult, which reloads the
                // list.
                startActivityForResult(intent, 100);

            }
        });


        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only ConfirmOrder and BusinessCompany callers receive the picked address, under
                // result code 20. Its data is id&name&phone&address, with province, city, area,
                // street and address joined without separators. Example: id 7, name A, phone 123,
                // province P, city C, area R, street S and address 5 give 7&A&123&PCRS5. For Tab4
                // a row tap does nothing.
                if (AllSanpDate.Receiving_address_managementActivity.equals("ConfirmOrder")||AllSanpDate.Receiving_address_managementActivity.equals("BusinessCompany")) {
                    Intent data = new Intent();
                    data.putExtra("data", Datas.get(position).getId() + "&" + Datas.get(position).getUser_name() + "&" + Datas.get(position).getUser_phone() + "&" +
                            Datas.get(position).getProvince() + Datas.get(position).getCity() + Datas.get(position).getArea() + Datas.get(position).getStreet() + Datas.get(position).getAddress());
                    setResult(20, data);
                    finish();
                }

                if (AllSanpDate.Receiving_address_managementActivity.equals("Tab4")) {
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and handled by back(); other keys return false.
        boolean key = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            key = true;
            back();
        }
        return key;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Add();
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Add();
                }
                break;
        }
    }

    /**
     * Opens the same editor with every field empty and is_default preset to "1", using the same
     * request code 100 as editing.
     */
    private void Add() {
        AllSanpDate.New_receiving_addressJkAddEdit = "CompanyAddressAdd";
        AllSanpDate.New_receiving_addressJkDel = "CompanyAddressDel";

        Intent intent = new Intent(act, New_receiving_address.class);
        Bundle bundle = new Bundle();
        bundle.putString("address_type", "");
        bundle.putString("address_id", "");
        bundle.putString("user_name", "");
        bundle.putString("user_phone", "");
        bundle.putString("province", "");
        bundle.putString("city", "");
        bundle.putString("area", "");
        bundle.putString("street", "");
        bundle.putString("address", "");
        bundle.putString("is_default", "1");
        intent.putExtras(bundle);
        startActivityForResult(intent, 100);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only replies to request 100 whose data extra is non-empty trigger a reload. Both caches
        // are cleared and page 1 is fetched with marker "1", so the existing adapter is refreshed
        // instead of rebuilt.
        if (requestCode == 100) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {
                    getCompanyAddressListDatas.clear();
                    Datas.clear();
                    page = 1;
                    getCompanyAddressList(page, "1");
                }
            }
        }
    }
}

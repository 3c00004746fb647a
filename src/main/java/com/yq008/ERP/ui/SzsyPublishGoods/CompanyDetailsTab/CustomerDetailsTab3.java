/*
 * Shows a customer's delivery addresses as a paged list, fetched with the "ErpKsxxAddressList"
 * request for CustomerDetailsData.erp_ksid. The first time the tab becomes visible, page 1 is
 * fetched with flag "0". Its response posts message 1 to handler1, which binds the views, creates
 * the adapter and installs the pull-to-refresh and load-more listeners. Later fetches, from
 * refresh, load-more or a return from the edit screen, use flag "1" and post message 2, which
 * updates the existing adapter. Raw rows from every page build up in getCompanyAddressListDatas,
 * and getDatas rebuilds the whole display list from them after each successful page.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.CompanyDetailsTab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.CustomerDetailsData;
import com.yq008.ERP.ui.Data.Receiving_address_managementData;
import com.yq008.ERP.ui.New_receiving_address;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Receiving_address_managementAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description ：客户详情 收货地址列表
 */

public class CustomerDetailsTab3 extends AbFragmentSetConfigUrl implements View.OnClickListener{
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;//加载更多
    private ClassicsHeader Header;

    /**
     * Replaced by a new list from getDatas on each successful page, so message 2 passes the new
     * object to the adapter through serdata.
     */
    private LinkedList<Receiving_address_managementData> Datas = new LinkedList<>();//listview适配器数据源
    Receiving_address_managementAdapter adapter;

    private TextView tvcontent,bottom_tv;
    private LinearLayout ll_centent;
    private ListView list;
    /**
     * Raw JSON rows from all pages loaded so far; cleared only by a pull-to-refresh or an edit
     * result, before page 1 is fetched again.
     */
    List<HashMap> getCompanyAddressListDatas = new ArrayList<>();
    private int page = 1;//当前刷新页数 默认是第1页
    /**
     * Set true by every response with status 1 and cleared when a load-more starts, so a second
     * pull-up before the reply only closes the footer.
     */
    boolean squareMore = false;//是否有更多数据

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment; message 1 must arrive before message 2, since only intview assigns ll_centent
     * and list.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {// 赋值显示数据
                intview();
                setRefreshListener();
            }
            if (msg.what == 2) {//刷新
                if (adapter == null){//判断适配器是否存在 为空则创建 不为空则更新数据刷新
                    setadapter();
                }else{
                    adapter.serdata(Datas);
                    adapter.notifyDataSetChanged();
                }
            }
            // Runs for either message. For example, if page 1 answers with status 0, Datas stays
            // empty, so the empty-state panel showing tvcontent's message replaces the list.
            if (Datas.size()>0){//判断数据源是否为空 为空显示空提示
                ll_centent.setVisibility(View.GONE);
                list.setVisibility(View.VISIBLE);
            }else {
                ll_centent.setVisibility(View.VISIBLE);
                list.setVisibility(View.GONE);
            }
            super.handleMessage(msg);
        }
    };

    protected WeakReference<View> mRootView;
    private View v;
    public FragmentActivity tab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the cached view while the weak reference still holds it. It is first detached
        // from its old parent, because a view can have only one parent.
        if (mRootView == null || mRootView.get() == null) {
            // 设置请求URL 域名工具
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.customerdetailstab3, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
            mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
            Header = (ClassicsHeader) v.findViewById(R.id.Header);
            tvcontent = (TextView) v.findViewById(R.id.tvcontent);

        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * @Description ：设置刷新监听 下拉刷新 上拉加载更多
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Both lists are emptied before page 1 is requested, so the new rows replace the
                // old ones instead of being appended to them.
                getCompanyAddressListDatas.clear();
                Datas.clear();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                page = 1;//下拉刷新 页数需设置为第一页
                ErpKsxxAddressList(page,"1");
            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: page 2 returned status 1, so squareMore is true; a pull-up asks for
                // page 3 and holds squareMore false until that reply arrives.
                if (squareMore) {//是否有数据
                    squareMore = false;
                    page = page + 1;//在原来页数上增加1页
                    ErpKsxxAddressList(page,"1");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * @Description ：公司地址列表查询
     * page 当前加载的页数
     * Identification 标识
     */
    private void ErpKsxxAddressList(final int page, final String Identification) {
        // The page parameter hides the field, so callers set the field before calling; the request
        // sends the value passed in.
        Map<String, String> pas = initParams("ErpKsxxAddressList");
        pas.put("erp_ksid", CustomerDetailsData.erp_ksid);
        pas.put("page", page+"");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both indicators are closed before the response is examined, so they stop on
                // every outcome the callback reaches, including a parse error.
                swiperefreshlayout.finishRefresh();//关闭刷新
                swiperefreshlayout.finishLoadMore();//关闭加载
                try {
                    // When Retstatus reports true, the whole response goes to Retstatustrue, and
                    // this method neither changes the list nor posts a message.
                    if (Retstatus(jObj)) {//请求数据返回值
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;//有数据 可加载更多
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each element into a HashMap; these are added to the
                            // rows from earlier pages, and getDatas then maps them all. For
                            // example, 10 rows on page 1 and 8 on page 2 give 18 entries.
                            List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            getCompanyAddressListDatas.addAll(hashMaps);
                            Datas = getDatas();
                            setMoreDta(mrefreshfooter, true,"加载更多");//显示加载更多内容，例如 加载更多
                            // Flag "0" comes only from the first visible load and selects message
                            // 1, which does the one-time view setup; "1" selects message 2.
                            if (Identification.equals("0")) {//默认是0  为了区别显示
                                handler1.sendEmptyMessage(1);
                            }
                            if (Identification.equals("1")) {//默认是0  为了区别显示
                                handler1.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));//显示没有更多内容，例如 暂无更多
                                // Uses the page parameter: on page 1 the message becomes the
                                // empty-state text, and on later pages it only appears as a toast.
                                if (page == 1){//第一次刷新UI显示加载提示，例如 没有您要找的公司
                                    tvcontent.setText(retvalue.getString("msg"));//显示没有更多内容，例如 暂无更多
                                }else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//显示没有更多内容，例如 暂无更多
                                }
                            }
                            if (Identification.equals("0")) {
                                handler1.sendEmptyMessage(1);
                            }
                            if (Identification.equals("1")) {//刷新
                                handler1.sendEmptyMessage(2);
                            }
                        } else {
                            // Any other status shows a non-empty message as a toast and hands the
                            // response to ForcedExit; no handler message is posted.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                //toast提示
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e){
                    // The error is only logged, so the list keeps its previous contents.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * @Description ：当前页数据源
     */
    private LinkedList<Receiving_address_managementData> getDatas() {
        // Rebuilds the full display list from every row collected so far. Each row must carry all
        // twelve keys, because a missing key makes get return null and toString then throws.
        LinkedList<Receiving_address_managementData> list = new LinkedList<Receiving_address_managementData>();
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

            Receiving_address_managementData item = new Receiving_address_managementData(id,company_code,user_id,address,province,city,area,street,user_phone,user_name,is_default,address_type);
            list.add(item);
        }
        return list;

    }

    /**
     * Called once, from message 1. It binds the empty-state panel, the add button and the list,
     * then builds the adapter.
     */
    private void intview() {
        ll_centent = (LinearLayout) v.findViewById(R.id.ll_centent);//空提示——显示
        ll_centent.setOnClickListener(this);//空提示——显示
        bottom_tv = (TextView) v.findViewById(R.id.bottom_tv);//地址新增
        bottom_tv.setOnClickListener(this);//地址新增
        list = (ListView) v.findViewById(R.id.list);//listview适配器
        setadapter();//设置适配器
    }

    //设置适配器
    private void setadapter() {

        // The adapter starts with the current Datas. Later pages reach it through serdata in
        // message 2 rather than through a new adapter.
        adapter = new Receiving_address_managementAdapter(tab, Datas);
        list.setAdapter(adapter);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l){
                // The add/edit and delete request names are written to the static AllSanpDate
                // fields before each launch, with the same values that Add writes.
                AllSanpDate.New_receiving_addressJkAddEdit = "ErpKsxxAddressAddEdit";//修改公司地址接口
                AllSanpDate.New_receiving_addressJkDel = "ErpKsxxAddressDel";//删除公司地址接口
                Intent intent = new Intent(tab, New_receiving_address.class);
                Bundle bundle = new Bundle();
                // Datas is read when the row is tapped, so position i indexes the list the adapter
                // currently shows.
                bundle.putString("address_type",Datas.get(i).getAddress_type());//要修改或删除的公司地址type
                bundle.putString("address_id",Datas.get(i).getId());//要修改或删除的公司地址id
                bundle.putString("user_name",Datas.get(i).getUser_name());//要修改或删除的公司名称
                bundle.putString("user_phone",Datas.get(i).getUser_phone());//要修改或删除的电话
                bundle.putString("province",Datas.get(i).getProvince());//要修改或删除的省份内容
                bundle.putString("city",Datas.get(i).getCity());//要修改或删除的市内容
                bundle.putString("area",Datas.get(i).getArea());//要修改或删除的区域内容
                bundle.putString("street",Datas.get(i).getStreet());//要修改或删除的具体地址内容
                bundle.putString("address",Datas.get(i).getAddress());//要修改或删除的具体地址内容
                bundle.putString("is_default",Datas.get(i).getIs_default());//是否默认
                intent.putExtras(bundle);
                // Request code 100 is what onActivityResult checks before it reloads the list.
                startActivityForResult(intent,100);
            }
        });
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied to the base fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.bottom_tv://地址新增
                // isFastDoubleClick is keyed by the view id, so rapid repeated taps on the add
                // button open the screen only once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())){//防止手速过快
                    Add();//地址新增
                }
                break;
            default:
                break;
        }

    }

    /**
     * @Description ：地址新增
     */
    private void Add() {
        AllSanpDate.New_receiving_addressJkAddEdit = "ErpKsxxAddressAddEdit";//修改公司地址接口
        AllSanpDate.New_receiving_addressJkDel = "ErpKsxxAddressDel";//删除公司地址接口

        Intent intent = new Intent(tab, New_receiving_address.class);
        Bundle bundle = new Bundle();
        // Every address field is passed as an empty string, including address_id, and is_default
        // is set to "1", unlike the row-click path, which passes the row's values.
        bundle.putString("address_type","");//要修改或删除的公司地址type
        bundle.putString("address_id","");//要修改或删除的公司地址id
        bundle.putString("user_name","");//要修改或删除的公司名称
        bundle.putString("user_phone","");//要修改或删除的电话
        bundle.putString("province","");//要修改或删除的省份内容
        bundle.putString("city","");//要修改或删除的市内容
        bundle.putString("area","");//要修改或删除的区域内容
        bundle.putString("street","");//要修改或删除的具体地址内容
        bundle.putString("address","");//要修改或删除的具体地址内容
        bundle.putString("is_default","1");//是否默认
        intent.putExtras(bundle);
        startActivityForResult(intent,100);
    }

    /**
     * Makes sure the first fetch runs only once, the first time the tab becomes visible, however
     * often visibility changes afterwards.
     */
    private boolean isAppMenuShow=false;//是否第一次加载数据源
    //页面首次可见时加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser&& !isAppMenuShow){
            isAppMenuShow=true;
            // The refresh listeners do not exist until this first response posts message 1, so
            // pull gestures do nothing before then.
            ErpKsxxAddressList(page,"0");
        }
    }

    //修改或删除公司地址成功后回调该页面刷新
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 100 when the returned intent's "data" extra is not an
        // empty string; a null intent leaves the list unchanged.
        if (requestCode == 100 && data != null && !data.getStringExtra("data").equals("")){
            getCompanyAddressListDatas.clear();
            Datas.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;//下拉刷新 页数需设置为第一页
            // The same reset as pull-to-refresh: both lists are cleared, the adapter is notified,
            // and page 1 is requested with flag "1".
            ErpKsxxAddressList(page,"1");
        }
    }
}

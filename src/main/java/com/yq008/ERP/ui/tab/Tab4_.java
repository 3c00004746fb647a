/*
 * Builds a fragment that shows the user's avatar, name, phone and company above a four-column menu
 * grid, built from the menu tree in ProjectkeyData.TabActivityTab5json. onCreateView inflates the
 * layout once and calls intview, which binds the header and then calls setrecyclerViewData.
 * setrecyclerViewData flattens the tree into contentList, pads each group with blank cells, and
 * attaches the adapter and its click handling. Taps on menu cells copy the item's routing fields
 * into AllSanpDate before AllMenu opens the screen. Header taps open activities whose results come
 * back through onActivityResult, which can refresh the avatar and nickname, restart TabActivity or
 * join a company through JoinCompany.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.PersonalInformationData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.Personal;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivities;
import com.yq008.ERP.ui.Tab1BottomPopu;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.adapter.Tab4Adapter_;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.RecyclerScrollView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tab4_  extends AbFragmentSetConfigUrl implements View.OnClickListener,RecyclerScrollView.ScrollViewListener {
    private View v;
    /**
     * Holds the inflated root only weakly, so onCreateView can reuse the same view tree while it
     * is still alive and inflate a new one once it has been collected.
     */
    protected WeakReference<View> mRootView;
    private RecyclerScrollView scrollview;
    private RelativeLayout top;
    private LinearLayout all_top;
    private LinearLayout ll_all;
    /**
     * Height of the top block, measured after the first layout pass.
     */
    private int topHeight;
    private LinearLayout ll_tvnamenum;
    private TextView tvnamenum;
    private TextView tvname;
    private LinearLayout rl_top;
    private TextView toptv;
    private LinearLayout next;
    private CircleImageView heat;
    private TextView tv1;
    private TextView tv3;
    private Tab4Adapter_ adapter;
    FragmentActivity tab;
    private RecyclerView recyclerView;
    private RelativeLayout rl_name_top;
    private LinearLayout bottom;

    /**
     * Flat list the adapter draws: group headers, their child cells, blank padding cells and a
     * final logout row, in display order.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    /**
     * Top-level entries with func_no 5004 or 5303 are kept here instead of the grid; OpenClass
     * looks them up by func_no.
     */
    private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();
    /**
     * A 5202 item and its position, saved when a tap has to wait for permissions; the tab4handler
     * message replays the tap with them.
     */
    Tab1RecyclerViewData mitem;
    int mindex;
    RequestOptions options ;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only when there is no cached root or the weak reference has been cleared;
        // otherwise the existing views, and their bound data, are returned unchanged.
        if (mRootView == null || mRootView.get() == null) {
            v = inflater.inflate(R.layout.fragment_gradienttabstrip_base4_, container, false);
            // Screen adaptation runs on the new view before any child lookups.
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            intview();
        } else {
            //缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {
        all_top = (LinearLayout) v.findViewById(R.id.all_top);
        ll_all = (LinearLayout) v.findViewById(R.id.ll_all);
        rl_name_top = (RelativeLayout) v.findViewById(R.id.rl_name_top);
        scrollview = (RecyclerScrollView) v.findViewById(R.id.myScrollView);
        top = (RelativeLayout) v.findViewById(R.id.top);
        // The height of top is only known after layout, so a one-shot global layout listener reads
        // it.
        ViewTreeObserver vto2 = top.getViewTreeObserver();
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Unregistering first keeps this body from running again on later layout passes.
                top.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                topHeight = top.getHeight();
                // The scroll listener is attached only after topHeight has a value.
                scrollview.setScrollViewListener(TabActivity.act.tab4);
            }
        });

        ll_tvnamenum = (LinearLayout) v.findViewById(R.id.ll_tvnamenum);
        ll_tvnamenum.setOnClickListener(this);
        tvnamenum = (TextView) v.findViewById(R.id.tvnamenum);
        tvnamenum.setText(UserData.user_company_num);
        tvname = (TextView) v.findViewById(R.id.tvname);
        tab = getActivity();
        rl_top = (LinearLayout) v.findViewById(R.id.rl_top);
        toptv = (TextView) v.findViewById(R.id.toptv);
        // A company name of "0" means no company is selected, so both labels prompt the user to
        // choose one.
        if (Company.company_name.equals("0")) {
            toptv.setText("选择公司");
            tvname.setText("选择公司");
        } else {
            toptv.setText(Company.company_name);
            tvname.setText(Company.company_name);
        }
        rl_top.setOnClickListener(this);
        next = (LinearLayout) v.findViewById(R.id.next);
        next.setOnClickListener(this);
        heat = (CircleImageView) v.findViewById(R.id.heat);
        tv3 = (TextView) v.findViewById(R.id.tv3);
        tv1 = (TextView) v.findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        heat.setOnClickListener(this);
        // Loads the avatar at 150 by 150, with act_heart2 shown while loading and on error.
        SetNetwork(R.drawable.act_heart2, 150, 150, UserData.avatar, heat);
        tv1.setText(UserData.username);
        tv3.setText(UserData.phone);

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        try {
            setrecyclerViewData();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The activity's handler is replaced only when it already holds one. Message 0 finishes a
        // 5202 tap that was deferred for permissions, using the item and index saved in mitem and
        // mindex.
        if (((TabActivity) tab).tab4handler != null) {
            ((TabActivity) tab).tab4handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        // key and name are read back from contentList at the saved index, so this
                        // assumes the list has not been rebuilt since the tap.
                        mitem.key = contentList.get(mindex).id;
                        mitem.name = contentList.get(mindex).name;
                        AllSanpDate.func_method=mitem.func_method;
                        AllSanpDate. func_method_url=mitem.func_method_url;
                        AllSanpDate. func_value_field=mitem.func_value_field;
                        try {
                            AllMenu(mitem, "Tab4", mindex);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    super.handleMessage(msg);
                }
            };
        }

    }

    //请求设置 RecyclerView 数据
    private void setrecyclerViewData() throws JSONException {
        // The list is emptied before the rebuild, so calling this again does not duplicate cells.
        if(contentList.size()>0)
        {
            contentList.clear();
        }

        List<HashMap> smallhashMaps = new ArrayList<>();
        // fastjson reads the same array as maps for the scalar fields. The org.json view of it is
        // still used below for the nested arrays, and index i refers to the same entry in both.
        List<HashMap> bighashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab5json.toString(), HashMap.class);
        for (int i = 0; i < bighashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            bigItem.viewType = 0;
            // Only the first group header gets intimg 0; every later header gets -1.
            if (i==0){
                bigItem.intimg=0;
            }else {
                bigItem.intimg=-1;
            }
            // These keys are read with toString, so a missing key throws a NullPointerException.
            // func_method and func_method_url below are optional.
            bigItem.name = bighashMaps.get(i).get("name").toString();
            bigItem.id = bighashMaps.get(i).get("id").toString();
            bigItem.menu_up_id =bighashMaps.get(i).get("menu_up_id").toString();
            bigItem.sort = bighashMaps.get(i).get("sort").toString();
            bigItem.func_id = bighashMaps.get(i).get("func_id").toString();
            bigItem.func_no = bighashMaps.get(i).get("func_no").toString();
            bigItem.func_name = bighashMaps.get(i).get("func_name").toString();
            bigItem.is_display = bighashMaps.get(i).get("is_display").toString();
            bigItem.can_use = bighashMaps.get(i).get("can_use").toString();
            bigItem.real_func_id = bighashMaps.get(i).get("real_func_id").toString();
            bigItem.menu_icon_label = bighashMaps.get(i).get("menu_icon_label").toString();

            if( bighashMaps.get(i).get("func_method")!=null)
            {
                bigItem.func_method=bighashMaps.get(i).get("func_method").toString();
            }
            if( bighashMaps.get(i).get("func_method_url")!=null)
            {
                bigItem.func_method_url=bighashMaps.get(i).get("func_method_url").toString();
            }

            // func_value_field is a nested array, so it is copied as its JSON text.
            if (!ProjectkeyData.TabActivityTab5json.getJSONObject(i).isNull("func_value_field")) {
                bigItem.func_value_field = ProjectkeyData.TabActivityTab5json.getJSONObject(i).getJSONArray("func_value_field").toString();
            }



            // Hidden top-level entries are skipped together with all their children.
            if(bigItem.is_display.equals("1"))
            {
                // Entries 5004 and 5303 are withheld from the grid. Every other visible entry
                // becomes a full-width header followed by its children.
                if(bigItem.func_no.equals("5004")==true) {
                    contentList2.add(bigItem);
                }else if(bigItem.func_no.equals("5303")==true) {
                    contentList2.add(bigItem);
                }else{//取出Child
                    contentList.add(bigItem);
                    JSONArray ChildList = ProjectkeyData.TabActivityTab5json.getJSONObject(i).getJSONArray("list");
                    smallhashMaps =new ArrayList<>();
                    smallhashMaps = JSON.parseArray(ChildList.toString(), HashMap.class);
                    // size starts at the child count and loses one for each hidden child, leaving
                    // the number of cells actually added.
                    int size=smallhashMaps.size();
                    for (int j = 0; j < smallhashMaps.size(); j++) {
                        Tab1RecyclerViewData smallItem = new Tab1RecyclerViewData();
                        smallItem.viewType = 1;
                        smallItem.name = smallhashMaps.get(j).get("name").toString();
                        smallItem.id = smallhashMaps.get(j).get("id").toString();
                        smallItem.menu_up_id = smallhashMaps.get(j).get("menu_up_id").toString();
                        smallItem.sort = smallhashMaps.get(j).get("sort").toString();
                        smallItem.func_id = smallhashMaps.get(j).get("func_id").toString();
                        smallItem.func_no = smallhashMaps.get(j).get("func_no").toString();
                        smallItem.func_name = smallhashMaps.get(j).get("func_name").toString();
                        smallItem.is_display = smallhashMaps.get(j).get("is_display").toString();
                        smallItem.can_use = smallhashMaps.get(j).get("can_use").toString();
                        smallItem.menu_icon_label = smallhashMaps.get(j).get("menu_icon_label").toString();
                        if( smallhashMaps.get(j).get("func_method")!=null)
                        {
                            smallItem.func_method=smallhashMaps.get(j).get("func_method").toString();
                        }
                        if( smallhashMaps.get(j).get("func_method_url")!=null)
                        {
                            smallItem.func_method_url=smallhashMaps.get(j).get("func_method_url").toString();
                        }
                        if( smallhashMaps.get(j).get("sys_menu_id")!=null)
                        {
                            smallItem.sys_menu_id=smallhashMaps.get(j).get("sys_menu_id").toString();
                        }else{
                            // Missing sys_menu_id and func_value_field become empty strings
                            // instead of null, so later copies into AllSanpDate never carry null
                            // for these.
                            smallItem.sys_menu_id="";
                        }

                        if (!ChildList.getJSONObject(j).isNull("func_value_field")) {
                            smallItem.func_value_field = ChildList.getJSONObject(j).getJSONArray("func_value_field").toString();
                        }else{
                            smallItem.func_value_field="";
                        }

                        // A 5004 child carries a nested "list" object; four of its values are
                        // copied into hashMap_list for the adapter.
                        if(smallItem.func_no.equals("5004")==true)
                        {
                            smallItem.hashMap_list.put("menu_icon_label",ChildList.getJSONObject(j).getJSONObject("list").get("menu_icon_label"));
                            smallItem.hashMap_list.put("menu_url_open",ChildList.getJSONObject(j).getJSONObject("list").get("menu_url_open"));
                            smallItem.hashMap_list.put("name_2",ChildList.getJSONObject(j).getJSONObject("list").get("name_2"));
                            smallItem.hashMap_list.put("name_1",ChildList.getJSONObject(j).getJSONObject("list").get("name_1"));
                        }

                        if(smallItem.is_display.equals("1"))
                        {
                            contentList.add(smallItem);
                        }else{
                            size=size-1;
                        }

                    }
                    // Padding makes each group fill whole rows of four. For example, 3 visible
                    // children get 1 blank cell, 0 children get 4, and 6 children go through
                    // delete and get 2.
                    if(size<4)
                    {
                        int mun=4-size;
                        AddcontentList(mun);
                    }else {
                        if(size%4!=0)
                        {
                            delete(size);
                        }
                    }
                }
            }
        }
        // The logout row is appended last, after all groups.
        Tab1RecyclerViewData msmallItems = new Tab1RecyclerViewData();
        msmallItems.viewType = 4;
        msmallItems.name = "返回登录";
        contentList.add(msmallItems);

        int spanCount=4;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, spanCount);
        /**设置自定义均分*/
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Child cells (type 1) and blank padding cells (type 5) take one of the four
                // columns. Headers, the logout row and any other type span the full width.
                return (contentList.get(position).viewType == 1||contentList.get(position).viewType == 5)  ? 1 : spanCount;
            }
        });

        recyclerView.setLayoutManager(gridLayoutManager);

        adapter = new Tab4Adapter_();
        adapter.setListData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<Tab1RecyclerViewData>() {
            @Override
            public void onItemClick(Tab1RecyclerViewData item, int index) {
                try {
                    // Type 1 is a menu cell. Before AllMenu opens the target, its routing fields
                    // are copied into the shared AllSanpDate values.
                    if (item.viewType == 1) {
                        // Function 5202 needs the activity's permission set. If any are missing,
                        // the tap is saved and permissions are requested, and the handler message
                        // replays it later.
                        if(item.func_no.equals("5202")) {
                            if (lacksPermissions(tab, TabActivity.act.mPermissions)){
                                mitem = item;
                                mindex = index;
                                TabActivity.act.newPermisson();
                            }else{
                                item.key = contentList.get(index).id;
                                item.name = contentList.get(index).name;
                                AllSanpDate.func_method=item.func_method;
                                AllSanpDate. func_method_url=item.func_method_url;
                                AllSanpDate.Sys_menu_id=item.sys_menu_id;
                                AllMenu(item, "Tab4", index);
                            }
                        }else{
                            item.key = contentList.get(index).id;
                            item.name = contentList.get(index).name;
                            AllSanpDate.func_method=item.func_method;
                            AllSanpDate. func_method_url=item.func_method_url;
                            AllSanpDate.func_value_field=item.func_value_field;
                            AllSanpDate.Sys_menu_id=item.sys_menu_id;
                            AllMenu(item, "Tab4", index);
                        }
                    }
                    // Type 2 opens WonderfulActivities, with AllSanpDate.ArrivalListActivity set
                    // to "Tab4".
                    if (item.viewType == 2) {// 跳转到促销界面

                        AllSanpDate.ArrivalListActivity = "Tab4";
                        openonlyActivity(WonderfulActivities.class);

                    }
                    // Type 4 logs out. It resets the top tab selection, blanks the stored
                    // password, clears state with ClearAll, and opens Login while finishing this
                    // screen.
                    if(item.viewType == 4) {//退出登录
                        ((TabActivity) tab).topAdapter.mSelectedPosition=0;
                        TabActivity tab =  ((TabActivity)Tab4_.this.tab);
                        SharedPreferences.Editor sheare =  TabActivity.sp.edit();
                        sheare.putString("USER_PassWard", "");
                        sheare.commit();
                        ClearAll();
                        openActivityandfinish(Login.class,"Login");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        ((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));

    }

    /**
     * Appends mun blank cells of type 5, which take one column each and have an empty name.
     */
    private void AddcontentList(int mun) {
        for (int i = 0; i < mun; i++) {
            Tab1RecyclerViewData msmallItems = new Tab1RecyclerViewData();
            msmallItems.viewType = 5;
            msmallItems.name = "";
            contentList.add(msmallItems);
        }
    }

    /**
     * Subtracts 4 per call until the remainder is 1 to 3, then adds blanks up to 4. For 13
     * children: 13 becomes 9, 9 becomes 5, 5 becomes 1, and 3 blanks are added, giving 16 cells.
     * It is only called when allnum is not a multiple of 4, so the remainder is never 0 or 4.
     */
    private void delete(int allnum)
    {
        int num=allnum-4;
        if(num>4){
            delete(num);
        }else{
            AddcontentList(4-num);
        }
    }


    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                // isFastDoubleClick filters out a repeated tap on the same view id, so only one
                // activity is started.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent i = new Intent(tab, Personal.class);
                    // Request code 300 is handled in onActivityResult, which syncs the avatar and
                    // nickname.
                    startActivityForResult(i, 300);
                }
                break;
            // The company row and the company number row both open the same picker with Type "0"
            // under request 200.
            case R.id.rl_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent i = new Intent(tab, Tab1BottomPopu.class);
                    i.putExtra("Type", "0");
                    startActivityForResult(i, 200);
                }
                break;
            case R.id.ll_tvnamenum:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent i = new Intent(tab, Tab1BottomPopu.class);
                    i.putExtra("Type", "0");
                    startActivityForResult(i, 200);
                }
                break;
        }
    }

    /**
     * Calls AllMenu for every withheld entry whose func_no matches, passing the entry's position
     * in contentList2 rather than in the grid.
     */
    private void OpenClass(String func_no){
        for (int i=0;i<contentList2.size();i++){
            if(contentList2.get(i).func_no.equals(func_no)){
                try {
                    AllMenu(contentList2.get(i), "Tab4",i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A non-empty "data" extra from the picker resets AllSanpDate.TabActivityPoition to -1 and
        // restarts TabActivity on Tab1. An empty value leaves the screen as it is.
        if (requestCode == 200) {
            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {

                    AllSanpDate.TabActivityPoition = -1;
                    openActivityandfinishshowtab(TabActivity.class, "TabActivity", "Tab1");
                }
            }

        }else if (requestCode == bottomscan) {
            if (data != null) {
                String CompanyNumber=data.getStringExtra("result");
                JoinCompany(CompanyNumber);
            }
        }else if(requestCode==300){
            // Changes made in Personal are read from PersonalInformationData rather than from the
            // returned intent. Each view is reloaded only when its value differs from UserData.
            if (data == null) {
                if (!UserData.avatar.equals(PersonalInformationData.avatar_img)) {
                    UserData.avatar = PersonalInformationData.avatar_img;
                    SetNetwork(R.drawable.act_heart2, 150, 150, UserData.avatar, heat);//加载头像
                }
                if (!UserData.username.equals(PersonalInformationData.username)) {
                    UserData.username = PersonalInformationData.username;
                    tv1.setText(UserData.username);//加载昵称
                }
            }
        }
    }

    private void JoinCompany(String CompanyNumber) {
        // Points the request base at AppAphUrl.URLApi before building the JoinCompany parameters.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("JoinCompany");
        pas.put("company_code", CompanyNumber);
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus fails, retvalue.status picks the response. Status 1 shows msg
                    // as a success toast and 0 as a failure toast. Any other status shows msg if
                    // it is not empty and then calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if (retvalue.getString("msg") != null && retvalue.getString("msg").equals("") == false) {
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
    public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {

    }
    /**
     * The placeholder drawable is also used as the error image. The result is scaled to overridew
     * by overrideh with fitCenter, and the shared options field is rebuilt on each call.
     */
    private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img){
       options = new RequestOptions()
                .placeholder(placeholder)
                 .override( overridew, overrideh)
                 .fitCenter()
                 .error(tab.getResources().getDrawable(placeholder));


        // Skipping the memory cache and keeping only the transformed resource on disk lets a
        // changed avatar URL appear instead of a bitmap held in memory.
        Glide.with(tab).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy( DiskCacheStrategy.RESOURCE)
        ).into(img);
    }

}

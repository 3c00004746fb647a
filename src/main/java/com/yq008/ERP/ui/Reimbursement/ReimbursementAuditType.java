/*
 * Lays out groups of selectable categories. A VirtualLayoutManager with a DelegateAdapter stacks
 * one section per group, and each section holds its own inner RecyclerView of CategoriesData
 * items. getdata fills AllData, the list of groups. On the first call it creates two groups of ten
 * placeholder items; on later calls it rebuilds every group with viewType set to the current type.
 * UI then creates the section adapters through AddView for indexes 0 to 9. The back button and the
 * back key finish with result code 20.
 */
package com.yq008.ERP.ui.Reimbursement;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class ReimbursementAuditType extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private List<HashMap> hashMaps=new ArrayList<>();
    private JSONArray data=new JSONArray();
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    boolean squareMore = true;
    private int page = 1;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    private LinearLayout bottom;
    DelegateAdapter delegateAdapter;
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private List<List<CategoriesData>> AllData=new ArrayList<>();
    CategoriesData bigItem=null;
    /**
     * Current display type. 11, the starting value, gives a four-column grid inside each section
     * and 9 gives a vertical list; getdata also copies it into each item's viewType.
     */
    int type=11;
    /**
     * Message 1 rebuilds the whole layout through UI with the current type. getdata is not rerun
     * here, so items keep the viewType they were given earlier.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                UI(type);
            }
            super.handleMessage(msg);
        }
    };
    private List<String>  mission_model_id_list=new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reimbursementaudittype);
        ActivityScreenAdaptation();
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        getdata();
        UI(type);
    }
    // 返回上级
    public void back(String str){
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }
    private void getdata(){
        List<List<CategoriesData>> newAllData=new ArrayList<>();
        // An empty AllData marks the first call, which generates two groups of ten items.
        // setdataone appends each group to AllData itself, so the lists built here are not added a
        // second time.
        if(AllData.size()==0){
            for (int i=0;i<2;i++){
                List<CategoriesData> list=new ArrayList<>();
                String Parentid="";
                setdataone(list,hashMaps,type,Parentid);
            }
        }else {
            // Later calls copy every item into newAllData with viewType reset to type, keeping
            // isClick, the names, id and sort_up_id. They then clear AllData and copy each item
            // once more into a fresh object, so AllData keeps the same groups and selection states
            // but shares no item objects with the earlier lists.
            for (int i=0;i<AllData.size();i++){
                List<CategoriesData> list=new ArrayList<>();
                for(int y=0;y<AllData.get(i).size();y++){
                    bigItem=new CategoriesData();
                    bigItem.viewType=type;
                    bigItem.isClick=AllData.get(i).get(y).isClick;
                    bigItem.name_1=AllData.get(i).get(y).name_1;
                    bigItem.name_2=AllData.get(i).get(y).name_2;
                    bigItem.id=AllData.get(i).get(y).id;
                    bigItem.sort_up_id=AllData.get(i).get(y).sort_up_id;
                    list.add(bigItem);
                }
                newAllData.add(list);
            }
            AllData.clear();
            for (int i=0;i<newAllData.size();i++){
                List<CategoriesData> list=new ArrayList<>();
                for(int y=0;y<newAllData.get(i).size();y++){
                    bigItem=new CategoriesData();
                    bigItem.viewType=type;
                    bigItem.isClick=newAllData.get(i).get(y).isClick;
                    bigItem.name_1=newAllData.get(i).get(y).name_1;
                    bigItem.name_2=newAllData.get(i).get(y).name_2;
                    bigItem.id=newAllData.get(i).get(y).id;
                    bigItem.sort_up_id=newAllData.get(i).get(y).sort_up_id;
                    list.add(bigItem);
                }
                AllData.add(list);
            }
        }
    }
    /**
     * Each of the ten items gets the same name_1, Parentid as sort_up_id and isClick false. The
     * finished list is appended to AllData, so two calls leave AllData with a size of 2.
     */
    private void setdataone(List<CategoriesData> list, List<HashMap> hashMaps,int type,String Parentid){
        for (int i=0;i<10;i++){
            bigItem=new CategoriesData();
            bigItem.viewType=type;
            bigItem.name_1="住宿费";
            bigItem.sort_up_id=Parentid;
            bigItem.isClick=false;
            list.add(bigItem);
        }
        AllData.add(list);
    }
    private void UI(int type){
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 10);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // Up to 600 off-screen item views are cached before recycling, so sections that scroll
        // away can return without being bound again.
        recyclerView.setItemViewCacheSize(600);
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        mAdapters = new ArrayList<>();
        for (int i=0;i<10;i++){
            AddView(i,type);
        }
    }
    private void AddView(int poition,int type){
        final BaseDelegateAdapter bannerAdapter =
                new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.tasklisttab1one, 1, poition) {
                    @Override
                    public void onBindViewHolder(BaseViewHolder holder, int position) {
                        super.onBindViewHolder(holder, position);
                        LinearLayout view=holder.getView(R.id.ll);
                        ScreenAdapterTools.getInstance().loadView(view);
                        ((TextView) view.findViewById(R.id.tv1)).setText("类型总称");
                        RelativeLayout rl=view.findViewById(R.id.rl);
                        CheckBox checkBox=view.findViewById(R.id.checkBox);
                        checkBox.setVisibility(View.GONE);
                        RecyclerView recyclerView=view.findViewById(R.id.recyclerView);
                        // type picks the inner layout manager. A value other than 9 or 11 leaves
                        // whatever manager the inner RecyclerView already had.
                        if(type==9){
                            LinearLayoutManager linearLayoutManager=  new LinearLayoutManager(act);
                            linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(linearLayoutManager);
                        }else if(type==11){
                            GridLayoutManager layoutManager = new GridLayoutManager(act,4);
                            // 设置RecyclerView的布局管理器
                            recyclerView.setLayoutManager(layoutManager);
                        }

                        // A new inner adapter, sized from the screen width, is built on every
                        // bind. A selection recorded through setSelectedPosition therefore lives
                        // in this adapter instance and is not written back to isClick here.
                        final szsy_fragment1_Adapter adapter=new szsy_fragment1_Adapter(act,getWindowsWidth());
                        adapter.setData(AllData.get(poition));
                        recyclerView.setAdapter(adapter);
                        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int i) {
                                adapter.setSelectedPosition(i);
                            }
                        });
                    }
                };
        mAdapters.add(bannerAdapter);
        // The sections are handed to the DelegateAdapter once poition reaches the last index of
        // AllData. With the two groups from getdata that happens at poition 1, so the delegate
        // gets the adapters for positions 0 and 1, and later calls only add to mAdapters.
        if (poition==AllData.size()-1){
            delegateAdapter.setAdapters(mAdapters);
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean is=false;
        // The back key is consumed and finishes through back("") with result 20 and an empty data
        // extra. Every other key returns false without reaching the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            is = true;
        }
        return is;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(view.getId())) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 100:
                // When request 100 returns with an Intent, its "data" extra must be present,
                // because its value is compared without a null check.
                if (data != null && !data.getStringExtra("data").equals("")) {

                }
                break;
            default:
                break;
        }
    }
    //获得屏幕宽度

    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        // Screen width in pixels, passed to each inner adapter when a section is bound.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

}

/*
 * Builds a menu page from the JSON array MallData.TabActivityTab5json. Element 0 fills a header
 * list (recyclerView2) with the company icon, user name and company name. Each later element
 * becomes a titled group of cells in a 4-column grid in recyclerView. SetData flattens the data
 * into Tab1RecyclerViewData rows; their viewType tells MyOrderAdapter how to draw each row and
 * tells the span lookups whether it fills one cell or the whole width. The same array is read both
 * as fastjson HashMaps and as org.json objects. Tapping a cell passes its function data to
 * AllMenu. When MallData.Refreshtab5 is set, an empty activity result or showing the tab again
 * rebuilds the menu list.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TabActivityActivityData;
import com.yq008.ERP.ui.adapter.MyOrderAdapter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MallActivityTab5 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * Root view from the first inflation; intview finds both lists through it.
     */
    private View v;
    /**
     * Host activity from getActivity; onActivityResult casts it to MallActivity.
     */
    public FragmentActivity tab;

    private RecyclerView recyclerView;
    private MyOrderAdapter adapter;

    /**
     * Scratch reference reused for every row being built; its value carries no meaning from one
     * method to the next.
     */
    Tab1RecyclerViewData bigItem1 = null;
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();

    /**
     * org.json form of the page data. SetData reads func_value_field and list from it at the same
     * index i it uses in hashMaps, so both must come from the same array.
     */
    JSONArray Jdata = new JSONArray();
    /**
     * fastjson form of Jdata: index 0 is the header, index 1 and up are menu groups.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    // header list showing the company info
    private RecyclerView recyclerView2;
    private MyOrderAdapter adapter2;
    private List<Tab1RecyclerViewData> contentList2 = new ArrayList<>();



    /**
     * Cached root view, held weakly so that onCreateView can reuse a tree that is still alive
     * instead of inflating and setting it up again.
     */
    protected WeakReference<View> mRootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflation, setConfigUrlURLApi and intview run only when no cached view survives.
        // Otherwise the old view is detached from its parent and returned.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();

            v = inflater.inflate(R.layout.mallactivitytab5_, container, false);
            ScreenAdapterTools.getInstance().loadView(v);

            mRootView = new WeakReference<View>(v);

            tab =getActivity();
            intview();

        } else {
            // the cached root view must be detached from its old parent before reuse
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    private void intview() {


                Jdata = MallData.TabActivityTab5json;
                // The header reads hashMaps.get(0) and its three keys without null checks, so the
                // array needs at least one element that carries them.
                hashMaps = JSON.parseArray(Jdata.toString(), HashMap.class);

            // first entry holds the company info
        recyclerView2 = (RecyclerView) v.findViewById(R.id.recyclerView2);
        bigItem1 = new Tab1RecyclerViewData();
        // Type 30 is not 34, so the header's span lookup gives it all 4 columns.
        bigItem1.viewType = 30;
        bigItem1.menu_icon_url =   hashMaps.get(0).get("menu_icon_url").toString();
        bigItem1.username =   hashMaps.get(0).get("username").toString();
        bigItem1.company_name =   hashMaps.get(0).get("company_name").toString();
        contentList2.add(bigItem1);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(tab, 4);
        // Rows of type 34 take one of the four columns; every other type takes the full row.
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int spanSize = 1;
                if (contentList2.get(position).viewType == 34) {
                    spanSize = 1;
                } else   {
                    spanSize = 4;
                }
                return spanSize;
            }
        });
        recyclerView2.setLayoutManager(gridLayoutManager2);
        adapter2 = new MyOrderAdapter(tab, recyclerView2, getWindowsWidth());
        adapter2.setData(contentList2);
        recyclerView2.setAdapter(adapter2);


        // remaining entries are the menu groups
            SetData();

                recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);

                        GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, 4);
                        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                            @Override
                            public int getSpanSize(int position) {
                                int spanSize = 1;

                                // Cell types 34, 36, 42 and 43 take one column of four, while 31,
                                // 33 and 32 take the full width. The lookup reads the contentList
                                // field, so it follows the list that onActivityResult or
                                // onHiddenChanged assigns when rebuilding.
                                if (contentList.get(position).viewType == 34 || contentList.get(position).viewType == 36 || contentList.get(position).viewType == 42 || contentList.get(position).viewType == 43   ) {
                                    spanSize = 1;
                                } else   {
                                    spanSize = 4;
                                }
                                return spanSize;
                            }
                        });
                        recyclerView.setLayoutManager(gridLayoutManager);
                        adapter = new MyOrderAdapter(tab, recyclerView, getWindowsWidth());
                        adapter.setData(contentList);
                        recyclerView.setAdapter(adapter);


                // The listener also reads the contentList field, so a position maps to the current
                // list after a rebuild.
                adapter.SetOnItemStatusClickListener(new MyOrderAdapter.OnItemStatusClickListener() {

                    @Override
                    public void onItemClick(int position) {
                        try {

                            // func_value_field reaches the next screen through the static
                            // AllSanpDate.func_value_field, not through items.
                            AllSanpDate.func_value_field=   contentList.get(position).func_value_field;

                        Tab1RecyclerViewData items = new Tab1RecyclerViewData();
                        items.func_no = contentList.get(position).func_no;
                        // The tapped row's func_name is passed as items.name. The JSONException
                        // caught below can only come from AllMenu, and it is only printed.
                        items.name = contentList.get(position).func_name;
                        items.label_key = contentList.get(position).label_key;

                        AllMenu(items, "SPDetails", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });


    }
    /**
     * Screen width in pixels, handed to each MyOrderAdapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Appends rows for hashMaps entries 1 and up to contentList without clearing it, so callers
     * that rebuild assign a new list first. Each group gets a 31 row, a 33 title row, one cell per
     * list item, blank cells to finish the last grid row, and a 32 row. A missing label_key
     * becomes "-1" and a missing func_name becomes "". func_no, func_method and func_method_url
     * stay unset when absent.
     */
    private void SetData() {
        List<HashMap>  hashMapslist;
        for (int i = 1; i < hashMaps.size(); i++) {

            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 31;
            contentList.add(bigItem1);

            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 33;
            // id, title and name are read without null checks, so every group must carry them.
            bigItem1.id =hashMaps.get(i).get("id").toString();
            bigItem1.title =    hashMaps.get(i).get("title").toString();
            bigItem1.name =    hashMaps.get(i).get("name").toString();

            if (  hashMaps.get(i).get("label_key")  !=null){
            bigItem1.label_key =   hashMaps.get(i).get("label_key").toString();
                    }else{
            bigItem1.label_key ="-1";
                    }

            if (  hashMaps.get(i).get("func_no")  !=null){
            bigItem1.func_no =  hashMaps.get(i).get("func_no").toString();
                        }

            if (  hashMaps.get(i).get("func_name")  !=null){
            bigItem1.func_name =  hashMaps.get(i).get("func_name").toString();
                       }else{
            bigItem1.func_name ="";
                        }

            if (hashMaps.get(i).get("func_method") != null) {
                bigItem1.func_method = hashMaps.get(i).get("func_method").toString();
            }

            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem1.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            }

            // func_value_field is kept as its JSON array text, or "" when null. A JSONException
            // here is printed and the title row is still added.
            try {
                if (!Jdata.getJSONObject(i).isNull("func_value_field")){
                bigItem1.func_value_field = Jdata.getJSONObject(i).getJSONArray("func_value_field").toString();
                }else{
                    bigItem1.func_value_field = "";                       }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            contentList.add(bigItem1);

            // If the group's list cannot be read, the exception skips its cells, padding and
            // closing 32 row. The title row is already added.
            try {

                JSONArray list = Jdata.getJSONObject(i).getJSONArray("list");
                hashMapslist = new ArrayList<>();
                hashMapslist = JSON.parseArray(list.toString(), HashMap.class);

                int size = hashMapslist.size();
                for (int y = 0; y < hashMapslist.size(); y++) {
                    bigItem1 = new Tab1RecyclerViewData();

                    bigItem1.id =hashMapslist.get(y).get("id").toString();
                    if (  hashMapslist.get(y).get("label_key")  !=null){
                    bigItem1.label_key =   hashMapslist.get(y).get("label_key").toString();
                    }else{
                        bigItem1.label_key ="-1";
                    }

                    if (hashMapslist.get(y).get("menu_icon_label") != null) {
                        bigItem1.menu_icon_label = hashMapslist.get(y).get("menu_icon_label").toString();
                    } else {
                        bigItem1.menu_icon_label = "";
                    }

                    if (  hashMapslist.get(y).get("func_no")  !=null){
                        bigItem1.func_no =  hashMapslist.get(y).get("func_no").toString();
                        }

                    if (  hashMapslist.get(y).get("func_method")  !=null){
                        bigItem1.func_method =  hashMapslist.get(y).get("func_method").toString();
                    }
                    if (  hashMapslist.get(y).get("func_method_url")  !=null){
                        bigItem1.func_method_url =  hashMapslist.get(y).get("func_method_url").toString();
                    }

                    if (!list.getJSONObject(y).isNull("func_value_field")){
                        bigItem1.func_value_field = list.getJSONObject(y).getJSONArray("func_value_field").toString();
                    }else{
                        bigItem1.func_value_field = "";                       }

                    if (  hashMapslist.get(y).get("func_name")  !=null){
                        bigItem1.func_name =  hashMapslist.get(y).get("func_name").toString();
                    }else{
                        bigItem1.func_name ="";
                    }

                            // A display title counts only when the org.json value is not null and
                            // fastjson also has the key; otherwise the cell gets "".
                            if (!list.getJSONObject(y).isNull("disp_title")){
                                if (  hashMapslist.get(y).get("disp_title")  !=null){
                            bigItem1.MallActivityTab5String =   hashMapslist.get(y).get("disp_title").toString();
                               }else{
                            bigItem1.MallActivityTab5String ="";
                             }
                        }else{
                    bigItem1.MallActivityTab5String ="";
                        }

                    bigItem1.name =  hashMapslist.get(y).get("name").toString();

                    // Chooses viewType from the two texts. No title with an icon label gives 34, a
                    // title without an icon label gives 42, and both give 43. Neither falls back
                    // to 34.
                    if (bigItem1.MallActivityTab5String.equals("") && !bigItem1.menu_icon_label.equals("")) {
                        bigItem1.viewType = 34;
                    } else if (!bigItem1.MallActivityTab5String.equals("") && bigItem1.menu_icon_label.equals("")) {
                        bigItem1.viewType = 42;
                    } else if (!bigItem1.MallActivityTab5String.equals("") && !bigItem1.menu_icon_label.equals("")) {
                        bigItem1.viewType = 43;
                    } else {
                        bigItem1.viewType = 34;
                    }

                    contentList.add(bigItem1);
                }


                // pad the last row of the group with empty cells
                if (size >= 4) {
                    if (size % 4 != 0) {
                        delete(size);
                    }
                } else {
                    int mun = 4 - size;
                    AddcontentList(mun);
                }

                bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 32;
            contentList.add(bigItem1);

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        if ("ERP".equals("ERP"+"SC")) {

            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=31;   contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=33;  bigItem1.name="\u516c\u53f8\u8bbe\u7f6e"; bigItem1.func_no ="";contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u516c\u53f8\u4fe1\u606f";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u52a0\u5165\u516c\u53f8";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u9000\u51fa\u516c\u53f8";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u516c\u53f8\u5458\u5de5";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=32;  contentList.add(bigItem1);

            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=31;   contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=33;  bigItem1.name="\u7ba1\u7406\u670d\u52a1"; bigItem1.func_no ="";contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u6536\u8d27\u5730\u5740";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u6211\u7684\u8d26\u53f7";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u5546\u5bb6\u8d26\u53f7"; contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="-1"; contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=32;  contentList.add(bigItem1);

            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=31;   contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=33;  bigItem1.name="\u7cfb\u7edf\u8bbe\u7f6e"; bigItem1.func_no ="";contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u5173\u4e8e";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u4e0b\u8f7d\u5206\u4eab";  contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u5546\u5bb6\u8d26\u53f7"; contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=34;   bigItem1.name="\u610f\u89c1\u53cd\u9988"; contentList.add(bigItem1);
            bigItem1= new Tab1RecyclerViewData();  bigItem1.viewType=32;  contentList.add(bigItem1);

        }
    }

    /**
     * Adds mun blank one-column cells named "-1"; a mun of zero or less adds none.
     */
    private void AddcontentList(int mun) {
        for (int i = 0; i < mun; i++) {

            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 34;
            bigItem1.name = "-1";
            contentList.add(bigItem1);
        }
    }

    /**
     * Takes 4 off allnum per call while the rest exceeds 4, then adds 4 minus the rest as blanks.
     * Example: 9 goes to 5, then 1, so 3 blanks give 12 cells. A multiple of 4 would end at a rest
     * of 4 and add nothing.
     */
    private void delete(int allnum) {
        int num = allnum - 4;
        if (num > 4) {
            delete(num);
        } else {
            int b = 4 - num;
            AddcontentList(b);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (isAdded()) {

        }
    }

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }


    /**
     * Message 1 reruns intview; other messages are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    intview();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0: a non-empty "data" result names the tab to show. It is stored in
        // AllSanpDate.MallActivityShowTab and passed to the host MallActivity.
        if (requestCode==0 ){
            if (data!=null){
                if (!data.getStringExtra("data").equals("") ) {
                    AllSanpDate.MallActivityShowTab=data.getStringExtra("data").toString();
                    ( (MallActivity)tab ).setTabSelection(AllSanpDate.MallActivityShowTab);
                }
            }
        }
            else if (requestCode==100  ){
            // Request 100 branches on the returned "data". "MallActivityTab4" switches the host to
            // tab S004 and calls adaptershow(3). "M1005" resets shared state and opens function
            // M1005. An empty string rebuilds the menu when it is flagged.
            if (data!=null){
                if  (data.getStringExtra("data").equals("MallActivityTab4") ){
                    ( (MallActivity)tab ).setTabSelection("S004");
                    ((  MallActivity)tab ).adaptershow(3);
                }else  if (data.getStringExtra("data").equals("M1005")){

                    // Sets SCShowFirstTab1, clears the static lists and MallData, and calls
                    // IntentTabActivity with the interchangeable company fields. These steps run
                    // before AllMenu opens M1005.
                    AllSanpDate.SCShowFirstTab1 =true;

                    AllSanpDate.SPListPopuLinkedList.clear();
                    AllSanpDate.SPListPopuLinkedList=new LinkedList<>();
                    AllSanpDate.TopmLinkedList=new LinkedList<>();
                    AllSanpDate.SavelistData=new ArrayList<>();

                    SPListData.clearsort_id();
                    MallData.Clear();
                    TabActivityActivityData.IntentTabActivity(AllSanpDate.CompanyName_interchangeable, AllSanpDate.CompanyId_interchangeable, AllSanpDate.CompanyCoder_interchangeable,"MallActivityTab1" );

                    try {
                        Tab1RecyclerViewData items = new Tab1RecyclerViewData();
                        items.func_no = "M1005";
                        items.name ="";
                        AllMenu(items, "SPDetails", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else  if (data.getStringExtra("data").equals("")){
                    // Reparses MallData.TabActivityTab5json into a fresh contentList and hands it
                    // to the adapter. Clearing Refreshtab5 afterwards limits this to one rebuild
                    // per flag. The header list in recyclerView2 is not rebuilt.
                    if (MallData.Refreshtab5){
                        Jdata = MallData.TabActivityTab5json;
                        hashMaps = JSON.parseArray(Jdata.toString(), HashMap.class);
                        contentList= new ArrayList<>();
                        SetData();
                        adapter.replaceData(contentList);
                        MallData.Refreshtab5=false;
                    }
                }
            }
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the tab again runs the same flagged rebuild as the empty-result case in
        // onActivityResult.
        if (!hidden){
            if (MallData.Refreshtab5){
                Jdata = MallData.TabActivityTab5json;
                hashMaps = JSON.parseArray(Jdata.toString(), HashMap.class);
                contentList= new ArrayList<>();
                SetData();
                adapter.replaceData(contentList);

                MallData.Refreshtab5=false;
            }
        }
    }
}

/*
 * Shows a three-level product category browser: a horizontal top row, a vertical left column and a
 * three-column right grid. Each level is filled from "SortList" requests, and the last chosen top
 * and left rows are restored by their saved ids. Each request callback only stores its JSON in a
 * field and posts a message code to the handler, which rebuilds the affected columns. Every
 * selection writes the chosen id and name into SPListData and AllSanpDate before SPList is opened
 * for a result, and that result is passed back to this screen's caller with result code 20.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AllData;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.Tworecyclerview.adapter.RightAdapter;
import com.yq008.ERP.ui.Tworecyclerview.base.SimpleRecyclerAdapter;
import com.yq008.ERP.ui.Tworecyclerview.bean.SortItem;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.adapter.Tab5TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SpClassification_new extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;
    private RecyclerView rightRecyclerView;
    private RecyclerView leftRecyclerView;
    private RecyclerView rv_top;
    private Tab5TopAdapter topAdapter;
    private Tab5LeftAdapter lsftAdapter;
    private LinearLayout ll_top;
    /**
     * Whole category tree from the first request: each top entry's "list" holds its left entries,
     * and each of those holds a "list" of right entries.
     */
    private JSONArray AllJson = new JSONArray();
    /**
     * Left entries, each with its own nested "list", returned for the top category chosen by a
     * click.
     */
    private JSONArray LeftAndRightJson = new JSONArray();
    /**
     * Top entries parsed by fastjson into maps; their indexes match AllJson, so the restored top
     * index can be used on either.
     */
    List<HashMap> TophashMaps =new ArrayList<>();
    /**
     * Items shown in the top row; they are added only on the first load and never cleared, so
     * reading by index stays consistent with that load.
     */
    private final List<Tab5TopData> TopList =new ArrayList<>();
    List<HashMap> LefthashMaps =new ArrayList<>();
    /**
     * Items shown in the left column; only a top click clears this list, and intLeftdata appends
     * to whatever it already holds.
     */
    private final List<Tab5TopData> LeftList =new ArrayList<>();
    /**
     * Third-level entries, first seeded from the nested tree and then replaced by getRightData's
     * response for the selected left row.
     */
    JSONArray  RightJson=new JSONArray();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.spclassification_new);

        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();

        // Starts the first request; everything else on screen is built when its response reaches
        // the handler with code 100.
        getAllData();

    }


    /**
     * Restores the left column's index from the saved id; an empty saved id means the column
     * starts at row 0.
     */
    private void SearchForLeftPoition(List<HashMap>  Maps){
        if(AllSanpDate.Tab5LeftPoitionId.equals("")){
            AllSanpDate.Tab5LeftPoition=0;
        }else {
            SearchFor(Maps,AllSanpDate.Tab5LeftPoitionId,"left");
        }
    }

    /**
     * Same restore for the top row, using the saved top id.
     */
    private void SearchForTopPoition(List<HashMap>  Maps){
        if(AllSanpDate.Tab5TopPoitionId.equals("")){
            AllSanpDate.Tab5TopPoition=0;
        }else {
            SearchFor(Maps,AllSanpDate.Tab5TopPoitionId,"top");
        }
    }

    /**
     * Linear scan for the entry whose "id" equals the saved id. Each miss resets the index to 0,
     * and a hit stores i and returns true at once, so the index ends at the match or at 0.
     * Example: ids a, b, c and id "b": i=0 misses and sets 0, then i=1 matches, sets 1 and
     * returns. An empty list leaves the index unchanged. Every entry must carry "id", or toString
     * throws.
     */
    private boolean SearchFor(List<HashMap>  Maps,String  id,String  Identification){

        boolean SearchFor=false;

        for (int i=0;i<Maps.size();i++){

            if(Maps.get(i).get("id").toString().equals(id)){
                SearchFor=true;
                if(Identification.equals("top")){
                    AllSanpDate.Tab5TopPoition=i;
                    return SearchFor;
                }
                if(Identification.equals("left")){
                    AllSanpDate.Tab5LeftPoition=i;
                    return SearchFor;
                }
            }else {
                SearchFor=false;
                if(Identification.equals("top")){
                    AllSanpDate.Tab5TopPoition=0;
                }
                if(Identification.equals("left")){
                    AllSanpDate.Tab5LeftPoition=0;
                }
            }

        }
        return SearchFor;
    }



    /**
     * Only the search bar is wired here; the three lists are set up once their data arrives.
     */
    private void intview(){

        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

    }
    /**
     * Handles code 100. It restores the saved top and left rows by id, takes the left entries from
     * the chosen top entry's nested "list" and the right entries from the chosen left entry's
     * nested "list", then builds all three columns. An empty response empties all three.
     */
    private void  intAlldata(){
        if(AllJson.length()>0){
            TophashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
            SearchForTopPoition(TophashMaps);//定位到保存的位置

            if(TophashMaps.size()>0){
                try {
                    // A top entry with an empty "list" leaves no left rows and no right items.
                    if(AllJson.getJSONObject(AllSanpDate.Tab5TopPoition).getJSONArray("list").length()>0){

                        try {

                            JSONArray LeftJson=AllJson.getJSONObject(AllSanpDate.Tab5TopPoition).getJSONArray("list");

                            LefthashMaps = JSON.parseArray(LeftJson.toString(), HashMap.class);
                            // LefthashMaps has the same order as LeftJson, so the restored left
                            // index picks the matching row's nested right entries.
                            SearchForLeftPoition(LefthashMaps);//定位到保存的位置

                            if(LeftJson.getJSONObject(AllSanpDate.Tab5LeftPoition).getJSONArray("list").length()>0){
                                RightJson=LeftJson.getJSONObject(AllSanpDate.Tab5LeftPoition).getJSONArray("list");
                            }else {
                                RightJson=new JSONArray();
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        LefthashMaps=new ArrayList<>();
                        RightJson=new JSONArray();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            TophashMaps=new ArrayList<>();
            LefthashMaps=new ArrayList<>();
            RightJson=new JSONArray();
        }

        // Order matters: intLeftdata reads the left index that SearchFor has just set, and
        // intRightdata builds nothing unless LeftList has been filled.
        intTopdata();
        intLeftdata();
        intRightdata();
    }

    /**
     * Handles code 200 after a top click: reparses the left column from the response and seeds
     * RightJson before rebuilding left and right. intLeftdata then requests the selected left
     * row's children, so this RightJson is replaced once code 3 arrives.
     */
    private void  intLeftAndRightdata(){

        if(LeftAndRightJson.length()>0){
            LefthashMaps = JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            // The top click reset the index to 0, but a saved left id that also appears under the
            // new top category still wins.
            SearchForLeftPoition(LefthashMaps);//定位到保存的位置

            if(LefthashMaps.size()>0){
                try {
                    if(LeftAndRightJson.getJSONObject(AllSanpDate.Tab5LeftPoition).getJSONArray("list").length()>0){

                        try {
                            RightJson=LeftAndRightJson.getJSONObject(0).getJSONArray("list");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }else {
                        RightJson=new JSONArray();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }else {
            LefthashMaps=new ArrayList<>();
            RightJson=new JSONArray();
        }

        intLeftdata();
        intRightdata();
    }


    /**
     * Builds the horizontal top row from TophashMaps. Entries without "sort_name" are skipped, and
     * every kept entry must carry the other keys read below, because toString on a missing key
     * throws.
     */
    private void  intTopdata() {

        //初始化顶部数据开始
        if(TophashMaps!=null){

            for (int i=0;i<TophashMaps.size();i++){

                if(TophashMaps.get(i).get("sort_name")!=null){

                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = TophashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_up_id = TophashMaps.get(i).get("sort_up_id").toString();
                    bigItem.id = TophashMaps.get(i).get("id").toString();
                    bigItem.viewType = 0;
                    bigItem.sort_grand_name = TophashMaps.get(i).get("sort_grand_name").toString();
                    bigItem.end_sort = TophashMaps.get(i).get("end_sort").toString();

                    bigItem.sort_type= TophashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type= TophashMaps.get(i).get("class_type").toString();

                    TopList.add(bigItem);

                }

            }



        }

        rv_top = (RecyclerView)findViewById(R.id.rv_top);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_top.setLayoutManager(linearLayoutManager);

        topAdapter = new Tab5TopAdapter(act);
        // With no top items the row gets no adapter and no click listener.
        if(TopList.size()>0){
            topAdapter.setData(TopList);
            rv_top.setAdapter(topAdapter);

            topAdapter.setSelectedPosition(AllSanpDate.Tab5TopPoition);

            // The saved id is what SearchForTopPoition matches on a later load.
            AllSanpDate.Tab5TopPoitionId=TopList.get(AllSanpDate.Tab5TopPoition).id;

            // SPListData.id and name point at the top category until intLeftdata overrides them
            // with the selected left row.
            SPListData.id=TopList.get(AllSanpDate.Tab5TopPoition).id;
            SPListData.name=TopList.get(AllSanpDate.Tab5TopPoition).sort_name;


            topAdapter.SetOnItemNextClickListener(new Tab5TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {

                    // A top click resets the left index and makes this top category the sole sort
                    // filter. It then clears the left data and requests the category's children;
                    // the columns are rebuilt when code 200 arrives.
                    topAdapter.setSelectedPosition(i);
                    AllSanpDate.Tab5TopPoition=i;
                    AllSanpDate.Tab5LeftPoition=0;
                    AllSanpDate.Tab5TopPoitionId=TopList.get(AllSanpDate.Tab5TopPoition).id;

                    SPListData.clearsort_id();
                    SPListData.setsort_id(TopList.get(AllSanpDate.Tab5TopPoition).id);
                    SPListData.name=TopList.get(AllSanpDate.Tab5TopPoition).sort_name;

                    setsplistpopuTopdata(TopList.get(AllSanpDate.Tab5TopPoition).id,TopList.get(AllSanpDate.Tab5TopPoition).sort_name);

                    SPListData.id=TopList.get(AllSanpDate.Tab5TopPoition).id;

                    LefthashMaps=new ArrayList<>();
                    // LeftList must be empty before intLeftdata appends the new entries.
                    LeftList.clear();

                    getLeftAndRightData(TopList.get(i).id);

                }
            });

        }

        //初始化顶部数据结束
    }
    
    /**
     * Builds the left column from LefthashMaps, selects the restored row, makes it the current
     * filter and requests its right entries. With no rows it empties the right grid instead.
     */
    private void intLeftdata() {

        //初始化第一列列表数据开始

        if(LefthashMaps.size()>0){

            for (int i=0;i<LefthashMaps.size();i++){

                if(LefthashMaps.get(i).get("sort_name")!=null){


                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.sort_up_id = LefthashMaps.get(i).get("sort_up_id").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.viewType = 0;
                    bigItem.sort_grand_name =LefthashMaps.get(i).get("sort_grand_name").toString();
                    bigItem.end_sort =LefthashMaps.get(i).get("end_sort").toString();

                    bigItem.sort_type=LefthashMaps.get(i).get("sort_type").toString();
                    bigItem.class_type=LefthashMaps.get(i).get("class_type").toString();

                    LeftList.add(bigItem);

                }

            }
        }


        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);

        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);

        // A new adapter is created on every call, but it is attached only when there are rows.
        lsftAdapter = new Tab5LeftAdapter(act);

        if(LeftList.size()>0){
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);

            lsftAdapter.setSelectedPosition(AllSanpDate.Tab5LeftPoition);

            AllSanpDate.Tab5LeftPoitionId=LeftList.get(AllSanpDate.Tab5LeftPoition).id;


            // The selected left row replaces any earlier sort filter, including the top category
            // set by a top click.
            SPListData.clearsort_id();
            SPListData.setsort_id(LeftList.get(AllSanpDate.Tab5LeftPoition).id);
            SPListData.name=LeftList.get(AllSanpDate.Tab5LeftPoition).sort_name;

            // This stores the row's name, which intRightdata uses for the trailing all-items tile,
            // so it must run before the right data is requested.
            setsplistpopuTopdata(LeftList.get(AllSanpDate.Tab5LeftPoition).id,LeftList.get(AllSanpDate.Tab5LeftPoition).sort_name);

            SPListData.id=LeftList.get(AllSanpDate.Tab5LeftPoition).id;

            // The response, through code 3, rebuilds the right grid for this row.
            getRightData(LeftList.get(AllSanpDate.Tab5LeftPoition).id);

            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {

                    // A left click repeats the initial selection steps for row i and requests that
                    // row's right entries.
                    MyUtils.moveToMiddle(leftRecyclerView, i);

                    AllSanpDate.Tab5LeftPoition=i;
                    AllSanpDate.Tab5LeftPoitionId=LeftList.get(AllSanpDate.Tab5LeftPoition).id;

                    SPListData.clearsort_id();
                    SPListData.setsort_id(LeftList.get(AllSanpDate.Tab5LeftPoition).id);
                    SPListData.name=LeftList.get(AllSanpDate.Tab5LeftPoition).sort_name;

                    setsplistpopuTopdata(LeftList.get(AllSanpDate.Tab5LeftPoition).id,LeftList.get(AllSanpDate.Tab5LeftPoition).sort_name);

                    SPListData.id=LeftList.get(AllSanpDate.Tab5LeftPoition).id;

                    lsftAdapter.setSelectedPosition(i);

                    getRightData(LeftList.get(i).id);
                }
            });

        }else {

            RightJson=new JSONArray();
            intRightdata();
        }

    }

    private  RightAdapter rightAdapter;
    private  MyGridLayoutManager gridLayoutManager;
    /**
     * Items the right grid shows: one header, one tile per right entry, then the all-items tile.
     * The list is rebuilt in place on each call.
     */
    private  final  List<SortItem> temporarymRightList =new ArrayList<>();
    /**
     * Builds the right grid for the selected left row; with no left rows it clears the items
     * instead.
     */
    private void intRightdata() {

        if (LeftList.size()>0) {

            if (temporarymRightList.size() > 0) {
                temporarymRightList.clear();
            }

            // Header item: viewType 0 makes it span a full grid row, and clicking it only shows a
            // toast.
            SortItem rightsmallbean = new SortItem();
            rightsmallbean.id = "";
            rightsmallbean.sort_up_id = "";
            rightsmallbean.name = "";
            rightsmallbean.end_sort = "";
            rightsmallbean.viewType = 0;
            rightsmallbean.intimg = 0;
            temporarymRightList.add(rightsmallbean);

            // Entries whose fields fail to read are skipped, so the grid can hold fewer tiles than
            // RightJson has entries.
            for (int i=0;i<RightJson.length();i++){

                SortItem rightbigbean = new SortItem();
                try {

                    rightbigbean.id = RightJson.getJSONObject(i).getString("id");
                    rightbigbean.name = RightJson.getJSONObject(i).getString("sort_name");
                    rightbigbean.sort_up_id = RightJson.getJSONObject(i).getString("sort_up_id");
                    rightbigbean.end_sort = RightJson.getJSONObject(i).getString("end_sort");
                    rightbigbean.viewType = 1;

                    // intimg is the entry's index for the first seven entries and 0 after that;
                    // for example, i=3 gives 3 and i=9 gives 0.
                    if(i<7){
                        rightbigbean.intimg =i;
                    }else {
                        rightbigbean.intimg =0;
                    }

                    temporarymRightList.add(rightbigbean);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            //车型归类添加商品

            SortItem rightbigbean = new SortItem();
            // Trailing tile for everything in the selected left category. Its id is the left row's
            // id, intimg -1 marks it for the click handler, and name_ keeps the bare name without
            // the prefix.
            rightbigbean.id =LeftList.get(AllSanpDate.Tab5LeftPoition).id;
            // VehicleTypeClassificationAddSpName was set to the selected left row's name by
            // setsplistpopuTopdata before the right data was requested.
            rightbigbean.name ="全部" + AllSanpDate.VehicleTypeClassificationAddSpName;
            rightbigbean.name_ =AllSanpDate.VehicleTypeClassificationAddSpName;
            rightbigbean.sort_up_id ="";
            rightbigbean.end_sort = "";
            rightbigbean.viewType = 1;
            rightbigbean.intimg =-1;

            temporarymRightList.add(rightbigbean);

            //车型归类添加商品

            //初始化右侧配件列表开始

            rightRecyclerView = (RecyclerView) findViewById(R.id.rightRecyclerView);

            // Three columns: the span lookup lets viewType 0 and 2 fill a whole row while viewType
            // 1 takes one cell. Example: a header, five entries and the trailing tile give a
            // header row followed by two rows of three tiles.
            gridLayoutManager = new MyGridLayoutManager(act,3);

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    int spanCount = 0;
                    if (temporarymRightList.get(position).viewType == 0 || temporarymRightList.get(position).viewType == 2) {
                        spanCount = 3; //如果是元素是组元素或者尾元素，那么占据3个列宽
                    } else {
                        spanCount = 1; //若果是子元素，占据一个元素的大小
                    }
                    return spanCount;
                }
            });

            rightRecyclerView.setLayoutManager(gridLayoutManager);

            // A fresh adapter is made each time, so the click listener must be attached again by
            // setrightRecyclerViewAdapter below.
            rightAdapter = new RightAdapter();

            rightAdapter.setListData(temporarymRightList);

            rightRecyclerView.setAdapter(rightAdapter);

            //初始化右侧配件列表结束

            setrightRecyclerViewAdapter();
            
        } else {

            // With no left rows the grid is emptied in place; its layout manager and view are left
            // as they are.
            temporarymRightList.clear();

            if (rightAdapter==null){
                rightAdapter = new RightAdapter();
            }

            rightAdapter.setListData(temporarymRightList);

            rightAdapter.notifyDataSetChanged();
        }

    }



    /**
     * Wires right-grid clicks. Header taps only show a toast; category tiles reset the popup
     * history list, make the tile the sole sort filter and open SPList.
     */
    private void setrightRecyclerViewAdapter (){

        rightAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener<SortItem>() {
            @Override
            public void onItemClick(SortItem item, int index) {

                //商品
                if (item.viewType==0){
                    BToast.showText(act,"跳转商品详情界面", AllSanpDate.BToastTime,"no");
                }

                //分类
                if (item.viewType==1){


                    // The all-items tile filters by the left row's id and uses the bare name_ as
                    // the filter name, while the popup node gets the prefixed label.
                    if(item.intimg==-1){
                        AllSanpDate.SPListPopuLinkedList=new LinkedList<>();

                        SPListData.clearsort_id();
                        SPListData.setsort_id(item.id);
                        SPListData.name=item.name_;

                        setsplistpopuTopdata(item.id,item.name);
                        NextSPListActivity();
                    }else {

                        // A category tile becomes both the current id and the sole sort filter.
                        SPListData.id=item.id;
                        AllSanpDate.SPListPopuLinkedList=new LinkedList<>();

                        SPListData.clearsort_id();
                        SPListData.setsort_id(item.id);
                        SPListData.name=item.name;

                        setsplistpopuTopdata(item.id,item.name);

                        NextSPListActivity();
                    }

                }


            }
        });
    }


    /**
     * Records the chosen id and name, then replaces TopmLinkedList's contents with a single Node
     * for them, so after each call the list holds exactly that node. The node is a root: it has no
     * parent id, no ancestry, and reports no parent or child relation to any other node.
     */
    private	 void	setsplistpopuTopdata(String id , String name){

        AllSanpDate.VehicleTypeClassificationAddSpName=name;
        AllSanpDate.VehicleTypeClassificationAddSpid=id;

        AllSanpDate.TopmLinkedList.clear();

        Node node =new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node target) {
                return false;
            }

            @Override
            public boolean child(Node target) {
                return false;
            }
        };

        AllSanpDate.TopmLinkedList.add(node);


    }




    /**
     * Marks this screen as SPList's caller, resets its saved index and list data, and starts it
     * with request code 1, which onActivityResult checks.
     */
    private	 void NextSPListActivity(){

        AllSanpDate.SPListActivity="SpClassification_new";
        AllSanpDate.SPListstrimg=0;
        AllSanpDate.SavelistData.clear();

        Intent intent = new Intent(act, SPList.class);
        startActivityForResult(intent, 1);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // A non-empty "data" string from SPList is forwarded to this screen's caller with
                // result code 20 and the screen closes. A null intent or an empty string keeps the
                // user here.
                if (data != null && !data.getStringExtra("data").equals("")) {
                    Intent i = new Intent();
                    i.putExtra("data", data.getStringExtra("data"));
                    setResult(20, i);
                    finish();
                }
                break;
        }
    }

    //获取首页数据开始
    private void getAllData() {

        // Loads the whole category tree below the company's default sort id. Only this request
        // sends quick_mode, and intAlldata reads nested "list" arrays from its response.
        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("SortList");

        pas.put("sort_up_id", Default_company_info.default_sp_sort_id);
        pas.put("company_id", Company.company_id);


        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        //是否是快速模式，传1
        pas.put("quick_mode", "1");
        //分类类型 商品分类传141
        pas.put("sort_class_type", "141");



        sendJsonObjectPost(pas, //请求参数
                getResources().getString(R.string.Please_wait_a_moment),//提示
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            // Retstatus decides whether Retstatustrue handles the reply.
                            // Otherwise, status 1 stores the data and status 0 stores an empty
                            // array so empty columns are still built. Any other status shows the
                            // message, if one is present, and calls ForcedExit.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if(retvalue.getInt("status")==1){
                                    AllJson=retvalue.getJSONArray("data");
                                    // The tree is built later by the handler, not inside this
                                    // callback.
                                    handler.sendEmptyMessage(100);
                                }else if(retvalue.getInt("status")==0){
                                    AllJson=new JSONArray();
                                    handler.sendEmptyMessage(100);
                                }else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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

    //获取首页数据结束

    //获取一二列数据开始
    private void getLeftAndRightData(String sort_up_id) {

        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("SortList");

        // Asks for the children of the clicked top category; intLeftAndRightdata still reads a
        // nested "list" from each returned entry.
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);


        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        //分类类型 商品分类传141
        pas.put("sort_class_type", "141");

        sendJsonObjectPost(pas, //请求参数
                getResources().getString(R.string.Please_wait_a_moment),//提示
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            // Same status handling as getAllData, but it stores into
                            // LeftAndRightJson and posts code 200.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");


                                if(retvalue.getInt("status")==1){
                                    LeftAndRightJson=retvalue.getJSONArray("data");
                                    handler.sendEmptyMessage(200);
                                }else if(retvalue.getInt("status")==0){
                                    LeftAndRightJson=new JSONArray();
                                    handler.sendEmptyMessage(200);
                                }else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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

    //获取一二列数据结束

    //获取三列数据开始
    private void getRightData(String sort_up_id) {

        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("SortList");

        // Children of the selected left row; the result replaces the nested entries seeded by
        // intAlldata or intLeftAndRightdata.
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);


        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        //分类类型 商品分类传141
        pas.put("sort_class_type", "141");



        sendJsonObjectPost(pas, //请求参数
                getResources().getString(R.string.Please_wait_a_moment),//提示
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            // Same status handling as getAllData, but it stores into RightJson and
                            // posts code 3.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");


                                if(retvalue.getInt("status")==1){
                                    RightJson=retvalue.getJSONArray("data");
                                    handler.sendEmptyMessage(3);
                                }else if(retvalue.getInt("status")==0){
                                    RightJson=new JSONArray();
                                    handler.sendEmptyMessage(3);
                                }else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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
    //获取三列数据结束

    JSONArray  sort_down_list=new JSONArray();
    /**
     * Requests the sort ids under sort_up_id; the handler then passes them to openSPList through
     * code 4.
     */
    private void getSort_down_listData(String sort_up_id) {

        new ConfigUrl(AppAphUrl.URLApi);

        Map<String, String> pas = initParams("SortList");

        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", Company.company_id);


        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        //分类类型 商品分类传141
        pas.put("sort_class_type", "141");


        sendJsonObjectPost(pas, //请求参数
                getResources().getString(R.string.Please_wait_a_moment),//提示
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {

                            // Status 1 and status 0 both read "sort_down_list" from retvalue
                            // itself rather than "data". If the key is missing, getJSONArray
                            // throws, the catch below handles it, and code 4 is not sent.
                            if(Retstatus(jObj)){
                                Retstatustrue(jObj);
                            }else {

                                JSONObject retvalue = jObj.getJSONObject("retvalue");

                                if(retvalue.getInt("status")==1){
                                    sort_down_list=retvalue.getJSONArray("sort_down_list");
                                    handler.sendEmptyMessage(4);
                                }else if(retvalue.getInt("status")==0){
                                    sort_down_list=retvalue.getJSONArray("sort_down_list");
                                    handler.sendEmptyMessage(4);
                                }else {
                                    if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                        BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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
     * Replaces the sort filter with every id in sort_down_list and opens SPList. With no ids the
     * filter is left empty and nothing opens.
     */
    private void openSPList(){
        SPListData.clearsort_id();
        if (sort_down_list.length()>0){

            for (int i=0;i<sort_down_list.length();i++){
                try {
                    SPListData.sort_id.add(sort_down_list.get(i).toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            NextSPListActivity();
        }
    }

    /**
     * Opens SPList filtered by SPListData.id alone.
     */
    private void openSPList_(){
        SPListData.clearsort_id();
        SPListData.setsort_id(SPListData.id);
        NextSPListActivity();
    }

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * every column rebuild runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 100) {

                intAlldata();
            }
            if (msg.what == 200) {

                intLeftAndRightdata();
            }
            if (msg.what == 3) {
                intRightdata();
            }
            if (msg.what == 4) {
                openSPList();
            }
            super.handleMessage(msg);
        }
    };



    /**
     * Clears the popup node list, then either finishes for the two named callers or passes the
     * caller's name to AllBack.
     */
    private void back(){

        AllSanpDate.TopmLinkedList.clear();


        if(AllSanpDate.SpClassification_newActivity.equals("FourScarint")||AllSanpDate.SpClassification_newActivity.equals("SalesBillingNext")){
            finish();
        }else {
            AllBack(AllSanpDate.SpClassification_newActivity);
        }


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back is consumed and routed through back(); other keys return false without calling
        // super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {// 监控/拦截/屏蔽返回键

            back();



            return true;
        }
        return false;
    }


    @Override
    public	void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                // isFastDoubleClick filters out repeated quick taps on the same view id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    back();
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())){
                    // Records this screen as the one the search screen returns to before SearchFor
                    // is opened.
                    AllData.SearchForBackActivity="SpClassification_new";
                    openActivityandfinish(SearchFor.class, "SearchFor");
                }
                break;
            default:
                break;
        }
    }
}

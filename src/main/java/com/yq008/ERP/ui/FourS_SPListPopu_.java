/*
 * Shows a category picker in which categories load level by level into an expandable tree and the
 * chosen ones appear as chips in a three-column grid above it. Each server reply is parsed into
 * hashMaps, and a Handler message then rebuilds the row list: message 1 after the first load,
 * which also builds the views, and message 2 after a row's children arrive, which are spliced in
 * below that row. The chosen set lives in the static AllSanpDate.FourSTopmLinkedList, which
 * mTopmLinkedList points at, so the selection outlives this screen. Every exit finishes with
 * result code 20 and a "data" extra, which is empty or "id&name".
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListPopuAdapter;
import com.yq008.ERP.ui.adapter.TreeAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two row lists are kept: List is what the tree adapter shows, and newList is a copy used as the
 * working list when children are inserted. Each method that changes List copies it back into
 * newList afterwards.
 */
public class FourS_SPListPopu_ extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView tv,tv_reset,tv_sure;
    private RecyclerView recyclerView,recyclerView2;

    private SPListPopuAdapter adapter;
    private TreeAdapter treeAdapter;

    /**
     * Holds the last parsed reply, one map per category with keys id, sort_up_id, sort_name and
     * end_sort; it is replaced on every load.
     */
    List<HashMap> hashMaps= new ArrayList<>();

    private final List<CategoriesData> List = new ArrayList<>();
    private final List<CategoriesData> newList = new ArrayList<>();
    /**
     * intimg is the depth of the next rows to build (0 only before any expand), poition is the
     * index where they are inserted, and poitionClick is the row to mark as expanded.
     */
    private int intimg=0;
    private int poition=0;
    private int poitionClick;
    private String sort_up_id;





    /**
     * Reassigned to the shared static list in onCreate, so adding to one adds to the other.
     */
    public  LinkedList<Node> mTopmLinkedList=new LinkedList<Node> ();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splistpopu_);


        // The root load uses the company's default category id as the parent.
        sort_up_id = Default_company_info.default_sp_sort_id;

        ActivityScreenAdaptation();

        tv=(TextView)findViewById(R.id.tv);
        tv.setOnClickListener(this);


        // The shared list is read here, before the first load, because intData marks rows chosen
        // by matching ids against it.
        mTopmLinkedList= AllSanpDate.FourSTopmLinkedList;


        getAllData(sort_up_id);


    }


    //启动线程去获取数据
    private void getAllData(String sort_up_id) {
        // Sends a SortList request for the children of sort_up_id and posts message 1 on status 1
        // (data) or status 0 (empty list). Any other status shows the server msg, if it has one,
        // and calls ForcedExit. When Retstatus reports true, the reply goes to Retstatustrue and
        // no message is posted.
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power", "1");
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {

                    if(Retstatus(jObj)){

                        Retstatustrue(jObj);

                    }else{

                        final JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if(retvalue.getInt("status")==1){

                            JSONArray AllJson = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(1);

                        }else if(retvalue.getInt("status")==0){
                            hashMaps= new ArrayList<>();
                            handler.sendEmptyMessage(1);

                        }else{

                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * Same request as getAllData but posts message 2, so only the tree data is rebuilt and the
     * views are not created again.
     */
    private void getAllData_(String sort_up_id) {
        Map<String, String> pas = initParams("SortList");
        pas.put("sort_up_id", sort_up_id);
        pas.put("company_id", AllSanpDate.CompanyId_interchangeable);
        pas.put("is_power", "1");
        pas.put("sort_class_type", "141");
        pas.put("is_sort", "0");
        pas.put("is_attribute", "1");
        pas.put("quick_mode", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {

                    if(Retstatus(jObj)){

                        Retstatustrue(jObj);

                    }else{

                        final JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if(retvalue.getInt("status")==1){

                            JSONArray AllJson = retvalue.getJSONArray("data");

                            hashMaps = JSON.parseArray(AllJson.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);

                        }else if(retvalue.getInt("status")==0){
                            hashMaps= new ArrayList<>();
                            handler.sendEmptyMessage(2);

                        }else{

                            if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(act,retvalue.getString("msg"),AllSanpDate.BToastTime,"no");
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
     * The no-argument Handler binds to the thread that creates the activity, so the row and view
     * work runs there and not inside the HTTP callback. On message 1, intData runs before intview:
     * with intimg 0 it does not touch treeAdapter, which intview creates. Message 2 needs that
     * adapter to exist already.
     */
    Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if(msg.what == 1){
                intData(intimg,poition);
                intview();
            }
            if(msg.what == 2){
                intData(intimg,poition);
            }

            super.handleMessage(msg);
        };
    };

    /**
     * With intimg 0, rows are appended to List in reply order. Otherwise the new rows are inserted
     * into newList starting at poition, and List is rebuilt from newList as fresh copies, with row
     * poitionClick marked expanded. Example: rows [A,B,C], B at index 1 is clicked, so intimg is 1
     * and poition is 2. Children x and y become [A,B,x,y,C], and B gets isClick true. A row starts
     * chosen if its id equals SPListData.id or matches any node in mTopmLinkedList.
     */
    private void intData(int intimg,int poition) {



        if(intimg==0){

            if( hashMaps.size()>0){

                for(int i=0;i<hashMaps.size();i++){

                    CategoriesData bigItem= new CategoriesData();
                    bigItem.id=hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id=hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_name=hashMaps.get(i).get("sort_name").toString();
                    bigItem.end_sort=hashMaps.get(i).get("end_sort").toString();

                    bigItem.intimg=intimg;
                    bigItem.isClick=false;

                    if(bigItem.id.equals(SPListData.id)) {
                        bigItem.choose=true;

                    }else{

                        bigItem.choose=false;
                    }

                    for(int y=0;y<mTopmLinkedList.size();y++) {

                        if(bigItem.id.equals(mTopmLinkedList.get(y).get_id())) {

                            bigItem.choose=true;
                        }


                    }



                    List.add(bigItem);
                }

                for(int i = 0; i< List.size(); i++){
                    newList.add(List.get(i));
                }
            }

        }else{

            List.clear();

            if( hashMaps.size()>0){

                for(int i=0;i<hashMaps.size();i++){

                    CategoriesData bigItem= new CategoriesData();
                    bigItem.id=hashMaps.get(i).get("id").toString();
                    bigItem.sort_up_id=hashMaps.get(i).get("sort_up_id").toString();
                    bigItem.sort_name=hashMaps.get(i).get("sort_name").toString();
                    bigItem.end_sort=hashMaps.get(i).get("end_sort").toString();

                    bigItem.intimg=intimg;
                    bigItem.isClick=false;

                    if(bigItem.id.equals(SPListData.id)) {
                        bigItem.choose=true;

                    }else{

                        bigItem.choose=false;
                    }

                    for(int y=0;y<mTopmLinkedList.size();y++) {

                        if(bigItem.id.equals(mTopmLinkedList.get(y).get_id())) {

                            bigItem.choose=true;
                        }


                    }


                    // poition here is the parameter, so increasing it keeps later children in
                    // order without changing the field.
                    newList.add(poition,bigItem);
                    poition++;
                }


            }
            // The clicked row is still marked expanded even when the reply held no children.
            for(int i = 0; i< newList.size(); i++){

                CategoriesData bigItem= new CategoriesData();

                bigItem.id=newList.get(i).id;
                bigItem.sort_up_id=newList.get(i).sort_up_id;
                bigItem.sort_name=newList.get(i).sort_name;
                bigItem.end_sort=newList.get(i).end_sort;

                bigItem.intimg=newList.get(i).intimg;

                if(i==poitionClick){
                    bigItem.isClick=true;
                }else{
                    bigItem.isClick=newList.get(i).isClick;
                }


                bigItem.choose=newList.get(i).choose;

                List.add(bigItem);
            }
            newList.clear();

            for(int i = 0; i< List.size(); i++){
                newList.add(List.get(i));
            }

            treeAdapter.setData(List);
            treeAdapter.notifyDataSetChanged();

        }



    }

    /**
     * Collapses a row by collecting the rows after it that are deeper than intimg and stopping at
     * the first row of the same or a shallower depth. Example: [A(0),B(0),x(1),y(1),C(0)]
     * collapsed at 1 removes x and y and stops at C. The expanded flag is cleared inside the loop,
     * so it is cleared only when at least one row follows.
     */
    private void Shrink(int intimg, int poition) {
        List<CategoriesData> ShrinkList = new ArrayList<>();

        for (int i = poition + 1; i < List.size(); i++) {

            List.get(poition).isClick = false;
            if (List.get(i).intimg > intimg) {
                ShrinkList.add(List.get(i));
            } else {
                break;
            }
        }


      List.removeAll(ShrinkList);
        newList.clear();

        for(int i = 0; i< List.size(); i++){
            newList.add(List.get(i));
        }

        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the chosen flag on one row. An index of -1 or one past the end matches no row and only
     * refreshes the list.
     */
    private void chooseitem(boolean choose, int poition) {

        for(int i = 0; i< List.size(); i++){
            if(i==poition){
                List.get(i).choose = choose;
            }

        }
        newList.clear();

        for(int i = 0; i< List.size(); i++){
            newList.add(List.get(i));
        }


        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the chosen flag on every row; only the reset button calls it.
     */
    private void chooseAllitem() {

        for(int i = 0; i< List.size(); i++){

                List.get(i).choose = false;

        }
        newList.clear();

        for(int i = 0; i< List.size(); i++){
            newList.add(List.get(i));
        }

        treeAdapter.setData(List);
        treeAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a row's select control toggles its chosen flag and mirrors the change into the
     * shared list and the grid. Tapping the row itself collapses it if it is expanded, or records
     * the depth, insert index and row, then loads its children.
     */
    private void intview() {
        tv_reset=(TextView)findViewById(R.id.tv_reset);
        tv_reset.setOnClickListener(this);

        tv_sure=(TextView)findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(this);

        recyclerView2= (RecyclerView)findViewById(R.id.recyclerView2);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false);
        recyclerView2.setLayoutManager(linerLayoutManager);
        treeAdapter = new TreeAdapter(act);
        treeAdapter.setData(List);
        recyclerView2.setAdapter(treeAdapter);

        treeAdapter.SetOnItemNextClickListener(new TreeAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {

                if(List.get(position).choose) {
                    chooseitem(false, position);
                    setsplistpopuTopdata(List.get(position).id, List.get(position).sort_name,false);
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();
                }else{
                    chooseitem(true, position);
                    setsplistpopuTopdata(List.get(position).id, List.get(position).sort_name,true);
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();

                  // Coming from the FourScarEit screen, picking a row returns at once with
                  // "id&name" instead of waiting for the confirm button.
                  if(AllSanpDate.FourS_SPListPopu_Activity.equals("FourScarEit")) {
                      back(List.get(position).id + "&" + List.get(position).sort_name);
                  }

                }
            }
        });

        treeAdapter.SetOnItemClickClickListener(new TreeAdapter.OnItemClickClickListener() {
            @Override
            public void onItemClick(int position) {
                if(List.get(position).isClick) {
                    Shrink(List.get(position).intimg,position);

                }else{



                    // These fields must be set before getAllData_ because intData reads them when
                    // message 2 arrives.
                    poitionClick=position;
                    intimg=List.get(position).intimg+1;
                    poition=position+1;


                    getAllData_(List.get(position).id);






                }
            }
        });


        recyclerView= (RecyclerView)findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new GridLayoutManager(act, 3, LinearLayoutManager.VERTICAL, false));
        adapter = new SPListPopuAdapter(act);
        adapter.setData(mTopmLinkedList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new SPListPopuAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                // The position here comes from the top grid, so the matching tree row is found by
                // id.
                String id = mTopmLinkedList.get(position).get_id().toString();
                String name = mTopmLinkedList.get(position).get_label();
                // If the chip's id is no longer a loaded row, row stays -1 and only the grid entry
                // is removed; if several rows match, the last one wins.
                int row = -1;
                for (int i = 0; i < List.size(); i++) {
                    if (List.get(i).id.equals(id)) {
                        row = i;
                    }
                }
                chooseitem(false,row);
                setsplistpopuTopdata(id, name,false);
                adapter.setData(mTopmLinkedList);
                adapter.notifyDataSetChanged();


            }
        });


    }




    /**
     * Wraps an id and name in a Node with no parent or ancestry, which the grid adapter can show.
     * When choose is true the node is appended to the shared list. Otherwise entries are dropped
     * where the id's string form matches.
     */
    private  void setsplistpopuTopdata(final String id,final String name,final boolean choose) {



        Node node=new Node() {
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
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };

        if (choose){

            AllSanpDate.FourSTopmLinkedList .add(node);

        }else{

            for (int i=0;i<AllSanpDate.FourSTopmLinkedList.size();i++){

                String nodeId=node.get_id().toString();
                String chosenId= AllSanpDate.FourSTopmLinkedList.get(i).get_id().toString();

                if(nodeId.equals(chosenId)){
                    AllSanpDate.FourSTopmLinkedList.remove(AllSanpDate.FourSTopmLinkedList.get(i));
                }
            }

            // Points the field back at the shared list so the adapter calls that follow see the
            // same object.
            mTopmLinkedList=  AllSanpDate.FourSTopmLinkedList;

        }






    }



    /**
     * Only the back key is handled; it returns empty data. Every other key returns false and does
     * not reach the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealt = false;



        if (keyCode == KeyEvent.KEYCODE_BACK) {
            dealt = true;
            back("");

        }

        return dealt;


    }

    /**
     * setResult must run before finish for the caller to get code 20 and the data extra.
     */
    private void back(String data) {

        Intent intent = new Intent();
        intent.putExtra("data",data);
        setResult(20,intent);
        this.finish();
        //关闭页面时的切换动画
        overridePendingTransition(R.anim.in_lefttoright, R.anim.out_righttoleft);

    }




    /**
     * The close and confirm buttons both return empty data, since the selection is already held in
     * the shared list. Reset is ignored on a fast double tap. Otherwise it clears the row flags
     * and the shared list, then refreshes the grid.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back("");
                break;

            case R.id.tv_sure:
                back("");
                break;

            case R.id.tv_reset:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    chooseAllitem();
                    AllSanpDate.FourSTopmLinkedList.clear();
                    mTopmLinkedList=  AllSanpDate.FourSTopmLinkedList;
                    adapter.setData(mTopmLinkedList);
                    adapter.notifyDataSetChanged();

                }
                break;
        }
    }
}

/*
 * Loads a company's category list from the server, splits its rows into a public group and a
 * private group, and shows them in one sliding list with a header row before each group. onCreate
 * starts the SortList request. Its callback fills hashMaps and posts a message to handler1, which
 * calls intview to build the data lists, the adapter and the row listeners. Deleting a row asks
 * for confirmation, then sends SpSortDel and reopens this screen on success. Opening a row copies
 * its fields into static fields of AllSanpDate before switching to VehicleTypeClassification.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分类列表
 */
public class Categories extends AbActivity1SetConfigUrl implements View.OnClickListener{

    /**
     * These are the header buttons. more and next get their views and click listeners only in
     * intview, so those buttons do nothing until the list has loaded.
     */
    private LinearLayout back;
    private LinearLayout more;
    private LinearLayout next;

    /**
     * Holds the raw rows of the last SortList reply, each a map from field name to value. It
     * starts as an empty list, so intview sees no rows when the reply had status 0.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    private SlideRecyclerView recyclerView;
    private CategoriesAdapter adapter;

    /**
     * Holds the rows handed to the adapter: the public group followed by the private group,
     * headers included. Adapter callbacks report an index into this list, so its order must match
     * what the adapter shows.
     */
    private final List<CategoriesData> List = new ArrayList<>();
    /**
     * Holds the private group (class_type "1"), with its header at index 0 once intview has run.
     */
    private final List<CategoriesData> Listone = new ArrayList<>();
    /**
     * Holds the public group (class_type "0"), with its header at index 0 once intview has run.
     */
    private final List<CategoriesData> Listtow = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.categories);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // The list is requested at once, and the rest of the view is built only when the reply
        // arrives.
        getSortList();
    }
    /**
     * 获取分类列表
     */
    private void getSortList() {
        // initParams supplies the base map for the SortList action. The company is read from the
        // static Company.company_id at request time, and the other three values are fixed.
        Map<String, String> pas = initParams("SortList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id","0");
        pas.put("is_power","1");
        pas.put("quick_mode","2");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus returns true, the whole reply goes to Retstatustrue and the
                    // retvalue status is not examined.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 and status 0 both end by posting message 1, so the screen is
                        // built in both cases. With status 0, hashMaps keeps its previous content,
                        // which on first load is the empty list, so only the two group headers are
                        // shown.
                        if (retvalue.getInt("status") == 1){
                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson turns each JSON object into a HashMap, so field values keep
                            // their JSON types and intview turns them into strings with toString.
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Element 0 is read only when the data array is not empty, so an
                            // empty array still reaches handler1 and the list view is built.
                            if (data.length() > 0) {
                                AllSanpDate.AddVehicleTypeClassificationsort_up_id =data.getJSONObject(0).getString("sort_up_id");
                                AllSanpDate.AddVehicleTypeClassificationsort_grand_id =data.getJSONObject(0).getString("sort_grand_id");
                            }
                            handler1.sendEmptyMessage(1);
                        }else if (retvalue.getInt("status")==0){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            handler1.sendEmptyMessage(1);
                        }else if (retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // Any other status value ends here without building the view.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A JSONException, such as one from a missing retvalue or status key, is only
                    // printed. handler1 gets no message and the list stays unbuilt.
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * AllBack is given this screen's name from AllSanpDate. The back button and the hardware back
     * key both go through here.
     */
    private void back(){
        AllBack(AllSanpDate.CategoriesActivity);
    }

    /**
     * Created without a Looper argument, so the handler is bound to the thread that constructs the
     * activity, and intview runs on that thread where it may touch views.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Builds the three lists and the adapter from hashMaps. The lists are never cleared, so this
     * must run once per activity instance, because a second call would append a second copy of
     * every row and header.
     */
    private void intview() {
        more =(LinearLayout)findViewById(R.id.more);
        more.setOnClickListener(this);
        next =(LinearLayout)findViewById(R.id.next);
        next.setOnClickListener(this);
        // The listeners for more and next are attached here rather than in onCreate.
        recyclerView = (SlideRecyclerView)findViewById(R.id.recyclerView);

        if (hashMaps!=null) {
            for (int i = 0; i < hashMaps.size(); i++) {
                // Rows with no class_type, or with a class_type other than "0" or "1", are
                // dropped. Of the remaining fields, the icon and label fields, sort_name_jc and
                // is_default are optional. If any other field is missing, toString throws a
                // NullPointerException here.
                if (hashMaps.get(i).get("class_type") != null) {
                    if (hashMaps.get(i).get("class_type").toString().equals("0")) {
                        // For a public row, viewType 0 marks the row kind for the adapter.
                        CategoriesData bigItem = new CategoriesData();
                        bigItem.sort_name =hashMaps.get(i).get("sort_name").toString();
                        bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                        bigItem.id =  hashMaps.get(i).get("id").toString();
                        bigItem.sort_grand_id =hashMaps.get(i).get("sort_grand_id").toString();
                        bigItem.sort_grand_name =hashMaps.get(i).get("sort_grand_name").toString();
                        bigItem.end_sort =hashMaps.get(i).get("end_sort").toString();
                        bigItem.viewType = 0 ;
                        bigItem.sort_type =hashMaps.get(i).get("sort_type").toString();
                        bigItem.class_type =hashMaps.get(i).get("class_type").toString();
                        // position is the 1-based index within the row's group, computed before
                        // the add. The first public row gets 1 and the second gets 2, which leaves
                        // 0 for the header inserted later.
                        bigItem.position =Listtow.size()+1;
                        bigItem.relation_only_one =hashMaps.get(i).get("relation_only_one").toString();
                        bigItem.is_sort =hashMaps.get(i).get("is_sort").toString();
                        bigItem.is_attribute =hashMaps.get(i).get("is_attribute").toString();
                        bigItem.sort_order =hashMaps.get(i).get("sort_order").toString();
                        bigItem.sort_icon_url =Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
                        bigItem.sort_icon_label =Objects.toString(hashMaps.get(i).get("sort_icon_label"), "");
                        bigItem.sort_back_label =Objects.toString(hashMaps.get(i).get("sort_back_label"), "");
                        bigItem.sort_icon_url_open =Objects.toString(hashMaps.get(i).get("sort_icon_url_open"), "");
                        bigItem.sort_back_url =Objects.toString(hashMaps.get(i).get("sort_back_url"), "");
                        bigItem.sort_back_url_open =Objects.toString(hashMaps.get(i).get("sort_back_url_open"), "");
                        if (hashMaps.get(i).get("sort_name_jc") != null) {
                            bigItem.sort_name_jc = hashMaps.get(i).get("sort_name_jc").toString();
                        } else {
                            bigItem.sort_name_jc ="";
                        }
                        // A missing is_default falls back to "0", and a missing sort_name_jc falls
                        // back to "".
                        if (hashMaps.get(i).get("is_default") != null) {
                            bigItem.is_default = hashMaps.get(i).get("is_default").toString();
                        } else {
                            bigItem.is_default ="0";
                        }
                        Listtow.add(bigItem);
                    } else if (hashMaps.get(i).get("class_type").toString().equals("1")){
                        // Private rows are filled the same way as public ones, except that
                        // viewType is 1 and position is counted within Listone.
                        CategoriesData bigItem = new CategoriesData();
                        bigItem.sort_name =hashMaps.get(i).get("sort_name").toString();
                        bigItem.sort_up_id = hashMaps.get(i).get("sort_up_id").toString();
                        bigItem.id =  hashMaps.get(i).get("id").toString();
                        bigItem.sort_grand_id =hashMaps.get(i).get("sort_grand_id").toString();
                        bigItem.sort_grand_name =hashMaps.get(i).get("sort_grand_name").toString();
                        bigItem.end_sort =hashMaps.get(i).get("end_sort").toString();
                        bigItem.viewType = 1 ;
                        bigItem.sort_type =hashMaps.get(i).get("sort_type").toString();
                        bigItem.class_type =hashMaps.get(i).get("class_type").toString();
                        bigItem.position =Listone.size()+1;
                        bigItem.relation_only_one =hashMaps.get(i).get("relation_only_one").toString();
                        bigItem.is_sort =hashMaps.get(i).get("is_sort").toString();
                        bigItem.is_attribute =hashMaps.get(i).get("is_attribute").toString();
                        bigItem.sort_order =hashMaps.get(i).get("sort_order").toString();
                        bigItem.sort_icon_url =Objects.toString(hashMaps.get(i).get("sort_icon_url"), "");
                        bigItem.sort_icon_label =Objects.toString(hashMaps.get(i).get("sort_icon_label"), "");
                        bigItem.sort_back_label =Objects.toString(hashMaps.get(i).get("sort_back_label"), "");
                        bigItem.sort_icon_url_open =Objects.toString(hashMaps.get(i).get("sort_icon_url_open"), "");
                        bigItem.sort_back_url =Objects.toString(hashMaps.get(i).get("sort_back_url"), "");
                        bigItem.sort_back_url_open =Objects.toString(hashMaps.get(i).get("sort_back_url_open"), "");
                        if (hashMaps.get(i).get("sort_name_jc") != null) {
                            bigItem.sort_name_jc = hashMaps.get(i).get("sort_name_jc").toString();
                        } else {
                            bigItem.sort_name_jc ="";
                        }
                        if (hashMaps.get(i).get("is_default") != null) {
                            bigItem.is_default = hashMaps.get(i).get("is_default").toString();
                        } else {
                            bigItem.is_default ="0";
                        }
                        Listone.add(bigItem);
                    }
                }
            }
        }
            // The headers are added even when hashMaps is null or no row matched, so each group
            // always shows its title. Each header sets only sort_name, viewType 4 and position 0,
            // and its other fields keep CategoriesData's defaults.
            CategoriesData bigItem = new CategoriesData();
            bigItem.sort_name ="公有分类";
            bigItem.viewType = 4 ;
            bigItem.position =0;
            Listtow.add(0,bigItem);

            CategoriesData bigItem1 = new CategoriesData();
            bigItem1.sort_name ="私有分类";
            bigItem1.viewType = 4 ;
            bigItem1.position =0;
            Listone.add(0,bigItem1);

        // For example, two public rows and one private row give List = [public header, public 1,
        // public 2, private header, private 1], which is five entries.
        List.addAll(Listtow);
        List.addAll(Listone);
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new CategoriesAdapter(act);
        adapter.setData(List);
        recyclerView.setAdapter(adapter);
        // The adapter reports a list index i, and List.get(i).id is the sort id passed to the
        // confirmation dialog and then to SpSortDel.
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int i) {
                ShowOkAndCanceldialog(adapter.mholder,List.get(i).id);
            }
        });
        // Opening a row hands its values over through static fields of AllSanpDate rather than
        // through the Intent, and then this screen finishes.
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // class_type is stored twice, under CategorySettingclass_type and
                // Categoriesclass_type.
                AllSanpDate.CategorySettingclass_type =List.get(i).class_type;
                AllSanpDate.AddVehicleTypeClassificationid = List.get(i).id;
                AllSanpDate.AddVehicleTypeClassificationname = List.get(i).sort_name;
                AllSanpDate.Categoriesclass_type = List.get(i).class_type;
                AllSanpDate.Categoriesrelation_only_one = List.get(i).relation_only_one;
                AllSanpDate.Categoriessort_type = List.get(i).sort_type;
                AllSanpDate.Categoriesis_sort = List.get(i).is_sort;
                AllSanpDate.Categoriesis_attribute = List.get(i).is_attribute;
                AllSanpDate.sort_order= List.get(i).sort_order;
                AllSanpDate.sort_name_jc= List.get(i).sort_name_jc;
                AllSanpDate.is_default= List.get(i).is_default;
                // Records "Categories" as the screen that opened VehicleTypeClassification.
                AllSanpDate.VehicleTypeClassificationActivity = "Categories";
                // Clearing first leaves CategoriesList holding exactly the chosen row.
                AllSanpDate.CategoriesList.clear();
                AllSanpDate.CategoriesList.add(List.get(i));
                openActivityandfinish(VehicleTypeClassification.class,"VehicleTypeClassification");
            }
        });
    }

    /**
     * 弹出对话框
     */
    private void ShowOkAndCanceldialog(RecyclerView.ViewHolder holder,String id) {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该分类");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The button set as positive carries the cancel label "取消". It only dismisses the dialog,
        // redraws the rows and closes the open slide menu.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });
        // The confirm label "确定" sits on the negative button. It dismisses the dialog and sends
        // the delete request for the given id.
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener()

        {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                SpSortDel(id);
            }
        });
        builder.create().show();

        // This listener is set after show, on the dialog object the builder created. Every
        // dismissal, including both button paths, redraws the rows and closes the slide menu, so a
        // row swiped open for deletion does not stay open.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });

    }


    /**
     * 删除分类
     */
    private void SpSortDel(String id) {
        // Asks the server to delete one category of the current company by its sort id.
        Map<String, String> pas = initParams("SpSortDel");
        pas.put("sort_id",id);
        pas.put("company_id", Company.company_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    }else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1, the list is refreshed by reopening this activity and
                        // finishing the current one, which runs getSortList again. This happens
                        // only when the reply carries a non-empty msg.
                        if (retvalue.getInt("status") == 1){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                                openActivityandfinish(Categories.class,"Categories");
                            }
                        }else if (retvalue.getInt("status")==0){
                            // Status 0 shows the message and leaves the list as it was.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                        }else if (retvalue.getInt("status")==AllSanpDate.ForcedExit){
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                            }
                            // ForcedExit receives the whole reply after the toast.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // As in getSortList, a JSONException is printed and the screen is left as it
                    // was.
                    e.printStackTrace();
                }
            }
        });
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealt = false;

        // Only the back key is handled: it routes to back() and returns true to consume the event.
        // Every other key returns false without calling the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                dealt = true;
                break;
        }

        return dealt;
    }

    /**
     * Each click is dropped when ButtonUtils.isFastDoubleClick reports a repeat for that view id,
     * which stops a double tap from starting two screens.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.more:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens CategoriesMore and finishes this screen. The tag string passed is the
                    // same one the next button uses.
                    openActivityandfinish(CategoriesMore.class,"CategoriesNext");
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    openActivityandfinish(CategoriesNext.class,"CategoriesNext");
                }
                break;
        }
    }
}

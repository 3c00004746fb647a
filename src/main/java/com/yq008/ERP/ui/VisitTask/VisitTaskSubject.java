/*
 * Shows one customer visit record and lets the user edit it through the server, starting either by
 * creating a new visit (CrmVisitDoAddEditDel type "0") when AllSanpDate.VisitTaskItemid is empty
 * or by loading an existing one (CrmVisitDoList). Each successful response overwrites the shared
 * fields (ks_name, address, id, param, visit_mx_list and the others). The first load goes through
 * the handler to intview, which binds the header views and starts location. Later responses call
 * UI directly, which rebuilds the DelegateAdapter sections from param and visit_mx_list. Child
 * screens are opened with request codes, and onActivityResult turns each returned "data" string
 * into another server call. Values pass to and from those screens through AllSanpDate static
 * fields rather than intent extras.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.DialogInterface;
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
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.BaseDelegateAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.MyPopupWindowList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements LocationSource, so a map can drive activate and deactivate. It also starts its own
 * location client in intview, and onClick and onActivityResult handle every view tap and
 * child-screen result.
 */
public class VisitTaskSubject  extends AbActivity1SetConfigUrl implements View.OnClickListener, LocationSource, AMapLocationListener {
    private LinearLayout back;//返回
    /**
     * Show ks_name, address and auto_remark. They stay null until intview runs, which is why the
     * response callbacks null-check tv3 before writing to it.
     */
    private TextView tv1,tv2,tv3;
    private LinearLayout ll;
    private LinearLayout ll_add;
    private TextView btntv1,btntv2,btntv3;
    private LinearLayout lladd;
    private CircleImageView heat;



    private RecyclerView recyclerView2;
    /**
     * Adapter of the second section; setview creates a new one on every bind of that section.
     */
    private VisitTaskAdapter adapter;
    /**
     * Flattened rows of the second section. getData fills it and the click listeners index it by
     * adapter position, so its order must match what the adapter shows; UI replaces it with a new
     * list.
     */
    private List<MallFirstData> list = new ArrayList<>();
    private MallFirstData bigItem;
    /**
     * Scratch object; setdataone reassigns it for every row it builds.
     */
    CategoriesData bigItem1  = new CategoriesData();

    RequestOptions options;

    private String contact_type="";

    private MyPopupWindowList mPopupWindowList;//弹出框
    /**
     * Section adapters in display order, passed to delegateAdapter.setAdapters once the last
     * section is added; UI replaces it before each rebuild.
     */
    private List<DelegateAdapter.Adapter> mAdapters = new LinkedList<>();
    private RecyclerView recyclerView;//第一块数据
    DelegateAdapter delegateAdapter;

    /**
     * The fields below are copied from the first element of the response "data" array, and every
     * successful call overwrites all of them.
     */
    private String ks_name="";
    private String address="";
    private String auto_remark="";
    private String menu_icon_url="";
    private String more_info="";
    private String more_info_leave="";
    private String visit_remark="";
    /**
     * Sections of the first block, each entry read for "title", "param_sort_value" and a "list" of
     * options.
     */
    private JSONArray param = new JSONArray();
    /**
     * getData reads entries 0, 1 and 2 of this array, so it must hold at least three objects.
     */
    private JSONArray visit_mx_list = new JSONArray();
    /**
     * Visit id sent with every edit; empty until copied from VisitTaskItemid or returned by the
     * create call.
     */
    private String id = "";
    /**
     * The key and value of the option tapped last. CrmVisitDoAddEditDel type "3" sends field_field
     * as the parameter name and field_value as its value.
     */
    private String field_field="";
    private String field_value="";

    //定位
    private AMapLocationClient locationClient;
    private AMapLocationClientOption clientOption;
    private LocationSource.OnLocationChangedListener mListener;

    /**
     * Returned to the caller by back. It is empty unless some edit succeeded, in which case it is
     * "str".
     */
    private String backstr="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before the findViewById calls below and in intview.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittasksubject);
        //设置状态栏透明
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //屏幕适配
        ActivityScreenAdaptation();
        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        // An empty item id means no visit exists yet, so the create call runs and its response
        // supplies id. Otherwise the stored id is used to fetch the details.
        if (AllSanpDate.VisitTaskItemid.equals("")){
            //创建
            CrmVisitDoAddEditDel("0","0",null,0);
        }else {
            //已经拜访
            id=AllSanpDate.VisitTaskItemid;
            CrmVisitDoList();
        }
    }

    //返回上界面
    public void back(){
        // Hands backstr back under the key "data" with result code 20, so the caller can tell from
        // "str" that something changed on this screen.
        Intent data = new Intent();
        data.putExtra("data",backstr);
        setResult(20, data);
        this.finish();
    }

    /**
     * 获取详情
     */
    private void CrmVisitDoList(){
        // Builds the request from initParams with the visit id. The callback goes through the same
        // status branches as the other requests.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String,String> pas=initParams("CrmVisitDoList");
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the response is passed to Retstatustrue and nothing
                    // below runs. Otherwise retvalue.status picks the branch: 1 loads data, 0 only
                    // shows msg, and any other value shows msg and calls ForcedExit.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            // Only the first element of data is read.
                            JSONObject jsonObject = data.getJSONObject(0);
                            ks_name=jsonObject.getString("ks_name");
                            address=jsonObject.getString("address");
                            auto_remark=jsonObject.getString("auto_remark");
                            menu_icon_url=jsonObject.getString("menu_icon_url");
                            more_info=jsonObject.getString("more_info");
                            more_info_leave=jsonObject.getString("more_info_leave");

                            visit_remark=jsonObject.getString("visit_remark");
                            param=jsonObject.getJSONArray("param");
                            visit_mx_list=jsonObject.getJSONArray("visit_mx_list");
                            // Defers view setup to the handler, which calls intview. No views are
                            // touched until this point.
                            handler.sendEmptyMessage(1);

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    /**
     * 设置图片
     * @param defaultphoto
     * @param width
     * @param higth
     * @param Phoneurl
     * @param img
     */
    private void SetNetwork(int defaultphoto, int width , int higth, String Phoneurl, ImageView img) {


        // A positive width resizes to width by higth and caches the decoded resource on disk.
        // Otherwise the original size is loaded with no disk caching. Both paths skip the memory
        // cache, so each call fetches again; intview passes 150 by 150.
        if (width>0){
            options = new RequestOptions()
                    .placeholder(defaultphoto).override(width, higth)
                    .fitCenter()
                    .dontAnimate()

                    .error(act.getResources().getDrawable(defaultphoto));
            Glide.with(act).load(Phoneurl).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        }else {

            options = new RequestOptions()
                    .placeholder(defaultphoto)
                    .fitCenter()
                    .dontAnimate()


                    .error(act.getResources().getDrawable(defaultphoto));
            Glide.with(act)
                    .load(Phoneurl)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }


    /**
     * Created with no Looper argument, so it is bound to the thread that builds the activity. Only
     * what == 1 does anything, and it runs intview.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {

            } else if (msg.what == 3) {

            } else if (msg.what == 4) {

            }
            super.handleMessage(msg);
        }
    };
    //初始化控件
    private void intview(){
        // Finds the header views and attaches click listeners. It must run before UI, because UI
        // writes to tv1 to tv3.
        heat=findViewById(R.id.heat);


        SetNetwork(R.drawable.company_logo,150,150,menu_icon_url,heat);

        lladd=findViewById(R.id.lladd);

        tv1=findViewById(R.id.tv1);
        tv2=findViewById(R.id.tv2);
        tv3=findViewById(R.id.tv3);

        ll=findViewById(R.id.ll);
        ll.setOnClickListener(this);

        ll_add=findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);

        btntv1=findViewById(R.id.btntv1);
        btntv1.setOnClickListener(this);
        btntv2=findViewById(R.id.btntv2);
        btntv2.setOnClickListener(this);
        btntv3=findViewById(R.id.btntv3);
        btntv3.setOnClickListener(this);



        //定位
        locationClient  = new AMapLocationClient(act);
        clientOption = new AMapLocationClientOption();
        /**
         * 设置定位监听
         */
        locationClient.setLocationListener(this);
        /**
         * 设置定位模式为高精度模式
         */
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        /**
         * 设置定位参数
         */
        clientOption.setOnceLocationLatest(true);
        /**
         * 设置定位参数
         */
        locationClient.setLocationOption(clientOption);
        /**
         * 启动定位
         */
        locationClient.startLocation();


        // Builds the list sections once all the views are bound.
        UI();

    }

    //第一块
    private void UI(){
        // Called again after every successful edit. Each call installs a new VirtualLayoutManager,
        // view pool and DelegateAdapter, so the sections are rebuilt from the current fields.
        recyclerView=findViewById(R.id.recyclerView);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(act);
        //创建VirtualLayoutManager对象
        recyclerView.setLayoutManager(layoutManager);
        //设置recycledViewPool
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps at most 10 recycled views of view type 0 in the shared pool.
        viewPool.setMaxRecycledViews(0, 10);
        //设置固定大小
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off, and setHasFixedSize is set above.
        recyclerView.setNestedScrollingEnabled(false);
        /**
         * 设置缓存的条目数量
         */
        recyclerView.setItemViewCacheSize(600);
        //创建DelegateAdapter对象
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        //添加至RecyclerView中
        recyclerView.setAdapter(delegateAdapter);

        //赋值
        tv1.setText(ks_name);
        tv2.setText(address);
        tv3.setText(auto_remark);


        // Resets the row list and the section list, so sections from an earlier build are never
        // kept.
        list = new ArrayList<>();
        mAdapters = new ArrayList<>();

        //解析数据
        for (int i =0;i<param.length();i++){
            try {
                JSONObject contact = param.getJSONObject(i);
                String title=contact.getString("title");
                String param_sort_value=contact.getString("param_sort_value");
                JSONArray list = contact.getJSONArray("list");

                // fastjson turns the option array into plain maps; setdataone reads them by key.
                List<HashMap> hashMaps = JSON.parseArray(list.toString(), HashMap.class);
                AddView(i,title,param_sort_value,hashMaps);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Turns the option maps into rows and returns the index of the last row whose is_choice equals
     * "1", or -1 if there is none. For example, is_choice "0","1","0" returns 1.
     */
    private int setdataone(List<HashMap> hashMaps,String param_sort_value,List<CategoriesData> list){
        int poition=-1;
        for (int i =0;i<hashMaps.size();i++) {
            bigItem1 = new CategoriesData();
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.sort_name = hashMaps.get(i).get("field_name").toString();
            // "120" rows get viewType 3 and "101" rows get viewType 10. Any other value keeps the
            // default viewType of CategoriesData.
            if (param_sort_value.equals("120")) {
                bigItem1.viewType = 3;
            } else if (param_sort_value.equals("101")) {
                bigItem1.viewType = 10;
            }
            bigItem1.field_value=hashMaps.get(i).get("field_value").toString();
            bigItem1.field_field=hashMaps.get(i).get("field_field").toString();

            if (hashMaps.get(i).get("is_choice").equals("1")){
                bigItem1.isClick = true;
                poition=i;
            }else {
                bigItem1.isClick = false;
            }

            // Rows are appended to the caller's list, so the returned index is also the position
            // in that list.
            list.add(bigItem1);
        }
        return poition;
    }

    //模块页面
    private void AddView(int mun,String title,String param_sort_value,List<HashMap> hashMaps){
        // Builds a single-item section (count 1) for one param entry and passes mun, its index.
        // The closure captures title, param_sort_value and hashMaps, so the section keeps the data
        // it was built with until UI runs again.
        BaseDelegateAdapter bannerAdapter  = new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.visittasksubjectone, 1, mun) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                super.onBindViewHolder(holder, position);
                // The rows are rebuilt from hashMaps on every bind, so a rebind shows the same
                // data again with its selection restored.
                List<CategoriesData> list=new ArrayList<>();

                LinearLayout ll=holder.getView(R.id.ll);
                ScreenAdapterTools.getInstance().loadView(ll);
                TextView tv1=ll.findViewById(R.id.tv1);
                tv1.setText(title);


                int poition=setdataone(hashMaps,param_sort_value,list);

                RecyclerView recyclerView=ll.findViewById(R.id.recyclerView);

                // "120" lays the options out in a four-column grid and "101" in a vertical list.
                // For any other value no layout manager is set here.
                if (param_sort_value.equals("120")){
                    GridLayoutManager layoutManager=new GridLayoutManager(act,4);
                    recyclerView.setLayoutManager(layoutManager);
                }else  if (param_sort_value.equals("101")){
                    LinearLayoutManager linearLayoutManager1=new LinearLayoutManager(act);
                    linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView.setLayoutManager(linearLayoutManager1);
                }

                // The adapter gets the screen width from getWindowsWidth.
                szsy_fragment1_Adapter adapter=new szsy_fragment1_Adapter(act,getWindowsWidth());
                adapter.setData(list);
                recyclerView.setAdapter(adapter);

                // Restores the server-side choice; -1 means nothing is selected.
                if (poition!=-1){
                    adapter.setSelectedPosition(poition);
                }



                // A tap stores that row's field_field and field_value and sends them as an edit of
                // type "3". Rows with an empty field_field send nothing.
                adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        field_field=list.get(i).field_field;
                        field_value=list.get(i).field_value;
                        if (!field_field.equals("")){
                            CrmVisitDoAddEditDel("3","",adapter,i);
                        }

                    }
                });

            }
        };
        mAdapters.add(bannerAdapter);
        // Only the last param section triggers setview, which appends the second block and hands
        // all sections to delegateAdapter.
        if (mun == (param.length()-1)){
            setview();
        }
    }

    /**
     * 设置第二块数据
     */
    private void setview(){
        // Builds the second block as a single-item section, passing 4 as its last argument. On
        // each bind it clears the shared list and refills it through getData.
        BaseDelegateAdapter bannerAdapter  = new BaseDelegateAdapter(act, new LinearLayoutHelper(), R.layout.visittasksubjecttow, 1, 4) {
            @Override
            public void onBindViewHolder(BaseViewHolder holder, int position) {
                LinearLayout ll=holder.getView(R.id.ll);
                ScreenAdapterTools.getInstance().loadView(ll);
                list.clear();
                getData();

                recyclerView2=ll.findViewById(R.id.recyclerView);

                // The adapter gets the field list itself, which the click listeners below also
                // index.
                adapter=new VisitTaskAdapter(act);
                adapter.setData(list);


                LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(act);
                linearLayoutManager1.setOrientation(LinearLayoutManager.VERTICAL);


                recyclerView2.setLayoutManager(linearLayoutManager1);
                recyclerView2.setAdapter(adapter);

                adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        // A row's viewType decides what a tap does: 3 opens TaskList for the
                        // current visit id and returns through request 1100.
                        if (list.get(i).viewType==3){
                            Intent intent=new Intent(act,TaskList.class);
                            intent.putExtra("do_id",id);
                            startActivityForResult(intent,1100);
                        }

                        //商品详情
                        if (list.get(i).viewType == 2){
                            AllSanpDate.VisitTaskSubjectInforid=list.get(i).id;
                            Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                            item.func_no= list.get(i).sort_names.get(0).get("func_no").toString();
                            item.func_method= list.get(i).sort_names.get(0).get("func_method").toString();
                            item.func_method_url= list.get(i).sort_names.get(0).get("func_method_url").toString();
                            item.func_value_field= list.get(i).sort_names.get(0).get("func_value_field").toString();
                            try {
                                AllMenu(item,"SPDetails",0);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                        // Type 0 rows clear the supplement text before opening a child screen.
                        // btnfun "5019" and "5020" open VisitTaskSubjectMap with request 200 or
                        // 400.
                        if (list.get(i).viewType == 0){
                            AllSanpDate.VisitTaskSubjectSupplement="";
                            if (list.get(i).btnfun.equals("5019")){

                                Intent intent=new Intent(act,VisitTaskSubjectMap.class);
                                startActivityForResult(intent,200);
                            }else if (list.get(i).btnfun.equals("5020")){

                                Intent intent=new Intent(act,VisitTaskSubjectMap.class);
                                startActivityForResult(intent,400);
                            }else if (list.get(i).btnfun.equals("5023")){
                                // With btnfun "5023", showimg chooses the request code: the first
                                // type-0 row (showimg true) uses 300 and the last one uses 500.
                                // onActivityResult sends contact_mode "1" or "2" accordingly.
                                if (list.get(i).showimg){
                                    Intent intent=new Intent(act,VisitTaskSubjectSupplement.class);

                                    startActivityForResult(intent,300);
                                }else {
                                    Intent intent=new Intent(act,VisitTaskSubjectSupplement.class);
                                    startActivityForResult(intent,500);
                                }

                            }

                        }
                    }
                });

                // A long press lists the func_name of every entry in the row's sort_names and
                // shows them in a popup anchored to the pressed view.
                adapter.SetOnItemLongClickListener(new VisitTaskAdapter.OnItemLongClickListener() {
                    @Override
                    public void onItemClick(int i, View view) {
                        List<String> dataList = new ArrayList<>();
                        for (int y=0;y<list.get(i).sort_names.size();y++){
                            dataList.add(list.get(i).sort_names.get(y).get("func_name").toString());
                        }
                        showPopWindows(list.get(i).sort_names, view, dataList,i);
                    }
                });
            }
        };
        mAdapters.add(bannerAdapter);
        delegateAdapter.setAdapters(mAdapters);
    }

    /**
     * 显示PopWindow
     * @param view
     * @param dataList
     */
    private void showPopWindows(List<HashMap> mx_func_listmaps,View view, List<String> dataList, int i) {
        // The popup is created once and reused. The anchor, items and item listener are reset on
        // every call, so the listener always uses the current maps and row index.
        if (mPopupWindowList == null) {
            mPopupWindowList = new MyPopupWindowList(view.getContext());
        }
        mPopupWindowList.setAnchorView(view);
        mPopupWindowList.setItemData(dataList);
        mPopupWindowList.setModal(true);
        mPopupWindowList.show();
        mPopupWindowList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // "5031" opens the same details menu as a tap on a task row. An empty func_no asks
                // for confirmation before deleting by func_value_field. Any other value only hides
                // the popup.
                if (mx_func_listmaps.get(position).get("func_no").equals("5031")){
                    AllSanpDate.VisitTaskSubjectInforid=list.get(i).id;

                    Tab1RecyclerViewData item=new Tab1RecyclerViewData();
                    item.func_no=mx_func_listmaps.get(position).get("func_no").toString();
                    item.func_method=mx_func_listmaps.get(position).get("func_method").toString();
                    item.func_method_url=mx_func_listmaps.get(position).get("func_method_url").toString();
                    item.func_value_field=mx_func_listmaps.get(position).get("func_value_field").toString();
                    try {
                        AllMenu(item,"SPDetails",0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if (mx_func_listmaps.get(position).get("func_no").equals("")){
                    OkAndCanceldialog(mx_func_listmaps.get(position).get("func_value_field").toString());
                }

                mPopupWindowList.hide();
            }
        });
    }

    /**
     * 组装第二块列表数据
     */
    private void getData(){
        // Flattens visit_mx_list into rows in a fixed order, with viewType marking each kind. For
        // two tasks the result is 0, 4, 1, 2, 2, 3, 4, 0, which is eight rows. A JSONException
        // stops the build partway and the rows added so far remain.
        try {
            JSONObject object1 = visit_mx_list.getJSONObject(0);

            bigItem = new MallFirstData();
            bigItem.viewType = 0;
            bigItem.id = "1";
            bigItem.menu_icon_label = object1.getString("menu_icon_label");
            bigItem.name_1 = object1.getString("title");
            bigItem.name_2 = object1.getString("field_value");
            // When button_name is null, name_3 and btnfun are left unset on this row.
            if (object1.getJSONObject("button").isNull("button_name")){

            }else {
                bigItem.name_3 = object1.getJSONObject("button").getString("button_name");
                bigItem.btnfun = object1.getJSONObject("button").getString("func_no");
            }
            // showimg true marks this as the first type-0 row; the tap handler uses it to pick
            // request 300.
            bigItem.showimg = true;

            list.add(bigItem);

            bigItem = new MallFirstData();
            bigItem.viewType = 4;

            list.add(bigItem);

            JSONObject object2 = visit_mx_list.getJSONObject(1);
            JSONArray listdata = object2.getJSONArray("list");
            List<HashMap> hashMaps = JSON.parseArray(listdata.toString(), HashMap.class);

            bigItem = new MallFirstData();
            bigItem.viewType = 1;
            bigItem.name_1 = object2.getString("title");
            // The header row takes its title from entry 1 and its menu_icon_label from entry 0.
            bigItem.menu_icon_label = object1.getString("menu_icon_label");
            bigItem.id = "2";

            list.add(bigItem);
            for (int i=0;i<hashMaps.size();i++){
                bigItem = new MallFirstData();
                bigItem.viewType = 2;
                bigItem.id=hashMaps.get(i).get("id").toString();
                bigItem.name_1 = hashMaps.get(i).get("mission_type_text").toString();

                // func_list is read from listdata at the same index as hashMaps, so the two stay
                // aligned row by row.
                JSONArray mx_func_list = listdata.getJSONObject(i).getJSONArray("func_list");
                List<HashMap> sort_names = JSON.parseArray(mx_func_list.toString(), HashMap.class);
                bigItem.sort_names=sort_names;
                list.add(bigItem);
            }
            bigItem = new MallFirstData();
            bigItem.viewType = 3;

            list.add(bigItem);

            bigItem = new MallFirstData();
            bigItem.viewType = 4;

            list.add(bigItem);

            JSONObject object3 = visit_mx_list.getJSONObject(2);
            bigItem = new MallFirstData();
            bigItem.viewType = 0;
            bigItem.id = "3";
            bigItem.menu_icon_label = object3.getString("menu_icon_label");
            bigItem.name_1 = object3.getString("title");
            bigItem.name_2 = object3.getString("field_value");
            if (object3.getJSONObject("button").isNull("button_name")){

            }else {
                bigItem.name_3 = object3.getJSONObject("button").getString("button_name");
                bigItem.btnfun = object3.getJSONObject("button").getString("func_no");
            }
            // showimg false marks the last type-0 row, so its button uses request 500.
            bigItem.showimg = false;

            list.add(bigItem);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除任务
     */
    private void OkAndCanceldialog(String func_value_field) {
        // The positive button only dismisses. Only the negative button sends the "del" request
        // with func_value_field.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("是否确认该条记录");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        CrmVisitDoMissionAddDel("del",func_value_field);
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back so the caller always receives backstr. All other keys return
        // false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    @Override
    public void onClick(View v) {
        // Every branch is wrapped in ButtonUtils.isFastDoubleClick on the view id, so a repeated
        // tap is ignored.
        switch (v.getId()) {
            case R.id.back: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //退出
                    back();
                }
                break;
            }
            case R.id.ll_top: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                }
                break;
            }
            case R.id.ll: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Intent intent=new Intent(act,VisitTaskKSInfor.class);
                    startActivityForResult(intent,600);
                }
                break;
            }
            case R.id.ll_add: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The current remark is stored in AllSanpDate before the memorandum screen
                    // opens, and the edited text comes back through VisitTaskSubjectmemorandum on
                    // request 700.
                    AllSanpDate.VisitTaskSubjectmemorandum=visit_remark;
                    Intent intent=new Intent(act,VisitTaskSubjectMemorandum.class);
                    startActivityForResult(intent,700);
                }
                break;
            }

            case R.id.btntv1: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                }
                break;
            }
            case R.id.btntv2: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sets VisitTaskSubjectPopuType to "1" before opening VisitTaskSubjectPopu.
                    AllSanpDate.VisitTaskSubjectPopuType="1";
                    Intent intent=new Intent(act,VisitTaskSubjectPopu.class);
                    startActivityForResult(intent,1000);
                }
                break;
            }
            case R.id.btntv3: {
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                }
                break;
            }



            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code maps the returned "data" string to an edit call. A null intent is
        // ignored.
        if (requestCode == 100) {
            if (data!=null) {
                if (data.getStringExtra("data").equals("")){

                }else {

                }
            }
        }else if (requestCode == 200) {
            //更新签到地址
            if (data!=null) {
                // From the map screen, "str" sends type "1" and "bc" sends type "2". Request 200
                // uses contact_mode "1" and request 400 below uses "2".
                if (data.getStringExtra("data").equals("str")) {
                    CrmVisitDoAddEditDel("1","1",null,0);
                }else if (data.getStringExtra("data").equals("bc")) {
                    CrmVisitDoAddEditDel("2","1",null,0);
                }
            }
        }else if (requestCode == 300) {
            //添加门店照片
            if (data!=null) {
                // "bc" from the supplement screen sends type "4" with contact_mode "1"; request
                // 500 below does the same with "2".
                if (data.getStringExtra("data").equals("bc")) {
                    CrmVisitDoAddEditDel("4","1",null,0);
                }
            }
        }else if (requestCode == 400) {
            //更新签到地址
            if (data!=null) {
                if (data.getStringExtra("data").equals("str")) {
                    CrmVisitDoAddEditDel("1","2",null,0);
                }else if (data.getStringExtra("data").equals("bc")) {
                    CrmVisitDoAddEditDel("2","2",null,0);
                }
            }
        }else if (requestCode == 500) {
            //添加离开照片
            if (data!=null) {
                if (data.getStringExtra("data").equals("bc")) {
                    CrmVisitDoAddEditDel("4","2",null,0);
                }
            }
        }else if (requestCode == 700) {
            //添加备忘录
            if (data!=null) {
                // "bc" saves the memorandum from VisitTaskSubjectmemorandum as type "5".
                if (data.getStringExtra("data").equals("bc")) {
                    CrmVisitDoAddEditDel("5","",null,0);
                }
            }
        }else if (requestCode == 1100) {
            //添加任务
            if (data!=null) {
                // A non-empty result from TaskList is sent as the mission_model_id_list to add.
                if (data.getStringExtra("data").equals("")) {
                }else {
                    CrmVisitDoMissionAddDel("add",data.getStringExtra("data").toString());
                }
            }
        }
    }

    /**
     *增加删除任务
     */
    private void CrmVisitDoMissionAddDel(String type,String id_list) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String,String> pas=initParams("CrmVisitDoMissionAddDel");
        // "add" sends the visit id and the returned id list. "del" sends only func_value_field.
        // Any other type sends just the initParams defaults.
        if (type.equals("add")){
            pas.put("do_id", id);
            pas.put("mission_model_id_list", id_list);
        }else if (type.equals("del")){
            pas.put("func_value_field", id_list);
        }

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1 the fields are refreshed, backstr becomes "str" and UI
                        // rebuilds directly, because the views already exist. No success message
                        // is shown here.
                        if (retvalue.getInt("status") == 1) {


                            JSONArray data = retvalue.getJSONArray("data");
                            JSONObject jsonObject = data.getJSONObject(0);
                            ks_name=jsonObject.getString("ks_name");
                            address=jsonObject.getString("address");
                            id=jsonObject.getString("id");
                            auto_remark=jsonObject.getString("auto_remark");
                            menu_icon_url=jsonObject.getString("menu_icon_url");
                            more_info=jsonObject.getString("more_info");
                            more_info_leave=jsonObject.getString("more_info_leave");

                            visit_remark=jsonObject.getString("visit_remark");
                            if (tv3!=null){
                                tv3.setText(auto_remark);
                            }
                            param=jsonObject.getJSONArray("param");
                            visit_mx_list=jsonObject.getJSONArray("visit_mx_list");

                            backstr="str";
                            UI();
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    //获取屏幕宽度
    public int getWindowsWidth() {
        // Returns the default display width in pixels, which is passed to each option adapter.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     *添加、修改、删除拜访详情 del
     */
    private void CrmVisitDoAddEditDel(String type,String contact_mode,szsy_fragment1_Adapter adapters,int adapterspoition) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String,String> pas=initParams("CrmVisitDoAddEditDel");
        // type chooses the parameters. "0" creates a visit for the stored company and adds
        // plan_arrive_time only when is_plan is "1". "1" sends the current address and GPS. "2"
        // adds the supplement text and pictures to those. "3" sends the tapped option. "4" sends
        // the supplement without location. "5" sends the remark. Any other type sends only id-less
        // defaults.
        if (type.equals("0")) {
            pas.put("erp_ksid", AllSanpDate.VisitTaskSubjectCompanyid);
            pas.put("is_plan", AllSanpDate.VisitTaskSubjectis_plan);
            if (AllSanpDate.VisitTaskSubjectis_plan.equals("1")) {
                pas.put("plan_arrive_time", AllSanpDate.VisitTaskSubjectplan_arrive_time);
            }
        }else if (type.equals("1")) {
            pas.put("id", id);
            pas.put("contact_mode", contact_mode);
            pas.put("phone_address", AllSanpDate.VisitTaskSubjectNowAddress);
            pas.put("phone_address_gps", AllSanpDate.VisitTaskSubjectNowAddressgps);
        }else if (type.equals("2")) {
            pas.put("id", id);
            pas.put("contact_mode", contact_mode);
            pas.put("phone_address", AllSanpDate.VisitTaskSubjectNowAddress);
            pas.put("phone_address_gps", AllSanpDate.VisitTaskSubjectNowAddressgps);
            pas.put("more_info", AllSanpDate.VisitTaskSubjectSupplement);
            pas.put("do_pic_array", AllSanpDate.VisitTaskSubjectSupplementImg);
        }else if (type.equals("3")) {
            pas.put("id", id);
            // The parameter name comes from the server option itself, so each option decides which
            // visit field it updates.
            pas.put(field_field,field_value);
        }else if (type.equals("4")) {
            pas.put("id", id);
            pas.put("contact_mode", contact_mode);
            pas.put("more_info", AllSanpDate.VisitTaskSubjectSupplement);
            pas.put("do_pic_array", AllSanpDate.VisitTaskSubjectSupplementImg);
        }else if (type.equals("5")) {
            pas.put("id", id);
            pas.put("visit_remark", AllSanpDate.VisitTaskSubjectmemorandum);
        }


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    }else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            JSONObject jsonObject = data.getJSONObject(0);
                            ks_name=jsonObject.getString("ks_name");
                            address=jsonObject.getString("address");
                            // id is replaced with the server's value, so a visit created by type
                            // "0" gets the id that later edits use.
                            id=jsonObject.getString("id");
                            auto_remark=jsonObject.getString("auto_remark");
                            menu_icon_url=jsonObject.getString("menu_icon_url");
                            more_info=jsonObject.getString("more_info");
                            more_info_leave=jsonObject.getString("more_info_leave");

                            visit_remark=jsonObject.getString("visit_remark");
                            if (tv3!=null){
                                tv3.setText(auto_remark);
                            }
                            param=jsonObject.getJSONArray("param");
                            visit_mx_list=jsonObject.getJSONArray("visit_mx_list");
                            // After a create, the views are not bound yet, so type "0" goes
                            // through the handler to intview. Every other type rebuilds with UI,
                            // sets backstr and shows msg with "yes".
                            if (type.equals("0")){
                                handler.sendEmptyMessage(1);
                            }else {
                                backstr="str";
                                UI();
                                if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                                } else {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        }else {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {
                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }




    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Stores the map's listener and creates a client only if none exists.
        mactivate(onLocationChangedListener);
    }

    /**
     * Since intview already creates locationClient, this normally only records the listener. A new
     * client is started only after deactivate has set it to null.
     */
    private void mactivate(OnLocationChangedListener listener) {
        mListener = listener;
        if (locationClient  == null) {
            locationClient  = new AMapLocationClient(act);
            clientOption = new AMapLocationClientOption();

            /**
             * 设置定位监听
             */
            locationClient.setLocationListener(this);
            /**
             * 设置定位模式为高精度模式
             */
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            /**
             * 设置定位参数
             */
            clientOption.setOnceLocationLatest(true);
            /**
             * 设置定位参数
             */
            locationClient.setLocationOption(clientOption);
            /**
             * 启动定位
             */
            locationClient.startLocation();
        }
    }


    @Override
    public void deactivate() {
        // Stops and destroys the client, then nulls it, so the next activate creates and starts a
        // fresh one.
        mListener = null;
        if (locationClient  != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient  = null;
    }



    @Override
    public void onStart() {
        super.onStart();
    }
}

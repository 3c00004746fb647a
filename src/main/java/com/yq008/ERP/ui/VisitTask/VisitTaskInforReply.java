/*
 * Shows one record fetched from a server and lets the user reply to it or run its action buttons.
 * RefreshList posts a request built from the func_method, func_method_url and func_value_field
 * statics in AllSanpDate and parses element 0 of the returned "data" array into the id, list,
 * reply_list and button_array fields. A Handler then rebuilds the main RecyclerView rows on the UI
 * thread. Taps on ll_three, ll_four and ll_five run button entries 0 to 2, the comment dialog
 * posts replies through NewsReplyAddEditDel, and both back paths finish with result code 20.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftKeyBoardListener;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.CommentDialog;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Depends on AbActivity1SetConfigUrl for initParams, sendJsonObjectPost, Retstatus, Retstatustrue,
 * ForcedExit, AllMenu and the act context, and handles clicks for every view registered with this
 * as listener.
 */
public class VisitTaskInforReply extends AbActivity1SetConfigUrl implements View.OnClickListener{
    boolean squareMore=true;
    private LinearLayout back;
    private TextView one_tv1;
    private TextView one_t2;
    private LinearLayout ll;
    private TextView tv;
    private TextView tv1;
    private TextView tv2;
    private CircleImageView img;
    private LinearLayout llbottom;
    private LinearLayout llbottom2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private ImageView img3;
    private ImageView img4;
    private ImageView img5;
    private FrameLayout ll_one;
    private LinearLayout ll_tow;
    private ImageView img1;
    private ImageView img2;
    private LinearLayout lleit;
    private RecyclerView recyclerView;
    /**
     * Each List<HashMap> is a fastjson copy of a JSON array from element 0 of the server data,
     * while the JSONArray fields below keep the raw arrays because onClick reads button_arrays by
     * index.
     */
    private List<HashMap> hashMaps =new ArrayList<>();
    private List<HashMap> list =new ArrayList<>();
    private List<HashMap> reply_list =new ArrayList<>();
    private List<HashMap> button_array =new ArrayList<>();
    JSONArray lists=new JSONArray();
    JSONArray reply_lists=new JSONArray();
    JSONArray button_arrays=new JSONArray();
    /**
     * Comes from data[0].id on each successful load. It is copied into
     * AllSanpDate.QualityInformationSettingsid and sent as new_id with every reply.
     */
    private String id ;
    private String picture_3="" ;
    private RecyclerView recycler1;
    private RecyclerView recycler2;
    private RecyclerView recycler3;
    private RecyclerView recycler4;
    private RecyclerView recycler5;
    private LinearLayout ll_three;
    private LinearLayout ll_four;
    private LinearLayout ll_five;
    RequestOptions options;
    private VisitTaskAdapter adapter;
    private JSONArray data =new JSONArray();
    /**
     * Rows shown by the main recyclerView; getData appends to it, so it must be reset before a
     * rebuild or rows repeat.
     */
    private List<MallFirstData> contentList=new ArrayList<>();
    /**
     * Scratch reference reused for every row object built in intview and getData.
     */
    MallFirstData bigItem1 = null;
    /**
     * Set by smoothMoveToPosition only when the target lies past the last visible child.
     */
    private boolean mShouldScroll;
    private int mToPosition;
    private String use_type ="";
    int poition;
    /**
     * Reassigned for each of the five grid recyclers in intview, so after intview it holds the
     * manager of recycler5.
     */
    MyGridLayoutManager gridLayoutManager;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;

    List<MallFirstData> list1=new ArrayList<>();
    List<MallFirstData> list2=new ArrayList<>();
    List<MallFirstData> list3=new ArrayList<>();
    List<MallFirstData> list4=new ArrayList<>();
    List<MallFirstData> list5=new ArrayList<>();

    public List<LocalMedia> selectListone = new ArrayList<>();
    /**
     * Kept as a field so the keyboard listener can cancel the comment dialog that onClick opened.
     */
    CommentDialog dialog;
    /**
     * setContentView must come before any findViewById, and intview must run before
     * RefreshList("2") because the message-2 handler calls adapter.replaceData on the adapter
     * created there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.visittaskinforreply);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
        // Mode "2" makes a successful load replace only the main list rows instead of rebinding
        // the whole screen.
        RefreshList("2");
    }
    /**
     * str chooses the follow-up Handler message: "1" reruns intview, "2" rebuilds contentList, and
     * any other value parses the response but posts nothing.
     */
    private void RefreshList(String str) {
        ConfigUrl cf=new ConfigUrl(AllSanpDate.func_method_url);
        // The method, URL and value field all come from AllSanpDate statics, so this screen loads
        // whatever item() or another screen last stored there.
        Map<String, String> pas =  super.initParams(AllSanpDate.func_method);
        pas.put("func_value_field",AllSanpDate.func_value_field);
        super.sendJsonObjectPost (pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Runs before any status check, so the load-more footer stops its animation
                    // whatever the response holds.
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        // 退出或其他信息
                        Retstatustrue(jObj);
                    }else {

                        // Only JSONException is caught below. Each getJSONObject, getJSONArray or
                        // getInt on a missing key ends the callback before the Handler is told
                        // anything.
                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        int status=retvalue.getInt("status");

                        if (status==1) {
                            squareMore=true;

                            data=retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            // Reads element 0 only. An empty data array throws
                            // IndexOutOfBoundsException from get(0), which the JSONException catch
                            // does not handle.
                            id=hashMaps.get(0).get("id").toString();
                            AllSanpDate.QualityInformationSettingsid=id;
                            // When use_type is absent, the previous use_type value is kept.
                            if (hashMaps.get(0).get("use_type")!=null) {
                                use_type = hashMaps.get(0).get("use_type").toString();
                            }
                            lists=data.getJSONObject(0).getJSONArray("list");
                            list=JSON.parseArray(lists.toString(), HashMap.class);

                            // When reply_list is missing or JSON null, reply_lists and reply_list
                            // keep their earlier contents.
                            if(!data.getJSONObject(0).isNull("reply_list")){
                                reply_lists=data.getJSONObject(0).getJSONArray("reply_list");
                                reply_list=JSON.parseArray(reply_lists.toString(), HashMap.class);
                            }
                            // This array is read without a null check, so a record without
                            // button_array throws JSONException here and no message is posted.
                            button_arrays=data.getJSONObject(0).getJSONArray("button_array");
                            button_array=JSON.parseArray(button_arrays.toString(), HashMap.class);

                            // The message is posted only after every field is parsed, so the
                            // Handler always sees a complete record.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            // Re-enables the footer with the load-more label after a good load.
                            setMoreDta(mrefreshfooter,true,"加载更多");
                        } else if (retvalue.getInt("status")==0) {
                            // Disables the footer, using the server message as its text.
                            setMoreDta(mrefreshfooter,false,retvalue.getString("msg"));
                           if (retvalue.getString("msg")!=null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Only data and hashMaps are cleared on status 0, so list, reply_list
                            // and button_arrays keep the previous record and the action buttons
                            // still use its entries.
                            data=new JSONArray();
                            hashMaps=new ArrayList<>();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            // Any status other than 1 or 0 shows a non-empty message and then
                            // calls ForcedExit with the whole response.
                            if (retvalue.getString("msg")!=null&& !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);// 退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Shared by the back button and the hardware back key, both passing "". The caller receives
     * result code 20 with the string under the "data" extra.
     */
    public void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        this.setResult(20, intent);
        finish();
    }
    /**
     * Created on the main thread when the activity is constructed, so both messages run their view
     * work on the UI thread. Message 1 reruns intview, and message 2 rebuilds only the main
     * adapter's rows.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();

            }
            else if (msg.what == 2) {
                // A new list is needed because getData only appends; reusing the old list would
                // add four more rows on every refresh.
                contentList=new ArrayList<>();
                getData();
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Finds a drawable id by its resource name through reflection on R.drawable. getInt ignores
     * its argument because the field is static. An unknown name throws NoSuchFieldException, which
     * the empty catch swallows, leaving the image unchanged.
     */
    private void SetLocalImg(ImageView img , String name){
        try {
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
        } catch (Exception e) {
        }
    }
    /**
     * Binds all views, registers click listeners and builds a fresh adapter for the main list and
     * for each of the five grid lists. It runs from onCreate and again for Handler message 1, and
     * each run replaces every adapter and registers the keyboard listener again.
     */
    private void intview(){

        one_tv1=(TextView)findViewById(R.id.one_tv1);
        one_t2=(TextView)findViewById(R.id.one_t2);
        ll=(LinearLayout)findViewById(R.id.ll);
        tv=(TextView)findViewById(R.id.tv);
        tv1=(TextView)findViewById(R.id.tv1);
        tv2=(TextView)findViewById(R.id.tv2);
        img= (CircleImageView)findViewById(R.id.img);
        llbottom=(LinearLayout)findViewById(R.id.llbottom);
        llbottom2=(LinearLayout)findViewById(R.id.llbottom2);

        tv3=(TextView)findViewById(R.id.tv3);
        tv4=(TextView)findViewById(R.id.tv4);
        tv5=(TextView)findViewById(R.id.tv5);
        img3=(ImageView) findViewById(R.id.img3);
        img4=(ImageView) findViewById(R.id.img4);
        img5=(ImageView) findViewById(R.id.img5);
        ll_three=(LinearLayout)findViewById(R.id.ll_three);
        ll_three.setOnClickListener(this);
        ll_four=(LinearLayout)findViewById(R.id.ll_four);
        ll_four.setOnClickListener(this);
        ll_five=(LinearLayout)findViewById(R.id.ll_five);
        ll_five.setOnClickListener(this);
        ll_one=(FrameLayout) findViewById(R.id.ll_one);
        ll_tow=(LinearLayout)findViewById(R.id.ll_tow);
        img1=(ImageView) findViewById(R.id.img1);
        img2=(ImageView) findViewById(R.id.img2);
        lleit=(LinearLayout)findViewById(R.id.lleit);
        lleit.setOnClickListener(this);


        recyclerView = (RecyclerView)findViewById(R.id.recyclerView);
        // The main list scrolls vertically, one row per MallFirstData in contentList.
        LinearLayoutManager linearLayoutManagerSP =new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // 创建一个Adapter，
        adapter = new VisitTaskAdapter(act,getWindowsWidth());
        // getData must fill contentList before setData so the first layout already has its four
        // rows. contentList is cleared only in the message-2 path, not here.
        getData();
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);


        // Registering here ties keyboard hiding to the comment dialog, which lleit opens later.
        onKeyBoardListener();

        // Each grid list gets two fixed items with the same sort_name. recycler1 uses five columns
        // and viewType 9.
        recycler1= (RecyclerView)findViewById(R.id.recycler1);
        list1=new ArrayList<>();
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list1.add(bigItem1);
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list1.add(bigItem1);
        gridLayoutManager = new MyGridLayoutManager(act, 5);
        recycler1.setLayoutManager(gridLayoutManager);
        // 创建一个Adapter，
        VisitTaskAdapter adapter1 = new VisitTaskAdapter(act);
        adapter1.setData(list1);
        recycler1.setAdapter(adapter1);

        // recycler2 uses four columns and viewType 8. recycler3 to recycler5 below repeat the same
        // setup with four columns and viewType 9.
        recycler2= (RecyclerView)findViewById(R.id.recycler2);
        list2=new ArrayList<>();
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=8;
        list2.add(bigItem1);
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=8;
        list2.add(bigItem1);
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recycler2.setLayoutManager(gridLayoutManager);
        // 创建一个Adapter，
        VisitTaskAdapter adapter2 = new VisitTaskAdapter(act);
        adapter2.setData(list2);
        recycler2.setAdapter(adapter2);

        recycler3= (RecyclerView)findViewById(R.id.recycler3);
        list3=new ArrayList<>();
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list3.add(bigItem1);
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list3.add(bigItem1);
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recycler3.setLayoutManager(gridLayoutManager);
        // 创建一个Adapter，
        VisitTaskAdapter adapter3 = new VisitTaskAdapter(act);
        adapter3.setData(list3);
        recycler3.setAdapter(adapter3);

        recycler4= (RecyclerView)findViewById(R.id.recycler4);
        list4=new ArrayList<>();
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list4.add(bigItem1);
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list4.add(bigItem1);
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recycler4.setLayoutManager(gridLayoutManager);
        // 创建一个Adapter，
        VisitTaskAdapter adapter4 = new VisitTaskAdapter(act);
        adapter4.setData(list4);
        recycler4.setAdapter(adapter4);

        recycler5= (RecyclerView)findViewById(R.id.recycler5);
        list5=new ArrayList<>();
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list5.add(bigItem1);
        bigItem1 = new MallFirstData();
        bigItem1.sort_name="客户拜访";
        bigItem1.viewType=9;
        list5.add(bigItem1);
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recycler5.setLayoutManager(gridLayoutManager);
        // 创建一个Adapter，
        VisitTaskAdapter adapter5 = new VisitTaskAdapter(act);
        adapter5.setData(list5);
        recycler5.setAdapter(adapter5);
    }


    /**
     * Loads url into img with Glide, using src as both the placeholder and the error drawable and
     * skipping the memory cache. When x > 0 the image is resized to x by y and the decoded
     * resource is cached on disk. Otherwise y is ignored and nothing is cached on disk. Each call
     * overwrites the options field.
     */
    private void SetNetwork(int src , int x,int y, String url , ImageView img){
        if (x>0) {
            options = new RequestOptions().placeholder(src)
                    .override(x, y)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(src));
            Glide.with(act).load(url)
                    .apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        }else {
            options = new RequestOptions().placeholder(src)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(src));
            Glide.with(act).load(url)
                    .apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }
    }
    /**
     * Appends exactly four rows with view types 10, 11, 10 and 10 in that order. Starting from an
     * empty contentList, the adapter shows four rows, with the type-11 row at index 1.
     */
    private void getData() {
        bigItem1 = new MallFirstData();
        bigItem1.viewType=10;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType=11;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType=10;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType=10;
        contentList.add(bigItem1);
    }


    /**
     * Scrolls so that position ends at or near the top. For example, with visible layout positions
     * 3 to 7: target 1 uses smoothScrollToPosition; target 5 gives movePosition 2 and scrolls by
     * that child's top so it reaches the top edge; target 10 uses smoothScrollToPosition and
     * records mToPosition 10 with mShouldScroll true.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 第二种可能:跳转位置在第一个可见位置之后
            int movePosition = position - firstItem;
            // Guards getChildAt against an index outside the attached children, so a stale visible
            // range leaves the list where it is.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 第三种可能:跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    /**
     * Consumes only the back key, which finishes through back(""). Every other key returns false
     * without calling super.onKeyDown.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }
    /**
     * Reads the default display's metrics into a new DisplayMetrics and returns its width in
     * pixels.
     */
    public int getWindowsWidth(){
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    /**
     * Every branch is gated by ButtonUtils.isFastDoubleClick keyed on the view id, so a quick
     * repeat tap on the same view does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            // Scrolls the main list to the poition field through smoothMoveToPosition.
            case R.id.ll_one:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    smoothMoveToPosition(recyclerView, poition);
                }
                break;
            case R.id.ll_tow:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Posts a reply of type "1" with empty content for the current id.
                    NewsReplyAddEditDel("","","NewsReplyAddEditDel", AppAphUrl.URLApi,"1","","");
                }
                break;
            // ll_three, ll_four and ll_five run button_arrays entries 0, 1 and 2. With fewer
            // entries, getJSONObject throws JSONException, which is printed, and the tap does
            // nothing.
            case R.id.ll_three:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    JSONObject func=new JSONObject();
                    try {
                        func = button_arrays.getJSONObject(0).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_four:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    JSONObject func=new JSONObject();
                    try {
                        func = button_arrays.getJSONObject(1).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_five:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    JSONObject func=new JSONObject();
                    try {
                        func = button_arrays.getJSONObject(2).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            // Opens the comment dialog. An empty submission shows a toast and leaves the dialog
            // open. Otherwise the keyboard is hidden, the dialog is cancelled and the text is
            // posted as a reply of type "2".
            case R.id.lleit:
                if (! ButtonUtils.isFastDoubleClick(v.getId())) {
                    dialog = new CommentDialog(act, "请输入评论内容", "发布", "2");
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String content) {
                            if (content.equals("")) {
                                BToast.showText(act, "发布内容不能为空", AllSanpDate.BToastTime, "no");
                            } else {
                                SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                                dialog.cancel();
                                NewsReplyAddEditDel("","","NewsReplyAddEditDel", AppAphUrl.URLApi,"2",content,"");

                            }
                        }
                    });
                }
                break;
        }
    }
    /**
     * Stores the button's func_method, func_method_url and func_value_field into the AllSanpDate
     * statics, which later RefreshList calls also read. A missing key throws partway through, so
     * earlier statics may already be overwritten. An empty func_no posts at once through ShuaXin;
     * otherwise AllMenu gets a Tab1RecyclerViewData with empty name and key.
     */
    private void item(final JSONObject json){
        try {
            AllSanpDate.func_method=json.getString("func_method").toString();
            AllSanpDate.func_method_url=json.getString("func_method_url").toString();
            // Stored as the JSON text of the array, not its first element.
            AllSanpDate.func_value_field=json.getJSONArray("func_value_field").toString();

            final Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no=json.getString("func_no").toString();
            item.name="";
            item.key="";
            if (item.func_no.equals("")){
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            }else {
                AllMenu(item, "SPDetails", 0);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts the stored method to the given URL and only reports the outcome with a toast. Status 1
     * shows a "yes" toast, status 0 a "no" toast, and the ForcedExit status also calls ForcedExit.
     * Unlike a reply, it does not reload the record.
     */
    private void ShuaXin(String func_method, String func_method_url,String func_value_field) {
        ConfigUrl cf = new ConfigUrl(func_method_url);
        Map<String, String> pas = super.initParams(func_method);
        pas.put("func_value_field", func_value_field);
        // When called from item, func_value_field and the static read here hold the same text, so
        // both parameters carry identical values.
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        super.sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        // 退出或其他信息
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        int status = retvalue.getInt("status");

                        if (status == 1) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);// 退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * key/value and is_answer are added only when not empty, while new_id, reply_type and
     * reply_content are always sent; new_id is the id of the record loaded when the screen opened.
     */
    private void NewsReplyAddEditDel(String key,String value,String func_method, String func_method_url,String reply_type,String reply_content,String is_answer) {
//回复 删除
        ConfigUrl cf=new ConfigUrl(func_method_url);
        // Both calls in this class pass an empty key and an empty is_answer, so those optional
        // parameters are never added from here.
        Map<String, String> pas =  super.initParams(func_method);

        if (!key.equals("")) {
            pas.put(key, value);
        }
        pas.put("new_id",id);
        pas.put("reply_type",reply_type);
        if (!is_answer.equals("")) {
            pas.put("is_answer",is_answer);
        }
        pas.put("reply_content",reply_content);
        super.sendJsonObjectPost (pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        // 退出或其他信息
                        Retstatustrue(jObj);
                    }else {

                        JSONObject retvalue=jObj.getJSONObject("retvalue");
                        int status=retvalue.getInt("status");

                        // On success the record is parsed the same way as in RefreshList. The
                        // difference is that use_type is read without a null check and only
                        // message 2 is posted, so the reply list is redrawn without rebinding
                        // views.
                        if (status==1) {
                            data=retvalue.getJSONArray("data");
                            hashMaps= JSON.parseArray(data.toString(), HashMap.class);
                            id=hashMaps.get(0).get("id").toString();
                            use_type = hashMaps.get(0).get("use_type").toString();
                            lists=data.getJSONObject(0).getJSONArray("list");
                            list=JSON.parseArray(lists.toString(), HashMap.class);

                            if(!data.getJSONObject(0).isNull("reply_list")){
                                reply_lists=data.getJSONObject(0).getJSONArray("reply_list");
                                reply_list=JSON.parseArray(reply_lists.toString(), HashMap.class);
                            }
                            button_arrays=data.getJSONObject(0).getJSONArray("button_array");
                            button_array=JSON.parseArray(button_arrays.toString(), HashMap.class);

                            handler.sendEmptyMessage(2);

                            // The server's success message is shown after the refresh is queued,
                            // so it appears over the rebuilt list.
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status")==0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);// 退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only keyboard hiding matters: it cancels the comment dialog if it is showing. Keyboard
     * showing is ignored.
     */
    private void onKeyBoardListener() {
        //监听键盘
        SoftKeyBoardListener.setListener(act,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {

                        if (dialog != null && dialog.isShowing()) {
                            dialog.cancel();
                        }
                    }
                });
    }
    /**
     * Any result for request code 100 that carries an Intent reloads the record, whatever the
     * result code. The reload uses the AllSanpDate func fields as they stand then, which item()
     * may have overwritten.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && data != null) {
            RefreshList("2");
        }
    }


}

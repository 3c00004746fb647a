/*
 * Lists work orders under five status tabs, each a fragment created on first use in one container,
 * with a shared search box and a drop-down menu. onCreate asks the server for the first page. A
 * response with status 0 or 1 posts message 1 to handler, which runs intview to build the tab
 * strip, the search box and the first fragment, so the screen is wired only after that reply. The
 * selected index poition decides which per-tab query string, Handler and fragment each action
 * uses. Search, the scope toggle and a result from request 100 reach a tab only by sending message
 * 0 to that tab's Handler.
 */
package com.yq008.ERP.ui;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WorkOrderList extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    private static final long DURATION = 200;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private PopupWindow mPopupWindow;
    private LinearLayout ll_recyclerView ;
    private LinearLayout ll_top ;
    public ClearWriteEditText et;
    private AnimUtil animUtil;
    private LinearLayout ll_tv1;
    private LinearLayout ll_tv2;
    private TextView tv2;
    private ImageView   img2;
    private RecyclerView recyclerView;
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Tab entries for the top strip, filled once by intview; list index equals the tab index used
     * by poition and setTabSelection.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    private FragmentManager fragmentManager;
    TimePickerView pvTime;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.workorderlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        // The five per-tab Handlers are created here on the main thread, before the request whose
        // reply triggers intview, so the listeners intview installs can post to them.
        tab1handler= new Handler();
        tab1handler1= new Handler();
        tab1handler2= new Handler();
        tab1handler3= new Handler();
        tab1handler4= new Handler();
        fragmentManager = getSupportFragmentManager();
        // Type "1" makes a successful reply post message 1, the only message handler acts on,
        // which builds the screen.
        ServerOrderList("1");
    }

    /**
     * Posts page, an empty order_status and limit 10 while showing a wait message. It fills data
     * and hashMaps, stores the reply's user array in AllSanpDate.WorkOrderListUserhashMaps, and
     * then posts message 1 or 2 according to type.
     */
    private void ServerOrderList(String type){
        ConfigUrl urlApi = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas =initParams("ServerOrderList");
        pas.put("page",""+page);
        pas.put("order_status","");
        pas.put("limit","10");

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true the reply goes to Retstatustrue and nothing below
                    // runs, so no message is posted and intview is not reached from this call.
                    if(Retstatus(jObj)){
                        Retstatustrue(jObj);
                    } else{
                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if(retvalue.getInt("status")==1){
                            // A null data field becomes an empty array, so
                            // {"status":1,"data":null} yields an empty hashMaps instead of an
                            // exception.
                            if(retvalue.isNull("data")== false) {
                                data = retvalue.getJSONArray("data");
                            } else {
                                data =new JSONArray();
                            }
                            // The user array is read in both the status 1 and status 0 branches;
                            // if it is absent, getJSONArray throws, the catch below runs and no
                            // message is posted.
                            AllSanpDate.WorkOrderListUserhashMaps =JSON.parseArray(retvalue.getJSONArray("user").toString(), HashMap.class);
                           hashMaps = JSON.parseArray(data.toString(), HashMap.class); //或者使用TypeReference
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                        } else if (retvalue.getInt("status")==0){
                            data =new JSONArray();
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            AllSanpDate.WorkOrderListUserhashMaps =JSON.parseArray(retvalue.getJSONArray("user").toString(), HashMap.class);
                            if(type.equals("1")){
                                handler.sendEmptyMessage(1);
                            }else if(type.equals("2")){
                                handler.sendEmptyMessage(2);
                            }
                        }else {
                            // Any other status shows the server message when it is non-empty and
                            // then calls ForcedExit.
                            if(retvalue.getString("msg")!=null  && !retvalue.getString("msg").equals("")){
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
     * Search text remembered per tab, indexed like poition; it is written by the text watcher and
     * put back into et on a tab switch.
     */
    public  String sp_query0= "";
    public  String sp_query1= "";
    public  String sp_query2= "";
    public  String sp_query3= "";
    public  String sp_query4= "";
    /**
     * One Handler per tab index; message 0 sent to one of them is how this activity asks that tab
     * to reload.
     */
    public  Handler tab1handler= null;
    public  Handler tab1handler1= null;
    public  Handler tab1handler2= null;
    public  Handler tab1handler3= null;
    public  Handler tab1handler4= null;
    /**
     * The scope toggle sets tab1handler3b when tab 2 is current and tab1handler2b when tab 3 is
     * current, marking the tab that was not refreshed directly.
     */
    public  boolean tab1handlerb= false;
    public  boolean tab1handler1b= false;
    public  boolean tab1handler2b= false;
    public  boolean tab1handler3b= false;
    public  boolean tab1handler4b= false;
    /**
     * data keeps the last raw array from the server; hashMaps holds the same rows parsed into
     * maps.
     */
    public JSONArray data =new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();

    /**
     * Returns the given string in the "data" extra with result code 20 and finishes; both back
     * paths pass "".
     */
    public void back(String result){

        Intent data = new Intent();
        data.putExtra("data",result);
        WorkOrderList.this.setResult(20,data);
        WorkOrderList.this.finish();
    }
    /*页码*/
    int page = 1;
    /** 顶部导航的位置 */
    int poition = 0;
    private void intview() {
        mPopupWindow = new PopupWindow(act);
        animUtil = new AnimUtil();
        et= (ClearWriteEditText) this.findViewById(R.id.et);
        // After every edit the whole text is copied into the query slot of the current tab;
        // indexes outside 0 to 4 store nothing.
        et.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {

           }

           @Override
           public void afterTextChanged(Editable s) {

               if(poition==0){
                   sp_query0 = s.toString();
               }else if(poition==1){
                   sp_query1 = s.toString();
               }else if(poition==2){
                   sp_query2 = s.toString();
               }else if(poition==3){
                   sp_query3 = s.toString();
               }else if(poition==4){
                   sp_query4 = s.toString();
               }
           }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
           //            search_edittext，点击回车时的监听器
           @Override
           public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
               // Only the search IME action triggers a reload of the current tab; returning false
               // leaves the editor's default handling in place.
               if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                   if(poition==0){
                       tab1handler.sendEmptyMessage(0);
                   }else if(poition==1){
                       tab1handler1.sendEmptyMessage(0);
                   }else if(poition==2){
                       tab1handler2.sendEmptyMessage(0);
                   }else if(poition==3){
                       tab1handler3.sendEmptyMessage(0);
                   }else if(poition==4){
                       tab1handler4.sendEmptyMessage(0);
                   }


               }
               return false;
           }
        });
        ll_recyclerView = (LinearLayout) this.findViewById(R.id.ll_recyclerView);
        back= (LinearLayout) this.findViewById(R.id.back);
        back.setOnClickListener(this);
        ll_top = (LinearLayout) this.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        ll_recyclerView.setVisibility(View.VISIBLE);
        // Five entries in fixed order, all with viewType 3; their positions 0 to 4 must match the
        // branches in setTabSelection and the sp_query and Handler fields.
        bigItem = new Tab5TopData();
        bigItem.sort_name ="全部";
        bigItem.viewType= 3;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name ="待派单";
        bigItem.viewType= 3;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name ="待开始";
        bigItem.viewType= 3;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name ="待完成";
        bigItem.viewType= 3;
        TopList.add(bigItem);
        bigItem = new Tab5TopData();
        bigItem.sort_name ="已完成";
        bigItem.viewType= 3;
        TopList.add(bigItem);

        recyclerView = (RecyclerView) this.findViewById(R.id.recyclerView);
        // The adapter receives the screen width in pixels and the tab count of 5.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);
        CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);
        // Starts on tab 0, so the first fragment is added before any tap.
        topAdapter.setSelectedPosition(poition);
        setTabSelection(""+poition);
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
           @Override
           public void onItemClick(final int position) {
               // poition must change before et.setText, because setText fires afterTextChanged,
               // which writes into the slot for poition. In this order the restored text is
               // written back into the new tab's own slot instead of overwriting the previous
               // tab's query.
               poition=position;
               topAdapter.setSelectedPosition(position);
               setTabSelection(""+poition);
               if(poition==0){
                   et.setText(sp_query0);
               }else if(poition==1){
                   et.setText(sp_query1);
               }else if(poition==2){
                   et.setText(sp_query2);
               }else if(poition==3){
                   et.setText(sp_query3);
               }else if(poition==4){
                   et.setText(sp_query4);
               }
                 // Scrolls the strip so the tapped tab moves into view through
                 // CenterLayoutManager.
                 linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
           }
        });
    }
    /*Tab1*/
WorkOrderListTab1 tab1;
/*Tab2*/
WorkOrderListTab2 tab2;
/*Tab3*/
WorkOrderListTab3 tab3;
/*Tab4*/
WorkOrderListTab4 tab4;
/*Tab5*/
WorkOrderListTab5 tab5;
    /**
     * The parameter shadows the poition field. Each fragment is added to fl_content once and
     * afterwards only hidden or shown, so its views and state survive tab switches. A string
     * outside "0" to "4" leaves every fragment hidden.
     */
    public void setTabSelection(String poition) {
        FragmentTransaction fragmentTransaction =
                fragmentManager.beginTransaction();
        // Every fragment that exists is hidden first, so at most one stays visible after the
        // commit.
        hideFragments(fragmentTransaction);
        if(poition.equals("0")) {
            if (tab1 == null) {
                tab1 = new WorkOrderListTab1();
               
                fragmentTransaction.add(R.id.fl_content,
                        tab1);
            } else {
                fragmentTransaction.show(tab1);
            }
        }
        if(poition.equals("1")) {
            if (tab2 == null) {
                tab2 = new WorkOrderListTab2();
               
                fragmentTransaction.add(R.id.fl_content,
                        tab2);
            } else {
                fragmentTransaction.show(tab2);
            }
        }
        if(poition.equals("2")) {
            if (tab3 == null) {
                tab3 = new WorkOrderListTab3();
               
                fragmentTransaction.add(R.id.fl_content,
                        tab3);
            } else {
                fragmentTransaction.show(tab3);
            }
        }
        if(poition.equals("3")) {
            if (tab4 == null) {
                tab4 = new WorkOrderListTab4();
               
                fragmentTransaction.add(R.id.fl_content, tab4);
            } else {
                fragmentTransaction.show(tab4);
            }
        }
        if(poition.equals("4")) {
            if (tab5 == null) {
                tab5 = new WorkOrderListTab5();
               
                fragmentTransaction.add(R.id.fl_content, tab5);
            } else {
                fragmentTransaction.show(tab5);
            }
        }
        // commitAllowingStateLoss does not throw if the activity state was already saved, but the
        // change can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * The null checks are needed because fragments are created only when their tab is first
     * selected.
     */
    private void hideFragments(FragmentTransaction transaction) {
        if (tab1 != null) {
            transaction.hide(tab1);
        }
        if (tab2 != null) {
            transaction.hide(tab2);
        }
        if (tab3 != null) {
            transaction.hide(tab3);
        }
        if (tab4 != null) {
            transaction.hide(tab4);
        }
        if (tab5 != null) {
            transaction.hide(tab5);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;
        // Back is consumed and replaced by back(""), so the caller always gets result code 20.
        // All other keys return false without calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            b = true;

        }
        return b;
    }


    /**
     * Each branch is guarded by ButtonUtils.isFastDoubleClick with the view id, so a quick repeat
     * tap returns without acting.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())){return;}else {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (ButtonUtils.isFastDoubleClick(v.getId())){return;}else {
                    showPop();
                }
                break;
            // Switches query_type between "" and "1" and swaps the icon to match. Only tabs 2 and
            // 3 react: the current one is reloaded now and the other is flagged.
            case R.id.ll_tv2:
                if (ButtonUtils.isFastDoubleClick(v.getId())){return;}else {
                    mPopupWindow.dismiss();
                    if (query_type.equals("")){
                        query_type="1";
                        SetLocalImg(img2,"workorderlistpopuwindowimg2");
                    }else {
                        query_type="";
                        SetLocalImg(img2,"workorderlistpopuwindowimg1");
                    }
                    if(poition==2){
                        tab1handler2.sendEmptyMessage(0);
                        tab1handler3b= true;
                    }else if(poition==3){
                        tab1handler2b= true;
                        tab1handler3.sendEmptyMessage(0);
                    }

                }
                break;

            // Clears AllSanpDate.WorkOrderListitemid before calling AllMenu with item code "5036"
            // and "SPDetails". A JSONException is only printed.
            case R.id.ll_tv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())){return;}else {
                    mPopupWindow.dismiss();
                    AllSanpDate.WorkOrderListitemid="";
                    Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                    item.func_no="5036";
                    item.name ="新增工单";

                    try {
                        AllMenu(item,"SPDetails", 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
        }
    }

    /**
     * Finds the drawable id by field name through reflection; the argument to getInt is ignored
     * because R fields are static. An unknown name makes getField throw, and the empty catch
     * leaves the image unchanged.
     */
    private void SetLocalImg(ImageView img, String name) {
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
     * Scope of the list: "" shows the first label and "1" the second, both in showPop and in the
     * ll_tv2 branch of onClick.
     */
    public String query_type = "";

    /**
     * The content view is inflated again on every call, so ll_tv1, ll_tv2, tv2 and img2 are
     * reassigned to the new views each time the menu opens.
     */
    private void showPop() {


        View view = LayoutInflater.from(act).inflate(R.layout.workorderlistpopuwindow, null);
        ScreenAdapterTools.getInstance().loadView(view);


        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, here transparent, is set so that on older Android versions
        // touches outside the popup can dismiss it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Drops the menu below ll_top, shifted 100 px to the left.
        mPopupWindow.showAsDropDown(ll_top, -100, 0);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                toggleBright();
            }
        });

        ll_tv1 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv1);
        ll_tv2 = (LinearLayout) mPopupWindow.getContentView().findViewById(R.id.ll_tv2);
        tv2 = (TextView) mPopupWindow.getContentView().findViewById(R.id.tv2);
        img2  = (ImageView) mPopupWindow.getContentView().findViewById(R.id.img2);
        if (query_type.equals("")){
            tv2.setText("全部工单");
        }else {
            tv2.setText("个人工单");
        }
        ll_tv1.setOnClickListener(this);
        ll_tv2.setOnClickListener(this);

    }

    private float bgAlpha = 1f;
    private boolean bright = false;
    /**
     * Runs a progress animation from 0.7 to 1.0 over 200 ms and flips bright when it ends, so
     * successive calls alternate between dimming and brightening bgAlpha.
     */
    private void toggleBright() {

        //三个参数，依次为开始的透明度，到最后完全显示的透明度，和显示的时间
        animUtil.setValueAnimator(0.7f, 1.0f, 200);
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                // While bright is false, progress 0.7 gives 1.7 - 0.7 = 1.0 and progress 1.0 gives
                // 0.7, so alpha falls from 1.0 to 0.7. While it is true, alpha rises from 0.7 to
                // 1.0.
                bgAlpha = bright ? progress : (1.7f-progress);
            }
        });
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                bright = !bright;
            }
        });
        animUtil.startAnimator();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with a non-null intent and a non-empty "data" extra reloads the current
        // tab; any other result is ignored here.
        if (requestCode == 100 && data != null){
            if (!data.getStringExtra("data").equals("")){
                if(poition==0){
                    tab1handler.sendEmptyMessage(0);
                }else if(poition==1){
                    tab1handler1.sendEmptyMessage(0);
                }else if(poition==2){
                    tab1handler2.sendEmptyMessage(0);
                }else if(poition==3){
                    tab1handler3.sendEmptyMessage(0);
                }else if(poition==4){
                    tab1handler4.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Width in pixels of the default display, used to size the tab strip.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
     /**
      * Only message 1 acts, building the screen. Message 2, posted when type is "2", reaches just
      * the base handler.
      */
     Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };
}

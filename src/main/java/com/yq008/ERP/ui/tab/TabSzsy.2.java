package com.yq008.ERP.ui.tab;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ab.PublicMethodTab;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {

    FragmentActivity tab;
    private View v;

    private LinearLayout look, ll_szsycontent,ll_top;
    private RecyclerView recyclerView9;
    private ImageView imgback,imgsonback;
    private RecyclerScrollView3 myScrollView;
    private com.yq008.ERP.view.MRefreshFooter mrefreshfooter;
    private com.scwang.smartrefresh.layout.SmartRefreshLayout swiperefreshlayout;

    private FrameLayout ll_tab1img3;



    private int topHeight2 = 0;
    List<HashMap> finalHashMaps;
    int finalHashMapspoition;

    int Type = 41;
    private String form_back_pic = "";
    private String form_son_back_pic = "";



    private  void intview(){

        tab = getActivity();
        look = (LinearLayout) v.findViewById(R.id.look);
        look.setOnClickListener(this);
        ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        swiperefreshlayout = (com.scwang.smartrefresh.layout.SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter= (com.yq008.ERP.view.MRefreshFooter) v.findViewById(R.id.mrefreshfooter);
        myScrollView = (RecyclerScrollView3) v.findViewById(R.id.myScrollView);

        // The listener comes from the activity's tabszsy field, not from this fragment, so the
        // activity must be a TabActivity whose field is already set.
        myScrollView .setScrollViewListener(((TabActivity)tab).tabszsy);


        ll_szsycontent = (LinearLayout) v.findViewById(R.id.ll_szsycontent);
        ll_tab1img3 = (FrameLayout) v.findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);

        recyclerView9 = (RecyclerView) v.findViewById(R.id.recyclerView9);
        imgback = (ImageView) v.findViewById(R.id.imgback);
        imgsonback = (ImageView) v.findViewById(R.id.imgsonback);
        // Reads the background URLs from the first entry of the shared menu data, so that list
        // must be non-empty and hold both keys before this fragment builds its views.
        form_back_pic= ProjectkeyData.TabActivityhashMaps.get(0).get("menu_back_url").toString();
        form_son_back_pic= ProjectkeyData.TabActivityhashMaps.get(0).get("menu_son_back_url").toString();
        SetNetwork(R.drawable.mbback,getWindowsWidth(),getWindowsWidth(),form_back_pic,imgback);
        SetNetwork(R.drawable.alltransparent,getWindowsWidth(),getWindowsWidth(),form_son_back_pic,imgsonback);
        ((TabActivity)tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));


        GetData();
        //刷新控件
        setRefreshListener();
        // The handler is only replaced when the activity already holds one. If the field is null,
        // message 0 never reaches this fragment.
        if (((TabActivity)tab).tabSzsy2handler != null) {
            // message 0 from the activity starts the bottom scan
            ((TabActivity)tab).tabSzsy2handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        // Message 0 starts a camera request with the bottom-scan code and the
                        // "one" tag.
                        requestCemera(PublicMethodTab.bottomscan, "one");
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }


    private  void GetData(){

        finalHashMaps=new ArrayList<HashMap>();
        // The empty list made above is replaced at once by the parsed JSON. Every item must carry
        // "param_sort_value", or the toString calls below throw.
        finalHashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab1json.toString(), HashMap.class);
        // fill views until the visible height is reached, then let the handler continue
        for (int i = 0; i < finalHashMaps.size(); i++) {
            // Stops adding sections once their summed height, less a 220-pixel margin, fills the
            // window. With a 1920-pixel window, layout stops once topHeight2 reaches 1700, and the
            // remaining items start at finalHashMapspoition.
            if (topHeight2 >= getWindowsHight() - 220) {
                finalHashMapspoition = i;
                // The rest of the list is handed to the handler as message 5 after a one-second
                // pause, so this method never builds the whole list by itself.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(5);
                    }
                }.start();
                break;
            }
            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());

            // When every item fits on screen, message 4 is sent instead of 5, so the handler can
            // tell a complete build from a partial one.
            if (i == finalHashMaps.size() - 1) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        handler.sendEmptyMessage(4);
                    }
                }.start();

                break;
            }
        }

        // Type follows the sort value of the last item in the list, not of the last item drawn. A
        // value outside the listed codes keeps the previous Type, which starts at 41.
        if (finalHashMaps.size() > 0) {
            String param_sort_value = finalHashMaps.get(finalHashMaps.size() - 1).get("param_sort_value").toString();
            if (param_sort_value.equals("20")) {
                Type = 20;
            } else if (param_sort_value.equals("21")) {
                Type = 21;

            } else if (param_sort_value.equals("26")) {
                Type = 26;

            } else if (param_sort_value.equals("27")) {
                Type = 27;

            } else if (param_sort_value.equals("41") || param_sort_value.equals("42")) {
                Type = 41;

            } else if (param_sort_value.equals("43")) {
                Type = 43;

            }
        }
    }



    //获取中部商城菜单数据

    private void AppMenuShopCompanyShow() {
        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");
        // Requests menu 19 with use type 2 and template 5 from the public API base, which the
        // ConfigUrl line above sets first.
        pas.put("menu_up_id", "19");
        pas.put("use_type","2");
        pas.put("template_no","5");
        sendJsonObjectPost( pas,getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both refresh and load-more are ended before parsing, so the spinner stops even
                // when the response fails or a JSONException is thrown.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus accepts the response, Retstatustrue handles it and the status
                    // branches below are skipped.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        int status = retvalue.getInt("status");
                        if (status == 1) {
                            // A missing key here throws JSONException from get rather than
                            // returning null, which ends the whole success handler early.
                            if (retvalue.get("form_back_pic")!=null){
                                form_back_pic = retvalue.get("form_back_pic").toString();
                            }else{
                                form_back_pic="";
                            }
                            if (retvalue.get("form_son_back_pic")!=null){
                                form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                            }else{
                                form_son_back_pic="";
                            }

                            // Replaces the shared menu data that GetData parses. Message 1 then
                            // asks the handler to rebuild from it.
                            ProjectkeyData.TabActivityTab1json = retvalue.getJSONArray("data");//添加数据
                            handler.sendEmptyMessage(1);


                        } else if (status == 0) {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 clears the shared data to an empty array, so the rebuild
                            // shows no sections instead of stale ones.
                            ProjectkeyData.TabActivityTab1json=new JSONArray();
                            handler.sendEmptyMessage(1);

                        } else {
                            if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // Any status other than 0 or 1 shows the server message if there is
                            // one, then forces an exit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}

/*
 * Shows a yearly task progress list and opens FourSAnnualMissionAdd to add or edit entries.
 * onCreate posts a SortList request; on status 1 the returned array is parsed into hashMaps, on
 * status 0 hashMaps is emptied, and either case sends message 100 to the handler. The handler then
 * builds the views, turns hashMaps into FourScarListData rows in contentList, and attaches the
 * refresh and scroll listeners, so views other than the back button exist only after a reply. Add
 * and edit pass their mode and title through static AllSanpDate fields.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl4S;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FourSAnnualMissionAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.onLoadMoreListener;
import com.yq008.ERP.view.DragFloatActionButton;
import com.yq008.ERP.view.SlideRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 年度是否完成
 *
 */
public class FourSAnnualMission extends AbActivity1SetConfigUrl4S implements View.OnClickListener {

    private SwipeRefreshLayout swiperefreshlayout;
    private SlideRecyclerView recyclerView;
    private FourSAnnualMissionAdapter adapter;
    private LinearLayout back;
    private TextView tvname;
    /**
     * Raw rows from the last SortList reply; setdata reads only each row's "id" value.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Final and never cleared, so every setdata call appends to it; the adapter is given this same
     * list.
     */
    private final List<FourScarListData> contentList = new ArrayList<>();
    private DragFloatActionButton ll_QuickFunction1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.foursannualmission);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        getAllData();
    }

    /**
     * 下拉刷新监听
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only stops the spinner; no data is requested again.
                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    boolean squareMore = false;

    /**
     * 上拉加载
     */
    void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // squareMore starts false and is only reset here, so the scroll callback has no
                // effect.
                if (squareMore) {
                    squareMore = false;
                }
            }
        });
    }

    private void getAllData() {
        // A ConfigUrl is built from AppAphUrl.URLApi before the parameters are made; the instance
        // is not kept.
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SortList");
        // Fixed filter values sent with the company id; the reply rows become the list items.
        pas.put("sort_up_id", "28");
        pas.put("company_id", Company.company_id);
        pas.put("is_power", "1");
        pas.put("is_sort", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "141");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
                new HttpCallBack<JSONObject>() {
                    @Override
                    public void onSucceed(int what, JSONObject jObj) {
                        try {
                            /**
                             * 登录异常，重新登录
                             */
                            if (Retstatus(jObj)) {
                                // When Retstatus is true the reply goes only to Retstatustrue and
                                // retvalue is never read, so no list is built.
                                Retstatustrue(jObj);
                            } else {
                                /**
                                 * 用来标识请求是否已经成功：status = 1
                                 */
                                JSONObject retvalue = jObj
                                        .getJSONObject("retvalue");
                                if (retvalue.getInt("status") == 1) {
                                    JSONArray data = retvalue.getJSONArray("data");
                                    hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                                    handler.sendEmptyMessage(100);
                                }
                                else if (retvalue.getInt("status") == 0) {
                                    // An empty reply still sends message 100 so the screen and its
                                    // add button are set up with no rows.
                                    hashMaps = new ArrayList<>();
                                    handler.sendEmptyMessage(100);

                                } else {
                                    // Any status other than 0 or 1 shows a non-empty msg, then
                                    // ForcedExit handles the reply and the views are not built.
                                    if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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
     * Built with the no-argument constructor when the activity object is created, so handleMessage
     * runs on that thread; message 100 is the only one acted on.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                intview();
                setRefreshListener();
                setLoadMore();
            }
            super.handleMessage(msg);
        }
    };

    private void intview() {
        swiperefreshlayout = (SwipeRefreshLayout) this.findViewById(R.id.swiperefreshlayout);

        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.FourSAnnualMissionActivityname);
        ll_QuickFunction1 = (DragFloatActionButton) findViewById(R.id.ll_QuickFunction1);
        ll_QuickFunction1.setOnClickListener(this);
        recyclerView = (SlideRecyclerView) findViewById(R.id.recyclerView);
        // setdata must run before setData so the adapter gets the filled list.
        setdata();
        LinearLayoutManager linerLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linerLayoutManager);
        adapter = new FourSAnnualMissionAdapter(act, recyclerView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        //点击事件
        adapter.SetOnItemOneClickListener(new FourSAnnualMissionAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // Edit mode is marked by "1" in a static field; the tapped position is not passed
                // on.
                AllSanpDate.FourSAnnualMissionActivityaddtye = "1";
                AllSanpDate.FourSAnnualMissionActivityaddname = "编辑" + AllSanpDate.FourSAnnualMissionActivityname;
                Intent intent = new Intent(act, FourSAnnualMissionAdd.class);
                startActivityForResult(intent, 1);

            }
        });

        //删除按钮
        adapter.SetOnItemDeleteClickListener(new FourSAnnualMissionAdapter.OnItemDeleteClickListener() {
            @Override
            public void onItemClick(int position) {
                // An empty id is passed and the dialog does not use its argument.
                ShowOkAndCanceldialog("");
            }
        });
    }

    /**
     * 删除任务确认
     */
    private void ShowOkAndCanceldialog(String id) {
        final OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该任务");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // Both buttons only dismiss the dialog, refresh the adapter and close the open slide menu;
        // nothing is removed from contentList.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });
        builder.create().show();
        // The dismiss listener is attached after show(), and also runs when the dialog closes
        // without a button, so the slide menu is closed either way.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface arg0) {
                adapter.notifyDataSetChanged();
                recyclerView.closeMenu();
            }
        });
    }

    private void setdata() {
        for (int i = 0; i < hashMaps.size(); i++) {
            FourScarListData bigItem = new FourScarListData();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("id").toString();
            // Progress and year come from the row index, not the reply: row 0 gives 50 and 2008,
            // row 2 gives 56 and 2010, each row adding 3 to the percent and one year.
            bigItem.num = 50 + i * 3;
            bigItem.car_model_name = (i + 2008) + "年任务完成进度" + bigItem.num + "%";
            contentList.add(bigItem);
        }

    }

    /**
     * 返回
     */
    private void back() {
        // AllBack receives this screen's AllSanpDate.FourSAnnualMissionActivity value to leave it.
        AllBack(AllSanpDate.FourSAnnualMissionActivity);
    }

    /***
     * 按钮
     **/
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    back();
                }
                break;
            case R.id.ll_QuickFunction1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {

                    // Add mode is "0", and the title prefixes the screen name, the same pattern
                    // the item tap uses with "1".
                    AllSanpDate.FourSAnnualMissionActivityaddtye = "0";
                    AllSanpDate.FourSAnnualMissionActivityaddname = "新增" + AllSanpDate.FourSAnnualMissionActivityname;
                    Intent intent = new Intent(act, FourSAnnualMissionAdd.class);
                    startActivityForResult(intent, 1);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null && !data.getStringExtra("data").equals("")) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        switch (keyCode) {
            // The back key is consumed and follows the same path as the back arrow; other keys
            // return false without calling super.
            case KeyEvent.KEYCODE_BACK: {// 返回上级页面
                back();
                return true;
            }

        }
        return result;
    }
}

/*
 * Paged list screen for the company code records of the company in
 * AllSanpDate.SmartParameterSettingCompanyid, with QR code viewing and Excel export. CarCodeMxList
 * posts the page number and stores the returned rows in hashMaps. It then sends message 1, 2 or 3
 * to handler for a first load, a pull-to-refresh or a load-more. The handler turns hashMaps into
 * contentList rows through setdata and pushes them into the adapter. Views other than back,
 * tvcontent and the refresh layout are bound only on message 1, so the scroll and refresh
 * listeners exist only after the first reply with status 1 or 0.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SCBottomPopuAddapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.util.onLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 平台管理的公司码包--数据页面，显示详细数据的地方
 */

public class PlatCompanyC001Infor extends StoreLocationAddEmployeeBase implements View.OnClickListener {
    private LinearLayout back, sure, content;
    private SwipeRefreshLayout swiperefreshlayout;
    private TextView tvname, tvcontent;
    private RecyclerView recyclerView;
    /**
     * Raw rows of the most recent reply only. They are replaced on every reply, while contentList
     * accumulates across load-more pages.
     */
    List<HashMap> hashMaps = new ArrayList<>();
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private SCBottomPopuAddapter adapter;
    /**
     * Guards load-more. It is set true when a page arrives with status 1 and cleared as soon as a
     * next-page request starts, so scrolling cannot fire overlapping requests; a status 0 reply
     * leaves it false.
     */
    boolean squareMore = false;
    private String add_time = "";
    /**
     * Next page to request: reset to 1 by refresh and incremented by load-more.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platcompanyc001infor);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        tvcontent = (TextView) findViewById(R.id.tvcontent);
        swiperefreshlayout = (SwipeRefreshLayout) findViewById(R.id.swiperefreshlayout);
        //加载数据
        CarCodeMxList("1");
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
    }


    //延时滚动列表到指定位置
    private void moveToPosition(final int position) {
        // Runs 500 ms later on the main thread, after the list has been refilled; a position of -1
        // is skipped, and an offset of 0 puts the row flush with the top.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (position != -1) {
                    recyclerView.scrollToPosition(position);
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    mLayoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        }, 500);
    }

    //加载更多的实现
    private void setLoadMore() {
        recyclerView.addOnScrollListener(new onLoadMoreListener() {
            @Override
            protected void onLoading(int countItem, int lastItem) {
                // Example: loading page 1 sets squareMore to true. Reaching the end then sets it
                // false and asks for page 2 with type "3", and only a status-1 reply enables it
                // again.
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    CarCodeMxList("3");
                }
            }
        });
    }

    //1首次加载 2刷新 3加载更多
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 adds setdata's rows inside intview. Message 2 discards the old list before
            // rebuilding, so refreshed data replaces it. Message 3 appends the new page to the
            // rows already shown.
            if (msg.what == 1) {
                intview();//显示数据
                setLoadMore();// 加载更多的实现
                setRefreshListener();//设置刷新监听
            } else if (msg.what == 2) {
                contentList = new ArrayList<>();
                setdata();//置顶的刷新数据
                adapter.replaceData(contentList);
                moveToPosition(0);
            } else if (msg.what == 3) {
                setdata();//数据的加载实现
                adapter.replaceData(contentList);
            }
            // For any message, an empty contentList swaps the list for the content placeholder.
            // For example, a first load answered with status 0 shows the placeholder, with the
            // server msg placed in tvcontent.
            if (contentList.size() == 0) {//判断数据是否为空
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);

        }
    };

    /**
     * Pulling down restarts paging at page 1 and requests type "2"; the spinner is stopped in
     * CarCodeMxList's callback.
     */
    private void setRefreshListener() {
        //设置刷新监听
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                CarCodeMxList("2");
            }
        });
    }

    /**
     * Runs once, from message 1: it binds the remaining views, fills contentList from the first
     * page and attaches the adapter.
     */
    private void intview() {
        sure = (LinearLayout) findViewById(R.id.sure);
        sure.setOnClickListener(this);
        content = (LinearLayout) findViewById(R.id.content);
        tvname = (TextView) findViewById(R.id.tvname);
        tvname.setVisibility(View.VISIBLE);
        tvname.setText(AllSanpDate.PlatCompanyC001InforActivityName);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        //纵向线性布局管理器 楼层显示（由上至下）
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);


        // contentList is filled before the adapter receives it, so the first page appears as soon
        // as the adapter is set.
        setdata();
        adapter = new SCBottomPopuAddapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

        adapter.replaceData(contentList);

//条目的监听 带二维码的拿出来显示页面
        adapter.SetOnItemClickListener(new SCBottomPopuAddapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Tapping a row passes its code_url through the shared AllSanpDate fields, with
                // the logo and extra text cleared, then opens CompanyInformationimg with request
                // code 1000.
                AllSanpDate.CompanyInformationimgActivityName = AllSanpDate.PlatCompanyC001InforActivityName + "二维码";
                AllSanpDate.CompanyInformationimgCompanyName = AllSanpDate.PlatCompanyC001InforActivityName;
                AllSanpDate.CompanyInformationimgCompanyCode = contentList.get(i).code_url;
                AllSanpDate.CompanyInformationimgCompanylogourl = "";
                AllSanpDate.CompanyInformationimgStr = "";

                Intent intent = new Intent(act, CompanyInformationimg.class);
                startActivityForResult(intent, 1000);
            }
        });
//列表子项的监听
        adapter.SetOnItemOneClickListener(new SCBottomPopuAddapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
    }

    //将hashMaps转换为列表数据
    private void setdata() {
        // Appends rather than replaces; the caller decides whether contentList was cleared first.
        for (int i = 0; i < hashMaps.size(); i++) {
            Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
            // Every row is given view type 11.
            bigItem.viewType = 11;

            bigItem.id = hashMaps.get(i).get("id").toString();
            // company_name_use may be absent and falls back to an empty name. id, erp_vipcardcode
            // and code_url must be present, because toString is called on them directly.
            if (hashMaps.get(i).get("company_name_use") != null) {
                bigItem.company_name = hashMaps.get(i).get("company_name_use").toString();
            } else {
                bigItem.company_name = "";
            }
            bigItem.erp_vipcardcode = hashMaps.get(i).get("erp_vipcardcode").toString();
            bigItem.code_url = hashMaps.get(i).get("code_url").toString();

            contentList.add(bigItem);
        }
    }

    //获取平台管理的公司码数据
    private void CarCodeMxList(String type) {
        // The interface name, the key/value pair and the company id key come from AllSanpDate;
        // only page changes between calls.
        Map<String, String> pas = initParams(AllSanpDate.PlatCompanyC001InforInterface);
        pas.put(AllSanpDate.PlatCompanyC001InforKey, AllSanpDate.PlatCompanyC001InforValue);
        pas.put(AllSanpDate.PlatCompanyC001Inforcompany_id, AllSanpDate.SmartParameterSettingCompanyid);
        pas.put("page", "" + page);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The refresh spinner is stopped before the status is checked, so it stops for
                    // every reply that reaches this callback.
                    swiperefreshlayout.setRefreshing(false);
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;

                            JSONArray data = retvalue.getJSONArray("data");
                            // fastjson parses each element of data into a HashMap, replacing the
                            // previous page's rows.
                            hashMaps = JSON.parseArray(data.toString(),
                                    HashMap.class);

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                tvcontent.setText(retvalue.getString("msg"));
                            }
                            // Status 0 is treated as no rows. The same message is still sent so
                            // the handler updates the empty view; for type "3", nothing is
                            // appended.
                            hashMaps = new ArrayList<>();

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (type.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {//强制退出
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


    // 添加了物理按键监听
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key exits like the back button and is consumed; other keys return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 表示按返回键 时的操作
            back();
            return true;
        }
        return false;
    }

    /**
     * Leaves with result code 20 and an empty "data" extra.
     */
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        setResult(20, data);

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:// 返回
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
            case R.id.sure:// 生成Excel表格
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
//创建目录
                    DeleteFileUtil.FileMkdir(AllSanpDate.filePath());
                    String[] title = {"卡号", "二维码"};
                    // The file name joins the screen name and the current company code. For
                    // example, name "X" and code "C9" give "/XC9.xls" under filePath_carcode().
                    String excelFileName = "/" + AllSanpDate.PlatCompanyC001InforActivityName + AllSanpDate.SmartParameterSettingCompanyCode + ".xls";

                    // This existence check sets ishas, which makes the dialog delete the old file
                    // before exporting.
                    if (DeleteFileUtil.fileIsExists(AllSanpDate.filePath_carcode() + excelFileName)) {
                        //是不是将excel分享出去
                        ShowOkAndCanceldialog(AllSanpDate.filePath_carcode() + excelFileName, AllSanpDate.filePath_carcode(), title, AllSanpDate.PlatCompanyC001InforActivityName, "二维码", true);
                    } else {
                        //是不是将excel分享出去
                        ShowOkAndCanceldialog(AllSanpDate.filePath_carcode() + excelFileName, AllSanpDate.filePath_carcode(), title, AllSanpDate.PlatCompanyC001InforActivityName, "二维码", false);
                    }
                }
                break;
        }
    }

    //是不是将excel分享出去
    private void ShowOkAndCanceldialog(final String excelFileName, final String filePath, final String[] title, final String sheetName, final String Identification, final boolean ishas) {//false:没有excel表格   true:已有excel表格
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否生EXL表格");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("生成并查看", new android.content.DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // An existing file must be deleted first, and if the delete fails nothing is
                // exported. exportExcel receives false for the "生成并查看" choice.
                if (ishas) {
                    if (DeleteFileUtil.delete(excelFileName)) {
                        exportExcel(act, filePath, title,
                                contentList, excelFileName, sheetName, false, Identification);
                    }
                } else {
                    exportExcel(act, filePath, title,
                            contentList, excelFileName, sheetName, false, Identification);
                }
            }
        });
        builder.setNegativeButton("生成并发送", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Same flow as the positive button, except that exportExcel receives true for the
                // "生成并发送" choice.
                if (ishas) {
                    if (DeleteFileUtil.delete(excelFileName)) {
                        exportExcel(act, filePath, title,
                                contentList, excelFileName, sheetName, true, Identification);
                    }
                } else {
                    exportExcel(act, filePath, title,
                            contentList, excelFileName, sheetName, true, Identification);
                }
            }
        });
        builder.create().show();
    }

    //判断是否为退出
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is acted on: a non-empty "data" string from the child is passed on
        // with result code 20, and this screen closes as well.
        if (requestCode == 100) {
            if (data != null && !data.getStringExtra("data").equals("")) {

                Intent intent = new Intent();
                intent.putExtra("data", data.getStringExtra("data").toString());
                setResult(20, intent);
                finish();
            }
        }
    }
}

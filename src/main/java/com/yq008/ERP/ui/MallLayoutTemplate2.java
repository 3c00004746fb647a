/*
 * Shows a two-level picker for mall layout settings: a horizontal row of two fixed top tabs, a
 * vertical left list loaded from the server for the selected tab, and a right grid of two fixed
 * setting actions. Choosing a top tab stores its sort_up_id in topid and calls SystemParamList.
 * The response is parsed into LefthashMaps and passed on through the handler: message 1 rebuilds
 * the left list and right grid, and message 3 appends a further page. Selecting a left entry
 * writes its name and sort_value into shared AllSanpDate fields, and a right action then opens the
 * next screen. Paging state is kept in page and squareMore.
 */
package com.yq008.ERP.ui;

import android.content.DialogInterface;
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
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.CommodityDetailsParameter_newAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.adapter.Tab5TopAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城模板2
 *
 */
public class MallLayoutTemplate2 extends StoreLocationAddEmployeeBase implements View.OnClickListener  {

    private LinearLayout back;

    private TextView tvname;


    List<HashMap> TophashMaps = new ArrayList<HashMap>();
    private RecyclerView rv_top;
    /**
     * The two fixed top tabs built in intTopview; the index top picks the current one.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopAdapter topAdapter;

    /**
     * Raw rows of the latest SystemParamList page; each response replaces it, so it holds one
     * page, not the whole list.
     */
    List<HashMap> LefthashMaps = new ArrayList<HashMap>();
    private RecyclerView leftRecyclerView;
    /**
     * Left entries gathered across pages; cleared on message 1 and extended on message 3.
     */
    private final List<Tab5TopData> LeftList = new ArrayList<>();
    private Tab5LeftAdapter lsftAdapter;


    /**
     * Right-grid rows; intRightdata appends two fixed rows each time it runs, so the list must be
     * empty before each rebuild, which the top-tab click ensures by clearing it.
     */
    List<Tab1RecyclerViewData> contentlist=new ArrayList<Tab1RecyclerViewData>();
    private RecyclerView recyclerView2;

    /**
     * sort_up_id of the selected top tab, sent as sort_up_id with every SystemParamList request.
     */
    private String topid="";
    private String leftid="";

    private int top=0;//商城模板 ：419  界面模板：488
    /**
     * Index of the selected left entry; reset to 0 on a top-tab change so a rebuilt list selects
     * its first row.
     */
    private int left=0;


    SmartRefreshLayout swiperefreshlayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setConfigUrlURLApi();
        setContentView(R.layout.malllayouttemplate2);
        StatusBarUtil.setTransparentForImageViewInFragment(MallLayoutTemplate2.this, null);
        ActivityScreenAdaptation();
        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        swiperefreshlayout=(SmartRefreshLayout)findViewById(R.id.swiperefreshlayout);
        // Only load-more, which pages the left list, is used; pull-to-refresh is switched off.
        swiperefreshlayout.setEnableRefresh(false);
        intTopview();
    }



    /**
     * True after a status-1 reply, meaning another page may exist; load-more clears it before
     * requesting, so a second pull cannot send a duplicate request while one is pending.
     */
    boolean squareMore=false;
    /**
     * 1-based page number sent with each request; reset to 1 on a top-tab change and incremented
     * by load-more.
     */
    int page=1;
    //加载左侧分类列表，mode 为 "1" 时重建列表，为 "3" 时追加下一页
    private void SystemParamList(final String mode) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("sort_up_id",topid);
        pas.put("company_id", Company.company_id);
        pas.put("is_power","1");
        pas.put("quick_mode","1");
        pas.put("quick_mode","1");
        pas.put("page",page+"");
        pas.put("func_value_field",AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Ends any running load-more animation first, whatever the reply turns out to be.
                swiperefreshlayout.finishLoadMore();
                try {
                    // When Retstatus is true the reply goes to Retstatustrue; retvalue is read
                    // only otherwise.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Every status-1 page re-arms paging, so paging stops only after a
                            // status-0 reply. Example: pages 1 and 2 return status 1 and page 3
                            // returns 0; squareMore then stays false and later pulls only finish
                            // the animation.
                            squareMore = true;
                            JSONArray data = retvalue.getJSONArray("data");
                            LefthashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // The mode picks the handler message: 1 rebuilds the left list from
                            // scratch, 3 appends to it, and the view work runs in the handler
                            // rather than in this callback.
                            if(mode.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                            if(mode.equals("3")){
                                handler.sendEmptyMessage(3);

                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"),  AllSanpDate.BToastTime, "no");
                            }
                            // An empty page still goes through the handler: with mode 1 the left
                            // list is cleared and the views are rebuilt with no entries, and with
                            // mode 3 nothing is appended.
                            LefthashMaps=new ArrayList<HashMap>();
                            if(mode.equals("1")){
                                handler.sendEmptyMessage(1);
                            }
                            if(mode.equals("3")){
                                handler.sendEmptyMessage(3);

                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"),  AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows the message, if there is one, and hands the
                            // reply to ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is only logged; no handler message is sent, so the lists stay
                    // as they were.
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * Builds the two fixed top tabs, selects the one at index top and starts the first load with
     * mode 1. The click listener clears contentlist and resets page to 1 and left to 0 before
     * reloading, so a new category starts from its first page and its first left row.
     */
    private void intTopview() {
        tvname=(TextView)findViewById(R.id.tvname);
        tvname.setText(AllSanpDate.MallLayoutTemplate2Name);
        Tab5TopData bigItem=new Tab5TopData();
        bigItem.sort_name="商城模板";
        bigItem.sort_up_id="419";
        bigItem.viewType=1;
        TopList.add(bigItem);
        Tab5TopData bigItem1=new Tab5TopData();
        bigItem1.sort_name="界面模板";
        bigItem1.sort_up_id="488";
        bigItem1.viewType=1;
        TopList.add(bigItem1);
        rv_top = (RecyclerView) findViewById(R.id.rv_top);
        final CenterLayoutManager linearLayoutManager2=new CenterLayoutManager(act,LinearLayoutManager.HORIZONTAL,false);
        rv_top.setLayoutManager(linearLayoutManager2);
        topAdapter = new Tab5TopAdapter(act);
        topAdapter.setData(TopList);
        rv_top.setAdapter(topAdapter);
        topAdapter.setSelectedPosition(top);
        topid=TopList.get(top).sort_up_id;
        SystemParamList("1");
        topAdapter.SetOnItemNextClickListener(new Tab5TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                contentlist.clear();
                topAdapter.setSelectedPosition(i);
                page=1;
                top=i;
                left=0;
                topid=TopList.get(top).sort_up_id;
                SystemParamList("1");
                linearLayoutManager2.smoothScrollToPosition(rv_top,new RecyclerView.State(), i);
            }
        });
    }


    /**
     * Recreates the left adapter over LeftList and the right grid each time message 1 arrives.
     * With a non-empty list, the entry at index left becomes current and its sort_name and
     * sort_value go into AllSanpDate; with an empty list those shared fields keep their earlier
     * values. It also installs the load-more listener again.
     */
    private void intleftview() {
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        final CenterLayoutManager linearLayoutManager2=new CenterLayoutManager(act,LinearLayoutManager.VERTICAL,false);
        leftRecyclerView.setLayoutManager(linearLayoutManager2);
        lsftAdapter=new Tab5LeftAdapter(act);
        lsftAdapter.setData(LeftList);
        leftRecyclerView.setAdapter(lsftAdapter);
        lsftAdapter.setSelectedPosition(left);
        if (!LeftList.isEmpty()) {
            leftid=LeftList.get(left).id;
            AllSanpDate.MallLayoutTemplate3Name=LeftList.get(left).sort_name;
            AllSanpDate.MallLayoutFirstActivitytemplate_no=LeftList.get(left).sort_value;
        }
        intRightdata();
        lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int i) {
                // A left tap only updates the selection and the shared AllSanpDate fields; nothing
                // is fetched.
                MyUtils.moveToMiddle(leftRecyclerView, i);
                left = i;
                leftid=LeftList.get(left).id;
                lsftAdapter.setSelectedPosition(left);
                AllSanpDate.MallLayoutTemplate3Name=LeftList.get(left).sort_name;
                AllSanpDate.MallLayoutFirstActivitytemplate_no=LeftList.get(left).sort_value;
                linearLayoutManager2.smoothScrollToPosition(leftRecyclerView,new RecyclerView.State(), i);

            }
        });
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Requests page + 1 only when the last reply allowed more; otherwise it just stops
                // the load-more animation.
                if(squareMore) {
                    squareMore=false;
                    page=page+1;
                    SystemParamList("3");
                }else{
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }






    /**
     * Copies the sort_name, sort_value and id keys of each raw row into a new left entry with
     * viewType 0. It appends rather than replaces, so message 1 clears LeftList first and message
     * 3 relies on appending.
     */
    private void intLeftdata() {
        if(LefthashMaps.size()>0) {
            for (int i = 0; i < LefthashMaps.size(); i++) {

                Tab5TopData bigItem=new Tab5TopData();
                bigItem.sort_name=LefthashMaps.get(i).get("sort_name").toString();
                bigItem.sort_value=LefthashMaps.get(i).get("sort_value").toString();
                bigItem.id=LefthashMaps.get(i).get("id").toString();
                bigItem.viewType=0;
                LeftList.add(bigItem);
            }
        }
    }

    /**
     * Appends the two fixed actions, with func_no 1 and 2, to contentlist and binds them to a
     * 3-column grid.
     */
    private void intRightdata() {
        Tab1RecyclerViewData right=new Tab1RecyclerViewData();
        right.name="背景图片设置";
        right.viewType=6;
        right.func_no="1";
        right.sort_icon_label="";
        contentlist.add(right);

        Tab1RecyclerViewData right1=new Tab1RecyclerViewData();
        right1.name="元素内容设置";
        right1.viewType=6;
        right1.sort_icon_label="";
        right1.func_no="2";
        contentlist.add(right1);
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        GridLayoutManager gridLayoutManager2=new GridLayoutManager(act,3);
        gridLayoutManager2.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // viewType 6 rows span all 3 columns, so each fixed row fills a full line; any
                // other type would take a single cell.
                if(contentlist.get(position).viewType==6){
                    return 3;
                }else {
                    return 1;
                }
            }
        });
        recyclerView2.setLayoutManager(gridLayoutManager2);
        CommodityDetailsParameter_newAdapter contentadapter=new CommodityDetailsParameter_newAdapter(act);
        contentadapter.setData(contentlist);
        recyclerView2.setAdapter(contentadapter);
        contentadapter.SetOnItemClickListener(new CommodityDetailsParameter_newAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // func_no 1 sets the AllSanpDate flags and opens MallLayoutSetBackimgGet; func_no
                // 2 opens MallLayoutTemplate3. Both use request code 100, and onActivityResult
                // does nothing beyond the base class.
                if(contentlist.get(i).func_no.equals("1")){
                    AllSanpDate.MallLayoutSetBackimgGetActivity2="1";
                    AllSanpDate.MallLayoutSetBackimgGetActivity="";
                    Intent intent = new Intent(act, MallLayoutSetBackimgGet.class);
                    startActivityForResult(intent, 100);
                }
                if(contentlist.get(i).func_no.equals("2")){
                    Intent intent = new Intent(act, MallLayoutTemplate3.class);
                    startActivityForResult(intent, 100);
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Created while the activity is built, so the view rebuilds triggered from the network
     * callback run on that thread's looper.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==1){
                LeftList.clear();
                intLeftdata();
                intleftview();
            }

            // Appends the new page to LeftList and refreshes the existing adapter without
            // recreating it.
            if(msg.what==3){//刷新
                intLeftdata();
                lsftAdapter.setData(LeftList);
                lsftAdapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };




        //设置模板信息弹窗
        private void ShowOkAndCanceldialog() {
            OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
            builder.setMessage("设置模板信息");
            builder.setTitle(getResources().getString(R.string.title_alert));
            builder.setPositiveButton("商城背景图", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    AllSanpDate.MallLayoutSetBackimgGetActivity2="1";
                    openActivityandfinish(MallLayoutSetBackimgGet.class, "MallLayoutSetBackimgGet");
                }
            });
            builder.setNegativeButton("商城元素", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    openActivityandfinish(MallLayoutFirst.class, "MallLayoutFirst");
                }
            });
            builder.create().show();
        }





    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after back() runs; other keys return false without reaching
        // super.
        boolean flag=false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                flag=true;
                break;
            default:
                break;
        }
        return flag;
    }
    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Returns result code 20 with an empty "data" extra, then finishes.
        setResult(20, data);
        finish();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // ButtonUtils.isFastDoubleClick filters repeated taps on the same id, so back()
                // runs once.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;

            default:
                break;
        }
    }

}

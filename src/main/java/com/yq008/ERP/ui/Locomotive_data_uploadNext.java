/*
 * Shows inventory records fetched for the current company and user, under three radio buttons
 * whose labels depend on a mode string held in AllSanpDate. onCreate calls intview first, which
 * binds the views and sets the labels, then getInventoryZbList, whose callback appends rows to
 * Datas and creates or refreshes the adapter on the ListView that intview found. That order
 * matters because the callback uses list. A header TextView is hidden by any scroll and shown
 * again only at the very top. A tap on a row leaves for DocumentDetails, a radio button tap shows
 * its label as a toast, and back returns to Locomotive_data_upload.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.Locomotive_data_uploadNextAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Locomotive_data_uploadNext extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;


    private RadioButton btn1, btn2, btn3;

    /**
     * Rows given to the adapter; they are only ever appended to, so each successful reply adds to
     * the earlier rows.
     */
    List<HashMap> Datas = new ArrayList<>();
    private Locomotive_data_uploadNextAdapter adapter;
    private ListView list;
    private TextView tv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locomotive_data_uploadnext);
        ActivityScreenAdaptation();


        // Must run before getInventoryZbList, since the response callback calls list.setAdapter
        // and list.setOnItemClickListener.
        intview();

        getInventoryZbList();

    }

    private void back() {


        // Back always opens Locomotive_data_upload and finishes this screen, whichever screen
        // opened it.
        openActivityandfinish(Locomotive_data_upload.class, "Locomotive_data_upload");


    }


    private void getInventoryZbList() {
        Map<String, String> pas = initParams("InventoryZbList");


        // Both ids are read from the static Company and UserData fields at the moment the request
        // is built.
        pas.put("company_id", Company.company_id);
        pas.put("user_id", UserData.user_id);


        //发送请求
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {

                    JSONObject retvalue = jObj.getJSONObject("retvalue");

                    if (retvalue.getInt("status") == 1) {


                        JSONArray jsondata = retvalue.getJSONArray("data");
                        List<HashMap> hashMaps = JSON.parseArray(jsondata.toString(), HashMap.class);

                        Datas.addAll(hashMaps);

                        // The adapter is made on the first status-1 reply only; later replies
                        // reuse it and call notifyDataSetChanged after Datas has grown.
                        if (adapter == null) {

                            adapter = new Locomotive_data_uploadNextAdapter(act, Datas, R.layout.locomotive_data_uploadnextitem);

                            list.setAdapter(adapter);

                        } else {

                            adapter.notifyDataSetChanged();

                        }

                        // getString throws JSONException when msg is absent, which skips the rest
                        // of the try, including the row listener below.
                        if (!retvalue.getString("msg").equals("")) {

                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                        }

                    } else {

                        // Any status other than 1 shows the message as a failure and leaves the
                        // list unchanged.
                        BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                    }








                    // The listener is set after either branch, so rows open DocumentDetails even
                    // after a failed reply; the tapped position is not passed on, so every row
                    // opens the same screen and finishes this one.
                    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                            openActivityandfinish(DocumentDetails.class , "DocumentDetails");

                        }
                    });






                } catch (JSONException e) {
                    // A parse error is only printed; the list keeps its earlier rows and, if the
                    // error came before the listener, gets no row click handler.
                    e.printStackTrace();


                }


            }
        });

    }

    private void intview() {

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

//        盘点汇总
//        合并汇总  流水


        btn1 = (RadioButton) findViewById(R.id.btn1);
        btn2 = (RadioButton) findViewById(R.id.btn2);
        btn3 = (RadioButton) findViewById(R.id.btn3);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        btn3.setOnClickListener(this);


        // The mode string picks one of two label sets; any other value keeps the labels from the
        // layout, and then none of the button checks in onClick match.
        if (AllSanpDate.getLocomotive_data_uploadnexttype().equals("盘点汇总")){

            btn1.setText("盘点汇总");
            btn2.setText("盘点流水");
            btn3.setText("合并汇总");

        }

        if (AllSanpDate.getLocomotive_data_uploadnexttype().equals("盘点详情")){

            btn1.setText("全部记录");
            btn2.setText("正常记录");
            btn3.setText("差异记录");

        }




        list = (ListView) findViewById(R.id.list);
        tv = (TextView) findViewById(R.id.tv1);
        // Together the two callbacks make tv a header that shows only while the list rests at its
        // very top.
        list.setOnScrollListener(new AbsListView.OnScrollListener() {
            //setOnScrollListener方法用于为该ListView绑定滚动事件监听器。
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                // Every scroll state change hides tv, and only onScroll shows it again.
                tv.setVisibility(View.GONE);//隐藏TextView

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                if (firstVisibleItem == 0) {//表示显示第一个ITEM

                    View initView = list.getChildAt(0);

                    // getChildAt(0) is null when the list has no rows, so an empty list never
                    // shows tv again once hidden; a first row scrolled partly off screen has a
                    // negative top, so tv stays hidden until it is flush at 0.
                    if (initView != null && initView.getTop() == 0) {

                        tv.setVisibility(View.VISIBLE);
                    }
                } else if (firstVisibleItem + visibleItemCount == totalItemCount) {
                    View bottomView = list.getChildAt(list.getChildCount() - 1);
                    if (bottomView != null && bottomView.getBottom() == list.getHeight()) {

                    }
                }

            }
        });


    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = true;


        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                result = false;
        }

        return result;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.back:


                // Each button passes its own id, so a fast repeat is judged per button.
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {


                    back();


                }


                break;

            case R.id.btn1:

                if (!ButtonUtils.isFastDoubleClick(R.id.btn1)) {


                    // Each button only shows its current label as a toast, e.g. in the 盘点详情 mode
                    // btn1 shows 全部记录; the list itself is neither filtered nor reloaded.
                    if (btn1.getText().equals("盘点汇总")) {

                        BToast.showText(act, btn1.getText().toString(), AllSanpDate.BToastTime, "no");

                    }

                    if (btn1.getText().equals("全部记录")) {

                        BToast.showText(act, btn1.getText().toString(), AllSanpDate.BToastTime, "no");

                    }


                }


                break;

            case R.id.btn2:

                if (!ButtonUtils.isFastDoubleClick(R.id.btn2)) {


                    if (btn2.getText().equals("盘点流水")) {

                        BToast.showText(act, btn2.getText().toString(), AllSanpDate.BToastTime, "no");

                    }


                    if (btn2.getText().equals("正常记录")) {

                        BToast.showText(act, btn2.getText().toString(), AllSanpDate.BToastTime, "no");

                    }


                }


                break;


            case R.id.btn3:

                if (!ButtonUtils.isFastDoubleClick(R.id.btn3)) {


                    if (btn3.getText().equals("合并汇总")) {

                        BToast.showText(act, btn3.getText().toString(), AllSanpDate.BToastTime, "no");

                    }


                    if (btn3.getText().equals("差异记录")) {

                        BToast.showText(act, btn3.getText().toString(), AllSanpDate.BToastTime, "no");

                    }


                }


                break;


        }
    }
}

/*
 * Shows the user's saved common phrases in a list and lets them delete one or open
 * CommonLanguageEitnext to write a phrase. MessagePhraseList fetches the phrases into hashMaps and
 * posts a message to handler. The first result builds the views through intview, and later results
 * refill the existing adapter through SetData. Deletion goes through a confirm dialog, and the row
 * is removed only after the server agrees. The editor's text is passed through the static
 * ChatInterfaceData.CommonLanguageEitnextContent. Its result, request code 100, decides in
 * onActivityResult whether to reload.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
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
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelper;
import com.yq008.ERP.ui.LibItemtouchhelper.ItemTouchHelperCallback;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommonLanguageEitAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.RecyclerScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 常用语 - 编辑
 */
public class CommonLanguageEit extends AbActivity1SetConfigUrl implements View.OnClickListener, RecyclerScrollView.ScrollViewListener {
    private RecyclerView recyclerView;//RecyclerView对象
    private LinearLayout back, bottom;
    Tab1RecyclerViewData bigItem1 = null;   //main 1 content
    /**
     * Rows shown by the adapter. SetData only appends to it, so the reload path clears it first,
     * and deletions remove from it by adapter position.
     */
    private final List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private CommonLanguageEitAdapter adapter;
    /**
     * Raw rows from the last list response, each map expected to carry content, id, add_date and
     * user_id; it is replaced with an empty list when the server reports status 0.
     */
    private List<HashMap> hashMaps = new ArrayList<>();

    private RecyclerScrollView myScrollView;//下拉控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 初始化    setContentView这个方法一定要加在super.onCreate(savedInstanceState);后面
        setContentView(R.layout.commonlanguageeit);
        //设置透明通知栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //全面屏幕适配
        ActivityScreenAdaptation();

        //加入Activity,供通知完全退出
        ChatInterfaceData.AddActivity(CommonLanguageEit.this);

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        // Type "1" makes the first response build the screen through handler message 1, so the
        // list, bottom button and adapter exist only after this request answers.
        MessagePhraseList("1");

    }

    /**
     * 常用语列表
     */
    private void MessagePhraseList(final String type) {
        Map<String, String> pas = initParams("MessagePhraseList");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //返回判断
                    if (Retstatus(jObj)) {
                        // Retstatus decides whether the response goes to the shared Retstatustrue
                        // handling; only otherwise is retvalue read here.
                        Retstatustrue(jObj);
                    } else {
                        //获取返回值
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            JSONArray Data = retvalue.getJSONArray("data");
                            //将JSONArray转换为List存放HashMap的集合

                            hashMaps = JSON.parseArray(Data.toString(), HashMap.class);

                            // The type picks the handler message: "1" builds the views once, and
                            // any other value, such as the "2" sent after an add, refills the
                            // existing adapter.
                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);//intview
                            } else {
                                handler.sendEmptyMessage(2);//SetData
                            }


                        } else
                            if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Status 0 still refreshes the screen, with an empty list, so the
                            // views get built even when the user has no phrases.
                            hashMaps = new ArrayList<>();

                            if (type.equals("1")) {
                                handler.sendEmptyMessage(1);//intview
                            } else {
                                handler.sendEmptyMessage(2);//SetData
                            }

                        } else {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            //退出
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
     * 回退
     */
    private void back() {
        Intent data = new Intent();
        // The empty data extra and result code 20 are what the caller receives; no reload signal
        // is sent back from this screen.
        data.putExtra("data", "");
        //结果代码设置成20
        setResult(20, data);
        //关闭掉这个Activity
        finish();
    }

    /**
     * 初始化
     */
    private void intview() {
        bottom = (LinearLayout) findViewById(R.id.bottom);
        bottom.setOnClickListener(this);

        myScrollView = (RecyclerScrollView) findViewById(R.id.myScrollView);
        myScrollView.setScrollViewListener(this);


        //RecyclerView
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Fills contentList before the adapter is created. On this first call the list is still
        // empty, so no clear is needed.
        SetData(); //数据
        //创建线性布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        //垂直方向
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new CommonLanguageEitAdapter(act, myScrollView);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        //实现拖动删除效果 .. 开启
        ItemTouchHelperCallback callback = new ItemTouchHelperCallback(3, adapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(recyclerView);

        //点击删除按钮
        adapter.SetOnItemDelClickListener(new CommonLanguageEitAdapter.OnItemDelClickListener() {
            public void onItemClick(int i) {
                // Position and id are read from contentList at click time, so they match the
                // current list even after earlier deletions.
                ShowOkAndCanceldialog(i, contentList.get(i).id, adapter.mholder);
            }
        });

        //点击Next
        adapter.SetOnItemNextClickListener(new CommonLanguageEitAdapter.OnItemNextClickListener() {
            public void onItemClick(int i) {
                // The phrase text travels through the static field rather than the intent.
                // CommonLanguageEitnext reads it to prefill its editor, and request code 100
                // routes its result to onActivityResult.
                ChatInterfaceData.CommonLanguageEitnextContent = contentList.get(i).name;
                Intent intent = new Intent(act, CommonLanguageEitnext.class);
                startActivityForResult(intent, 100);
            }
        });

    }

    /**
     * data
     */
    private void SetData() {

        // Every value is read with toString, so each map is expected to hold all four keys.
        // Example: two maps in hashMaps add two rows after whatever rows contentList already
        // holds.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.name = hashMaps.get(i).get("content").toString();
            bigItem1.id = hashMaps.get(i).get("id").toString();
            bigItem1.add_date = hashMaps.get(i).get("add_date").toString();
            bigItem1.user_id = hashMaps.get(i).get("user_id").toString();
            contentList.add(bigItem1);
        }


    }

    /**
     * 删除 - 提示框
     */
    private void ShowOkAndCanceldialog(final int poition, final String id, final RecyclerView.ViewHolder holder) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否删除该常用语");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive button, labelled cancel, only dismisses and redraws; the negative button,
        // labelled confirm, runs the delete request.
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                adapter.notifyDataSetChanged();

            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //点击确定回调函数
                dialog.dismiss();
                // The row stays in the list until the server confirms the delete in
                // MessagePhraseDel.
                MessagePhraseDel(poition, id);

            }
        });


        builder.create().show();
        // Set after show(). This listener redraws every row from contentList on any dismissal,
        // whether the user cancelled or confirmed.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 删除
     */
    private void MessagePhraseDel(final int poition, String id) {
        Map<String, String> pas = initParams("MessagePhraseDel");
        // The server deletes by phrase id, while the local removal uses the position captured when
        // the dialog opened.
        pas.put("id", id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    //返回判断
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        //获取返回值
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Example: with 5 rows, deleting position 1 leaves 4. The range change
                            // then covers positions 1 to 3, so the rows that moved up are rebound
                            // with their new positions.
                            contentList.remove(poition);
                            adapter.notifyItemRemoved(poition);
                            adapter.notifyItemRangeChanged(poition, contentList.size() - poition);

                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 only shows the message, and the row stays in the list.
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                        } else {
                            if (retvalue.getString("msg") == null || retvalue.getString("msg").equals("")) {

                            } else {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            //退出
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
     * Both network callbacks post here rather than building views inline. Message 1 builds the
     * screen and creates the adapter. Message 2 reuses that adapter, so it relies on message 1
     * having run first.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                intview();
            }
            if (msg.what == 2) {
                //更新数据
                contentList.clear();
                SetData();
                adapter.setData(contentList);
                adapter.notifyDataSetChanged();

            }


            super.handleMessage(msg);
        }
    };

    public void onScrollChanged(RecyclerScrollView scrollView, int x, int y, int oldx, int oldy) {
    }

    //设置返回键的功能
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed to back(); other keys are reported as unhandled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottom:
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    // Clearing the shared text makes the editor open empty, showing its hint, for
                    // a new phrase.
                    ChatInterfaceData.CommonLanguageEitnextContent="";
                    Intent intent=new Intent(act,CommonLanguageEitnext.class);
                    startActivityForResult(intent,100);

                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick((v.getId()))) {
                    back();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //requestCode 是我们自己定义的请求码 100
        if (requestCode == 100) {
            //判断返回的数据是否为空
            if (null != data) {
                //获取解析返回的数据
                String s = data.getStringExtra("data");
                // Only "str", which CommonLanguageEitnext returns after a successful add, triggers
                // a reload. Its back paths return "" and leave the list as it is.
                if (s.equals("str")) {
                    //请求数据
                    MessagePhraseList("2");
                }


            }

        }

    }
}

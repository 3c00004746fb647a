/*
 * Shows a full-width panel pinned to the top of the screen with a four-column grid of seven
 * shortcut tiles, each of which opens another screen. SetData appends the tile entries to
 * listData, and that same list is handed to Tab1TopPopuAdapter, so the append order in SetData is
 * the position mapping the click listener relies on. Before a screen opens, the click listener
 * writes that screen's inputs into static fields of ChatInterfaceData and AllSanpDate. The tiles
 * are rebuilt when Tab1TopPopuhandler gets message 1 or when a result for request 100 arrives.
 * Every way of closing returns result code 20 with an empty "data" extra.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.SzsyPublishGoods.MessageActivity;
import com.yq008.ERP.ui.SzsyPublishGoods.MyProduct;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList2;
import com.yq008.ERP.ui.SzsyPublishGoods.RefreshList;
import com.yq008.ERP.ui.SzsyPublishGoods.Szsy_PublishGoods;
import com.yq008.ERP.ui.adapter.Tab1TopPopuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONArray;

public class Tab1TopPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {


    private LinearLayout back;
    private TextView tv;
    /**
     * Backing list shared with the adapter by reference; SetData only appends, so every refresh
     * must clear it first.
     */
    private List<SPListData2> listData = new ArrayList<SPListData2>();
    Tab1TopPopuAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * Scratch reference that SetData reuses for each new tile; afterwards it points at the last
     * tile added.
     */
    SPListData2 bigItem;
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tab1toppopu);
        ActivityScreenAdaptation();
        // Show as a full-width panel anchored to the top of the screen
        Window win = getWindow();
        win.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = win.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP;
        win.setAttributes(lp);
        intview();
    }

    private void intview() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv = (TextView) findViewById(R.id.tv);
        back = (LinearLayout) findViewById(R.id.back);
        tv.setOnClickListener(this);
        back.setOnClickListener(this);

        // Tiles are filled in before the adapter is created, so the first layout pass already has
        // all seven entries.
        SetData();
        recyclerView.setLayoutManager(new GridLayoutManager(act, 4, GridLayoutManager.VERTICAL, false));

        adapter = new Tab1TopPopuAdapter(act);
        adapter.setData(listData);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new Tab1TopPopuAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    ChatInterfaceData.Szsy_PublishGoodsName = "发布商品";
                    ChatInterfaceData.Szsy_PublishGoodsid = "";
                    openonlyActivity(Szsy_PublishGoods.class);
                } else if (position == 1) {
                    // Positions 1 and 4 both open MyProduct and differ only in the MyProductStye
                    // value they write ("1" or "3"); only position 1 resets the pager position to
                    // 0.
                    AllSanpDate.MyProductviewPagerpoition = 0;
                    AllSanpDate.MyProductStye = "1";
                    openonlyActivity(MyProduct.class);
                } else if (position == 2) {
                    openonlyActivity( MessageActivity.class);

                } else if (position == 3) {
                    openonlyActivity(RefreshList.class);

                } else if (position == 4) {
                    AllSanpDate.MyProductStye = "3";
                    openonlyActivity(MyProduct.class);
                } else if (position == 5) {
                    // Position 5 hands its query to QualityInformationList2 through AllSanpDate:
                    // the endpoint, the method name "NewsList" and a list of filters.
                    AllSanpDate.QualityInformationListpoition = "0";

                    AllSanpDate.func_method_url = AppAphUrl.URLApi;
                    AllSanpDate.func_method = "NewsList";

                    // Each map is one equality condition, and four are added: use_type = "1",
                    // is_formal = "0", is_plat_verify = "0", is_del = "0".
                    List<HashMap> hashMaps = new ArrayList<>();

                    HashMap hashMap = new HashMap<String, String>();
                    hashMap.put("func_key", "use_type");
                    hashMap.put("func_condition", "eq");
                    hashMap.put("func_value", "1");
                    hashMaps.add(hashMap);

                    HashMap hashMap2 = new HashMap<String, String>();
                    hashMap2.put("func_key", "is_formal");
                    hashMap2.put("func_condition", "eq");
                    hashMap2.put("func_value", "0");
                    hashMaps.add(hashMap2);

                    HashMap hashMap3 = new HashMap<String, String>();
                    hashMap3.put("func_key", "is_plat_verify");
                    hashMap3.put("func_condition", "eq");
                    hashMap3.put("func_value", "0");
                    hashMaps.add(hashMap3);


                    HashMap hashMap4 = new HashMap<String, String>();
                    hashMap4.put("func_key", "is_del");
                    hashMap4.put("func_condition", "eq");
                    hashMap4.put("func_value", "0");
                    hashMaps.add(hashMap4);

                    // json-lib turns the list into a JSON array of four objects, each with
                    // func_key, func_condition and func_value members; for example, one object
                    // holds use_type, eq and 1.
                    AllSanpDate.func_value_field = JSONArray.fromObject(hashMaps).toString();
                    AllSanpDate.QualityInformationListFoun_no = "";
                    AllSanpDate.QualityInformationListuse_type = "1";

                    openonlyActivity( QualityInformationList2.class);


                }
               // Position 6 opens the same publish screen as position 0, but with its own title
               // and with Szsy_PublishGoodsType set to "0"; position 0 leaves that type field
               // untouched.
               if (position == 6) {
                    ChatInterfaceData.Szsy_PublishGoodsName = "快捷发布商品";
                    ChatInterfaceData.Szsy_PublishGoodsid = "";
                   ChatInterfaceData.Szsy_PublishGoodsType="0";
                    openonlyActivity(Szsy_PublishGoods.class);
                }
            }
        });


        // Message 1 on this handler rebuilds the tiles, so the message tile picks up the current
        // ChatInterfaceData.NoReadCount.
        Tab1TopPopuhandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    // The null branch builds the grid from scratch the same way intview does;
                    // otherwise the existing adapter receives the refilled list and redraws.
                    if (adapter == null) {
                        SetData();

                        recyclerView.setLayoutManager(new GridLayoutManager(act, 4, GridLayoutManager.VERTICAL, false));

                        adapter = new Tab1TopPopuAdapter(act);
                        adapter.setData(listData);
                        recyclerView.setAdapter(adapter);

                    } else {
                        // Clearing first matters, because SetData would otherwise append a second
                        // set of seven tiles.
                        listData.clear();
                        SetData();
                        adapter.setData(listData);
                        adapter.notifyDataSetChanged();
                    }


                }
                super.handleMessage(msg);
            }
        };


    }

    /**
     * Appends seven tiles in a fixed order, all with viewType 0. Only the third (message) tile
     * takes its count from ChatInterfaceData.NoReadCount; the others use "0". The last two tiles
     * share the same image name.
     */
    private void SetData() {
        bigItem = new SPListData2();
        bigItem.sp_name = "发布产品";
        bigItem.message = "0";
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg1";
        listData.add(bigItem);

        bigItem = new SPListData2();
        bigItem.sp_name = "我的产品";
        bigItem.message = "0";
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg3";
        listData.add(bigItem);


        bigItem = new SPListData2();
        bigItem.sp_name = "消息";
        bigItem.message =ChatInterfaceData.NoReadCount;
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg4";
        listData.add(bigItem);

        bigItem = new SPListData2();
        bigItem.sp_name = "刷新";
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg6";
        bigItem.message = "0";
        listData.add(bigItem);


        bigItem = new SPListData2();
        bigItem.sp_name = "商品分级";
        bigItem.message = "0";
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg7";
        listData.add(bigItem);

        bigItem = new SPListData2();
        bigItem.sp_name = "资讯设置";
        bigItem.message = "0";
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg8";
        listData.add(bigItem);

        bigItem = new SPListData2();
        bigItem.sp_name = "快捷发布商品";
        bigItem.message = "0";
        bigItem.viewType = 0;
        bigItem.imglable = "tab1toppopuimg8";
        listData.add(bigItem);


    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so the panel closes through back with its result and
        // animation; other keys return false without calling the base implementation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    /**
     * Sets result code 20 with btn under "data" before finishing, so the opener receives it; the
     * transition override after finish gives the slide-out animation toward the top.
     */
    private void back(String btn) {
        Intent data = new Intent();
        data.putExtra("data", btn);
        setResult(20, data);
        finish();
        overridePendingTransition(R.anim.push_top_in, R.anim.push_top_out);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv:
                back("");
                break;
            case R.id.back:
                back("");
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 100 is the only code handled, and it refills the tiles the same way as the
            // handler's non-null branch; this relies on adapter having been created in intview.
            case 100:
                listData.clear();
                SetData();
                adapter.setData(listData);
                adapter.notifyDataSetChanged();;
                break;

        }
    }
}

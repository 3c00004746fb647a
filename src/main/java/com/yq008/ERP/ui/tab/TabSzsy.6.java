package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.LastAddBannerView;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.PTSearch2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.Tab1TopPopu;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener {
    private LinearLayout ll_NoReadCount;
    private TextView NoReadCount;
    FragmentActivity tab;
    RequestOptions options;
    private LinearLayout ll_szsycontent;
    private RecyclerView recyclerView9;
    /**
     * flipper
     */
    MyViewFlipper viewFlipper;
    private View v;

    private int topHeight2 = 0;
    private final List<Tab5TopData> TopList = new ArrayList<>();

    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();

    List<LastAddBannerView> lastAddBannerViews = new ArrayList<>();

    /**
     * 第五，第四菜单格式
     *
     * @param view
     * @param firstlist
     * @param mlist
     * @param num
     * @param poition
     */
    private void AddViewFiveAndFour(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int num, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(tab, num);
        recyclerView.setLayoutManager(layoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), num, 0);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // The clicked item and its function fields are forwarded to the shared jump
                // handler. The index comes from the adapter and is applied to the same mlist it
                // was given.
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        // The header row is built first, then the whole view is inserted into the content list at
        // poition.
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 第三格式
     *
     * @param view
     * @param firstlist
     * @param mlist
     * @param poition
     */
    private void AddViewThree(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        final RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(tab, 3);
        recyclerView.setLayoutManager(layoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), 3, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 水平
     *
     * @param view
     * @param firstlist
     * @param mlist
     * @param poition
     */
    private void AddViewH(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        // Integer division truncates at every step. For a 1080 px wide window: (1080 - 80) / 24 =
        // 41, then 41 * 7 = 287, 287 * 11 = 3157, 3157 / 8 = 394 px high. Reordering the
        // operations changes the result.
        indicateParams1.height = (getWindowsWidth() - 80) / 24 * 7 * 11 / 8;
        indicateParams1.setMargins(0, 0, 0, 0);
        recyclerView.setLayoutParams(indicateParams1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), 4, 80);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }


    /**
     * //3格(4格)式
     *
     * @param view
     * @param mlist
     * @param poition
     */
    private void AddViewTowThreeFour(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int num, int reduce, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // A two-column layout uses a fixed grid. Other counts use WrapLayoutManager, so 3- and
        // 4-column data can share one layout without special cases.
        if (num == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, num);
            recyclerView.setLayoutManager(gridLayoutManager);
        } else {//解决灵活适配(2,3,4)不用特别区别
            WrapLayoutManager layout = new WrapLayoutManager();
            //设置为true才能使recyclerView能够wrap_content
            layout.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layout);
        }
        //设置適配器
        MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), num, reduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 四格和三格
     *
     * @param view
     * @param mlist
     * @param poition
     */
    private void AddViewFourOrThree(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int num, int mreduce, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager = new GridLayoutManager(tab, num);
        recyclerView.setLayoutManager(layoutManager);
        //设置適配器
        MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), num, mreduce);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });

        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 广告文字
     *
     * @param view
     * @param mlist
     * @param poition
     */
    private void AddViewGuanggao(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        //适配业务区域
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        //设置適配器
        final MoBanAdapter adapter = new MoBanAdapter(tab, getWindowsWidth(), 0, 40);
        adapter.setData(mlist);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                TabSzsy.this.ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);
            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * 加入布局
     *
     * @param view
     * @param poition
     */
    private void AddView(View view, int poition) {
        // ViewGroup.addView throws when the index is past the child count, so a position beyond
        // the end is clamped to append the view at the bottom instead.
        if (poition > ll_szsycontent.getChildCount()) {
            poition = ll_szsycontent.getChildCount();
        }
        // The view is only inserted while the fragment is attached. The clamped position is still
        // used by the checks below even when nothing was added.
        if (isAdded()) {
            ll_szsycontent.addView(view, poition);
        }
        if (poition == ProjectkeyData.TabActivityTab1json.length() - lastAddBannerViews.size() - 1) {
        }
        // Once the accumulated top height exceeds the window height, the hosting TabActivity's
        // background image is swapped for a transparent drawable.
        if (topHeight2 > getWindowsHight()) {
            ((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));//背景透明
        }
    }

    /**
     * 调用公共样式跳转中心
     */

    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {
        // This dispatches on func_no. 2015 opens goods details, 2032 opens the shop goods list,
        // 2036 opens a category, 9101 opens a web page, and any other code goes through AllMenu.
        if (func_no.equals("2015")) {
            AllSanpDate.app_menu_shop_company_id = "";
            // 2015 and 9101 read func_value.get(0), so func_value must hold at least one entry for
            // these codes.
            ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        } else if (func_no.equals("2032")) {
            AllSanpDate.app_menu_shop_company_id = id;
            StartActivityForResult(SPListApp.class, "SPListApp");
        } else if (func_no.equals("2036")) {//商品类目
            SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            // The saved list and sort ids are reset before the new category ids are copied in, so
            // earlier selections do not carry over.
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size() > 0) {
                for (int y = 0; y < func_value.size(); y++) {
                    SPListData.sort_id.add(func_value.get(y));
                    // Each call clears TopmLinkedList before adding its node, so after the loop
                    // only the node for the last id remains.
                    setsplistpopuTopdata(func_value.get(y), "");
                }
            }
            AllSanpDate.app_menu_shop_company_id = id;
            // The up id is always the first category value, which requires func_value to be
            // non-empty.
            AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
        } else if (func_no.equals("9101")) {//url跳转
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");//url跳转
        } else {
            try {
                AllSanpDate.func_method = mlist.func_method;
                AllSanpDate.func_method_url = mlist.func_method_url;
                AllSanpDate.func_value_field = mlist.func_value_field;

                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = mlist.func_no;
                item.name = mlist.name;
                // For M1007 the key is the item id rather than its label_key.
                if (item.func_no.equals("M1007")) {
                    item.key = id;
                } else {
                    item.key = mlist.label_key;
                }
                AllMenu(item, "SPDetails", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Banners are paused after every item click, because each branch leads to another screen.
        bannerpauseAutoPlay();
    }

    /**
     * 分类列表
     */
    private void setsplistpopuTopdata(final String id, final String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        Node n1 = new Node() {
            @Override
            public Object get_id() {
                return id;
            }

            @Override
            public Object get_parentId() {
                return null;
            }

            @Override
            public String get_Ancestry() {
                return null;
            }

            @Override
            public String get_label() {
                return name;
            }

            @Override
            public boolean parent(Node dest) {
                return false;
            }

            @Override
            public boolean child(Node dest) {
                return false;
            }
        };
        AllSanpDate.TopmLinkedList.add(n1);
    }

    @Override
    public BaseDialog getDialog() {
        // No dialog is supplied for this fragment.
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_top:
                Intent i = new Intent(tab, PTSearch.class);
                // Request code 100 is shared by search, the top popup and PTSearch2. Any non-null
                // result triggers message 4 on the handler.
                startActivityForResult(i, 100);
                bannerpauseAutoPlay();
                break;
            case R.id.ll_tab1img3:
                Intent i1 = new Intent(tab, Tab1TopPopu.class);
                startActivityForResult(i1, 100);
                bannerpauseAutoPlay();
                break;
            case R.id.look:
                // When the host activity's required permissions are missing, they are requested
                // instead of opening the scanner. The user has to tap again after granting them.
                if (lacksPermissions(tab, ((TabActivity) tab).mPermissions)) {
                    ((TabActivity) tab).newPermisson();
                } else {
                    requestCemera(bottomscan, "one");
                }
                break;
            default:
                break;
        }

    }

    //滑动监听
    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        // At the very top the sticky list is hidden. Between 300 px and topHeight2 it is also
        // hidden. From 1 to 300 px its visibility is left as it was.
        if (y <= 0) {
            recyclerView9.setVisibility(View.GONE);
        } else if ((y > 300) && (y < topHeight2)) {
            recyclerView9.setVisibility(View.GONE);
        } else if (y >= topHeight2) {
            if (TopList.size() > 0) {
                recyclerView9.setVisibility(View.VISIBLE);
            }
        }
    }

    /*
      加载本地图片
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            // getField throws NoSuchFieldException for an unknown drawable name. That exception is
            // swallowed below, and the ImageView keeps whatever it showed before.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // R.drawable fields are static, so the argument to getInt is ignored and the
                // resource id is read directly.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(tab.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }
    }

    /**
     * 加载网络图片
     *
     * @param placeholder
     * @param overridew
     * @param overrideh
     * @param url
     * @param img
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img) {
        // With a positive width the image is resized to overridew x overrideh and the decoded
        // resource is disk-cached. Otherwise it loads at its natural size with no disk cache. The
        // memory cache is skipped in both cases.
        if (overridew > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder))
            ;
            Glide.with(tab).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);

        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder))
            ;
            Glide.with(tab).load(url).apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        if (isAdded()) {
            TabActivity tab = (TabActivity) this.tab;
            // The handler is a static field on TabActivity and is replaced on every onStart.
            // Messages are therefore delivered to the most recently started instance of this
            // fragment.
            TabActivity.tabSzsyhandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {

                    // Only what == 1 is handled. It refreshes the unread badge from
                    // ChatInterfaceData.NoReadCount, hiding it when the count is the string "0"
                    // and showing the number otherwise.
                    if (msg.what == 1) {

                        ll_NoReadCount = v.findViewById(R.id.ll_NoReadCount);
                        NoReadCount = v.findViewById(R.id.NoReadCount);
                        if (ChatInterfaceData.NoReadCount.equals("0")) {
                            ll_NoReadCount.setVisibility(View.GONE);
                        } else {
                            ll_NoReadCount.setVisibility(View.VISIBLE);
                            NoReadCount.setText(ChatInterfaceData.NoReadCount);
                        }

                    }
                    super.handleMessage(msg);
                }

            };
        }

    }

    /**
     * 添加banner
     *
     * @param bannerview
     */
    private void AddBanner(boolean isplay, BannerView2 bannerview) {
        // Flags and banners are kept in two parallel lists, so the same index refers to the same
        // banner. They must always be added and cleared together.
        Booleanbannerviews.add(isplay);
        bannerviews.add(bannerview);
    }

    /**
     * 清楚所有banner
     */
    private void ClearBanner() {
        Booleanbannerviews.clear();
        bannerviews.clear();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every registered banner is released when the fragment is destroyed, so their auto-play
        // does not keep running afterwards.
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }
    }

    //=======================================================
    private void bannerpauseAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).pauseAutoPlay();
        }
    }

    private void bannercontinueAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            // Only banners registered with isplay == true resume auto-play. Every banner is paused
            // regardless of its flag.
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding the tab pauses all banners. Showing it again resumes only the ones flagged to
        // play.
        if (hidden) {
            bannerpauseAutoPlay();
        } else {
            bannercontinueAutoPlay();
        }
    }

    /**
     * 停止翻转
     */
    @Override
    public void onDetach() {
        super.onDetach();
        // The flipper may never have been created, so it is null-checked before flipping is
        // stopped on detach.
        if (viewFlipper != null) {
            viewFlipper.stopFlipping();
        }
    }

    //回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started with code 100 only act when data is returned. A cancelled
        // screen that returns no Intent does nothing.
        if (requestCode == 100) {
            if (data != null) {
                handler.sendEmptyMessage(4);
            }
        } else if (requestCode == bottomscan) {
            //二维码
            if (data != null) {
                // The scanner returns the decoded text under the "result" extra, and that text is
                // sent to the platform query unchanged.
                final String result = data.getStringExtra("result");
                PlatScanQuery(result);
            }
        }
    }

    /**
     * 平台扫码查询
     *
     * @param str_scan
     */
    private void PlatScanQuery(final String str_scan) {
        ConfigUrl mConfigUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> params = initParams("PlatScanQuery");
        params.put("str_scan", str_scan);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // 验证结果
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        final JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 stores the result array and the scanned text for PTSearch2 and
                        // opens it with query type "0".
                        if (retvalue.getInt("status") == 1) {
                            AllSanpDate.PTSearch2Jsondata = retvalue.getJSONArray("data");
                            AllSanpDate.PTSearch2str_query = str_scan;
                            AllSanpDate.PTSearch2query_type = "0";
                            Intent i1 = new Intent(tab, PTSearch2.class);
                            startActivityForResult(i1, 100);
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else {
                            // Any other status shows a non-empty message and then calls
                            // ForcedExit.
                            if ((retvalue.getString("msg") != null) && (!retvalue.getString("msg").equals(""))) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

}

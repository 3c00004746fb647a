/*
 * Shows a mall goods screen with a left category list, a banner and a right goods list. On first
 * view creation it posts a SortList request; the first category's sp_list and banner URLs fill the
 * initial screen. Network callbacks store JSON in the shared fields LeftAndRightJson and
 * RightJson, then post a code (200, 3, 4 or 5) to the Handler, which rebuilds the views. Search,
 * pull-to-refresh, load-more and category clicks all set page and call getRightData with a mode
 * string. That mode string decides whether listData is replaced or appended to.
 */
package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.facebook.drawee.view.SimpleDraweeView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentEmployeeBas;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城-商品
 */

public class MallActivityTab3 extends AbFragmentEmployeeBas implements View.OnClickListener {
    /**
     * Categories from the SortList response; each element may carry sort_name, id, func_no,
     * func_value_field, sp_list and sort_back_url_array. Replaced as a whole in the getAllData
     * callback, and empty when the status is 0.
     */
    private JSONArray LeftAndRightJson = new JSONArray();
    /**
     * Goods array that intRightSp turns into rows: the first category's sp_list at startup, then
     * the data of each AppSpList response. It is null until intLeftAndRightdata or getRightData
     * assigns it.
     */
    private JSONArray RightJson;

    /**
     * fastjson copy of LeftAndRightJson with the same indices, so intLeftdata can read
     * func_value_field from LeftAndRightJson at the same index i.
     */
    List<HashMap> LefthashMaps = new ArrayList<HashMap>();
    /**
     * Left category rows, only appended to; entries without sort_name are skipped, so this list
     * can be shorter than LefthashMaps.
     */
    private final List<Tab5TopData> LeftList = new ArrayList<Tab5TopData>();

    private RecyclerView leftRecyclerView;
    private Tab5LeftAdapter lsftAdapter;

    private RecyclerView recyclerViewsp;
    private SPListAdapter spListAdapter;

    /**
     * Rows behind spListAdapter. Handler codes 3 and 5 swap in a new empty list before refilling;
     * code 4 appends, so load-more pages pile up.
     */
    public List<SPListData2> listData = new ArrayList<SPListData2>();

    private BannerView bannerview;
    /**
     * Banner image URLs of the selected category, refilled by Addlistbanner and turned into
     * BannerBean1 items by addbanner.
     */
    List<String> listbanner = new ArrayList<>();
    /**
     * Items last given to bannerview; its size gates the pause and continue calls, so nothing is
     * sent to the banner before one has been built.
     */
    private List<BannerBean1> mListForB = new ArrayList<>();

    private RelativeLayout rl_banner;
    /**
     * Root layout inflated once; every later findViewById goes through it.
     */
    private View v;

    private ClearWriteEditText et;

    public FragmentActivity tab;

    /**
     * Copied from the host MallActivity and sent with the SortList request.
     */
    private String func_value_field = "";

    /**
     * func_value_field of the selected left category, sent with each AppSpList request; set to the
     * first category when the list is built and changed on each click.
     */
    private String func_value_fieldsp = "";

    /**
     * Search text mirrored from et on every edit and sent with every AppSpList request, including
     * refresh, paging and category switches.
     */
    private String sp_query="";

    /**
     * 1-based page; search, refresh and category clicks reset it to 1, and load-more raises it.
     */
    private int page = 1;

    /**
     * swiperefreshlayout only allows pull-to-refresh and swiperefreshlayout2 only allows
     * load-more, per the setEnable calls in onCreateView.
     */
    private SmartRefreshLayout swiperefreshlayout, swiperefreshlayout2;

    private MRefreshFooter mrefreshfooter;

    private LinearLayout content;
    private TextView tvcontent;

    private ImageView spclassificationnotopimg;

    /**
     * Lets a later onCreateView return the view already built instead of inflating again.
     */
    protected WeakReference<View> mRootView;

    /**
     * Blocks overlapping load-more requests. It is cleared when a load-more starts and set again
     * only by a status 1 response, so after an empty page (status 0) later load-more gestures just
     * close the footer until a refresh, search or category switch succeeds.
     */
    boolean squareMore = true;

    /**
     * Reuses the earlier root if it still exists, detaching it from its old parent so it can be
     * attached again. Otherwise it inflates the layout, binds the refresh layouts and placeholder,
     * and starts the category request; the rest of the setup waits for handler code 200.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 如果先前已经初始化过、并且可以将这些View进行回收利用
        if (mRootView != null && mRootView.get() != null) {
            // A view that still has a parent cannot be added to a new container, so it is removed
            // first.
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            // 将这些已经初始化的View从其父控件中移除（若有父控件的话）
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        // 若当前Fragment视图没有被初始化过
        else {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.mallactivitytab3, container, false);
            //放在yourView被加载到Activity中那一刻
            ScreenAdapterTools.getInstance().loadView(v);
            // Only the weak reference is returned at the end, so the return value comes from
            // mRootView.get().
            mRootView = new WeakReference<View>(v);
            tab = this.getActivity();
            // 判断Fragment是否已经添加到了Activity里面
            if (isAdded()) {
                swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
                swiperefreshlayout.setEnableLoadMore(false);
                swiperefreshlayout2 = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout2);
                swiperefreshlayout2.setEnableRefresh(false);

                mrefreshfooter = (MRefreshFooter) v.findViewById(R.id.mrefreshfooter);

                content = (LinearLayout) v.findViewById(R.id.content);
                tvcontent = (TextView) v.findViewById(R.id.tvcontent);
                // Sets the shared static type code before loading; intLeftdata uses the same
                // literal as the func_no fallback.
                AllSanpDate.SPListApp2Type = "2073";
                spclassificationnotopimg = (ImageView) v.findViewById(R.id.spclassificationnotopimg);

                // The response handling and every later build step go through the Handler with
                // code 200.
                getAllData();
            }
        }
        return mRootView.get();
    }

    /**
     * Builds views from network results. 200 is the first SortList result: bind views, add
     * listeners and build both lists. 3 is a refresh or search: new listData, rebuild the banner,
     * fill, and create or update the adapter. 4 is load-more: append to the current listData. 5 is
     * a category switch: new listData rebuilt through intRightdata.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 200) {
                intview();
                setRefreshListener();
                intLeftAndRightdata();
            } else if (msg.what == 3) {
                listData = new ArrayList<SPListData2>();
                addbanner();
                intRightSp();
                if (spListAdapter == null) {
                    AddRightView();
                } else {
                    spListAdapter.replaceData(listData);
                }
            } else if (msg.what == 4) {
                intRightSp();
                if (spListAdapter == null) {
                    AddRightView();
                } else {
                    spListAdapter.replaceData(listData);
                }
            } else if (msg.what == 5) {
                // intRightdata creates a new spListAdapter through AddRightView, so the
                // replaceData call below always has an adapter.
                listData = new ArrayList<SPListData2>();
                intRightdata();
                spListAdapter.replaceData(listData);
            }

            // Runs after every code, including 200. For example, a refresh that answers status 0
            // leaves listData empty, so the placeholder shows (its text was set from msg) and the
            // list is hidden. An empty load-more keeps the earlier pages and the list stays
            // visible.
            if (listData.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerViewsp.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerViewsp.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Binds the banner container, the search box, the banner and the goods list. It also mirrors
     * the typed text into sp_query; typing alone sends no request.
     */
    private void intview() {
        rl_banner = (RelativeLayout) v.findViewById(R.id.rl_banner);
        et = (ClearWriteEditText) v.findViewById(R.id.et);
        et = (ClearWriteEditText) v.findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //这里输入框内容发生改变
            }

            @Override
            public void afterTextChanged(Editable s) {
                sp_query= s.toString();
            }
        });
        // Searching happens only on the keyboard's search action, handled in
        // OnEditorActionListener2.
        OnEditorActionListener2(et);
        bannerview = (BannerView) v.findViewById(R.id.bannerview);
        recyclerViewsp = (RecyclerView) v.findViewById(R.id.recyclerViewsp);

    }

    /**
     * On the IME search action, hides the keyboard and reloads from page 1 in mode "1", which
     * becomes handler code 3. It returns false, so the event is not reported as consumed.
     */
    private void OnEditorActionListener2(final ClearWriteEditText et) {
        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    SystemUtil.getInstance().hideSoftInput(tab, et);
                    page = 1;
                    getRightData("1");
                }
                return false;
            }
        });
    }

    /**
     * Pull-to-refresh always reloads page 1 in mode "1". Load-more asks for the next page in mode
     * "2" (handler code 4) only while squareMore is set; otherwise it just ends the footer
     * animation.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getRightData("1");
            }
        });
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    // Example: after page 1, load-more sets page 2 and sends page=2. A second
                    // gesture before the answer arrives finds squareMore false and only closes the
                    // footer.
                    page = page + 1;
                    getRightData("2");
                } else {
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }

    /**
     * Chooses the first category's sp_list as the initial goods and loads that category's banner
     * URLs, then builds the left list. If there are no categories, or sp_list is empty or absent
     * (a JSONException), RightJson becomes an empty array. In that case no banner URLs are loaded,
     * so addbanner hides the banner.
     */
    private void intLeftAndRightdata() {
        if (LeftAndRightJson.length() > 0) {
            LefthashMaps = JSON.parseArray(LeftAndRightJson.toString(), HashMap.class);
            if (LefthashMaps.size() > 0) {
                try {
                    if (LeftAndRightJson.getJSONObject(0).getJSONArray("sp_list").length() > 0) {
                        try {
                            RightJson = LeftAndRightJson.getJSONObject(0).getJSONArray("sp_list");
                            Addlistbanner(LeftAndRightJson, 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        RightJson = new JSONArray();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    RightJson = new JSONArray();
                }
            }
        } else {
            LefthashMaps = new ArrayList<HashMap>();
            RightJson = new JSONArray();
        }
        intLeftdata();
    }

    /**
     * Stops the running banner and refills listbanner from sort_back_url_array of the category at
     * poition. It does not redraw; that happens when addbanner runs. If the array is absent, the
     * JSONException leaves listbanner empty.
     */
    private void Addlistbanner(JSONArray LeftAndRightJson, int poition) {
        bannerview.releaseBanner();
        listbanner.clear();
        try {
            for (int i = 0; i < LeftAndRightJson.getJSONObject(poition).getJSONArray("sort_back_url_array").length(); i++) {
                listbanner.add(LeftAndRightJson.getJSONObject(poition).getJSONArray("sort_back_url_array").get(i).toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases the banner so its autoplay does not keep running after the fragment is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bannerview != null) {
            bannerview.releaseBanner();
        }
    }

    /**
     * Turns each category that has a sort_name into a Tab5TopData row. func_no defaults to "2073",
     * and func_value_field is kept as JSON array text, or "" when null or absent. It then sets up
     * the left list. Only when at least one row exists does it attach the adapter, select row 0,
     * register clicks and build the right side.
     */
    private void intLeftdata() {
        if (LefthashMaps.size() > 0) {
            for (int i = 0; i < LefthashMaps.size(); i++) {
                if (LefthashMaps.get(i).get("sort_name") != null) {
                    Tab5TopData bigItem = new Tab5TopData();
                    bigItem.sort_name = LefthashMaps.get(i).get("sort_name").toString();
                    bigItem.id = LefthashMaps.get(i).get("id").toString();
                    bigItem.viewType = 2;
                    if (LefthashMaps.get(i).get("func_no") != null) {
                        bigItem.func_no = LefthashMaps.get(i).get("func_no").toString();
                    } else {
                        bigItem.func_no = "2073";
                    }
                    try {
                        // Read from LeftAndRightJson with the LefthashMaps index; both were parsed
                        // from the same array, so index i is the same category.
                        if (!LeftAndRightJson.getJSONObject(i).isNull("func_value_field")) {
                            bigItem.func_value_field = LeftAndRightJson.getJSONObject(i).getJSONArray("func_value_field").toString();
                        } else {
                            bigItem.func_value_field = "";
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    LeftList.add(bigItem);
                }
            }
        }
        leftRecyclerView = (RecyclerView) v.findViewById(R.id.leftRecyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
//Vertical  ：RecyclerView列表方向布局    Horizontal  ：RecyclerView 水平展示方向布局
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        lsftAdapter = new Tab5LeftAdapter(tab);

        // With no categories the left list gets no adapter and intRightdata never runs. listData
        // stays empty, so the handler shows the placeholder; a later refresh then creates the
        // goods adapter through the null check in codes 3 and 4.
        if (LeftList.size() > 0) {
            lsftAdapter.setData(LeftList);
            leftRecyclerView.setAdapter(lsftAdapter);
            lsftAdapter.setSelectedPosition(0);
            // The first category is selected by default, so its filter is the one used for search,
            // refresh and paging until another is clicked.
            func_value_fieldsp = LeftList.get(0).func_value_field;
            lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(int i) {
                    // Centers and highlights the clicked category, switches the request filter,
                    // reloads its banner URLs and requests page 1 in mode "3" (handler code 5),
                    // which rebuilds the banner and list.
                    MyUtils.moveToMiddle(leftRecyclerView, i);
                    lsftAdapter.setSelectedPosition(i);
                    func_value_fieldsp = LeftList.get(i).func_value_field;
                    Addlistbanner(LeftAndRightJson, i);
                    page = 1;
                    getRightData("3");
                }
            });

            intRightdata();
        }


    }

    /**
     * Appends one SPListData2 row for each element of RightJson to the current listData; callers
     * decide beforehand whether listData was replaced. Each optional string key that is missing or
     * null becomes "". viewType 5 and intimg -1 are the same for every row. id is read without a
     * fallback, unlike the other keys.
     */
    private void intRightSp() {
        List<HashMap> hashMaps = new ArrayList<HashMap>();
        hashMaps = JSON.parseArray(RightJson.toString(), HashMap.class);
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();
            bigItem.id = hashMaps.get(i).get("id").toString();
            if (hashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = hashMaps.get(i).get("name_1").toString();
            } else {
                bigItem.name_1 = "";
            }
            if (hashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = hashMaps.get(i).get("name_7").toString();
            } else {
                bigItem.name_7 = "";
            }
            if (hashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = hashMaps.get(i).get("name_8").toString();
            } else {
                bigItem.name_8 = "";
            }
            if (hashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = hashMaps.get(i).get("name_10").toString();
            } else {
                bigItem.name_10 = "";
            }
            if (hashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = hashMaps.get(i).get("name_11").toString();
            } else {
                bigItem.name_11 = "";
            }
            if (hashMaps.get(i).get("name_31") != null) {
                bigItem.name_31 = hashMaps.get(i).get("name_31").toString();
            } else {
                bigItem.name_31 = "";
            }
            if (hashMaps.get(i).get("name_32") != null) {
                bigItem.name_32 = hashMaps.get(i).get("name_32").toString();
            } else {
                bigItem.name_32 = "";
            }
            if (hashMaps.get(i).get("name_34") != null) {
                bigItem.name_34 = hashMaps.get(i).get("name_34").toString();
            } else {
                bigItem.name_34 = "";
            }
            if (hashMaps.get(i).get("name_35") != null) {
                bigItem.name_35 = hashMaps.get(i).get("name_35").toString();
            } else {
                bigItem.name_35 = "";
            }
            if (hashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url_open = hashMaps.get(i).get("menu_icon_url_open").toString();
            } else {
                bigItem.menu_icon_url_open = "";
            }
            try {
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray jArr =new JSONArray();
                // hashMaps and RightJson come from the same array, so index i matches. A
                // JSONException here skips the remaining fields in this block for the row, but the
                // row is still added.
                if (!RightJson.getJSONObject(i).isNull("name_33")) {
                    // name_33 becomes a list of maps, or stays an empty list when null or absent.
                    name_33 = JSON.parseArray(RightJson.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }
                bigItem.name_33 = name_33;

                if (!RightJson.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = RightJson.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigItem.func_value_field = "";
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            if (hashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = hashMaps.get(i).get("func_no").toString();
            } else {
                bigItem.func_no = "";
            }

            if (hashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            } else {
                bigItem.func_method = "";
            }

            if (hashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            } else {
                bigItem.func_method_url = "";
            }

            bigItem.viewType = 5;
            bigItem.intimg = -1;
            listData.add(bigItem);
        }
    }

    /**
     * Order matters: rows are filled first, so the new adapter that AddRightView creates is bound
     * to a filled listData. The banner is rebuilt in between from listbanner.
     */
    private void intRightdata() {
        intRightSp();
        addbanner();
        AddRightView();
    }

    /**
     * Builds the banner from listbanner, or hides its container when there are no URLs. Its size
     * follows the screen width with integer division at each step. Example at 1080 px: 1080/5=216,
     * ×4=864, −60=804 wide; 804/7=114, ×3=342 high.
     */
    private void addbanner() {
        bannerview = (BannerView) v.findViewById(R.id.bannerview);
        if (listbanner.size() > 0) {
            rl_banner.setVisibility(View.VISIBLE);
            mListForB = new ArrayList<BannerBean1>();
            for (int i = 0; i < listbanner.size(); i++) {
                mListForB.add(new BannerBean1(listbanner.get(i), "", i));
            }
            RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
            indicateParams.width = (getWindowsWidth() / 5) * 4 - 60;
            indicateParams.height = ((getWindowsWidth() / 5) * 4 - 60) / 7 * 3;
            indicateParams.setMargins(0, 0, 0, 0);
            bannerview.setLayoutParams(indicateParams);

            bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
                @Override
                public void onCallBack(View view, final BannerBean1 bannerBean, int i) {
                    // Each page view shows the image whose URI is the item's cover URL.
                    SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.item_simleDraweeview);
                    RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
                    simpleDraweeView.setImageURI(bannerBean.getCover());
                    banner.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int listposition = bannerBean.getPoition();
                        }
                    });
                }
            });

            bannerview.setBannerLayout(R.layout.item_banner_3);
            bannerview.setIndicatorGravity(6);
            bannerview.setDelayTime(3000);
            bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
            bannerview.setIndicatorMargin(10);
            bannerview.setIndicatorWH(20, 20);
            // Autoplay is turned on only when there is more than one image.
            if (mListForB.size() > 1) {
                bannerview.setIsAutoPlay(true);
            } else {
                bannerview.setIsAutoPlay(false);
            }
            bannerview.setSpeend(150.0F);
            // The list must be set before start() launches the BannerView.
            bannerview.setListData(mListForB, "");
            //必须执行start方法开始启动BannerView
            bannerview.start();

        } else {
            rl_banner.setVisibility(View.GONE);
        }

    }

    /**
     * Each call creates a new layout manager and a new SPListAdapter bound to listData, sized by
     * the screen width, and registers the item click again. It also sets spclassificationnotopimg
     * to a transparent drawable.
     */
    private void AddRightView() {
        recyclerViewsp = (RecyclerView) v.findViewById(R.id.recyclerViewsp);

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        //Vertical  ：RecyclerView列表方向布局    Horizontal  ：RecyclerView 水平展示方向布局
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewsp.setLayoutManager(linearLayoutManagerSP);
        spListAdapter = new SPListAdapter(tab, getWindowsWidth());
        spListAdapter.setData(listData);
        recyclerViewsp.setAdapter(spListAdapter);
        setrightRecyclerViewAdapter();
        spclassificationnotopimg.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
    }

    /**
     * On a goods click, copies the row's func_method, func_method_url and func_value_field into
     * the static AllSanpDate fields, then passes func_no and sp_name to the inherited AllMenu with
     * "SPDetails". The row is read from the current listData by the clicked index.
     */
    private void setrightRecyclerViewAdapter() {
        spListAdapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                AllSanpDate.func_method = listData.get(i).func_method;
                AllSanpDate.func_method_url = listData.get(i).func_method_url;
                AllSanpDate.func_value_field = listData.get(i).func_value_field;
                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = listData.get(i).func_no;
                item.name = listData.get(i).sp_name;
                try {
                    AllMenu(item,"SPDetails",i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Requests the category list with the host's func_value_field; the host must be a MallActivity
     * for the cast to work. Status 1 keeps data and status 0 keeps an empty array, and both post
     * 200 so the screen is built. Any other status shows a non-empty msg and calls ForcedExit. A
     * JSONException is only logged, so 200 is never posted.
     */
    private void getAllData() {
        func_value_field = ((MallActivity) tab).func_value_field;
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SortList");
        pas.put("func_value_field", func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            LeftAndRightJson = retvalue.getJSONArray("data");
                            handler.sendEmptyMessage(200);
                        } else if (retvalue.getInt("status") == 0) {
                            LeftAndRightJson = new JSONArray();
                            handler.sendEmptyMessage(200);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    /**
     * Requests one page of goods. The mode maps to handler codes: "1" refresh or search to 3, "2"
     * load-more to 4, "3" category switch to 5; any other string posts nothing. Both indicators
     * are finished first, whatever the outcome.
     */
    private void getRightData(final String str) {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("AppSpList");
        pas.put("func_value_field", func_value_fieldsp);
        pas.put("page", page + "");
        pas.put("sp_query", sp_query);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout2.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Success re-enables paging and replaces RightJson with this page, which
                        // the handler replaces or appends to according to the mode.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            swiperefreshlayout2.setEnableLoadMore(true);
                            RightJson = retvalue.getJSONArray("data");
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(4);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(5);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                    swiperefreshlayout2.setEnableLoadMore(false);
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                    swiperefreshlayout2.setEnableLoadMore(true);
                                }

                            }
                            // An empty RightJson means code 4 appends nothing, while codes 3 and 5
                            // leave an empty list and the placeholder.
                            RightJson = new JSONArray();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(3);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(4);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(5);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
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

    /**
     * No view ids are handled; every click falls to the default branch.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    /**
     * Width in pixels of the default display, used for the banner size and passed to
     * SPListAdapter.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //这里得到的就是屏幕的宽度。 
        return dm.widthPixels;
    }

    /**
     * Resumes banner autoplay after any result. Only request code 100 with a "data" extra of
     * "MallActivityTab4" switches the host to tab "S004" and calls adaptershow(3).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        setbannercontinueAutoPlay();
        if (requestCode == 100 && data != null && "MallActivityTab4".equals(data.getStringExtra("data"))) {
            ((MallActivity) tab).setTabSelection( "S004");
            ((MallActivity) tab).adaptershow(3);
        }

    }

    /**
     * Returns no dialog.
     */
    @Override
    public BaseDialog getDialog() {
        return null;
    }

    /**
     * Skipped while mListForB is empty, so bannerview is not paused before a banner has been
     * built.
     */
    private void setbannerpauseAutoPlay() {
        if (mListForB.size() > 0) {
            bannerview.pauseAutoPlay();
        }

    }

    /**
     * Same guard as the pause, so resuming does nothing until addbanner has filled mListForB.
     */
    private void setbannercontinueAutoPlay() {
        if (mListForB.size() > 0) {
            bannerview.continueAutoPlay();
        }
    }

    /**
     * Pauses banner autoplay while the fragment is hidden and resumes it when it is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            setbannerpauseAutoPlay();
        } else {
            setbannercontinueAutoPlay();
        }
    }


}

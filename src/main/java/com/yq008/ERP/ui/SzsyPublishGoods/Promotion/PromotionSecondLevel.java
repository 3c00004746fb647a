package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AddMbView;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyViewFlipper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Second-level promotion page. Content is fetched once on create and laid out through the handler;
 * pull-to-refresh rebuilds the page, and load-more appends the next page of goods.
 */
public class PromotionSecondLevel extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private SmartRefreshLayout swiperefreshlayout, swiperefreshlayout2;
    private MRefreshFooter mrefreshfooter;

    private AddMbView addMbView;
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;

    private LinearLayout back;

    private ImageView imgsonback;
    private LinearLayout ll_top;
    private ImageView imgback2;

    private LinearLayout ll_szsycontent;

    private MoBanAdapter adaptersp;
    private RecyclerView recyclerView9, recyclerView_sp;
    private TabSzsy_TopAdapter topAdapter;

    private RelativeLayout sptop;
    private TextView recyclerView_spline;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    boolean squareMore = true;

    private int Width = 0;

    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    private List<BannerView2> bannerviews = new ArrayList<>();

    private int page = 1;

    private String app_menu_shop_company_id = "";

    List<MallFirstData> mlistsp = new ArrayList<>();
    List<HashMap> hashMapsp = new ArrayList<>();
    int Type = 41;

    private JSONArray data = new JSONArray();

    private ImageView img;

    String form_back_pic = "";
    String form_son_back_pic = "";

    MyViewFlipper viewFlipper;

    public List<View> Allview = new ArrayList<>();
    public List<String> Allviewid = new ArrayList<>();


    /**
     * All UI work after a network reply is routed through this handler. The request callback only
     * stores the reply in fields and sends a message code: 1 first build, 2 refresh, 3 first goods
     * page, 4 appended goods page, 5 continue template layout, 6 resume banners.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                // A refresh may return new background pictures, so both are reloaded before the
                // content is rebuilt.
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
                img.setImageDrawable(getResources().getDrawable(R.drawable.m1001));
                page = 1;
                // The adapter is cleared before the views are removed, so a stale goods list is
                // never shown under the new templates.
                mlistsp = new ArrayList<>();
                if (adaptersp != null)
                    adaptersp.replaceData(mlistsp);
                ll_szsycontent.removeAllViews();
                // Banners are cleared so that banners from the previous layout do not keep running
                // once their views are removed.
                ClearBanner();
                mlistsp = new ArrayList<>();
                GetData();
            } else if (msg.what == 3) {
                // A fresh list is used for the first goods page. The click listener below reads
                // from the same field, so the list that position i points into stays tied to what
                // is on screen.
                mlistsp = new ArrayList<>();
                // The JSONArray is converted to HashMaps by going through its string form. An
                // empty array gives an empty list, so nothing is added.
                hashMapsp = JSON.parseArray(data.toString(), HashMap.class);
                SetDataSecond(data, hashMapsp, mlistsp, Type);
                // Type 20 shows the goods in a two-column grid without the divider line. Every
                // other type shows a single vertical list with the line.
                if (Type == 20) {
                    recyclerView_spline.setVisibility(View.GONE);
                    GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
                    recyclerView_sp.setLayoutManager(layoutManager);
                } else {
                    recyclerView_spline.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                    linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                    recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                }
                // This message assumes adaptersp already exists. Here it is only read, never
                // created.
                adaptersp.setData(mlistsp);
                adaptersp.replaceData(mlistsp);
                adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int i) {
                        ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no, mlistsp.get(i).func_key, mlistsp.get(i).func_value, mlistsp.get(i).func_value_name, mlistsp.get(i).name, mlistsp.get(i).id);
                    }
                });
            } else if (msg.what == 4) {
                // Load-more keeps adding to the existing mlistsp and hashMapsp instead of
                // replacing them. The next page is added after the items already shown.
                SetDataSecond(data, hashMapsp, mlistsp, Type);
                adaptersp.replaceData(mlistsp);
            } else if (msg.what == 5) {
                // Layout resumes at finalHashMapspoition, so templates already built are not built
                // again.
                for (int j = finalHashMapspoition; j < finalHashMaps.size(); j++) {
                    SetViewData(finalHashMaps.get(j), finalHashMaps.size(), j, finalHashMaps.get(j).get("param_sort_value").toString());
                    // After the last template, banners are restarted one second later on a
                    // background thread. Message 6 then brings control back to the UI thread.
                    if (j == finalHashMaps.size() - 1)
                        new Thread() {
                            public void run() {
                                super.run();

                                try {
                                    Thread.sleep(1000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }

                                handler.sendEmptyMessage(6);
                            }
                        }.start();
                }
                // The last template's param_sort_value decides how the goods list is laid out. A
                // value of 42 is handled the same as 41. Any value not listed leaves Type as it
                // was, which starts at 41.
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
                    } else if (param_sort_value.equals("41")) {
                        Type = 41;
                    } else if (param_sort_value.equals("42")) {
                        Type = 41;
                    } else if (param_sort_value.equals("43")) {
                        Type = 43;
                    }
                }
            } else if (msg.what == 6) {
                bannercontinueAutoPlay();
            }

            super.handleMessage(msg);
        }

    };

    List<HashMap> finalHashMaps;
    int finalHashMapspoition;
    RequestOptions options;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.promotionsecondlevel);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ChatInterfaceData.AddActivity(this);
        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setEnableLoadMore(false);

        swiperefreshlayout2 = findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);

        mrefreshfooter = findViewById(R.id.mrefreshfooter);

        img = findViewById(R.id.promotionsecondlevelimg);

        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);

        Allview.clear();
        Allviewid.clear();
        for (int i = 0; i < ProjectkeyData.Allview.size(); i++) {
            Allview.add(ProjectkeyData.Allview.get(i));
            Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }

        // Type "1" is the first load. It also captures the background pictures and the template
        // data.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }

    private void AppMenuShopCompanyShow(final String type, String app_menu_shop_company_id) {

        new ConfigUrl(AppAphUrl.PublicapiURL);
        Map<String, String> pas = initParams("AppMenushopCompanyApi");
        pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
        // Only type "3" sends a page number. Type "4" (load-more) sends none, even though
        // onLoadMore increments page.
        if (type.equals("3")) {
            pas.put("page", page + "");
        }

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                // Both spinners are stopped on every successful reply, whichever action started
                // the request.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout2.finishLoadMore();

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // A status of 1 means there is data. A status of 0 means no data, and the
                        // same message is still sent with an empty array so each screen state is
                        // still redrawn. Any other status forces an exit.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            if (type.equals("1") || type.equals("2")) {
                                // Background pictures are only refreshed on a first load or a
                                // refresh. Paging keeps the current ones.
                                if (retvalue.get("form_back_pic") != null)
                                    form_back_pic = retvalue.get("form_back_pic").toString();
                                else form_back_pic = "";
                                if (retvalue.get("form_son_back_pic") != null)
                                    form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                                else form_son_back_pic = "";
                            }

                            data = retvalue.getJSONArray("data");

                            if (type.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if (type.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if (type.equals("3"))
                                handler.sendEmptyMessage(3);
                            else if (type.equals("4"))
                                handler.sendEmptyMessage(4);

                            // A successful page re-enables the "load more" footer.
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {

                            if (retvalue.getString("msg") != null) {
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                // The "no more" message is only shown as a toast after paging. On
                                // the first page only the footer shows it.
                                if (page > 1)
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            data = new JSONArray();

                            if (type.equals("1"))
                                handler.sendEmptyMessage(1);
                            else if (type.equals("2"))
                                handler.sendEmptyMessage(2);
                            else if (type.equals("3"))
                                handler.sendEmptyMessage(3);
                            else if (type.equals("4"))
                                handler.sendEmptyMessage(4);

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals(""))
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            ForcedExit(jObj);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        });
    }

    //给上个页面传递参数
    private void back(String value) {
        // The result code 20 and the extra "data" make up what the previous page reads.
        Intent data = new Intent();
        data.putExtra("data", value);
        setResult(20, data);
        finish();
    }

    // 刷新控件的监听
    private void setRefreshListener() {
        // A refresh copies the shared view lists again before reloading, so the page starts from
        // the same set of views that onCreate used.
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Allview.clear();
                Allviewid.clear();
                for (int i = 0; i < ProjectkeyData.Allview.size(); i++) {
                    Allview.add(ProjectkeyData.Allview.get(i));
                    Allviewid.add(ProjectkeyData.Allviewid.get(i));
                }
                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });

        //加载更多
        swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // squareMore blocks a second load-more until a successful reply with status 1 sets
                // it back to true. A status of 0 leaves it false, so paging stops.
                if (squareMore) {
                    squareMore = false;
                    swiperefreshlayout2.finishLoadMore();
                    page++;
                    // This uses the field app_menu_shop_company_id. onCreate and refresh use the
                    // shared AllSanpDate value instead.
                    AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                } else {
                    swiperefreshlayout2.finishLoadMore();
                }
            }
        });
    }

    /**
     * This runs once after the first reply. The refresh listener is registered here so that a pull
     * cannot fire before the first layout exists.
     */
    private void intview() {

        back = findViewById(R.id.back);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        recyclerView9 = findViewById(R.id.recyclerView9);
        imgback2 = findViewById(R.id.imgback2);
        imgsonback = findViewById(R.id.imgsonback);
        ll_top = findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);

        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);

        GetData();

        // The placeholder image is made transparent once the first content has been laid out.
        img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

        setRefreshListener();
    }

    private void GetData() {

        //初始化模板
        finalHashMaps = new ArrayList<>();
        finalHashMaps = JSON.parseArray(data.toString(), HashMap.class);
        for (int i = 0; i < finalHashMaps.size(); i++) {
            SetViewData(finalHashMaps.get(i), finalHashMaps.size(), i, finalHashMaps.get(i).get("param_sort_value").toString());
        }
    }

}

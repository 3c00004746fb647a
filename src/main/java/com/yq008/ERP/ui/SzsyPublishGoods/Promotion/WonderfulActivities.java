/*
 * Builds a promotion page from a server reply: the reply holds an array of sections, and each
 * section's sort value picks a layout and a binder that fills it and inserts it into a scrolling
 * container at its array index. Every request goes through AppMenuShopCompanyShow. Its msgType
 * ("1" first load, "2" refresh, "3" tab tap, "4" next page) is echoed as the Handler message code,
 * and the Handler then builds the page, rebuilds it, or appends goods to the shared list mlistsp
 * shown by adaptersp. The field data holds the latest reply's section array and is indexed by
 * GetData, SetViewData and SetFisrt, so each section's index must match across them. Banners are
 * kept in two parallel lists so item taps can pause them and onDestroy can release them. The
 * summed section heights in topHeight2 decide when the pinned tab strip recyclerView9 appears.
 */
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
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.AsyncLayoutInflatePlus;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.util.CenterLayoutManager;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.SzsyPublishGoods.Administration.WonderfulActivitiesAdministration;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.WrapLayoutManager;
import java.lang.reflect.Field;

//促销活动
public class WonderfulActivities extends AbActivity1SetConfigUrl implements View.OnClickListener,RecyclerScrollView3.ScrollViewListener {
    //获取所有的控件
    private TextView recyclerView_spline;//横线
    /**
     * Tab strip found in the activity layout rather than in a section. intview2 gives it the same
     * adapter as the in-page tab section, and onScrollChanged shows it only once the scroll offset
     * reaches topHeight2.
     */
    private RecyclerView recyclerView9;//顶部菜单
    /**
     * Goods list of the final section, assigned by SetSpList. Handler message 3 swaps its layout
     * manager when Type changes, so it has to be assigned before a tab reply is handled.
     */
    private RecyclerView recyclerView_sp;
    private RelativeLayout sptop;


    /**
     * Inflater whose callbacks receive each section's view; each branch of SetViewData hands the
     * view to one AddView* binder from inside that callback.
     */
    private AsyncLayoutInflatePlus asyncLayoutInflatePlus;
    /**
     * Views prepared before this activity starts, copied from ProjectkeyData in onCreate. Index k
     * here pairs with index k of Allviewid, and sorts 3 and 9 reuse an entry whose id matches and
     * whose view has no parent yet.
     */
    public List<View> Allview = new ArrayList<>();
    /**
     * Id strings paired with Allview by index; only "3" and "9" are looked up in this class.
     */
    public List<String> Allviewid = new ArrayList<>();
    /**
     * Pull-down refresh is switched off in onCreate. Paging runs through the load-more listener
     * from setRefreshListener, and every successful reply ends both the refresh and the load-more
     * animation.
     */
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    /**
     * Tapping it opens WonderfulActivitiesAdministration for a result (see onClick).
     */
    private LinearLayout ll_tab1img3;
    /**
     * The promotionsecondlevelimg view; it is set back to the transparent drawable after each
     * section is added and on every rebuild.
     */
    private ImageView img;

    /**
     * Page background loaded from form_back_pic, with mbback as both placeholder and error image.
     */
    private ImageView imgback2;
    /**
     * Overlay loaded from form_son_back_pic; it stays transparent while loading or when the load
     * fails.
     */
    private ImageView imgsonback;

    //顶部菜单
    private TabSzsy_TopAdapter topAdapter;
    /**
     * Back button; onClick drops quick double taps before finishing with result code 20.
     */
    private LinearLayout back;
    private int Width;
    private final List<MallFirstData> contentListsp = new ArrayList<>();
    MallFirstData bigItemsp = null;
    /**
     * Tab entries built by intview2 from the tab section's items. Its size also decides whether
     * onScrollChanged may show recyclerView9.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    /**
     * Holder reused while intview2 builds TopList; each loop pass assigns a fresh instance before
     * adding it.
     */
    private Tab5TopData bigItem;
    /**
     * Paging gate. onLoadMore clears it before asking for the next page, and only a reply with
     * status 1 sets it again. After a status-0 "no more data" reply it stays false, so later pulls
     * just close the footer without a request.
     */
    boolean squareMore = true;
    /**
     * Running sum of measured section heights from AddViewFirst calls made with istopHeight2 true;
     * a rebuild resets it to 0. onScrollChanged compares the vertical scroll offset with it.
     */
    private int topHeight2;
    /**
     * Page number sent with msgType 3 and 4. A tab tap and a rebuild set it to 1 and each accepted
     * load-more pull adds 1. When it is above 1, a status-0 reply also shows its message as a
     * toast.
     */
    private int page = 1;
    /**
     * Id of the chosen tab, first set to TopList[0].id by intview2 and replaced on each tab tap.
     * It goes into the request only for msgType 3 and 4, so the first load and the refresh send no
     * tab id at all.
     */
    private String app_menu_shop_company_id = "";


    /**
     * Adapter of the paged goods list. It stays null until SetSpList runs, and Handler messages 3
     * and 4 do nothing while it is null.
     */
    private MoBanAdapter adaptersp;
    /**
     * Goods items shared by the final section, tab taps and load-more: SetViewData fills it for
     * the final section, a tab tap clears it, and messages 3 and 4 append the new page before
     * replaceData hands the whole list to adaptersp.
     */
    List<MallFirstData> mlistsp = new ArrayList<>();
    /**
     * The latest goods page as fastjson maps, parsed from datasp so SetDataSecond can read the map
     * and the raw JSON object at the same index.
     */
    List<HashMap> hashMapsp = new ArrayList<>();
    /**
     * The latest goods page as raw JSON; messages 3 and 4 copy data into it before parsing.
     */
    JSONArray datasp = new JSONArray();

    /**
     * Layout of the goods list: 20 gives a two-column grid with the divider hidden, any other
     * value one column with the divider shown. GetData takes it from the last section's sort value
     * when that is 20, 21, 26 or 27 (otherwise it keeps its value), and a tab tap takes it from
     * the tab's next_param_sort_value.
     */
    int Type = 0;

    /**
     * Rebuilt by every SetNetwork call, so it only ever holds the options of the latest image
     * request.
     */
    RequestOptions options;
    /**
     * Section array of the latest reply; a status-0 reply replaces it with an empty array.
     * GetData, SetViewData and SetFisrt all index into it, so index i here must be the same
     * section as map i in GetData.
     */
    private JSONArray data = new JSONArray();
    /**
     * Set from each status-1 reply. opt() returns null only for an absent key; an explicit JSON
     * null passes the check and becomes the text "null".
     */
    String form_back_pic = "";              //	表单背景图片
    String form_son_back_pic = "";              //	表单子背景图片

    /**
     * Binds the refresh widgets, copies the prepared views and then sends the first request. The
     * content container, scroll view and tab strip are only looked up in intview when message 1
     * arrives, so those fields stay null until the first reply has been handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wonderfulactivities);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);//设置状态栏

        ActivityScreenAdaptation();

        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        //布局刷新
        swiperefreshlayout = findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = findViewById(R.id.mrefreshfooter);
        swiperefreshlayout.setEnableRefresh(false);//关闭下拉刷新
        // The footer starts in the "more data" state; each reply later switches it with
        // setMoreDta.
        mrefreshfooter.setNoMoreData(false);
        swiperefreshlayout.setEnableLoadMoreWhenContentNotFull(false);//内容不满一页时不能上拉加载

        img = findViewById(R.id.promotionsecondlevelimg);

        // Created before any section is built because every SetViewData branch that inflates a
        // layout uses it.
        asyncLayoutInflatePlus = new AsyncLayoutInflatePlus(this);
        //获取提前生成的控件
        Allview.clear();
        Allviewid.clear();
        // Copies ProjectkeyData's lists element by element instead of sharing them. The loop runs
        // over Allview's size and reads Allviewid at the same index, so both source lists must be
        // the same length or get() throws IndexOutOfBoundsException.
        for (int i = 0; i < ProjectkeyData.Allview.size(); i++) {
            Allview.add(ProjectkeyData.Allview.get(i));
            Allviewid.add(ProjectkeyData.Allviewid.get(i));
        }

        // msgType "1" makes the Handler run intview, which builds the whole page from the reply.
        AppMenuShopCompanyShow("1", AllSanpDate.app_menu_shop_company_id);
    }

    //顶部菜单
    private void AppMenuShopCompanyShow(String msgType, String app_menu_shop_company_id) {
        //封装访问服务器接口所需要的参数
        new ConfigUrl(AppAphUrl.PublicapiURL);
        // initParams is inherited and returns the map the extra keys go into; the three fixed
        // values below are sent with every request whatever msgType is.
        Map<String, String> pas = initParams("AppMenuShopCompanyShow");//启动封装参数的方法
        pas.put("menu_up_id", "19");
        pas.put("use_type", "2");
        pas.put("template_no", "14");
        // A tab tap ("3") and a page load ("4") ask for one page of the chosen tab's goods.
        if (msgType.equals("3") || msgType.equals("4")) {
            // This parameter shadows the field of the same name; both callers that reach this line
            // (tab tap and load-more) pass the field.
            pas.put("app_menu_shop_company_id", app_menu_shop_company_id);
            // page is read while the request is built, so callers update it first: onLoadMore
            // increments it and a tab tap sets it to 1. Example: after two successful load-more
            // pulls the request carries page 3.
            pas.put("page", page + "");
        }
        // The callback captures msgType, which is how the same code reaches the Handler once the
        // reply arrives. Only onSucceed is overridden here.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                // Both animations are ended on every successful reply, whichever gesture started
                // the request.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();

                try {
                    // Retstatus and Retstatustrue are inherited; when Retstatus returns true the
                    // status codes below are not examined at all.
                    if (Retstatus(jObj) == true) {
                        Retstatustrue(jObj);
                    } else {
                        // getJSONObject and getInt throw JSONException when their key is absent;
                        // that skips the rest of onSucceed, so no Handler message is sent and the
                        // exception is only printed.
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // Re-arms paging that onLoadMore disarmed before the request.
                            squareMore = true;


                            // A reply without the key leaves an empty string, which SetNetwork
                            // then loads with its placeholder shown as error image.
                            if (retvalue.opt("form_back_pic") != null) {
                                form_back_pic = retvalue.get("form_back_pic").toString();
                            } else {
                                form_back_pic = "";
                            }
                            if (retvalue.opt("form_son_back_pic") != null) {
                                form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                            } else {
                                form_son_back_pic = "";
                            }
                            // getJSONArray throws if data is absent or not an array; then no
                            // message is sent and data keeps the previous reply's array.
                            data = retvalue.getJSONArray("data");
                            // msgType is forwarded unchanged as the message code; a value outside
                            // "1" to "4" sends nothing, though the footer below is still updated.
                            if (msgType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (msgType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (msgType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (msgType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }

                            // setMoreDta is inherited; here the footer returns to the "more data"
                            // state with the given label after the message has been queued.
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        } else if (retvalue.getInt("status") == 0) {
                            //没有更多数据
                            if (retvalue.getString("msg") != null) {
                                // The footer switches to "no more data" and shows the server's
                                // message.
                                setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                                // The toast is skipped on page 1, which is the state after the
                                // first load, a rebuild or a tab tap. Only a load-more pull past
                                // the last page shows it.
                                if (page > 1) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }


                            // The empty array is still handed to the Handler: message 1 builds a
                            // page with no sections, message 2 clears the page, message 3 leaves
                            // mlistsp empty after the tap cleared it, and message 4 appends
                            // nothing but still calls replaceData.
                            data = new JSONArray();
                            if (msgType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (msgType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (msgType.equals("3")) {
                                handler.sendEmptyMessage(3);
                            } else if (msgType.equals("4")) {
                                handler.sendEmptyMessage(4);
                            }
                        } else {
                            // getString throws JSONException when msg is absent, which ends in the
                            // catch block before ForcedExit; an empty message only skips the
                            // toast.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");//如果异常内容为空则不提示
                            }
                            // ForcedExit is inherited and receives the whole reply for any status
                            // other than 0 or 1.
                            ForcedExit(jObj);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }



    //网络数据传过来
    Handler handler = new Handler() {
        // The Handler is built with the no-argument constructor while the activity is constructed,
        // so it is bound to that thread's looper and each case runs there after the network
        // callback has queued its message. Codes 1 to 4 mirror msgType, and code 5 resumes banner
        // autoplay.
        @Override
        public void handleMessage(Message msg) {
            // Message 1 has to be handled before 2, 3 or 4 can work, because intview is where
            // ll_szsycontent, myScrollView, recyclerView9 and the background views are looked up.
            if (msg.what == 1) {//全填
                intview();

            } else if (msg.what == 2) {//局部并且全替换
                // Rebuild: both page backgrounds are reloaded from the new reply before the old
                // sections are removed.
                SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));

                // page and topHeight2 start over because every section is about to be re-added and
                // re-measured from the new data.
                page = 1;
                topHeight2 = 0;
                // Removes every section view; views taken from Allview lose their parent here and
                // so become free for reuse by sorts 3 and 9.
                ll_szsycontent.removeAllViews();
                // Forgets the banners of the removed sections, so pause, resume and onDestroy no
                // longer reach them.
                ClearBanner();
                // A new list object, so the final goods section of the rebuilt page fills an empty
                // list instead of appending to the old one.
                mlistsp = new ArrayList<>();
                GetData();

            } else if (msg.what == 3) {//局部并且局部替换
                // Tab reply: nothing happens until SetSpList has created adaptersp. mlistsp was
                // cleared by the tap, so this fills it with the first page of the chosen tab.
                if (adaptersp != null) {
                    datasp = data;
                    // The same array is parsed into maps because SetDataSecond reads most fields
                    // from the map and the func_value lists from the raw JSON object at the same
                    // index.
                    hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                    // New items get viewType equal to Type, which the tap took from the tab's
                    // next_param_sort_value.
                    SetDataSecond(datasp, hashMapsp, mlistsp,Type);
                    //检测是否是平铺还是满屏
                    if (Type == 20) {//平铺2个
                        recyclerView_spline.setVisibility(View.GONE);
                        final GridLayoutManager layoutManager = new GridLayoutManager(act, 2);//布局时，将尺寸拆分成两个部分
                        recyclerView_sp.setLayoutManager(layoutManager);
                    } else {//满屏1个
                        // Every Type other than 20 lands here, including 21, 26 and 27, and the
                        // divider above the list is shown.
                        recyclerView_spline.setVisibility(View.VISIBLE);
                        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
                        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
                        recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
                    }
                    adaptersp.replaceData(mlistsp);//上新后刷新适配器
                }
            } else if (msg.what == 4) {//上拉加载
                // Load-more: the new page is appended after the items already in mlistsp and the
                // adapter is handed the whole list again. The layout manager is left as it was.
                // onActivityResult also sends this code.
                if (adaptersp != null) {
                    datasp = data;
                    hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                    SetDataSecond(datasp, hashMapsp, mlistsp,Type);
                    adaptersp.replaceData(mlistsp);//上新后刷新适配器
                }
            } else if (msg.what == 5) {//轮播
                // Resumes only banners whose stored autoplay flag is true.
                bannercontinueAutoPlay();
            }
            super.handleMessage(msg);

        }

    };


    /**
     * Closes the screen with result code 20 and the given text under the extra key "data"; both
     * callers in this class pass an empty string.
     */
    private void back(String backstring) {
        Intent data = new Intent();
        data.putExtra("data", backstring);
        setResult(20, data);
        finish();
    }

    /**
     * Called from intview, so these listeners exist only after the first page has been built.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh sends msgType 2, so a successful reply rebuilds every section from
                // scratch.
                AppMenuShopCompanyShow("2", AllSanpDate.app_menu_shop_company_id);
            }
        });

        //上拉加载
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //如果没有到最后一页就可以加载
                if (squareMore == true) {
                    // Cleared before the request so another pull made while it is in flight sends
                    // nothing; the status-1 reply sets it again.
                    squareMore = false;
                    // The footer is closed at once instead of waiting for the reply; the reply
                    // closes it again.
                    swiperefreshlayout.finishLoadMore();
                    // Incremented before the call because AppMenuShopCompanyShow reads page while
                    // building the request. If the reply is status 0, page keeps the higher value
                    // and squareMore stays false.
                    page = page + 1;
                    // Uses the field, i.e. the id of the tab chosen last, or of the first tab if
                    // none was tapped.
                    AppMenuShopCompanyShow("4", app_menu_shop_company_id);
                } else {
                    // Paging is closed, so the pull only ends the footer animation.
                    swiperefreshlayout.finishLoadMore();
                }

            }

        });

    }

    /**
     * Runs for message 1 only: looks up the content container and scroll view, registers this
     * activity as scroll listener for the pinned tab strip, loads both backgrounds, builds every
     * section from data, and only then installs the refresh and load-more listeners.
     */
    private void intview() {
        ll_tab1img3 = findViewById(R.id.ll_tab1img3);
        ll_tab1img3.setOnClickListener(this);
        ll_szsycontent = findViewById(R.id.ll_szsycontent);
        myScrollView = findViewById(R.id.myScrollView);
        // onScrollChanged of this activity receives the scroll offsets from here on.
        myScrollView.setScrollViewListener(this);

        imgback2 = findViewById(R.id.imgback2);
        imgsonback = findViewById(R.id.imgsonback);


        recyclerView9 = findViewById(R.id.recyclerView9);

        // The screen width is passed for both sides, so the background is requested as a square,
        // e.g. 1080 x 1080 on a 1080 px wide screen.
        SetNetwork(R.drawable.mbback, getWindowsWidth(), getWindowsWidth(), form_back_pic, imgback2);
        SetNetwork(R.drawable.alltransparent, getWindowsWidth(), getWindowsWidth(), form_son_back_pic, imgsonback);
        GetData();
        setRefreshListener();

    }

    /**
     * Builds every section of data in array order. Sorts 3 and 9 can attach a reused view at once,
     * while the others attach when their inflation callback runs, so sections can reach the
     * container out of index order; AddView clamps the index for that case.
     */
    private void GetData() {
        List<HashMap> list = new ArrayList<>();
        // fastjson turns each section into a raw HashMap; list index i is the same section as data
        // index i, which SetFisrt and SetViewData rely on.
        list = JSON.parseArray(data.toString(), HashMap.class);

        for (int i = 0; i < list.size(); i++) {
            // Every section must carry param_sort_value, since toString() on an absent value
            // throws NullPointerException and stops the loop.
            SetViewData(list.get(i), list.size(), i, list.get(i).get("param_sort_value").toString());
        }

        //最后一项的类型决定商品布局类型
        if (list.size() > 0) {
            // Only the last section decides Type, and only for 20, 21, 26 or 27; any other last
            // sort keeps the earlier Type. Example: sort values [1, 12, 20] give Type 20, a
            // two-column goods grid.
            if (list.get(list.size() - 1).get("param_sort_value").equals("20")) {
                Type = 20;
            } else if (list.get(list.size() - 1).get("param_sort_value").equals("21")) {
                Type = 21;
            } else if (list.get(list.size() - 1).get("param_sort_value").equals("26")) {
                Type = 26;
            } else if (list.get(list.size() - 1).get("param_sort_value").equals("27")) {
                Type = 27;
            }
        }
    }

    /**
     * Vertical container that receives every section at its data index; assigned in intview.
     */
    private LinearLayout ll_szsycontent;
    /**
     * Scroll view around the content; its offsets drive onScrollChanged.
     */
    private RecyclerScrollView3 myScrollView;

    /**
     * Autoplay flag of the banner at the same index in bannerviews; AddBanner always appends to
     * both lists together.
     */
    private List<Boolean> Booleanbannerviews = new ArrayList<>();
    /**
     * Every banner created since the last rebuild; onDestroy releases each of them.
     */
    private List<BannerView2> bannerviews = new ArrayList<>();

    // Builds the section at index i according to its sort value, inflating the matching layout asynchronously
    private void SetViewData(HashMap hashMaps, int size, int i, String param_sort_value) {
        // SetFisrt reads data[i], so i must be this section's index in data. firstlist always ends
        // with exactly one item, the section header, which the binders read as firstlist.get(0).
        List<MallFirstData> firstlist = new ArrayList<>();
        SetFisrt(i, hashMaps, firstlist);
        // Per-section item list; the click handlers of the binders keep a reference to it, so it
        // must not be reused for another section.
        List<MallFirstData> mlist = new ArrayList<>();
        // Sort 1: banner of full-width square pages (banner type 2), one page per list entry, each
        // entry built from the item's icon URL and name.
        if (param_sort_value.equals("1")) {
            JSONArray smallJson = null;
            try {
                // getJSONArray throws when list is absent; smallJson then stays null and the check
                // below skips the section, so nothing is added for it.
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // viewType -1 marks banner items.
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // An empty list builds no banner, so the section is left out of the container and
            // later sections shift down by one.
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // Page y shows item y; the BannerBean1 keeps y so a click can look the item up
                    // in mlist again.
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                // Copied into an effectively final local so the anonymous callback can capture it.
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        // Banner type 2 gets the square full-width size in AddViewbanner.
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 2, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("2")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 1, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("22")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 0, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("14")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    // Only the index matters for these pages; cover and title are empty strings.
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 3, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("13")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 13);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 4, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("39")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 5, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("28")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                JSON.parseArray(smallJson.toString(), HashMap.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (smallJson != null && smallJson.length() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1("", "", y));
                }
                JSONArray finalSmallJson = smallJson;
                asyncLayoutInflatePlus.inflate(R.layout.sc_element_banner_anglebanner3, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewbanner(view, mListForB, 6, firstlist, mlist, finalSmallJson, i);
                    }
                });
            }
        } else if (param_sort_value.equals("15")) {
            JSONArray smallJson = null;
            try {
                smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, -1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (mlist.size() > 0) {
                List<BannerBean1> mListForB = new ArrayList<>();
                for (int y = 0; y < smallJson.length(); y++) {
                    mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url, mlist.get(y).name, y));
                }
            }
        } else if (param_sort_value.equals("3")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Walks every stored view whose id is "3". The first one that has no parent is reused
            // and the method returns. When none is free (none stored, or all already attached),
            // one fresh view is inflated.
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("3")) {
                    // A view without a parent is in no container, so adding it cannot throw
                    // IllegalStateException for already having a parent.
                    if (Allview.get(z).getParent() == null) {
                        AddViewFiveAndFour(Allview.get(z), firstlist, mlist, 5, i);
                        return;
                    }
                }
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFiveAndFour(view, firstlist, mlist, 5, i);
                }
            });
        } else if (param_sort_value.equals("4")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 3);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_h, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFiveAndFour(view, firstlist, mlist, 4, i);
                }
            });
        } else if (param_sort_value.equals("5")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 5);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewThree(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("16")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 3, 80, i);
                }
            });
        } else if (param_sort_value.equals("11")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 11);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 4, 100, i);
                }
            });
        } else if (param_sort_value.equals("29")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 4, 100, i);
                }
            });
        } else if (param_sort_value.equals("30")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 29);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewFourOrThree(view, firstlist, mlist, 3, 80, i);
                }
            });
        } else if (param_sort_value.equals("8")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewH(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("23")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 23);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewGuanggao(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("24")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 24);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewGuanggao(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("10")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 10);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewTowThreeFour(view, firstlist, mlist, 2, 60, i);
                }
            });
        } else if (param_sort_value.equals("9")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 9);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Same reuse rule as sort 3: a detached view stored under id "9" is bound and the
            // method returns; when none is free, one new view is inflated.
            for (int z = 0; z < Allviewid.size(); z++) {
                if (Allviewid.get(z).equals("9")) {
                    if (Allview.get(z).getParent() == null) {
                        AddViewTowThreeFour(Allview.get(z), firstlist, mlist, 3, 40, i);
                        return;
                    }
                }
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewTowThreeFour(view, firstlist, mlist, 3, 40, i);
                }
            });
        } else if (param_sort_value.equals("17")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 17);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewTowThreeFour(view, firstlist, mlist, 4, 40, i);
                }
            });
        } else if (param_sort_value.equals("18")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 18);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.AddViewGuanggao(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("12")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                SetDataSecond(smallJson, smallhashMaps, mlist, 8);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_five_white, null,
                    new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                @Override
                public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                    WonderfulActivities.this.intview2(view, firstlist, mlist, i);
                }
            });
        } else if (param_sort_value.equals("26")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                // size is the section count, so i == size - 1 picks the final section. Example:
                // with 4 sections only i = 3 fills mlistsp.
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 26);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 26);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        // The field itself is passed, so later pages and tab replies update the
                        // same list object the adapter shows.
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 26, 0, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 26, 0, i);
                    }
                });
            }
        } else if (param_sort_value.equals("27")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 27);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 27);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 27, 0, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 27, 0, i);
                    }
                });
            }
        } else if (param_sort_value.equals("20")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 20);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 20);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 20, 60, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 20, 60, i);
                    }
                });
            }
        } else if (param_sort_value.equals("21")) {
            try {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("list");
                new ArrayList<>();
                List<HashMap> smallhashMaps = JSON.parseArray(smallJson.toString(), HashMap.class);
                if (i == size - 1) {
                    SetDataSecond(smallJson, smallhashMaps, mlistsp, 21);
                } else {
                    SetDataSecond(smallJson, smallhashMaps, mlist, 21);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (i == size - 1) {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right_10line, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.SetSpList(view, firstlist, WonderfulActivities.this.mlistsp, 21, 0, i);
                    }
                });
            } else {
                asyncLayoutInflatePlus.inflate(R.layout.szsy_recyclervie_left_right, null,
                        new AsyncLayoutInflatePlus.OnInflateFinishedListener() {
                    @Override
                    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
                        WonderfulActivities.this.AddViewSp(view, firstlist, mlist, 21, 0, i);
                    }
                });
            }
        }
    }

    //猜你喜欢
    private void SetSpList(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int type, int reduce, int poition) {
        // The view is scaled by ScreenAdapterTools before anything is sized, as in every binder
        // here.
        ScreenAdapterTools.getInstance().loadView(view);
        // These fields are overwritten, so Handler message 3 later re-lays out the goods list of
        // the most recently bound final section.
        recyclerView_sp = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView_spline = (TextView) view.findViewById(R.id.recyclerView_spline);
        // type 20 gives a two-column grid without divider; 21, 26 and 27 give a vertical list with
        // the divider shown.
        if (type == 20) {
            recyclerView_spline.setVisibility(View.GONE);
            GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
            recyclerView_sp.setLayoutManager(layoutManager);
        } else {
            recyclerView_spline.setVisibility(View.VISIBLE);
            LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
            linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        }

        // Kept in the field so messages 3 and 4 can push new pages into it with replaceData.
        adaptersp = new MoBanAdapter(act, getWindowsWidth(), contentListsp.size(), 0);
        adaptersp.setData(mlist);
        recyclerView_sp.setAdapter(adaptersp);
        adaptersp.replaceData(mlist);
        adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // At bind time mlist is the same list object as mlistsp (the caller passes the
                // field), so both index the tapped goods item; ItemOnClick reads only its first
                // argument's fields.
                ItemOnClick(mlist.get(index)
                        , mlistsp.get(index).func_no
                        , mlistsp.get(index).func_key
                        , mlistsp.get(index).func_value
                        , mlistsp.get(index).func_value_name
                        , mlistsp.get(index).name
                        , mlistsp.get(index).id
                );
            }
        });
        // false keeps the goods list's height out of topHeight2, so the list does not move the
        // point where the pinned tabs appear.
        AddViewFirst(firstlist, view, false);
        AddView(view, poition);
    }

    //拆第二个数据
    private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType) {

        // Turns each map into one MallFirstData and appends it to list, so the list grows by
        // contenthashMaps.size() items while earlier items stay; that is what lets load-more
        // append pages.
        for (int i = 0; i < contenthashMaps.size(); i++) {
            MallFirstData bigItem = new MallFirstData();
            // viewType is the caller's tag and img the item's index within this batch; on an
            // appended page img restarts at 0.
            bigItem.viewType = viewType;
            bigItem.img = i;
            // Each string field falls back to an empty string when its key is absent or its JSON
            // value is null, since fastjson stores JSON null as a null map value.
            if (contenthashMaps.get(i).get("id") != null) {
                bigItem.id = contenthashMaps.get(i).get("id").toString();
            } else bigItem.id = "";
            if (contenthashMaps.get(i).get("name") != null) {
                bigItem.name = contenthashMaps.get(i).get("name").toString();
            } else bigItem.name = "";
            // menu_icon_url and menu_back_url have no else branch, so an absent key leaves
            // MallFirstData's own initial value.
            if (contenthashMaps.get(i).get("menu_icon_url_open") != null) {
                bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_back_url_open") != null) {
                bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            }
            if (contenthashMaps.get(i).get("menu_icon_label") != null) {
                bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
            } else bigItem.menu_icon_label = "";
            if (contenthashMaps.get(i).get("menu_back_label") != null) {
                bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
            } else bigItem.menu_back_label = "";
            if (contenthashMaps.get(i).get("menu_active_url_open") != null) {
                bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
            } else bigItem.menu_active_url_open = "";
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else bigItem.func_no = "";
            if (contenthashMaps.get(i).get("func_key") != null) {
                bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
            } else bigItem.func_key = "";
            if (contenthashMaps.get(i).get("erp_spid") != null) {
                bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
            } else bigItem.erp_spid = "";
            if (contenthashMaps.get(i).get("name_1") != null) {
                bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
            } else bigItem.name_1 = "";
            if (contenthashMaps.get(i).get("name_2") != null) {
                bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
            } else bigItem.name_2 = "";
            if (contenthashMaps.get(i).get("name_3") != null) {
                bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
            } else bigItem.name_3 = "";
            if (contenthashMaps.get(i).get("name_4") != null) {
                bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
            } else bigItem.name_4 = "";
            if (contenthashMaps.get(i).get("name_5") != null) {
                bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
            } else bigItem.name_5 = "";
            if (contenthashMaps.get(i).get("name_6") != null) {
                bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
            } else bigItem.name_6 = "";
            if (contenthashMaps.get(i).get("name_7") != null) {
                bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
            } else bigItem.name_7 = "";
            if (contenthashMaps.get(i).get("name_8") != null) {
                bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
            } else bigItem.name_8 = "";
            if (contenthashMaps.get(i).get("name_9") != null) {
                bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
            } else bigItem.name_9 = "";
            if (contenthashMaps.get(i).get("name_10") != null) {
                bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
            } else bigItem.name_10 = "";
            if (contenthashMaps.get(i).get("name_11") != null) {
                bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
            } else bigItem.name_11 = "";
            if (contenthashMaps.get(i).get("label_key") != null) {
                bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
            } else bigItem.label_key = "";
            if (contenthashMaps.get(i).get("next_param_sort_value") != null) {
                bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
            } else bigItem.next_param_sort_value = "";
            if (contenthashMaps.get(i).get("func_no") != null) {
                bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
            } else bigItem.func_no = "";
            if (contenthashMaps.get(i).get("func_method") != null) {
                bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
            } else bigItem.func_method = "";
            if (contenthashMaps.get(i).get("func_method_url") != null) {
                bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
            } else bigItem.func_method_url = "";
            // These keys are read from the raw JSONArray at the same index i, so data and
            // contenthashMaps must come from the same array in the same order.
            try {
                // func_value_field keeps the array's JSON text, e.g. ["a","b"]. getJSONArray
                // throws if the value is not an array, which ends this try block, but the item is
                // still appended below.
                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else bigItem.func_value_field = "";
                if (!data.getJSONObject(i).isNull("func_value")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        // One string per array element is appended to the item's own list;
                        // getString turns numbers into their text.
                        bigItem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!data.getJSONObject(i).isNull("func_value_name")) {
                    JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigItem.func_value_name.add(smallJson.getString(y));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.add(bigItem);
        }
    }

    //第一个数据
    private void SetFisrt(int i, HashMap contenthashMaps, List<MallFirstData> list) {
        // Builds the header item for section i from its map, while the func_value lists come from
        // data[i], so contenthashMaps must be that same section. Exactly one item is appended,
        // which is why callers read firstlist.get(0).
        MallFirstData bigItem = new MallFirstData();
        if (contenthashMaps.get("id") != null) {
            bigItem.id = contenthashMaps.get("id").toString();
        } else bigItem.id = "";
        if (contenthashMaps.get("space_colour") != null) {
            bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        } else bigItem.space_colour = "";
        if (contenthashMaps.get("param_sort_value") != null) {
            bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        } else bigItem.param_sort_value = "";
        if (contenthashMaps.get("menu_icon_label") != null) {
            bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        } else bigItem.menu_icon_label = "";
        if (contenthashMaps.get("menu_back_label") != null) {
            bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        } else bigItem.menu_back_label = "";
        if (contenthashMaps.get("menu_icon_url_open") != null) {
            // Unlike SetDataSecond, both URLs default to an empty string here, so the header code
            // can test them with equals("").
            bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        } else bigItem.menu_icon_url = "";
        if (contenthashMaps.get("func_type") != null) {
            bigItem.func_type = contenthashMaps.get("func_type").toString();
        } else bigItem.func_type = "";
        // The presence check and the value both use menu_back_url_open.
        if (contenthashMaps.get("menu_back_url_open") != null) {
            bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        } else bigItem.menu_back_url = "";
        // Kept as text; AddViewFirst parses it as the divider height in pixels.
        if (contenthashMaps.get("space_length") != null) {
            bigItem.space_length = contenthashMaps.get("space_length").toString();
        } else bigItem.space_length = "";

        if (contenthashMaps.get("func_no") != null) {
            bigItem.func_no = contenthashMaps.get("func_no").toString();
        } else bigItem.func_no = "";
        if (contenthashMaps.get("func_key") != null) {
            bigItem.func_key = contenthashMaps.get("func_key").toString();
        } else bigItem.func_key = "";
        if (contenthashMaps.get("name") != null) {
            bigItem.name = contenthashMaps.get("name").toString();
        } else bigItem.name = "";
        if (contenthashMaps.get("title") != null) {
            bigItem.title = contenthashMaps.get("title").toString();
        } else bigItem.title = "";
        if (contenthashMaps.get("str_more") != null) {
            bigItem.str_more = contenthashMaps.get("str_more").toString();
        } else bigItem.str_more = "";
        try {
            if (!data.getJSONObject(i).isNull("func_value")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value.add(smallJson.getString(y));
                }
            }
            if (!data.getJSONObject(i).isNull("func_value_name")) {
                JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
                for (int y = 0; y < smallJson.length(); y++) {
                    bigItem.func_value_name.add(smallJson.getString(y));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        list.add(bigItem);
    }

    //appMenuShopCompayShow布局
    private void intview2(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        // Nothing is built or added when the tab section has no items, and TopList then keeps its
        // earlier entries.
        if (mlist.size() > 0) {
            // TopList is cleared first, so calling this again replaces the tabs of the earlier call.
            TopList.clear();
            for (int i = 0; i < mlist.size(); i++) {
                // Each tab's id later becomes app_menu_shop_company_id when that tab is chosen.
                bigItem = new Tab5TopData();
                bigItem.sort_name = mlist.get(i).name;
                bigItem.viewType = 8;
                bigItem.id = mlist.get(i).id;
                TopList.add(bigItem);
            }
            ScreenAdapterTools.getInstance().loadView(view);
            RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
            // Two layout managers are needed because a LayoutManager can be attached to only one
            // RecyclerView at a time.
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 0);
            topAdapter.setData(TopList);
            // One adapter serves both strips, so setSelectedPosition marks the same tab in both.
            recyclerView.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(0);
            final CenterLayoutManager linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView9.setLayoutManager(linearLayoutManager2);
            recyclerView9.setAdapter(topAdapter);
            topAdapter.setSelectedPosition(0);
            // The first tab is the default for load-more requests until another tab is tapped.
            app_menu_shop_company_id = TopList.get(0).id;
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
                @Override
                public void onItemClick(final int index) {
                    // Marks the tab and scrolls both strips to it, then resets paging and clears
                    // mlistsp before requesting msgType 3, so the reply fills the list from empty.
                    // Example: tapping index 2 sends TopList[2].id with page 1.
                    topAdapter.setSelectedPosition(index);
                    linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), index);
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), index);
                    page = 1;
                    app_menu_shop_company_id = TopList.get(index).id;
                    mlistsp.clear();
                    // next_param_sort_value must be an integer string; an empty value makes
                    // parseInt throw NumberFormatException before the request is sent. The value
                    // picks the goods layout in message 3.
                    Type = Integer.parseInt(mlist.get(index).next_param_sort_value);
                    AppMenuShopCompanyShow("3", app_menu_shop_company_id);
                }
            });
            // true adds this strip's height to topHeight2.
            AddViewFirst(firstlist, view, true);
            AddView(view, poition);
        }
    }

    //背景
    private void SetViewBack(final List<MallFirstData> firstlist, View view, int hight) {
        // Sizes the section background to screen width by hight with 20 px side margins and fills
        // it from firstlist[0]: the local drawable named by menu_back_label when there is no URL,
        // otherwise the URL.
        RelativeLayout relimgback;
        ImageView imgback;
        relimgback = (RelativeLayout) view.findViewById(R.id.imgback);
        imgback = (ImageView) relimgback.findViewById(R.id.img);
        RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
        indicateParamsimgback.width = getWindowsWidth();
        indicateParamsimgback.height = hight;
        indicateParamsimgback.setMargins(20, 0, 20, 0);
        imgback.setLayoutParams(indicateParamsimgback);
        if (firstlist.get(0).menu_back_url.equals("")) {
            SetLocalImg(imgback, firstlist.get(0).menu_back_label);
        } else {
            // Sort 15 headers load with a7050012 as placeholder and error drawable; all other
            // sorts with alltransparent.
            if (firstlist.get(0).param_sort_value.equals("15")) {
                SetNetwork(R.drawable.a7050012, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
            } else
                SetNetwork(R.drawable.alltransparent, getWindowsWidth(), hight, firstlist.get(0).menu_back_url, imgback);
        }

    }

    //公共部分添加view
    private void AddViewFirst(final List<MallFirstData> firstlist, View view, boolean istopHeight2) {
        //分隔线
        int space_length = Integer.parseInt(firstlist.get(0).space_length);
        // space_length must parse as an integer or parseInt throws NumberFormatException. A value
        // of 0 or less skips the divider, but the value is still subtracted from the background
        // height at the end.
        if (space_length > 0) {
            RelativeLayout scline;
            ImageView linetop;
            scline = (RelativeLayout) view.findViewById(R.id.scline);
            linetop = (ImageView) scline.findViewById(R.id.img);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            // Divider height equals space_length in pixels, and its image is the local drawable
            // named by space_colour.
            indicateParamsone.height = space_length;
            indicateParamsone.setMargins(20, 0, 20, 0);
            linetop.setLayoutParams(indicateParamsone);
            SetLocalImg(linetop, firstlist.get(0).space_colour);
        }

        RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
        RelativeLayout rl;
        rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
        // The header row is hidden only when title, icon URL and icon label are all empty.
        if (firstlist.get(0).title.equals("") && firstlist.get(0).menu_icon_url.equals("") && firstlist.get(0).menu_icon_label.equals(""))
            rl.setVisibility(View.GONE);
        else {
            TextView tv1;
            TextView tv2;
            RelativeLayout rlimgicon;
            ImageView imgicon;
            LinearLayout ll_three;
            LinearLayout line;
            tv1 = (TextView) sc_top.findViewById(R.id.tv1);
            tv2 = (TextView) sc_top.findViewById(R.id.tv2);
            rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
            imgicon = (ImageView) rlimgicon.findViewById(R.id.img);
            ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
            line = (LinearLayout) sc_top.findViewById(R.id.line);
            RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
            // Row and icon both take screen width by width / 7, e.g. 1080 x 154.
            indicateParamsimgicon.width = getWindowsWidth();
            indicateParamsimgicon.height = getWindowsWidth() / 7;
            indicateParamsimgicon.setMargins(20, 0, 20, 0);
            imgicon.setLayoutParams(indicateParamsimgicon);
            // The line beside the title shows only when there is a title.
            if (firstlist.get(0).title.equals(""))
                line.setVisibility(View.GONE);
            else
                line.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
            indicateParamsone.width = getWindowsWidth();
            indicateParamsone.height = getWindowsWidth() / 7;
            indicateParamsone.setMargins(20, 0, 20, 0);
            rl.setLayoutParams(indicateParamsone);
            tv1.setText(firstlist.get(0).title);
            // The "more" area shows only when str_more has text.
            if (!firstlist.get(0).str_more.equals("")) {
                ll_three.setVisibility(View.VISIBLE);
                tv2.setText(firstlist.get(0).str_more);
            } else ll_three.setVisibility(View.GONE);
            if (firstlist.get(0).menu_icon_url.equals("")) {
                SetLocalImg(imgicon, firstlist.get(0).menu_icon_label);
            } else {
                // Network icon requested at four sevenths of the width by one seventh; on a 1080
                // px screen 1080 / 7 = 154, so 616 x 154.
                SetNetwork(R.drawable.alltransparent, getWindowsWidth() / 7 * 4, getWindowsWidth() / 7, firstlist.get(0).menu_icon_url, imgicon);
            }
            // A tap on the header row goes to ItemOnClick with the section's own header item.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ItemOnClick(firstlist.get(0)
                            , firstlist.get(0).func_no
                            , firstlist.get(0).func_key
                            , firstlist.get(0).func_value
                            , firstlist.get(0).func_value_name
                            , firstlist.get(0).name
                            , firstlist.get(0).id
                    );
                }
            });
        }
        RelativeLayout allrl = (RelativeLayout) view.findViewById(R.id.allrl);
        // (1 << 30) - 1 is the largest size the MeasureSpec size bits can hold, so AT_MOST with it
        // measures allrl at its wanted size even before it is laid out in the container.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
        allrl.measure(widthMeasureSpec, heightMeasureSpec);
        // Only callers passing true move the pinned-tab threshold; SetSpList passes false.
        if (istopHeight2)
            topHeight2 += allrl.getMeasuredHeight();
        // Background height is the measured section minus the divider, e.g. 400 - 10 = 390.
        SetViewBack(firstlist, view, allrl.getMeasuredHeight() - space_length);
    }


    // Lays out one banner view, sizes its item cells for each banner type, fills them with data and wires their clicks.
    private void AddViewbanner(View banner, List<BannerBean1> mListForB,int type,List<MallFirstData> firstlist,List<MallFirstData> mlist,JSONArray list,int poition){
        ScreenAdapterTools.getInstance().loadView(banner);
        BannerView2 bannerview=(BannerView2) banner.findViewById(R.id.bannerview);
        RelativeLayout layout=(RelativeLayout) banner.findViewById(R.id.allrl);
        // Banners with more than one page are registered with autoplay true; single pages are
        // registered too but flagged false, so pause and resume skip them.
        if(mListForB.size()>1){
            AddBanner(true,bannerview);
        }else{
            AddBanner(false,bannerview);
        }
        RelativeLayout.LayoutParams indicateParams=(RelativeLayout.LayoutParams) bannerview.getLayoutParams();
        // type 2: full width and a height equal to the screen width, e.g. 1080.
        if(type==2){
            indicateParams.width=ViewGroup.LayoutParams.MATCH_PARENT;
            indicateParams.height=getWindowsWidth();
            indicateParams.setMargins(0, 0, 0, 0);
        }else if(type==0||type==1){
            indicateParams.width=getWindowsWidth()-40;
            indicateParams.height=(getWindowsWidth()-40)*3/7;;
            indicateParams.setMargins(0, 0, 0, 0);
        }else if(type==3||type==5){
            indicateParams.width=getWindowsWidth();
            indicateParams.height=(getWindowsWidth()-80)/3*72/55;
            indicateParams.setMargins(0, 0, 0, 0);
        }else if(type==4||type==6){
            indicateParams.width=getWindowsWidth();
            indicateParams.height=(getWindowsWidth()-100)/4*56/39;
            indicateParams.setMargins(0, 0, 0, 0);
        }
        bannerview.setLayoutParams(indicateParams);
        // Header and insertion happen before the callback and settings below, so the view is
        // already in the container when start() runs.
        AddViewFirst(firstlist,banner,true);
        AddView(banner,poition);
        // Called for each page view the banner builds; bannerBean1.getPoition() is the page's
        // index into both mlist and list.
        bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>(){
            @Override
            public void onCallBack(View view,final BannerBean1 bannerBean1,final int poition) {
                // Image pages: getCover() supplies the image URL for the whole page, and a tap
                // opens the mlist item at the page index.
                if(type==2){
                    ImageView simpleDraweeView=(ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=(RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if(type==0||type==1){
                    final ImageView simpleDraweeView=(ImageView) view.findViewById(R.id.img);
                    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);
                    RelativeLayout banner=(RelativeLayout) view.findViewById(R.id.banner);
                    banner.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key, mlist.get(bannerBean1.getPoition()).func_value, mlist.get(bannerBean1.getPoition()).func_value_name, mlist.get(bannerBean1.getPoition()).name, mlist.get(bannerBean1.getPoition()).id);
                        }
                    });
                }else if(type==3||type==5){
                    // Three-cell page. Every cell is resized on each callback and then filled from
                    // the list_1 array of the list item at this page's index.
                    LinearLayout sc_bannerview2_spone=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow=(LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
                    ImageView imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
                    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    LinearLayout.LayoutParams indicateParamsone=(LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    indicateParamsone.width=(getWindowsWidth()-80)/3;
                    indicateParamsone.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1=(RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    RelativeLayout.LayoutParams indicateParamsrl1=(RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width=(getWindowsWidth()-80)/3;
                    indicateParamsrl1.height=(getWindowsWidth()-80)/3;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);
                    // Type 3 icons take four fifths of the cell (333 becomes 266 on 1080 px); type
                    // 5 icons fill it.
                    if(type==3){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing1.height=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }else if(type==5){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-80)/3;
                        indicateParamsing1.height=(getWindowsWidth()-80)/3;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }

                    // The _1 overlay always covers the full cell and shows menu_active_url_open.
                    FrameLayout.LayoutParams indicateParamsing1_1=(FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width=(getWindowsWidth()-80)/3;
                    indicateParamsing1_1.height=(getWindowsWidth()-80)/3;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamstow=(LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width=(getWindowsWidth()-80)/3;
                    indicateParamstow.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2=(RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);
                    RelativeLayout.LayoutParams indicateParamsrl2=(RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width=(getWindowsWidth()-80)/3;
                    indicateParamsrl2.height=(getWindowsWidth()-80)/3;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);
                    if(type==3){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing2.height=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }else if(type==5){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-80)/3;
                        indicateParamsing2.height=(getWindowsWidth()-80)/3;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1=(FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width=(getWindowsWidth()-80)/3;
                    indicateParamsing2_1.height=(getWindowsWidth()-80)/3;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing2_1);

                    LinearLayout.LayoutParams indicateParamsthree=(LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width=(getWindowsWidth()-80)/3;
                    indicateParamsthree.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3=(RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*72/55;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);
                    RelativeLayout.LayoutParams indicateParamsrl3=(RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width=(getWindowsWidth()-80)/3;
                    indicateParamsrl3.height=(getWindowsWidth()-80)/3;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);
                    if(type==3){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing3.height=(getWindowsWidth()-80)/3*4/5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }else if(type==5){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-80)/3;
                        indicateParamsing3.height=(getWindowsWidth()-80)/3;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }

                    FrameLayout.LayoutParams indicateParamsing3_1=(FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width=(getWindowsWidth()-80)/3;
                    indicateParamsing3_1.height=(getWindowsWidth()-80)/3;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);
                    //获取数组类型  布局类型 按钮跳转类型，
                    final List<MallFirstData> mlistsp=new ArrayList<>();
                    try {
                        // getJSONArray throws if the page item has no list_1 array; the page then
                        // keeps its sizes but gets no texts, images or clicks.
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray(
                                "list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps,
                                mlistsp, -1);
                        // mlistsp.size() and smallhashMaps.size() are equal here because
                        // SetDataSecond adds one item per map. Unused cells are made INVISIBLE,
                        // which keeps their space so filled cells stay in place, and their click
                        // listeners are removed.
                        if(mlistsp.size()==1){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            // Each cell's icon comes from its URL, or else from the local drawable
                            // named by menu_icon_label.
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            // The overlay uses the transparent drawable as placeholder and error
                            // image.
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        }else if(smallhashMaps.size() == 2){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                        }else if(smallhashMaps.size() == 3){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }

                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,
                                            mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,
                                            mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (!mlistsp.get(2).menu_icon_url.equals("")) {
                                if(type==3){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }else if(type==5){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }
                            } else {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);

                            }

                            if (!mlistsp.get(2).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            } else {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3*72/55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }else if(type==4||type==6){
                    // Four-cell page, built with the same steps as the three-cell case but widths
                    // of (W - 100) / 4. Type 4 icons take four fifths of the cell (245 becomes 196
                    // on 1080 px); type 6 icons fill it.
                    LinearLayout sc_bannerview2_spone=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spone);
                    LinearLayout sc_bannerview2_sptow=(LinearLayout) view.findViewById(R.id.sc_bannerview2_sptow);
                    LinearLayout sc_bannerview2_spthree=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spthree);
                    LinearLayout sc_bannerview2_spfour=(LinearLayout) view.findViewById(R.id.sc_bannerview2_spfour);
                    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
                    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
                    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
                    RelativeLayout ll_four=(RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);
                    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
                    ImageView imgback2;
                    ImageView imgback3;
                    ImageView imgback4;

                    imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);

                    imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);

                    imgback4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);

                    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
                    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
                    FrameLayout ll_img4=(FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);
                    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
                    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
                    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
                    ImageView img4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

                    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
                    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
                    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
                    ImageView img4_1=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);

                    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
                    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
                    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
                    TextView tv4=(TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);
                    LinearLayout.LayoutParams indicateParamsone=(LinearLayout.LayoutParams) ll_one.getLayoutParams();
                    indicateParamsone.width=(getWindowsWidth()-100)/4;
                    indicateParamsone.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamsone.setMargins(0, 0, 0, 0);
                    ll_one.setLayoutParams(indicateParamsone);
                    RelativeLayout.LayoutParams indicateParamsimgback1=(RelativeLayout.LayoutParams) imgback1.getLayoutParams();
                    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback1.setMargins(0, 0, 0, 0);
                    imgback1.setLayoutParams(indicateParamsimgback1);
                    RelativeLayout.LayoutParams indicateParamsrl1=(RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
                    indicateParamsrl1.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl1.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl1.setMargins(0, 0, 0, 0);
                    ll_img1.setLayoutParams(indicateParamsrl1);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing1.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing1=(FrameLayout.LayoutParams) img1.getLayoutParams();
                        indicateParamsing1.width=(getWindowsWidth()-100)/4;
                        indicateParamsing1.height=(getWindowsWidth()-100)/4;
                        indicateParamsing1.setMargins(0, 0, 0, 0);
                        img1.setLayoutParams(indicateParamsing1);
                    }

                    FrameLayout.LayoutParams indicateParamsing1_1=(FrameLayout.LayoutParams) img1_1.getLayoutParams();
                    indicateParamsing1_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing1_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing1_1.setMargins(0, 0, 0, 0);
                    img1_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamstow=(LinearLayout.LayoutParams) ll_tow.getLayoutParams();
                    indicateParamstow.width=(getWindowsWidth()-100)/4;
                    indicateParamstow.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamstow.setMargins(0, 0, 0, 0);
                    ll_tow.setLayoutParams(indicateParamstow);
                    RelativeLayout.LayoutParams indicateParamsimgback2=(RelativeLayout.LayoutParams) imgback2.getLayoutParams();
                    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback2.setMargins(0, 0, 0, 0);
                    imgback2.setLayoutParams(indicateParamsimgback2);
                    RelativeLayout.LayoutParams indicateParamsrl2=(RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
                    indicateParamsrl2.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl2.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl2.setMargins(0, 0, 0, 0);
                    ll_img2.setLayoutParams(indicateParamsrl2);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing2.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing2=(FrameLayout.LayoutParams) img2.getLayoutParams();
                        indicateParamsing2.width=(getWindowsWidth()-100)/4;
                        indicateParamsing2.height=(getWindowsWidth()-100)/4;
                        indicateParamsing2.setMargins(0, 0, 0, 0);
                        img2.setLayoutParams(indicateParamsing2);
                    }

                    FrameLayout.LayoutParams indicateParamsing2_1=(FrameLayout.LayoutParams) img2_1.getLayoutParams();
                    indicateParamsing2_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing2_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing2_1.setMargins(0, 0, 0, 0);
                    img2_1.setLayoutParams(indicateParamsing1_1);

                    LinearLayout.LayoutParams indicateParamsthree=(LinearLayout.LayoutParams) ll_three.getLayoutParams();
                    indicateParamsthree.width=(getWindowsWidth()-100)/4;
                    indicateParamsthree.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamsthree.setMargins(0, 0, 0, 0);
                    ll_three.setLayoutParams(indicateParamsthree);
                    RelativeLayout.LayoutParams indicateParamsimgback3=(RelativeLayout.LayoutParams) imgback3.getLayoutParams();
                    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback3.setMargins(0, 0, 0, 0);
                    imgback3.setLayoutParams(indicateParamsimgback3);
                    RelativeLayout.LayoutParams indicateParamsrl3=(RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
                    indicateParamsrl3.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl3.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl3.setMargins(0, 0, 0, 0);
                    ll_img3.setLayoutParams(indicateParamsrl3);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing3.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing3=(FrameLayout.LayoutParams) img3.getLayoutParams();
                        indicateParamsing3.width=(getWindowsWidth()-100)/4;
                        indicateParamsing3.height=(getWindowsWidth()-100)/4;
                        indicateParamsing3.setMargins(0, 0, 0, 0);
                        img3.setLayoutParams(indicateParamsing3);
                    }

                    FrameLayout.LayoutParams indicateParamsing3_1=(FrameLayout.LayoutParams) img3_1.getLayoutParams();
                    indicateParamsing3_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing3_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing3_1.setMargins(0, 0, 0, 0);
                    img3_1.setLayoutParams(indicateParamsing3_1);

                    LinearLayout.LayoutParams indicateParamsfour=(LinearLayout.LayoutParams) ll_four.getLayoutParams();
                    indicateParamsfour.width=(getWindowsWidth()-100)/4;
                    indicateParamsfour.height=(getWindowsWidth()-100)/4*56/39;
                    indicateParamsfour.setMargins(0, 0, 0, 0);
                    ll_four.setLayoutParams(indicateParamsfour);
                    RelativeLayout.LayoutParams indicateParamsimgback4=(RelativeLayout.LayoutParams) imgback4.getLayoutParams();
                    indicateParamsimgback4.width=(getWindowsWidth()-80)/3;
                    indicateParamsimgback4.height=(getWindowsWidth()-80)/3*56/39;
                    indicateParamsimgback4.setMargins(0, 0, 0, 0);
                    imgback4.setLayoutParams(indicateParamsimgback4);
                    RelativeLayout.LayoutParams indicateParamsrl4=(RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
                    indicateParamsrl4.width=(getWindowsWidth()-100)/4;
                    indicateParamsrl4.height=(getWindowsWidth()-100)/4;
                    indicateParamsrl4.setMargins(0, 0, 0, 0);
                    ll_img4.setLayoutParams(indicateParamsrl4);

                    if(type==4){
                        FrameLayout.LayoutParams indicateParamsing4=(FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing4.height=(getWindowsWidth()-100)/4*4/5;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }else if(type==6){
                        FrameLayout.LayoutParams indicateParamsing4=(FrameLayout.LayoutParams) img4.getLayoutParams();
                        indicateParamsing4.width=(getWindowsWidth()-100)/4;
                        indicateParamsing4.height=(getWindowsWidth()-100)/4;
                        indicateParamsing4.setMargins(0, 0, 0, 0);
                        img4.setLayoutParams(indicateParamsing4);
                    }

                    FrameLayout.LayoutParams indicateParamsing4_1=(FrameLayout.LayoutParams) img4_1.getLayoutParams();
                    indicateParamsing4_1.width=(getWindowsWidth()-100)/4;
                    indicateParamsing4_1.height=(getWindowsWidth()-100)/4;
                    indicateParamsing4_1.setMargins(0, 0, 0, 0);
                    img4_1.setLayoutParams(indicateParamsing4_1);
                    // Local list for this page's cells, as in the three-cell case.
                    final List<MallFirstData> mlistsp=new ArrayList<>();
                    try {
                        List<HashMap> smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray(
                                "list_1").toString(), HashMap.class);
                        SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps,
                                mlistsp, -1);
                        // One to four entries are handled; blanked cells become INVISIBLE and lose
                        // their click listener.
                        if(mlistsp.size()==1){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setVisibility(View.INVISIBLE);
                            ll_tow.setOnClickListener(null);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==2){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.INVISIBLE);
                            ll_three.setOnClickListener(null);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==3){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,
                                            mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,
                                            mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (!mlistsp.get(2).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }
                            } else {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);

                            }

                            if (!mlistsp.get(2).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            } else {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                            ll_four.setVisibility(View.INVISIBLE);
                            ll_four.setOnClickListener(null);
                        }else if(smallhashMaps.size()==4){
                            ll_one.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,
                                            mlistsp.get(0).func_value, mlistsp.get(0).func_value_name,
                                            mlistsp.get(0).name,mlistsp.get(0).id);
                                }
                            });
                            tv1.setText(mlistsp.get(0).name);
                            if (!mlistsp.get(0).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
                                }
                            } else {
                                SetLocalImg(img1, mlistsp.get(0).menu_icon_label);

                            }

                            if (!mlistsp.get(0).menu_back_url.equals("")) {
                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
                            } else {
                                SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
                            ll_tow.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,
                                            mlistsp.get(1).func_value, mlistsp.get(1).func_value_name,
                                            mlistsp.get(1).name,mlistsp.get(1).id);
                                }
                            });
                            tv2.setText(mlistsp.get(1).name);
                            if (!mlistsp.get(1).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
                                }
                            } else {
                                SetLocalImg(img2, mlistsp.get(1).menu_icon_label);

                            }

                            if (!mlistsp.get(1).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
                            } else {
                                SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                            ll_three.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,
                                            mlistsp.get(2).func_value, mlistsp.get(2).func_value_name,
                                            mlistsp.get(2).name,mlistsp.get(2).id);
                                }
                            });
                            tv3.setText(mlistsp.get(2).name);
                            if (!mlistsp.get(2).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(2).menu_icon_url.toString(), img3);
                                }
                            } else {
                                SetLocalImg(img3, mlistsp.get(2).menu_icon_label);

                            }

                            if (!mlistsp.get(2).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(2).menu_back_url.toString(), imgback3);
                            } else {
                                SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
                            ll_four.setOnClickListener(new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key,
                                            mlistsp.get(3).func_value, mlistsp.get(3).func_value_name,
                                            mlistsp.get(3).name,mlistsp.get(3).id);
                                }
                            });
                            tv4.setText(mlistsp.get(3).name);
                            if (!mlistsp.get(3).menu_icon_url.equals("")) {
                                if(type==4){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5, mlistsp.get(3).menu_icon_url.toString(), img4);
                                }else if(type==6){
                                    SetNetwork(R.drawable.scimg3,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4, mlistsp.get(3).menu_icon_url.toString(), img4);
                                }
                            } else {
                                SetLocalImg(img4, mlistsp.get(3).menu_icon_label);

                            }

                            if (!mlistsp.get(3).menu_back_url.equals("")) {

                                SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(3).menu_back_url.toString(), imgback4);
                            } else {
                                SetLocalImg(imgback4, mlistsp.get(3).menu_back_label);
                            }
                            SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4*56/39, mlistsp.get(3).menu_active_url_open.toString(), img4_1);
                            ll_tow.setVisibility(View.VISIBLE);
                            ll_three.setVisibility(View.VISIBLE);
                            ll_four.setVisibility(View.VISIBLE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                ;
            }

        });

        // Page layouts are set only for the cell types; the image types keep whatever page layout
        // BannerView2 already has.
        if(type==3||type==5){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
        }else if(type==4||type==6){
            bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
        }
        bannerview.setIndicatorGravity(6);
        // refresh_time is read in seconds: "3" gives 3000 ms, while "0" or an empty value falls
        // back to 5000 ms. Any other non-numeric text makes parseInt throw NumberFormatException.
        if(!firstlist.get(0).refresh_time.equals("0")&&!firstlist.get(0).refresh_time.equals("")){
            bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
        }else{
            bannerview.setDelayTime(5000);
        }
        bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
        bannerview.setIndicatorMargin(10);
        // Indicators get zero size for every type except 0 and 2, which show 40 x 40 indicators.
        if(type==1||type==3||type==4||type==5||type==6){
            bannerview.setIndicatorWH(0, 0);
        }else{
            bannerview.setIndicatorWH(40, 40);
        }
        // Autoplay matches the flag stored by AddBanner: only banners with more than one page
        // rotate.
        if(mListForB.size()>1){
            bannerview.setIsAutoPlay(true);
        }else{
            bannerview.setIsAutoPlay(false);
        }
        bannerview.setSpeend(150.0F);
        // Data is set last, after layout, callback and timing, and start() then begins display.
        bannerview.setListData(mListForB, "");
        bannerview.start();

    }

    /**
     * The display width in pixels is read again on every call rather than cached; every size in
     * this class derives from it.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Display height in pixels, read the same way as the width.
     */
    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        //获取屏幕信息
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * The back key finishes with result 20 and consumes the event; every other key returns false
     * without going through the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            result = true;
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        // Each action is guarded by ButtonUtils.isFastDoubleClick keyed by the view id, so a quick
        // second tap is dropped.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId()))
                    back("");
                break;
            case R.id.ll_tab1img3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The static flag is set before starting the screen, and banners pause while
                    // it is in front.
                    AllSanpDate.WonderfulActivitiesAdministrationNum="2";
                    StartActivityForResult(WonderfulActivitiesAdministration.class, "WonderfulActivitiesAdministration");
                    bannerpauseAutoPlay();
                }
                break;
            default:

                break;
        }
    }

    /**
     * Grid with num columns (5 for sort 3, 4 for sort 4); num also reaches the adapter with reduce
     * 0. A tap opens the tapped item, then the section header is added and the view inserted at
     * its index.
     */
    private void AddViewFiveAndFour(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, num);
        recyclerView.setLayoutManager(mGridLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), num, 0);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    /**
     * Fixed three-column grid, with 3 and reduce 80 passed to the adapter; used by sort 5.
     */
    private void AddViewThree(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, 3);
        recyclerView.setLayoutManager(mGridLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 3, 80);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * Grid whose column count and adapter reduce come from the caller: 3 and 80 for sorts 16 and
     * 30, 4 and 100 for sorts 11 and 29.
     */
    private void AddViewFourOrThree(View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int mreduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);

        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, num);
        recyclerView.setLayoutManager(mGridLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), num, mreduce);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    /**
     * Single horizontal row for sort 8; the adapter gets 4 and reduce 80.
     */
    private void AddViewH(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
        //按屏幕宽度计算RecyclerView的高度
        int reduceW = 80;
        // Integer steps on a 1080 px screen: (1080 - 80) / 24 = 41, * 7 = 287, * 11 = 3157, / 8 =
        // 394 px. Dividing by 24 first drops the remainder early.
        indicateParams1.height = (getWindowsWidth() - reduceW) / 24 * 7 * 11 / 8;
        indicateParams1.setMargins(20, 0, 0, 0);

        recyclerView.setLayoutParams(indicateParams1);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(act);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 4, 80);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    /**
     * num 2 uses a two-column grid; 3 or 4 use WrapLayoutManager with auto-measure enabled. num
     * and reduce are also passed to the adapter.
     */
    private void AddViewTowThreeFour(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int num, int reduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (num == 2) {
            final GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, num);
            recyclerView.setLayoutManager(mGridLayoutManager);
        } else {

            WrapLayoutManager layout = new WrapLayoutManager();
            layout.setAutoMeasureEnabled(true);
            recyclerView.setLayoutManager(layout);

        }

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), num, reduce);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });


        AddViewFirst(firstlist, view, true);
        AddView(view, poition);

    }

    /**
     * Vertical list for sorts 18, 23 and 24; the adapter gets 0 and 0.
     */
    private void AddViewGuanggao(View view, List<MallFirstData> firstlist, final List<MallFirstData> mlist, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);


        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(act);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {
                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);
    }

    /**
     * Goods section that is not the last one: type 20 gives two columns, other types one. It owns
     * its own items and is never paged or re-laid out by the Handler.
     */
    private void AddViewSp(View view, List<MallFirstData> firstlist, List<MallFirstData> mlist, int type, int reduce, int poition) {
        ScreenAdapterTools.getInstance().loadView(view);

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        if (type == 20) {
            GridLayoutManager mGridLayoutManager = new GridLayoutManager(act, 2);
            recyclerView.setLayoutManager(mGridLayoutManager);
        } else {
            LinearLayoutManager mLinearLayoutManagerSP = new LinearLayoutManager(act);
            mLinearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLinearLayoutManagerSP);

        }

        final MoBanAdapter imgsAdapter = new MoBanAdapter(act, getWindowsWidth(), 0, reduce);
        imgsAdapter.setData(mlist);
        recyclerView.setAdapter(imgsAdapter);
        imgsAdapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int i) {


                ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i).func_value, mlist.get(i).func_value_name, mlist.get(i).name, mlist.get(i).id);


            }
        });
        AddViewFirst(firstlist, view, true);
        AddView(view, poition);


    }

    /**
     * Inserts a section at its data index, clamped to the current child count because
     * ViewGroup.addView throws IndexOutOfBoundsException for an index past the end. Example: if
     * section 3 arrives while one section is attached, it goes to index 1.
     */
    private void AddView(View view, int poition) {
        if (poition > ll_szsycontent.getChildCount()) {
            poition = ll_szsycontent.getChildCount();
        }
        ll_szsycontent.addView(view, poition);
        if (poition != data.length() - 1) {
            if (topHeight2 > 0) {

            }
        }
        // Reset after every insertion.
        img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
    }


    /**
     * Pauses autoplay banners, copies the item's func_method, func_method_url and func_value_field
     * into AllSanpDate statics, and calls the inherited AllMenu with a Tab1RecyclerViewData
     * holding func_no, name and label_key. Everything passed on is read from the first argument.
     */
    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {
        bannerpauseAutoPlay();
        try {
            AllSanpDate.func_method = mlist.func_method;
            AllSanpDate.func_method_url = mlist.func_method_url;
            AllSanpDate.func_value_field = mlist.func_value_field;
            Tab1RecyclerViewData tab1RecyclerViewData=new Tab1RecyclerViewData();
            tab1RecyclerViewData.func_no=mlist.func_no;
            tab1RecyclerViewData.name=mlist.name;
            tab1RecyclerViewData.label_key=mlist.label_key;
            // The statics are written before AllMenu runs, so they keep this item's values even if
            // AllMenu throws JSONException, which is only printed.
            AllMenu(tab1RecyclerViewData,"SPDetails",0);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Leaves TopmLinkedList holding exactly one Node with id as its id and name as its label, and
     * stores name and id in the matching AllSanpDate fields.
     */
    private void setsplistpopuTopdata(String id, String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        // This Node has no parent or ancestry, and parent() and child() always return false, so it
        // relates to no other node.
        Node node = new Node() {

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
        AllSanpDate.TopmLinkedList.add(node);
    }



    /**
     * Looks up a public R.drawable field named str by reflection and shows it. getField throws
     * when no such field exists, and any exception is caught and ignored, so an unknown name
     * leaves the image unchanged.
     */
    private void SetLocalImg(ImageView img, String str) {

        try {
            Field field = R.drawable.class.getField(str);
            if (field != null) {
                // getInt on a static field ignores its argument; the name passed here plays no
                // part.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {

                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));

            }
        } catch (Exception e) {

        }
    }

    /**
     * Loads mImageUrl with Glide into bannerView, using img as placeholder and error drawable and
     * never reading the memory cache. With a positive w the decoded size is fixed at w x h and the
     * transformed result is kept on disk; with w of 0 or less no disk copy is kept.
     */
    private void SetNetwork(int img, int w, int h, String mImageUrl, ImageView bannerView) {
        if (w > 0) {
            options = new RequestOptions()
                    .placeholder(img)
                    .override(w, h)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(img));
            // Glide.with(act) ties the request to this activity's lifecycle.
            Glide.with(act)
                    .load(mImageUrl)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(bannerView);


        } else {
            options = new RequestOptions()
                    .placeholder(img)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(img));
            Glide.with(act)
                    .load(mImageUrl)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(bannerView);

        }
    }

    /**
     * Appends to both banner lists together, keeping index i of one paired with index i of the
     * other.
     */
    private void AddBanner(boolean b, BannerView2 bannerview) {
        Booleanbannerviews.add(b);
        bannerviews.add(bannerview);
    }

    /**
     * Empties both lists together, so pause, resume and onDestroy skip the removed banners.
     */
    private void ClearBanner() {

        Booleanbannerviews.clear();
        bannerviews.clear();

    }

    /**
     * Releases every banner registered since the last rebuild.
     */
    public void onDestroy() {
        super.onDestroy();
        for (int i = 0; i < bannerviews.size(); i++) {
            bannerviews.get(i).releaseBanner();
        }
    }

    /**
     * Pauses only banners flagged for autoplay; both lists must have the same length, which
     * AddBanner keeps.
     */
    private void bannerpauseAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).pauseAutoPlay();
            }

        }
    }

    /**
     * Resume counterpart, run by Handler message 5.
     */
    private void bannercontinueAutoPlay() {
        for (int i = 0; i < bannerviews.size(); i++) {
            if (Booleanbannerviews.get(i)) {
                bannerviews.get(i).continueAutoPlay();
            }

        }

    }

    /**
     * Only request code 100 with a result Intent is handled: it sends message 4, which appends the
     * items of the current data to mlistsp and refreshes the goods adapter. Other codes only reach
     * the superclass.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            case 100:
                if (data != null) {

                    handler.sendEmptyMessage(4);

                }
                break;


        }
    }

    /**
     * Hides recyclerView9 while y is below topHeight2 and shows it from there on, but only when
     * tabs exist. Example: with topHeight2 = 900, y = 899 hides it and y = 900 shows it; with
     * topHeight2 = 0 it shows at any offset.
     */
    @Override
    public void onScrollChanged(RecyclerScrollView3 scrollView, int x, int y, int oldx, int oldy) {
        if (y < topHeight2) {
            recyclerView9.setVisibility(View.GONE);

        } else if (y >= topHeight2) {
            if (TopList.size() > 0) {
                recyclerView9.setVisibility(View.VISIBLE);
            }
        }

    }}

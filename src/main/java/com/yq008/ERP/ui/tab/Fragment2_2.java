/*
 * Shows a paged list whose server method, URL and value field come from MallActivity.act.tab1,
 * with pull-to-refresh and load-more. The first request fires once the fragment is visible and its
 * view is inflated. Each reply is stored in data and hashMaps, then a message to handler1 picks
 * the action: 1 for the first load, which builds the views, 2 for a refresh, which rebuilds
 * contentList, and 3 for the next page, which appends to it. SetData turns rows into SPListData2
 * items, and the handler then switches between the list and an empty-state panel. Tapping an item
 * copies its function fields into AllSanpDate and opens details through AllMenu.
 */
package com.yq008.ERP.ui.tab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.SPListAdapter;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment2_2 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    /**
     * The cached root lets onCreateView reuse the inflated view while it is still reachable
     * instead of inflating again.
     */
    protected WeakReference<View> mRootView;

    public FragmentActivity tab;
    /**
     * The raw JSON of the latest page. SetData reads name_33 and func_value_field from it at the
     * same index as hashMaps, so both must come from the same response.
     */
    private JSONArray data;
    /**
     * Only the latest page, parsed into maps. It is replaced on every response, not accumulated.
     */
    List<HashMap> hashMaps = new ArrayList<HashMap>();
    private ImageView img;
    private TextView tvcontent;
    private LinearLayout content;
    private RecyclerView recyclerView;

    private SPListAdapter adapter;

    /**
     * All rows shown so far. Pages are appended here, and a refresh swaps in a new list before
     * handing it to the adapter.
     */
    private List<SPListData2> contentList = new ArrayList<>();
    SPListData2 bigItemcontent = null;

    /**
     * Becomes true only after a status 1 reply. Load-more clears it before requesting, so a second
     * swipe cannot ask for another page until the reply arrives.
     */
    boolean squareMore = false;
    /**
     * One-based page number. Refresh resets it to 1, and load-more increments it before sending
     * the request.
     */
    private int page = 1;

    private MRefreshFooter mrefreshfooter;
    private SmartRefreshLayout swiperefreshlayout;

    /**
     * setUserVisibleHint checks this for null, so view lookups and the first request wait until
     * inflation has happened.
     */
    private View v;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent. A reused root is therefore detached from its old
        // container before being returned, or adding it again would throw.
        if (mRootView == null || mRootView.get() == null) {
            setConfigUrlURLApi();
            v = inflater.inflate(R.layout.fragment4_4, container, false);
            ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<View>(v);
            tab = getActivity();
            // Replays the visibility hint, because the hint may have arrived before v existed and
            // been ignored then.
            if (getUserVisibleHint()) {
                setUserVisibleHint(true);
            }
        } else {
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
        return mRootView.get();
    }

    /**
     * 获取列表
     */
    private void UpErpSpList(final String Identification) {

        new ConfigUrl(MallActivity.act.tab1.func_method_url);
        // The request uses tab1's method name, plus its value field and the current page.
        Map<String, String> pas = initParams(MallActivity.act.tab1.func_method);
        pas.put("func_value_field", MallActivity.act.tab1.func_value_field);
        pas.put("page", page + "");

        HttpCallBack<JSONObject> httpCallBack = new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, final JSONObject jObj) {

                // Both indicators are stopped on every successful reply, so whichever gesture
                // started the request, its spinner ends.
                swiperefreshlayout.finishRefresh();
                swiperefreshlayout.finishLoadMore();

                try {
                    // When Retstatus reports true, the base-class handler takes over. Otherwise
                    // retvalue.status picks the branch.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            //刷新页面
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);

                            // The tag passed by the caller chooses the handler action. Any other
                            // tag posts nothing.
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }

                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            //刷新页面
                            squareMore = false;
                            // Status 0 means there are no rows. Clearing data and hashMaps makes
                            // SetData add nothing, and the footer shows the server's message.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();

                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));

                            // On the first page the message goes into the empty-state text. On
                            // later pages it is shown as a toast.
                            if (page == 1) {
                                tvcontent.setText(retvalue.getString("msg"));
                            } else {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            // The message is still posted so the first load builds its views and
                            // the empty panel is toggled. For example, a refresh that returns
                            // status 0 sends 2, which empties contentList, so the empty panel
                            // appears.
                            if (Identification.equals("1")) {
                                handler1.sendEmptyMessage(1);
                            } else if (Identification.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (Identification.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }

                        } else {
                            //信息提示
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any other status shows a non-empty message and then calls ForcedExit
                            // with the whole reply.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        // Posts the request with a waiting text. Everything afterwards happens in onSucceed.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), httpCallBack);
    }

    /**
     * 设置上下拉刷新
     */
    private void setRefreshListener() {
        /**
         * 下拉刷新
         */
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                setRefreshListenerData();
            }
        });

        /**
         * 滑到终点 刷新
         */
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Example: after page 1, a swipe clears squareMore, sets page to 2 and sends tag
                // 3. A status 1 reply sets the flag again, while a status 0 reply leaves it false,
                // so later swipes only close the footer.
                if (squareMore) {
                    squareMore = false;
                    page += 1;
                    UpErpSpList("3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * A refresh starts again from page 1 with tag 2, which makes the handler replace contentList
     * rather than append to it.
     */
    private void setRefreshListenerData() {
        page = 1;
        UpErpSpList("2");
    }

    private void intview() {

        /**
         * 设置背景
         */
        img = (ImageView) v.findViewById(R.id.img);
        // getResources needs the fragment to be attached, so the background is set only while
        // isAdded is true.
        if (isAdded()) {
            // An empty URL gives the transparent drawable. Otherwise Glide center-crops the image,
            // falls back to the same drawable on error, and skips both memory and disk cache, so
            // the image is fetched again each time.
            if (AllSanpDate.MallActivityTab1menu_back_url_6102.equals("")) {
                img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
            } else {
                RequestOptions options = new RequestOptions()
                        .centerCrop()
                        .error(getResources().getDrawable(R.drawable.alltransparent));

                Glide.with(tab).load(AllSanpDate.MallActivityTab1menu_back_url_6102).apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(img);
            }
        }

        // SetData runs before the adapter is created, so the first page is already in contentList
        // when setData is called.
        SetData();

        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(tab);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager2);

        adapter = new SPListAdapter(tab, getWindowsWidth());
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new SPListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's method, URL and value field go into the shared AllSanpDate
                // statics. AllMenu is then called with "SPDetails" and the position.
                AllSanpDate.func_method = contentList.get(position).func_method;
                AllSanpDate.func_method_url = contentList.get(position).func_method_url;
                AllSanpDate.func_value_field = contentList.get(position).func_value_field;

                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = contentList.get(position).func_no;
                item.name = contentList.get(position).sp_name;
                try {
                    AllMenu(item, "SPDetails", position);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Appends one SPListData2 per row of hashMaps to contentList. It never clears the list, so the
     * caller decides whether to replace or append.
     */
    private void SetData() {
        for (int i = 0; i < hashMaps.size(); i++) {
            SPListData2 bigItem = new SPListData2();

            // id is read without a null check, so every row is expected to carry it. Every other
            // string field below becomes "" when absent or null.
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

            // name_33 becomes a list of maps, empty when null or missing, and func_value_field
            // keeps the array's JSON text. A JSONException here is only logged, and the item is
            // still added.
            try {
                List<HashMap> name_33 = new ArrayList<HashMap>();
                JSONArray jsonArray = new JSONArray();
                if (!data.getJSONObject(i).isNull("name_33")) {
                    name_33 = JSON.parseArray(data.getJSONObject(i).getJSONArray("name_33").toString(), HashMap.class);
                }

                bigItem.name_33 = name_33;

                if (!data.getJSONObject(i).isNull("func_value_field")) {
                    bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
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

            // Every item in this list gets view type 5.
            bigItem.viewType = 5;
            contentList.add(bigItem);
        }
    }

    /**
     * The handler is created with the thread that builds the fragment, so the UI work below runs
     * there. Action 1 creates the adapter and attaches the refresh listeners, so pull and
     * load-more work only after the first reply.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<SPListData2>();
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            }

            // Whatever the action, an empty contentList shows the content panel and hides the
            // list, and a non-empty one does the reverse.
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };

    @Override
    public BaseDialog getDialog() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    /**
     * 获取屏幕宽度
     */
    private int getWindowsWidth() {
        // Reads the pixel width of the default display. This is passed to SPListAdapter.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Ensures the view lookups and the first request happen once per fragment instance, even if it
     * becomes visible repeatedly.
     */
    private boolean isAppMenuShow = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Both a true hint and an inflated view are required, since the lookups below search v.
        if (isVisibleToUser && v != null) {
            if (!isAppMenuShow) {
                isAppMenuShow = true;
                tvcontent = (TextView) v.findViewById(R.id.tvcontent);
                content = (LinearLayout) v.findViewById(R.id.content);
                //上下拉刷新
                swiperefreshlayout = (SmartRefreshLayout) v.findViewById(R.id.swiperefreshlayout);
                mrefreshfooter = ((MRefreshFooter) v.findViewById(R.id.mrefreshfooter));
                UpErpSpList("1");
            }
        }
    }
}

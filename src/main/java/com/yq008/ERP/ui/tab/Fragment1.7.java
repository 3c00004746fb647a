package com.yq008.ERP.ui.tab;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import cn.melsavel.dialog.BaseDialog;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.view.MRefreshFooter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Fragment1 extends AbFragmentSetConfigUrl implements View.OnClickListener {

    private SmartRefreshLayout swiperefreshlayout;

    private MRefreshFooter mrefreshfooter;

    public FragmentActivity tab;

    boolean squareMore = true;

    /**
     * Routes a mall item tap by func_no. Branches 2015 and 9101 read func_value.get(0), so
     * func_value must hold at least one entry there.
     */
    private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id) {

        if (func_no.equals("2015")) {
            AllSanpDate.app_menu_shop_company_id = "";
            ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
            StartActivityForResult(SPDetails_.class, "SPListApp");
        } else if (func_no.equals("2032")) {//店铺
            AllSanpDate.app_menu_shop_company_id = id;
            StartActivityForResult(SPListApp.class, "SPListApp");
        } else if (func_no.equals("2036")) {//分类
            // For categories, clears the shared selection lists before refilling them from
            // func_value in order.
            SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if (func_value.size() > 0) {
                for (int x = 0; x < func_value.size(); x++) {
                    SPListData.sort_id.add(func_value.get(x));
                    // setsplistpopuTopdata clears TopmLinkedList on each call, so after the loop
                    // it holds only the node for the last value.
                    setsplistpopuTopdata(func_value.get(x), "");
                }
            }
            AllSanpDate.app_menu_shop_company_id = id;
            // Reads func_value.get(0) after the size check, so an empty func_value throws
            // IndexOutOfBoundsException here.
            AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
        } else if (func_no.equals("9101")) {
            MallData.MallwebUrl = func_value.get(0);
            StartActivityForResult(MallWeb.class, "MallWeb");
        } else {
            try {
                AllSanpDate.func_method = mlist.func_method;
                AllSanpDate.func_method_url = mlist.func_method_url;
                AllSanpDate.func_value_field = mlist.func_value_field;

                Tab1RecyclerViewData item = new Tab1RecyclerViewData();
                item.func_no = mlist.func_no;
                item.name = mlist.name;
                // M1007 and 2083 send the passed id as the key; every other func_no uses
                // mlist.label_key.
                if (!item.func_no.equals("M1007") && !item.func_no.equals("2083")) {
                    item.key = mlist.label_key;
                } else {
                    item.key = id;
                }
                AllMenu(item, "SPDetails", 0);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
        // Runs after every branch, including the fallback after a caught JSONException.
        MallActivity.act.tab1.bannerpauseAutoPlay(-1);
    }


    /**
     * Stores one root Node for the sort id and name: no parent or ancestry, and it reports no
     * parent or child links.
     */
    private void setsplistpopuTopdata(String id, String name) {
        AllSanpDate.VehicleTypeClassificationAddSpName = name;
        AllSanpDate.VehicleTypeClassificationAddSpid = id;
        AllSanpDate.TopmLinkedList.clear();
        final String finalsort_id = id;
        final String finalname_id = name;
        Node node = new Node() {
            @Override
            public Object get_id() {
                return finalsort_id;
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
                return finalname_id;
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

    @Override
    public BaseDialog getDialog() {
        return null;
    }


    @Override
    public void onStart() {

        super.onStart();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onClick(View view) {

        int viewid = view.getId();
        switch (viewid) {
            case R.id.Next:
                break;
            case R.id.ActivJj:
                break;
        }

    }


    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Resolves a drawable by field name through reflection; any lookup or access failure is
     * swallowed, so an unknown name leaves the image unchanged rather than showing scimg1.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            // getField throws NoSuchFieldException for a missing name instead of returning null,
            // so execution jumps to the empty catch before the fallback branch is reached.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // The drawable field is static, so the argument passed to getInt is ignored.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(tab.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }
    }

    RequestOptions options;

    /**
     * A positive WH selects a fixed decode size with disk caching of the transformed resource;
     * zero or negative WH loads at natural size with no disk cache. Memory cache is skipped on
     * both paths.
     */
    private void SetNetwork(int ImgID, int WW, int WH, String Url, ImageView img) {

        if (WH > 0) {
            options = new RequestOptions()
                    .placeholder(ImgID)
                    .override(WW, WH)
                    .dontAnimate()
                    .fitCenter()
                    .error(tab.getResources().getDrawable(ImgID));
            // The second apply merges cache settings on top of options, so placeholder, error and
            // sizing from options are kept.
            Glide.with(tab).load(Url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(ImgID)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(ImgID));
            Glide.with(tab).load(Url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }
    }


    private void AppMenushopCompanyApi(final String type) {
        ConfigUrl cfg = new ConfigUrl(AppAphUrl.PublicapiURL);
        String methodName = "AppMenushopCompanyApi";
        Map<String, String> params = initParams(methodName);
        // Uses this fragment's own app_menu_shop_company_id field (initially empty), not the
        // AllSanpDate value written in ItemOnClick.
        params.put("app_menu_shop_company_id", app_menu_shop_company_id);
        params.put("page", "" + page);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {


                // Load-more is ended before the response is parsed, so the footer stops spinning
                // even when parsing throws.
                swiperefreshlayout.finishLoadMore();
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 replaces datasp and hashMapsp with the new page; handler1 is
                        // only signalled for type "2" or "3", so any other type updates the data
                        // without notifying.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            datasp = retvalue.getJSONArray("data");
                            hashMapsp = JSON.parseArray(datasp.toString(), HashMap.class);
                            if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            // The server message is toasted only for pages after the first, so an
                            // empty first page shows only the footer text.
                            if (retvalue.getString("msg") != null && page != 1) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // On status 0 the lists are reset to empty and the handler is still
                            // signalled, so the display is cleared rather than keeping the old
                            // page.
                            datasp = new JSONArray();
                            hashMapsp = new ArrayList<HashMap>();
                            if (type.equals("2")) {
                                handler1.sendEmptyMessage(2);
                            } else if (type.equals("3")) {
                                handler1.sendEmptyMessage(3);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 0 or 1 shows a non-empty message, then calls
                            // ForcedExit.
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private int page = 1;
    private String app_menu_shop_company_id = "";

    List<HashMap> hashMapsp = new ArrayList<HashMap>();
    JSONArray datasp = new JSONArray();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 is handled; a result without data is ignored.
        if (requestCode == 100) {
            if (data == null) {
                return;
            }
            String UPimgstr = data.getStringExtra("data");
            // getStringExtra returns null when the extra is absent, which would throw here; the
            // value "MallActivityTab4" switches the host to tab S004 and adapter page 3.
            if (UPimgstr.equals("MallActivityTab4")) {
                ((MallActivity) tab).setTabSelection("S004");
                ((MallActivity) tab).adaptershow(3);
            }
        }

    }
}

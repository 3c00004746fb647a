/*
 * Shows a company profile screen. onCreate wires the back button and then requests company
 * information. A status-1 reply stores the data through BeanUtil into the static
 * EditCompanyInformationData and keeps the contact list, then posts message 1 so intview builds
 * the UI on the main thread. intview fills an introduction image strip, the name and the logo. It
 * then builds either a three-tab header bound to a ViewPager of CompanyTab1–3 or, when
 * AllSanpDate.CompanyAcyivityType is non-empty, a single CompanyTab1 page. The selected page and
 * the contact popup's data travel through static AllSanpDate fields.
 */
package com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.BottomRecyclerPopu;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SzsyPublishGoods.FragmentPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsyAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.view.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers itself as the click listener for the back and ll_one views, and as the app bar offset
 * listener between onResume and onPause.
 */
public class CompanyAcyivity extends AbActivity1SetConfigUrl implements View.OnClickListener, AppBarLayout.OnOffsetChangedListener {

    private ViewPager viewPager;
    private FragmentPagerAdapter mAdapetr;
    private ArrayList<AbFragment> fragments;
    /**
     * Public and created in onCreate as a plain Handler with no handleMessage override;
     * onActivityResult sends it the current page index as the message's what value.
     */
    public Handler tab1handler;
    private RecyclerView recyclerView;

    private TextView tv1;
    private CircleImageView img;

    private TabSzsy_TopAdapter topAdapter;
    /**
     * Header tab entries added by intview; entry i maps to fragment i in the ViewPager, so a tab
     * click at position i shows page i.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private Tab5TopData bigItem;
    private RecyclerView recyclerView1;
    private TabSzsyAdapter adapter;
    /**
     * Raw maps parsed from the reply's "company_user" array; stays empty until a status-1 reply,
     * and the ll_one click turns each map into a contact row.
     */
    private List<HashMap> company_user = new ArrayList<HashMap>();
    Tab1RecyclerViewData bigItem1 = null;
    private TextView tvname;
    private LinearLayout back;
    private LinearLayout ll_one;

    /**
     * Set only in onOffsetChanged: true while the app bar is collapsed by less than 240 px, false
     * once it is collapsed by 240 px or more.
     */
    public boolean shuaxin = false;
    private AppBarLayout bar_layout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.companyacyivity);
        ActivityScreenAdaptation();
        tab1handler = new Handler();
        bar_layout = (AppBarLayout) findViewById(R.id.bar_layout);
        tvname = (TextView) findViewById(R.id.tvname);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // No view besides the title and back button is bound until the reply arrives, because
        // intview runs only from the handler message.
        GetCompanyInfo();

    }

    /**
     * 获取公司信息
     */
    private void GetCompanyInfo() {
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> pas = initParams(AllSanpDate.func_method);
        pas.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {

            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the whole reply goes to Retstatustrue and
                    // retvalue is never read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1: the data is stored first, because intview reads
                        // EditCompanyInformationData, and only then is message 1 sent.
                        if (retvalue.getInt("status") == 1) {
                            JSONObject data = retvalue.getJSONObject("data");
                            BeanUtil.setEditCompanyInformationData(act, data);
                            // If "company_user" is missing, getJSONArray throws JSONException,
                            // which skips sendEmptyMessage(1), so the screen is never built for
                            // that reply.
                            company_user = JSON.parseArray(data.getJSONArray("company_user").toString(), HashMap.class);
                            handler.sendEmptyMessage(1);

                            // A success message is shown only when msg is non-empty.
                            if (!retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            handler.sendEmptyMessage(1);
                            BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        } else {
                            if( retvalue.getString( "msg" )!= null && !retvalue.getString( "msg" ).equals( "" ) ) {
                                BToast.showText( act, retvalue.getString( "msg" ), AllSanpDate.BToastTime, "no" );
                            }
                            ForcedExit( jObj );
                        }
                    }
                } catch (JSONException e) {
                    // Parse failures are only printed; no message is shown and no view is built.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Only what == 1 triggers intview; other values fall through to the default handling.
     */
    Handler handler = new Handler() {
        //Handler获得的是创建这个handler的Thread的消息队列，和Looper
        public void handleMessage(Message msg) {


            if (msg.what == 1) {
                intview();

            }
            super.handleMessage(msg);
        }
    };
    /**
     * Clears the static company data, returns str under "data" with result code 20, then finishes.
     * Both the back key and the back button pass an empty string.
     */
    private void back(String str) {
        EditCompanyInformationData.Clear();
        Intent data = new Intent();
        data.putExtra( "data", str );
        setResult(20, data);
        finish();

    }

    private RelativeLayout rl_recyclerView1;

    /**
     * Must run after BeanUtil has filled EditCompanyInformationData, because every value shown
     * here comes from that static data.
     */
    private void intview() {
        rl_recyclerView1 = (RelativeLayout) findViewById(R.id.rl_recyclerView1);
        List<Tab1RecyclerViewData> contentList = new ArrayList<>();
        // Each introduction URL becomes one viewType 22 item. With no URLs the list stays empty
        // and the whole strip container is hidden.
        for (int i = 0; i < EditCompanyInformationData.company_introduction_url_open.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.menu_icon_url = EditCompanyInformationData.company_introduction_url_open.get(i);
            bigItem1.viewType = 22;
            contentList.add(bigItem1);
        }
        if (contentList.size() == 0) {
            rl_recyclerView1.setVisibility(View.GONE);
        } else {
            recyclerView1 = (RecyclerView) findViewById(R.id.recyclerView1);
            LinearLayoutManager Layoutmanager1 = new LinearLayoutManager(act);
            Layoutmanager1.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView1.setLayoutManager(Layoutmanager1);
            // The adapter gets the screen width and the item count, e.g. 1080 px and 3 items.
            adapter = new TabSzsyAdapter(act, getWindowsWidth(), contentList.size());
            adapter.setData(contentList);
            recyclerView1.setAdapter(adapter);
        }
        ll_one = (LinearLayout) findViewById(R.id.ll_one);
        ll_one.setOnClickListener(this);

        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setText(EditCompanyInformationData.company_name);
        img = (CircleImageView) findViewById(R.id.img);
        // Passing 200×200 takes the first SetNetwork branch, so the logo is resized and cached on
        // disk as a RESOURCE.
        SetNetwork(R.drawable.company_logo, 200, 200, EditCompanyInformationData.logo_url, img);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // An empty CompanyAcyivityType gives the three-tab layout; any other value hides the
        // header and shows only CompanyTab1.
        if( AllSanpDate.CompanyAcyivityType.equals( "" ) ) {
            ///////////////////头部//////////////////

            bigItem = new Tab5TopData();
            bigItem.sort_name = "介绍";
            bigItem.viewType = 3;
            TopList.add(bigItem);

            bigItem = new Tab5TopData();
            bigItem.sort_name = "政策";
            bigItem.viewType = 3;
            TopList.add(bigItem);

            bigItem = new Tab5TopData();
            bigItem.sort_name = "产品";
            bigItem.viewType = 3;
            TopList.add(bigItem);

            // The 3 passed here matches the three entries added just above.
            topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), 3);
            topAdapter.setData(TopList);
            final CenterLayoutManager linearLayoutManager = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(topAdapter);

            // Highlights the first tab to match the ViewPager's initial page 0.
            topAdapter.setSelectedPosition(0);

            /////////////////viewPager///////////////////
            viewPager = findViewById(R.id.viewPager);
            fragments = new ArrayList<AbFragment>();
            CompanyTab1 CompanyTab1 = new CompanyTab1();
            CompanyTab2 CompanyTab2 = new CompanyTab2();
            CompanyTab3 CompanyTab3 = new CompanyTab3();
            new CompanyTab4();
            fragments.add(CompanyTab1);
            fragments.add(CompanyTab2);
            fragments.add(CompanyTab3);
            viewPager.removeAllViews();
            // A limit of 3 covers the two pages beside the current one, so all three fragments
            // stay alive while paging.
            viewPager.setOffscreenPageLimit(3);
            // mAdapetr is null on the first build; on a later build the old adapter's fragments
            // are cleared before the new adapter replaces it.
            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }
            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);
            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
            // A tab click updates the static page position, the highlight and the page, then
            // scrolls the header toward the clicked tab.
            topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {

                @Override
                public void onItemClick(int position) {
                    AllSanpDate.MyProductviewPagerpoition = position;
                    topAdapter.setSelectedPosition(position);
                    viewPager.setCurrentItem(position);
                    linearLayoutManager.smoothScrollToPosition(recyclerView, new RecyclerView.State(), position);
                }
            });
        }else{
            recyclerView.setVisibility(View.GONE);
            /////////////////viewPager///////////////////
            viewPager = findViewById(R.id.viewPager);
            fragments = new ArrayList<AbFragment>();
            CompanyTab1 CompanyTab1 = new CompanyTab1();
            fragments.add(CompanyTab1);
            viewPager.removeAllViews();
            // ViewPager treats any limit below 1 as 1, so this behaves like the default.
            viewPager.setOffscreenPageLimit(0);
            if (mAdapetr != null) {
                mAdapetr.clearFragment();
            }
            mAdapetr = new FragmentPagerAdapter(getSupportFragmentManager(), fragments);
            viewPager.setAdapter(mAdapetr);
            viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
        }


        llone = findViewById(R.id.llone);
        // Posting defers the read until after layout; before layout getHeight returns 0.
        llone.post(new Runnable() {
            @Override
            public void run() {
                mHeight = llone.getHeight();
            }
        });


    }

    private LinearLayout llone;
    private int mHeight = 0;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows negative as the bar collapses. At -300
        // the title shows the company name; at -100 it is cleared.
        if (verticalOffset<=-240) {
            shuaxin = false;
            tvname.setText( EditCompanyInformationData.company_name);
        } else {
            shuaxin = true;
            tvname.setText( "");
        }
    }

    /**
     * ViewPager滚动监听
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Swiping keeps the static position and the header highlight in step; onActivityResult
            // reads that position later.
            AllSanpDate.MyProductviewPagerpoition = position;
            topAdapter.setSelectedPosition(position);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed, through back(""). Other keys return false without calling
        // super.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                flag = true;
                break;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // isFastDoubleClick is keyed by the view id, so a rapid second tap on the same
                // view is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.ll_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // BottomRecyclerPopu is given its data through these static fields: the title,
                    // type "2" and rows rebuilt from company_user after the list is cleared.
                    AllSanpDate.BottomRecyclerPopuActivityName = "联系方式";
                    AllSanpDate.BottomRecyclerPopuType = "2";
                    AllSanpDate.BottomRecyclerPopulistData.clear();
                    for (int i1 = 0; i1 < company_user.size(); i1++) {
                        SPListData2 bigItem = new SPListData2();
                        // A null username, user_id or phone leaves that row field at its default
                        // rather than failing.
                        if (company_user.get(i1).get("username") != null) {
                            bigItem.sp_name = company_user.get(i1).get("username").toString();
                        }
                        if (company_user.get(i1).get("user_id") != null) {
                            bigItem.user_id = company_user.get(i1).get("user_id").toString();
                        }
                        if (company_user.get(i1).get("phone") != null) {
                            bigItem.phone = company_user.get(i1).get("phone").toString();
                        }

                        bigItem.viewType = 2;
                        AllSanpDate.BottomRecyclerPopulistData.add(bigItem);
                    }
                    Intent intent = new Intent(act, BottomRecyclerPopu.class);
                    // Request code 200 is not handled in onActivityResult, so the popup's result
                    // has no effect here.
                    startActivityForResult(intent, 200);
                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 100 with non-null data and MyProductGenerate set. Page indexes
        // 0–5 are forwarded as the what value; any other index sends nothing.
        if (requestCode == 100 && data != null) {
            if( AllSanpDate.MyProductGenerate){
                if (AllSanpDate.MyProductviewPagerpoition == 0) {
                    tab1handler.sendEmptyMessage(0);
                } else if (AllSanpDate.MyProductviewPagerpoition == 1) {
                    tab1handler.sendEmptyMessage(1);
                } else if (AllSanpDate.MyProductviewPagerpoition == 2) {
                    tab1handler.sendEmptyMessage(2);
                }else if (AllSanpDate.MyProductviewPagerpoition == 3) {
                    tab1handler.sendEmptyMessage(3);
                }else if (AllSanpDate.MyProductviewPagerpoition == 4) {
                    tab1handler.sendEmptyMessage(4);
                }else if (AllSanpDate.MyProductviewPagerpoition == 5) {
                    tab1handler.sendEmptyMessage(5);
                }
            }
        }
    }

    /**
     * The full display width in pixels, passed to both adapters for sizing.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
    //加载网络图片
    RequestOptions options;

    /**
     * A positive overrideHeight selects a fixed-size load with RESOURCE disk caching; otherwise
     * the image is loaded at its own size with no disk cache. Both paths skip the memory cache and
     * use drawableID as the placeholder and error image.
     */
    private void SetNetwork(int drawableID, int overrideWidth, int overrideHeight, String uri, ImageView img) {
        if (overrideHeight > 0) {
            options = new RequestOptions()
                    .placeholder(drawableID)//图片加载出来前，显示的图片
                    .override(overrideWidth, overrideHeight).dontAnimate()//不执行淡入淡出效果
                    .fitCenter()
                    .error(getResources().getDrawable(drawableID)); //网络地址为空或图片格式错误，显示的默认图片

            // The second apply merges the caching options onto the display options.
            Glide.with(act)
                    .load(uri)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy( DiskCacheStrategy.RESOURCE ))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(drawableID)//图片加载出来前，显示的图片
                    .fitCenter()//显示图像的全部内容
                    .dontAnimate()//不执行淡入淡出效果
                    .error(getResources().getDrawable(drawableID)); //网络地址为空或图片格式错误，显示的默认图片

            Glide.with(act)
                    .load(uri)
                    .apply(options)
                    .apply(new RequestOptions()
                            .skipMemoryCache(true)
                            .diskCacheStrategy( DiskCacheStrategy.NONE ))
                    .into(img);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //添加监听
        bar_layout.addOnOffsetChangedListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //移除监听
        bar_layout.removeOnOffsetChangedListener(this);
    }
}

/*
 * Shows a list screen of reimbursement forms: onCreate takes the list endpoint from AllSanpDate
 * and sends one request, whose reply supplies the tab menu, row data and button sets. The reply is
 * handed to a handler, which builds the whole screen once (intview) and afterwards, after a
 * keyword search, rebuilds only the tabs and pages (setview). Each tab is a ReimbursementListTab
 * page in a ViewPager kept in step with a horizontal tab strip. Selecting a tab copies its
 * endpoint into func_method_url, func_method and func_value_field for the next request. A search
 * bar swaps out the header, and the add button opens a popup built from form_button.
 */
package com.yq008.ERP.ui.Reimbursement;

import android.animation.Animator;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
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
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.AnimUtil;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *    报销单列表
 */


public class ReimbursementList extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    private RecyclerView recyclerView, recyclerView2;

    /**
     * Tab strip entries, one per data_menu item, cleared and refilled on every setview so repeated
     * searches don't stack tabs.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();

    /**
     * Bottom action entries from buttom_button; filled only in intview and never cleared, so that
     * method must run just once.
     */
    private final List<Tab5TopData> BottomList = new ArrayList<>();

    private TabSzsy_TopAdapter topAdapter, bottomAdapter;

    /**
     * Shared field: intview first points it at the bottom strip's manager, then setview replaces
     * it with the top strip's.
     */
    private CenterLayoutManager linearLayoutManager2, linearLayoutManager3;

    /**
     * Updated on every keystroke in et, so the next request carries whatever is typed at that
     * moment.
     */
    public String query_str = "";
    public int page = 1;
    public Handler tab1handler = null;
    /**
     * True while the normal header is shown; false while the search bar is open, which changes
     * what back() does.
     */
    private boolean iscenter = true;
    /**
     * Row array from the last status-1 reply; emptied on a status-0 reply and whenever a tab is
     * selected.
     */
    JSONArray data = new JSONArray();
    /**
     * Button sets from retvalue.data_button: form_button feeds the add popup and buttom_button the
     * bottom strip; all are replaced only by status-1 replies.
     */
    JSONArray form_button = new JSONArray();
    JSONArray click_button = new JSONArray();
    JSONArray long_button = new JSONArray();
    JSONArray left_button = new JSONArray();
    JSONArray move_button = new JSONArray();
    JSONArray buttom_button = new JSONArray();
    /**
     * Parsed data_menu entries; each must carry menu_name, func_method, func_method_url and
     * func_value_field, since setview calls toString on each value.
     */
    private List<HashMap> hashMaps = new ArrayList<HashMap>();

    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";

    //当前所在的tabele
    public int poition = 0;

    private Tab5TopData bigItem;

    private LinearLayout ll_recyclerView, ll_add;

    public PopupWindow mPopupWindow;

    private ViewPager viewPager;

    private ArrayList<AbFragment> fragments = new ArrayList<>();

    private LinearLayout ll_top,class_all,center,llet;

    private ClearWriteEditText et;
    private TextView tvet;
    /**
     * Message from a status-0 reply, kept only when non-empty; otherwise it keeps its previous
     * value.
     */
    public String Strtvcontent = "";
    /**
     * Last typed search text, put back into et when the search bar reopens.
     */
    private String Strtvet = "";

    //背景是否处于变亮状态
    private boolean bright = false;
    //弹窗透明度
    private float bgAlpha = 1.0f;

    private AnimUtil animUtil;
    private static final float START_ALPHA = 0.7f;
    private static final float END_ALPHA = 1f;
    private static final long DURATION = 200;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up the layout, reads the starting endpoint and starts the first load; the views
        // used by search and the popup are looked up later in intview, after the reply arrives.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reimbursementlist);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //布局适应小屏手机
        this.ActivityScreenAdaptation();

        tab1handler = new Handler();

        /**
         * 从上一个界面传过来的列表用的接口
         */
        func_method_url = AllSanpDate.func_method_url;
        func_method = AllSanpDate.func_method;
        func_value_field = AllSanpDate.func_value_field;

        // Resets the shared starting tab to 0 before copying it, so the screen opens on the first
        // tab.
        AllSanpDate.VisitTaskSubjectpoition = 0;
        this.poition = AllSanpDate.VisitTaskSubjectpoition;

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        // Mode "1" asks for the full build in intview once the reply arrives.
        CrmVisitDoList("1");
    }


    //返回上一个界面，搜索状态下先关闭搜索
    public void back(String str) {
        // With the header showing, finishes with result code 20 and the given text under extra
        // "data"; during search it only closes the search bar, so the first back press does not
        // leave the screen.
        if (iscenter) {
            Intent i = new Intent();
            i.putExtra("data", str);
            setResult(20, i);
            finish();
        } else {
            Hideeit();
        }
    }

    //隐藏搜索页面
    private void Hideeit() {
        // Needs intview to have run, since et, center, ll_add, ll_top, class_all and llet are
        // found there; it is reached only after search was opened.
        hideInput();
        iscenter = true;
        center.setVisibility(View.VISIBLE);
        ll_add.setVisibility(View.VISIBLE);
        ll_top.setVisibility(View.VISIBLE);
        class_all.setVisibility(View.GONE);
        llet.setVisibility(View.GONE);
    }

    //隐藏键盘
    protected void hideInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet; then the keyboard step is
        // skipped, but focus is still removed.
        View v = getWindow().peekDecorView();
        if (null != v) {
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        // Dropping focus keeps a tap on et from reopening the keyboard; the ll_top click turns
        // focus back on.
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
    }


    private void CrmVisitDoList(String str) {
        // str picks the follow-up: "1" runs intview, "2" runs setview, and any other value parses
        // the reply but rebuilds nothing. The endpoint and query_str active at call time decide
        // what loads.
        new ConfigUrl(func_method_url);
        Map<String, String> params = initParams(func_method);
        params.put("func_value_field", func_value_field);
        params.put("query_str", query_str);

        this.sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject response) {
                try {
                    // When Retstatus reports true, the reply goes to Retstatustrue and none of the
                    // status branches below run.
                    if (Retstatus(response)) {
                        Retstatustrue(response);
                    } else {
                        JSONObject retvalue = response.getJSONObject("retvalue");
                        // Status 1 replaces the button sets, the menu and the rows; a missing key
                        // throws a JSONException that is caught below, and then no rebuild is
                        // posted.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            click_button =retvalue.getJSONObject("data_button").getJSONObject("mx_button").getJSONArray("click_button");
                            long_button = retvalue.getJSONObject("data_button").getJSONObject("mx_button").getJSONArray("long_button");
                            left_button = retvalue.getJSONObject("data_button").getJSONObject("mx_button").getJSONArray("left_button");
                            form_button = retvalue.getJSONObject("data_button").getJSONArray("form_button");
                            move_button = retvalue.getJSONObject("data_button").getJSONArray("move_button");
                            buttom_button = retvalue.getJSONObject("data_button").getJSONArray("buttom_button");

                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                            data = retvalue.getJSONArray("data");
                            // The rebuild is posted to handler rather than run in the callback, so
                            // the view work happens on the thread that owns handler.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }

                        } else if (retvalue.getInt("status") == 0) {
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                Strtvcontent = retvalue.getString("msg");
                            }

                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);
                            data = new JSONArray();
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }

                        } else {
                            // Any other status shows the message, if there is one, as a toast and
                            // passes the reply to ForcedExit.
                            if (!(retvalue.getString("msg") == null || retvalue.getString("msg").equals(""))) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(response);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created along with the activity, so messages 1 and 2 run intview or setview on that thread's
     * looper; other codes are ignored.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                setview();
            }
            super.handleMessage(msg);
        }
    };


    private void intview() {
        // First-time build: finds the views, fills the bottom strip, wires the search bar and ends
        // with setview. It appends to BottomList and creates mPopupWindow, so a second call would
        // duplicate the bottom entries.
        ll_recyclerView = (LinearLayout) findViewById(R.id.ll_recyclerView);


        ll_add = (LinearLayout) findViewById(R.id.ll_add);
        ll_add.setOnClickListener(this);
        tvet = (TextView) findViewById(R.id.tvet);
        ll_recyclerView.setVisibility(View.VISIBLE);

        mPopupWindow = new PopupWindow();
        animUtil = new AnimUtil();

        //底部选择框
        List<HashMap> hashMapsbuttom_button = JSON.parseArray(buttom_button.toString(), HashMap.class);
        // Each bottom entry needs button_title and button_icon_label; if func is missing, the
        // exception is logged and the entry is still added.
        for (int i = 0; i < hashMapsbuttom_button.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMapsbuttom_button.get(i).get("button_title").toString();
            bigItem.menu_icon_label = hashMapsbuttom_button.get(i).get("button_icon_label").toString();
            try {
                bigItem.func = buttom_button.getJSONObject(i).getJSONObject("func");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bigItem.viewType = 18;
            BottomList.add(bigItem);
        }
        recyclerView2 = (RecyclerView) findViewById(R.id.recyclerView2);
        bottomAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), BottomList.size());
        bottomAdapter.setData(BottomList);

        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        recyclerView2.setAdapter(bottomAdapter);

        center = (LinearLayout) findViewById(R.id.center);
        //关闭搜索区域
        class_all = (LinearLayout) findViewById(R.id.class_all);
        class_all.setOnClickListener(this);
        //打开搜索区域
        ll_top = (LinearLayout) findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        //输入区域
        llet = (LinearLayout) findViewById(R.id.llet);
        //输入框
        et = (ClearWriteEditText) findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Strtvet keeps the typed text so that tvet shows it while the search bar is
                // closed and it is put back when the bar reopens; query_str sends it with the
                // next load.
                Strtvet = s.toString();
                query_str = Strtvet;
                tvet.setText(Strtvet);
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action closes the bar and reloads with mode "2";
                // returning false leaves the event unconsumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    Hideeit();
                    CrmVisitDoList("2");
                }
                return false;
            }
        });


        // setview comes last, so linearLayoutManager2 ends up holding the top strip's manager,
        // which getData scrolls.
        setview();
    }

    private void setview() {
        // Rebuilds tabs and pages from hashMaps, clearing TopList and fragments first so each run
        // starts fresh. It needs at least poition + 1 menu entries, because it reads TopList at
        // poition.
        fragments.clear();
        TopList.clear();
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new Tab5TopData();
            bigItem.sort_name = hashMaps.get(i).get("menu_name").toString();

            bigItem.func_method = hashMaps.get(i).get("func_method").toString();
            bigItem.func_method_url = hashMaps.get(i).get("func_method_url").toString();
            bigItem.func_value_field = hashMaps.get(i).get("func_value_field").toString();
            // viewType 8 marks top tabs, 18 marks the bottom buttons in the same adapter class,
            // and the popup rows use 2.
            bigItem.viewType = 8;
            TopList.add(bigItem);
        }
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());
        topAdapter.setData(TopList);

        linearLayoutManager2 = new CenterLayoutManager(act, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager2);
        recyclerView.setAdapter(topAdapter);

        // poition starts from VisitTaskSubjectpoition in onCreate and then follows the selected
        // tab, so a rebuild keeps the tab whose data was just loaded.
        // Copies the selected tab's endpoint into the fields used by the next request.
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;

        //改变顶部的tab页面颜色
        topAdapter.setSelectedPosition(poition);

        // One ReimbursementListTab per tab; an offscreen limit equal to the tab count keeps every
        // page alive instead of recreating neighbours.
        for (int i = 0; i < TopList.size(); i++) {
            fragments.add(new ReimbursementListTab());
        }
        viewPager.setOffscreenPageLimit(TopList.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        // setCurrentItem can fire onPageSelected on a listener added by an earlier setview, and
        // getData then empties data; saving and restoring it keeps the rows just loaded.
        JSONArray loaded = data;
        viewPager.setCurrentItem(poition, false);
        data = loaded;
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        //顶部tab点击切换页面
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // getData runs first, so the highlight and endpoint change at once; when the page
                // actually changes, setCurrentItem then fires onPageSelected, which repeats
                // getData for the same index.
                getData(position);
                viewPager.setCurrentItem(position);
            }
        });


    }

    /**
     * 切换页面数据的变化
     *
     * @param i
     */
    private void getData(int i) {
        // Makes tab i current: clears the rows, scrolls and highlights the strip and switches the
        // endpoint fields so the next CrmVisitDoList loads tab i. It sends no request itself; the
        // next one is sent only by a search.
        data = new JSONArray();
        poition = i;
        linearLayoutManager2.smoothScrollToPosition(recyclerView, new RecyclerView.State(), i);
        topAdapter.setSelectedPosition(i);
        func_method_url = TopList.get(i).func_method_url;
        func_method = TopList.get(i).func_method;
        func_value_field = TopList.get(i).func_value_field;
    }

    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // A swipe goes through the same getData as a tab tap, so the strip and endpoint follow
            // the visible page.
            getData(arg0);
        }

    }

    //手机自带返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(""); other keys return false without
        // calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each case first checks ButtonUtils.isFastDoubleClick with the view id, so a rapid repeat
        // tap on the same control is ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens search: hides the header, tab area and add button and shows the input
                    // row and the dim area.
                    iscenter = false;
                    center.setVisibility(View.GONE);
                    ll_add.setVisibility(View.GONE);
                    ll_top.setVisibility(View.GONE);
                    llet.setVisibility(View.VISIBLE);
                    class_all.setVisibility(View.VISIBLE);

                    // Puts the last typed text back with the cursor at its end, e.g. "abc" gives
                    // selection 3.
                    if (!Strtvet.equals("")) {
                        et.setText(Strtvet);
                        et.setSelection(Strtvet.length());
                    }

                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.requestFocus();

                    // The Timer runs the keyboard call on its own thread 100 ms after the focus
                    // request; toggleSoftInput flips the keyboard, so it shows only if it was
                    // hidden.
                    Timer timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                        }

                    }, 100);
                }
                break;
            //添加选项的点击事件
            case R.id.ll_add:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    showPop(v);
                }
                break;
            // Tapping the dim area closes search and still reloads the current tab with the
            // keyword typed.
            case R.id.class_all:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    Hideeit();
                    CrmVisitDoList("2");
                }
                break;
        }
    }


    /**
     * 顶部添加弹窗
     *
     * @param ll
     */
    private void showPop(View ll) {
        // Reuses the single mPopupWindow from intview with a freshly inflated view and lists one
        // row per form_button entry; the listener shown only dismisses the popup on a row tap.
        View view = LayoutInflater.from(act).inflate(R.layout.openingorderpopuwindowlist, null);
        ScreenAdapterTools.getInstance().loadView(view);
        mPopupWindow.setContentView(view);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0));
        mPopupWindow.setAnimationStyle(R.style.pop_add);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);//设置PopupWindow可触摸
        mPopupWindow.setOutsideTouchable(true);//设置非PopUpWindow区域可触摸，
        // Drops down below the anchor, shifted 100 pixels to the left.
        mPopupWindow.showAsDropDown(ll, -100, 0);

        // Dismissing, whether by a row tap or an outside touch, runs toggleBright.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                toggleBright();
            }
        });

        /**
         * 动态添加表单布局
         */
        List<HashMap> hashMapsform_button = JSON.parseArray(form_button.toString(), HashMap.class);
        List<MallFirstData> list = new ArrayList<>();
        for (int i = 0; i < hashMapsform_button.size(); i++) {
            // A local bigItem, separate from the field of the same name, so building the popup
            // leaves the tab entries untouched.
            MallFirstData bigItem = new MallFirstData();
            bigItem.viewType = 2;
            bigItem.name = hashMapsform_button.get(i).get("button_title").toString();
            bigItem.menu_icon_label = hashMapsform_button.get(i).get("button_icon_label").toString();
            try {
                bigItem.func = form_button.getJSONObject(i).getJSONObject("func");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bigItem.viewType = 2;
            list.add(bigItem);
        }
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        ReimbursementAdapter adapter = new ReimbursementAdapter(act);
        adapter.setData(list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemClickListener(new ReimbursementAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mPopupWindow.dismiss();
            }
        });
    }

    /**
     * 添加弹窗的背景效果
     */
    private void toggleBright() {
        //三个参数分别为：起始值 结束值 时长，那么整个动画回调过来的值就是从0.7f--1f的
        animUtil.setValueAnimator(START_ALPHA, END_ALPHA, DURATION);
        // When bright is false, the value is mirrored as 0.7 + 1 - progress: progress 0.7 gives
        // 1.0 and 1.0 gives 0.7, a fade down. When bright is true it follows progress upward, e.g.
        // progress 0.8 gives 0.8 instead of 0.9.
        animUtil.addUpdateListener(new AnimUtil.UpdateListener() {
            @Override
            public void progress(float progress) {
                //此处系统会根据上述三个值，计算每次回调的值是多少，我们根据这个值来改变透明度
                bgAlpha = bright ? progress : (START_ALPHA + END_ALPHA - progress);

            }
        });
        // bright flips only when the animation ends, so the next call runs in the opposite
        // direction.
        animUtil.addEndListner(new AnimUtil.EndListener() {
            @Override
            public void endUpdate(Animator animator) {
                //根据亮度的值，来改变bright的状态，这里要执行取反，就是判断当前是变亮还是变暗状态
                bright = !bright;
            }
        });
        //开始执行动画
        animUtil.startAnimator();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && data != null) {
            if (data.getStringExtra("search").equals("search")) {

            }
        }
    }

    /**
     * Screen width in pixels from the default display, passed to both strip adapters together with
     * their entry counts.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


}

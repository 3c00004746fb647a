/*
 * Shows two tab pages, TaskListTab1 and TaskListTab2, in a ViewPager under a two-column tab strip.
 * Tapping a tab and swiping a page both go through getData, which records the position, marks the
 * tab selected and copies that tab's request fields. The ll row toggles a checkbox and sends
 * message 1 or 0 to tab1handler. A non-empty "data" result for request 100 also sends 0.
 * CrmVisitDoList posts the intent's do_id and stores the returned menu and rows, rebuilding the
 * view through handler when asked. Back finishes with result code 20.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.AbFragment;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.FmPagerAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.MyGridLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TaskList extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private Tab5TopData bigItem;
    private LinearLayout back;
    /**
     * intview appends two entries on each run. The list's size sets the tab count given to the
     * adapter and the ViewPager's offscreen limit.
     */
    private final List<Tab5TopData> TopList = new ArrayList<>();
    private RecyclerView recyclerView;
    private ViewPager viewPager;

    private TextView btntv1, btntv2, btntv3;

    private LinearLayout ll;
    private LinearLayout ll_recyclerView;

    public String query_str = "";
    public int page = 1;


    /**
     * Public and created in onCreate. The checkbox row and onActivityResult send it message 0 or
     * 1, and this class adds no callback of its own to it.
     */
    public Handler tab1handler = null;

    private CheckBox checkBox;

    /**
     * Holds the "data" array from the last status 1 reply; a status 0 reply resets it to an empty
     * array.
     */
    JSONArray data = new JSONArray();
    private List<HashMap> hashMaps = new ArrayList<>();

    private TabSzsy_TopAdapter topAdapter;
    public String func_method_url = "";
    public String func_method = "";
    public String func_value_field = "";
    /**
     * Index of the selected tab, starting at 0; getData updates it, and intview reads it to choose
     * the initial request fields.
     */
    public int poition = 0;

    private ArrayList<AbFragment> fragments = new ArrayList<>();

    /**
     * Keeps the message of the last status 0 reply.
     */
    public String Strtvcontent = "";

    String do_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tasklist);

        // 系统UI自适应
        ActivityScreenAdaptation();

        // getStringExtra returns null when the intent carries no "do_id".
        do_id = getIntent().getStringExtra("do_id");

        tab1handler = new Handler();

        // intview later replaces these with the fields of the selected TopList entry, which
        // intview itself does not fill in.
        func_method_url = AppAphUrl.URLApi;
        func_method = "CompanyMissionList";  // 请求类型


        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        intview();

    }

    /**
     * Bound to the thread that constructs the activity. Message 1 reruns intview, so
     * CrmVisitDoList can request a rebuild from its callback.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Finishes with result code 20 and the given string as the "data" extra.
     */
    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        this.setResult(20, data);
        this.finish();
    }

    /**
     * Posts do_id with the current request fields. Only an add value of "1" triggers a rebuild
     * through handler; any other value just stores the reply.
     */
    private void CrmVisitDoList(final String add) {
        new ConfigUrl(func_method_url);
        final Map<String, String> pas = initParams(func_method);
        pas.put("do_id", do_id);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {

                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {

                        JSONObject retvalue = jObj.getJSONObject("retvalue");

                        if (retvalue.getInt("status") == 1) {

                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            // fastjson turns the "data_menu" array into a list of HashMap,
                            // replacing the previous hashMaps.
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                            data = retvalue.getJSONArray("data");

                            if (add.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }

                        } else if (retvalue.getInt("status") == 0) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                Strtvcontent = retvalue.getString("msg");

                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }

                            JSONArray data_menu = retvalue.getJSONArray("data_menu");
                            hashMaps = JSON.parseArray(data_menu.toString(), HashMap.class);

                            // On status 0 the menu is still read, but the rows are cleared so the
                            // previous reply's rows do not stay behind.
                            data = new JSONArray();
                            if (add.equals("1")) {
                                handler.sendEmptyMessage(1);
                            }

                        } else {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

    private void intview() {

        checkBox = (CheckBox) findViewById(R.id.checkBox);

        ll = (LinearLayout) findViewById(R.id.ll);
        ll.setOnClickListener(this);


        viewPager = (ViewPager) findViewById(R.id.viewPager);

        // Both tabs use view type 12.
        bigItem = new Tab5TopData();
        bigItem.sort_name = "任务明细";
        bigItem.viewType = 12;
        TopList.add(bigItem);

        bigItem = new Tab5TopData();
        bigItem.sort_name = "组合任务";
        bigItem.viewType = 12;
        TopList.add(bigItem);

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // The adapter receives the screen width from getWindowsWidth and the number of tabs.
        topAdapter = new TabSzsy_TopAdapter(act, getWindowsWidth(), TopList.size());


        // 设置数据
        topAdapter.setData(TopList);
        /**
         * @Description: 管理layout的特殊接口
         * GridLayoutManager:以表格的形式进行布局
         * LinearLayoutManager:线性布局
         * StaggeredGridLayoutManager:交叉布局（瀑布流）

         指定列数count
         GridLayoutManager(Context context, int spanCount)
         指定列数和方向
         GridLayoutManager(Context context, int spanCount,@RecyclerView.Orientation int orientation, boolean reverseLayout)

         int : spanCount 指定的列数
         int : @RecyclerView.Orientation int orientation  所处方向（水平还是垂直）
         boolean : reverseLayout 是否翻转(从右到左)
         */

        //使用自定义的一个类代替
        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(act, 2);

        // The custom grid manager has two columns, so the two tabs sit side by side in one row.
        recyclerView.setLayoutManager(gridLayoutManager);

        //綁定Adapter
        recyclerView.setAdapter(topAdapter);

        // On the first run poition is 0, so the first tab's fields become current.
        func_method_url = TopList.get(poition).func_method_url;
        func_method = TopList.get(poition).func_method;
        func_value_field = TopList.get(poition).func_value_field;

        //点击选中的时候用
        topAdapter.setSelectedPosition(poition);


        // The fragment order must match TopList, because a tab index is used directly as the page
        // index.
        fragments.add(new TaskListTab1());
        fragments.add(new TaskListTab2());

        // With the limit equal to the tab count, both pages stay alive instead of being rebuilt
        // when they scroll off screen.
        viewPager.setOffscreenPageLimit(TopList.size());
        viewPager.setAdapter(new FmPagerAdapter(fragments, getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

        //新增监听
        topAdapter.SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {

            @Override
            public void onItemClick(int i) {
                // setCurrentItem fires onPageSelected, which calls getData again when the page
                // changes; the second call sets the same values.
                getData(i);
                viewPager.setCurrentItem(i);
            }
        });

    }

    /**
     * Keeps the selection, the highlighted tab and the three request fields consistent for index
     * i, which must be within TopList.
     */
    private void getData(int i) {
        poition = i;
        topAdapter.setSelectedPosition(i);
        func_method_url = TopList.get(i).func_method_url;
        func_method = TopList.get(i).func_method;
        func_value_field = TopList.get(i).func_value_field;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    back("");
                }

                break;

            case R.id.ll:

                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {
                    // Checked to unchecked sends 1, and unchecked to checked sends 0, so the
                    // message always reports the new state inverted.
                    if (checkBox.isChecked()) {
                        //取消选中
                        checkBox.setChecked(false);
                        tab1handler.sendEmptyMessage(1);
                    } else {
                        //选中
                        checkBox.setChecked(true);
                        tab1handler.sendEmptyMessage(0);
                    }
                }

                break;

            case R.id.btntv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {

                }
                break;

            case R.id.btntv2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {

                }

                break;

            case R.id.btntv3:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                } else {

                }

                break;

            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 100 is handled, and only a non-empty "data" extra sends message 0. An empty
        // extra, as sent by a plain back, changes nothing.
        if (requestCode == 100) {

            if (data != null) {
                if (!data.getStringExtra("data").equals("")) {

                    tab1handler.sendEmptyMessage(0);

                }
            }
        }


    }


    /**
     * Reads the default display's metrics and returns its width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    /**
     * Only onPageSelected acts: a swipe calls getData so the tab strip and request fields follow
     * the visible page.
     */
    class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float arg1, int offsetPixes) {
        }

        @Override
        public void onPageSelected(int position) {

            getData(position);

        }

    }
}

/*
 * Lets the user pick a province and then one of its cities from two side-by-side lists, and
 * returns the choice to the calling screen. onCreate shows a progress dialog and requests the
 * province list. The OkHttp callback parses it into left on a background thread and sends message
 * 1, which makes the handler close the dialog and build both lists. Clicking a province requests
 * its children and fills right through message 2. Clicking a city enables the confirm button once
 * both names are set, and confirming finishes with result code 20 and "province,city".
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.Tworecyclerview.MyUtils;
import com.yq008.ERP.ui.adapter.Tab5LeftAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.HttpUtil;
import com.yq008.ERP.view.LoadProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

//城市选择
public class ChoiceCity extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private LinearLayout back;
    JSONArray list = new JSONArray();
    private RecyclerView leftRecyclerView;
    private RecyclerView rightRecyclerView;
    private Tab5LeftAdapter lsftAdapter;
    private szsy_fragment1_Adapter rightadapter;
    List<HashMap> finalHashMaps = new ArrayList<>();
    private LinearLayout next;
    private TextView tv1;
    /**
     * The province request returns a JSON "result" array whose first element is the array of
     * province entries that getleftDate reads.
     */
    private String Shengurl = "http://apis.map.qq.com/ws/district/v1/list?key=YOUR_API_KEY";//获取——全部省份和直辖市
    /**
     * Ends with "id=" so that retrieveCitiesWith can append a province id and fetch that
     * province's child districts.
     */
    private String url = "http://apis.map.qq.com/ws/district/v1/getchildren?&key=YOUR_API_KEY&id=";
    /**
     * Replaced as a whole by each parse; list positions match the adapter positions passed to the
     * click listener, which indexes this list directly.
     */
    private List<Tab5TopData> left = new ArrayList<>();
    private List<CategoriesData> right = new ArrayList<>();
    /**
     * Chosen province and city names; the confirm button works only while both are non-empty.
     */
    private String sheng = "";
    private String city = "";
    private LoadProgressDialog loadProgressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choicecity);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);

        //创建进度条
        setprogressBar(true);
        //获取省份城市
        getshengdate();
        // Stores the screen width in pixels in the shared AllSanpDate field.
        AllSanpDate.windowWhite = getWindowsWidth();
    }

    /**
     * true creates and shows a new dialog that neither the back key nor an outside touch can
     * cancel; false dismisses the current dialog only if one exists and is showing.
     */
    private void setprogressBar(boolean type) {
        if (type) {
            loadProgressDialog = new LoadProgressDialog(act, "数据获取中，请稍等……");
            loadProgressDialog.setCancelable(false);
            loadProgressDialog.setCanceledOnTouchOutside(false);
            loadProgressDialog.show();
        } else {
            if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
                loadProgressDialog.dismiss();
            }
        }
    }

    /**
     * Attaching or removing the click listener is what makes the confirm button work or not, so an
     * incomplete choice can never be returned. This relies on intview having assigned next and
     * tv1, which holds because it is only called from listeners that intview creates.
     */
    private void setsure() {
        if (!sheng.equals("") && !city.equals("")) {
            next.setOnClickListener(this);
            tv1.setTextColor(getResources().getColor(R.color.white));
        } else {
            next.setOnClickListener(null);
            tv1.setTextColor(getResources().getColor(R.color.tvGray));
        }
    }

    //获取省份城市
    private void getshengdate() {
        // On a network error the progress dialog shown in onCreate is closed and the picker
        // returns the empty result, as the back button does.
        HttpUtil.sendOkHttpRequest(Shengurl, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // OkHttp runs this callback off the main thread, so the dialog and finish calls
                // are posted to the handler.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        setprogressBar(false);
                        back("");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                getleftDate(result);
                // Message 1 is sent even if parsing failed, so the list is built from whatever
                // entries were parsed, possibly none.
                handler.sendEmptyMessage(1);
            }
        });
    }

    //获取城市
    private void retrieveCitiesWith(String id) {
        HttpUtil.sendOkHttpRequest(url + id, new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed city request shows no cities, as a failed parse does, and message 2
                // closes the progress dialog from the province click.
                right = new ArrayList<>();
                handler.sendEmptyMessage(2);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                getrightDate(result);
                handler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * Rebuilds right from the reply. For each entry of result[0], it copies "id" into id,
     * "fullname" into sort_name and the id parsed as an int into intimg, using view type 6. For
     * example, an entry with id "110101" gives intimg 110101.
     */
    public void getrightDate(String result) {
        try {
            right = new ArrayList<>();
            JSONObject str = new JSONObject(result);
            JSONArray jsonArray = str.getJSONArray("result").getJSONArray(0);//地址json
            List<HashMap> righthashMaps = new ArrayList<>();
            righthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            for (int i = 0; i < righthashMaps.size(); i++) {
                CategoriesData bigItem = new CategoriesData();
                bigItem.viewType = 6;
                bigItem.id = righthashMaps.get(i).get("id").toString();
                bigItem.sort_name = righthashMaps.get(i).get("fullname").toString();
                // A non-numeric id, a missing key or malformed JSON throws, and the catch below
                // only logs it. Because right was reset first, it keeps only the entries added
                // before the failure.
                bigItem.intimg = Integer.parseInt(righthashMaps.get(i).get("id").toString());
                right.add(bigItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same parsing as getrightDate, but it fills left with Tab5TopData items of view type 2 and
     * keeps only id and fullname. On an exception, left holds just the entries parsed before it.
     */
    public void getleftDate(String result) {
        try {
            left = new ArrayList<>();
            JSONObject str = new JSONObject(result);
            JSONArray jsonArray = str.getJSONArray("result").getJSONArray(0);//地址json
            List<HashMap> lefthashMaps = new ArrayList<>();
            lefthashMaps = JSON.parseArray(jsonArray.toString(), HashMap.class);
            for (int i = 0; i < lefthashMaps.size(); i++) {
                Tab5TopData bigItem = new Tab5TopData();
                bigItem.viewType = 2;
                bigItem.id = lefthashMaps.get(i).get("id").toString();
                bigItem.sort_name = lefthashMaps.get(i).get("fullname").toString();
                left.add(bigItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created during construction on the main thread, so it handles messages there. Message 1
     * builds both lists the first time. Message 2 refreshes the right list, and it can only arrive
     * after a province click, whose listener exists only once message 1 has created rightadapter.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                setprogressBar(false);
                intview();
            } else if (msg.what == 2) {
                setprogressBar(false);
                rightadapter.setData(right);
                rightadapter.notifyDataSetChanged();
            }
            super.handleMessage(msg);
        }
    };

    //屏幕宽度
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Looks up the views and wires both lists. Each adapter is given the current left or right
     * list, and later replacements of right are passed in again by message 2.
     */
    private void intview() {
        next = (LinearLayout) findViewById(R.id.next);
        tv1 = (TextView) findViewById(R.id.tv1);
        leftRecyclerView = (RecyclerView) findViewById(R.id.leftRecyclerView);
        rightRecyclerView = (RecyclerView) findViewById(R.id.rightRecyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftRecyclerView.setLayoutManager(linearLayoutManager);
        lsftAdapter = new Tab5LeftAdapter(act);
        lsftAdapter.setData(left);
        leftRecyclerView.setAdapter(lsftAdapter);
        lsftAdapter.SetOnItemNextClickListener(new Tab5LeftAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int Position) {
                MyUtils.moveToMiddle(leftRecyclerView, Position);
                lsftAdapter.setSelectedPosition(Position);
                // The dialog is shown before the request, and message 2 closes it whether the
                // request succeeds or fails.
                setprogressBar(true);
                retrieveCitiesWith(left.get(Position).id);
                sheng = left.get(Position).sort_name;
                // Clearing city and calling setsure disables confirm until a city of the new
                // province is picked, so a city left over from the previous province cannot be
                // returned.
                city = "";
                setsure();
            }
        });

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(act);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        rightRecyclerView.setLayoutManager(linearLayoutManager2);
        rightadapter = new szsy_fragment1_Adapter(act);
        rightadapter.setData(right);
        rightRecyclerView.setAdapter(rightadapter);
        rightadapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int Position) {
                MyUtils.moveToMiddle(rightRecyclerView, Position);
                rightadapter.setSelectedPosition(Position);
                // right is the list most recently handed to the adapter by message 2, so Position
                // indexes the same entries that are shown.
                city = right.get(Position).sort_name;
                setsure();
            }
        });
    }

    /**
     * Puts str under the "data" extra, sets result code 20 and finishes; an empty string means
     * nothing was chosen.
     */
    private void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        // 结果代码设置成20
        setResult(20, data);
        // 必须finish当前Activity，才会将数据传递到上一个Activity中去
        finish();
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.next:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Joins the two names with a comma; for example, province "P" and city "C"
                    // return "P,C".
                    back(sheng + "," + city);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                if (data != null) {
                    String str = data.getStringExtra("data");
                    if (str.equals("")) {
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * The back key always finishes with an empty result and consumes the event; any other key
     * returns false without being handled here.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back("");
                bool = true;
                break;
            default:
                break;
        }
        return bool;
    }
}

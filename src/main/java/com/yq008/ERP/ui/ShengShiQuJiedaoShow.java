/*
 * Lets the user pick an address level by level (province, then city, then county, then street)
 * from a remote district service, and hands the chosen names back to the calling screen. onCreate
 * sizes the panel and requests the province list. That response reaches mhandler, which builds the
 * views and adapters and feeds the provinces through handler, the one place where every fetched
 * level is stored, shown and made the active tab. Each item click records the position, clears the
 * lower levels and fetches the children of the picked region by its id. When a level comes back
 * empty, or a street is picked, the names chosen so far become the result with code 20 and the
 * screen finishes.
 */
package com.yq008.ERP.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.shengshiqujiedao.Lists;
import com.yq008.ERP.ui.shengshiqujiedao.Sheng;
import com.yq008.ERP.util.HttpUtil;

import java.io.IOException;
import java.util.LinkedList;

import org.json.JSONObject;


public class ShengShiQuJiedaoShow extends AbActivity1 implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Tab numbers double as the order of the levels; tabIndex holds one of them and decides which
     * adapter a clicked row is read from.
     */
    private static final int INDEX_TAB_PROVINCE = 0;
    private static final int INDEX_TAB_CITY = 1;
    private static final int INDEX_TAB_COUNTY = 2;
    private static final int INDEX_TAB_STREET = 3;
    /**
     * Marks a level with no row picked yet; the adapters then show no check mark and the tab
     * listeners skip scrolling.
     */
    private static final int INDEX_INVALID = -1;

    /**
     * Message codes for handler, one per level; each message carries the freshly fetched list as
     * its obj.
     */
    private static final int WHAT_PROVINCES_PROVIDED = 0;
    private static final int WHAT_CITIES_PROVIDED = 1;
    private static final int WHAT_COUNTIES_PROVIDED = 2;
    private static final int WHAT_STREETS_PROVIDED = 3;

    private ListView listView;
    private View indicator;
    private LinearLayout layout_tab;
    private TextView textViewProvince;
    private TextView textViewCity;
    private TextView textViewCounty;

    private TextView textViewStreet;
    private LinearLayout main;
    private ProgressBar progressBar;
    private ProgressBar progressBar1;
    private RelativeLayout rl;
    private ImageView iv_colse;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private CountyAdapter countyAdapter;
    private StreetAdapter streetAdapter;

    private int tabIndex = INDEX_TAB_PROVINCE;
    /**
     * Row checked in each level's list, compared by code in the adapters; a pick at one level
     * resets every lower level to INDEX_INVALID.
     */
    private int provinceIndex = INDEX_INVALID;
    private int cityIndex = INDEX_INVALID;
    private int countyIndex = INDEX_INVALID;
    private int streetIndex = INDEX_INVALID;

    /**
     * Rows read when the result string is built; they are set to the same value as the matching
     * index fields on each click.
     */
    public int provincePostion; // 返回省位置
    public int cityPosition; // 返回市位置
    public int countyPosition; // 返回区或县位置
    public int streetPosition; // 返回镇位置
    /**
     * Fetched regions per level, replaced whole rather than edited. Lower levels are set to null
     * when a higher one is picked again, which the adapters treat as zero rows, and the child
     * requests compare the identity of CityDate and QunDate to drop late answers.
     */
    private java.util.LinkedList<Sheng> ShengDate = new LinkedList<Sheng>();
    private java.util.LinkedList<Sheng> CityDate = new LinkedList<Sheng>();
    private java.util.LinkedList<Sheng> QunDate = new LinkedList<Sheng>();
    private java.util.LinkedList<Sheng> StreetDate = new LinkedList<Sheng>();

    /**
     * The first URL returns the top-level regions; the second returns the children of one region,
     * with its id appended after id=.
     */
    private String Shengurl = "http://apis.map.qq.com/ws/district/v1/list?key=YOUR_MAP_API_KEY";
    private String url = "http://apis.map.qq.com/ws/district/v1/getchildren?" +
            "&key=YOUR_MAP_API_KEY&id=";


    /**
     * Sizes main to the full screen width and three fifths of its height; the integer division
     * comes first, so 1921 pixels give 1921 / 5 = 384, times 3 = 1152. The other views are not
     * looked up here: initView runs only after the province list arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shengshiqujiedao_address_selector);
        this.ActivityScreenAdaptation();
        main = (LinearLayout) findViewById(R.id.main);
        RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) main.getLayoutParams();
        indicateParams.width = getWindowsWidth();
        indicateParams.height = getWindowsHight() / 5 * 3;
        indicateParams.setMargins(0, 0, 0, 0);
        main.setLayoutParams(indicateParams);
        getshengdate();

    }

    /**
     * Both size helpers read the default display's metrics in pixels anew on each call.
     */
    private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * Builds the result from the four recorded positions as province%city%county%street; names A,
     * B, C and D give "A%B%C%D". It is returned under code 20 and the screen closes.
     */
    private void callbackall() {
        final String provincenamae = ShengDate.get(provincePostion).getFullname();
        final String citynamae = CityDate.get(cityPosition).getFullname();
        final String countynamae = QunDate.get(countyPosition).getFullname();
        final String streetamae = StreetDate.get(streetPosition).getFullname();
        Intent data = new Intent();
        data.putExtra("data", provincenamae + "%" + citynamae + "%" + countynamae + "%" + streetamae);
        setResult(20, data);
        finish();
    }


    /**
     * Used when the picked province has no children, so only the province name is returned.
     */
    private void callbacksheng() {
        final String provincenamae = ShengDate.get(provincePostion).getFullname();
        Intent data = new Intent();
        data.putExtra("data", provincenamae);
        setResult(20, data);
        finish();
    }

    /**
     * Used when the picked city has no counties. The two names are joined directly, with no %
     * between them, and the screen closes with the push-bottom exit animation.
     */
    private void callbackcity() {
        final String provincenamae = ShengDate.get(provincePostion).getFullname();
        final String citynamae = CityDate.get(cityPosition).getFullname();
        Intent data = new Intent();
        data.putExtra("data", provincenamae + citynamae);
        setResult(20, data);
        finish();
        overridePendingTransition(R.anim.push_bottom_in, R.anim.push_bottom_out);

    }

    /**
     * Used when the picked county has no streets; the three names are joined with % as the
     * separator.
     */
    private void callbackqun() {
        final String provincenamae = ShengDate.get(provincePostion).getFullname();
        final String citynamae = CityDate.get(cityPosition).getFullname();
        final String countynamae = QunDate.get(countyPosition).getFullname();
        Intent data = new Intent();
        data.putExtra("data", provincenamae + "%" + citynamae + "%" + countynamae);
        setResult(20, data);
        finish();
    }

    /**
     * Shows the spinner while the list's current adapter has no rows and hides it once there is at
     * least one. The list must already have an adapter; handler sets the province adapter before
     * its first call here.
     */
    private void updateProgressVisibility() {
        ListAdapter adapter = listView.getAdapter();
        int itemCount = adapter.getCount();
        progressBar.setVisibility(itemCount > 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * The adapters read the activity's lists directly, so replacing a list and calling
     * notifyDataSetChanged is enough to refresh them.
     */
    private void initAdapters() {
        provinceAdapter = new ProvinceAdapter();
        cityAdapter = new CityAdapter();
        countyAdapter = new CountyAdapter();
        streetAdapter = new StreetAdapter();
    }

    /*加载省*/
    private void retrieveProvinces() {
        // The provinces were already parsed by getshengdate. Sending them through handler reuses
        // the path that shows every other level, updates the tabs and places the indicator.
        progressBar.setVisibility(View.VISIBLE);
        handler.sendMessage(Message.obtain(handler, WHAT_PROVINCES_PROVIDED, ShengDate));
    }

    // 加载省
    private void getshengdate() {
        // The callbacks run off the main thread, so both outcomes go back through mhandler. A
        // failure closes the screen with an empty result. A response is parsed here, and then only
        // message 1 is posted, which starts view setup.
        HttpUtil.sendOkHttpRequest(Shengurl, new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
                mhandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Intent data = new Intent();
                        data.putExtra("data", "");
                        setResult(20, data);
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                ShengDate = getShengDate(result);
                mhandler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * Created with no looper argument, so it is bound to the thread that builds the activity, the
     * main thread. Message 1 is the signal that the province list is ready; the views and adapters
     * must exist before retrieveProvinces, because handler touches both.
     */
    Handler mhandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    initView();
                    initAdapters();
                    retrieveProvinces();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };
    /**
     * Central sink for fetched levels. A non-empty city, county or street list becomes the adapter
     * and moves tabIndex forward one level. An empty one only refreshes its adapter and leaves the
     * current tab as it was. After any message, the tabs, spinner and indicator are brought in
     * line with the new state.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case WHAT_PROVINCES_PROVIDED:
                    ShengDate = (LinkedList<Sheng>) msg.obj;
                    provinceAdapter.notifyDataSetChanged();
                    listView.setAdapter(provinceAdapter);
                    break;
                case WHAT_CITIES_PROVIDED:
                    CityDate = (LinkedList<Sheng>) msg.obj;
                    cityAdapter.notifyDataSetChanged();
                    // An empty list means the parent had no children; in that case the matching
                    // callback method has already called finish before this message was sent.
                    if (!Lists.notEmpty(CityDate)) {
                        break;
                    }
                    listView.setAdapter(cityAdapter);
                    tabIndex = INDEX_TAB_CITY;
                    break;
                case WHAT_COUNTIES_PROVIDED:
                    QunDate = (LinkedList<Sheng>) msg.obj;
                    countyAdapter.notifyDataSetChanged();
                    if (!Lists.notEmpty(QunDate)) {
                        break;
                    }
                    listView.setAdapter(countyAdapter);
                    tabIndex = INDEX_TAB_COUNTY;
                    break;
                case WHAT_STREETS_PROVIDED:
                    StreetDate = (LinkedList<Sheng>) msg.obj;
                    streetAdapter.notifyDataSetChanged();
                    if (!Lists.notEmpty(StreetDate)) {
                        break;
                    }
                    listView.setAdapter(streetAdapter);
                    tabIndex = INDEX_TAB_STREET;
                    break;
                default:
                    break;
            }
            updateTabsVisibility();
            updateProgressVisibility();
            updateIndicator();
            return true;
        }
    });

    /**
     * Also widens the window to fill the screen, hides the initial spinner progressBar1 and
     * reveals main. Tab clicks go to the four listener classes, while the close icon and list rows
     * are handled by this activity.
     */
    private void initView() {
        main = (LinearLayout) findViewById(R.id.main);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        rl = (RelativeLayout) findViewById(R.id.rl);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        progressBar1.setVisibility(View.GONE);
        main.setVisibility(View.VISIBLE);
        iv_colse = (ImageView) findViewById(R.id.iv_colse);
        iv_colse.setOnClickListener(this);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        listView = (ListView) findViewById(R.id.listView);
        indicator = findViewById(R.id.indicator);
        layout_tab = (LinearLayout) findViewById(R.id.layout_tab);
        textViewProvince = (TextView) findViewById(R.id.textViewProvince);
        textViewCity = (TextView) findViewById(R.id.textViewCity);
        textViewCounty = (TextView) findViewById(R.id.textViewCounty);
        textViewStreet = (TextView) findViewById(R.id.textViewStreet);
        textViewProvince.setOnClickListener(new OnProvinceTabClickListener());
        textViewCity.setOnClickListener(new OnCityTabClickListener());
        textViewCounty.setOnClickListener(new onCountyTabClickListener());
        textViewStreet.setOnClickListener(new OnStreetTabClickListener());
        listView.setOnItemClickListener(this);
        updateIndicator();
    }

    /**
     * Reads result[0] as an array of regions and maps each one to a Sheng with its id, its
     * fullname and the id parsed as an int code, so id "12345" gives code 12345. Any parse error
     * is printed and the rows read so far are returned. A missing key or a non-numeric id
     * therefore yields a shorter or empty list instead of an exception, and callers take an empty
     * list to mean there is no further level.
     */
    public LinkedList<Sheng> getShengDate(String result) {
        LinkedList<Sheng> list = new LinkedList<Sheng>();
        try {
            JSONObject mJsonObject1 = new JSONObject(result);
            org.json.JSONArray mJsonArray = mJsonObject1
                    .getJSONArray("result");
            org.json.JSONArray jsonArray = mJsonArray
                    .getJSONArray(0);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject mjsonObject = jsonArray
                        .getJSONObject(i);
                String id = mjsonObject.getString("id");
                String fullname = mjsonObject.getString("fullname");
                int code = Integer.parseInt(mjsonObject
                        .getString("id"));
                Sheng item = new Sheng(fullname, id, code);
                list.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        switch (tabIndex) {
            case INDEX_TAB_PROVINCE:
                final Sheng province = provinceAdapter.getItem(position);
                provincePostion = position;
                textViewProvince.setText(province.getFullname());
                textViewCity.setText("请选择");
                textViewCounty.setText("请选择");
                textViewStreet.setText("请选择");
                // The request URL is built from ShengDate inside this call, before the lower lists
                // are cleared below.
                retrieveCitiesWith(position);
                // With the lower levels nulled, their adapters report zero rows until new data
                // arrives.
                CityDate = null;
                QunDate = null;
                StreetDate = null;
                cityAdapter.notifyDataSetChanged();
                countyAdapter.notifyDataSetChanged();
                streetAdapter.notifyDataSetChanged();
                provinceIndex = position;
                cityIndex = INDEX_INVALID;
                countyIndex = INDEX_INVALID;
                streetIndex = INDEX_INVALID;
                // Redrawing the province list moves the check mark to the new row.
                provinceAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_CITY:
                // cityPosition feeds the result string, while cityIndex drives the check mark;
                // both get the same row.
                final Sheng city = cityAdapter.getItem(position);
                cityPosition = position;
                textViewCity.setText(city.getFullname());
                textViewCounty.setText("请选择");
                textViewStreet.setText("请选择");
                retrieveCountiesWith(position);
                QunDate = null;
                StreetDate = null;
                countyAdapter.notifyDataSetChanged();
                streetAdapter.notifyDataSetChanged();
                cityIndex = position;
                countyIndex = INDEX_INVALID;
                streetIndex = INDEX_INVALID;
                cityAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_COUNTY:
                final Sheng county = countyAdapter.getItem(position);
                countyPosition = position;
                textViewCounty.setText(county.getFullname());
                textViewStreet.setText("请选择");
                retrieveStreetsWith(position);
                StreetDate = null;
                streetAdapter.notifyDataSetChanged();
                countyIndex = position;
                streetIndex = INDEX_INVALID;
                countyAdapter.notifyDataSetChanged();
                break;
            case INDEX_TAB_STREET:
                final Sheng street = streetAdapter.getItem(position);
                streetPosition = position;
                textViewStreet.setText(street.getFullname());

                streetIndex = position;
                streetAdapter.notifyDataSetChanged();
                // The street is the last level, so callbackall reads all four positions and ends
                // the screen.
                callbackall();

                break;
            default:
                break;

        }
    }

    //通过APi加载下级区域，没有下级时直接返回已选地址
    private void retrieveCitiesWith(int position) {
        // Fetches the children of the province at position by its id. An empty answer means the
        // province has no cities, so the province name alone is returned. In every case the list
        // is passed to handler, which switches tabs only if the list is not empty. On a failed
        // request nothing else happens.
        progressBar.setVisibility(View.VISIBLE);
        HttpUtil.sendOkHttpRequest(url + ShengDate.get(position).getId(), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                CityDate = getShengDate(result);
                if (CityDate.size() == 0) {
                    callbacksheng();
                }
                handler.sendMessage(Message.obtain(handler, WHAT_CITIES_PROVIDED, CityDate));
            }
        });
    }

    private void retrieveCountiesWith(int position) {
        progressBar.setVisibility(View.VISIBLE);
        // Captures the city list the click was made from. The check below compares by reference,
        // and picking a province again replaces CityDate with null and then with a new list.
        final LinkedList<Sheng> parent = CityDate;
        HttpUtil.sendOkHttpRequest(url + CityDate.get(position).getId(), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {

            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                final LinkedList<Sheng> counties = getShengDate(result);
                // Posting to handler runs the check and the update on the main thread, in order
                // with the selections the user makes there.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A higher level was picked again meanwhile, so this result no longer applies.
                        if (parent != CityDate) {
                            return;
                        }
                        QunDate = counties;
                        // A county list that comes back empty ends the address at the city level.
                        if (QunDate.size() == 0) {
                            callbackcity();
                        }
                        handler.sendMessage(Message.obtain(handler, WHAT_COUNTIES_PROVIDED, QunDate));
                    }
                });
            }
        });
    }

    private void retrieveStreetsWith(int position) {
        progressBar.setVisibility(View.VISIBLE);
        // Captures the county list the click was made from, so a late street answer for a replaced
        // county list is dropped below.
        final LinkedList<Sheng> parent = QunDate;
        HttpUtil.sendOkHttpRequest(url + QunDate.get(position).getId(), new okhttp3.Callback() {
            @Override
            public void onFailure(okhttp3.Call call, IOException e) {
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                String result = response.body().string();
                final LinkedList<Sheng> streets = getShengDate(result);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A higher level was picked again meanwhile, so this result no longer applies.
                        if (parent != QunDate) {
                            return;
                        }
                        StreetDate = streets;
                        // A street list that comes back empty ends the address at the county
                        // level, with all three names.
                        if (StreetDate.size() == 0) {
                            callbackqun();
                        }
                        handler.sendMessage(Message.obtain(handler, WHAT_STREETS_PROVIDED, StreetDate));
                    }
                });
            }
        });
    }


    /**
     * Tabs appear only for levels whose list has rows, and the active tab is disabled so clicking
     * it again does nothing. The colours are the framework's holo_orange_dark and holo_blue_light
     * resources, set again on each call.
     */
    private void updateTabsVisibility() {
        textViewProvince.setVisibility(Lists.notEmpty(ShengDate) ? View.VISIBLE : View.GONE);
        textViewCity.setVisibility(Lists.notEmpty(CityDate) ? View.VISIBLE : View.GONE);
        textViewCounty.setVisibility(Lists.notEmpty(QunDate) ? View.VISIBLE : View.GONE);
        textViewStreet.setVisibility(Lists.notEmpty(StreetDate) ? View.VISIBLE : View.GONE);

        textViewProvince.setEnabled(tabIndex != INDEX_TAB_PROVINCE);
        textViewCity.setEnabled(tabIndex != INDEX_TAB_CITY);
        textViewCounty.setEnabled(tabIndex != INDEX_TAB_COUNTY);
        textViewStreet.setEnabled(tabIndex != INDEX_TAB_STREET);

        selectedColor = android.R.color.holo_orange_dark;
        unSelectedColor = android.R.color.holo_blue_light;


        if (selectedColor != 0 && unSelectedColor != 0)
            updateTabTextColor();
    }

    private int selectedColor;
    private int unSelectedColor;

    /**
     * The active tab is drawn with unSelectedColor and every other tab with selectedColor; both
     * hold colour resource ids that getColor resolves.
     */
    private void updateTabTextColor() {
        if (tabIndex != INDEX_TAB_PROVINCE) {
            textViewProvince.setTextColor(getResources().getColor(selectedColor));
        } else {
            textViewProvince.setTextColor(getResources().getColor(unSelectedColor));
        }

        if (tabIndex != INDEX_TAB_CITY) {
            textViewCity.setTextColor(getResources().getColor(selectedColor));
        } else {
            textViewCity.setTextColor(getResources().getColor(unSelectedColor));
        }

        if (tabIndex != INDEX_TAB_COUNTY) {
            textViewCounty.setTextColor(getResources().getColor(selectedColor));
        } else {
            textViewCounty.setTextColor(getResources().getColor(unSelectedColor));
        }

        if (tabIndex != INDEX_TAB_STREET) {
            textViewStreet.setTextColor(getResources().getColor(selectedColor));
        } else {
            textViewStreet.setTextColor(getResources().getColor(unSelectedColor));
        }
    }

    /**
     * Posting to rl queues the animation on the main thread, so the tab positions and widths read
     * below are taken when it runs rather than at the call. A tabIndex outside the four tabs moves
     * nothing.
     */
    private void updateIndicator() {
        rl.post(new Runnable() {
            @Override
            public void run() {
                switch (tabIndex) {
                    case INDEX_TAB_PROVINCE:
                        buildIndicatorAnimatorTowards(textViewProvince).start();
                        break;

                    case INDEX_TAB_CITY:
                        buildIndicatorAnimatorTowards(textViewCity).start();
                        break;

                    case INDEX_TAB_COUNTY:
                        buildIndicatorAnimatorTowards(textViewCounty).start();
                        break;
                    case INDEX_TAB_STREET:
                        buildIndicatorAnimatorTowards(textViewStreet).start();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Runs two animations together. X slides from the indicator's current X to the tab's X, and
     * width goes from the current layout width to the tab's measured width, reapplying the layout
     * params on each frame. An indicator at x 0 and 120 wide heading to a tab at x 150 and 90 wide
     * moves right by 150 while shrinking by 30.
     */
    private AnimatorSet buildIndicatorAnimatorTowards(TextView tab) {
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(indicator, "X", indicator.getX(), tab.getX());
        final ViewGroup.LayoutParams params = indicator.getLayoutParams();
        ValueAnimator widthAnimator = ValueAnimator.ofInt(params.width, tab.getMeasuredWidth());
        widthAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                params.width = (int) animation.getAnimatedValue();
                indicator.setLayoutParams(params);
            }
        });
        AnimatorSet set = new AnimatorSet();
        set.setInterpolator(new FastOutSlowInInterpolator());
        set.playTogether(xAnimator, widthAnimator);
        return set;
    }



    /*
     *
     * 省选择类
     * 显示省名字
     *
     * */

    class ProvinceAdapter extends BaseAdapter {

        /**
         * A null list counts as zero rows; this is how a cleared level shows as empty.
         */
        @Override
        public int getCount() {
            return ShengDate == null ? 0 : ShengDate.size();
        }

        @Override
        public Sheng getItem(int i) {
            return ShengDate.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Item ids are the numeric codes parsed from the region id.
            return getItem(i).getCode();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shengshiqujiedao_address_selector_item_area, viewGroup, false);
                ScreenAdapterTools.getInstance().loadView(view);
                holder = new Holder();
                holder.textView = (TextView) view.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) view.findViewById(R.id.imageViewCheckMark);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Sheng item = getItem(position);
            holder.textView.setText(item.getFullname());
            boolean checked = provinceIndex != INDEX_INVALID && ShengDate.get(provinceIndex).getCode() == item.getCode();
            holder.textView.setEnabled(!checked);
            holder.imageViewCheckMark.setVisibility(checked ? View.VISIBLE : View.GONE);
            return view;
        }

        class Holder {
            TextView textView;
            ImageView imageViewCheckMark;
        }

    }

    /*
     *
     * 市选择类
     * 显示市名字
     *
     * */

    class CityAdapter extends BaseAdapter {

        /**
         * Works like ProvinceAdapter, over CityDate, with cityIndex marking the checked row.
         */
        @Override
        public int getCount() {
            return CityDate == null ? 0 : CityDate.size();
        }

        @Override
        public Sheng getItem(int i) {
            return CityDate.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getItem(i).getCode();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shengshiqujiedao_address_selector_item_area, viewGroup, false);
                ScreenAdapterTools.getInstance().loadView(view);
                holder = new Holder();
                holder.textView = (TextView) view.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) view.findViewById(R.id.imageViewCheckMark);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Sheng item = getItem(position);
            holder.textView.setText(item.getFullname());
            boolean checked = cityIndex != INDEX_INVALID && CityDate.get(cityIndex).getCode() == item.getCode();
            holder.textView.setEnabled(!checked);
            holder.imageViewCheckMark.setVisibility(checked ? View.VISIBLE : View.GONE);
            return view;
        }

        class Holder {
            TextView textView;
            ImageView imageViewCheckMark;
        }

    }

    /*
     *
     * 区或县选择类
     * 显示区或县名字
     *
     * */

    class CountyAdapter extends BaseAdapter {

        /**
         * Works like ProvinceAdapter, over QunDate, with countyIndex marking the checked row.
         */
        @Override
        public int getCount() {
            return QunDate == null ? 0 : QunDate.size();
        }

        @Override
        public Sheng getItem(int i) {
            return QunDate.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getItem(i).getCode();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shengshiqujiedao_address_selector_item_area, viewGroup, false);
                ScreenAdapterTools.getInstance().loadView(view);
                holder = new Holder();
                holder.textView = (TextView) view.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) view.findViewById(R.id.imageViewCheckMark);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Sheng item = getItem(position);
            holder.textView.setText(item.getFullname());
            boolean checked = countyIndex != INDEX_INVALID && QunDate.get(countyIndex).getCode() == item.getCode();
            holder.textView.setEnabled(!checked);
            holder.imageViewCheckMark.setVisibility(checked ? View.VISIBLE : View.GONE);
            return view;
        }

        class Holder {
            TextView textView;
            ImageView imageViewCheckMark;
        }


    }

    /*
     *
     * 镇选择类
     * 显示镇名字
     *
     * */

    class StreetAdapter extends BaseAdapter {

        /**
         * Works like ProvinceAdapter, over StreetDate, with streetIndex marking the checked row.
         */
        @Override
        public int getCount() {
            return StreetDate == null ? 0 : StreetDate.size();
        }

        @Override
        public Sheng getItem(int i) {
            return StreetDate.get(i);
        }

        @Override
        public long getItemId(int i) {
            return getItem(i).getCode();
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            Holder holder;
            if (view == null) {
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.shengshiqujiedao_address_selector_item_area, viewGroup, false);
                ScreenAdapterTools.getInstance().loadView(view);
                holder = new Holder();
                holder.textView = (TextView) view.findViewById(R.id.textView);
                holder.imageViewCheckMark = (ImageView) view.findViewById(R.id.imageViewCheckMark);
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            Sheng item = getItem(position);
            holder.textView.setText(item.getFullname());
            boolean checked = streetIndex != INDEX_INVALID && StreetDate.get(streetIndex).getCode() == item.getCode();
            holder.textView.setEnabled(!checked);
            holder.imageViewCheckMark.setVisibility(checked ? View.VISIBLE : View.GONE);
            return view;
        }

        class Holder {
            TextView textView;
            ImageView imageViewCheckMark;
        }
    }

    @Override
    public String setTitle() {
        return "";
    }

    /**
     * The close icon ends the screen with an empty result under the same code 20 as a real
     * selection, so callers tell the two apart by the string.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_colse: {
                Intent data = new Intent();
                data.putExtra("data", "");
                setResult(20, data);
                finish();
                break;
            }
        }
    }


    // 选择类
    class OnProvinceTabClickListener implements View.OnClickListener {

        /**
         * Returning to a tab only swaps the adapter and scrolls to the remembered row. Nothing is
         * fetched again, and the lower levels keep their data until a new row is picked.
         */
        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_PROVINCE;
            listView.setAdapter(provinceAdapter);
            if (provinceIndex != INDEX_INVALID)
                listView.setSelection(provinceIndex);

            updateTabsVisibility();
            updateIndicator();
        }

    }

    /**
     * Same as the province tab, for the city level and cityIndex.
     */
    class OnCityTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_CITY;
            listView.setAdapter(cityAdapter);
            if (cityIndex != INDEX_INVALID)
                listView.setSelection(cityIndex);

            updateTabsVisibility();
            updateIndicator();
        }

    }

    /**
     * Same as the province tab, for the county level and countyIndex.
     */
    class onCountyTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_COUNTY;
            listView.setAdapter(countyAdapter);
            if (countyIndex != INDEX_INVALID)
                listView.setSelection(countyIndex);

            updateTabsVisibility();
            updateIndicator();
        }

    }

    /**
     * Same as the province tab, for the street level and streetIndex.
     */
    class OnStreetTabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            tabIndex = INDEX_TAB_STREET;
            listView.setAdapter(streetAdapter);
            if (streetIndex != INDEX_INVALID)
                listView.setSelection(streetIndex);

            updateTabsVisibility();
            updateIndicator();
        }
    }


}

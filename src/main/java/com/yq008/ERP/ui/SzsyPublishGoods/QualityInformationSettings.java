/*
 * Builds and saves the settings of one article (category, title, author, effective date, source,
 * flags, layout options and cover images) and returns a result to the screen that opened it.
 * onCreate first posts SystemParamList to get the category list, and handler1 then routes control
 * on the activity's thread. With no article id in AllSanpDate.QualityInformationSettingsid the
 * form is built from the defaults; otherwise NewsList loads the article, copies it into the fields
 * and rebuilds the form. The widgets write their choices back into the private String fields,
 * which NewsAddEditDel posts. The screen shares its ids and selections with other screens through
 * static fields of AllSanpDate.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.RegisteredUser2;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.ui.timechoice.TimePickerView;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//文章设置
public class QualityInformationSettings extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private ClearWriteEditText et, et3, et2;//标题、文章作者、第三方链接
    private CheckBox Checkbox, Checkbox2;//置顶、所有人可见
    private LinearLayout back;//返回
    private RecyclerView recyclerView;//新闻类型
    private RecyclerView recyclerView3;//文章来源
    private RecyclerView recyclerView4;//封面图片
    private LinearLayout llet2;//文章来源中判断是否显示第三方链接

    /**
     * Category value sent as new_type; it is matched against each category's sort_value in intview
     * to pick the highlighted item.
     */
    private String new_type = "1";//新闻类型
    private String title = "";//文章标题（最长60个字符）
    private String author = "";//文章作者
    private String valid_time = "";//文章生效时间
    TimePickerView pvTime;// 日期控件

    private String source_type = "1";//文章来源（1：原创 2：转载）
    private String source_content = "";//文章来源（第三方链接）
    private String is_top = "0";//是否置顶，1表示置顶
    private String is_public = "0";//是否公开，1表示默认所有人可见

    /**
     * Rebuilt from hashMaps on every intview call; the item ids are the server's sort_value
     * strings.
     */
    List<CategoriesData> list = new ArrayList<>();//新闻分类
    List<CategoriesData> list3 = new ArrayList<>();//文章来源

    /**
     * Reused scratch object: each list builder assigns a fresh CategoriesData to it before filling
     * and adding it, so no two list entries share an instance.
     */
    CategoriesData bigItem = new CategoriesData();

    /**
     * Raw category rows from SystemParamList; each row must carry "sort_name" and "sort_value",
     * because intview calls toString on both.
     */
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Working copy used while the cover or pool lists are rebuilt; its contents are copied item by
     * item into list4old or list5old right after.
     */
    List<MallFirstData> list4new = new ArrayList<>();
    List<MallFirstData> list5new = new ArrayList<>();
    /**
     * Chosen cover images (viewType 12, label "qualityinformationsettingsitem5img1"), capped at
     * three when added through setData4; its menu_icon_url values are what the cover save sends as
     * picture_url.
     */
    List<MallFirstData> list4old = new ArrayList<>();
    /**
     * Pool of candidate images (viewType 7). Label "qualityinformationsettingsitem5img2" marks an
     * entry that is currently in list4old and "qualityinformationsettingsitem5img3" one that is
     * not; matching between the two lists is by menu_icon_url_open.
     */
    List<MallFirstData> list5old = new ArrayList<>();


    /**
     * Scratch item for the MallFirstData lists; getmenu_icon_label also reads its
     * menu_icon_url_open, so it is shared state between NewsList and that method.
     */
    MallFirstData bigItem4 = new MallFirstData();
    private MoBanAdapter adapter4;
    private MoBanAdapter adapter5;
    private RecyclerView recyclerView5;
    /**
     * Bottom action buttons taken from the loaded article; stays empty for a new article, so
     * setbottom hides the bar.
     */
    private JSONArray button_array = new JSONArray();
    private LinearLayout llbottom;

    //底部按钮开始
    private LinearLayout llone;
    private LinearLayout lltow;
    private LinearLayout llthree;
    private ImageView img3;
    private ImageView img2;
    private ImageView img1;
    private TextView tv3;
    private TextView tv2;
    private TextView tv1;
    //底部按钮结束
    private TextView one_tv1;
    private TextView one_tv4;
    MyGridLayoutManager gridLayoutManager;
    private RelativeLayout ll_checkbox;//是否置顶
    private RelativeLayout ll_checkbox2;//是否公开
    /**
     * Index of the category whose id equals new_type; if no category matches it keeps its previous
     * value, which starts at 0.
     */
    private int recyclerViewpoition = 0;
    private LinearLayout ll_tv4;

    /**
     * Display text of the effective date as the server sends it, shown in one_tv4 when the form is
     * restored; valid_time is the value actually posted.
     */
    private String valid_date = "";

    private TextView three_tv1;//关联人
    private TextView three_tv2;//关联名店
    private LinearLayout three;//关联人
    private LinearLayout ll_three_tv1;//关联人
    private LinearLayout ll_three_tv2;//关联名店

    //文章设置页面版式设置开始
    private LinearLayout one;//文章设置页面版式设置
    private LinearLayout tow;
    private LinearLayout ll_recyclerView4;//封面图片列表
    List<CategoriesData> listone1 = new ArrayList<>();//版式设置里面的封面图样式
    List<CategoriesData> listone2 = new ArrayList<>();//版式设置里面的正文格式
    private String label_disp = "0";//是否显示标签
    private String title_disp = "0";//是否显示标题
    private String content_format = "0";//正文格式类型（0：纯文字，1：右侧图片，2：正文不显示）
    private String is_top_public = "0";//置顶是否公开，数值0表示不公开，1表示公开
    /**
     * Paragraph spacing as typed text; posted unchanged, so any string the field accepts is sent.
     */
    private String space_length = "1";//段落间距
    private String picture_format = "99";//封面图片样式（99：无图，1：下一大图，2：下2图（扁），3：下3图（扁），4：下2图（方），6：下3图（方））
    private String picture_url = "";//图片列表地址，可多张

    //文章设置页面版式设置结束

    private RelativeLayout llone_checkbox1;//是否显示标签
    private RelativeLayout llone_checkbox2;//是否显示标题
    private RelativeLayout llone_checkbox3;//置顶是否公开
    private CheckBox one_checkbox1;
    private CheckBox one_checkbox2;
    private CheckBox one_checkbox3;
    private ClearWriteEditText etone;//段落间距
    private LinearLayout rlone;
    private RecyclerView recyclerViewone2;//正文格式类型
    private RecyclerView recyclerViewone;//封面图样式

    /**
     * Stays "" until a save or action succeeds; back() hands it to the caller, so a non-empty
     * value signals that something changed.
     */
    private String resultData = "";//返回值
    private LinearLayout ll_top;//成功后继续发布页面
    /**
     * Ids picked on the RegisteredUser2 and CustomerListEffective screens (request codes 400 and
     * 500); posted only when QualityInformationListFoun_no is non-empty.
     */
    private String erp_user_id = "";
    private String erp_ksid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before the status bar helper and findViewById calls below, which
        // act on its views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qualityinformationsettings);
        StatusBarUtil.setTransparentForImageViewInFragment(QualityInformationSettings.this, null);

        ActivityScreenAdaptation();
        SoftHideKeyBoardUtil.assistActivity(act);

        // Starts the category request; the form itself is built later from handler1, so views
        // found in intview are not ready when onCreate returns.
        getSystemParamList();
        // The linked user and store section is shown and wired only in this case; three_tv1 and
        // three_tv2 stay null otherwise, so onActivityResult codes 400 and 500 rely on this branch
        // having run.
        if (!AllSanpDate.QualityInformationListFoun_no.equals("")) {
            three = findViewById(R.id.three);
            three.setVisibility(View.VISIBLE);
            ll_three_tv1 = findViewById(R.id.ll_three_tv1);
            ll_three_tv2 = findViewById(R.id.ll_three_tv2);
            ll_three_tv1.setOnClickListener(this);
            ll_three_tv2.setOnClickListener(this);

            three_tv1 = findViewById(R.id.three_tv1);
            three_tv2 = findViewById(R.id.three_tv2);
        }
        one = findViewById(R.id.one);
        tow = findViewById(R.id.tow);
        ll_top = findViewById(R.id.ll_top);
        ll_top.setVisibility(View.VISIBLE);
        ll_top.setOnClickListener(this);
        // Type "1" shows both the layout section and the basic section, type "2" only the basic
        // section, and any other value leaves both hidden. NewsAddEditDel uses the same values to
        // decide which fields to post.
        if (AllSanpDate.QualityInformationSettingsType.equals("1")) {
            one.setVisibility(View.VISIBLE);
            tow.setVisibility(View.VISIBLE);
        } else if (AllSanpDate.QualityInformationSettingsType.equals("2")) {
            tow.setVisibility(View.VISIBLE);
        }
    }

    private void getSystemParamList() {
        // Fixed query for the category list: company scope plus a fixed parent sort id and flags;
        // the results land in hashMaps.
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("SystemParamList");
        pas.put("company_id", Company.company_id);
        pas.put("sort_up_id", "785");
        pas.put("is_power", "1");
        pas.put("quick_mode", "1");
        pas.put("sort_class_type", "3");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus reports true, the reply is handed to Retstatustrue and the
                    // retvalue status is not read.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 and status 0 both end in message 1, so the form is built even
                        // when there are no categories (status 0 leaves hashMaps empty). Any other
                        // status shows the message and forces a logout.
                        if (retvalue.getInt("status") == 1) {
                            JSONArray data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            handler1.sendEmptyMessage(1);
                        } else if (retvalue.getInt("status") == 0) {
                            hashMaps = new ArrayList<HashMap>();
                            handler1.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//强制退出登陆
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Created when the activity object is built, so handleMessage runs on the activity's thread;
     * the HTTP callbacks post here instead of building views directly.
     */
    Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 follows the category load: with no article id the form is built from
            // defaults, otherwise the article is fetched first. Message 3 follows NewsList("1")
            // and rebuilds the form from the loaded fields; message 2 follows NewsList("2") and
            // refreshes only the image pool and buttons.
            if (msg.what == 1) {
                if (AllSanpDate.QualityInformationSettingsid.equals("")) {
                    intview("1");
                } else {
                    NewsList("1");
                }
            } else if (msg.what == 2) {
                adapter5.replaceData(list5old);
                setbottom();
            } else if (msg.what == 3) {
                intview("2");
            } else if (msg.what == 4) {

            }

            super.handleMessage(msg);
        }

    };

    /**
     * Always returns result code 20 with "data" = resultData. resultData is "" when nothing was saved.
     */
    public void back() {
        // Used by the back arrow, the hardware back key and successful actions, so the caller
        // always gets result code 20.
        Intent data = new Intent();
        data.putExtra("data", resultData);
        setResult(20, data);
        this.finish();
    }

    /**
     * Builds or rebuilds every section of the form and its listeners from the current field
     * values. str "1" means a new article: the author defaults to the user's nick name, and the
     * title and date are left as the layout has them. str "2" restores title, author and date text
     * from the fields filled by NewsList. It runs again after each reload, replacing all adapters.
     */
    private void intview(String str) {
        ll_recyclerView4 = findViewById(R.id.ll_recyclerView4);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        recyclerView = findViewById(R.id.recyclerView);
        one_tv1 = findViewById(R.id.one_tv1);

        list = new ArrayList<>();
        // Example: new_type "1" with sort_values ["3","1"] marks index 1 as clicked and sets
        // recyclerViewpoition to 1.
        for (int i = 0; i < hashMaps.size(); i++) {
            bigItem = new CategoriesData();
            bigItem.sort_name = hashMaps.get(i).get("sort_name").toString();
            bigItem.viewType = 0;
            bigItem.id = hashMaps.get(i).get("sort_value").toString();
            if (bigItem.id.equals(new_type)) {
                bigItem.isClick = true;
                recyclerViewpoition = i;
            } else {
                bigItem.isClick = false;
            }
            list.add(bigItem);
        }
        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter = new szsy_fragment1_Adapter(act);
        adapter.setData(list);
        // Reads list at recyclerViewpoition only when the category list is not empty.
        if (!list.isEmpty()) {
            one_tv1.setText(list.get(recyclerViewpoition).sort_name);
        }
        recyclerView.setAdapter(adapter);
        adapter.setSelectedPosition(recyclerViewpoition);
        adapter.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Only new_type and the label change on a tap; nothing is sent until a save.
                new_type = list.get(i).id;
                one_tv1.setText(list.get(i).sort_name);
                adapter.setSelectedPosition(i);
            }
        });
        et = findViewById(R.id.et);
        if (str.equals("2")) {
            et.setText(title);
        }

        et3 = findViewById(R.id.et3);
        // For a new article the author comes from the logged-in user; when restoring, author
        // already holds the server value.
        if (str.equals("1")) {
            author = UserData.nick_name;
        }
        et3.setText(author);
        // Keeps author equal to the field text, so a save posts whatever is shown, including ""
        // after clearing.
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                author = s.toString();
            }
        });


        ll_tv4 = findViewById(R.id.ll_tv4);
        ll_tv4.setOnClickListener(this);
        one_tv4 = findViewById(R.id.one_tv4);
        if (str.equals("2")) {
            one_tv4.setText(valid_date);
        }


        //选择时间控件开始
        pvTime = new TimePickerView(act, TimePickerView.Type.YEAR_MONTH_DAY);
        pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                one_tv4.setTextColor(getResources().getColor(R.color.tvBlack));
                // one_tv4 gets the readable date, while valid_time gets the value from
                // PublicMethod.getTime2 of that same text, and valid_time is what is posted.
                one_tv4.setText(PublicMethod.getTime(date));
                //获得时间搓
                valid_time = PublicMethod.getTime2(PublicMethod.getTime(date));
            }
        });
        //选择时间控件结束


        et.setFilters(new InputFilter[]{new InputFilter() {
            // Caps the title at 60 units, where getTextLength counts a character above U+00FF as
            // two and any other as one. Returning null accepts the input unchanged. When the sum
            // would pass 60 it shows a toast and keeps a prefix of the input: none if the field
            // already has 60 units, 30 characters if it is empty, else 30 − len/2 characters,
            // rounded down one more when len is odd. Example: field text of 4 units plus a
            // 60-letter paste gives 4+60 > 60, so 30−2 = 28 letters are kept; with 5 units, 30−3 =
            // 27.
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                String s = null;
                if (getTextLength(dest.toString()) + getTextLength(source.toString()) > 60) {
                    Toast.makeText(act, "最大长度为60个字符或30个汉字！", Toast.LENGTH_SHORT).show();
                    if (getTextLength(dest.toString()) >= 60) {
                        s = "";
                    } else {
                        if (getTextLength(dest.toString()) == 0) {
                            s = source.toString().substring(0, 30);
                        } else {
                            if (getTextLength(dest.toString()) % 2 == 0) {
                                s = source.toString().substring(0, 30 - getTextLength(dest.toString()) / 2);
                            } else {
                                s = source.toString().substring(0, 30 - (1 + getTextLength(dest.toString()) / 2));
                            }
                        }
                    }
                }
                return s;
            }
        }});

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // title mirrors the field and is posted as is by NewsAddEditDel.
                title = s.toString();
            }
        });

        recyclerView3 = findViewById(R.id.recyclerView3);
        llet2 = findViewById(R.id.llet2);

        list3 = new ArrayList<>();
        bigItem = new CategoriesData();
        bigItem.sort_name = "原创";
        bigItem.viewType = 3;
        bigItem.title = "1";
        // Source type "1" (original) hides the third-party link row and "2" (reprint) shows it;
        // the list order is fixed so index 0 is "1" and index 1 is "2".
        if (source_type.equals(bigItem.title)) {
            bigItem.isClick = true;
            llet2.setVisibility(View.GONE);
        } else {
            bigItem.isClick = false;
            llet2.setVisibility(View.VISIBLE);
        }
        list3.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "转载";
        bigItem.viewType = 3;
        bigItem.title = "2";
        if (source_type.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        list3.add(bigItem);


        gridLayoutManager = new MyGridLayoutManager(act, 2);
        recyclerView3.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapter3 = new szsy_fragment1_Adapter(act);
        adapter3.setData(list3);
        recyclerView3.setAdapter(adapter3);
        // Any value other than "1" highlights the reprint item, matching the fixed two-item order
        // above.
        if (source_type.equals("1")) {
            adapter3.setSelectedPosition(0);
        } else {
            adapter3.setSelectedPosition(1);
        }

        adapter3.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                adapter3.setSelectedPosition(i);
                source_type = list3.get(i).title;
                // Position 1 is the reprint item, the only one that shows the link row.
                if (i == 1) {
                    llet2.setVisibility(View.VISIBLE);
                } else {
                    llet2.setVisibility(View.GONE);
                }
            }
        });

        et2 = findViewById(R.id.et2);
        // Restores the link text; the watcher below keeps source_content in step with later edits.
        et2.setText(source_content);
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                source_content = s.toString();
            }
        });

        ll_checkbox = findViewById(R.id.ll_checkbox);
        ll_checkbox.setOnClickListener(this);
        Checkbox = findViewById(R.id.Checkbox1);
        // The checkbox starts checked for any value other than "0"; after that only the
        // ll_checkbox click in onClick changes it and is_top together.
        if (is_top.equals("0")) {
            Checkbox.setChecked(false);
        } else {
            Checkbox.setChecked(true);
        }


        ll_checkbox2 = findViewById(R.id.ll_checkbox2);
        ll_checkbox2.setOnClickListener(this);
        Checkbox2 = findViewById(R.id.Checkbox2);
        if (is_public.equals("0")) {
            Checkbox2.setChecked(false);
        } else {
            Checkbox2.setChecked(true);
        }

        //封面图片
        recyclerView4 = findView(R.id.recyclerView4);
        GridLayoutManager layoutManager = new GridLayoutManager(act, 4);
        recyclerView4.setLayoutManager(layoutManager);
        // The adapter is given the screen width in pixels and a column count of 4, the same count
        // the grid layout uses.
        adapter4 = new MoBanAdapter(act, getWindowsWidth(), 4, 0);
        adapter4.setData(list4old);
        adapter4.replaceData(list4old);
        recyclerView4.setAdapter(adapter4);
        adapter4.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int j) {
                // Tapping a cover removes it. setData4 with type 0 relabels the matching pool
                // entry as not selected without touching list4old, and then the loops below drop
                // index j from list4old.
                setData4(0, list4old.get(j).menu_icon_url_open, list4old.get(j).menu_icon_url, "qualityinformationsettingsitem5img3", false);
                // list4new gets every cover except position j, and list4old is then rebuilt from
                // it as new objects, so the adapter is handed a freshly built list.
                list4new = new ArrayList<>();
                for (int i = 0; i < list4old.size(); i++) {
                    if (j != i) {
                        bigItem4 = new MallFirstData();
                        bigItem4.viewType = 12;
                        bigItem4.menu_icon_url_open = list4old.get(i).menu_icon_url_open;
                        bigItem4.menu_icon_label = "qualityinformationsettingsitem5img1";
                        bigItem4.menu_icon_url = list4old.get(i).menu_icon_url;
                        list4new.add(bigItem4);
                    }
                }
                list4old = new ArrayList<>();
                for (int i = 0; i < list4new.size(); i++) {
                    bigItem4 = new MallFirstData();
                    bigItem4.viewType = 12;
                    bigItem4.menu_icon_url_open = list4new.get(i).menu_icon_url_open;
                    bigItem4.menu_icon_label = "qualityinformationsettingsitem5img1";
                    bigItem4.menu_icon_url = list4new.get(i).menu_icon_url;
                    list4old.add(bigItem4);
                }
                adapter4.replaceData(list4old);

                // show() hides the cover save row when the last cover is removed.
                show();

            }
        });
        recyclerView5 = findView(R.id.recyclerView5);
        GridLayoutManager layoutManager2 = new GridLayoutManager(act, 4);
        recyclerView5.setLayoutManager(layoutManager2);
        adapter5 = new MoBanAdapter(act, getWindowsWidth(), 4, 0);
        adapter5.setData(list5old);
        recyclerView5.setAdapter(adapter5);
        adapter5.replaceData(list5old);
        adapter5.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // A pool image not yet used as a cover is added (label img2, b true); one that is
                // already a cover is removed (label img3, b false).
                if (list5old.get(i).menu_icon_label.equals("qualityinformationsettingsitem5img3")) {
                    setData4(1, list5old.get(i).menu_icon_url_open, list5old.get(i).menu_icon_url, "qualityinformationsettingsitem5img2", true);
                } else {
                    setData4(1, list5old.get(i).menu_icon_url_open, list5old.get(i).menu_icon_url, "qualityinformationsettingsitem5img3", false);
                }
            }
        });

        llbottom = findViewById(R.id.llbottom);
        llone = findViewById(R.id.llone);
        lltow = findViewById(R.id.lltow);
        llthree = findViewById(R.id.llthree);
        img3 = findViewById(R.id.img3);
        img2 = findViewById(R.id.img2);
        img1 = findViewById(R.id.img1);
        tv3 = findViewById(R.id.tv3);
        tv2 = findViewById(R.id.tv2);
        tv1 = findViewById(R.id.tv1);
        // Called while button_array is still empty for a new article, so the bar starts hidden;
        // message 2 and the rebuild after NewsList call it again with loaded buttons.
        setbottom();


        // Must run after the basic section because it reuses gridLayoutManager and bigItem, which
        // are reassigned here.
        setPTData();


    }

    /**
     * Builds the layout section (label, title and top-visibility flags, body format, cover style,
     * paragraph spacing) from the current field values, with listeners that write each choice back
     * into its String field.
     */
    private void setPTData() {
        llone_checkbox1 = findViewById(R.id.llone_checkbox1);
        llone_checkbox1.setOnClickListener(this);
        llone_checkbox2 = findViewById(R.id.llone_checkbox2);
        llone_checkbox2.setOnClickListener(this);
        llone_checkbox3 = findViewById(R.id.llone_checkbox3);
        llone_checkbox3.setOnClickListener(this);
        one_checkbox1 = findViewById(R.id.one_checkbox1);
        one_checkbox2 = findViewById(R.id.one_checkbox2);
        one_checkbox3 = findViewById(R.id.one_checkbox3);


        rlone = findViewById(R.id.rlone);
        // Each flag is "0" for off and any other value for on; the rows' clicks in onClick flip
        // both the checkbox and the string.
        if (label_disp.equals("0")) {
            one_checkbox1.setChecked(false);
        } else {
            one_checkbox1.setChecked(true);
        }
        if (title_disp.equals("0")) {
            one_checkbox2.setChecked(false);
        } else {
            one_checkbox2.setChecked(true);
        }
        if (is_top_public.equals("0")) {
            one_checkbox3.setChecked(false);
        } else {
            one_checkbox3.setChecked(true);
        }


        recyclerViewone2 = findViewById(R.id.recyclerViewone2);
        listone2 = new ArrayList<>();
        bigItem = new CategoriesData();
        bigItem.sort_name = "纯文字 ";
        bigItem.viewType = 3;
        bigItem.title = "0";
        listone2.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "右侧图片";
        bigItem.viewType = 3;
        bigItem.title = "1";
        listone2.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "正文不显示";
        bigItem.viewType = 3;
        bigItem.title = "2";
        listone2.add(bigItem);

        gridLayoutManager = new MyGridLayoutManager(act, 3);
        recyclerViewone2.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapterone2 = new szsy_fragment1_Adapter(act);
        adapterone2.setData(listone2);
        recyclerViewone2.setAdapter(adapterone2);
        // Body format "1" (right-side image) hides rlone; "0" and every other value show it, and
        // any value that is not "0" or "1" highlights the third item.
        if (content_format.equals("0")) {
            adapterone2.setSelectedPosition(0);
            rlone.setVisibility(View.VISIBLE);
        } else if (content_format.equals("1")) {
            adapterone2.setSelectedPosition(1);
            rlone.setVisibility(View.GONE);
        } else {
            adapterone2.setSelectedPosition(2);
            rlone.setVisibility(View.VISIBLE);
        }
        adapterone2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                adapterone2.setSelectedPosition(i);
                content_format = listone2.get(i).title;
                // Position 1 is the right-side image entry, the only one that hides rlone.
                if (i == 1) {
                    rlone.setVisibility(View.GONE);
                } else {
                    rlone.setVisibility(View.VISIBLE);
                }
            }
        });

        //封面图样式
        recyclerViewone = findViewById(R.id.recyclerViewone);

        listone1 = new ArrayList<>();
        bigItem = new CategoriesData();
        bigItem.sort_name = "无图";
        bigItem.viewType = 3;
        bigItem.title = "99";
        // Cover style uses the codes 99, 1, 2, 3, 4 and 6, with no entry for 5. The starting
        // choice is carried only by each item's isClick flag; unlike the other lists, no
        // setSelectedPosition call is made here.
        if (picture_format.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        listone1.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下一大图";
        bigItem.viewType = 3;
        bigItem.title = "1";
        if (picture_format.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        listone1.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "下2图 (扁）";
        bigItem.viewType = 3;
        bigItem.title = "2";
        if (picture_format.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        listone1.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "下3图（扁）";
        bigItem.viewType = 3;
        bigItem.title = "3";
        if (picture_format.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        listone1.add(bigItem);

        bigItem = new CategoriesData();
        bigItem.sort_name = "下2图（方）";
        bigItem.viewType = 3;
        bigItem.title = "4";
        if (picture_format.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        listone1.add(bigItem);
        bigItem = new CategoriesData();
        bigItem.sort_name = "下3图（方）";
        bigItem.viewType = 3;
        bigItem.title = "6";
        if (picture_format.equals(bigItem.title)) {
            bigItem.isClick = true;
        } else {
            bigItem.isClick = false;
        }
        listone1.add(bigItem);

        gridLayoutManager = new MyGridLayoutManager(act, 4);
        recyclerViewone.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapterone = new szsy_fragment1_Adapter(act);
        adapterone.setData(listone1);
        recyclerViewone.setAdapter(adapterone);


        adapterone.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                adapterone.setSelectedPosition(i);
                picture_format = listone1.get(i).title;
            }
        });


        etone = findViewById(R.id.etone);
        // Restores the spacing text; when loaded from the server a missing value was replaced by
        // "0" in NewsList.
        etone.setText(space_length);
        etone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                space_length = s.toString();
            }
        });

    }

    private void setbottom() {
        // Shows one, two or three bottom buttons to match button_array's length, each with the
        // title and icon from the same index. Rows not in use get a null listener so taps on them
        // do nothing. For a length above three, only llbottom is made visible and the three rows
        // keep their previous state.
        if (button_array.length() == 0) {
            llbottom.setVisibility(View.GONE);
        } else {
            llbottom.setVisibility(View.VISIBLE);
            if (button_array.length() == 1) {
                llone.setVisibility(View.VISIBLE);
                lltow.setVisibility(View.GONE);
                llthree.setVisibility(View.GONE);
                llone.setOnClickListener(this);
                lltow.setOnClickListener(null);
                llthree.setOnClickListener(null);

                try {
                    // A missing "button_title" or "button_icon_label" throws JSONException, which
                    // is only printed, so the rest of that branch is skipped.
                    tv1.setText(button_array.getJSONObject(0).getString("button_title").toString());
                    SetLocalImg(img1, button_array.getJSONObject(0).getString("button_icon_label").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (button_array.length() == 2) {
                llone.setVisibility(View.VISIBLE);
                lltow.setVisibility(View.VISIBLE);
                llthree.setVisibility(View.GONE);
                llone.setOnClickListener(this);
                lltow.setOnClickListener(this);
                llthree.setOnClickListener(null);
                try {
                    tv1.setText(button_array.getJSONObject(0).getString("button_title").toString());
                    SetLocalImg(img1, button_array.getJSONObject(0).getString("button_icon_label").toString());

                    tv2.setText(button_array.getJSONObject(1).getString("button_title").toString());
                    SetLocalImg(img2, button_array.getJSONObject(1).getString("button_icon_label").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            if (button_array.length() == 3) {
                llone.setVisibility(View.VISIBLE);
                lltow.setVisibility(View.VISIBLE);
                llthree.setVisibility(View.VISIBLE);
                llone.setOnClickListener(this);
                lltow.setOnClickListener(this);
                llthree.setOnClickListener(this);
                try {
                    tv1.setText(button_array.getJSONObject(0).getString("button_title").toString());
                    SetLocalImg(img1, button_array.getJSONObject(0).getString("button_icon_label").toString());

                    tv2.setText(button_array.getJSONObject(1).getString("button_title").toString());
                    SetLocalImg(img2, button_array.getJSONObject(1).getString("button_icon_label").toString());

                    tv3.setText(button_array.getJSONObject(2).getString("button_title").toString());
                    SetLocalImg(img3, button_array.getJSONObject(2).getString("button_icon_label").toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
    }

    private void SetLocalImg(ImageView img, String name) {
        Field field;
        int res_ID;
        try {
            // Looks up a drawable by name through reflection on the static fields of R.drawable;
            // getInt reads the static id, so its argument is ignored. If no drawable has that
            // name, getField throws and the empty catch leaves the image as it was.
            field = R.drawable.class.getField(name);//按名称查找本地图片资源
            if (field != null) {
                res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }
    }


    private void show() {
        // The cover row is shown and clickable only while at least one cover exists, so the save
        // through ll_recyclerView4 never runs with an empty list from this screen.
        if (list4old.size() > 0) {
            ll_recyclerView4.setVisibility(View.VISIBLE);
            ll_recyclerView4.setOnClickListener(this);
        } else {
            ll_recyclerView4.setVisibility(View.GONE);
            ll_recyclerView4.setOnClickListener(null);
        }
    }

    //type 为 1 时同时增删封面图片列表 list4old
    //判断图标是否需要添加选中标识
    private void setData4(int type, String Mmenu_icon_url_open, String Mmenu_icon_url, String menu_icon_label, boolean b) {
        // Rebuilds the image pool so that every entry whose open-URL equals Mmenu_icon_url_open
        // gets menu_icon_label, and the others keep theirs. With type 1 it also edits the cover
        // list: b true appends the image if fewer than three covers exist, otherwise it shows a
        // toast; b false removes the matching cover. With type 0 only the pool changes. It ends by
        // refreshing both adapters and show().
        list5new = new ArrayList<>();
        for (int y = 0; y < list5old.size(); y++) {
            String menu_icon_url_open = list5old.get(y).menu_icon_url_open;
            bigItem4 = new MallFirstData();
            bigItem4.viewType = 7;
            bigItem4.menu_icon_url_open = list5old.get(y).menu_icon_url_open;

            bigItem4.menu_icon_url = list5old.get(y).menu_icon_url;
            if (Mmenu_icon_url_open.equals(menu_icon_url_open)) {
                bigItem4.menu_icon_label = menu_icon_label;
            } else {
                bigItem4.menu_icon_label = list5old.get(y).menu_icon_label;
            }

            list5new.add(bigItem4);

            // Cover edits happen inside the loop at each matching pool entry, so a pool holding
            // duplicate open-URLs would apply the edit once for each duplicate.
            if (Mmenu_icon_url_open.equals(menu_icon_url_open) && type == 1) {
                if (b) {
                    // Example: with two covers a third is added; with three the toast shows and
                    // list4old is unchanged.
                    if (list4old.size() < 3) {
                        bigItem4 = new MallFirstData();
                        bigItem4.viewType = 12;
                        bigItem4.menu_icon_url_open = Mmenu_icon_url_open;
                        bigItem4.menu_icon_label = "qualityinformationsettingsitem5img1";
                        bigItem4.menu_icon_url = Mmenu_icon_url;
                        list4old.add(bigItem4);
                        adapter4.replaceData(list4old);
                    } else {
                        BToast.showText(act, "封面图片最多只能添加三张图片！", AllSanpDate.BToastTime, "no");
                    }

                } else {
                    // j stays -1 when no cover matches, so in that case no cover is
                    // dropped.
                    int j = -1;
                    // The loop does not stop at the first match, so the last cover with that
                    // open-URL is the one dropped.
                    for (int i = 0; i < list4old.size(); i++) {
                        if (Mmenu_icon_url_open.equals(list4old.get(i).menu_icon_url_open)) {
                            j = i;
                        }
                    }
                    list4new = new ArrayList<>();
                    for (int i = 0; i < list4old.size(); i++) {
                        if (j != i) {
                            bigItem4 = new MallFirstData();
                            bigItem4.viewType = 12;
                            bigItem4.menu_icon_url_open = list4old.get(i).menu_icon_url_open;
                            bigItem4.menu_icon_label = "qualityinformationsettingsitem5img1";
                            bigItem4.menu_icon_url = list4old.get(i).menu_icon_url;
                            list4new.add(bigItem4);
                        }
                    }
                    list4old = new ArrayList<>();
                    for (int i = 0; i < list4new.size(); i++) {
                        bigItem4 = new MallFirstData();
                        bigItem4.viewType = 12;
                        bigItem4.menu_icon_url_open = list4new.get(i).menu_icon_url_open;
                        bigItem4.menu_icon_label = "qualityinformationsettingsitem5img1";
                        bigItem4.menu_icon_url = list4new.get(i).menu_icon_url;
                        list4old.add(bigItem4);
                    }
                    adapter4.replaceData(list4old);
                }
            }
        }
        // The pool is copied again into fresh objects so that list5old and the adapter get a new
        // list after each change.
        list5old = new ArrayList<>();
        for (int y = 0; y < list5new.size(); y++) {
            bigItem4 = new MallFirstData();
            bigItem4.viewType = 7;
            bigItem4.menu_icon_url_open = list5new.get(y).menu_icon_url_open;
            bigItem4.menu_icon_label = list5new.get(y).menu_icon_label;
            bigItem4.menu_icon_url = list5new.get(y).menu_icon_url;
            list5old.add(bigItem4);
        }
        adapter5.replaceData(list5old);
        show();
    }


    /**
     * 计算文字长度，单字节以外的字符算两个
     */
    public static int getTextLength(String value) {
        // Example: "ab" plus one CJK character gives 1 + 1 + 2 = 4, which is the unit count the
        // title filter compares with 60.
        int valueLength = 0;
        for (int i = 0; i < value.length(); i++) {
            if (value.charAt(i) > '\u00ff') {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Routes the hardware back key through back() so the caller still gets result code 20 and
     * resultData; other keys return false without calling the superclass.
     */
    @Override//返回键
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }
    //监听事件开始

    @Override
    public void onClick(View v) {
        // Most rows are guarded by ButtonUtils.isFastDoubleClick on the view id, so a quick second
        // tap returns without acting. The bottom buttons and the cover save row have no such
        // guard.
        JSONObject func = new JSONObject();

        switch (v.getId()) {
            case R.id.ll_three_tv1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The static marker tells RegisteredUser2 which screen asked; the pick comes back
                // through onActivityResult with request code 400.
                AllSanpDate.RegisteredUser2Type = "QualityInformationSettings";
                Intent intent = new Intent(act, RegisteredUser2.class);
                startActivityForResult(intent, 400);
                break;
            case R.id.ll_three_tv2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                AllSanpDate.CustomerListEffectiveActivityType = "3";
                AllSanpDate.CustomerListEffectiveActivity = "QualityInformationSettings";
                Intent intent2 = new Intent(act, CustomerListEffective.class);
                startActivityForResult(intent2, 500);
                break;

            // Bottom rows map to button_array indexes 2, 1 and 0; setbottom clears their listeners
            // when those indexes do not exist.
            case R.id.llthree:
                try {
                    func = button_array.getJSONObject(2).getJSONObject("func");
                    item(func);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lltow:
                try {
                    func = button_array.getJSONObject(1).getJSONObject("func");
                    item(func);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.llone:
                try {
                    func = button_array.getJSONObject(0).getJSONObject("func");
                    item(func);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.ll_recyclerView4:
                // The covers' menu_icon_url values are serialized with net.sf.json into a JSON
                // array string and saved against the current article id as an edit (type "2");
                // that request also carries the other fields for the current settings type.
                List<String> listpic = new ArrayList<>();
                for (int i = 0; i < list4old.size(); i++) {
                    listpic.add(list4old.get(i).menu_icon_url);
                }
                picture_url = net.sf.json.JSONArray.fromObject(listpic).toString();
                NewsAddEditDel(AllSanpDate.QualityInformationSettingsid, picture_url, "2");
                break;
            case R.id.back:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                back();//返回
                break;
            case R.id.ll_top://成功后继续发布页面
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // With no article yet, the article is created first and NewsAddEditDel opens
                // QualityInformationSettings2 on success. With an id, the editor opens at once;
                // both paths use request code 300.
                if (AllSanpDate.QualityInformationSettingsid.equals("")) {
                    NewsAddEditDel("", "", "1");
                } else {
                    Intent intent3 = new Intent(act, QualityInformationSettings2.class);
                    startActivityForResult(intent3, 300);
                }
                break;
            case R.id.ll_checkbox://是否置顶
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (Checkbox.isChecked()) {
                    Checkbox.setChecked(false);
                    is_top = "0";
                } else {
                    Checkbox.setChecked(true);
                    is_top = "1";
                }
                break;
            case R.id.ll_checkbox2://是否公开
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (Checkbox2.isChecked()) {
                    Checkbox2.setChecked(false);
                    is_public = "0";
                } else {
                    Checkbox2.setChecked(true);
                    is_public = "1";
                }
                break;
            case R.id.ll_tv4:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // The picker's bounds come from the current system year, month and day, and the
                // upper year is at least the fixed bound in the call; the picker opens at today's
                // date.
                pvTime.setRange(Integer.parseInt(getSysYear()), Math.max(Integer.parseInt(getSysYear()), 2025), Integer.parseInt(getSysMonth()), 12, Integer.parseInt(getSysday()));
                pvTime.setTime(new Date());
                pvTime.setCyclic(false);
                pvTime.setCancelable(true);
                pvTime.setTitle("文章生效时间");
                pvTime.show();
                break;
            case R.id.llone_checkbox1:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                // Same toggle pattern as the top and public rows: the checkbox and its "0"/"1"
                // string are flipped together.
                if (one_checkbox1.isChecked()) {
                    one_checkbox1.setChecked(false);
                    label_disp = "0";
                } else {
                    one_checkbox1.setChecked(true);
                    label_disp = "1";
                }
                break;
            case R.id.llone_checkbox2:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (one_checkbox2.isChecked()) {
                    one_checkbox2.setChecked(false);
                    title_disp = "0";
                } else {
                    one_checkbox2.setChecked(true);
                    title_disp = "1";
                }
                break;
            case R.id.llone_checkbox3:
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    return;
                }
                if (one_checkbox3.isChecked()) {
                    one_checkbox3.setChecked(false);
                    is_top_public = "0";
                } else {
                    one_checkbox3.setChecked(true);
                    is_top_public = "1";
                }
                break;

        }
    }


    /**
     * Runs one bottom button's action. It first copies the method, URL and value-field data into
     * AllSanpDate. An empty func_no posts that method through ShuaXin, "2105" saves the current
     * article without pictures, and any other value is handed to AllMenu. A missing key throws
     * JSONException, which is printed, and nothing runs.
     */
    private void item(JSONObject func) {
        try {
            AllSanpDate.func_method = func.getString("func_method").toString();
            AllSanpDate.func_method_url = func.getString("func_method_url").toString();
            AllSanpDate.func_value_field = func.getJSONArray("func_value_field").toString();
            Tab1RecyclerViewData item = new Tab1RecyclerViewData();
            item.func_no = func.getString("func_no").toString();
            item.name = "";
            item.key = "";
            if (item.func_no.equals("")) {
                ShuaXin(AllSanpDate.func_method, AllSanpDate.func_method_url, AllSanpDate.func_value_field);
            } else if (item.func_no.equals("2105")) {
                NewsAddEditDel(AllSanpDate.QualityInformationSettingsid, "", "2");
            } else {
                AllMenu(item, "SPDetails", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the button's configured method to its configured URL. Both value-field keys carry the
     * same text, because item has just stored func_value_field in AllSanpDate.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("func_value_field", func_value_field);
        pas.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // Status 1 sets resultData and closes the screen through back(). Status 0
                        // only shows the message. The forced-exit status logs out, and any other
                        // status does nothing.
                        if (retvalue.getInt("status") == 1) {

                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "yes");
                            }
                            // Non-empty resultData tells the caller to refresh.
                            resultData = "str";
                            back();//完成成功
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//强制退出登陆
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Creates or updates an article. An empty new_id leaves the id out of the request (a create),
     * and an empty picture_url leaves the covers out. Which form fields go out depends on
     * QualityInformationSettingsType: "1" sends the layout fields as well as the basic ones, "2"
     * only the basic ones, and any other value neither. type "1" marks a create, whose success
     * stores the new id and opens the body editor.
     */
    private void NewsAddEditDel(String new_id, String picture_url, String type) {
        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("NewsAddEditDel");
        if (!new_id.equals("")) {
            pas.put("new_id", new_id);
        }
        if (!picture_url.equals("")) {
            pas.put("picture_url", picture_url);
        }
        if (AllSanpDate.QualityInformationSettingsType.equals("1")) {
            pas.put("label_disp", label_disp);
            pas.put("title_disp", title_disp);
            pas.put("content_format", content_format);
            pas.put("is_top_public", is_top_public);
            pas.put("space_length", space_length);
            pas.put("picture_format", picture_format);
            pas.put("new_type", new_type);
            pas.put("title", title);
            pas.put("author", author);
            pas.put("valid_time", valid_time);
            pas.put("source_content", source_content);
            pas.put("is_top", is_top);
            pas.put("source_type", source_type);
            pas.put("is_public", is_public);


        } else if (AllSanpDate.QualityInformationSettingsType.equals("2")) {
            pas.put("new_type", new_type);
            pas.put("title", title);
            pas.put("author", author);
            pas.put("valid_time", valid_time);
            pas.put("source_content", source_content);
            pas.put("is_top", is_top);
            pas.put("source_type", source_type);
            pas.put("is_public", is_public);
        }
        // The linked user and store ids go only when the linked section was shown in onCreate; if
        // nothing was picked they are sent as "".
        if (!AllSanpDate.QualityInformationListFoun_no.equals("")) {
            pas.put("erp_user_id", erp_user_id);
            pas.put("erp_ksid", erp_ksid);
        }
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            // resultData is non-empty after any successful save, so back() reports a
                            // change to the caller.
                            resultData = "str";
                            if (type.equals("1")) {
                                // Storing the returned id switches later taps on ll_top to the
                                // edit path, and the empty body list prepares
                                // QualityInformationSettings2 for a new article.
                                AllSanpDate.QualityInformationSettingsid = retvalue.getJSONObject("data").getString("id").toString();
                                AllSanpDate.QualityInformationSettings2list = new ArrayList<>();
                                Intent intent = new Intent(act, QualityInformationSettings2.class);
                                startActivityForResult(intent, 300);
                            }
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                            // A failed cover save resets the cover UI: list4old is emptied and
                            // every pool entry is relabelled as not selected, while picture_url on
                            // the server side is left as it was.
                            if (!picture_url.equals("")) {
                                list4old = new ArrayList<>();
                                adapter4.replaceData(list4old);

                                list5new = new ArrayList<>();
                                for (int y = 0; y < list5old.size(); y++) {
                                    bigItem4 = new MallFirstData();
                                    bigItem4.viewType = 7;
                                    bigItem4.menu_icon_url_open = list5old.get(y).menu_icon_url_open;
                                    bigItem4.menu_icon_label = "qualityinformationsettingsitem5img3";
                                    bigItem4.menu_icon_url = list5old.get(y).menu_icon_url;
                                    list5new.add(bigItem4);
                                }
                                list5old = new ArrayList<>();
                                for (int y = 0; y < list5new.size(); y++) {
                                    bigItem4 = new MallFirstData();
                                    bigItem4.viewType = 7;
                                    bigItem4.menu_icon_url_open = list5new.get(y).menu_icon_url_open;
                                    bigItem4.menu_icon_label = "qualityinformationsettingsitem5img3";
                                    bigItem4.menu_icon_url = list5new.get(y).menu_icon_url;
                                    list5old.add(bigItem4);
                                }
                                adapter5.replaceData(list5old);
                            }
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//强制退出登陆
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
//监听事件结束


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Codes 100 and 200 are checked but do nothing. 300 reloads the article after the body
        // editor returns a non-empty "data". 400 and 500 take the picked user or store from
        // AllSanpDate statics, show its name and keep its id for the next save.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && data != null && !(data.getStringExtra("data").equals(""))) {

            }

        } else if (requestCode == 200) {
            if (data != null && data != null && !(data.getStringExtra("data").equals(""))) {

            }

        } else if (requestCode == 300) {//300 QualityInformationSettings2 返回后刷新文章
            if (data != null && data != null && !(data.getStringExtra("data").equals(""))) {
                NewsList("1");
            }

        } else if (requestCode == 400) {//400 RegisteredUser2.class;关联人
            if (data != null && data != null && !(data.getStringExtra("data").equals(""))) {
                three_tv1.setText(AllSanpDate.RegisteredUser2username);
                erp_user_id = AllSanpDate.RegisteredUser2userid;
            }
        } else if (requestCode == 500) {//500 CustomerListEffective.class;关联名店
            if (data != null && data != null && !(data.getStringExtra("data").equals(""))) {
                three_tv2.setText(AllSanpDate.Openingordererp_ksname);
                erp_ksid = AllSanpDate.Openingordererp_ksid;
            }
        }
    }

    /**
     * Full display width in pixels, taken from the default display's metrics and passed to each
     * MoBanAdapter.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;

    }

    /**
     * Returns true when bigItem4's open-URL equals an entry of picture_1_open, reading the field
     * rather than the parameter. NewsList sets bigItem4.menu_icon_url_open to the same value just
     * before each call, so the two agree there. A JSONException for an entry is printed and that
     * entry is skipped.
     */
    private boolean getmenu_icon_label(String menu_icon_url_open, JSONArray picture_1_open) {
        boolean getmenu_icon_label = false;
        for (int y = 0; y < picture_1_open.length(); y++) {
            try {
                if (bigItem4.menu_icon_url_open.equals(picture_1_open.get(y))) {
                    getmenu_icon_label = true;
                    break;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return getmenu_icon_label;

    }

    private void NewsList(String str) {
        // Requests the article whose id is QualityInformationSettingsid, with a fixed use_type of
        // "1".
        Map<String, String> pas = initParams("NewsList");//获得文章参数
        pas.put("new_id", AllSanpDate.QualityInformationSettingsid);
        pas.put("use_type", "1");
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {

                            JSONArray data = retvalue.getJSONArray("data");
                            // The whole data array is kept in AllSanpDate for other screens; only
                            // its first element is read here, so an empty array throws and is
                            // printed, and no form is built.
                            AllSanpDate.QualityInformationSettingsData = retvalue.getJSONArray("data");
                            // picture_2_open/picture_2 and picture_1_open/picture_1 are parallel
                            // arrays read by the same index: the open-URL matches images between
                            // lists and the plain URL is what gets saved.
                            JSONArray picture_2_open = data.getJSONObject(0).getJSONArray("picture_2_open");
                            JSONArray picture_2 = data.getJSONObject(0).getJSONArray("picture_2");
                            JSONArray picture_1_open = data.getJSONObject(0).getJSONArray("picture_1_open");
                            JSONArray picture_1 = data.getJSONObject(0).getJSONArray("picture_1");
                            if (!data.getJSONObject(0).isNull("button_array")) {
                                button_array = data.getJSONObject(0).getJSONArray("button_array");
                            }

                            // str "2" refreshes only the image pool, with every image unselected,
                            // and then posts message 2. str "1" reloads everything and posts
                            // message 3, which rebuilds the whole form.
                            if (str.equals("2")) {
                                list5old = new ArrayList<>();
                                for (int i = 0; i < picture_2_open.length(); i++) {
                                    bigItem4 = new MallFirstData();
                                    bigItem4.viewType = 7;
                                    bigItem4.menu_icon_url_open = picture_2_open.get(i).toString();
                                    bigItem4.menu_icon_label = "qualityinformationsettingsitem5img3";
                                    bigItem4.menu_icon_url = picture_2.get(i).toString();
                                    list5old.add(bigItem4);
                                }
                                handler1.sendEmptyMessage(2);
                            } else if (str.equals("1")) {
                                list5old = new ArrayList<>();
                                for (int i = 0; i < picture_2_open.length(); i++) {
                                    bigItem4 = new MallFirstData();
                                    bigItem4.viewType = 7;
                                    bigItem4.menu_icon_url_open = picture_2_open.get(i).toString();
                                    bigItem4.menu_icon_url = picture_2.get(i).toString();
                                    // A pool image counts as selected when its open-URL is among
                                    // the current covers, which keeps the two lists in step after
                                    // a reload.
                                    if (getmenu_icon_label(bigItem4.menu_icon_url_open, picture_1_open)) {
                                        bigItem4.menu_icon_label = "qualityinformationsettingsitem5img2";
                                    } else {
                                        bigItem4.menu_icon_label = "qualityinformationsettingsitem5img3";
                                    }
                                    list5old.add(bigItem4);
                                }
                                list4old = new ArrayList<>();
                                for (int i = 0; i < picture_1_open.length(); i++) {
                                    bigItem4 = new MallFirstData();
                                    bigItem4.viewType = 12;
                                    bigItem4.menu_icon_url_open = picture_1_open.get(i).toString();
                                    bigItem4.menu_icon_label = "qualityinformationsettingsitem5img1";
                                    bigItem4.menu_icon_url = picture_1.get(i).toString();
                                    list4old.add(bigItem4);
                                }


                                // These values replace the fields that intview("2") and setPTData
                                // read to restore the form. Date and flag fields are replaced only
                                // when present, while new_type, title, author, source_type and
                                // source_content are read unconditionally.
                                JSONObject json = data.getJSONObject(0);
                                new_type = json.getString("new_type");
                                title = json.getString("title");
                                author = json.getString("author");
                                if (!json.isNull("valid_time")) {
                                    valid_time = json.getString("valid_time");
                                }
                                if (!json.isNull("valid_date")) {
                                    valid_date = json.getString("valid_date");
                                }

                                source_type = json.getString("source_type");
                                source_content = json.getString("source_content");
                                if (!json.isNull("is_public")) {
                                    is_public = json.getString("is_public");
                                }
                                if (!json.isNull("is_top")) {
                                    is_top = json.getString("is_top");
                                }
                                if (!json.isNull("list")) {
                                    AllSanpDate.QualityInformationSettings2list = new ArrayList<>();
                                    MallFirstData bigItem = new MallFirstData();
                                    List<HashMap> hashMaps = JSON.parseArray(json.getJSONArray("list").toString(), HashMap.class);
                                    for (int i = 0; i < hashMaps.size(); i++) {
                                        bigItem = new MallFirstData();
                                        // Body entries with content_type "1" become text items
                                        // (viewType 0) carrying their style fields; any other type
                                        // becomes an image item (viewType 1) whose URL pairs are
                                        // read by list index i from the same JSON.
                                        if (hashMaps.get(i).get("content_type").equals("1")) {
                                            bigItem.viewType = 0;
                                            bigItem.id = hashMaps.get(i).get("id").toString();
                                            bigItem.name = hashMaps.get(i).get("content").toString();
                                            bigItem.func_type = hashMaps.get(i).get("is_default_content").toString();
                                            bigItem.font_size = hashMaps.get(i).get("font_size").toString();
                                            // As written, img ends as 50 when font_size is "2" and
                                            // as 48 for every other value, because the second
                                            // if/else overwrites the first.
                                            if (bigItem.font_size.equals("1")) {
                                                bigItem.img = 48;
                                            }
                                            if (bigItem.font_size.equals("2")) {
                                                bigItem.img = 50;
                                            } else {
                                                bigItem.img = 48;
                                            }
                                            bigItem.font_blod = hashMaps.get(i).get("font_blod").toString();
                                            bigItem.font_colour = hashMaps.get(i).get("font_colour").toString();
                                            bigItem.space_length = hashMaps.get(i).get("space_length").toString();
                                            bigItem.is_content_space = hashMaps.get(i).get("is_content_space").toString();
                                            bigItem.auto_xh = hashMaps.get(i).get("auto_xh").toString();
                                        } else {
                                            bigItem.viewType = 1;
                                            bigItem.id = hashMaps.get(i).get("id").toString();
                                            try {
                                                JSONArray picture_url_open = data.getJSONObject(0).getJSONArray("list").getJSONObject(i).getJSONArray("picture_url_open");
                                                JSONArray picture_url = data.getJSONObject(0).getJSONArray("list").getJSONObject(i).getJSONArray("picture_url");
                                                for (int y = 0; y < picture_url_open.length(); y++) {
                                                    bigItem.func_value.add(picture_url_open.get(y).toString());
                                                    bigItem.func_value_name.add(picture_url.get(y).toString());
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        AllSanpDate.QualityInformationSettings2list.add(bigItem);
                                    }
                                }
                                // Missing layout values fall back to "0", and picture_format to
                                // "99"; space_length falls back to "0" here although the field
                                // starts at "1" for a new article.
                                if (!json.isNull("label_disp")) {
                                    label_disp = json.getString("label_disp");
                                } else {
                                    label_disp = "0";
                                }
                                if (!json.isNull("title_disp")) {
                                    title_disp = json.getString("title_disp");
                                } else {
                                    title_disp = "0";
                                }
                                if (!json.isNull("content_format")) {
                                    content_format = json.getString("content_format");
                                } else {
                                    content_format = "0";
                                }
                                if (!json.isNull("is_top_public")) {
                                    is_top_public = json.getString("is_top_public");
                                } else {
                                    is_top_public = "0";
                                }
                                if (!json.isNull("space_length")) {
                                    space_length = json.getString("space_length");
                                } else {
                                    space_length = "0";
                                }
                                if (!json.isNull("picture_format")) {
                                    picture_format = json.getString("picture_format");
                                } else {
                                    picture_format = "99";
                                }
                                handler1.sendEmptyMessage(3);
                            }
                        } else if (retvalue.getInt("status") == 0) {

                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, (retvalue.getString("msg")), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);//强制退出登陆
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

}

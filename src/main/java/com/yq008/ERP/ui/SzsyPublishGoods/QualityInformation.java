/*
 * Shows one content item fetched from the server: a header, text and picture blocks, an optional
 * reply-button strip, replies, and a bottom action bar, all as rows of a single RecyclerView.
 * RefreshList posts the request named by static fields in AllSanpDate and parses the first element
 * of retvalue.data into the hashMaps, list, reply_list and button_array fields. It then messages
 * the handler: message 1 runs intview, which binds the views and builds the adapter; message 2
 * rebuilds the rows in place. getData turns the parsed fields into MallFirstData rows and sets up
 * the bottom bar, so intview must run before any message 2. Likes, comments and answer toggles go
 * through NewsReplyAddEditDel, whose response replaces the same shared fields and re-renders
 * through message 2.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.util.SoftKeyBoardListener;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.CommentDialog;
import com.yq008.ERP.view.MRefreshFooter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the detail screen; it also acts as the click listener for the back button, the
 * bottom-bar slots and the comment entry.
 */
public class QualityInformation extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;

    private RecyclerView recyclerView;
    /**
     * Created once in intview; it receives contentList and is later refreshed with replaceData.
     */
    private MoBanAdapter adapter;
    /**
     * Replaced on every SetNetwork call, so it only holds the options of the most recent image
     * load.
     */
    RequestOptions options;
    /**
     * Id of the first data element; it is sent as new_id with every NewsReplyAddEditDel request
     * and copied into AllSanpDate for the reply screen.
     */
    private String id;
    //装数据集合
    private List<HashMap> hashMaps = new ArrayList<>();
    /**
     * Content blocks of the first data element; content_type "1" makes a text row and "2" makes
     * picture rows in getData.
     */
    private List<HashMap> list = new ArrayList<>();
    /**
     * Only reassigned when the response has a non-null reply_list, so an absent list keeps the
     * previous replies.
     */
    private List<HashMap> reply_list = new ArrayList<>();
    /**
     * Its size (1 to 3, or 1 to 2 when use_type is "2") picks how many bottom-bar slots are shown
     * and clickable.
     */
    private List<HashMap> button_array = new ArrayList<>();

    /**
     * Raw form of list, kept at the same indexes so getData can read each block's picture_url_open
     * array as a JSONArray.
     */
    JSONArray lists = new JSONArray();

    JSONArray reply_lists = new JSONArray();

    /**
     * Raw form of button_array; onClick reads the func object of slot 0, 1 or 2 from it.
     */
    JSONArray button_arrays = new JSONArray();

    private String picture_3 = "";
    /**
     * Raw response data; getData reads attribute_label and button_reply_array from its first
     * element.
     */
    private JSONArray data = new JSONArray();
    /**
     * Rows handed to the adapter, in display order; getData only appends, so message 2 swaps in a
     * new list before rebuilding.
     */
    private List<MallFirstData> contentList = new ArrayList<>();
    /**
     * Scratch reference reused for each row as it is built and added.
     */
    MallFirstData bigItem1 = null;
    /**
     * "2" selects the two-icon bar llbottom; any other value, including the empty start value,
     * selects the three-slot bar llbottom2.
     */
    private String use_type = "";
    private ImageView img1, img2, img3, img4, img5;
    private LinearLayout ll_tow, lleit, ll, llbottom, llbottom2;
    private TextView one_tv1, tv, tv1, tv2, tv3, tv4, tv5, one_t2;
    private CircleImageView img;
    private LinearLayout ll_three, ll_four, ll_five;
    private FrameLayout ll_one;
    /**
     * One LocalMedia per content picture, in row order; each picture row stores its index here so
     * the preview opens at the tapped image.
     */
    public List<LocalMedia> selectListone = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qualityinformation);
        //修改状态栏颜色
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Type "1" makes the response trigger the first build through handler message 1.
        RefreshList("1");
    }

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    boolean squareMore = true;


    /**
     * Moves work from the network callback onto the thread that created the activity, where views
     * can be touched.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // First build: bind views, create the adapter and fill it.
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                // A fresh list keeps the new rows from being appended to the old ones, since
                // getData only adds.
                contentList = new ArrayList<>();
                // Cleared so picture indexes restart at 0 and match the rows getData is about to
                // create.
                selectListone.clear();
                getData();
                adapter.replaceData(contentList);
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Loads the item named by AllSanpDate.func_method, func_method_url and func_value_field, which
     * item() also overwrites; refreshType "1" sends handler message 1 and "2" sends message 2,
     * while any other value parses the data without rendering it.
     */
    private void RefreshList(final String refreshType) {
        // The instance is not kept; it is constructed with the target URL before initParams builds
        // the request.
        new ConfigUrl(AllSanpDate.func_method_url);
        Map<String, String> params = initParams(AllSanpDate.func_method);
        params.put("func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Called before the status checks, so the load-more footer stops in every
                    // outcome.
                    swiperefreshlayout.finishLoadMore();
                    // When Retstatus returns true the whole response goes to Retstatustrue and
                    // retvalue is not read here.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            // Indexes element 0 directly, so a status-1 response must carry at
                            // least one data element.
                            id = hashMaps.get(0).get("id").toString();
                            // Published for QualityInformationSettings-style screens that read the
                            // current item id from AllSanpDate.
                            AllSanpDate.QualityInformationSettingsid = id;
                            // use_type is optional; when absent the previous value stays in
                            // effect.
                            if (hashMaps.get(0).get("use_type") != null) {
                                use_type = hashMaps.get(0).get("use_type").toString();
                            }
                            lists = data.getJSONObject(0).getJSONArray("list");
                            list = JSON.parseArray(lists.toString(), HashMap.class);
                            // Replies are optional; a null reply_list leaves reply_list as it was.
                            if (!data.getJSONObject(0).isNull("reply_list")) {
                                reply_lists = data.getJSONObject(0).getJSONArray("reply_list");
                                reply_list = JSON.parseArray(reply_lists.toString(), HashMap.class);
                            }
                            button_arrays = data.getJSONObject(0).getJSONArray("button_array");
                            button_array = JSON.parseArray(button_arrays.toString(), HashMap.class);
                            if (refreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (refreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (refreshType.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (refreshType.equals("2")) {
                                handler.sendEmptyMessage(2);
                            }
                        } else {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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

    /**
     * Returns to the caller with result code 20 and the given string under the "data" extra.
     */
    public void back(String result) {
        Intent data = new Intent();
        data.putExtra("data", result);
        this.setResult(20, data);
        this.finish();
    }

    /**
     * Looks up a drawable resource by field name taken from a button's button_icon_label; if no
     * such field exists the exception is swallowed and the image stays unchanged.
     */
    private void SetLocalImg(ImageView img, String name) {
        Field field = null;
        try {
            field = R.drawable.class.getField(name);
            if (field != null) {
                int res_ID = 0;
                // R.drawable fields are static, so the argument to getInt is ignored and only the
                // field's value matters.
                res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
        } catch (Exception e) {
        }

    }

    /**
     * Binds every view getData touches, so it must run before any getData call; it also builds the
     * adapter and hooks up row clicks.
     */
    private void intview() {
        one_tv1 = (TextView) findViewById(R.id.one_tv1);
        one_t2 = (TextView) findViewById(R.id.one_t2);
        ll = (LinearLayout) findViewById(R.id.ll);
        tv = (TextView) findViewById(R.id.tv);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        img = (CircleImageView) findViewById(R.id.img);
        // The title bar text comes from AllSanpDate, not from the response.
        tv.setText(AllSanpDate.QualityInformationName);

        llbottom = (LinearLayout) findViewById(R.id.llbottom);
        llbottom2 = (LinearLayout) findViewById(R.id.llbottom2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv5 = (TextView) findViewById(R.id.tv5);

        img3 = (ImageView) findViewById(R.id.img3);
        img4 = (ImageView) findViewById(R.id.img4);
        img5 = (ImageView) findViewById(R.id.img5);

        ll_three = (LinearLayout) findViewById(R.id.ll_three);
        ll_three.setOnClickListener(this);
        ll_four = (LinearLayout) findViewById(R.id.ll_four);
        ll_four.setOnClickListener(this);
        ll_five = (LinearLayout) findViewById(R.id.ll_five);
        ll_five.setOnClickListener(this);

        ll_one = (FrameLayout) findViewById(R.id.ll_one);
        ll_tow = (LinearLayout) findViewById(R.id.ll_tow);

        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);

        lleit = (LinearLayout) findViewById(R.id.lleit);
        lleit.setOnClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);//获取控件对象
        //创建布局管理器
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        //设置为垂直布局，这也是默认的
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        // Takes the screen width from getWindowsWidth so rows can be sized to it.
        adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        // Rows are filled before the adapter receives the list, so the first layout already has
        // the content.
        getData();
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        onKeyBoardListener();
        // Reports items scrolling in and out of view to listener, which swaps the title bar when
        // row 2 crosses the edge.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerView);
        helper.setOnScrollStatusListener(listener);

        adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // viewType 6 is a reply row; its ids and comment count go through AllSanpDate to
                // QualityInformationReply, and request code 100 makes onActivityResult reload this
                // screen.
                if (contentList.get(i).viewType == 6) {
                    AllSanpDate.QualityInformationReplynew_id = id;
                    AllSanpDate.QualityInformationReplyreply_id = contentList.get(i).id;
                    AllSanpDate.QualityInformationReplynum = contentList.get(i).comment_num;
                    Intent intent = new Intent(act, QualityInformationReply.class);
                    startActivityForResult(intent, 100);
                    overridePendingTransition(R.anim.slide_bottom_in, 0);
                } else if (contentList.get(i).viewType == 39) {

                    // For picture rows img holds the index into selectListone, so the preview
                    // opens at that picture.
                    PictureSelector.create(act).externalPicturePreview(contentList.get(i).img, selectListone);

                }
            }
        });
        adapter.SetOnItemImgClickListener(new MoBanAdapter.OnItemImgClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
        adapter.SetOnItemAnswerClickListener(new MoBanAdapter.OnItemAnswerClickListener() {
            @Override
            public void onItemClick(int i) {
                // An empty is_answer_label means the row offers no answer toggle; otherwise the
                // current is_answer is flipped, "0" sending "1" and "1" sending "0", with
                // reply_type "3".
                if (!contentList.get(i).is_answer_label.equals("")) {
                    if (contentList.get(i).is_answer.equals("0")) {
                        NewsReplyAddEditDel("reply_id", contentList.get(i).id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "3", "", "1");
                    } else if (contentList.get(i).is_answer.equals("1")) {
                        NewsReplyAddEditDel("reply_id", contentList.get(i).id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "3", "", "0");
                    }
                }
            }
        });
        adapter.SetOnItemzhangClickListener(new MoBanAdapter.OnItemzhangClickListener() {
            @Override
            public void onItemClick(int i) {
                // reply_type "1" with this reply's id.
                NewsReplyAddEditDel("reply_id", contentList.get(i).id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "1", "", "");
            }
        });
    }

    /**
     * Loads img_url into Imgview with drawable n as placeholder and error image; a positive
     * width_height resizes to width_height by widths and caches the decoded result on disk,
     * otherwise the original size is kept and nothing is cached on disk.
     */
    private void SetNetwork(int n, int width_height, int widths, String img_url, ImageView Imgview) {
        if (width_height > 0) {
            options = new RequestOptions()
                    .placeholder(n)//加载中的图片
                    .override(width_height, widths)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(n));//加载失败显示的图片
            // Memory cache is skipped in both branches, so every call reloads from disk cache or
            // network.
            Glide.with(act)
                    .load(img_url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(Imgview);
        } else {
            options = new RequestOptions()
                    .placeholder(n)//加载中的图片
                    .fitCenter()//显示原比例 居中，
                    .dontAnimate()
                    .error(act.getResources().getDrawable(n));//加载失败显示的图片
            Glide.with(act)
                    .load(img_url)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(Imgview);
        }
    }

    /**
     * Sets up the bottom bar first, then, if there is data, appends rows in this order: spacer,
     * optional title, header, source, content blocks, optional reply-button strip, spacer,
     * replies.
     */
    private void getData() {
        if (!use_type.equals("2")) {
            llbottom2.setVisibility(View.VISIBLE);
            llbottom.setVisibility(View.GONE);
            // Slots are filled from button_array in order; hidden slots are INVISIBLE so the shown
            // ones keep their places, and their listeners are removed so they cannot be tapped.
            // Size 0 or more than 3 leaves the bar as it was.
            if (button_array.size() == 1) {
                ll_three.setVisibility(View.VISIBLE);
                ll_four.setVisibility(View.INVISIBLE);
                ll_five.setVisibility(View.INVISIBLE);
                ll_three.setOnClickListener(QualityInformation.this);
                ll_four.setOnClickListener(null);
                ll_five.setOnClickListener(null);
                tv3.setText(button_array.get(0).get("button_title").toString());
                SetLocalImg(img3, button_array.get(0).get("button_icon_label").toString());
            } else if (button_array.size() == 2) {
                ll_three.setVisibility(View.VISIBLE);
                ll_four.setVisibility(View.VISIBLE);
                ll_five.setVisibility(View.INVISIBLE);
                ll_three.setOnClickListener(QualityInformation.this);
                ll_four.setOnClickListener(QualityInformation.this);
                ll_five.setOnClickListener(null);
                tv3.setText(button_array.get(0).get("button_title").toString());
                tv4.setText(button_array.get(1).get("button_title").toString());
                SetLocalImg(img3, button_array.get(0).get("button_icon_label").toString());
                SetLocalImg(img4, button_array.get(1).get("button_icon_label").toString());
            } else if (button_array.size() == 3) {
                ll_three.setVisibility(View.VISIBLE);
                ll_four.setVisibility(View.VISIBLE);
                ll_five.setVisibility(View.VISIBLE);
                ll_three.setOnClickListener(QualityInformation.this);
                ll_four.setOnClickListener(QualityInformation.this);
                ll_five.setOnClickListener(QualityInformation.this);
                tv3.setText(button_array.get(0).get("button_title").toString());
                tv4.setText(button_array.get(1).get("button_title").toString());
                tv5.setText(button_array.get(2).get("button_title").toString());
                SetLocalImg(img3, button_array.get(0).get("button_icon_label").toString());
                SetLocalImg(img4, button_array.get(1).get("button_icon_label").toString());
                SetLocalImg(img5, button_array.get(2).get("button_icon_label").toString());
            }

        } else {
            llbottom2.setVisibility(View.GONE);
            llbottom.setVisibility(View.VISIBLE);
            // This bar has only two icon slots, so only sizes 1 and 2 change it.
            if (button_array.size() == 1) {
                ll_one.setVisibility(View.VISIBLE);
                ll_tow.setVisibility(View.INVISIBLE);
                ll_one.setOnClickListener(QualityInformation.this);
                ll_tow.setOnClickListener(null);
                SetLocalImg(img1, button_array.get(0).get("button_icon_label").toString());
            } else if (button_array.size() == 2) {
                ll_one.setVisibility(View.VISIBLE);
                ll_tow.setVisibility(View.VISIBLE);
                ll_one.setOnClickListener(QualityInformation.this);
                ll_tow.setOnClickListener(QualityInformation.this);
                SetLocalImg(img1, button_array.get(0).get("button_icon_label").toString());
                SetLocalImg(img2, button_array.get(1).get("button_icon_label").toString());
            }
        }
        // Returning after the bottom bar means an empty response still updates the buttons but
        // adds no rows.
        if (hashMaps.isEmpty()) {
            return;
        }
        // The comment and like counts go to fixed views outside the list.
        one_tv1.setText(hashMaps.get(0).get("comment_num").toString());
        one_t2.setText(hashMaps.get(0).get("like_num").toString());
        bigItem1 = new MallFirstData();
        // viewType 16 with func_key "2" is a spacer row; space_length gives its height value, here
        // "32".
        bigItem1.viewType = 16;
        bigItem1.func_key = "2";
        bigItem1.space_length = "32";
        contentList.add(bigItem1);
        // The title row (viewType 2) is added only when the title is present and not empty.
        if (hashMaps.get(0).get("title") != null) {
            if (!hashMaps.get(0).get("title").equals("")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 2;
                bigItem1.img = 60;
                bigItem1.id = hashMaps.get(0).get("id").toString();
                bigItem1.title = hashMaps.get(0).get("title").toString();
                contentList.add(bigItem1);
            }
        }

        // The header row (viewType 46) also fills the fixed avatar and name views, with the avatar
        // loaded at 200 by 200.
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 46;
        bigItem1.id = hashMaps.get(0).get("id").toString();
        bigItem1.name_1 = hashMaps.get(0).get("name_1").toString();
        bigItem1.name_2 = hashMaps.get(0).get("name_2").toString();
        bigItem1.menu_icon_url_open = hashMaps.get(0).get("menu_icon_url_open").toString();
        SetNetwork(R.drawable.company_logo, 200, 200, bigItem1.menu_icon_url_open, img);
        tv1.setText(bigItem1.name_1);
        tv2.setText(bigItem1.name_2);
        // attribute_label strings become the header row's picture_list; a null or empty array
        // leaves picture_list unset.
        try {
            if (!data
                    .getJSONObject(0).isNull("attribute_label")) {
                JSONArray attribute_label = data
                        .getJSONObject(0).getJSONArray("attribute_label");
                if (attribute_label.length() > 0) {
                    List<String> picture = new ArrayList<>();
                    for (int y = 0; y < attribute_label.length(); y++) {
                        picture.add(attribute_label.get(y).toString());
                    }
                    bigItem1.picture_list = picture;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        contentList.add(bigItem1);
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 4;
        bigItem1.id = hashMaps.get(0).get("id").toString();
        // source_type "1" shows the author; any other value shows source_content.
        if (hashMaps.get(0).get("source_type").equals("1")) {
            bigItem1.author = hashMaps.get(0).get("author").toString();
        } else {
            bigItem1.author = hashMaps.get(0).get("source_content").toString();
        }
        bigItem1.source_type_str = hashMaps.get(0).get("source_type_str").toString();
        contentList.add(bigItem1);
        // Text blocks become one viewType 44 row; picture blocks become a spacer and an image row
        // per picture.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("content_type").equals("1")) {
                bigItem1 = new MallFirstData();
                bigItem1.viewType = 44;
                bigItem1.content = list.get(i).get("content").toString();
                bigItem1.font_size = list.get(i).get("font_size").toString();
                // The effective mapping is font_size "2" to 50 and any other value to 48.
                if (bigItem1.font_size.equals("1")) {
                    bigItem1.img = 48;
                }
                if (bigItem1.font_size.equals("2")) {
                    bigItem1.img = 50;
                } else {
                    bigItem1.img = 48;
                }
                bigItem1.font_blod = list.get(i).get("font_blod").toString();
                bigItem1.font_colour = list.get(i).get("font_colour").toString();
                // space_length "1" maps to "60"; any other value maps to "80".
                if (list.get(i).get("space_length").toString().equals("1")) {
                    bigItem1.space_length = "60";
                } else {
                    bigItem1.space_length = "80";
                }
                contentList.add(bigItem1);
            }
            if (list.get(i).get("content_type").equals("2")) {
                // Picture spacers use the block's raw space_length, unlike text rows which map it
                // to "60" or "80".
                String space_length = list.get(i).get("space_length").toString();
                try {
                    // Uses lists at index i, which lines up with list because both come from the
                    // same array.
                    JSONArray picture_url_open = lists.getJSONObject(i).getJSONArray("picture_url_open");
                    List<String> picture = new ArrayList<>();
                    // The picture list is shared by every image row of the block and keeps
                    // growing, so once the loop ends each row's picture_list holds all the block's
                    // URLs; three URLs give six rows.
                    for (int y = 0; y < picture_url_open.length(); y++) {
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 16;
                        bigItem1.func_key = "2";
                        bigItem1.space_length = space_length;
                        contentList.add(bigItem1);
                        picture.add(picture_url_open.get(y).toString());
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(picture_url_open.get(y).toString());
                        localMedia.setCutPath("");
                        localMedia.setPictureType("selectListone");
                        selectListone.add(localMedia);
                        bigItem1 = new MallFirstData();
                        bigItem1.viewType = 39;
                        // Index of the picture just added; it counts across all blocks, so with
                        // two pictures in the first block the second block's pictures get 2, 3 and
                        // 4.
                        bigItem1.img = selectListone.size() - 1;
                        bigItem1.menu_icon_url = picture_url_open.get(y).toString();
                        bigItem1.picture_list = picture;
                        contentList.add(bigItem1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        // The reply-button strip (viewType 49) appears only when button_reply_array_disp is "1"
        // and button_reply_array is present and not empty.
        if (hashMaps.get(0).get("button_reply_array_disp") != null) {
            if (hashMaps.get(0).get("button_reply_array_disp").toString().equals("1")) {
                try {
                    if (!data
                            .getJSONObject(0).isNull("button_reply_array")) {
                        JSONArray button_reply_array = data
                                .getJSONObject(0).getJSONArray("button_reply_array");
                        List<HashMap> hashMapsbutton_reply_array = JSON.parseArray(button_reply_array.toString(), HashMap.class);
                        if (button_reply_array.length() > 0) {
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 49;
                            bigItem1.id = hashMaps.get(0).get("id").toString();
                            bigItem1.smallJsons = button_reply_array;
                            bigItem1.name_33 = hashMapsbutton_reply_array;
                            contentList.add(bigItem1);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        // Index of the spacer before the replies; the ll_one button scrolls here.
        poition = contentList.size();
        bigItem1 = new MallFirstData();
        bigItem1.viewType = 16;
        bigItem1.func_key = "2";
        bigItem1.space_length = "28";
        contentList.add(bigItem1);
        // One viewType 6 row per reply; erp_spid holds the reply's reply_id and id holds the
        // reply's own id.
        for (int i = 0; i < reply_list.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 6;
            bigItem1.id = reply_list.get(i).get("id").toString();
            bigItem1.name = reply_list.get(i).get("username").toString();
            bigItem1.erp_spid = reply_list.get(i).get("reply_id").toString();
            bigItem1.content = reply_list.get(i).get("reply_content").toString();
            bigItem1.menu_icon_url_open = reply_list.get(i).get("avatar").toString();
            bigItem1.refresh_time = reply_list.get(i).get("add_date_str").toString();
            bigItem1.comment_num = reply_list.get(i).get("comment_num").toString();
            bigItem1.like_num = reply_list.get(i).get("like_num").toString();
            bigItem1.menu_icon_label = reply_list.get(i).get("like_icon_label").toString();
            bigItem1.is_answer_label = reply_list.get(i).get("is_answer_label").toString();
            bigItem1.is_answer = reply_list.get(i).get("is_answer").toString();
            contentList.add(bigItem1);
        }
    }

    /**
     * Set with mToPosition when the target is below the visible rows.
     */
    private boolean mShouldScroll;//滑动到位置
    private int mToPosition;

    /**
     * Scrolls so position comes into view; a target above the first visible row or below the last
     * uses smoothScrollToPosition, and a target already on screen is scrolled up to the top.
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {
            // 如果跳转位置firstItem 之前(滑出屏幕的情况)，就smoothScrollToPosition可以直接跳转，
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在firstItem 之后，lastItem 之间（显示在当前屏幕），smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在lastItem 之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    /**
     * Row index of the spacer before the replies, set by the latest getData.
     */
    int poition;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes through back("") and is reported handled; other keys are reported
        // not handled.
        boolean state = true;// 默认按键事件被处理
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                back("");
            }
            break;
            default:
                state = false;
        }
        return state;
    }

    @Override
    public void onClick(View v) {
        // Every case is guarded by isFastDoubleClick, keyed by the view id, so rapid repeat taps
        // are ignored.
        switch (v.getId()) {
            case R.id.ll_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Scrolls to the spacer above the replies.
                    smoothMoveToPosition(recyclerView, poition);
                }
                break;
            case R.id.ll_tow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // reply_type "1" with no reply_id, the same type the per-reply handler sends
                    // with a reply id.
                    NewsReplyAddEditDel("", "", "NewsReplyAddEditDel", AppAphUrl.URLApi, "1", "", "");
                }
                break;
            case R.id.ll_three:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    JSONObject func = new JSONObject();
                    try {
                        // Slots ll_three, ll_four and ll_five map to button_arrays indexes 0, 1
                        // and 2.
                        func = button_arrays.getJSONObject(0).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_four:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    JSONObject func = new JSONObject();
                    try {
                        func = button_arrays.getJSONObject(1).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.ll_five:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    JSONObject func = new JSONObject();
                    try {
                        func = button_arrays.getJSONObject(2).getJSONObject("func");
                        item(func);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.lleit:
                //优化快速点击
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the comment input; an empty comment is rejected with a toast.
                    dialog = new CommentDialog(act, "请输入评论内容", "发布", "2");
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {

                        @Override
                        public void onCommit(String comment) {
                            if (comment.equals("")) {
                                BToast.showText(act, "发布内容不能为空", AllSanpDate.BToastTime, "no");
                            } else {
                                //隐藏软键盘
                                SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                                dialog.cancel();
                                NewsReplyAddEditDel("", "", "NewsReplyAddEditDel", AppAphUrl.URLApi, "2", comment, "");
                            }
                        }
                    });
                }
                break;
        }
    }

    /**
     * Writes the button's func into the AllSanpDate fields that RefreshList reads; an empty
     * func_no runs the request here through ShuaXin, otherwise AllMenu opens another screen with
     * "SPDetails".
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
            } else {
                AllMenu(item, "SPDetails", 0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs a button's action request and only shows the server message; the screen is not
     * reloaded.
     */
    private void ShuaXin(String func_method, String func_method_url, String func_value_field) {
        new ConfigUrl(func_method_url);
        Map<String, String> params = initParams(func_method);
        params.put("func_value_field", func_value_field);
        // When called from item, AllSanpDate.func_value_field was just set to the same value, so
        // both parameters carry the same JSON.
        params.put("param_func_value_field", AllSanpDate.func_value_field);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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

    /**
     * Row 2 is the header row (viewType 46) when a title row exists; when it enters view the plain
     * title shows, and when it leaves the ll title bar shows.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            if (postion == 2) {
                tv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSelectExitPosition(int postion) {
            if (postion == 2) {
                tv.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }
            Log.v("xhw", "退出Exit：" + postion);
        }
    };
    CommentDialog dialog;

    /**
     * 评论、点赞
     */
    private void NewsReplyAddEditDel(String keys, String values, String func_method, String func_method_url, final String reply_type, final String reply_content, final String is_answer) {
        new ConfigUrl(func_method_url);
        Map<String, String> params = initParams(func_method);
        if (!keys.equals("")) {
            params.put(keys, values);
        }
        params.put("new_id", id);
        params.put("reply_type", reply_type);
        if (!is_answer.equals("")) {
            params.put("is_answer", is_answer);
        }
        params.put("reply_content", reply_content);
        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // A successful response carries the whole updated item, so all shared
                        // fields are replaced and the screen is rebuilt through message 2.
                        if (retvalue.getInt("status") == 1) {
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            id = hashMaps.get(0).get("id").toString();
                            use_type = hashMaps.get(0).get("use_type").toString();
                            lists = data.getJSONObject(0).getJSONArray("list");
                            list = JSON.parseArray(lists.toString(), HashMap.class);
                            // A null reply_list keeps the previous replies.
                            if (!data.getJSONObject(0).isNull("reply_list")) {
                                reply_lists = data.getJSONObject(0).getJSONArray("reply_list");
                                reply_list = JSON.parseArray(reply_lists.toString(), HashMap.class);
                            }
                            button_arrays = data.getJSONObject(0).getJSONArray("button_array");
                            button_array = JSON.parseArray(button_arrays.toString(), HashMap.class);
                            handler.sendEmptyMessage(2);
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                                }
                            }
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
                            if (retvalue.getString("msg") != null) {
                                if (!retvalue.getString("msg").equals("")) {
                                    BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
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

    /**
     * Closing the soft keyboard also closes the comment dialog if it is showing.
     */
    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(act,
                new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
                    @Override
                    public void keyBoardShow(int height) {
                    }

                    @Override
                    public void keyBoardHide(int height) {
                        if (dialog != null) {
                            if (dialog.isShowing()) {
                                dialog.cancel();
                            }
                        }
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes from the reply screen; a returned intent triggers a reload with type
        // "2", which rebuilds rows without rebinding views.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    if (data != null) {
                        RefreshList("2");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Screen width in pixels, passed to the adapter.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

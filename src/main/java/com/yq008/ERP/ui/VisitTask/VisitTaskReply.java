/*
 * Shows one reply thread: the top reply's avatar, name and text in a fixed header, and a
 * RecyclerView listing that reply and its child replies, with likes and comments on them. onCreate
 * builds an empty list and then calls RefreshList. RefreshList posts NewsReplyList for the reply
 * id held in AllSanpDate, fills the header views and the shared fields user_id and
 * data_reply_reply, then signals the handler so that intview rebuilds the adapter and getData
 * appends one row per child reply. NewsReplyAddEditDel posts a like or a comment and, on success,
 * rebuilds contentList from the returned thread and swaps it into the existing adapter. Leaving
 * through the back bar or the back key returns result code 20 to the caller.
 */
package com.yq008.ERP.ui.VisitTask;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.OnItemEnterOrExitVisibleHelper;
import com.yq008.ERP.util.SoftKeyBoardListener;
import com.yq008.ERP.view.CircleImageView;
import com.yq008.ERP.view.CommentDialog;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.Swipeback.SwipeBackLayout;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so a single onClick handles the back bar, the comment bars and
 * the like button by view id.
 */
public class VisitTaskReply extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private RecyclerView recyclerView;

    /**
     * Set back to true each time RefreshList receives status 1.
     */
    boolean squareMore = true;       //加载更多

    private LinearLayout back;

    /**
     * Child replies of the thread as parsed by fastjson, one HashMap per reply; getData reads its
     * keys by name, and each successful request replaces the whole list.
     */
    private List<HashMap> data_reply_reply = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Row models for the adapter in display order: the thread's own reply as a viewType 15 row,
     * then a viewType 14 row when there is at least one child reply, then one viewType 15 row per
     * child. For example, two child replies give four rows at positions 0 to 3.
     */
    private List<MallFirstData> contentList = new ArrayList<MallFirstData>();
    /**
     * Scratch reference reused for every row that is built; the finished rows live in contentList.
     */
    MallFirstData bigItem1 = null;
    private LinearLayout ll;
    private TextView tv;
    private LinearLayout lleit;

    private CircleImageView img;
    private ImageView img1;
    private ImageView img2;
    private TextView tv1;
    private TextView tv2;
    private LinearLayout ll_one;
    private LinearLayout ll_tow;

    private MoBanAdapter adapter;

    /**
     * Author id of the thread's own reply, set in RefreshList. getData compares each child's
     * user_id with it to set choice, so it has to be filled before getData runs after a refresh.
     */
    private String user_id = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //StateBar
        setContentView(R.layout.qualityinformationreply);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        back = (LinearLayout) findViewById(R.id.back);   //头部返回按键
        back.setOnClickListener(this);

        // The header views tv1, tv2 and img are bound before RefreshList because its success
        // callback writes into them.
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        img = (CircleImageView) findViewById(R.id.img);
        // On this first run data_reply_reply is still empty, so the adapter starts with no rows; a
        // successful RefreshList later triggers a second intview with the fetched data.
        intview();
        RefreshList();

    }


    /**
     * 刷新和加载更多
     */
    private void RefreshList() {

        ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
        // initParams supplies the base parameters for the NewsReplyList method; the only extra key
        // is the thread's reply id, taken from the static AllSanpDate field.
        Map<String, String> pas = initParams("NewsReplyList");

        pas.put("reply_id", AllSanpDate.QualityInformationReplyreply_id);


        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // The load-more spinner is stopped before any parsing, so it ends even when
                    // the body holds an error status or parsing throws a JSONException.
                    swiperefreshlayout.finishLoadMore();
                    // Retstatus and Retstatustrue come from the base activity; when Retstatus is
                    // true the body is handed off there and none of the branches below run.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {         //请求成功！
                            squareMore = true;            //加载更多
                            JSONObject data = retvalue.getJSONObject("data");
                            JSONObject data_reply = data.getJSONObject("data_reply");

                            // The thread's own reply becomes the first row. Its choice is set to
                            // true without a check, while getData sets choice for child rows by
                            // matching user_id.
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 15;

                            bigItem1.id = data_reply.getString("id");
                            bigItem1.name = data_reply.getString("username");
                            bigItem1.erp_spid = data_reply.getString("reply_id");
                            bigItem1.content = data_reply.getString("reply_content");
                            bigItem1.like_num = data_reply.getString("like_num").toString();

                            if (!data_reply.isNull("comment_num")) {
                                bigItem1.comment_num = data_reply.getString("comment_num").toString();
                            }

                            // A missing or null like label falls back to the default one.
                            if (!data_reply.isNull("like_icon_label")) {
                                bigItem1.menu_icon_label = data_reply.getString("like_icon_label").toString();
                            } else {
                                bigItem1.menu_icon_label = "a7050118";
                            }
                            bigItem1.choice = true;
                            bigItem1.menu_icon_url_open = data_reply.getString("avatar");
                            bigItem1.refresh_time = data_reply.getString("add_date_str");
                            contentList.add(bigItem1);
                            // The same data also fills the fixed header above the list. The avatar
                            // is requested at 200 by 200, which takes SetNetwork's resized,
                            // disk-cached branch.
                            SetNetwork(R.drawable.company_logo, 200, 200, bigItem1.menu_icon_url_open, img);
                            tv1.setText(bigItem1.name);
                            tv2.setText(bigItem1.content);
                            // Stored before the handler message below, so the rebuild it triggers
                            // can mark child replies written by the same user.
                            user_id = data_reply.getString("user_id");

                            // Re-parsed through fastjson into HashMaps so that getData can read
                            // every value with get(key).toString(), whatever its JSON type.
                            data_reply_reply = JSON.parseArray(data.getJSONArray("data_reply_reply").toString(), HashMap.class);

                            // The viewType 14 row is added only when there is at least one child
                            // reply; with none, the refresh adds the header row alone.
                            if (data_reply_reply.size() > 0) {
                                bigItem1 = new MallFirstData();
                                bigItem1.viewType = 14;
                                contentList.add(bigItem1);
                            }

                            // The list is rebuilt through the handler: message 1 runs intview,
                            // which calls getData to append the child rows and hands contentList
                            // to a new adapter.
                            handler.sendEmptyMessage(1);

                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {         //没有数据了！
                            // Status 0 means there is nothing more: load more is disabled with the
                            // server's message as the footer text, and the list is rebuilt from
                            // whatever rows contentList already holds.
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // This assignment targets the JSONArray field, because the JSONObject
                            // named data exists only inside the status 1 branch.
                            data = new JSONArray();
                            handler.sendEmptyMessage(1);
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // Any status other than 1 or 0 shows the message if it is non-empty,
                            // then hands the body to ForcedExit.
                            ForcedExit(jObj);       //强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns to the caller with result code 20 and the given string under the extra key data,
     * then closes the activity; both callers here pass the literal str.
     */
    public void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
    }


    /*设置本地图片*/
    private void SetLocalImg(ImageView img, String name) {
        try {
            // getField looks up a public static field of R.drawable by name. It throws when the
            // name is absent, so a missing name ends in the empty catch and leaves the image
            // unchanged.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // The argument is ignored for a static field, so this reads the resource id.
                int res_ID = field.getInt(field.getName());

                img.setImageResource(res_ID);
            }
        } catch (Exception e) {
        }
    }


    /**
     * Binds the list area and builds a fresh layout manager and adapter on each call. It runs once
     * from onCreate and again after each successful RefreshList through the handler, and each call
     * registers the keyboard listener, a new scroll helper and the row like listener again.
     */
    private void intview() {
        lleit = (LinearLayout)findViewById(R.id.lleit);
        lleit.setOnClickListener(this);
        ll = (LinearLayout)findViewById(R.id.ll);
        tv = (TextView)findViewById(R.id.tv);
        // The count text shows the reply count stored in AllSanpDate followed by a fixed suffix;
        // it is not recomputed from the fetched list.
        tv.setText(AllSanpDate.QualityInformationReplynum+"条回复");

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManagerSP);

        // The adapter is sized from the screen width in pixels returned by getWindowsWidth.
        adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        // getData runs before setData so the child rows are already in contentList when the
        // adapter receives it; on the first call from onCreate it adds nothing.
        getData();

        adapter.setData(contentList);

        recyclerView.setAdapter(adapter);


        onKeyBoardListener();

        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(recyclerView);
        // Visibility callbacks go to the listener field, which swaps the count text and the ll bar
        // when position 1 enters or leaves the screen.
        helper.setOnScrollStatusListener(listener);


        // Liking a row sends that row's own id as reply_id with type 1, looking up index i in
        // contentList.
        adapter.SetOnItemzhangClickListener(new MoBanAdapter.OnItemzhangClickListener() {
            @Override
            public void onItemClick(int i) {
                //点赞
                NewsReplyAddEditDel(contentList.get(i).id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "1", "");
            }
        });
    }

    /**
     * Shared by every SetNetwork call; each call overwrites it before loading.
     */
    RequestOptions options;

    /**
     * Loads url into img, using imgsrc as both the placeholder and the error image. A positive
     * axisx resizes to axisx by axisy and caches the resized result on disk; zero or a negative
     * value loads at full size with no disk cache. Both branches skip the memory cache, so a
     * repeat load never comes from memory.
     */
    private void SetNetwork(int imgsrc, int axisx, int axisy, String url, ImageView img) {
        if (axisx > 0) {
            options = new RequestOptions()
                    .placeholder(imgsrc)           //占位图片
                    .override(axisx, axisy)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(imgsrc))
            ;


            Glide.with(act).load(url).apply(options).
                    apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                    .into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(imgsrc)           //占位图片
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(imgsrc));


            Glide.with(act).load(url).apply(options).
                    apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        }

    }


    /**
     * Appends one viewType 15 row per child reply to contentList without clearing it, so the
     * header rows have to be built or reset first. Every key except like_icon_label is read with
     * toString, so each child map is expected to carry id, username, reply_id, reply_content,
     * like_num, user_id, avatar and add_date_str.
     */
    private void getData() {
        for (int i = 0; i < data_reply_reply.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 15;
            bigItem1.id = data_reply_reply.get(i).get("id").toString();
            bigItem1.name = data_reply_reply.get(i).get("username").toString();
            bigItem1.erp_spid = data_reply_reply.get(i).get("reply_id").toString();
            bigItem1.content = data_reply_reply.get(i).get("reply_content").toString();

            // Child rows carry no comment count, so the field is set to an empty string.
            bigItem1.comment_num = "";
            bigItem1.like_num = data_reply_reply.get(i).get("like_num").toString();
            if (data_reply_reply.get(i).get("like_icon_label") != null) {
                bigItem1.menu_icon_label = data_reply_reply.get(i).get("like_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "a7050118";
            }
            // choice marks rows written by the thread's author. With user_id 42, a child whose
            // user_id is 42 gets true and one whose user_id is 7 gets false. The comparison is on
            // strings, so a number and a string with the same text match.
            if (data_reply_reply.get(i).get("user_id").toString().equals(user_id)) {
                bigItem1.choice = true;
            } else {
                bigItem1.choice = false;
            }
            bigItem1.menu_icon_url_open = data_reply_reply.get(i).get("avatar").toString();
            bigItem1.refresh_time = data_reply_reply.get(i).get("add_date_str").toString();


            contentList.add(bigItem1);
        }

    }




    /**
     * Both fields are set together when the target lay below the visible range and a first
     * smoothScrollToPosition was started.
     */
    private boolean mShouldScroll;
    private int mToPosition;

    /**
     * 滑动到指定位置
     */
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // There are three cases, depending on where the target lies against the visible children.
        // With children at positions 3 to 8: target 1 uses smoothScrollToPosition; target 5 gives
        // movePosition 2 and scrolls by that child's top so it lands at the top; target 12 uses
        // smoothScrollToPosition and records 12 in mToPosition.
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = position - firstItem;
            // The bound check keeps getChildAt from being asked for an index outside the attached
            // children.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same exit as the back bar, returning result code 20. Other keys
        // return false without going to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {      //back按键问题

            back("str");
            return true;
        }

        return false;
    }


    @Override
    public void onClick(View v) {
        // Every case ignores taps that ButtonUtils reports as a fast repeat on the same view id.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("str");
                }
                break;
            case R.id.ll_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // An empty text only shows a toast and leaves the dialog open. Otherwise the
                    // keyboard is hidden, the dialog is closed and a comment of type 2 is posted
                    // on the thread's own reply id.
                    dialog = new CommentDialog(act, "请输入评论内容", "发布", "1");
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String str) {
                            if (str.equals("")) {
                                BToast.showText(act, "发布内容不能为空", AllSanpDate.BToastTime, "no");
                            } else {
                                SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                                dialog.cancel();
                                //回复
                                NewsReplyAddEditDel(AllSanpDate.QualityInformationReplyreply_id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "2", str);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_tow:
                // Likes the thread's own reply through its AllSanpDate id; the adapter callback
                // instead likes the tapped row's id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //点赞
                    NewsReplyAddEditDel(AllSanpDate.QualityInformationReplyreply_id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "1", "");
                }
                break;
            case R.id.lleit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same flow as the ll_one case, differing only in the fourth CommentDialog
                    // argument.
                    dialog = new CommentDialog(act, "请输入评论内容", "发布", "2");
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String str) {
                            if (str.equals("")) {
                                BToast.showText(act, "发布内容不能为空", AllSanpDate.BToastTime, "no");
                            } else {
                                SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                                dialog.cancel();
                                //回复
                                NewsReplyAddEditDel(AllSanpDate.QualityInformationReplyreply_id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "2", str);
                            }
                        }
                    });
                }
                break;
        }
    }


    /*动态评论新增点赞删除请求 1点赞 2评论*/
    private void NewsReplyAddEditDel(String id, String func_method, String func_method_url, String reply_type, String reply_content) {

        ConfigUrl configUrl = new ConfigUrl(func_method_url);
        // Shared by likes and comments: reply_type is 1 for a like and 2 for a comment, and
        // reply_content is empty for likes. For a comment, reply_id is the thread id; for a like,
        // it is the id of the reply that was tapped.
        Map<String, String> pas = initParams(func_method);

        pas.put("reply_id", id);
        pas.put("reply_type", reply_type);
        pas.put("reply_content", reply_content);

        // Unlike RefreshList, this callback does not touch the footer.
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {         //请求成功！
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                // On success the server message is shown as a positive toast, and
                                // the whole list is rebuilt from the returned thread rather than
                                // patched in place.
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }

                            // A new list replaces the old one before the header row is added, so
                            // getData below appends to a fresh thread and no row appears twice.
                            contentList = new ArrayList<MallFirstData>();

                            JSONObject data = retvalue.getJSONObject("data");
                            JSONObject data_reply = data.getJSONObject("data_reply");

                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 15;

                            bigItem1.id = data_reply.getString("id");
                            bigItem1.name = data_reply.getString("username");
                            bigItem1.erp_spid = data_reply.getString("reply_id");
                            bigItem1.content = data_reply.getString("reply_content");
                            bigItem1.like_num = data_reply.getString("like_num").toString();
                            // As in RefreshList, comment_num is filled only when present and a
                            // missing like label falls back to the default one.
                            if (!data_reply.isNull("comment_num")) {
                                bigItem1.comment_num = data_reply.getString("comment_num").toString();
                            }
                            if (!data_reply.isNull("like_icon_label")) {
                                bigItem1.menu_icon_label = data_reply.getString("like_icon_label").toString();
                            } else {
                                bigItem1.menu_icon_label = "a7050118";
                            }
                            bigItem1.choice = true;
                            bigItem1.menu_icon_url_open = data_reply.getString("avatar");
                            bigItem1.refresh_time = data_reply.getString("add_date_str");
                            // Unlike RefreshList, this path does not update the fixed header views
                            // or user_id; getData below still marks child rows against the user_id
                            // from the last RefreshList.
                            contentList.add(bigItem1);


                            data_reply_reply = JSON.parseArray(data.getJSONArray("data_reply_reply").toString(), HashMap.class);
                            if (data_reply_reply.size() > 0) {

                                bigItem1 = new MallFirstData();
                                bigItem1.viewType = 14;
                                contentList.add(bigItem1);
                            }


                            getData();

                            // replaceData hands the rebuilt list to the existing adapter instead
                            // of building a new one through intview.
                            adapter.replaceData(contentList);

                            // contentList.size() is one past the last index, which usually lies
                            // beyond the last visible child, so smoothMoveToPosition scrolls
                            // toward the end of the list.
                            smoothMoveToPosition(recyclerView, contentList.size());


                        } else if (retvalue.getInt("status") == 0) {
                            // Status 0 only shows the message, and the list stays as it was.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {         //强制退出登陆
                            // A status equal to AllSanpDate.ForcedExit shows the message and then
                            // logs out through ForcedExit; any other status is ignored.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);       //强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Messages 1 and 2 both rebuild the list through intview. The Handler is built without a
     * looper argument, so it runs on the looper of the thread that constructs the activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            } else if (msg.what == 2) {
                intview();
            }
            super.handleMessage(msg);
        }
    };

    /**
     * The comment dialog currently shown. It is kept in a field so the keyboard listener can close
     * it, and each tap on a comment bar replaces it with a new dialog.
     */
    CommentDialog dialog;

    /*键盘监听*/
    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // When the soft keyboard hides, an open comment dialog is cancelled, so dismissing
                // the keyboard also closes the dialog.
                if (dialog != null && dialog.isShowing()) {
                    dialog.cancel();
                }
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data != null && data != null && !data.getStringExtra("data").equals("")) {

            }
        }
    }

    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {
        @Override
        public void onSelectEnterPosition(int postion) {
            // Position 1 is the row right after the thread's own reply, which is the viewType 14
            // row when there are child replies. While that row is on screen the count text shows
            // and ll hides; once it scrolls out, they swap.
            if (postion == 1) {
                tv.setVisibility(View.VISIBLE);
                ll.setVisibility(View.GONE);
            }
        }

        @Override
        public void onSelectExitPosition(int postion) {
            if (postion == 1) {
                tv.setVisibility(View.GONE);
                ll.setVisibility(View.VISIBLE);
            }

            Log.v("xhw", "退出Exit：" + postion);
        }
    };


    //获取屏幕宽度px：
    public int getWindowsWidth() {
        // Reads the default display's width in pixels into a fresh DisplayMetrics on each call.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;
    }

    protected SwipeBackLayout mSwipeBackLayout;

}

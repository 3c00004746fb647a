/*
 * Loads one reply and its sub-replies from the NewsReplyList call and shows them: the top reply
 * fills the header views and also becomes the first list item, followed by the sub-replies.
 * onCreate finds the header views and calls RefreshList. On success, RefreshList fills contentList
 * and data_reply_reply and posts message 1 to the handler, which runs intview to build the
 * RecyclerView. intview calls getData, which appends the sub-replies, so data_reply_reply and
 * user_id must be set first. NewsReplyAddEditDel sends the post and like-style actions and then
 * rebuilds the same list in place, which relies on intview having already created the adapter and
 * recyclerView.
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
 * Screen for one reply thread. Back navigation always returns result code 20 through back(String).
 */
public class QualityInformationReply extends AbActivity1SetConfigUrl implements
        View.OnClickListener {
    private LinearLayout lleit;
    private RecyclerView recyclerView;
    private MoBanAdapter adapter;
    private TextView tv1, tv2, tv;
    private LinearLayout ll_one, ll, back, ll_tow;
    private CircleImageView img;
    private ImageView img1, img2;
    protected SwipeBackLayout mSwipeBackLayout;

    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    CommentDialog dialog;

    RequestOptions options;
    boolean squareMore = true;
    /**
     * Raw sub-reply maps parsed from data_reply_reply. Each load replaces this list, and getData
     * turns it into list items.
     */
    private List<HashMap> data_reply_reply = new ArrayList<HashMap>();
    private JSONArray data = new JSONArray();
    /**
     * Items handed to MoBanAdapter, in this order: the top reply (viewType 15), then one viewType
     * 14 item only when sub-replies exist, then one viewType 15 item per sub-reply.
     */
    private List<MallFirstData> contentList = new ArrayList<MallFirstData>();
    /**
     * Scratch reference that is reassigned for every item built, so it only ever holds the most
     * recently created item.
     */
    MallFirstData bigItem1 = null;

    /**
     * user_id of the top reply's author. getData compares each sub-reply's user_id with it to set
     * choice.
     */
    private String user_id = "";
    private int mToPosition;// 要置顶显示的item
    private boolean mShouldScroll;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qualityinformationreply);


        StatusBarUtil.setTransparentForImageViewInFragment(QualityInformationReply.this, null);
        ActivityScreenAdaptation();
        swiperefreshlayout = (SmartRefreshLayout) findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = (MRefreshFooter) findViewById(R.id.mrefreshfooter);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        img = (CircleImageView) findViewById(R.id.img);
        // Called last because the callback writes to swiperefreshlayout, tv1, tv2 and img, which
        // must already be bound.
        RefreshList();
    }

    private void RefreshList() {
        new ConfigUrl(AppAphUrl.URLApi);
        Map<String, String> pas = initParams("NewsReplyList");
        // The reply to load comes from the shared static
        // AllSanpDate.QualityInformationReplyreply_id, not from the launching Intent.
        pas.put("reply_id", AllSanpDate.QualityInformationReplyreply_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Runs before any parsing, so the load-more footer stops even when the status
                    // is an error or a JSONException is thrown.
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // A retvalue status of 1 builds the list, 0 shows the server message with
                        // no more data, and any other value shows the message and calls
                        // ForcedExit.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            JSONObject data = retvalue.getJSONObject("data");
                            JSONObject data_reply = data.getJSONObject("data_reply");

                            // The top reply becomes the first list item and also feeds the header
                            // avatar and texts below.
                            bigItem1 = new MallFirstData();
                            bigItem1.viewType = 15;
                            bigItem1.id = data_reply.getString("id");
                            bigItem1.name = data_reply.getString("username");
                            bigItem1.erp_spid = data_reply.getString("reply_id");
                            bigItem1.content = data_reply.getString("reply_content");
                            bigItem1.like_num = data_reply.getString("like_num").toString();
                            // comment_num is set only when the key is present and not JSON null;
                            // otherwise the item keeps its default.
                            if (!data_reply.isNull("comment_num")) {
                                bigItem1.comment_num = data_reply.getString("comment_num").toString();
                            }
                            if (!data_reply.isNull("like_icon_label")) {
                                bigItem1.menu_icon_label = data_reply.getString("like_icon_label").toString();
                            } else {
                                // A missing or null like_icon_label falls back to this fixed
                                // label, the same default getData uses.
                                bigItem1.menu_icon_label = "a7050118";
                            }

                            bigItem1.choice = true;
                            bigItem1.menu_icon_url_open = data_reply.getString("avatar");
                            bigItem1.refresh_time = data_reply.getString("add_date_str");
                            contentList.add(bigItem1);
                            // The avatar is requested at 200x200, so SetNetwork takes its resized
                            // branch with resource disk caching.
                            SetNetwork(R.drawable.company_logo, 200, 200, bigItem1.menu_icon_url_open, img);

                            tv1.setText(bigItem1.name);
                            tv2.setText(bigItem1.content);
                            user_id = data_reply.getString("user_id");

                            // fastjson turns each array element into a HashMap, and getData later
                            // reads string keys from it. An empty array gives size 0.
                            data_reply_reply = JSON.parseArray(data.getJSONArray("data_reply_reply").toString(), HashMap.class);

                            // Example: 3 sub-replies give header, separator and 3 replies, 5 items
                            // in all once getData runs; 0 sub-replies leave only the header.
                            if (data_reply_reply.size() > 0) {
                                bigItem1 = new MallFirstData();
                                bigItem1.viewType = 14;
                                contentList.add(bigItem1);
                            }
                            // The sub-replies are not added here; intview, run by the handler,
                            // appends them through getData before the adapter gets the list.
                            handler.sendEmptyMessage(1);
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            // This resets the JSONArray field, not a local. Message 1 still runs
                            // intview, so the list is built from whatever contentList already
                            // holds, which is empty on a first load.
                            data = new JSONArray();
                            handler.sendEmptyMessage(1);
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


    /**
     * Returns str under the "data" extra with result code 20 and closes the screen. The back
     * button and the hardware back key both pass "str".
     */
    public void back(String str) {
        Intent data = new Intent();
        data.putExtra("data", str);
        setResult(20, data);
        finish();
    }

    /**
     * Looks up a drawable id by field name through reflection on R.drawable. An unknown name
     * throws NoSuchFieldException, which is swallowed, so the image is left unchanged.
     */
    private void SetLocalImg(ImageView img, String name) {
        try {
            Field field = R.drawable.class.getField(name);//读取资源信息
            if (field != null) {
                // The field is static, so the object passed to getInt is ignored by reflection.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            }
        } catch (Exception e) {
        }
    }

    //处理信息
    private void intview() {
        // Runs from the handler after a successful load or a status-0 load. It wires the list, the
        // reply count text, the scroll listener and the keyboard listener.
        lleit = (LinearLayout) findViewById(R.id.lleit);
        lleit.setOnClickListener(this);
        ll = (LinearLayout) findViewById(R.id.ll);
        tv = (TextView) findViewById(R.id.tv);
        // The count shown comes from the static AllSanpDate.QualityInformationReplynum, not from
        // the size of the loaded list.
        tv.setText(AllSanpDate.QualityInformationReplynum + "条回复");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new MoBanAdapter(act, getWindowsWidth(), 0, 0);
        // getData must run before setData so the adapter receives the sub-replies together with
        // the header items.
        getData();
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        onKeyBoardListener();

        // The helper watches recyclerView scrolling and reports adapter positions entering or
        // leaving view to listener.
        OnItemEnterOrExitVisibleHelper helper = new OnItemEnterOrExitVisibleHelper();
        helper.setRecyclerScrollListener(this.recyclerView);
        helper.setOnScrollStatusListener(listener);
        adapter.SetOnItemzhangClickListener(new MoBanAdapter.OnItemzhangClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends reply_type "1" with the tapped item's id and empty content; the response
                // rebuilds the whole list.
                NewsReplyAddEditDel(contentList.get(position).id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "1", "");
            }
        });

    }

    /**
     * Position 1 is the item right after the top reply, which is the viewType 14 item when
     * sub-replies exist. When it enters view, tv is shown and ll hidden; when it leaves, ll is
     * shown again.
     */
    private OnItemEnterOrExitVisibleHelper.OnScrollStatusListener listener = new OnItemEnterOrExitVisibleHelper.OnScrollStatusListener() {

        @Override
        public void onSelectEnterPosition(int postion) {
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

    /**
     * Created as a field of the Activity, so it is bound to the main looper and intview runs on
     * the UI thread. Messages 1 and 2 are handled the same way.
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
     * Loads url into img with placeholder as both the loading and error image, always skipping the
     * memory cache. A positive overridew resizes to overridew x overrideh and caches the decoded
     * resource on disk; zero or less keeps the source size and uses no disk cache.
     */
    private void SetNetwork(int placeholder, int overridew, int overrideh, String url,
                            ImageView img) {
        if (overridew > 0) {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
        } else {
            options = new RequestOptions()
                    .placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(act.getResources().getDrawable(placeholder));
            Glide.with(act).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
        }

    }

    /**
     * Appends one viewType 15 item per sub-reply map to the end of contentList, after whatever is
     * already there. Each key read except like_icon_label is converted with toString, so those
     * keys must be present and non-null.
     */
    private void getData() {
        for (int i = 0; i < data_reply_reply.size(); i++) {
            bigItem1 = new MallFirstData();
            bigItem1.viewType = 15;
            bigItem1.id = data_reply_reply.get(i).get("id").toString();
            bigItem1.name = data_reply_reply.get(i).get("username").toString();
            bigItem1.erp_spid = data_reply_reply.get(i).get("reply_id").toString();
            bigItem1.content = data_reply_reply.get(i).get("reply_content").toString();
            // Sub-replies always carry an empty comment_num, unlike the top reply.
            bigItem1.comment_num = "";
            bigItem1.like_num = data_reply_reply.get(i).get("like_num").toString();

            if (data_reply_reply.get(i).get("like_icon_label") != null) {
                bigItem1.menu_icon_label = data_reply_reply.get(i).get("like_icon_label").toString();
            } else {
                bigItem1.menu_icon_label = "a7050118";
            }

            // Example: if the top reply's user_id is "12", only sub-replies whose user_id string
            // equals "12" get choice true.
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

    // RecyclerView滑动到指定项衔接 完善效果
    private void smoothMoveToPosition(RecyclerView mRecyclerView, final int position) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: if positions 3 to 8 are visible, target 1 scrolls directly. Target 5 gives
        // movePosition 2 and scrolls by that child's top so it lands at the top. Target 10 scrolls
        // until it is in view.
        if (position < firstItem) {
            // 如果跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则先调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(position);
            // Records the target and a flag for the far-away case, where a single
            // smoothScrollToPosition may not bring the item to the top.
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only KEYCODE_BACK is consumed, by returning through back. Every other key returns false
        // without calling super.
        boolean handled = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("str");
            handled = true;
        }
        return handled;
    }

    @Override
    public void onClick(View v) {
        // In each case, a click that ButtonUtils.isFastDoubleClick flags for the same view id is
        // ignored.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("str");
                }
                break;
            case R.id.ll_one:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Opens the comment dialog with mode "1". A non-empty submission is posted as
                    // reply_type "2" against the top reply id.
                    dialog = new CommentDialog(act, "请输入评论内容", "发布", "1");
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String content) {
                            // Empty text only shows a toast and leaves the dialog open for another
                            // try.
                            if (content.equals("")) {
                                BToast.showText(act, "发布内容不能为空", AllSanpDate.BToastTime, "no");
                            } else {
                                // The keyboard is hidden before the dialog is cancelled and the
                                // request is sent.
                                SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                                dialog.cancel();
                                NewsReplyAddEditDel(AllSanpDate.QualityInformationReplyreply_id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "2", content);
                            }
                        }
                    });
                }
                break;
            case R.id.ll_tow:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Sends reply_type "1" for the top reply itself, the same action that item
                    // clicks send for a single list item.
                    NewsReplyAddEditDel(AllSanpDate.QualityInformationReplyreply_id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "1", "");
                }
                break;
            case R.id.lleit:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Same flow as ll_one, except the dialog is created with mode "2". The request
                    // sent is identical.
                    dialog = new CommentDialog(act, "请输入评论内容", "发布", "2");
                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String content) {
                            if (content.equals("")) {
                                BToast.showText(act, "发布内容不能为空", AllSanpDate.BToastTime, "no");
                            } else {
                                SystemUtil.getInstance().hideSoftInput(act, dialog.et_comment);
                                dialog.cancel();
                                NewsReplyAddEditDel(AllSanpDate.QualityInformationReplyreply_id, "NewsReplyAddEditDel", AppAphUrl.URLApi, "2", content);
                            }
                        }
                    });
                }
                break;
        }

    }

    /**
     * Posts func_method to func_method_url with reply_id, reply_type and reply_content. On status
     * 1, it rebuilds contentList from the returned thread in the same order RefreshList uses and
     * scrolls toward the end of the list.
     */
    private void NewsReplyAddEditDel(String id, String func_method, String func_method_url, String reply_type, String reply_content) {
        new ConfigUrl(func_method_url);
        Map<String, String> pas = initParams(func_method);
        pas.put("reply_id", id);
        pas.put("reply_type", reply_type);
        pas.put("reply_content", reply_content);

        sendJsonObjectPost(pas, (getResources().getString(R.string.Please_wait_a_moment)), new HttpCallBack<org.json.JSONObject>() {
            @Override
            public void onSucceed(int what, org.json.JSONObject jObj) {
                try {
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "yes");
                            }
                            // A new list is built rather than clearing the old one, and
                            // adapter.replaceData then receives that new list.
                            contentList = new ArrayList<>();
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
                            contentList.add(bigItem1);
                            // The header views tv1, tv2 and img are not refreshed here; only the
                            // list items are.
                            data_reply_reply = JSON.parseArray(data.getJSONArray("data_reply_reply").toString(), HashMap.class);

                            if (data_reply_reply.size() > 0) {
                                bigItem1 = new MallFirstData();
                                bigItem1.viewType = 14;
                                contentList.add(bigItem1);
                            }
                            // getData appends the new sub-replies. user_id still holds the value
                            // from the first RefreshList, because this response does not update
                            // it.
                            getData();
                            adapter.replaceData(contentList);
                            // The target is the list size, one past the last index. Example: with
                            // 5 items the target is 5, which is always after the last visible
                            // position, so the else branch of smoothMoveToPosition runs.
                            smoothMoveToPosition(recyclerView, contentList.size());
                        } else if (retvalue.getInt("status") == 0) {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                        } else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {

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

    private void onKeyBoardListener() {
        SoftKeyBoardListener.setListener(act, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {

            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the soft keyboard also cancels an open comment dialog, so dismissing the
                // keyboard closes the dialog.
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
            if (data != null) {
                if (data != null && !data.getStringExtra("data").equals("")) {

                }
            }
        }
    }


    /**
     * Returns the screen width in pixels. It is passed to MoBanAdapter as the width.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

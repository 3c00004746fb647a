/*
 * Loads a paged list from the server, using request parameters held by the hosting
 * VisitTaskKSInfor activity, and shows it in a RecyclerView with pull-to-refresh and load-more.
 * RefreshList parses each reply and takes a mode string: "1" rebuilds the views, "2" replaces the
 * list and scrolls to the top, and "3" adds to it. Each mode is forwarded as a Handler message,
 * and the handler also switches between the list and an empty-state panel. intview also installs a
 * handler on the host that opens a bottom popup for adding a contact, either by hand or by picking
 * a phone contact. Both paths go through EitContacts, and a save reported back from there reloads
 * the first page.
 */
package com.yq008.ERP.ui.VisitTask;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.view.LazyloadFragment;
import com.yq008.ERP.view.MRefreshFooter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every server call and popup action casts the host activity to VisitTaskKSInfor, so the fragment
 * can only be attached to that activity; any other host fails with ClassCastException.
 */
public class VisitTaskKSInforTab3 extends LazyloadFragment implements View.OnClickListener{
    /**
     * Set in init before anything else uses it, and used both as a Context and as the source of
     * request parameters and shared state.
     */
    public FragmentActivity tab;
    private RecyclerView recyclerView;
    private SmartRefreshLayout swiperefreshlayout;
    private MRefreshFooter mrefreshfooter;
    private LinearLayout content;
    private TextView tvcontent;
    /**
     * Holds the popup while it is showing and is cleared on close, so closePopupWindow has nothing
     * to dismiss a second time.
     */
    private PopupWindow pop;

    @Override
    protected int setContentView() {
        return R.layout.szsy_fragment5;
    }

    @Override
    protected void init() {
        tab = getActivity();
        swiperefreshlayout = v.findViewById(R.id.swiperefreshlayout);
        mrefreshfooter = v.findViewById(R.id.mrefreshfooter);
        // Load-more starts disabled here, even though the load-more listener is registered below
        // by setRefreshListener.
        swiperefreshlayout.setEnableLoadMore(false);
        content = v.findViewById(R.id.content);
        tvcontent = v.findViewById(R.id.tvcontent);
        // The adapter must exist before any server reply arrives, because the handler's modes 2
        // and 3 call adapter.replaceData.
        intview();
        setRefreshListener();
    }

    @Override
    protected void lazyLoad() {
        // This guard skips the first request while the fragment is detached, because the handler
        // touches views and resources.
        if (isAdded()) {
            // The first visible load always starts at page 1 in mode "2", so the list is replaced
            // and scrolled to the top.
            page = 1;
            RefreshList(page, "2");
        }
    }

    MallFirstData bigItem1 = null;
    private List<MallFirstData> contentList = new ArrayList<>();
    private List<HashMap> hashMaps = new ArrayList<>();
    private String picture_3 = "";
    private JSONArray data = new JSONArray();
    /**
     * Blocks overlapping load-more requests: it is cleared when a next-page request is sent and
     * set again only by a status 1 reply.
     */
    boolean squareMore = true;
    /**
     * The page of the latest request: reset to 1 by refresh, lazy load and a saved contact, and
     * raised by one on each load-more.
     */
    private int page = 1;

    /**
     * The page parameter hides the field of the same name, so the page == 1 check in the status 0
     * branch tests the requested page, not the field.
     */
    private void RefreshList(int page, final String str) {
        new ConfigUrl(((VisitTaskKSInfor) tab).func_method_url);
        Map<String, String> pas = initParams(((VisitTaskKSInfor) tab).func_method);
        pas.put("func_value_field", ((VisitTaskKSInfor) tab).func_value_field);
        pas.put("page", page + "");
        pas.put("query_str", ((VisitTaskKSInfor) tab).query_str);

        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Both spinners are stopped first, so they end on every successful callback,
                    // including the error branches and a JSON failure further down.
                    swiperefreshlayout.finishRefresh();
                    swiperefreshlayout.finishLoadMore();
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        // On status 1, load-more is allowed again and the raw array is kept; when
                        // the host's poition is 0, the same array is also shared with the host.
                        if (retvalue.getInt("status") == 1) {
                            squareMore = true;
                            data = retvalue.getJSONArray("data");
                            hashMaps = JSON.parseArray(data.toString(), HashMap.class);
                            if (((VisitTaskKSInfor) tab).poition == 0) {
                                ((VisitTaskKSInfor) tab).data = data;
                            }
                            // Maps the mode to a handler message; any other string sends no
                            // message, so the list and the empty panel stay as they were.
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                            setMoreDta(mrefreshfooter, true, "加载更多");
                        } else if (retvalue.getInt("status") == 0) {
                            setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                            if (retvalue.getString("msg") != null) {
                                if (page == 1) {
                                    tvcontent.setText(retvalue.getString("msg"));
                                } else {
                                    BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                                }
                            }
                            // Only the raw data is reset here; contentList changes when the
                            // handler runs, and mode "2" is the mode that clears it.
                            data = new JSONArray();
                            hashMaps = new ArrayList<>();
                            if (((VisitTaskKSInfor) tab).poition == 0) {
                                ((VisitTaskKSInfor) tab).data = data;
                            }
                            if (str.equals("1")) {
                                handler.sendEmptyMessage(1);
                            } else if (str.equals("2")) {
                                handler.sendEmptyMessage(2);
                            } else if (str.equals("3")) {
                                handler.sendEmptyMessage(3);
                            }
                        } else {
                            // Any other status shows a non-empty server message as a toast and
                            // then passes the whole reply to ForcedExit.
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                            }
                            ForcedExit(jObj);
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error is only printed; the spinners were already stopped at the top
                    // of the try block.
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Runs on the thread that created it. After every message, including the scroll-only message
     * 4, it shows the empty panel when contentList is empty and the list otherwise.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
                setRefreshListener();
            } else if (msg.what == 2) {
                contentList = new ArrayList<MallFirstData>();
                SetData();
                adapter.replaceData(contentList);
                // The scroll to the top is queued behind this message instead of running inline,
                // so it starts after replaceData has been handed the new list.
                handler.sendEmptyMessage(4);
            } else if (msg.what == 3) {
                SetData();
                adapter.replaceData(contentList);
            } else if (msg.what == 4) {
                moveToPosition(0);
            }
            if (contentList.size() == 0) {
                content.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                content.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
            }

            super.handleMessage(msg);
        }
    };

    /**
     * When the target row is on screen, it scrolls by that child's top offset so the row lands
     * flush at the top. For example, position 0 with firstItem 0 and a top of -40 scrolls by -40.
     * Otherwise it lets RecyclerView animate to the position.
     */
    public void moveToPosition(int position) {
        int firstItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastItem = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        if (position >= firstItem && position <= lastItem) {
            int movePosition = position - firstItem;
            int top = recyclerView.getChildAt(movePosition).getTop();//获取要移动到的位置于顶部的距离
            recyclerView.smoothScrollBy(0, top);//带有滚动动画移动，
        } else {
            recyclerView.smoothScrollToPosition(position);//滚动到指定位置，带有滑动动画。
        }
    }

    /**
     * A pull always restarts at page 1 in mode "2". A load-more advances the page only if the
     * previous page request has been answered with status 1. For example, on page 1 a load-more
     * requests page 2 in mode "3", and a second load-more before that reply only ends the spinner.
     */
    private void setRefreshListener() {
        swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //下拉刷新数据
                page = 1;
                RefreshList(page, "2");
            }
        });

        //加载更多
        swiperefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                if (squareMore) {
                    squareMore = false;
                    page = page + 1;
                    RefreshList(page, "3");
                } else {
                    swiperefreshlayout.finishLoadMore();
                }
            }
        });
    }

    /**
     * Adds four items with view type 0x10, built from fixed values, to the end of contentList on
     * each call; mode "3" therefore lengthens the list by four.
     */
    private void SetData() {
        bigItem1 = new MallFirstData();
        // 设置item类型，根据类型显示不同模型
        bigItem1.viewType = 0x10;
        bigItem1.name_1 = "今天";
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        // 设置item类型，根据类型显示不同模型
        bigItem1.viewType = 0x10;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.name_1 = "2020-12-12";
        bigItem1.viewType = 0x10;
        contentList.add(bigItem1);

        bigItem1 = new MallFirstData();
        bigItem1.viewType = 0x10;
        contentList.add(bigItem1);


    }

    private VisitTaskAdapter adapter;

    private void intview() {
        recyclerView = (RecyclerView) v.findViewById(R.id.recyclerView);
        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerSP);
        adapter = new VisitTaskAdapter(tab);
        // The adapter is given the same list object the handler later rebuilds or extends.
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        // The host's handler is replaced only when the host has already set one. In the new
        // handler, message 0 opens the add-contact popup and message 1 opens the system contact
        // picker with request code 0.
        if (((VisitTaskKSInfor) tab).tab1handler3 != null) {
            ((VisitTaskKSInfor) tab).tab1handler3 = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what == 0) {
                        showPop();
                    } else if (msg.what == 1) {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                    }
                    super.handleMessage(msg);
                }
            };
        }
        adapter.SetOnItemClickListener(new VisitTaskAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
    }


    /**
     * The window is dimmed to half opacity while the popup shows, and the dismiss listener
     * restores full opacity. Any of the three buttons, including cancel, closes the popup after
     * its action.
     */
    private void showPop() {
        View bottomView = View.inflate(tab, R.layout.commoditydetailspicture_bottom_dialog, null);
        ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        mAlbum.setText("手动导入");
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        mCamera.setText("手机联系人导入");
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        //点击外部消失
        pop.setOutsideTouchable(true);
        //设置可以点击
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
                lp.alpha = 1f;
                tab.getWindow().setAttributes(lp);
            }
        });
        //进入退出的动画
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //实现pop中各选项和取消的点击事件
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.tv_album://手动导入
                        // Manual entry opens EitContacts with empty id, name and phone under
                        // request code 100; the reply is handled in onActivityResult.
                        Intent intent = new Intent(tab, EitContacts.class);
                        intent.putExtra("id", "");
                        intent.putExtra("name", "");
                        intent.putExtra("phono", "");
                        startActivityForResult(intent, 100);
                        break;
                    case R.id.tv_camera://手机通讯录获取联系人
                        // When the host reports missing permissions, it is asked to request them
                        // and the picker is not opened from this click.
                        if (lacksPermissions(tab, ((VisitTaskKSInfor) tab).mPermissions)) {
                            ((VisitTaskKSInfor) tab).newPermission();
                        } else {
                            startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);

                        }
                        break;
                }
                closePopupWindow();
            }
        };
        //给item控件设置事件监听
        mAlbum.setOnClickListener(listener);
        mCamera.setOnClickListener(listener);
        mCancel.setOnClickListener(listener);
    }


    public void closePopupWindow() {
        // Dismissing and nulling only while it is showing lets this be called after every click
        // without error.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }


    /**
     * 启动应用的设置
     */
    private void getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", tab.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", tab.getPackageName());
        }
        startActivity(intent);
    }

    /**
     * 弹出带有连个按钮的dialog
     */
    private void ShowOkAndCanceldialog(String str, final String id, final String key, final String value, final int i) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
        builder.setMessage(str);
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    @Override
    public BaseDialog getDialog() {
        // Supplies no dialog to the base fragment.
        return null;
    }

    public int getWindowsWidth() {
        // Returns the width in pixels of the host's default display.
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        tab.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Written by getPhoneContacts and read right after it in onActivityResult: "1" when the picked
     * contact had a row and "2" when it had none. The initial empty value matches neither branch.
     */
    private String isture = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 comes back from EitContacts; a non-empty "data" extra means a contact was
        // saved, so the list reloads from page 1 in mode "2".
        if (requestCode == 100 && data != null) {
            if (!data.getStringExtra("data").equals("")) {
                page = 1;
                RefreshList(page, "2");
            }
        }
        // Request 0 comes back from the contact picker; a cancelled pick has no data and is
        // ignored.
        if (requestCode == 0 && data != null) {
            Uri uri = data.getData();
            String[] contacts = getPhoneContacts(uri);

            if (isture.equals("1")) { //成功
                // Spaces are removed from both fields, so "12 34" becomes "1234", and a contact
                // with no phone number is passed on as an empty string.
                String muser_phone = contacts[1] == null ? "" : contacts[1].replaceAll(" ", "");
                String muser_name = contacts[0].replaceAll(" ", "");
                Intent intent = new Intent(tab, EitContacts.class);
                intent.putExtra("id", "");
                intent.putExtra("name", muser_name);
                intent.putExtra("phono", muser_phone);
                startActivityForResult(intent, 100);
            }
            // When the pick gave no row, the dialog offers to open this app's settings page so the
            // contacts permission can be granted.
            if (isture.equals("2")) { //失败
                OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(tab);
                builder.setMessage("请将读通讯录权限设置为允许");
                builder.setTitle("提示消息");
                builder.setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getAppDetailSettingIntent(tab);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }

        }
    }

    /*得到手机通讯录联系人信息*/
    private String[] getPhoneContacts(Uri uri) {
        // Reads the display name from the first row of the picked contact URI, then looks up phone
        // numbers by that contact's _ID and keeps only the first. The phone slot stays null when
        // there is none, and the whole array is null when the first query returns no rows.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = tab.getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null, null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            isture = "1";
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{ContactId}, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
            }
            // The phone cursor is closed inside its own block, and the contact cursor is closed
            // only on the path that found a row.
            cursor.close();
        } else {
            isture = "2";
            contact = null;
        }
        return contact;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}

/*
 * Shows a group's owner and administrators in a vertical RecyclerView, using a fixed list that
 * SetData fills before the adapter is attached. onCreate loads the layout, registers the activity
 * with ChatInterfaceData, wires the back button and then builds the list. A tap on the row whose
 * sp_name matches the add text opens RoomManagementSetTow with request code 100. A delete tap
 * opens a confirmation dialog, and dismissing that dialog redraws the list. The back key and the
 * back button both finish the activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

public class RoomManagementSetOne extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * Scratch holder reused by SetData, which assigns a new object before each add, so earlier
     * rows stay unchanged.
     */
    Tab1RecyclerViewData bigItem1 = null;

    /**
     * The adapter receives this list, and the positions passed to the click listeners index into
     * it.
     */
    private List<Tab1RecyclerViewData> contentList=new ArrayList<>();
    private MyProductAdapter adapter;
    private LinearLayout back;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roommanagementsetone);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);
       back=findViewById(R.id.back);
       back.setOnClickListener(this);
        intview();
    }

    private void back() {
        this.finish();
    }

    private void intview() {
       recyclerView=findViewById(R.id.recyclerView);
        // SetData must run before adapter.setData so that all rows are present at the first
        // layout.
        SetData();
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(act);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter=new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemDelClickListener(new MyProductAdapter.OnItemDelClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row is looked up by adapter position, and its friend_id goes to the
                // confirmation dialog.
                ShowOkAndCanceldialog(contentList.get(position).friend_id);
            }
        });
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // SetData gives sp_name only to the administrator header at position 2, so that
                // row alone opens the add screen.
                if(contentList.get(position).sp_name.equals("添加管理员"))
                {
                    // Both static fields on ChatInterfaceData are set before the activity starts,
                    // and request code 100 identifies this launch.
                    ChatInterfaceData.RoomManagementSetTowtype="1";
                    ChatInterfaceData.RoomManagementSetTowActivityName="添加管理员";
                    Intent intent = new Intent(act, RoomManagementSetTow.class);
                    startActivityForResult(intent,100);
                }
            }
        });
    }

    private void ShowOkAndCanceldialog(String id) {
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
        builder.setMessage("请确认是否取消该用户为管理员");
        builder.setTitle(getResources().getString(R.string.title_alert));
        // The positive button carries the cancel label and the negative button the confirm label;
        // each one only dismisses the dialog.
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

        // The listener is attached through the builder's dialog field after show(), so every
        // dismissal, from either button or otherwise, calls notifyDataSetChanged.
        builder.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                adapter.notifyDataSetChanged();
            }
        });

    }

    /**
     * Builds six rows: a header at 0 (viewType 6), one member row at 1 (viewType 4, intimg 2), the
     * administrator header at 2 carrying sp_name, then three member rows at 3 to 5.
     */
    private void SetData() {
        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=6;
        bigItem1.name="群主";
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=4;
        bigItem1.intimg=2;
        bigItem1.name="张三";
        contentList.add(bigItem1);

        bigItem1 = new Tab1RecyclerViewData();
        bigItem1.viewType=6;
        bigItem1.name="管理员（最多5人）";
        bigItem1.sp_name="添加管理员";
        contentList.add(bigItem1);

        for(int y=0;y<3;y++)
        {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType=4;
            bigItem1.intimg=2;
            bigItem1.name="张三";
            contentList.add(bigItem1);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed; every other key returns false.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.back:
                // Taps on the same view id that come too quickly after the previous one are
                // ignored, so finish is not triggered twice.
                if (ButtonUtils.isFastDoubleClick(v.getId())) {
                    break;
                }
                back();
                break;
            default:
                break;
        }
    }
}

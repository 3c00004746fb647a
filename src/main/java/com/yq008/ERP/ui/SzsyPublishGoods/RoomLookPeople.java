/*
 * Shows the members of a room in a five-column grid and sends a tap on a member to one of two
 * screens. The list comes from the shared static ChatInterfaceData.roomcontentList. Before the
 * next screen starts, the tapped member's user_id is written into a shared static field, and that
 * screen is started for a result. The back key and the back button both just finish the activity.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;

public class RoomLookPeople extends AbActivity1SetConfigUrl implements View.OnClickListener {

    private LinearLayout back;
    private RecyclerView recyclerView;

    private MyProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roomlookpeople);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();

        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);


        // Must run after setContentView, because it looks up the grid view in that layout.
        intview();
    }

    private void back() {
        finish();
    }

    private void intview() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        GridLayoutManager layoutManager=new GridLayoutManager(this,5);
        recyclerView.setLayoutManager(layoutManager);

        adapter=new MyProductAdapter(act);
        // The adapter gets the same shared list that the click handler indexes, so position p
        // lines up with roomcontentList entries.
        adapter.setData(ChatInterfaceData.roomcontentList);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int p) {
                // A my_friend_list_id of "0" opens NewFriendAccept with request code 300.
                if (ChatInterfaceData.roomcontentList.get(p).my_friend_list_id.equals("0")) {
                    ChatInterfaceData.NewFriendAcceptfriend_type = "0";
                    ChatInterfaceData.ChatInterfaceInforMorefriend_id = ChatInterfaceData.roomcontentList.get(p).user_id;
                    Intent intent = new Intent(act, NewFriendAccept.class);
                    startActivityForResult(intent, 300);
                } else {
                    // Only my_friend_type "2" opens ChatInterfaceInforMore with code 100. Any
                    // other type takes the same path as the "0" case above.
                    if (ChatInterfaceData.roomcontentList.get(p).my_friend_type.equals("2")) {
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id = ChatInterfaceData.roomcontentList.get(p).user_id;
                        Intent intent = new Intent(act, ChatInterfaceInforMore.class);
                        startActivityForResult(intent, 100);
                    } else {
                        ChatInterfaceData.NewFriendAcceptfriend_type = "0";
                        ChatInterfaceData.ChatInterfaceInforMorefriend_id = ChatInterfaceData.roomcontentList.get(p).user_id;
                        Intent intent = new Intent(act, NewFriendAccept.class);
                        startActivityForResult(intent, 300);
                    }
                }
            }
        });


    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true only for the back key. Every other key returns false without reaching the
        // superclass handler.
        boolean flag = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //返回键
                back();
                flag = true;
                break;

        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Rapid repeated taps on the same view id are ignored, so finish is not triggered
                // twice.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }

    }

}

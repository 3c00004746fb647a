/*
 * Shows a confirmation screen for forwarding one message, whose type and content come from static
 * fields of ChatInterfaceData, and lists the chosen recipients in a five-column grid built from
 * ChatInterfaceData.GroupChatCreateList. onCreate fills the header and the grid. Any of tv1 to
 * tv4, cancel or the back key just closes the screen. Send first dispatches the message and then
 * closes the screen. The screen always closes through back(), which returns result code 20 with a
 * "data" extra. That extra tells the caller whether the open chat was among the recipients. The
 * shared recipient list is read here and, in some paths, cleared.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MessageForwardPopu extends AbActivity1SetConfigUrl implements View.OnClickListener {
    private TextView tv1, tv2, tv3, tv4;
    private TextView tv_cancel, tv_send;
    private RecyclerView recyclerView;
    private MyProductAdapter adapter;
    private TextView tv_type, tv_content;
    private ImageView img;

    /**
     * Scratch reference reused by SetData; each loop pass assigns a new object, so every list
     * entry is distinct.
     */
    Tab1RecyclerViewData bigItem1 = null;
    /**
     * One row per GroupChatCreateList entry, in the same order; SendMessage reads recipients from
     * here rather than from the static list.
     */
    private List<Tab1RecyclerViewData> contentList = new ArrayList<>();
    private List<HashMap> hashMaps = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.messageforwardpopu);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        ChatInterfaceData.AddActivity(this);

        intview();

    }

    /**
     * Single exit path: callers pass "" when nothing was sent, and "str" or "a" after sending.
     * finish() comes before overridePendingTransition so the slide animation applies to this
     * activity's exit.
     */
    private void back(String str) {
        Intent intent = new Intent();
        intent.putExtra("data", str);
        setResult(20, intent);
        finish();
        overridePendingTransition(R.anim.push_top_in,
                R.anim.push_top_out);
    }


    private void intview() {
        tv1 = (TextView) findViewById(R.id.tv1);
        tv1.setOnClickListener(this);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv2.setOnClickListener(this);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv3.setOnClickListener(this);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv4.setOnClickListener(this);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        tv_send = (TextView) findViewById(R.id.tv_send);
        tv_send.setOnClickListener(this);

        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_content = (TextView) findViewById(R.id.tv_content);
        img = (ImageView) findViewById(R.id.img);

        // MessageForwardType must be non-null here, since equals is called on it. It picks the
        // header label and which preview is shown. Text, card and product all show
        // MessageForwardContentname as text, and only "img" loads it as an image. An unmatched
        // type leaves the label unset and both previews as the layout defines them.
        if (ChatInterfaceData.MessageForwardType.equals("text")) {
            tv_type.setText("文本");
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ChatInterfaceData.MessageForwardContentname);
        } else if (ChatInterfaceData.MessageForwardType.equals("img")) {
            tv_type.setText("图片");
            img.setVisibility(View.VISIBLE);
            // The same drawable serves as both the placeholder and the error image, and the
            // decoded image is sized to 100x100.
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.scimg1) //加载中显示的图片
                    .override(100, 100)
                    .error(getResources().getDrawable(R.drawable.scimg1));      //加载错误显示的图片

            Glide
                    .with(act)
                    .load(ChatInterfaceData.MessageForwardContentname)
                    .apply(options)
                    .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                    .into(img);
        } else if (ChatInterfaceData.MessageForwardType.equals("card")) {
            tv_type.setText("名片");
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ChatInterfaceData.MessageForwardContentname);
        } else if (ChatInterfaceData.MessageForwardType.equals("product")) {
            tv_type.setText("产品");
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(ChatInterfaceData.MessageForwardContentname);
        }

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);

        // Fills contentList before the list is handed to the adapter below.
        SetData();

        // Five recipient avatars per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new MyProductAdapter(act);
        adapter.setData(contentList);
        recyclerView.setAdapter(adapter);

    }

    private void SetData() {

        // Copies each selected recipient into a row with viewType 27, using the recipient's
        // nickname as the display name. room_id and friend_id are kept because SendMessage routes
        // on them.
        for (int i = 0; i < ChatInterfaceData.GroupChatCreateList.size(); i++) {
            bigItem1 = new Tab1RecyclerViewData();
            bigItem1.viewType = 27;
            bigItem1.id = ChatInterfaceData.GroupChatCreateList.get(i).id;
            bigItem1.room_id = ChatInterfaceData.GroupChatCreateList.get(i).room_id;
            bigItem1.name = ChatInterfaceData.GroupChatCreateList.get(i).nickname;
            bigItem1.friend_id = ChatInterfaceData.GroupChatCreateList.get(i).friend_id;
            bigItem1.avatar = ChatInterfaceData.GroupChatCreateList.get(i).avatar;
            contentList.add(bigItem1);

        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and closes the screen like cancel; every other key returns
        // false without reaching super.
        boolean flag = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            flag = true;
        }
        return flag;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // tv1 to tv4 all dismiss without sending; isFastDoubleClick, keyed by the view id,
            // drops rapid repeat taps.
            case R.id.tv1:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.tv2:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.tv3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.tv4:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }

                break;
            case R.id.tv_cancel:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                    // When exactly one recipient was chosen, cancelling also empties the shared
                    // list; with several, the list is left as it was.
                    if (ChatInterfaceData.GroupChatCreateList.size() == 1) {
                        ChatInterfaceData.GroupChatCreateList.clear();
                    }

                }

                break;
            case R.id.tv_send:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    SendMessage();
                }

                break;

        }
    }

    /**
     * Behaviour depends on the number of recipients. With none, nothing is sent and the screen
     * stays open. With one, a single "9003" message goes out. With several, the message is split
     * by room_id. Type codes are text 1, img 2, card 7 and product 5. MessageForwardContent is
     * sent, not the display name.
     */
    private void SendMessage() {
        if (ChatInterfaceData.GroupChatCreateList.size() == 1) {
            if (ChatInterfaceData.MessageForwardType.equals("text")) {
                // Index 0 is valid because contentList was built from GroupChatCreateList, which
                // has exactly one entry in this branch.
                ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "1", contentList.get(0).room_id, contentList.get(0).friend_id);

            } else if (ChatInterfaceData.MessageForwardType.equals("img")) {
                ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "2", contentList.get(0).room_id, contentList.get(0).friend_id);

            } else if (ChatInterfaceData.MessageForwardType.equals("card")) {
                ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "7", contentList.get(0).room_id, contentList.get(0).friend_id);

            } else if (ChatInterfaceData.MessageForwardType.equals("product")) {
                ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "5", contentList.get(0).room_id, contentList.get(0).friend_id);

            }

            // "str" means the chat the forward came from is among the recipients, "a" means it is
            // not.
            if (shifosendmessage()) {
                back("str");
            } else {
                back("a");
            }
            // finish() does not stop this method, so the clear still runs after back() has
            // returned.
            ChatInterfaceData.GroupChatCreateList.clear();

        } else if (ChatInterfaceData.GroupChatCreateList.size() > 1) {
            // Recipients whose room_id is "0" are collected by friend_id into one batch call, and
            // each other recipient is sent to its own room. For example, room_ids "0", "12", "0"
            // give Allid two friend ids plus one MinaSendMessage to room "12".
            List<String> Allid = new ArrayList<>();
            for (int i = 0; i < contentList.size(); i++) {
                if (contentList.get(i).room_id.equals("0")) {
                    Allid.add(contentList.get(i).friend_id);
                }
            }

            if (ChatInterfaceData.MessageForwardType.equals("text")) {
                ChatInterfaceData.MessageGroupReleaseMessageOnly(ChatInterfaceData.MessageForwardContent, Allid, "1");

            } else if (ChatInterfaceData.MessageForwardType.equals("img")) {
                ChatInterfaceData.MessageGroupReleaseMessageOnly(ChatInterfaceData.MessageForwardContent, Allid, "2");

            } else if (ChatInterfaceData.MessageForwardType.equals("card")) {
                ChatInterfaceData.MessageGroupReleaseMessageOnly(ChatInterfaceData.MessageForwardContent, Allid, "7");

            } else if (ChatInterfaceData.MessageForwardType.equals("product")) {
                ChatInterfaceData.MessageGroupReleaseMessageOnly(ChatInterfaceData.MessageForwardContent, Allid, "5");

            }


            // Second pass over the same list, covering exactly the recipients the batch call
            // skipped.
            for (int i = 0; i < contentList.size(); i++) {
                if (!contentList.get(i).room_id.equals("0")) {
                    if (ChatInterfaceData.MessageForwardType.equals("text")) {
                        ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "1", contentList.get(i).room_id, contentList.get(i).friend_id);

                    } else if (ChatInterfaceData.MessageForwardType.equals("img")) {
                        ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "2", contentList.get(i).room_id, contentList.get(i).friend_id);

                    } else if (ChatInterfaceData.MessageForwardType.equals("card")) {
                        ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "7", contentList.get(i).room_id, contentList.get(i).friend_id);

                    } else if (ChatInterfaceData.MessageForwardType.equals("product")) {
                        ChatInterfaceData.MinaSendMessage("9003", ChatInterfaceData.MessageForwardContent, "5", contentList.get(i).room_id, contentList.get(i).friend_id);

                    }
                }
            }
            // Unlike the single-recipient path, GroupChatCreateList is not cleared here.
            if (shifosendmessage()) {
                back("str");
            } else {
                back("a");
            }

        }
    }

    /**
     * Returns true only when MessageForwardName is "ChatInterface" and messagelist_id equals the
     * id of some recipient. The loop stops at the first match, and any other source name gives
     * false without scanning.
     */
    private boolean shifosendmessage() {
        boolean flag = false;
        if (ChatInterfaceData.MessageForwardName.equals("ChatInterface")) {
            for (int i = 0; i < contentList.size(); i++) {
                if (ChatInterfaceData.messagelist_id.equals(contentList.get(i).id)) {
                    flag = true;
                    break;
                }
            }
        }
        return flag;
    }


    /**
     * Only delegates to super; this screen starts no activity for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}

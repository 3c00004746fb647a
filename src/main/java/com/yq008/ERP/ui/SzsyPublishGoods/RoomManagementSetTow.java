/*
 * Shows a list of room entries with an A–Z index strip, in one of two modes picked by the shared
 * value ChatInterfaceData.RoomManagementSetTowtype. In mode "2" the list holds the members of
 * ChatInterfaceData.roomcontentList whose room_role is "0". Tapping one of them asks for
 * confirmation and then posts a MessageRoomOwnerTransfer request with that member's room and user
 * ids. In mode "1" the list holds two fixed rows, and a tap only marks the selection. Index taps
 * go through Getchar, which maps a letter to a list position, and then through moveToPosition,
 * which scrolls there; leaving returns result code 20 with a "data" extra.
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
import android.widget.TextView;

import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.MyProductAdapter;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on inherited members used below (act, initParams, sendJsonObjectPost, Retstatus,
 * Retstatustrue, ForcedExit, ActivityScreenAdaptation) and handles clicks on the back view and on
 * every index view itself.
 */
public class RoomManagementSetTow extends AbActivity1SetConfigUrl implements
		View.OnClickListener {

	/**
	 * ll_top, ll_toptv and ll_A are only changed in mode "2"; back is the title bar view that
	 * leaves the screen.
	 */
	private LinearLayout back,ll_A,ll_top;
	/**
	 * Created in intview only when the mode is "1" or "2"; for any other mode the RecyclerView
	 * gets no adapter or layout manager.
	 */
	private MyProductAdapter adapter;	

	private RecyclerView recyclerView;
	/**
	 * Index views; Text_AddressBook1 jumps to position 0, Text_AddressBook2 looks up "#", and A to
	 * Z look up their own letter.
	 */
	private TextView tvtop,Text_AddressBook1,Text_AddressBook2,Text_AddressBookA,ll_toptv,Text_AddressBookB,Text_AddressBookC,Text_AddressBookD,Text_AddressBookE,Text_AddressBookF,Text_AddressBookG,Text_AddressBookH,
	Text_AddressBookI,Text_AddressBookJ,Text_AddressBookK,Text_AddressBookL,Text_AddressBookM,Text_AddressBookN,Text_AddressBookO,Text_AddressBookP,Text_AddressBookQ,Text_AddressBookR,
	Text_AddressBookS,Text_AddressBookT,Text_AddressBookU,Text_AddressBookV,Text_AddressBookW,Text_AddressBookX,Text_AddressBookY,Text_AddressBookZ;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout must be set before any findViewById call, so intview has to run after
		// setContentView.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.roommanagementsettow);
		StatusBarUtil.setTransparentForImageViewInFragment(this, null);		
		ActivityScreenAdaptation();
		// Hands this activity to ChatInterfaceData.AddActivity before the views are bound.
		ChatInterfaceData.AddActivity(this);
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);	
		intview();
	}

	/**
	 * Finishes with result code 20 and puts result into the "data" extra: "" on a plain exit,
	 * "MessageRoomOwnerTransfer" after a transfer the server answers with status 1.
	 */
	private void back(String result)
	{
		Intent data1 = new Intent();
		data1.putExtra("data",result);
		RoomManagementSetTow.this.setResult(20, data1);
		finish();
	}
	private void intview()
	{
		ll_top =(LinearLayout) findViewById(R.id.ll_top);
		ll_toptv =(TextView) findViewById(R.id.ll_toptv);	
		ll_A =(LinearLayout) findViewById(R.id.ll_A);
		recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
		tvtop =(TextView) findViewById(R.id.tvtop);	
		tvtop.setText(ChatInterfaceData.RoomManagementSetTowActivityName);
		// Mode "1" builds the fixed rows, mode "2" builds the filtered member rows; both fill
		// contentList before adapter.setData so the adapter receives a populated list.
		if (ChatInterfaceData.RoomManagementSetTowtype.equals("1")) {
			SetData();
			LinearLayoutManager layoutManager = new LinearLayoutManager(act);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			adapter = new MyProductAdapter(act);

			adapter.setData(contentList);		
			recyclerView.setAdapter(adapter);
			adapter.SetOnItemTowClickListener(new MyProductAdapter.OnItemTowClickListener() {
				@Override
				public void onItemClick(int position) {
					// In mode "1" a tap only hands the position to the adapter as the selected
					// one; nothing is sent to the server.
					adapter.setSelectedPosition(position);
				}
			});
		} 
		else if (ChatInterfaceData.RoomManagementSetTowtype.equals("2")) {
			// Mode "2" removes the click handler from the top bar, blanks its label and hides ll_A
			// before building the member list.
			ll_top.setOnClickListener(null);
			ll_toptv.setText("");
			ll_A.setVisibility(View.GONE);
			SetDatatow();
			LinearLayoutManager layoutManager = new LinearLayoutManager(act);
			layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView.setLayoutManager(layoutManager);
			adapter = new MyProductAdapter(act);

			adapter.setData(contentList);		
			recyclerView.setAdapter(adapter);
			adapter.SetOnItemOneClickListener(new MyProductAdapter.OnItemOneClickListener() {
				@Override
				public void onItemClick(int position) {
					// position indexes contentList, which holds only the room_role "0" members in
					// the order SetDatatow added them, so the ids match the tapped row.
					ShowOkAndCanceldialog(contentList.get(position).user_id,contentList.get(position).room_id,contentList.get(position).name);
				}
			});
		}
		// The index views are bound in every mode, including modes with no adapter.
		Text_AddressBook1 = (TextView) findViewById(R.id.Text_AddressBook1);	
		Text_AddressBook1.setOnClickListener(this);
		
		Text_AddressBookA = (TextView) findViewById(R.id.Text_AddressBookA);	
		Text_AddressBookA.setOnClickListener(this);
		Text_AddressBookB = (TextView) findViewById(R.id.Text_AddressBookB);	
		Text_AddressBookB.setOnClickListener(this);
		Text_AddressBookC = (TextView) findViewById(R.id.Text_AddressBookC);	
		Text_AddressBookC.setOnClickListener(this);
		Text_AddressBookD = (TextView) findViewById(R.id.Text_AddressBookD);	
		Text_AddressBookD.setOnClickListener(this);
		Text_AddressBookE = (TextView) findViewById(R.id.Text_AddressBookE);	
		Text_AddressBookE.setOnClickListener(this);
		Text_AddressBookF = (TextView) findViewById(R.id.Text_AddressBookF);	
		Text_AddressBookF.setOnClickListener(this);
		Text_AddressBookG = (TextView) findViewById(R.id.Text_AddressBookG);	
		Text_AddressBookG.setOnClickListener(this);
		Text_AddressBookH = (TextView) findViewById(R.id.Text_AddressBookH);	
		Text_AddressBookH.setOnClickListener(this);
		Text_AddressBookI = (TextView) findViewById(R.id.Text_AddressBookI);	
		Text_AddressBookI.setOnClickListener(this);
		Text_AddressBookJ = (TextView) findViewById(R.id.Text_AddressBookJ);	
		Text_AddressBookJ.setOnClickListener(this);
		Text_AddressBookK = (TextView) findViewById(R.id.Text_AddressBookK);	
		Text_AddressBookK.setOnClickListener(this);
		Text_AddressBookL = (TextView) findViewById(R.id.Text_AddressBookL);	
		Text_AddressBookL.setOnClickListener(this);
		Text_AddressBookM = (TextView) findViewById(R.id.Text_AddressBookM);	
		Text_AddressBookM.setOnClickListener(this);
		Text_AddressBookN = (TextView) findViewById(R.id.Text_AddressBookN);	
		Text_AddressBookN.setOnClickListener(this);
		Text_AddressBookO = (TextView) findViewById(R.id.Text_AddressBookO);	
		Text_AddressBookO.setOnClickListener(this);
		Text_AddressBookP = (TextView) findViewById(R.id.Text_AddressBookP);	
		Text_AddressBookP.setOnClickListener(this);
		Text_AddressBookQ = (TextView) findViewById(R.id.Text_AddressBookQ);	
		Text_AddressBookQ.setOnClickListener(this);
		Text_AddressBookR = (TextView) findViewById(R.id.Text_AddressBookR);	
		Text_AddressBookR.setOnClickListener(this);
		Text_AddressBookS = (TextView) findViewById(R.id.Text_AddressBookS);	
		Text_AddressBookS.setOnClickListener(this);
		Text_AddressBookT = (TextView) findViewById(R.id.Text_AddressBookT);	
		Text_AddressBookT.setOnClickListener(this);
		Text_AddressBookU = (TextView) findViewById(R.id.Text_AddressBookU);	
		Text_AddressBookU.setOnClickListener(this);
		Text_AddressBookV = (TextView) findViewById(R.id.Text_AddressBookV);	
		Text_AddressBookV.setOnClickListener(this);
		Text_AddressBookW = (TextView) findViewById(R.id.Text_AddressBookW);	
		Text_AddressBookW.setOnClickListener(this);
		Text_AddressBookX = (TextView) findViewById(R.id.Text_AddressBookX);	
		Text_AddressBookX.setOnClickListener(this);
		Text_AddressBookY = (TextView) findViewById(R.id.Text_AddressBookY);	
		Text_AddressBookY.setOnClickListener(this);
		Text_AddressBookZ = (TextView) findViewById(R.id.Text_AddressBookZ);	
		Text_AddressBookZ.setOnClickListener(this);
		Text_AddressBook2 = (TextView) findViewById(R.id.Text_AddressBook2);	
		Text_AddressBook2.setOnClickListener(this);
	}
	/**
	 * Builds the confirmation dialog; the message reads "confirm choosing <name> as the new group
	 * owner, you will automatically give up the owner role", and only user_id and room_id are kept
	 * for the request.
	 */
	private void ShowOkAndCanceldialog(final String user_id,final String room_id,String name)
	{
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
		builder.setMessage("确定选择"+name+"为新群主，你将自动放弃群主身份。");
		builder.setTitle(getResources().getString(R.string.title_alert));

		// The positive button carries the 取消 (cancel) label and only dismisses the dialog; the
		// negative button carries 确定 (confirm) and is the one that starts the transfer.
		builder.setPositiveButton("取消",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					}
				});
		builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				// The dialog is dismissed first, and then the request runs with the ids captured
				// from the tapped row.
				MessageRoomOwnerTransfer(user_id,room_id);
			}
		});
		builder.create().show();
	}
	
	/**
	 * 更换群主
	 */
	private void MessageRoomOwnerTransfer(final String user_id,final String room_id) {
		// initParams receives the action name, and the room and user ids are added to the map it
		// returns before the post with a please-wait message.
		Map<String, String> pas = initParams("MessageRoomOwnerTransfer");
		pas.put("room_id", room_id);
		pas.put("user_id", user_id);
		sendJsonObjectPost(
				pas,
				getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					@Override
					public void onSucceed(int what, JSONObject jObj) {
						try {
							// When Retstatus accepts the whole reply, handling goes to
							// Retstatustrue and retvalue is not read here.
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								JSONObject Retvalue = jObj
										.getJSONObject("retvalue");
								// status 1 closes the screen through back with
								// "MessageRoomOwnerTransfer", then shows msg if it is non-empty;
								// status 0 only shows msg and the screen stays open.
								if (Retvalue.getInt("status") == 1) {
									back("MessageRoomOwnerTransfer");
									if (Retvalue.getString("msg") != null
											&& !Retvalue.getString("msg").equals(
													"")) {
										BToast.showText(act, Retvalue
												.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
								} else if (Retvalue.getInt("status") == 0) {
									if (Retvalue.getString("msg") != null
											&& !Retvalue.getString("msg").equals(
													"")) {
										BToast.showText(act, Retvalue
												.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}

								} else {
									if (Retvalue.getString("msg") != null
											&& !Retvalue.getString("msg").equals(
													"")) {
										BToast.showText(act, Retvalue
												.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									// Any other status, for example 2, shows msg when present and
									// then hands the whole reply to ForcedExit.
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							// A JSONException, for example a reply without retvalue or status, is
							// only printed, so the screen stays open with no message.
							e.printStackTrace();
						}
					}
				});
	}
	
	/**
	 * Scratch reference reused by SetData and SetDatatow for the item being built; it ends up
	 * pointing at the last item added.
	 */
	Tab1RecyclerViewData bigItem1=null;
	/**
	 * Backing list for the adapter and for Getchar; filled once in intview and indexed by adapter
	 * position.
	 */
	private List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>();
	private void SetDatatow()
	{
		// Copies room_id, user_id, name, zjm and avatar from each matching shared entry into a new
		// viewType 5 item with ischoose false.
		for (int i = 0; i < ChatInterfaceData.roomcontentList.size(); i++) {
			// Only entries whose room_role equals "0" are listed; with none, the list stays empty.
			if (ChatInterfaceData.roomcontentList.get(i).room_role.equals("0")) {
				bigItem1 = new Tab1RecyclerViewData();
				bigItem1.viewType = 5;
				bigItem1.ischoose = false;
				bigItem1.room_id = ChatInterfaceData.roomcontentList.get(i).room_id;
				bigItem1.user_id = ChatInterfaceData.roomcontentList.get(i).user_id;
				bigItem1.name = ChatInterfaceData.roomcontentList.get(i).name;
				bigItem1.zjm = ChatInterfaceData.roomcontentList.get(i).zjm;
				bigItem1.avatar = ChatInterfaceData.roomcontentList.get(i).avatar;
				contentList.add(bigItem1);
			
			}
		}
	}
	
	/**
	 * Adds a viewType 6 row named "Z" at index 0 and a viewType 13 row with ischoose false at
	 * index 1, so Getchar("Z") gives 1 and every other letter gives 0.
	 */
	private void SetData()
	{
		bigItem1 = new Tab1RecyclerViewData();
		bigItem1.viewType = 6;
		bigItem1.name = "Z";
		contentList.add(bigItem1);
		
		bigItem1 = new Tab1RecyclerViewData();
		bigItem1.viewType = 13;
		bigItem1.ischoose = false;
		bigItem1.name = "张三";
		contentList.add(bigItem1);	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The hardware back key leaves through back with an empty result and consumes the event;
		// every other key returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back("");
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			// Each action runs only when ButtonUtils.isFastDoubleClick returns false for this view
			// id.
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back("");
			}
			break;
			case R.id.Text_AddressBook1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Position 0 is the first row; it is passed directly, not looked up by letter.
					moveToPosition(0);
				}
				break;
		case R.id.Text_AddressBookA:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("A"));
			}
			break;
		case R.id.Text_AddressBookB:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("B"));
			}
			break;
		case R.id.Text_AddressBookC:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("C"));
			}
			break;
		case R.id.Text_AddressBookD:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("D"));
			}
			break;
		case R.id.Text_AddressBookE:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("E"));
			}
			break;
		case R.id.Text_AddressBookF:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("F"));
			}
			break;
		case R.id.Text_AddressBookG:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("G"));
			}
			break;
		case R.id.Text_AddressBookH:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("H"));
			}
			break;
		case R.id.Text_AddressBookI:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("I"));
			}
			break;
		case R.id.Text_AddressBookJ:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("J"));
			}
			break;
		case R.id.Text_AddressBookK:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("K"));
			}
			break;
		case R.id.Text_AddressBookL:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("L"));
			}
			break;
		case R.id.Text_AddressBookM:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("M"));
			}
			break;
		case R.id.Text_AddressBookN:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("N"));
			}
			break;
		case R.id.Text_AddressBookO:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("O"));
			}
			break;
		case R.id.Text_AddressBookP:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("P"));
			}
			break;
		case R.id.Text_AddressBookQ:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("Q"));
			}
			break;
		case R.id.Text_AddressBookR:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("R"));
			}
			break;
		case R.id.Text_AddressBookS:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("S"));
			}
			break;
		case R.id.Text_AddressBookT:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("T"));
			}
			break;
		case R.id.Text_AddressBookU:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("U"));
			}
			break;
		case R.id.Text_AddressBookV:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("V"));
			}
			break;
		case R.id.Text_AddressBookW:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("W"));
			}
			break;
		case R.id.Text_AddressBookX:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("X"));
			}
			break;
		case R.id.Text_AddressBookY:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("Y"));
			}
			break;
		case R.id.Text_AddressBookZ:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				moveToPosition(Getchar("Z"));
			}
			break;
		case R.id.Text_AddressBook2:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// The "#" view looks up a row named exactly "#", falling back to 0 like any other
				// letter.
				moveToPosition(Getchar("#"));
			}
			break;
		}
	}
	/**
	 * Returns the index plus one of the first row whose name equals mchar exactly, or 0 when no
	 * row matches; for example, rows ["Z", member] with mchar "Z" match at index 0 and give 1.
	 */
	private int Getchar(String mchar)
	{
		int Getchar =0;
		for(int i=0;i<contentList.size();i++)
		{
			if (mchar.equals(contentList.get(i).name))
			{
				Getchar=i+1;
				break;
			}
		}
		return Getchar;
	}
	
	/**
	 * Reads the layout positions of the first and last attached children to decide how to scroll.
	 */
	public void moveToPosition(int n) {
		// 先从RecyclerView的LayoutManager中获取第一项和最后一项的Position
		int firstItem = recyclerView.getChildLayoutPosition(recyclerView
				.getChildAt(0));
		// If n lies inside that visible range, the child at n - firstItem is on screen, and
		// scrolling by its top offset brings it to the top edge. Example: firstItem 3, n 5 uses
		// child 2, and a top of 240 scrolls 240 pixels up.
		int lastItem = recyclerView.getChildLayoutPosition(recyclerView
				.getChildAt(recyclerView.getChildCount() - 1));
		// 然后区分情况
		if (n >= firstItem && n <= lastItem) {
			// 当要置顶的项已经在屏幕上显示时
			int top = recyclerView.getChildAt(n - firstItem).getTop();
			// Otherwise the RecyclerView's own smooth scroll to position n brings the row into
			// view.
			recyclerView.smoothScrollBy(0,top);
		} else {
			// 当要置顶的项不在屏幕上显示时
			recyclerView.smoothScrollToPosition(n);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The result is first passed to the base activity's onActivityResult.
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 100:
			if (data != null) {
				if (!data.getStringExtra("data").equals("")) {
					
				}
				break;
			}
			break;
		}
	}
	
}

/*
 * Activity that either posts a review for one sales order or shows the saved one, chosen by
 * AllSanpDate.OrderCommentType: "1" builds the editable form and "2" hides the submit control and
 * queries the stored review. Both modes fill the product list from AllSanpDate.OrderCommentsplist
 * through setdata2. In post mode the star bars, score buttons, anonymity toggle and text box write
 * string codes into fields, and picked photos go into selectListone. Submitting with photos runs a
 * serial chain: up compresses one photo on a worker thread, handler calls UpImg, and each
 * successful upload starts the next index until the last one triggers SalesOrderEvaluationEdit.
 * While that chain runs, isupimg stops back() from closing the screen.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.ui.adapter.MyOrderStateAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.DrawableCenterRadioButton;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.view.RatingBar;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the form views and as the PermissionInterface callback that
 * PermissionHelper uses for the camera and storage grant.
 */
public class OrderComment extends StoreLocationAddEmployeeBase implements
		View.OnClickListener,PermissionInterface{
	private LinearLayout back;
	MyOrderStateAdapter adapter;
	Boolean isHide = true;
	/**
	 * Adapter for the read-only photo grid in view mode, fed from contentList2.
	 */
	MyOrderStateAdapter adaptet2;
	private RecyclerView recycler1,recycler2;
	private TextView tv1,tv2;//评价
	private PopupWindow pop;
	private ClearWriteEditText et3;//评价
	private DrawableCenterRadioButton rb_1,rb_2,rb_3;//总体评价
	private RatingBar rb1,rb2,rb3;
	private TextView tv_rb1,tv_rb2,tv_rb3;
	private TextView tvname;
	private LinearLayout ll_find,ll_checkBox;
	private CheckBox checkBox;
	/**
	 * mnums and mbitmaps are handed from the upload worker thread in up to handler, which reads
	 * them back on the main thread to call UpImg.
	 */
	int mnums;
	Bitmap mbitmaps;
	private CommodityDetailsPictureAdapter adapterone;
	/**
	 * Photos picked for upload; each pick result replaces the whole list, and both the picker and
	 * the adapter cap it at 6.
	 */
	private List<LocalMedia> selectListone = new ArrayList<LocalMedia>();
	private final List<Tab1RecyclerViewData> contentList = new ArrayList<Tab1RecyclerViewData>(); //订单商品列表
	private final List<Tab1RecyclerViewData> contentList2 = new ArrayList<Tab1RecyclerViewData>(); //评价图片列表
	/**
	 * evaluation_1 to evaluation_3 hold star codes "1" to "5" and stay empty until the matching
	 * bar is rated; they are sent as they are, even when empty.
	 */
	private String evaluation_1 = "";
	private String evaluation_2 = "";
	private String evaluation_3 = "";
	/**
	 * Overall score code: "2" for rb_1, "1" for rb_2, "0" for rb_3; it stays empty if no button
	 * was pressed.
	 */
	private String evaluation_score = "";
	private String evaluation = "";
	/**
	 * "0" means a real-name review and "1" an anonymous one; the ll_checkBox click handler flips
	 * it together with the checkbox.
	 */
	private String is_anonymous = "1";
	private String username = "";
	/**
	 * In view mode this holds the URLs returned by the query; in post mode it is cleared before
	 * uploading and gets each uploaded filePath in photo order.
	 */
	private List<String> picture_urls = new ArrayList<String>();
	/**
	 * JSON array text of picture_urls, set only after the last photo uploads; while it is empty,
	 * no picture_url_array parameter is sent.
	 */
	private String picture_url="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ordercomment);
		// 适配
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		tvname = (TextView) findViewById(R.id.tvname);
		ll_find = (LinearLayout) findViewById(R.id.ll_find);
		// Any other type value leaves only the back button and title view wired.
		if (AllSanpDate.OrderCommentType.equals("1")) {
			intview();
			tvname.setText("发表评价");
		} else if (AllSanpDate.OrderCommentType.equals("2")) {
			tvname.setText("查看评价");
			ll_find.setVisibility(View.GONE);
			SalesOrderEvaluationQuery();
		}
	}

	/**
	 * Loads the saved review for AllSanpDate.MyOrderStateid; on status 1 it copies the first
	 * record into the fields and posts message 1 so handler1 builds the read-only view. Status 0
	 * only shows the message, and any other status shows it and calls ForcedExit.
	 */
	private void SalesOrderEvaluationQuery() {
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas=initParams("SalesOrderEvaluationQuery");
		pas.put("order_id",AllSanpDate.MyOrderStateid);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					public void onSucceed(int what, JSONObject jObj) {
						JSONObject retvalue;
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									JSONArray data = retvalue.getJSONArray("data");
									// Only the first record of "data" is read; an empty array or a
									// missing field throws here and is caught below, so the review
									// is not shown.
									List<HashMap> hashMaps = JSON.parseArray(data.toString(), HashMap.class);
									is_anonymous = hashMaps.get(0).get("is_anonymous").toString();
									evaluation_1 = hashMaps.get(0).get("evaluation_1").toString();
									evaluation_2 = hashMaps.get(0).get("evaluation_2").toString();
									evaluation_3 = hashMaps.get(0).get("evaluation_3").toString();
									evaluation_score = hashMaps.get(0).get("evaluation_score").toString();
									evaluation = hashMaps.get(0).get("evaluation").toString();

									// The picture list is read from the org.json array, not the
									// fastjson maps, and it is added to picture_urls without
									// clearing it first.
									JSONArray picture_url_list = data.getJSONObject(0).getJSONArray("picture_url_list");
									for (int i=0;i<picture_url_list.length();i++){
										picture_urls.add(picture_url_list.get(i).toString());
									}
									username = hashMaps.get(0).get("username").toString();
									// The view is built through handler1, not inline, so intview2
									// runs as a separate message on the handler's looper after the
									// fields are set.
									handler1.sendEmptyMessage(1);
								} else if (retvalue.getInt("status") == 0) {
									// 返回结果为0
									if (!retvalue.getString("msg").equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
								} else {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg").equals(
											"")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									ForcedExit(jObj);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
						} catch (RuntimeException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * creates the activity.
	 */
	Handler handler1 =new  Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what ==1){
				intview2();
			}
			super.handleMessage(msg);
		}
	};
	//退出该界面，返回结果
	private void back(String str){
		if (!isupimg) {
			Intent data = new Intent();
			data.putExtra("data", str);
			setResult(20, data);
			finish();
		}
	}

	//查看评价
	private void intview2() {
		ll_checkBox = (LinearLayout) findViewById(R.id.ll_checkBox);//匿名
		ll_checkBox.setVisibility(View.GONE);
		tv2 = (TextView) findViewById(R.id.tv2);
		// Only "0" is shown as real-name; any other value is labelled anonymous. An empty username
		// hides the line.
		if (is_anonymous.equals("0")){
			tv2.setText("实名：" + username);
		}else {
			tv2.setText("匿名：" + username);
		}
		if (username.equals("")){
			tv2.setVisibility(View.GONE);
		}
		tv2.setTextColor(getResources().getColor(R.color.tvBlack));
		rb_1 = (DrawableCenterRadioButton) findViewById(R.id.rb_1);//非常好
		rb_1.setEnabled(false);
		rb_2 = (DrawableCenterRadioButton) findViewById(R.id.rb_2);//好
		rb_2.setEnabled(false);
		rb_3 = (DrawableCenterRadioButton) findViewById(R.id.rb_3);//不好
		rb_3.setEnabled(false);
		// The same code mapping as onClick: "2" checks rb_1, "1" checks rb_2, "0" checks rb_3, and
		// any other value leaves all three unchecked.
		if (evaluation_score.equals("2")){
			rb_1.setChecked(true);
		}else if (evaluation_score.equals("1")){
			rb_2.setChecked(true);
		}else if (evaluation_score.equals("0")){
			rb_3.setChecked(true);
		}
		recycler2 = (RecyclerView) findViewById(R.id.recycler2);
		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(
				act);
		linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
		recycler2.setLayoutManager(linearLayoutManager2);
		// setdata2 only appends to contentList, so it is called once per mode before the adapter
		// receives the list.
		setdata2();
		et3 = (ClearWriteEditText) findViewById(R.id.et3);
		et3.setVisibility(View.GONE);
		tv1 = (TextView) findViewById(R.id.tv1);
		tv1.setVisibility(View.VISIBLE);
		tv1.setText(evaluation);
		adapter = new MyOrderStateAdapter(act);
		adapter.setData(contentList);
		recycler2.setAdapter(adapter);
		// Copies the item's func_value_field into the shared AllSanpDate field before AllMenu
		// opens the product details for that func_no.
		adapter.SetOnItemNextClickListener(new MyOrderStateAdapter.OnItemNextClickListener() {
			public void onItemClick(int position) {
                        try {
                            AllSanpDate.func_value_field = contentList.get(position).func_value_field;
                            Tab1RecyclerViewData Menu = new Tab1RecyclerViewData();
                            Menu.func_no = contentList.get(position).func_no;
                            Menu.name = "";
                            AllMenu(Menu, "SPDetails", 0);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
			}
		});
		//评分
		tv_rb1 = (TextView) findViewById(R.id.tv_rb1);
		tv_rb2 = (TextView) findViewById(R.id.tv_rb2);
		tv_rb3 = (TextView) findViewById(R.id.tv_rb3);
		rb1 = (RatingBar)findViewById(R.id.rb1);
		rb1.setClickable(false);//设置不可点击
		// Each code from "1" to "5" sets both the label and the same number of stars; a value
		// outside that range leaves both as the layout has them.
		if (evaluation_1.equals("1")){
			tv_rb1.setText("非常差");
			rb1.setStar(1.0f);
		}
		if (evaluation_1.equals("2")){
			tv_rb1.setText("差");
			rb1.setStar(2.0f);
		}
		if (evaluation_1.equals("3")){
			tv_rb1.setText("一般");
			rb1.setStar(3.0f);
		}
		if (evaluation_1.equals("4")){
			tv_rb1.setText("好");
			rb1.setStar(4.0f);
		}
		if (evaluation_1.equals("5")){
			tv_rb1.setText("非常好");
			rb1.setStar(5.0f);
		}
		rb2 = (RatingBar)findViewById(R.id.rb2);
		rb2.setClickable(false);//设置不可点击
		if (evaluation_2.equals("1")){
			tv_rb2.setText("非常差");
			rb2.setStar(1.0f);
		}
		if (evaluation_2.equals("2")){
			tv_rb2.setText("差");
			rb2.setStar(2.0f);
		}
		if (evaluation_2.equals("3")){
			tv_rb2.setText("一般");
			rb2.setStar(3.0f);
		}
		if (evaluation_2.equals("4")){
			tv_rb2.setText("好");
			rb2.setStar(4.0f);
		}
		if (evaluation_2.equals("5")){
			tv_rb2.setText("非常好");
			rb2.setStar(5.0f);
		}
		rb3 = (RatingBar)findViewById(R.id.rb3);
		rb3.setClickable(false);//设置不可点击
		if (evaluation_3.equals("1")){
			tv_rb3.setText("非常差");
			rb3.setStar(1.0f);
		}
		if (evaluation_3.equals("2")){
			tv_rb3.setText("差");
			rb3.setStar(2.0f);
		}
		if (evaluation_3.equals("3")){
			tv_rb3.setText("一般");
			rb3.setStar(3.0f);
		}
		if (evaluation_3.equals("4")){
			tv_rb3.setText("好");
			rb3.setStar(4.0f);
		}
		if (evaluation_3.equals("5")){
			tv_rb3.setText("非常好");
			rb3.setStar(5.0f);
		}
		//照片
		recycler1 = (RecyclerView) findViewById(R.id.recycler1);
		//创建Layoutmanager实例
		final GridLayoutManager layoutManager = new GridLayoutManager(act, 3);
		//重点，设置LayoutManager
		recycler1.setLayoutManager(layoutManager);
		setdata1();//设置数据
		// Item size is derived from the screen width in pixels and the 3 columns that the grid
		// manager above also uses.
		adaptet2 = new MyOrderStateAdapter(act,getWindowsWidth(),3,120);
		adaptet2.setData(contentList2);
		recycler1.setAdapter(adaptet2);
		//设置点击事件
		adaptet2.SetOnItemDelClickListener(new MyOrderStateAdapter.OnItemDelClickListener() {
			public void onItemClick(int position) {
				// Passes the tapped photo to MallLayoutTemplateWeb through AllSanpDate fields;
				// onActivityResult does not act on request code 2000, so returning from it changes
				// nothing here.
				AllSanpDate.MallLayoutSetBackimgActivityName = "评价大图";
				AllSanpDate.MallLayoutFirstActivitytemplate_no = "评价大图";
				AllSanpDate.MallLayoutTemplateWebActivity = "order";
				AllSanpDate.MallLayoutTemplateWebshow_picture_url = contentList2.get(position).picture_3_url;
				AllSanpDate.MallLayoutTemplateWebpicture = "scimg3";
				Intent intent = new Intent(act ,MallLayoutTemplateWeb.class);
				startActivityForResult(intent, 2000);
			}
		});
	}

	/**
	 * Turns each saved URL into a viewType 10 item for the photo grid; with no URLs the grid stays
	 * empty.
	 */
	private void setdata1(){
		for (int i =0;i<picture_urls.size();i++){
			Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
			bigItem.viewType= 10;
			bigItem.picture_3_url = picture_urls.get(i);
			contentList2.add(bigItem);
		}
	}

	/**
	 * Wires the editable form; the values chosen here sit in fields until ll_find submits them.
	 */
	private void intview() {
		ll_checkBox = (LinearLayout) findViewById(R.id.ll_checkBox);//匿名
		ll_checkBox.setOnClickListener(this);
		checkBox = (CheckBox) findViewById(R.id.checkBox);
		rb_1 = (DrawableCenterRadioButton) findViewById(R.id.rb_1);//非常好
		rb_1.setOnClickListener(this);
		rb_2 = (DrawableCenterRadioButton) findViewById(R.id.rb_2);//好
		rb_2.setOnClickListener(this);
		rb_3 = (DrawableCenterRadioButton) findViewById(R.id.rb_3);//不好
		rb_3.setOnClickListener(this);
		ll_find.setOnClickListener(this);//发表
		recycler2 = (RecyclerView) findViewById(R.id.recycler2);
		LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(
				act);
		linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
		recycler2.setLayoutManager(linearLayoutManager2);
		setdata2();
		//评论
		et3 = (ClearWriteEditText) findViewById(R.id.et3);
		et3.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int start, int count,
										  int after) {
			}

			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
			}

			// Copies the text after every edit, so evaluation always matches the box when it is
			// submitted.
			public void afterTextChanged(Editable s) {
				evaluation = s.toString();
			}
		});
		adapter = new MyOrderStateAdapter(act);
		adapter.setData(contentList);
		recycler2.setAdapter(adapter);
		adapter.SetOnItemNextClickListener(new MyOrderStateAdapter.OnItemNextClickListener() {
			public void onItemClick(int position) {
                try {
                    AllSanpDate.func_value_field = contentList.get(position).func_value_field;
                    Tab1RecyclerViewData Menu = new Tab1RecyclerViewData();
                    Menu.func_no = contentList.get(position).func_no;
                    Menu.name = "";
                    AllMenu(Menu, "SPDetails", 0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
			}
		});
		//评分
		tv_rb1 = (TextView) findViewById(R.id.tv_rb1);
		tv_rb2 = (TextView) findViewById(R.id.tv_rb2);
		tv_rb3 = (TextView) findViewById(R.id.tv_rb3);
		rb1 = (RatingBar)findViewById(R.id.rb1);
		rb1.setClickable(true);//设置可点击
		rb1.setStar(0);
		rb1.setStepSize(RatingBar.StepSize.Full);
		// 星星数量变化监听
		rb1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener()
		{
			@Override
			public void onRatingChange(float RatingCount)
			{
				// With Full step size the bar reports whole values, so 3 stars becomes "3.0" and
				// sets "3"; any other text, such as "0.0", leaves the label and evaluation_1
				// unchanged.
				String ratingText = RatingCount+"";
				if (ratingText.equals("1.0")){
					tv_rb1.setText("非常差");
					evaluation_1 = "1";
				}
				if (ratingText.equals("2.0")){
					tv_rb1.setText("差");
					evaluation_1 = "2";
				}
				if (ratingText.equals("3.0")){
					tv_rb1.setText("一般");
					evaluation_1 = "3";
				}
				if (ratingText.equals("4.0")){
					tv_rb1.setText("好");
					evaluation_1 = "4";
				}
				if (ratingText.equals("5.0")){
					tv_rb1.setText("非常好");
					evaluation_1 = "5";
				}
			}
		});
		rb2 = (RatingBar)findViewById(R.id.rb2);
		rb2.setClickable(true);//设置可点击
		rb2.setStar(0);
		rb2.setStepSize(RatingBar.StepSize.Full);
		// 星星数量变化监听
		rb2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener()
		{
			@Override
			public void onRatingChange(float RatingCount)
			{
				// Same mapping as rb1, written to evaluation_2 and tv_rb2.
				String ratingText = RatingCount+"";
				if (ratingText.equals("1.0")){
					tv_rb2.setText("非常差");
					evaluation_2 = "1";
				}
				if (ratingText.equals("2.0")){
					tv_rb2.setText("差");
					evaluation_2 = "2";
				}
				if (ratingText.equals("3.0")){
					tv_rb2.setText("一般");
					evaluation_2 = "3";
				}
				if (ratingText.equals("4.0")){
					tv_rb2.setText("好");
					evaluation_2 = "4";
				}
				if (ratingText.equals("5.0")){
					tv_rb2.setText("非常好");
					evaluation_2 = "5";
				}
			}
		});
		rb3 = (RatingBar)findViewById(R.id.rb3);
		rb3.setClickable(true);//设置可点击
		rb3.setStar(0);
		rb3.setStepSize(RatingBar.StepSize.Full);
		// 星星数量变化监听
		rb3.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener()
		{
			@Override
			public void onRatingChange(float RatingCount)
			{
				// Same mapping as rb1, written to evaluation_3 and tv_rb3.
				String ratingText = RatingCount+"";
				if (ratingText.equals("1.0")){
					tv_rb3.setText("非常差");
					evaluation_3 = "1";
				}
				if (ratingText.equals("2.0")){
					tv_rb3.setText("差");
					evaluation_3 = "2";
				}
				if (ratingText.equals("3.0")){
					tv_rb3.setText("一般");
					evaluation_3 = "3";
				}
				if (ratingText.equals("4.0")){
					tv_rb3.setText("好");
					evaluation_3 = "4";
				}
				if (ratingText.equals("5.0")){
					tv_rb3.setText("非常好");
					evaluation_3 = "5";
				}
			}
		});
		//上传照片
		recycler1 = (RecyclerView) findViewById(R.id.recycler1);
		// Three-column grid for the picked photos and the add tile supplied by the adapter.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
		recycler1.setLayoutManager(manager);
		adapterone = new CommodityDetailsPictureAdapter(this, onAddPicClickListener);
		adapterone.setList(selectListone);
		// Matches maxSelectNum(6) in setPictureSelector1, so the grid and the picker agree on the
		// limit.
		adapterone.setSelectMax(6);
		recycler1.setAdapter(adapterone);
		adapterone.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// Only a media type of 1 opens the preview; other types do nothing when tapped.
				if (selectListone.size() > 0) {
					LocalMedia media = selectListone.get(position);
					String pictureType = media.getPictureType();
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							PictureSelector.create(act).externalPicturePreview(position, selectListone);
							break;
					}
				}

			}
		});
	}
	//获取手机屏幕宽度
	private int getWindowsWidth() {
		final DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	/**
	 * Builds one viewType 9 item per order line from the shared JSON array. The six fields read
	 * first are converted without a null check, while the optional ones below fall back to empty
	 * strings.
	 */
	private void setdata2() { //添加订单子控件
		List<HashMap> hashMapschild = JSON.parseArray(AllSanpDate.OrderCommentsplist.toString(), HashMap.class);
		for (int y=0 ;y<hashMapschild.size();y++){
			Tab1RecyclerViewData bigItem = new Tab1RecyclerViewData();
			bigItem.viewType= 9;
			bigItem.id = hashMapschild.get(y).get("erp_spid").toString();
			bigItem.mx_id = hashMapschild.get(y).get("id").toString();
			bigItem.sp_name = hashMapschild.get(y).get("sp_name").toString();
			bigItem.price = hashMapschild.get(y).get("price").toString();
			bigItem.sp_number = hashMapschild.get(y).get("sp_number").toString();
			bigItem.func_no = hashMapschild.get(y).get("func_no").toString();
			try {
				// func_value_field is taken from the original JSONArray as raw array text and left
				// unset when null; a JSONException is printed and that field skipped.
				if (!AllSanpDate.OrderCommentsplist.getJSONObject(y).isNull("func_value_field")){
					bigItem.func_value_field = AllSanpDate.OrderCommentsplist.getJSONObject(y).getJSONArray("func_value_field").toString();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if ( hashMapschild.get(y).get("manufactor") != null ) { //生产商
				bigItem.manufactor = hashMapschild.get(y).get("manufactor").toString();
			} else { bigItem.manufactor = ""; }

			if ( hashMapschild.get(y).get("sp_no") != null ) { //产品编码
				bigItem.sp_no = hashMapschild.get(y).get("sp_no").toString();
			} else { bigItem.sp_no = ""; }

			if ( hashMapschild.get(y).get("sp_pzwh") != null ) { //批准文号
				bigItem.sp_pzwh = hashMapschild.get(y).get("sp_pzwh").toString();
			} else { bigItem.sp_pzwh = ""; }

			// The separator is added only when both parts are non-empty: "A" and "" give "A",
			// while "A" and "B" give "A | B". The spec and unit pair below follows the same rule.
			if (bigItem.sp_pzwh.equals("") || bigItem.sp_no.equals("")){
				bigItem.sp_pzwh_sp_gg =  bigItem.sp_pzwh + bigItem.sp_no;
			}else{
				bigItem.sp_pzwh_sp_gg = bigItem.sp_pzwh + " | " + bigItem.sp_no;
			}

			if ( hashMapschild.get(y).get("sp_gg") != null ) { //规格
				bigItem.sp_gg = hashMapschild.get(y).get("sp_gg").toString();
			} else { bigItem.sp_gg = ""; }

			if ( hashMapschild.get(y).get("sp_unit") != null ) { //包装
				bigItem.sp_unit = hashMapschild.get(y).get("sp_unit").toString();
			} else { bigItem.sp_unit = ""; }

			if (bigItem.sp_gg.equals("") || bigItem.sp_unit.equals("")){
				bigItem.sp_gg_sp_unit = bigItem.sp_gg + bigItem.sp_unit;
			}else{
				bigItem.sp_gg_sp_unit = bigItem.sp_gg + " | " + bigItem.sp_unit;
			}

			if ( hashMapschild.get(y).get("sp_pic_url") != null ) { //小图地址
				bigItem.sp_pic_url = hashMapschild.get(y).get("sp_pic_url").toString();
			} else { bigItem.sp_pic_url = ""; }

			if ( hashMapschild.get(y).get("picture_3_url") != null ) { //大图地址
				bigItem.picture_3_url = hashMapschild.get(y).get("picture_3_url").toString();
			} else { bigItem.picture_3_url = ""; }
			contentList.add(bigItem);
		}
	}

	// 底部弹出框
	private void showPop() {
		// Shows the album, camera and cancel sheet at the bottom and dims the window to alpha 0.5;
		// the dismiss listener restores 1.0 however the sheet closes.
		View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
		TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
		TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
		TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

		pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);

		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5F;
		getWindow().setAttributes(lp);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1.0F;
				getWindow().setAttributes(lp);
			}
		});
		pop.setAnimationStyle(R.style.pickerview_dialogAnim);
		pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
		View.OnClickListener clickListener = new View.OnClickListener(){
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.tv_album:
						// poition records the choice (0 album, 1 camera) because the permission
						// grant arrives later, in requestPermissionsSuccess.
						poition = 0;
						// Both choices check mPermissions2, camera plus storage, before opening
						// anything.
						if (lacksPermissions(act,mPermissions2)) {
							// 请求获取权限
							newPermission();
						}else {
							//相册
							setPictureSelector1();
						}
						break;
					case R.id.tv_camera:
						poition = 1;
						if (lacksPermissions(act,mPermissions2)) {
							// 请求获取权限
							newPermission();
						}else {
							//拍照
							setCamera1();
						}
						break;
				}
				// Runs for all three buttons, so cancel and the two choices all close the sheet.
				closePopupWindow();
			}
		};
		mAlbum.setOnClickListener(clickListener);
		mCamera.setOnClickListener(clickListener);
		mCancel.setOnClickListener(clickListener);
	}

	/**
	 * pop is set to null after dismissing, so later calls do nothing until showPop makes a new
	 * one.
	 */
	public void closePopupWindow() {
		if ((this.pop != null) && (this.pop.isShowing())) {
			this.pop.dismiss();
			this.pop = null;
		}
	}
	//图片选择器
	private void setCamera1() {
		// Camera capture, compressed and with the current selection passed in, so the result list
		// includes the photos already picked.
		PictureSelector.create(act).openCamera(PictureMimeType.ofImage()).compress(true)
				.glideOverride(160,160).withAspectRatio(1,1).selectionMedia(selectListone)
				.rotateEnabled(false)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}
	private void setPictureSelector1() {
		// Multi-select gallery of up to 6 images, opened with the current selection so that the
		// result replaces selectListone as a whole.
		PictureSelector.create(act).openGallery(PictureMimeType.ofImage())
				.maxSelectNum(6)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(2)//多选
				.previewImage(true)
				.compressGrade(3)
				.isCamera(true).isZoomAnim(true)
				.compress(true).glideOverride(160,160)
				.withAspectRatio(1,1)
				.selectionMedia(selectListone)
                .rotateEnabled(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);

	}
	/**
	 * Decodes the photo's original path (getPath), not its compressed path, and compresses it off
	 * the main thread before handing it to handler.
	 */
	private void up(final int num, final List<LocalMedia> selectList) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// The Looper is quit before loop is entered, so loop returns at once and this
				// worker thread ends after posting.
				Looper.prepare();
				mbitmaps = PublicMethod.compressImage(BitmapFactory.decodeFile(selectList.get(num)
						.getPath()));
				mnums = num;
				handler.sendEmptyMessage(1);
				Looper.myLooper().quit();
				Looper.loop();
			}
		}).start();
	}
	/**
	 * Runs on the activity's thread and sends the bitmap and index that the worker stored in
	 * mbitmaps and mnums.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
				if (msg.what ==1){
					UpImg(mnums,mbitmaps);
				}
			super.handleMessage(msg);
		}
	};

	Bitmap bitmapimg=null;
	// 选择图片返回
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			List<LocalMedia> images;
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					images = PictureSelector.obtainMultipleResult(data);
					String path =images.get(0).getCompressPath();
					bitmapimg = compressImage(BitmapFactory.decodeFile(path));
					selectListone.clear();
					selectListone.addAll(images);
					for (int i = 0;i<selectListone.size();i++){
						selectListone.get(i).setPictureType("selectListone");
					}
					adapterone.setList(selectListone);
					adapterone.notifyDataSetChanged();
					break;
			}
		}
	}

	/**
	 * The back key is always consumed; it goes through back(""), so during an upload the key does
	 * nothing and the screen stays open.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				back("");
				return true;
		}
		return false;
	}

	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			//底部弹出框
			showPop();
		}
	};

	/**
	 * ButtonUtils.isFastDoubleClick is checked for each view id, so a rapid second tap on the same
	 * control is ignored.
	 */
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back("");
				}
				break;
			case R.id.rb_1: // 非常好
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The score buttons only record a code here; their checked state is handled by
					// the buttons themselves.
					evaluation_score = "2";
				}
				break;
			case R.id.rb_2: // 好
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					evaluation_score = "1";
				}
				break;
			case R.id.rb_3://非常差
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					evaluation_score = "0";
				}
				break;
			case R.id.ll_checkBox://匿名
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The checkbox is flipped by hand on row clicks: checked to unchecked sets
					// "0", unchecked to checked sets "1", so a checked box means anonymous.
					if (checkBox.isChecked()) {
						checkBox.setChecked(false);
						is_anonymous = "0";
					} else if (!checkBox.isChecked()){
						checkBox.setChecked(true);
						is_anonymous = "1";
					}
				}
				break;
			case R.id.ll_find://发表
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// With photos it starts the upload chain at index 0 and shows the blocking
					// dialog; without photos it posts at once, with no picture parameter while
					// picture_url is still empty.
					if (selectListone.size() >0){
						picture_urls.clear();
						up(0,selectListone);
						setprogressBar(true);
					}else{
						SalesOrderEvaluationEdit();
					}
				}
				break;
		}
	}

	private LoadProgressDialog loadProgressDialog=null;
	/**
	 * The dialog and isupimg are set together only when no dialog exists yet; closing it drops the
	 * dialog, so the next upload shows a new one.
	 */
	private void setprogressBar(boolean b) {
		if (b){
			if (loadProgressDialog==null){
				loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
				loadProgressDialog.setCancelable(false);
				loadProgressDialog.setCanceledOnTouchOutside(false);
				loadProgressDialog.show();
				isupimg = true;
			}
		}else{
			if (loadProgressDialog!=null&&loadProgressDialog.isShowing()) {
				loadProgressDialog.dismiss();
			}
			loadProgressDialog = null;
			isupimg = false;
		}

	}
	/**
	 * Uploads one bitmap as "<millis>.png". The business params, without method, are serialized
	 * into "data"; method and session fields sit in the outer map, and its JSON, encrypted if
	 * EncryptUtil is enabled, is sent as "params".
	 */
	private void UpImg(final int nums, final Bitmap bitmap) {
		String time = System.currentTimeMillis() + "";
		// 利用HashMap存储参数
		Map<String, String> params = new HashMap<String, String>();
		params.put("file_type", "854");//文件类型
		params.put("method", "UploadFile");
		Map<String, String> fixedParams = new HashMap<String, String>();
		fixedParams.put("time", time + "");
		fixedParams.put("plat", "2");
		fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
		// The device id is loaded from saved preferences when not yet set and sent as "sign".
		if (MyDevice.IMEI == null) {
			MyDevice.IMEI = SPUtil.getString("imei");
		}
		fixedParams.put("access_token", UserData.access_token);
		fixedParams.put("sign", MyDevice.IMEI);
		fixedParams.put("company_code", Company.company_code);//企业编号
		fixedParams.put("login_user_id", UserData.user_id);
		fixedParams.put("version_type", "1");
		fixedParams.put("method", params.get("method"));
		params.remove("method");
		fixedParams.put("data", new Gson().toJson(params));
		// Putting method back into params comes after "data" was serialized, so it does not change
		// the request.
		params.put("method", fixedParams.get("method"));
		Map<String, String> paramsFinal = new HashMap<String, String>();
		if (EncryptUtil.isEnable()) {
			paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
		} else {
			paramsFinal.put("params", new Gson().toJson(fixedParams));
		}
		// 上传的文件地址
		new UploadUtil2().upLoad(
				AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl
				, bitmap, System.currentTimeMillis() + ".png", paramsFinal
				, new UploadUtil2.UploadListener2() { // 上传图片监听器
					// path is the response text, and the literal "null" marks a failed upload,
					// which ends the chain and shows the failure message.
					public void onFinish(String path) {
						getDialog().dismiss();
						if (path.equals("null")) {
							setprogressBar(false);
							getDialog().showCancle(getResources().getString(R.string.Upload_failure));
						} else {
							JSONObject jObj;
							try {
								jObj = new JSONObject(path);
								if (Retstatus(jObj)) {
									Retstatustrue(jObj);
								} else {
									JSONObject retvalue = jObj.getJSONObject("retvalue");
									if (retvalue.getInt("status") == 1) {
										JSONObject data = retvalue.getJSONObject("data");
										String filePath = data.getString("filePath");
										picture_urls.add(filePath);
										// The chain ends at the last index: with 3 photos, uploads
										// 0 and 1 call up with the next index, and upload 2
										// matches size-1 and submits all three URLs in order.
										if (nums == selectListone.size()-1){
											// net.sf.json writes the list as JSON array text such
											// as ["a","b"].
											picture_url = net.sf.json.JSONArray.fromObject(picture_urls).toString();
											SalesOrderEvaluationEdit();
											// Clears isupimg right after the submit is sent,
											// because back() in the submit callback closes the
											// screen only when it is false.
											setprogressBar(false);
										}else {
											up(nums+1,selectListone);
										}
									} else if (retvalue.getInt("status") == 0) {
										setprogressBar(false);
										// 返回结果为0
										if (!retvalue.getString("msg").equals("")) {
											BToast.showText(act,
													retvalue.getString("msg"),
													AllSanpDate.BToastTime, "no");
										}
									} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
										if (retvalue.getString("msg") != null
												&& !retvalue.getString("msg").equals(
												"")) {
											BToast.showText(act,
													retvalue.getString("msg"),
													AllSanpDate.BToastTime, "no");
										}
										ForcedExit(jObj);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
								setprogressBar(false);
							}
						}

					}
				});
	}

	//发表评价
	private void SalesOrderEvaluationEdit() {
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> pas=initParams("SalesOrderEvaluationEdit");
		pas.put("order_id",AllSanpDate.MyOrderStateid);
		pas.put("evaluation_1",evaluation_1);
		pas.put("evaluation_2",evaluation_2);
		pas.put("evaluation_3",evaluation_3);
		pas.put("evaluation_score",evaluation_score);
		pas.put("evaluation",evaluation);
		pas.put("is_anonymous",is_anonymous);
		if (!picture_url.equals("")){
			pas.put("picture_url_array",picture_url);
		}
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),
				new HttpCallBack<JSONObject>() {
					public void onSucceed(int what, JSONObject jObj) {
						JSONObject retvalue;
						try {
							if (Retstatus(jObj)) {
								Retstatustrue(jObj);
							} else {
								retvalue = jObj.getJSONObject("retvalue");
								if (retvalue.getInt("status") == 1) {
									if (!retvalue.getString("msg").equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
									back("str");
								} else if (retvalue.getInt("status") == 0) {
									// 返回结果为0
									if (!retvalue.getString("msg").equals("")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
									}
								} else {
									if (retvalue.getString("msg") != null
											&& !retvalue.getString("msg").equals(
											"")) {
										BToast.showText(act,
												retvalue.getString("msg"),
												AllSanpDate.BToastTime, "no");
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
	 * 0 means the album was chosen and 1 the camera; set in showPop and read after the grant.
	 */
	private int poition =0;
	private PermissionHelper mPermissionHelper;
	/**
	 * Camera-only set, returned by getPermissions when poition is 1.
	 */
	private String[] mPermissions = new String[]{
			Manifest.permission.CAMERA
	};
	private String[] mPermissions2 = new String[]{
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private void newPermission() {
		mPermissionHelper = new PermissionHelper(act, this);
		mPermissionHelper.requestPermissions();
	}
	/**
	 * Request code PermissionHelper uses to match the answer in onRequestPermissionsResult.
	 */
	public int getPermissionsRequestCode() {
		return 10000;
	}
	public String[] getPermissions() {
		return poition ==0?mPermissions2:mPermissions;
	}
	/**
	 * Resumes whichever picker was chosen before the permission prompt appeared.
	 */
	public void requestPermissionsSuccess() {
		if (poition ==0){
			//相册
			setPictureSelector1();
		}else{
			//拍照
			setCamera1();
		}
	}
	public void requestPermissionsFail() {}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The helper gets the result first; it falls through to super when no helper was created
		// or the helper does not claim the request.
		if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
	/**
	 * True from when the upload dialog is shown until setprogressBar(false); back() will not close
	 * the screen while it is set.
	 */
	private boolean isupimg = false;

}

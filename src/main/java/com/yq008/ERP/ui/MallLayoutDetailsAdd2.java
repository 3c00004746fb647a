/*
 * An Android screen for adding one child entry under a store home-page layout element: the user
 * fills in a name, a title, a target type with its value, a jump mode, an enable flag, a sort type
 * and up to two pictures (an icon and a background). Pictures come either from the
 * picture-selector library (album or camera), which leaves a local bitmap to upload on submit, or
 * from the SystemGallery screen, which returns a URL that needs no upload. Pressing the bottom bar
 * uploads any pending bitmaps one after another through UpImg, and each upload callback moves on
 * to the next upload or to AppMenuShopCompanyAdd, which posts every collected field. Fields of
 * this activity and static fields of AllSanpDate carry the state between the click handlers, the
 * activity results and the network callbacks. While an upload is in progress, isupimg blocks the
 * back navigation.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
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
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.FullyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机端门店首页布局详情 子节点添加
 */
public class MallLayoutDetailsAdd2 extends StoreLocationAddEmployeeBase implements View.OnClickListener , PermissionInterface {
	private LinearLayout back;
	private LinearLayout bottom;
	private ClearWriteEditText et;
	/**
	 * Each adapter shows at most one picture. onActivityResult fills them from selectListone and
	 * selectListtow.
	 */
	public CommodityDetailsPictureAdapter adapterone;
	public  CommodityDetailsPictureAdapter adaptertow;
	private RelativeLayout rl_3;
	private RelativeLayout rl_4;
	private RelativeLayout rl_5;
	private TextView tv1;
	private TextView tv2;
	private TextView tv5;
	private LinearLayout ll_web;
	private RelativeLayout ll_sp_btn1;
	private LinearLayout ll_sp_btn2;
	/**
	 * The type menu opened from rl_3 sets these two together, and AppMenuShopCompanyAdd sends them
	 * as they are. The fourth menu option does not touch them, so they keep whatever an earlier
	 * choice set, or stay empty.
	 */
	private String func_key="";
	private String func_id="";
	private TextView tv_btn1;
	private TextView tv_btn2;
	/**
	 * Created anew by each newPermission call. onRequestPermissionsResult passes results to super
	 * while this is still null.
	 */
	private  PermissionHelper mPermissionHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.malllayoutdetailsset2);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		// Must run after setContentView, because every findViewById inside intview looks up views
		// in that layout.
		intview();
	}

	private void intview() {
		ll_progressBar1 = (LinearLayout) findViewById(R.id.ll_progressBar1);
		ll_one = (LinearLayout) findViewById(R.id.ll_one);
		// The first block is visible only when the shared flag holds the exact string "1". Any
		// other value hides it.
		if(AllSanpDate.MallLayoutDetailsSetActivityelement.equals("1")){
			ll_one.setVisibility(View.VISIBLE);
		}else{
			ll_one.setVisibility(View.GONE);
		}
		tvname = (TextView) findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.MallLayoutDetailsActivityName+"元素添加内容");

		recycler1 = (RecyclerView) findViewById(R.id.recycler1);
		// Each adapter gets its own add-picture listener. That listener stores ImgCode before
		// opening the picker, so onActivityResult knows which of the two lists to refill.
		adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener0);
		// The fifth argument caps each list at one picture through setSelectMax.
		set_recycler(recycler1,manager1,selectListone,adapterone,1,1);

		recycler2= (RecyclerView) findViewById(R.id.recycler2);
		adaptertow = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
		set_recycler(recycler2,manager2,selectListtow,adaptertow,1,1);

		rl_3 = (RelativeLayout) findViewById(R.id.rl_3);
		rl_3.setOnClickListener(this);
		rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
		rl_4.setOnClickListener(this);
		rl_5= (RelativeLayout) findViewById(R.id.rl_5);
		rl_5.setOnClickListener(this);
		tv5= (TextView) findViewById(R.id.tv5);
		tv1= (TextView) findViewById(R.id.tv1);
		tv2  = (TextView) findViewById(R.id.tv2);

		ll_web  = (LinearLayout) findViewById(R.id.ll_web);

		ll_sp_btn1 = (RelativeLayout) findViewById(R.id.ll_sp_btn1);
		ll_sp_btn1.setOnClickListener(this);
		ll_sp_btn2= (LinearLayout) findViewById(R.id.ll_sp_btn2);
		ll_sp_btn2.setOnClickListener(this);
		tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
		tv_btn2 = (TextView) findViewById(R.id.tv_btn2);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);

		ll_CheckBox2 = (LinearLayout) findViewById(R.id.ll_CheckBox2);
		ll_CheckBox2.setOnClickListener(this);
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2);




		et= (ClearWriteEditText) findViewById(R.id.et);
		et1= (ClearWriteEditText) findViewById(R.id.et1);
		et_url= (ClearWriteEditText) findViewById(R.id.et_url);

		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Only the latest text is kept. AppMenuShopCompanyAdd reads the name field when
				// the user submits, not at each key press.
				name =s.toString();

			}
		});
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				title =s.toString();
			}
		});
		et_url.setInputType(192);
		et_url.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Clearing before adding keeps exactly one entry, the current URL text. Typing
				// "ab" gives ["a"] and then ["ab"], and that single item becomes func_value when
				// the web type is chosen.
				funcvalue.clear();
				funcvalue.add(s.toString());
			}
		});

		et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					/*隐藏键盘*/
					SystemUtil.getInstance().hideSoftInput(act,et);
				}
				// Returning false leaves the editor's default handling of the action in place
				// after the keyboard is hidden.
				return false;
			}
		});
		et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					/*隐藏键盘*/
					SystemUtil.getInstance().hideSoftInput(act,et1);
				}
				return false;
			}
		});
		et_url.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if(actionId == EditorInfo.IME_ACTION_GO){
					/*隐藏键盘*/
					SystemUtil.getInstance().hideSoftInput(act,et1);
				}
				return false;
			}
		});

		// The handler is stored in a shared static field, so anything that reads that field can
		// clear a slot. Message 0 drops the icon URL and bitmap, message 1 drops the background
		// ones, and 100 does nothing. With both the URL and the bitmap cleared, the next submit
		// neither uploads nor sends that picture.
		AllSanpDate. viewpagerhandle = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.what==0){
					menu_icon_url = "";
					bitmapimg = null;
				}
				else if(msg.what==1){
					menu_back_url = "";
					bitmapimgback = null;
				}else if(msg.what==100){
				}

				super.handleMessage(msg);
			}
		};
		/**
		 * 软键盘显示 隐藏 监听
		 */
		addSoftInputListener();
	}

	/**
	 * Builds a fresh one-column FullyGridLayoutManager and attaches the given list and adapter.
	 * The num argument becomes the adapter's selection limit.
	 */
	private void set_recycler(RecyclerView recycler,  FullyGridLayoutManager manager ,final  List<LocalMedia> selectList ,CommodityDetailsPictureAdapter adapter ,int num, int type) {
		FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act, 1, 1, false);
		recycler.setLayoutManager(manager1);
		adapter.setList(selectList);
		adapter.setSelectMax(num);
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				// This guard keeps a click on an empty list from reading past the end. Only media
				// whose picture type maps to 1 through pictureToVideo open the preview.
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					String pictureType = media.getPictureType();
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
						case 1:
							// 预览图片
							PictureSelector.create(act).externalPicturePreview(position, selectList);
							break;
						default:
							break;
					}
				}
			}
		});
	}

	/**
	 * 显示类型
	 */
	private LinearLayout ll_one;
	FullyGridLayoutManager manager1;
	/**
	 * Runs on the thread that created the activity, after getSortList has filled hashMaps. Labels
	 * come from each map's "sort_name". The chosen index then reads "sort_value" from the same
	 * map, so the label list and hashMaps must keep the same order. An empty hashMaps opens an
	 * empty list.
	 */
	Handler handler1= new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				final ArrayList<String> noticeList = new ArrayList<String>();
				for (int i = 0; i < hashMaps.size(); i++) {
					noticeList.add(hashMaps.get(i).get("sort_name").toString());
				}

				popuwindow = new BottomListview(act, noticeList, "");
				popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
					@Override
					public void onPopupWindowItemClick(int position) {
						tv5.setText(noticeList.get(position));
						sort_set_type= hashMaps.get(position).get("sort_value").toString();
					}
				});
			}
			super.handleMessage(msg);
		}
	};
	FullyGridLayoutManager manager2;
	private RecyclerView recycler1,recycler2;

	/**
	 * Marks the icon slot (ImgCode 100) and stores a style code in a shared field. The "系统图库"
	 * option later copies that code to SystemGalleryfile_type before starting SystemGallery.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode=100;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle ="702";
			showPop();

		}
	};
	/**
	 * Same as the icon listener, but for the background slot (ImgCode 200) with its own style
	 * code.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode=200;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle ="703";
			showPop();
		}
	};


	/**
	 * Shows a bottom sheet with album, camera, system gallery and cancel choices. The window is
	 * dimmed to alpha 0.5 while the sheet is visible, and the dismiss listener restores alpha 1.
	 * Every choice, cancel included, ends in closePopupWindow.
	 */
	private void showPop() {
		View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
		TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
		mAlbum.setText("相册");
		TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
		mCamera.setText("拍照");

		TextView tv_3= (TextView) bottomView.findViewById(R.id.tv_3);
		tv_3.setText("系统图库");
		TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
		pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
		pop.setBackgroundDrawable(new ColorDrawable(0));

		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				lp.alpha = 1f;
				getWindow().setAttributes(lp);
			}
		});
		pop.setAnimationStyle(R.style.pickerview_dialogAnim);
		pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

		View.OnClickListener clickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				switch (view.getId()) {
					case R.id.tv_album:
						// poition tells getPermissions and requestPermissionsSuccess what to do
						// after a grant. With 0 they request camera plus storage and open the
						// album; with 1 they request the camera only and open the camera.
						poition =0;
						if (lacksPermissions(act, mPermissions2)) {
							newPermission();
						} else {
							setPictureSelector1();
						}
						break;
					case R.id.tv_camera:
						poition =1;
						// The check uses the two-permission array for both choices, even though
						// the camera choice then requests only the camera.
						if (lacksPermissions(act, mPermissions2)) {
							newPermission();
						} else {
							setCamera1();
						}
						break;
					case R.id.tv_3:
						AllSanpDate. SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
						Intent i = new Intent(act, SystemGallery.class);
						// SystemGallery reports back with result code 20, and onActivityResult
						// picks the slot from ImgCode rather than from this request code.
						startActivityForResult(i, 100);
						break;
				}
				closePopupWindow();
			}

		};
		tv_3.setOnClickListener(clickListener);
		mAlbum.setOnClickListener(clickListener);
		mCamera.setOnClickListener(clickListener);
		mCancel.setOnClickListener(clickListener);
	}

	/**
	 * Setting pop to null after dismissing makes a second call do nothing.
	 */
	public void closePopupWindow() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop = null;
		}
	}

	/**
	 * 图库
	 */
	private void setPictureSelector1() {
		// Lets the user pick exactly one image (min and max are both 1), cropped square and
		// compressed. The result arrives in onActivityResult under CHOOSE_REQUEST.
		PictureSelector.create(act)
				.openGallery(PictureMimeType.ofImage())
				.maxSelectNum(1)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(PictureConfig.MULTIPLE)
				.previewImage(true)
				.compressGrade(3)
				.isCamera(true)
				.isZoomAnim(true)
				.compress(true)
				.glideOverride(160, 160)
				.withAspectRatio(1,1)
				.cropCompressQuality(90)
				.compressMaxKB(4)
				.compressWH(4, 4)
				.rotateEnabled(false)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	/**
	 * Same result path as the album, but it takes a camera shot cropped at 5:4.
	 */
	private void setCamera1() {
		PictureSelector.create(act)
				.openCamera(PictureMimeType.ofImage())
				.compress(true)
				.glideOverride(160, 160)
				.withAspectRatio(5,4)
				.cropCompressQuality(90)
				.compressMaxKB(4)
				.compressWH(4, 4)
				.rotateEnabled(false)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}


	private PopupWindow pop;

	/**
	 * True while the keyboard is judged hidden. The bottom bar's visibility changes only when this
	 * flips, not on every layout pass.
	 */
	Boolean isHide = true;

	/**
	 * 软键盘弹出时隐藏底部按钮
	 */
	private void addSoftInputListener() {
		final View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int displayHight = rect.bottom - rect.top;
				int hight = decorView.getHeight();
				// The keyboard counts as hidden while the visible frame is taller than two thirds
				// of the decor view. For a 1920 px decor the threshold is (1920/3)*2 = 1280. A
				// frame of 1800 shows the bottom bar, and a frame of 1000 hides it.
				if (displayHight > (hight / 3) * 2) {
					if(!isHide){
						bottom.setVisibility(View.VISIBLE);
					}
					isHide = true;
				} else {
					if(isHide){
						bottom.setVisibility(View.GONE);
					}
					isHide = false;
				}
			}
		});
	}

	/**
	 * Consumes the back key and routes it through back(), so the key does nothing while an upload
	 * is running.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			ret = true;
		} else {
			ret = false;
		}
		return ret;
	}
	/**
	 * Leaves for MallLayoutDetails and finishes this screen only when setprogressBar has not
	 * flagged an upload.
	 */
	private void back() {
		if(!isupimg){
			openActivityandfinish(MallLayoutDetails.class,"MallLayoutDetails");
		}
	}
	/**
	 * 开启是否启用
	 */
	private LinearLayout ll_CheckBox2;
	private CheckBox CheckBox2;
	/**
	 * 1跳转 2不跳转 3显示当前商品
	 */
	private String func_type = "2";
	/**
	 * 是否激活
	 */
	private String is_enable = "0";
	/**
	 * 菜单图标
	 */
	private String menu_icon_url = "";
	/**
	 * 菜单背景
	 */
	private String menu_back_url = "";
	/**
	 * Set from the "sort_value" of the entry chosen in the rl_5 list. It stays empty until the
	 * user picks one.
	 */
	private String sort_set_type = "";

	private ClearWriteEditText et1;
	private ClearWriteEditText et_url;
	private String name ="";
	private String title ="";

	/**
	 * Parallel lists: index i of funcvalue pairs with index i of func_value_name. Both go through
	 * listtoJson on submit.
	 */
	private List<String> funcvalue = new ArrayList<>();
	private List<String> func_value_name = new ArrayList<>();

	/**
	 * 加载进度条
	 */
	private LinearLayout ll_progressBar1;
	/**
	 * Set and cleared only by setprogressBar. back() checks it.
	 */
	boolean isupimg =false;
	private TextView tvname;
	//弹出菜单

	private BottomListview popuwindow;
	/**
	 * 100 selectListone，200 selectListtow
	 */
	private int ImgCode = 0;
	/**
	 * Decoded local pictures waiting for upload. Picking from the selector clears the slot's URL,
	 * and a SystemGallery result nulls the bitmap, so before an upload only one source is set for
	 * each slot.
	 */
	Bitmap bitmapimg = null;
	Bitmap bitmapimgback = null;


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 事件分发
			case R.id.bottom:
				// Submit picks its path from which URLs are still empty. Uploads run icon first,
				// then background, and the UpImg callback continues the chain. Example: an album
				// icon (bitmap set, URL empty) and a gallery background (URL set) take the third
				// branch. The icon is uploaded, then the callback sees no background bitmap and
				// calls AppMenuShopCompanyAdd.
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					//判断是否保存过缩图和背景图
					if(menu_back_url.equals("")&&menu_icon_url.equals("")){
						if(bitmapimg!=null){
							UpImg("menu_icon_url", bitmapimg);
							setprogressBar(true);
						}else if(bitmapimgback!=null){
							UpImg("menu_back_url", bitmapimgback);
							setprogressBar(true);
						}else {
							String sort_list =  listtoJson(funcvalue);
							String sort_list_name =  listtoJson(func_value_name);
							AppMenuShopCompanyAdd(sort_list,sort_list_name);
						}

					}else if(!menu_icon_url.equals("")&&menu_back_url.equals("")){
						if(bitmapimgback!=null){
							UpImg("menu_back_url", bitmapimgback);
							setprogressBar(true);
						}else {
							String sort_list =  listtoJson(funcvalue);
							String sort_list_name =  listtoJson(func_value_name);
							AppMenuShopCompanyAdd(sort_list,sort_list_name);
						}
					}else if(!menu_back_url.equals("")&&menu_icon_url.equals("")){
						if(bitmapimg!=null){
							UpImg("menu_icon_url", bitmapimg);
							setprogressBar(true);
						}
						else {
							String sort_list =  listtoJson(funcvalue);
							String sort_list_name =  listtoJson(func_value_name);
							AppMenuShopCompanyAdd(sort_list,sort_list_name);
						}
					}else if(!menu_icon_url.equals("")&&!menu_back_url.equals("")){
						String sort_list =  listtoJson(funcvalue);
						String sort_list_name =  listtoJson(func_value_name);
						AppMenuShopCompanyAdd(sort_list,sort_list_name);
					}
				}
		break;

			case R.id.back:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					back();
				}
				break;
			case R.id.rl_3:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					final ArrayList<String> noticeList = new ArrayList<String>();
					noticeList.add("商品");
					noticeList.add("列表");
					noticeList.add("网页");
					noticeList.add("系统功能");

					popuwindow = new BottomListview(act, noticeList, "");
					popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
						@Override
						public void onPopupWindowItemClick(int position) {
							tv1.setText(noticeList.get(position));
							if(position==0){
								ll_sp_btn1.setVisibility(View.VISIBLE);
								ll_sp_btn2.setVisibility(View.GONE);
								ll_web.setVisibility(View.GONE);
								func_key ="erp_spid";
								func_id ="19";
								tv_btn1.setText("");
								funcvalue.clear();
								func_value_name.clear();
							}else if(position==1){
								ll_sp_btn1.setVisibility(View.GONE);
								ll_sp_btn2.setVisibility(View.VISIBLE);
								ll_web.setVisibility(View.GONE);
								func_key ="sort_list";
								func_id ="19";
								tv_btn2.setText("");
								funcvalue.clear();
								func_value_name.clear();
							}else if(position==2){
								ll_sp_btn1.setVisibility(View.GONE);
								ll_sp_btn2.setVisibility(View.GONE);
								ll_web.setVisibility(View.VISIBLE);
								func_key ="web";
								func_id ="100";
								funcvalue.clear();
								func_value_name.clear();
							}else if(position==3){
								ll_sp_btn1.setVisibility(View.GONE);
								ll_sp_btn2.setVisibility(View.GONE);
								ll_web.setVisibility(View.GONE);
							}

						}
					});
				}
				break;
			case R.id.ll_CheckBox2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The row toggles the checkbox itself, and is_enable is written in the same
					// step so the two cannot drift apart.
					if(CheckBox2.isChecked()){
						CheckBox2.setChecked(false);
						is_enable ="0";
					}else {
						CheckBox2.setChecked(true);
						is_enable ="1";
					}


				}
				break;
			case R.id.rl_5:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {

					// Each recognised shared sort value maps to one sort_up_id for getSortList.
					// The values are compared as strings, so at most one branch runs, and any
					// value not listed sends no request.
					if(AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("1")){
						getSortList("491");
					}if(AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("3")){
						getSortList("494");
					}
					if(AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("5")){
						getSortList("497");
					}if(AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("8")){
						getSortList("506");
					}if(AllSanpDate.MallLayoutDetailsSetparam_sort_value.equals("9")){
						getSortList("510");
					}

				}
				break;


			case R.id.ll_sp_btn1:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// The shared selection lists and SPListData are reset before SPList opens.
					// onActivityResult for request 1 then reads the first entry that SPList leaves
					// in MallLayoutDetailsSetlist.
					AllSanpDate.MallLayoutDetailsSetlistName.clear();
					AllSanpDate.MallLayoutDetailsSetlist.clear();
					AllSanpDate.SPListActivity = "MallLayoutDetailsSet";
					SPListData.clearsort_id();
					SPListData.id = "-100";
					Intent intent0 = new Intent(act, SPList.class);
					startActivityForResult(intent0, 1);

				}
				break;
			case R.id.ll_sp_btn2:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					// Rebuilds the shared header list from scratch with four nodes, in call order,
					// before opening the parameter screen with request code 2. Its picks come back
					// through MallLayoutDetailsSetlist and MallLayoutDetailsSetlistName.
					AllSanpDate.MallLayoutDetailsSetlistName.clear();
					AllSanpDate.MallLayoutDetailsSetlist.clear();

					AllSanpDate.CommodityDetailsParameterActivity = "MallLayoutDetailsSet";
					AllSanpDate.CommodityDetailssp_listid.clear();
					AllSanpDate.ParametermTopLinkedList.clear();
					AllSanpDate.First.clear();
					setsplistpopuTopdata("-100", "已/待关联分级", 0);
					setsplistpopuTopdata("-100", "1", 7);
					AllSanpDate.CommodityDetailsParameterNane = "关联具体分类";
					setsplistpopuTopdata("-100", " 待解除关联", 4);
					setsplistpopuTopdata("-100", "2", 7);

					AllSanpDate.CommodityDetailsParameter_newup_id ="0";
					AllSanpDate.CommodityDetailsParameter_newerp_spid ="";
					Intent intent0 = new Intent(act, CommodityDetailsParameter_new.class);
					startActivityForResult(intent0, 2);

				}
				break;
			case R.id.rl_4:
				if (!ButtonUtils.isFastDoubleClick(v.getId())) {
					final ArrayList<String> noticeList = new ArrayList<String>();
					noticeList.add("跳转");
					noticeList.add("不跳转");
					noticeList.add("显示当前商品");

					popuwindow = new BottomListview(act, noticeList, "");
					popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
					popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
						@Override
						public void onPopupWindowItemClick(int position) {
							// The label shown in tv2 and the func_type code are both taken from
							// the same menu position.
							tv2.setText(noticeList.get(position));
							if(position==0){
								func_type ="1";
							}
							if(position==1){
								func_type ="2";
							}
							if(position==2){
								func_type ="3";
							}
						}
					});
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Also sets or clears isupimg, which is the flag back() checks before leaving.
	 */
	private void setprogressBar(boolean show) {
		if(show){
			ll_progressBar1.setVisibility(View.VISIBLE);
			isupimg=true;
		}else {
			ll_progressBar1.setVisibility(View.GONE);
			isupimg=false;
		}
	}


	/**
	 * 获取分类参数列表
	 */
	private void getSortList(String sort_up_id) {
		ConfigUrl configUrl = new ConfigUrl(AppAphUrl.URLApi);
		final Map<String, String> pas = initParams("SystemParamList");
		pas.put("sort_up_id", sort_up_id);
		pas.put("company_id", Company.company_id);
		pas.put("is_power", "1");
		pas.put("quick_mode", "1");
		pas.put("func_value_field",AllSanpDate.func_value_field);

		sendJsonObjectPost( pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							// jsonarry文件解析
							JSONArray data = retvalue.getJSONArray("data");
							hashMaps = JSON.parseArray(data.toString(),HashMap.class);
							handler1.sendEmptyMessage(1);
						}else if(retvalue.getInt("status")==0){
							if((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							hashMaps= new ArrayList();
							handler1.sendEmptyMessage(1);
						}else {
							if((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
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
	List<HashMap> hashMaps = new ArrayList();

	/**
	 * Camera only. getPermissions returns this array when poition is 1.
	 */
	private String[] mPermissions = new String[] {
			Manifest.permission.CAMERA
	};
	private String[] mPermissions2 = new String[] {
			Manifest.permission.CAMERA,
			Manifest.permission.WRITE_EXTERNAL_STORAGE
	};
	private int poition =0;
	/**
	 * 申请访问权限
	 */
	private void newPermission() {
		mPermissionHelper = new PermissionHelper(act,this);
		mPermissionHelper.requestPermissions();
	}

	@Override
	public int getPermissionsRequestCode() {
		// A fixed request code reported to the helper through the interface.
		return 10000;
	}

	@Override
	public String[] getPermissions() {
		return poition ==0 ? mPermissions2 : mPermissions;
	}

	@Override
	public void requestPermissionsSuccess() {
		if(poition ==0){
			setPictureSelector1();
		}else {
			setCamera1();
		}
	}

	@Override
	public void requestPermissionsFail() {

	}
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// The helper gets the first chance at the result. super sees it only when no helper exists
		// or the helper returns false.
		if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * 新增接口
	 */

	private void AppMenuShopCompanyAdd(final String func_value, final String func_value_name) {
		ConfigUrl configUrl = new ConfigUrl(AppAphUrl.PublicapiURL);
		final Map<String, String> pas = initParams("AppMenuShopCompanyAdd");
		pas.put("menu_up_id", AllSanpDate.MallLayoutDetailsid);
		pas.put("func_id", func_id);
		pas.put("func_key", func_key);
		pas.put("func_type", func_type);
		pas.put("is_enable", is_enable);

		pas.put("name", name);
		pas.put("title", title);
		pas.put("sort_set_type", sort_set_type);
		pas.put("func_value", func_value);
		pas.put("func_value_name", func_value_name);
		pas.put("menu_icon_url", menu_icon_url);
		pas.put("menu_back_url", menu_back_url);

		pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);
		sendJsonObjectPost( pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				if (getDialog() != null && getDialog().isShowing()) {
					getDialog().dismiss();
				}
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							if (getDialog() != null && getDialog().isShowing()) {
								getDialog().dismiss();
							}
							if((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// The progress bar must be cleared before back() runs. Otherwise
							// isupimg would still be true and back() would stay on this screen
							// after a successful save.
							setprogressBar(false);
							back();
						}else if(retvalue.getInt("status")==0){
							if (getDialog() != null && getDialog().isShowing()) {
								getDialog().dismiss();
							}
							if((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							// The save failed. The screen stays open with the pictures' URLs kept,
							// so the next submit skips the uploads.
							setprogressBar(false);
						}else {
							if (getDialog() != null && getDialog().isShowing()) {
								getDialog().dismiss();
							}
							if((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
					setprogressBar(false);
				}
			}
		});
	}

	/**
	 * 添加顶部分级节点
	 */
	private void setsplistpopuTopdata(final String id, final String name, final int viewType) {
		Node node = new Node() {
			@Override
			public Object get_id() {
				return id;
			}

			@Override
			public Object get_parentId() {
				return viewType;
			}

			@Override
			public String get_Ancestry() {
				return null;
			}

			@Override
			public String get_label() {
				return name;
			}


			@Override
			public boolean parent(Node dest) {

				return false;
			}

			@Override
			public boolean child(Node dest) {

				return false;
			}


		};
		AllSanpDate.ParametermTopLinkedList.add(node);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 comes from SPList. A non-empty "data" extra becomes the single label, paired
		// with the first id in the shared list.
		if(requestCode==1){
			if(data != null&&!data.getStringExtra("data").equals("")){
				funcvalue.clear();
				func_value_name.clear();
				funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(0));
				func_value_name.add(data.getStringExtra("data"));
				tv_btn1.setText(data.getStringExtra("data"));
			}
		}
		if(requestCode==2){
			if(data != null&&!data.getStringExtra("data").equals("")){
				funcvalue.clear();
				func_value_name.clear();
				// Request 2 copies every id and name pair. The loop assumes
				// MallLayoutDetailsSetlistName has at least as many entries as
				// MallLayoutDetailsSetlist.
				for (int i = 0; i < AllSanpDate.MallLayoutDetailsSetlist.size(); i++) {
					funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(i));
					func_value_name.add(AllSanpDate.MallLayoutDetailsSetlistName.get(i));
				}
				tv_btn2.setText(data.getStringExtra("data"));
			}
		}

		// Result codes are checked separately from the request-code blocks above. RESULT_OK
		// handles the picture selector, and 20 handles SystemGallery.
		if(resultCode==RESULT_OK){
			switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST:
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					// Reads index 0 of the picker result, which assumes at least one image came
					// back; the compressed file is decoded into the bitmap that will be uploaded
					// on submit, and the slot's old URL is cleared.
					if (ImgCode==100){
						String path = images.get(0).getCompressPath();
						bitmapimg = compressImage(BitmapFactory.decodeFile(path));
						menu_icon_url = "";
						selectListone.clear();
						selectListone.addAll(images);
						for (int i = 0; i < selectListone.size(); i++) {
							selectListone.get(i).setPictureType("selectListone");
						}
						adapterone.setList(selectListone);
						adapterone.notifyDataSetChanged();
					}else if (ImgCode==200){
						String path = images.get(0).getCompressPath();
						bitmapimgback = compressImage(BitmapFactory.decodeFile(path));
						menu_back_url = "";
						selectListtow.clear();
						selectListtow.addAll(images);
						for (int i = 0; i < selectListtow.size(); i++) {
							selectListtow.get(i).setPictureType("selectListtow");
						}
						adaptertow.setList(selectListtow);
						adaptertow.notifyDataSetChanged();
					}

					break;
			}
		}else if(resultCode == 20 ){

			if (ImgCode==100){
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
				localMedia.setPictureType("selectListone");
				selectListone.clear();
				selectListone.add(localMedia);
				for (int i = 0; i < selectListone.size(); i++) {
					selectListone.get(i).setPictureType("selectListone");
				}
				adapterone.setList(selectListone);
				adapterone.notifyDataSetChanged();
				bitmapimg =null;
				menu_icon_url =AllSanpDate.SystemGalleryup_picture_url;
			}else if (ImgCode==200){
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
				localMedia.setPictureType("selectListtow");
				selectListtow.clear();
				selectListtow.add(localMedia);
				for (int i = 0; i < selectListtow.size(); i++) {
					selectListtow.get(i).setPictureType("selectListtow");
				}
				adaptertow.setList(selectListtow);
				adaptertow.notifyDataSetChanged();
				bitmapimgback = null;
				menu_back_url =AllSanpDate.SystemGalleryup_picture_url;
			}
		}

	}
	/**
	 * Back the two picture adapters and hold at most one item each. Index 0 is the picture shown.
	 */
	public List<LocalMedia> selectListone = new ArrayList();
	public List<LocalMedia> selectListtow = new ArrayList();
	/**
	 * Uploads one bitmap. The UpImg argument names the slot ("menu_icon_url" or "menu_back_url")
	 * that receives the returned filePath.
	 */
	private void UpImg(String UpImg, Bitmap bitmap) {
		// 获取时间毫秒
		String time = System.currentTimeMillis() + "";
		final Map<String, String> params = new HashMap<>();
		params.put("file_type", "601");
		params.put("method", "UploadFile");
		Map<String, String> fixedParams = new HashMap<String, String>();
		fixedParams.put("time", time + "");
		fixedParams.put("plat", "2");
		fixedParams.put("version",SystemUtil.getInstance().getVersionCode(act)+"");
		if (MyDevice.IMEI == null) {
			MyDevice.IMEI = SPUtil.getString("imei");
		}
		fixedParams.put("access_token", UserData.access_token);
		fixedParams.put("sign",MyDevice.IMEI);

		fixedParams.put("company_code", Company.company_code);
		fixedParams.put("login_user_id", UserData.user_id);

		fixedParams.put("version_type","1");
		fixedParams.put("method", params.get("method"));
		// "method" is taken out so that data serialises only the remaining {"file_type":"601"},
		// then put back. The outer JSON carries the method, auth fields and that data string, and
		// is encrypted when EncryptUtil is enabled.
		params.remove("method");
		fixedParams.put("data",new Gson().toJson(params));
		params.put("method",fixedParams.get("method"));
		Map<String, String> paramsFinal = new HashMap<String, String>();
		if (EncryptUtil.isEnable()) {
			paramsFinal.put("params", EncryptUtil.encrypt(new Gson().toJson(fixedParams)));
		} else {
			paramsFinal.put("params", new Gson().toJson(fixedParams));
		}
		new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl + AppAphUrl.ImageViewSecondHalfUrl
				, bitmap, System.currentTimeMillis() + ".png", paramsFinal, new UploadUtil2.UploadListener2() {
					@Override
					public void onFinish(String path) {
						getDialog().dismiss();
						// The upload helper reports a failure with the literal text "null" instead
						// of a response body.
						if (path.equals("null")) {
							setprogressBar(false);
							getDialog().showCancle(getResources().getString(R.string.Upload_failure));
						} else {
							try {
								JSONObject jObj = new JSONObject(path);
								if (Retstatus(jObj)) {
									Retstatustrue(jObj);
								} else {
									JSONObject retvalue = jObj.getJSONObject("retvalue");
									if(retvalue.getInt("status")==1){
										JSONObject data = retvalue.getJSONObject("data");
										String filePath = data.getString("filePath");
										// After an icon upload, a pending background bitmap is
										// uploaded next. Otherwise the entry is submitted. A
										// background upload always ends in the submit, so one
										// press runs at most two uploads.
										if(UpImg.equals("menu_icon_url")){
											menu_icon_url =filePath;
											if(bitmapimgback!=null){
												UpImg("menu_back_url", bitmapimgback);
											}else {
												String sort_list =  listtoJson(funcvalue);
												String sort_list_name =  listtoJson(func_value_name);
												AppMenuShopCompanyAdd(sort_list,sort_list_name);
											}
										} if(UpImg.equals("menu_back_url")){
											menu_back_url =filePath;
											String sort_list =  listtoJson(funcvalue);
											String sort_list_name =  listtoJson(func_value_name);
											AppMenuShopCompanyAdd(sort_list,sort_list_name);
										}
									}else if(retvalue.getInt("status")==0){
										// The server refused the upload. The progress bar is
										// cleared so back() works again, and the server message is
										// shown when it is not empty.
										setprogressBar(false);
										if(!retvalue.getString("msg").equals("")){
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
										}
									}else if( retvalue.getInt("status") == AllSanpDate.ForcedExit){
										if((retvalue.getString("msg")!=null)&&!retvalue.getString("msg").equals("")){
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
										}
										ForcedExit(jObj);
									}
								}
							} catch (JSONException e) {
								// A response that cannot be parsed is treated like a failed
								// upload: the progress flag is cleared and the failure dialog is
								// shown.
								e.printStackTrace();
								setprogressBar(false);
								getDialog().showCancle(getResources().getString(R.string.Upload_failure));
							}
						}
					}
				});
	}

}

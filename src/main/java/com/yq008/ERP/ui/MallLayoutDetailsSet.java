/*
 * Edits the settings of one mall layout element and saves them to the server. onCreate copies the
 * first entry of a shared AllSanpDate list into List, chosen by the caller tag. intview then fills
 * the form from it and keeps the String fields current through text watchers, checkbox rows and
 * picker results. Saving runs a chain that uploads each pending bitmap in turn (icon, background,
 * signup, active), with UpImgListener resuming after each upload, and then posts every field
 * through AppMenuShopCompanyFunSet. Other screens exchange data through shared AllSanpDate fields,
 * and ImgCode records which slot a returned picture belongs to. On success UpData writes the
 * values back into the shared list before back() leaves.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivityMinaService;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.CategoriesData;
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
import com.yq008.ERP.view.LoadProgressDialog;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模块详情设置
 */

public class MallLayoutDetailsSet extends StoreLocationAddEmployeeBase
		implements OnClickListener, PermissionInterface{
	
	/**
	 * Form inputs. Each one gets a text watcher in intview that copies its text into a matching
	 * String field, and the save request reads those fields, not the widgets.
	 */
	private ClearWriteEditText next_param_sort_value,str_more, page_limit_num,gd_space,refresh_time,second_back_label,space_colour,sp_num, et,et1,
	 et_url,et3,et4,et6, func_valueet,relation_menu_id,etspace_length;
private TextView func_value_name_str,func_value_field_name_str;
	/**
	 * Identify the chosen function. func_no decides which of the three value rows (ll_sp_btn1,
	 * ll_sp_btn2, ll_web) is visible, and all three values are sent with the save request.
	 */
	private String func_key = "",func_id="",func_no="";
	private TextView et5,tv_btn1,tv_btn2, tvID, tv6, tvname, et7,tv2;
	private LinearLayout back,bottom,ll_sp_btn2,ll_hd;
	private CheckBox CheckBox1, CheckBox20, CheckBox30,CheckBox40;
	/**
	 * Parallel lists of selected parameter values and their display names. At save time they are
	 * turned into JSON strings, and UpData stores them in the shared list. The watchers on et_url
	 * and func_valueet replace funcvalue with a single entry holding the field's text.
	 */
	private List<String> funcvalue = new ArrayList<String>(),func_value_name = new ArrayList<String>();
	private LinearLayout ll_CheckBox20, ll_CheckBox30,ll_CheckBox40,ll_CheckBox1,ll_web;
	/**
	 * Form state that becomes request parameters. is_enable, is_page and is_price hold "1" or "0",
	 * func_type holds "1" to "3", and relation_type holds "1" or "2". Each m-prefixed string
	 * mirrors one of the extra edit fields.
	 */
	private String name = "",title = "",func_type= "1",is_enable = "1",is_page = "0",is_price= "0",
			limit_num= "0",menu_icon_url = "",menu_back_url = "",menu_icon_label = "", menu_back_label = "",
			sort_set_type= "",Strspace_length = "0"
			,mstr_more= "",mpage_limit_num= "",mgd_space= "",mrefresh_time= "",msecond_back_label= "",mspace_colour= "",
			mrelation_menu_id= "",mnext_param_sort_value= "",menu_active_url = "",relation_type="1", menu_active_url_open = "",menu_signup_url = "";
	
	/**
	 * Last keyboard state seen by addSoftInputListener, true while the keyboard is hidden. The
	 * bottom bar's visibility changes only when this flips, not on every layout pass.
	 */
	Boolean isHide = true;
	private RelativeLayout rl_4,rl_6,ll_sp_btn1,rlfz;
	private RecyclerView recycler0,recycler1, recycler2, recycler3,recycler4, recycler5, recycler6,recycler7;
	/**
	 * Tag set just before a picker opens and read in onActivityResult to route the result. 100 is
	 * the icon slot, 200 the background slot, 300 to 600 the gallery-code slots zero, three, four
	 * and five, 700 the active slot, 800 the signup slot, and 0 a function choice.
	 */
	private int ImgCode = 0;
	/**
	 * Compressed images picked from the album or camera that still wait for upload. A non-null
	 * value makes the save chain upload it before posting. Picking a system gallery image for the
	 * icon or background slot, or a clear message on viewpagerhandle, sets the matching bitmap
	 * back to null.
	 */
	Bitmap bitmapimg = null,bitmapimgback = null,bitmapimgsignup = null,bitmapimgactive = null;
	/**
	 * Holds the element being edited. onCreate adds exactly one entry to it, so every List.get(0)
	 * in intview, onClick and UpData refers to that entry.
	 */
	private List<CategoriesData> List = new ArrayList<CategoriesData>();
	/**
	 * True between setprogressBar(true) and setprogressBar(false). back() ignores every request
	 * while it is set, so neither the back key nor the back row can leave during an upload.
	 */
	boolean isupimg = false;
	//照片-----
	public List<LocalMedia> selectListzeo = new ArrayList<>();
	public List<LocalMedia> selectListone = new ArrayList<>();
	public List<LocalMedia> selectListtow = new ArrayList<>();
	public List<LocalMedia> selectListthree = new ArrayList<>();
	public List<LocalMedia> selectListfour = new ArrayList<>();
	public List<LocalMedia> selectListfive = new ArrayList<>();
	public List<LocalMedia> selectListsix = new ArrayList<>();
	public List<LocalMedia> selectListseven = new ArrayList<>();
	/**
	 * Adapters for the eight picture slots. set_recycler caps each one at one picture through
	 * setSelectMax.
	 */
	public CommodityDetailsPictureAdapter adapterzeo,adapterone, adaptertow,adapterthree,adapterfour,adapterfive,adaptersix,adapterseven;
	FullyGridLayoutManager manager0,manager1, manager2,manager3,manager4,manager5,manager6,manager7;
	/**
	 * Created only by setprogressBar(true) and cleared by setprogressBar(false), so the upload
	 * chain never stacks two progress dialogs.
	 */
	private LoadProgressDialog loadProgressDialog = null;
	/**
	 * Bottom sheet created by showPop. closePopupWindow dismisses it and drops the reference.
	 */
	private PopupWindow pop;
	private BottomListview popuwindow;
	/**
	 * Returned to the caller under the "data" extra when back() finishes with result code 20.
	 */
	private String resultData = "";

	/**
	 * Add-picture handler for the icon slot (recycler1). It tags the result with 100, stores the
	 * style that the sheet's system gallery option will pass on, and opens the
	 * album/camera/gallery sheet.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener0 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 100;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "702";
			showPop();
		}
	};
	/**
	 * Add-picture handler for the background slot (recycler2). It works like the icon handler but
	 * tags the result with 200 and stores its own style.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener1 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 200;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "703";
			showPop();
		}
	};
	/**
	 * Bound to recycler0. It skips the sheet and opens SystemGallery directly with request code
	 * 100, passing the current param sort value as the file type. A result code of 20 then puts
	 * the gallery file number into menu_icon_label.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 300;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
			AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
			Intent i1 = new Intent(act, SystemGallery.class);
			startActivityForResult(i1, 100);
		}
	};
	/**
	 * Bound to recycler3. It opens SystemGallery directly, and the returned file number ends up in
	 * menu_back_label.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 400;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
			AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
			Intent i1 = new Intent(act, SystemGallery.class);
			startActivityForResult(i1, 100);
		}
	};
	/**
	 * Bound to recycler4. It opens SystemGallery directly, and the returned file number ends up in
	 * msecond_back_label.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener4 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 500;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
			AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
			Intent i1 = new Intent(act, SystemGallery.class);
			startActivityForResult(i1, 100);
		}
	};
	/**
	 * Bound to recycler5. It opens SystemGallery directly, and the returned file number ends up in
	 * mspace_colour.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener5 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 600;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-2";
			AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutDetailsSetparam_sort_value;
			Intent i1 = new Intent(act, SystemGallery.class);
			startActivityForResult(i1, 100);
		}
	};
	/**
	 * Add-picture handler for the active-image slot (recycler6). It goes through the sheet, so an
	 * album or camera pick fills bitmapimgactive for upload.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener6 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 700;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "703";
			showPop();
		}
	};
	/**
	 * Add-picture handler for the signup slot (recycler7). It goes through the sheet, so an album
	 * or camera pick fills bitmapimgsignup for upload.
	 */
	private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener7 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
		@Override
		public void onAddPicClick() {
			ImgCode = 800;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "850";
			showPop();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setConfigUrlURLApi();
		setContentView(R.layout.malllayoutdetailsset);
		ActivityScreenAdaptation();
		back = (LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(MallLayoutDetailsSet.this);
		// Picks the source list by caller tag: "MallLayoutDetails" reads MallLayoutList, and every
		// other tag reads MallLayoutDetailsList. Both read index 0, so the chosen list must hold
		// at least one entry when this screen opens.
		if(AllSanpDate.MallLayoutDetailsSetActivity.equals("MallLayoutDetails")){
			List.add(AllSanpDate.MallLayoutList.get(0));
		}else
		if(AllSanpDate.MallLayoutDetailsSetActivity.equals("MallLayoutDetails_")){
			List.add(AllSanpDate.MallLayoutDetailsList.get(0));
		}else{
			List.add(AllSanpDate.MallLayoutDetailsList.get(0));
		}
		
		// Must run after List is filled, because it reads every initial value from List.get(0).
		intview();
	}

	/**
	 * Binds the widgets and fills them from List.get(0). It then attaches the watchers that keep
	 * the String fields current, and finally installs the viewpagerhandle handler and the keyboard
	 * listener.
	 */
	private void intview() {
		ll_hd = (LinearLayout) findViewById(R.id.ll_hd);
		ll_hd.setOnClickListener(this);
		str_more = (ClearWriteEditText) findViewById(R.id.str_more);
		page_limit_num = (ClearWriteEditText) findViewById(R.id.page_limit_num);
		gd_space = (ClearWriteEditText) findViewById(R.id.gd_space);
		refresh_time = (ClearWriteEditText) findViewById(R.id.refresh_time);
		second_back_label = (ClearWriteEditText) findViewById(R.id.second_back_label);
		space_colour = (ClearWriteEditText) findViewById(R.id.space_colour);
		func_value_name_str = (TextView) findViewById(R.id.func_value_name_str);
		func_value_field_name_str = (TextView) findViewById(R.id.func_value_field_name_str);
		rlfz = (RelativeLayout) findViewById(R.id.rlfz);
		rlfz.setOnClickListener(this);
		tvID = (TextView) findViewById(R.id.tvID);
		rl_6 = (RelativeLayout) findViewById(R.id.rl_6);
		rl_6.setOnClickListener(this);
		tv6 = (TextView) findViewById(R.id.tv6);
		tv6.setText(List.get(0).func_name);
		tvID.setText(List.get(0).id);
		
		tvname = (TextView) findViewById(R.id.tvname);
		tvname.setText(AllSanpDate.MallLayoutDetailsSetActivityName+"设置");
		
		recycler0 = (RecyclerView) findViewById(R.id.recycler0);
		adapterzeo = new CommodityDetailsPictureAdapter(act, onAddPicClickListener2);
		// recycler0 gets onAddPicClickListener2, while each other recycler gets the listener for
		// its own slot.
		set_recycler(recycler0,manager0,selectListzeo,adapterzeo,1,1);
		
		recycler1 = (RecyclerView) findViewById(R.id.recycler1);
		adapterone = new CommodityDetailsPictureAdapter(act, onAddPicClickListener0);
		set_recycler(recycler1,manager1,selectListone,adapterone,1,1);
		
		recycler2 = (RecyclerView) findViewById(R.id.recycler2);
		adaptertow = new CommodityDetailsPictureAdapter(act, onAddPicClickListener1);
		set_recycler(recycler2,manager2,selectListtow,adaptertow,1,1);
		
		recycler3 = (RecyclerView) findViewById(R.id.recycler3);
		adapterthree = new CommodityDetailsPictureAdapter(act, onAddPicClickListener3);
		set_recycler(recycler3,manager3,selectListthree,adapterthree,1,1);
		
		recycler4 = (RecyclerView) findViewById(R.id.recycler4);
		adapterfour = new CommodityDetailsPictureAdapter(act, onAddPicClickListener4);
		set_recycler(recycler4,manager4,selectListfour,adapterfour,1,1);
		
		recycler5 = (RecyclerView) findViewById(R.id.recycler5);
		adapterfive = new CommodityDetailsPictureAdapter(act, onAddPicClickListener5);
		set_recycler(recycler5,manager5,selectListfive,adapterfive,1,1);
		
		recycler6 = (RecyclerView) findViewById(R.id.recycler6);
		adaptersix = new CommodityDetailsPictureAdapter(act, onAddPicClickListener6);
		set_recycler(recycler6,manager6,selectListsix,adaptersix,1,1);
		
		recycler7 = (RecyclerView) findViewById(R.id.recycler7);
		adapterseven = new CommodityDetailsPictureAdapter(act, onAddPicClickListener7);
		set_recycler(recycler7,manager7,selectListseven,adapterseven,1,1);
		
		rl_4 = (RelativeLayout) findViewById(R.id.rl_4);
		rl_4.setOnClickListener(this);
		tv2 = (TextView) findViewById(R.id.tv2);
		
		ll_web = (LinearLayout) findViewById(R.id.ll_web);
		ll_sp_btn1 = (RelativeLayout) findViewById(R.id.ll_sp_btn1);
		ll_sp_btn2 = (LinearLayout) findViewById(R.id.ll_sp_btn2);
		
		tv_btn1 = (TextView) findViewById(R.id.tv_btn1);
		tv_btn2 = (TextView) findViewById(R.id.tv_btn2);

		bottom = (LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);

		ll_CheckBox20 = (LinearLayout) findViewById(R.id.ll_CheckBox20);
		// Tapping the row toggles the box and is_enable together, so the field always matches what
		// is shown. CheckBox20 is bound a few statements later, before any click can reach this
		// listener.
		ll_CheckBox20.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckBox20.isChecked()) {
					CheckBox20.setChecked(false);
					is_enable = "0";
				} else {
					CheckBox20.setChecked(true);
					is_enable = "1";
				}
			}
		});
		
		CheckBox20 = (CheckBox) findViewById(R.id.CheckBox20);
		ll_CheckBox1 = (LinearLayout) findViewById(R.id.ll_CheckBox1);
		ll_CheckBox1.setOnClickListener(this);
		CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1);
		ll_CheckBox30 = (LinearLayout) findViewById(R.id.ll_CheckBox30);
		// Tapping the row toggles the price box and is_price together in the same way.
		ll_CheckBox30.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckBox30.isChecked()) {
					CheckBox30.setChecked(false);
					is_price = "0";
				} else {
					CheckBox30.setChecked(true);
					is_price = "1";
				}
			}
		});
		CheckBox30 = (CheckBox) findViewById(R.id.CheckBox30);
		
		ll_CheckBox40 = (LinearLayout) findViewById(R.id.ll_CheckBox40);
		// Tapping the row toggles relation_type: unchecked gives "1", checked gives "2".
		ll_CheckBox40.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (CheckBox40.isChecked()) {
					CheckBox40.setChecked(false);
					relation_type = "1";
				} else {
					CheckBox40.setChecked(true);
					relation_type = "2";
				}
			}
		});
		CheckBox40 = (CheckBox) findViewById(R.id.CheckBox40);

		et = (ClearWriteEditText) findViewById(R.id.et);
		et1 = (ClearWriteEditText) findViewById(R.id.et1);
		et_url = (ClearWriteEditText) findViewById(R.id.et_url);
		et3 = (ClearWriteEditText) findViewById(R.id.et3);
		et4 = (ClearWriteEditText) findViewById(R.id.et4);
		etspace_length = (ClearWriteEditText) findViewById(R.id.etspace_length);
		et5 = (TextView) findViewById(R.id.et5);
		et6 = (ClearWriteEditText) findViewById(R.id.et6);
		et7 = (TextView) findViewById(R.id.et7);

		func_valueet = (ClearWriteEditText) findViewById(R.id.func_valueet);
		sp_num = (ClearWriteEditText) findViewById(R.id.sp_num);
		relation_menu_id = (ClearWriteEditText) findViewById(R.id.relation_menu_id);
		next_param_sort_value = (ClearWriteEditText) findViewById(R.id.next_param_sort_value);

		// Always true after onCreate. Each m-prefixed field is seeded here, so an edit field the
		// user never touches still submits its loaded value.
		if (List.size() > 0) {
			
			str_more.setText(List.get(0).str_more);
			mstr_more = List.get(0).str_more;
			page_limit_num.setText(List.get(0).page_limit_num);
			mpage_limit_num = List.get(0).page_limit_num;
			gd_space.setText(List.get(0).gd_space);
			mgd_space = List.get(0).gd_space;
			refresh_time.setText(List.get(0).refresh_time);
			mrefresh_time = List.get(0).refresh_time;
			second_back_label.setText(List.get(0).second_back_label);
			msecond_back_label = List.get(0).second_back_label;
			space_colour.setText(List.get(0).space_colour);
			mspace_colour = List.get(0).space_colour;
			func_value_name_str.setText(List.get(0).func_value_name_str);
			func_value_field_name_str.setText(List.get(0).func_value_field_name_str);
			
			// A slot is pre-filled only when its stored value is non-empty. An empty value leaves
			// the slot's list empty.
			if (!List.get(0).menu_icon_label.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).menu_icon_label);
				localMedia.setPictureType("selectListzeo");
				localMedia.setMimeType(-1);//视频音频还是图片
				selectListzeo.add(localMedia);
				adapterzeo.setList(selectListzeo);
				adapterzeo.notifyDataSetChanged();
			}
			
			if (!List.get(0).sort_icon_url.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).sort_icon_url);
				localMedia.setPictureType("selectListone");
				selectListone.add(localMedia);
				adapterone.setList(selectListone);
				adapterone.notifyDataSetChanged();
			}
			if (!List.get(0).menu_back_url_open.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).menu_back_url_open);
				localMedia.setPictureType("selectListtow");
				selectListtow.add(localMedia);
				adaptertow.setList(selectListtow);
				adaptertow.notifyDataSetChanged();
			}
			if (!List.get(0).menu_back_label.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).menu_back_label);
				localMedia.setPictureType("selectListthree");
				localMedia.setMimeType(-1);
				selectListthree.add(localMedia);
				adapterthree.setList(selectListthree);
				adapterthree.notifyDataSetChanged();
			}
			// The stored second_back_label and space_colour strings serve two uses: they fill
			// their edit fields above and are shown as the picture path in slots four and five.
			if (!List.get(0).second_back_label.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).second_back_label);
				localMedia.setPictureType("selectListfour");
				localMedia.setMimeType(-1);
				selectListfour.add(localMedia);
				adapterfour.setList(selectListfour);
				adapterfour.notifyDataSetChanged();
			}
			if (!List.get(0).space_colour.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).space_colour);
				localMedia.setPictureType("selectListfive");
				localMedia.setMimeType(-1);
				selectListfive.add(localMedia);
				adapterfive.setList(selectListfive);
				adapterfive.notifyDataSetChanged();
			}
			if (!List.get(0).menu_active_url_open.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).menu_active_url_open);
				localMedia.setPictureType("selectListsix");
				selectListsix.add(localMedia);
				adaptersix.setList(selectListsix);
				adaptersix.notifyDataSetChanged();
			}
			if (!List.get(0).menu_signup_url_open.equals("")) {
				LocalMedia localMedia = new LocalMedia();
				localMedia.setPath(List.get(0).menu_signup_url_open);
				localMedia.setPictureType("selectListseven");
				selectListseven.add(localMedia);
				adapterseven.setList(selectListseven);
				adapterseven.notifyDataSetChanged();
			}

			// 是否启用
			if (List.get(0).is_enable.equals("0")) {
				CheckBox20.setChecked(false);
				is_enable = "0";
			}
			if (List.get(0).is_enable.equals("1")) {
				CheckBox20.setChecked(true);
				is_enable = "1";
			}
			// 是否分页
			if (List.get(0).is_page.equals("1")) {
				CheckBox1.setChecked(true);
				is_page = "1";
			}
			if (List.get(0).is_page.equals("0")) {
				CheckBox1.setChecked(false);
				is_page = "0";
			}
			// 是否显示价格
			if (List.get(0).is_price.equals("1")) {
				CheckBox30.setChecked(true);
				is_price = "1";
			}
			if (List.get(0).is_price.equals("0")) {
				CheckBox30.setChecked(false);
				is_price = "0";
			}
			// These URLs and function keys have no input here except pickers and the clear
			// handler, so their loaded values are submitted unless one of those changes them.
			etspace_length.setText(List.get(0).space_length);
			Strspace_length = List.get(0).space_length;
			menu_back_url = List.get(0).menu_back_url;
			menu_icon_url = List.get(0).menu_icon_url;
			menu_active_url = List.get(0).menu_active_url;
			menu_signup_url = List.get(0).menu_signup_url;
			func_id = List.get(0).func_id;
			func_key = List.get(0).func_key;
			func_no = List.get(0).func_no;

			// 请输入元素名称
			if (List.get(0).name.equals("")) {
				et.setHint("请输入元素名称");
				name = "";
			} else {
				et.setText(List.get(0).name);
				name = List.get(0).name;
			}
			// 请输入元素标题
			if (List.get(0).title.equals("")) {
				et1.setHint("请输入元素标题");
				title = "";
			} else {
				et1.setText(List.get(0).title);
				title = List.get(0).title;
			}
			// 请输入数据数量
			if (List.get(0).limit_num.equals("")) {
				sp_num.setHint("请输入数据数量");
				limit_num = "";
			} else {
				sp_num.setText(List.get(0).limit_num);
				limit_num = List.get(0).limit_num;
			}
			// 请输入图标内置图编码
			if (List.get(0).menu_icon_label.equals("")) {
				et3.setHint("请输入图标内置图编码");
				menu_icon_label = "";
			} else {
				// Drops the first character of the stored label for both display and submission. A
				// stored value of length 5 shows and submits its last 4 characters, and a length-1
				// value becomes empty.
				et3.setText(List.get(0).menu_icon_label.substring(1));
				menu_icon_label =  List.get(0).menu_icon_label.substring(1);
			}

			if (List.get(0).menu_back_label.equals("")) {
				et4.setHint("请输入图标内置图编码");
				menu_back_label = "";
			} else {
				et4.setText(List.get(0).menu_back_label.substring(1));
				menu_back_label = List.get(0).menu_back_label.substring(1);
			}
			if (List.get(0).relation_menu_id.equals("")) {
				relation_menu_id.setHint("请输入关联菜单id");
				mrelation_menu_id = "";
			} else {
				relation_menu_id.setText(List.get(0).relation_menu_id);
				mrelation_menu_id = List.get(0).relation_menu_id;
			}
			if (List.get(0).next_param_sort_value.equals("")) {
				next_param_sort_value.setHint("输入下个一级元素的类型");
				mnext_param_sort_value = "";
			} else {
				next_param_sort_value.setText(List.get(0).next_param_sort_value);
				mnext_param_sort_value = List.get(0).next_param_sort_value;
			}

			// With no element id, no value row is shown. Otherwise func_no chooses the visible row
			// and seeds funcvalue and func_value_name from the stored values.
			if (List.get(0).id.equals("")) {
				ll_sp_btn1.setVisibility(View.GONE);
				ll_sp_btn2.setVisibility(View.GONE);
				ll_web.setVisibility(View.GONE);
			} else {
				// 单个商品、模板、门店
				if (func_no.equals("2031") || func_no.equals("M1007") || func_no.equals("M1005")) {
					ll_sp_btn1.setVisibility(View.VISIBLE);
					ll_sp_btn1.setOnClickListener(MallLayoutDetailsSet.this);
					ll_sp_btn2.setVisibility(View.GONE);
					ll_web.setVisibility(View.GONE);
					if(List.get(0).func_value.size() > 0){
						funcvalue.add(List.get(0).func_value.get(0));
					}
					
					if(List.get(0).func_value_name.size() > 0){
						func_value_name.add(List.get(0).func_value_name.get(0));
						tv_btn1.setText(List.get(0).func_value_name.get(0));
					}
					
					if (funcvalue.size() > 0) {
						func_valueet.setText(funcvalue.toString());
					}
				}
				// 关联分类
				if (func_no.equals("2032") || func_no.equals("2036") || func_no.equals("2072") || func_no.equals("2073")) {
					ll_sp_btn1.setVisibility(View.GONE);
					ll_sp_btn2.setVisibility(View.VISIBLE);
					ll_sp_btn2.setOnClickListener(MallLayoutDetailsSet.this);
					ll_web.setVisibility(View.GONE);
					for (int i = 0; i < List.get(0).func_value.size(); i++) {
						funcvalue.add(List.get(0).func_value.get(i));
					}
					for (int i = 0; i < List.get(0).func_value_name.size(); i++) {
						func_value_name.add(List.get(0).func_value_name.get(i));
					}
					if (funcvalue.size() > 0) {
						func_valueet.setText(funcvalue.toString());
					}
					tv_btn2.setText(func_value_name.toString());
				}
				//网页
				if (func_no.equals("9101")) {
					ll_sp_btn1.setVisibility(View.GONE);
					ll_sp_btn2.setVisibility(View.GONE);
					ll_web.setVisibility(View.VISIBLE);
					if(List.get(0).func_value.size() > 0){
						if(List.get(0).func_value.get(0).equals("")){
							et_url.setHint("请输入网页地址");
						}else{
							et_url.setText(List.get(0).func_value.get(0));
							funcvalue.add(List.get(0).func_value.get(0));
						}
					}
					if (funcvalue.size() > 0) {
						func_valueet.setText(funcvalue.toString());
					}
				}
			}
			
			// func_type 数据层级
			if (List.get(0).func_type.equals("")) {
				tv2.setText("下级不显示当前数据（当前级可跳转）");
				func_type = "1";
			} else {
				if (List.get(0).func_type.equals("1")) {
					tv2.setText("下级不显示当前数据（当前级可跳转）");
					func_type = "1";
				}
				if (List.get(0).func_type.equals("2")) {
					tv2.setText("下级显示当前数据（当前级可跳转）");
					func_type = "2";
				}
				if (List.get(0).func_type.equals("3")) {
					tv2.setText("当前级显示下级数据（图片、文字）");
					func_type = "3";
				}
			}
		}
		// Filled after the block above, so they show the function loaded from the element.
		et5.setText(func_id);
		et6.setText(func_key);
		et7.setText(func_no);
		
		// Runs whatever the element id is. For a matching func_no it shows the row even when the
		// empty-id branch above hid it.
		if (func_no.equals("2031")|| func_no.equals("M1007") || func_no.equals("M1005")) {
			ll_sp_btn1.setVisibility(View.VISIBLE);
			ll_sp_btn1.setOnClickListener(MallLayoutDetailsSet.this);
			ll_sp_btn2.setVisibility(View.GONE);
			ll_web.setVisibility(View.GONE);
		}
		// 关联分类
		if (func_no.equals("2032")|| func_no.equals("2036")|| func_no.equals("2072") || func_no.equals("2073")) {
			ll_sp_btn1.setVisibility(View.GONE);
			ll_sp_btn2.setVisibility(View.VISIBLE);
			ll_sp_btn2.setOnClickListener(MallLayoutDetailsSet.this);
			ll_web.setVisibility(View.GONE);
		}
		//网页
		if (func_no.equals("9101")) {
			ll_sp_btn1.setVisibility(View.GONE);
			ll_sp_btn2.setVisibility(View.GONE);
			ll_web.setVisibility(View.VISIBLE);
		}
		
		
		// The watchers are attached only after the initial setText calls, so loading does not fire
		// them. From here on, every edit overwrites its field.
		et.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				name = s.toString();
			}
		});
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				title = s.toString();
			}
		});
		
		et_url.setInputType(192);
		// Each edit replaces funcvalue with a single entry holding the whole URL text, dropping
		// any ids chosen through the other rows.
		et_url.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				funcvalue.clear();
				funcvalue.add(s.toString());
			}
		});
		
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				menu_icon_label = s.toString();
			}
		});
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				menu_back_label = s.toString();
			}
		});
		
		et6.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				func_key = s.toString();
			}
		});
		sp_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				limit_num = s.toString();
			}
		});
		
		// Each edit replaces funcvalue with a single entry holding the field's raw text. Bracketed
		// text such as "[12, 15]" is kept as one string, not split.
		func_valueet.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void afterTextChanged(Editable s) {
				funcvalue.clear();
				funcvalue.add(s.toString());
			}
		});
		//spacelength
		etspace_length.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				Strspace_length = s.toString();
			}
		});
		
		str_more.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mstr_more = s.toString();
			}
		});
		page_limit_num.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mpage_limit_num = s.toString();
			}
		});
		gd_space.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mgd_space = s.toString();
			}
		});
		refresh_time.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mrefresh_time = s.toString();
			}
		});
		second_back_label.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				msecond_back_label = s.toString();
			}
		});
		space_colour.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mspace_colour = s.toString();
			}
		});
		relation_menu_id.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mrelation_menu_id = s.toString();
			}
		});
		next_param_sort_value.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start,int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				mnext_param_sort_value = s.toString();
			}
		});
		// Each listed field hides the soft keyboard on the IME go action.
		setEit(next_param_sort_value);
		setEit(relation_menu_id);
		setEit(space_colour);
		setEit(second_back_label);
		setEit(str_more);
		setEit(page_limit_num);
		setEit(gd_space);
		setEit(refresh_time);
		setEit(etspace_length);
		setEit(func_valueet);
		setEit(sp_num);
		setEit(et);
		setEit(et1);
		setEit(et_url);
		setEit(et3);
		setEit(et4);
		
		// Stored in a shared field so another screen can clear a slot. Codes 0, 1, 5 and 6 clear
		// an image URL and its pending bitmap, and codes 100, 2, 3 and 4 clear a label and its
		// edit field. Clearing an edit field also fires its watcher, which sets the same field to
		// "". Other codes change nothing.
		AllSanpDate.viewpagerhandle = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == 0) {//menu_icon_url
					menu_icon_url = "";
					bitmapimg = null;
				}else if (msg.what == 1) {//menu_back_url
					menu_back_url = "";
					bitmapimgback = null;
				}else if (msg.what == 100) {//menu_icon_label
					menu_icon_label = "";
					et3.setText("");
				}else if (msg.what == 2) {//menu_back_label
					menu_back_label = "";
					et4.setText("");
				}else if (msg.what == 3) {
					msecond_back_label = "";
					second_back_label.setText("");
				}else if (msg.what == 4) {//space_colour
					mspace_colour = "";
					space_colour.setText("");
				}else if (msg.what == 5) {//menu_active_url
					menu_active_url = "";
					bitmapimgactive = null;
				}else if (msg.what == 6) {//menu_signup_url
					menu_signup_url = "";
					bitmapimgsignup = null;
				}
				super.handleMessage(msg);
			}
		};
		addSoftInputListener();
	}
	private void setEit(final ClearWriteEditText et) {
		et.setOnEditorActionListener(new OnEditorActionListener() {
			public boolean onEditorAction(TextView v, int actionId,KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_GO) {
					SystemUtil.getInstance().hideSoftInput(act,et);
				}
				// Returning false leaves the action unconsumed, so the editor's default handling
				// still runs after the keyboard is hidden.
				return false;
			}
		});
	}
	
	
	/**
	 * Builds a new one-column FullyGridLayoutManager for the recycler each time and caps the
	 * adapter at num pictures. The item click opens a preview only when
	 * PictureMimeType.pictureToVideo maps the entry's picture type to 1. Any other result does
	 * nothing, and so does a click on an empty list.
	 */
	private void set_recycler(RecyclerView recycler,FullyGridLayoutManager manager,final List<LocalMedia> selectList,CommodityDetailsPictureAdapter adapter,int num,int type) {
		FullyGridLayoutManager manager1 = new FullyGridLayoutManager(act,1, 1, false);
		recycler.setLayoutManager(manager1);
		adapter.setList(selectList);
		adapter.setSelectMax(num);
		recycler.setAdapter(adapter);
		adapter.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position, View v) {
				if (selectList.size() > 0) {
					LocalMedia media = selectList.get(position);
					String pictureType = media.getPictureType();
					int mediaType = PictureMimeType.pictureToVideo(pictureType);
					switch (mediaType) {
					case 1:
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
	 * Hides the bottom save bar while the keyboard is up, so it does not sit above the keyboard.
	 */
	private void addSoftInputListener() {
		final View decorView = getWindow().getDecorView();
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				final Rect rect = new Rect();
				decorView.getWindowVisibleDisplayFrame(rect);
				int displayHight = rect.bottom - rect.top;
				int hight = decorView.getHeight();
				// 键盘隐藏
				if (displayHight > (hight / 3) * 2) {
					if (!isHide) {
						bottom.setVisibility(View.VISIBLE);
					}
					isHide = true;
				} else {// 键盘弹出
					if (isHide) {
						bottom.setVisibility(View.GONE);
					}
					isHide = false;
				}
			}
		});
	}
	//等待
	private void setprogressBar(boolean b) {
		// Showing is skipped when a dialog already exists, so the repeated calls made by the
		// upload chain keep one dialog. Hiding always clears the reference and isupimg, even if
		// the dialog was already gone.
		if (b) {
			if (loadProgressDialog == null) {
				loadProgressDialog = new LoadProgressDialog(act, "数据上传中，请稍等……");
				loadProgressDialog.setCancelable(false);
				loadProgressDialog.setCanceledOnTouchOutside(false);
				loadProgressDialog.show();
				isupimg = true;
			}
		} else {
			if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
				loadProgressDialog.dismiss();
			}
			loadProgressDialog = null;
			isupimg = false;
		}
	}
	// 监听手机键盘里的返回按钮事件
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			// The back key is always consumed and routed to back(), so it never finishes the
			// screen directly. While isupimg is set it does nothing at all.
			boolean flag = false; // 默认返回假，不拦截事件
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				back();
				flag = true; // 拦截，不再执行默认事件
			}
			return flag;
		}
	/**
	 * 返回方法
	 */
	private void back(){
		// Back does nothing while an upload is in progress. With no caller tag, the screen returns
		// resultCode 20 and resultData, which is set to "str" after a save. Otherwise it reopens
		// MallLayoutDetails.
		if (!isupimg) {
			if (AllSanpDate.MallLayoutDetailsSetActivity.equals("")) {
				Intent data = new Intent();
				data.putExtra("data", resultData);
				MallLayoutDetailsSet.this.setResult(20, data);
				finish();
			}else{
				openActivityandfinish(MallLayoutDetails.class,"MallLayoutDetails");
			}
		}
	}
	
	@Override
	public void onClick(View v) {
		// Most cases use ButtonUtils.isFastDoubleClick on the view id to drop a second tap that
		// comes too soon after the first.
		switch (v.getId()) {
		case R.id.back:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				back();
			}
			break;
		case R.id.ll_sp_btn1:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// The shared selection lists are cleared first, so onActivityResult for request
				// code 1 reads only what the picker put back at index 0.
				AllSanpDate.MallLayoutDetailsSetlist.clear();
				AllSanpDate.MallLayoutDetailsSetlistName.clear();
					AllSanpDate.SPListActivity = "MallLayoutDetailsSet";
					SPListData.clearsort_id();
					SPListData.id="-100";
					
					// func_no chooses which picker opens. All three use request code 1 and reply
					// through the same result branch.
					if (func_no.equals("2031")) {
						AllSanpDate.app_menu_shop_company_id = "";
						AllSanpDate.SPListAppNextActivity = "MallLayoutDetailsSet";
						Intent intent = new Intent(act, SPListApp.class);
						startActivityForResult(intent, 1);
					}else if (func_no.equals("M1007")) {//模板
						AllSanpDate.MallLayoutTemplateActivity = "MallLayoutDetailsSet";
						AllSanpDate.MallLayoutTemplateActivityName = "平台二级界面";
						AllSanpDate.MallLayoutTemplateActivitystyle = "M1001";
						AllSanpDate.MallLayoutFirstActivitystype = "1";
						AllSanpDate.MallLayoutTemplatesort_up_id = "488";
						Intent intent = new Intent(act, MallLayoutTemplate.class);
						startActivityForResult(intent, 1);
					}else if (func_no.equals("M1005")) {//门店
						AllSanpDate.CompanyChooseType = "1";//选择门店的方式
						Intent intent = new Intent(act, CompanyChoose.class);
						startActivityForResult(intent, 1);
					}
			}
			break;
		case R.id.ll_sp_btn2:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// Builds the shared header node list for CommodityDetailsParameter_new. It holds a
				// type-0 header, one type-1 node per already linked value, then nodes of types 7,
				// 4 and 7 in that order. First receives each linked value as an int.
				AllSanpDate.MallLayoutDetailsSetlist.clear();
				AllSanpDate.MallLayoutDetailsSetlistName.clear();
					AllSanpDate.CommodityDetailsParameterActivity = "MallLayoutDetailsSet";
					AllSanpDate.CommodityDetailssp_listid.clear();
	                // 清除数据链表
	                AllSanpDate.ParametermTopLinkedList.clear();
	                AllSanpDate.First.clear();
	                setsplistpopuTopdata("-100", "已/待关联分级", 0);
					// 已关联的参数
	                if(List.get(0).func_value_name.size() > 0 && List.get(0).func_value.size() > 0){
	                	 for (int s = 0; s < List.get(0).func_value.size(); s++) {
	 	                    setsplistpopuTopdata(List.get(0).func_value.get(s),List.get(0).func_value_name.get(s),1);
	 	                    AllSanpDate.First.add(Integer.parseInt(List.get(0).func_value.get(s))); 
	 	                }
	                }
	                setsplistpopuTopdata("-100", "1", 7);
	                AllSanpDate.CommodityDetailsParameterNane = "关联具体分类";
	                
	                setsplistpopuTopdata("-100", " 待解除关联", 4);
	                setsplistpopuTopdata("-100", "2", 7);
	                
	                AllSanpDate.CommodityDetailsParameter_newup_id = "0";
	                AllSanpDate.CommodityDetailsParameter_newerp_spid = "";
					Intent intent = new Intent(act, CommodityDetailsParameter_new.class);
					startActivityForResult(intent, 2);
			}
			break;
		case R.id.bottom:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// Starts the save. The chain uploads pending bitmaps and then posts the settings.
				UPbitmapimg();
			}
			break;
		case R.id.rl_4:
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// A list position maps to func_type as position + 1, so the third entry sets "3".
				// tv2 shows the chosen text.
				ArrayList<String> noticeList = new ArrayList<String>();
				noticeList.add("下级不显示当前数据（当前级可跳转）");
				noticeList.add("下级显示当前数据（当前级可跳转）");
				noticeList.add("当前级显示下级数据（图片、文字）");
				popuwindow = new BottomListview(act, noticeList, "");
				popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main),Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
					public void onPopupWindowItemClick(int position) {
						tv2.setText(noticeList.get(position));
						if (position == 0) {
							func_type = "1";
						}
						if (position == 1) {
							func_type = "2";
						}
						if (position == 2) {
							func_type = "3";
						}
					}
				});
			}
			break;
		case R.id.rlfz://关联分组
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				// Passes this element's shared menu id to AuxiliaryQueryList with request code 0.
				// Its reply reaches onActivityResult's result-code branch.
				AllSanpDate.AuxiliaryQueryid = AllSanpDate.MallLayoutDetailsSetid;
				Intent intent = new Intent(act, AuxiliaryQueryList.class);
				startActivityForResult(intent, 0);
			}
			break;
		case R.id.ll_CheckBox1://是否分页
			if (!ButtonUtils.isFastDoubleClick(v.getId())) {
				if (CheckBox1.isChecked()) {//否
					CheckBox1.setChecked(false);
					is_page = "0";
				} else {
					CheckBox1.setChecked(true);
					is_page = "1";
				}
			}
			break;
		case R.id.ll_hd://平台活动
				// Passes the loaded element id to PlatformActivitiesSet through AuxiliaryQueryid,
				// using request code 0.
				AllSanpDate.AuxiliaryQueryid = List.get(0).id;
				Intent intent = new Intent(act, PlatformActivitiesSet.class);
				startActivityForResult(intent, 0);//返回值
			break;
		case R.id.rl_6:
			// ImgCode 0 marks the reply as a function choice. A result code of 20 then sets
			// func_id and func_no and switches the visible value row.
			ImgCode = 0;
			AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle = "-1";
			AllSanpDate.SystemGalleryfile_type = "-1";
			AllSanpDate.SystemGalleryffunc_type = "4";
			Intent galleryIntent = new Intent(act, SystemGallery.class);
			startActivityForResult(galleryIntent, 100);
			break;
		default:
			break;
		}
	}

	/**
	 * 依次上传图片，全部完成后提交设置
	 */
	private void UPbitmapimg(){
		// First step of the save chain. Each step uploads its bitmap if present and stops there,
		// leaving UpImgListener to call the next step once the upload succeeds. A null bitmap
		// skips straight to the next step. With only the background pending, for example, one
		// upload runs, then signup and active are skipped and the settings are posted once.
		if (bitmapimg != null) {
			UpImg("menu_icon_url", bitmapimg);
			setprogressBar(true);
		}else{
			UPbitmapimgback();
		}
	}
	private void UPbitmapimgback(){
		if (bitmapimgback != null) {
			UpImg("menu_back_url", bitmapimgback);
			setprogressBar(true);
		}else{
			UPbitmapimgsignup();
		}
	}
	private void UPbitmapimgsignup(){
		if (bitmapimgsignup != null) {
			UpImg("menu_signup_url", bitmapimgsignup);
			setprogressBar(true);
		}else{
			UPbitmapimgactive();
		}
	}
	private void UPbitmapimgactive(){
		if (bitmapimgactive != null) {
			UpImg("menu_active_url_open", bitmapimgactive);
			setprogressBar(true);
		}else{
			// Last step, reached only when nothing is left to upload. Both lists are turned into
			// JSON strings and the settings are posted.
			String sort_list = listtoJson(funcvalue);
			String sort_list_name = listtoJson(func_value_name);
			AppMenuShopCompanyFunSet(sort_list,sort_list_name);
		}
	}
	
	/**
	 * 弹出菜单，显示底部
	 */
	private void showPop() {
		// Bottom sheet offering album, camera, system gallery and cancel. The window is dimmed to
		// half alpha while it is open, and the dismiss listener restores full alpha.
		View bottomView = View.inflate(act, R.layout.businesscard_bottom_dialog, null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
		TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
		mAlbum.setText("相册");
		TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
		mCamera.setText("拍照");
		TextView tv_3 = (TextView) bottomView.findViewById(R.id.tv_3);
		tv_3.setText("系统图库");
		TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);
		pop = new PopupWindow(bottomView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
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
					// poition records which action to resume if a permission request has to run
					// first. requestPermissionsSuccess reads it after the grant.
					poition = 0;
					if (lacksPermissions(act, mPermissions2)) {
						newPermission();
					} else {
						setPictureSelector1();
					}
					break;
				case R.id.tv_camera:
					poition = 1;
					if (lacksPermissions(act, mPermissions2)) {
						newPermission();
					} else {
						setCamera1();
					}
					break;
				case R.id.tv_3:
					// Passes the style that the add-picture handler stored as the gallery's file
					// type. The reply arrives with request code 100 and result code 20.
					AllSanpDate.SystemGalleryfile_type = AllSanpDate.MallLayoutSetBackimgActivitymenu_idstyle;
					Intent i = new Intent(act, SystemGallery.class);
					startActivityForResult(i, 100);
					break;
				default:
					break;
				}
				// The sheet closes after any choice, including cancel.
				closePopupWindow();
			}
		};
		mAlbum.setOnClickListener(clickListener);
		mCamera.setOnClickListener(clickListener);
		mCancel.setOnClickListener(clickListener);
		tv_3.setOnClickListener(clickListener);
	}
	public void closePopupWindow() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop = null;
		}
	}
	//从相册选择图片
	private void setPictureSelector1() {
		// Album picker limited to one image. The reply arrives as CHOOSE_REQUEST with RESULT_OK,
		// and ImgCode decides which slot receives it.
		PictureSelector.create(act)
				.openGallery(PictureMimeType.ofImage())
				.maxSelectNum(1)
				.minSelectNum(1)
				.imageSpanCount(4)
				.selectionMode(2)
				.previewImage(true)
				.compressGrade(3)
				.isCamera(true)
				.isZoomAnim(true)
				.glideOverride(160, 160)
				.withAspectRatio(1, 1)
				.cropCompressQuality(90)
				.compressMaxKB(4)
				.compressWH(4, 4)
				.rotateEnabled(false)
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}
	private void setCamera1() {
		// Camera capture with the same reply path as the album picker, so the current ImgCode also
		// routes this picture.
		PictureSelector.create(act)
		        .openCamera(PictureMimeType.ofImage())
		        .glideOverride(160, 160)
		        .withAspectRatio(5, 4)
		        .cropCompressQuality(90)
		        .compressMaxKB(4)
                .compressWH(4, 4)
                .rotateEnabled(false)
	        	.forResult(PictureConfig.CHOOSE_REQUEST);
	}
	

	/**
	 * 提交功能设置
	 */
	private void AppMenuShopCompanyFunSet(String func_value,String func_value_name) {
		new ConfigUrl(AppAphUrl.PublicapiURL);
		// func_value and func_value_name arrive as JSON strings. Every other parameter is read
		// from the current fields, so the watchers, picker results and upload callbacks must have
		// finished before this call.
		Map<String, String> pas = initParams("AppMenuShopCompanyFunSet");
		pas.put("menu_id", AllSanpDate.MallLayoutDetailsSetid);
		pas.put("func_id", func_id);
		pas.put("func_key", func_key);
		pas.put("func_no", func_no);//功能编号
		pas.put("is_enable", is_enable);//是否启用 1是，0否
		pas.put("is_page", is_page);//是否生成分页，1是，0否
		pas.put("limit_num", limit_num);//自定义加载数据条数
		pas.put("name", name);//元素名称
		pas.put("title", title);//元素标题
		pas.put("space_length", Strspace_length);//隔空条的高度
		pas.put("sort_set_type", sort_set_type);
		
		pas.put("func_value", func_value);//参数值
		pas.put("func_value_name", func_value_name);//参数值名称
		pas.put("func_type", func_type);//数据层级
		
		pas.put("menu_icon_url", menu_icon_url);//图标地址
		pas.put("menu_back_url", menu_back_url);//背景地址
		pas.put("menu_active_url", menu_active_url);//活动图标地址
		pas.put("template_no", AllSanpDate.MallLayoutFirstActivitytemplate_no);//样式编号
		pas.put("menu_icon_label", menu_icon_label);//图标内置编码字符串
		
		pas.put("menu_back_label", menu_back_label);
		pas.put("menu_active_url_open", menu_active_url_open);
		pas.put("menu_signup_url", menu_signup_url);
		
		pas.put("str_more", mstr_more);
		pas.put("page_limit_num", mpage_limit_num);
		pas.put("gd_space", mgd_space);
		pas.put("refresh_time", mrefresh_time);
		pas.put("second_back_label", msecond_back_label);
		pas.put("space_colour", mspace_colour);
		pas.put("relation_menu_id", mrelation_menu_id);
		pas.put("next_param_sort_value", mnext_param_sort_value);
		pas.put("is_price", is_price);
		pas.put("relation_type", relation_type);//关联类型
		
		
		
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				// Closes the request's wait dialog before reading the reply. The upload progress
				// dialog is closed separately through setprogressBar(false).
				if (getDialog() != null && getDialog().isShowing()) {
					getDialog().dismiss();
				}
				try {
					// A status of 1 saves the values back into the shared list, marks resultData, and
					// leaves the screen. A status of 0 only reports the message. Any other status
					// forces an exit.
					if (Retstatus(jObj)) {Retstatustrue(jObj);}
					else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "yes");
							}
							setprogressBar(false);
							// UpData runs before back(), so the screen that receives control finds
							// the saved values already in the shared list.
							UpData();
							resultData = "str";
							back();
						}else if (retvalue.getInt("status") == 0){
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
							setprogressBar(false);
						}else{
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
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
	 * Writes the saved values into index 0 of the list chosen by the same caller tag test as
	 * onCreate; for any other tag nothing is written. The two lists are assigned, not copied, so
	 * the shared entry holds this screen's list objects. Picture paths are copied only for the
	 * icon and background slots, and only when their lists are non-empty.
	 */
	private void UpData(){
		if(AllSanpDate.MallLayoutDetailsSetActivity.equals("MallLayoutDetails")){
			AllSanpDate.MallLayoutList.get(0).func_id = func_id;
			AllSanpDate.MallLayoutList.get(0).func_key = func_key;//功能简称
			AllSanpDate.MallLayoutList.get(0).is_enable = is_enable; //是否启用 1是，0否
			AllSanpDate.MallLayoutList.get(0).name = name;//元素名称
			AllSanpDate.MallLayoutList.get(0).title = title;//元素标题
			AllSanpDate.MallLayoutList.get(0).sort_value = sort_set_type;//排列方式
			AllSanpDate.MallLayoutList.get(0).func_value = funcvalue;//参数值
			AllSanpDate.MallLayoutList.get(0).func_value_name = func_value_name;//参数值名称
			AllSanpDate.MallLayoutList.get(0).func_type = func_type; //数据层级
			AllSanpDate.MallLayoutList.get(0).menu_icon_url = menu_icon_url;//图标地址
			AllSanpDate.MallLayoutList.get(0).menu_back_url = menu_back_url;//背景地址
			AllSanpDate.MallLayoutList.get(0).func_id = func_id;
			if(selectListone.size() > 0){
				AllSanpDate.MallLayoutList.get(0).sort_icon_url = selectListone.get(0).getPath();//图片
			}
			if(selectListtow.size() > 0){
				AllSanpDate.MallLayoutList.get(0).menu_back_url_open = selectListtow.get(0).getPath();//图片
			}
			
		}else if(AllSanpDate.MallLayoutDetailsSetActivity.equals("MallLayoutDetails_")){
			AllSanpDate.MallLayoutDetailsList.get(0).func_id = func_id;
			AllSanpDate.MallLayoutDetailsList.get(0).func_key = func_key;//功能简称
			AllSanpDate.MallLayoutDetailsList.get(0).is_enable = is_enable; //是否启用 1是，0否
			AllSanpDate.MallLayoutDetailsList.get(0).name = name;  //元素名称
			AllSanpDate.MallLayoutDetailsList.get(0).title = title; //元素标题
			AllSanpDate.MallLayoutDetailsList.get(0).sort_value = sort_set_type;//排列方式
			AllSanpDate.MallLayoutDetailsList.get(0).func_value = funcvalue;//参数值
			AllSanpDate.MallLayoutDetailsList.get(0).func_value_name = func_value_name;//参数值名称
			AllSanpDate.MallLayoutDetailsList.get(0).func_type = func_type; //数据层级
			AllSanpDate.MallLayoutDetailsList.get(0).menu_icon_url = menu_icon_url;//图标地址
			AllSanpDate.MallLayoutDetailsList.get(0).menu_back_url = menu_back_url;//背景地址
			AllSanpDate.MallLayoutDetailsList.get(0).func_id = func_id;
			
			if(selectListone.size() > 0){
				AllSanpDate.MallLayoutDetailsList.get(0).sort_icon_url = selectListone.get(0).getPath();//图片
			}
			if(selectListtow.size() > 0){
				AllSanpDate.MallLayoutDetailsList.get(0).menu_back_url_open = selectListtow.get(0).getPath();//图片
			}
		}
	}
	
		/**
		 * 向分类等级链表添加一个节点，mType 为节点类型
		 */
		private void setsplistpopuTopdata(final String id, final String name,final int mType) {
			// Wraps one entry as a Node whose label is the name, whose id is the given id and
			// whose parent id is mType. It reports no ancestry and no parent or child links. Nodes
			// are appended, so call order decides their order in ParametermTopLinkedList.
			Node node = new Node() {
				@Override
				public String get_label() {return name;}
				@Override
				public Object get_parentId() {return mType;}
				@Override
				public Object get_id() {return id;}
				@Override
				public String get_Ancestry() {return null;}
				@Override
				public boolean parent(Node dest) {return false;}
				@Override
				public boolean child(Node dest) {return false;}
			};
			AllSanpDate.ParametermTopLinkedList.add(node);
		}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reply from the single-value pickers. The id arrives in MallLayoutDetailsSetlist at index
		// 0 and the display name in the "data" extra. An empty name leaves the current values
		// unchanged.
		if (requestCode == 1) {//单个商品,模板,门店
			if (data != null && !data.getStringExtra("data").equals("")) {
				AllSanpDate.SPListAppNextActivity = "";
				// This setText fires func_valueet's watcher, which replaces funcvalue with the
				// field text. Clearing afterwards discards that, so funcvalue ends up holding just
				// the id.
				func_valueet.setText(AllSanpDate.MallLayoutDetailsSetlist.get(0));
				funcvalue.clear();
				func_value_name.clear();
				funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(0));
				func_value_name.add(data.getStringExtra("data"));
				tv_btn1.setText(data.getStringExtra("data"));
				
			}
		}else if (requestCode == 2) {//参数设置
			// Ids and names are read from the two shared lists at the same index, so both must
			// have the same length. The returned "data" string is shown in tv_btn2 as it is.
			if (!data.getStringExtra("data").equals("")) {
				// Like the single-value case, the watcher fired by this setText is undone by the
				// clear, and funcvalue is rebuilt from the shared id list.
				func_valueet.setText(AllSanpDate.MallLayoutDetailsSetlist.toString());
				funcvalue.clear();
				func_value_name.clear();
				for (int i = 0; i < AllSanpDate.MallLayoutDetailsSetlist.size(); i++) {
					funcvalue.add(AllSanpDate.MallLayoutDetailsSetlist.get(i));
					func_value_name.add(AllSanpDate.MallLayoutDetailsSetlistName.get(i));
				}
				tv_btn2.setText(data.getStringExtra("data"));
			}
		}else{
			// All other request codes are routed by result code. RESULT_OK carries a
			// PictureSelector result, and 20 carries a SystemGallery choice.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
				case PictureConfig.CHOOSE_REQUEST://图片
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);//multimedia
					if(ImgCode == 100){
						// Only the first returned image is decoded and compressed into the pending
						// bitmap. The slot list takes every returned entry, relabeled with the
						// slot's own picture type.
						String path = images.get(0).getPath();
						bitmapimg = compressImage(BitmapFactory.decodeFile(path));
						selectListone.clear();
						selectListone.addAll(images);
						for (int i = 0; i < selectListone.size(); i++) {
							selectListone.get(i).setPictureType("selectListone");
						}
						adapterone.setList(selectListone);
						adapterone.notifyDataSetChanged();
					}else if(ImgCode == 200){
						String path = images.get(0).getPath();
						bitmapimgback = compressImage(BitmapFactory.decodeFile(path));
						selectListtow.clear();
						selectListtow.addAll(images);
						for (int i = 0; i < selectListtow.size(); i++) {
							selectListtow.get(i).setPictureType("selectListtow");
						}
						adaptertow.setList(selectListtow);
						adaptertow.notifyDataSetChanged();
					}else if(ImgCode == 700){
						String path = images.get(0).getPath();
						bitmapimgactive = compressImage(BitmapFactory.decodeFile(path));
						selectListsix.clear();
						selectListsix.addAll(images);
						for (int i = 0; i < selectListsix.size(); i++) {
							selectListsix.get(i).setPictureType("selectListsix");
						}
						adaptersix.setList(selectListsix);
						adaptersix.notifyDataSetChanged();
					}else if(ImgCode == 800){
						String path = images.get(0).getPath();
						bitmapimgsignup = compressImage(BitmapFactory.decodeFile(path));
						selectListseven.clear();
						selectListseven.addAll(images);
						for (int i = 0; i < selectListseven.size(); i++) {
							selectListseven.get(i).setPictureType("selectListseven");
						}
						adapterseven.setList(selectListseven);
						adapterseven.notifyDataSetChanged();
					}
					break;
				default:
					break;
				}
			} else if (resultCode == 20) {
				if (ImgCode == 100) {//100
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
					localMedia.setPictureType("selectListone");//图片
					
					selectListone.clear();
					selectListone.add(localMedia);
					for (int i = 0; i < selectListone.size(); i++) {
						selectListone.get(i).setPictureType("selectListone");
					}
					adapterone.setList(selectListone);
					adapterone.notifyDataSetChanged();
					// A gallery pick supplies a ready URL, so the pending bitmap is cleared.
					// Otherwise the save chain would upload the earlier album image and overwrite
					// menu_icon_url with its path.
					bitmapimg = null;
					menu_icon_url = AllSanpDate.SystemGalleryup_picture_url;
				}else if(ImgCode == 200){//200
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
					localMedia.setPictureType("selectListtow");//图片
					
					selectListtow.clear();
					selectListtow.add(localMedia);
					for (int i = 0; i < selectListtow.size(); i++) {
						selectListtow.get(i).setPictureType("selectListtow");
					}
					adaptertow.setList(selectListtow);
					adaptertow.notifyDataSetChanged();
					bitmapimgback = null;
					// As for the icon slot, the pending background bitmap is dropped in favour of
					// the gallery URL.
					menu_back_url = AllSanpDate.SystemGalleryup_picture_url;
				}else if(ImgCode == 300){
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
					localMedia.setPictureType("selectListzeo");//图片
					
					selectListzeo.clear();
					selectListzeo.add(localMedia);
					for (int i = 0; i < selectListzeo.size(); i++) {
						selectListzeo.get(i).setPictureType("selectListzeo");
					}
					adapterzeo.setList(selectListzeo);
					adapterzeo.notifyDataSetChanged();
					// The gallery-code slots store the gallery's file number, not a URL.
					menu_icon_label = AllSanpDate.SystemGalleryfile_no;
					
				}else if(ImgCode == 400){
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
					localMedia.setPictureType("selectListthree");//图片
					
					selectListthree.clear();
					selectListthree.add(localMedia);
					for (int i = 0; i < selectListthree.size(); i++) {
						selectListthree.get(i).setPictureType("selectListthree");
					}
					adapterthree.setList(selectListthree);
					adapterthree.notifyDataSetChanged();
					menu_back_label = AllSanpDate.SystemGalleryfile_no;
				}else if(ImgCode == 500){
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
					localMedia.setPictureType("selectListfour");//图片
					
					selectListfour.clear();
					selectListfour.add(localMedia);
					for (int i = 0; i < selectListfour.size(); i++) {
						selectListfour.get(i).setPictureType("selectListfour");
					}
					adapterfour.setList(selectListfour);
					adapterfour.notifyDataSetChanged();
					msecond_back_label = AllSanpDate.SystemGalleryfile_no;
				}else if(ImgCode == 600){
					LocalMedia localMedia = new LocalMedia();
					localMedia.setPath(AllSanpDate.SystemGalleryshow_picture_url);
					localMedia.setPictureType("selectListfive");//图片
					
					selectListfive.clear();
					selectListfive.add(localMedia);
					for (int i = 0; i < selectListfive.size(); i++) {
						selectListfive.get(i).setPictureType("selectListfive");
					}
					adapterfive.setList(selectListfive);
					adapterfive.notifyDataSetChanged();
					mspace_colour = AllSanpDate.SystemGalleryfile_no;
				}else if(ImgCode == 0){//选择功能点
					// Function choice from SystemGallery. It applies the same func_no visibility
					// rules as intview to the new function.
					tv6.setText(AllSanpDate.SystemGalleryfile_noname);
					func_id = AllSanpDate.SystemGalleryfile_noid;
					func_no = AllSanpDate.SystemGalleryfile_no;
					et5.setText(func_id);
					et7.setText(func_no);
					if (func_no.equals("2031") || func_no.equals("M1007") || func_no.equals("M1005")) {
						ll_sp_btn1.setVisibility(View.VISIBLE);
						ll_sp_btn1.setOnClickListener(MallLayoutDetailsSet.this);
						ll_sp_btn2.setVisibility(View.GONE);
						ll_web.setVisibility(View.GONE);
					}
					if (func_no.equals("2032") || func_no.equals("2036") || func_no.equals("2072") || func_no.equals("2073")) {
						ll_sp_btn1.setVisibility(View.GONE);
						ll_sp_btn2.setVisibility(View.VISIBLE);
						ll_sp_btn2.setOnClickListener(MallLayoutDetailsSet.this);
						ll_web.setVisibility(View.GONE);
					}
					if (func_no.equals("9101")) {
						ll_sp_btn1.setVisibility(View.GONE);
						ll_sp_btn2.setVisibility(View.GONE);
						ll_web.setVisibility(View.VISIBLE);
					}
				}
			}
		}
	}
	
	/**
	 * 上传图片（单个）
	 * @param bitmap
	 */
	private void UpImg(final String UpImg,Bitmap bitmap) {
		// Builds a two-level payload. The request map is serialized to JSON under "data" inside
		// filaParames, which also carries the session fields. The whole of filaParames is then
		// sent as JSON under "params", passed through EncryptUtil.encrypt when encryption is
		// enabled.
		String time = System.currentTimeMillis() + "";
		Map<String, String> params = new HashMap<String, String>();
		params.put("file_type", "601");
		params.put("method", "UploadFile");
		Map<String, String> filaParames = new HashMap<String, String>();
		filaParames.put("time", time + "");
		filaParames.put("plat", "2");
		filaParames.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
		// When the device field is null it is filled from the stored "imei" preference, and that
		// value is sent as "sign".
		if (MyDevice.IMEI == null) {
			MyDevice.IMEI = SPUtil.getString("imei");
		}
		filaParames.put("access_token", UserData.access_token);
		filaParames.put("sign", MyDevice.IMEI);
		filaParames.put("company_code", Company.company_code);
		filaParames.put("login_user_id", UserData.user_id);
		filaParames.put("version_type", "1");
		filaParames.put("method", params.get("method"));
		// "method" is removed before params is serialized, so it appears only at the outer level.
		// It is then put back into params.
		params.remove("method");
		filaParames.put("data", new Gson().toJson(params));
		params.put("method", filaParames.get("method"));

		Map<String, String> fileParams = new HashMap<String, String>();
		if (EncryptUtil.isEnable()) {
			fileParams.put("params",EncryptUtil.encrypt(new Gson().toJson(filaParames)));
		} else {
			fileParams.put("params", new Gson().toJson(filaParames));
		}
		// The file name is the current millisecond time plus ".png". The listener is told which
		// field this upload fills.
		new UploadUtil2().upLoad(AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl,bitmap,System.currentTimeMillis() + ".png",fileParams, new UpImgListener(UpImg));
	}

	
	/**
	 * Remembers which field one upload fills. On success it stores the returned filePath in that
	 * field and calls the next step of the save chain. The last field posts the settings instead.
	 */
	class UpImgListener implements UploadUtil2.UploadListener2 {
		private final String UpImg;

		UpImgListener(String UpImg) {
			this.UpImg = UpImg;
		}

		@Override
		public void onFinish(final String path) {
			getDialog().dismiss();
			// The string "null" marks a failed upload. The progress dialog closes, the failure
			// message is shown, and the chain stops with nothing posted.
			if (path.equals("null")) {
				setprogressBar(false);
				getDialog().showCancle(getResources().getString(R.string.Upload_failure));
			} else {
				try {
					JSONObject jObj = new JSONObject(path);
					if (Retstatus(jObj)) {Retstatustrue(jObj);}
					else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							JSONObject data = retvalue.getJSONObject("data");
							String filePath = data.getString("filePath");
							if(UpImg.equals("menu_icon_url")){
								menu_icon_url = filePath;
								UPbitmapimgback();
							}
							if(UpImg.equals("menu_back_url")){
								menu_back_url = filePath;
								UPbitmapimgsignup();
							}
							if(UpImg.equals("menu_signup_url")){
								menu_signup_url = filePath;
								UPbitmapimgactive();
							}
							if(UpImg.equals("menu_active_url_open")){
								menu_active_url_open = filePath;
								String sort_list = AbActivityMinaService.listtoJson(funcvalue);
								String sort_list_name = AbActivityMinaService.listtoJson(func_value_name);
								AppMenuShopCompanyFunSet(sort_list,sort_list_name);
							}
						}else if (retvalue.getInt("status") == 0){
							setprogressBar(false);
							if (!retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						} else if(retvalue.getInt("status") == AllSanpDate.ForcedExit) {
							if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
								BToast.showText(act, retvalue.getString("msg"),AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					// A reply that cannot be parsed closes the progress dialog and stops the
					// chain.
					setprogressBar(false);
					e.printStackTrace();
				}
			}

		}
	}
	
	//----------------------------权限------------------------------------------
		private int poition = 0;//0是相册，1是拍照，默认为0
		/**
		 * showPop checks both permissions for either action, while getPermissions asks only for
		 * CAMERA when the camera was chosen.
		 */
		private String[] mPermissions = new String[]{Manifest.permission.CAMERA};
		private PermissionHelper mPermissionHelper;
		private String[] mPermissions2 = new String[]{Manifest.permission.CAMERA,
        Manifest.permission.WRITE_EXTERNAL_STORAGE};
		private void newPermission() {
	     mPermissionHelper = new PermissionHelper(act, MallLayoutDetailsSet.this);
	     mPermissionHelper.requestPermissions();
		}
		@Override
		public int getPermissionsRequestCode() {return 10000;}
		@Override
		public String[] getPermissions() {
			// Album requests ask for camera and storage; camera requests ask for the camera
			// permission alone.
			if(poition == 0){
				return mPermissions2;
			}else{
				return mPermissions;
			}
		}
		@Override
		public void requestPermissionsSuccess() {
			//请求权限成功，跳转到相册或照相界面
			if(poition == 0){
				// Resumes the action the user chose in the sheet before the permission request.
				setPictureSelector1();
			}else{
				setCamera1();
			}
		}
		@Override
		public void requestPermissionsFail() {
			
		}
		
		@Override
		public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions, @NonNull int[] grantResults) {
			// PermissionHelper gets the result first, and the base class sees it only when the
			// helper does not handle it or no helper was created.
			if (mPermissionHelper != null && mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
				//权限请求结果，并已经处理了该回调
				return;
	   }
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
}

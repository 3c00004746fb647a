/*
 * Collects the details of a new head office or branch company and submits them through the
 * server's AddCompany method, optionally uploading a logo image first. Each editable row opens
 * ModifyInformationUsage with its own request code, and onActivityResult copies the returned text
 * into both a TextView and a matching String field; AddCompany sends those String fields, not the
 * TextViews. Whether the company is a head office or a branch depends on
 * AllSanpDate.getCompanyListId() being empty, and other AllSanpDate static flags decide which rows
 * are shown and where back() navigates. With a logo chosen, submission runs UpImg first and its
 * upload callback then calls AddCompany with the returned file path.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.bean.MyDevice;
import cn.melsavel.util.SPUtil;
import cn.melsavel.util.SystemUtil;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.nohttp.extra.EncryptUtil;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.EditCompanyInformationData;
import com.yq008.ERP.ui.Data.OnlyListCheckBox;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.PopuWindow.BottomListview2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.util.UploadUtil2;
import com.yq008.ERP.view.LoadProgressDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity that handles its own view clicks and also answers the PermissionInterface callbacks
 * that PermissionHelper uses when the gallery or camera needs permissions.
 */
public class CreateBranch extends AbActivity1SetConfigUrl implements View.OnClickListener ,PermissionInterface {

    /**
     * Stays null until newPermission first runs; onRequestPermissionsResult checks for null before
     * delegating to it.
     */
    private PermissionHelper mPermissionHelper;
	/**
	 * Clickable row containers that open the editor for their field; rl_tvphono and rl_tvuser are
	 * only looked up when the add_user flag is "1".
	 */
	private RelativeLayout rl_tv1,rl_tv2,rl_tv4,rl_tv5,rl_tv6,rl_tv7,rl_tv8,rl_tvjc,
	rl_CompanyAttribute,rl_DatabaseSettings,rl_pc,ll_CompanyAttribute_name,rl_tvphono,rl_tvuser;
	/**
	 * Each TextView shows either a gray placeholder prompt or the entered value in black; several
	 * click branches compare the text with the placeholder to tell which case applies.
	 */
	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tvjc,tvname,tvphono,tvuser;
	private TextView tv_CompanyAttribute_name;
	private LinearLayout bottom,ll_next;
	private CheckBox checkBox,checkBox1,checkBox2;
	private LinearLayout ll_CompanyAttribute,ll_DatabaseSettings;
	/**
	 * The values AddCompany actually submits; they start as "" so fields the user never edits are
	 * sent as empty strings.
	 */
	private String company_no="",server_ip="",server_port="",server_data_name="",
			server_data_user="",server_data_password="",company_name="",version_type="",company_name_jc="";
	/**
	 * Sent to the server only when non-empty, so an untouched phone or user name adds no parameter
	 * at all.
	 */
	private String add_phone="",add_username="";
	/**
	 * Holds "0" or "1", mirrors checkBox through the rl_pc row, and is sent as is_pch.
	 */
	private String is_pch="0";
	/**
	 * mOnlyListCheckBoxdata holds the version options shown in the popup; mOnlyListCheckBoxnewata
	 * is the rebuilt copy with only the tapped row checked, which then replaces it.
	 */
	private LinkedList<OnlyListCheckBox> mOnlyListCheckBoxdata = null,mOnlyListCheckBoxnewata = null;
	private BottomListview2 popuwindow;
	/**
	 * Raw rows from the SystemParamList response; each row is expected to carry a sort_name key
	 * used as the option label.
	 */
	List<HashMap> hashMaps = new ArrayList<HashMap>();
	private PopupWindow pop;
	//相册图片
	Bitmap bitmapimg=null;
	/**
	 * True while the upload progress dialog is up; back() does nothing while it is set, so the
	 * screen cannot be left mid-upload.
	 */
	boolean isupimg=false;
	private ImageView imglogo;
	/**
	 * Null whenever no progress dialog is showing; submit only creates one when this is null.
	 */
	private LoadProgressDialog loadProgressDialog = null;
	private LinearLayout back;
	/**
	 * Remembers which picker action was tapped (0 album, 1 camera) across the asynchronous
	 * permission request, so getPermissions and requestPermissionsSuccess pick the matching set
	 * and action.
	 */
	private int poition = 0;
    /**
     * Camera-only set, returned by getPermissions for the camera action; mPermissions2 adds
     * external storage for the album action.
     */
    private String[] mPermissions = {Manifest.permission.CAMERA};
    private String[] mPermissions2 = {Manifest.permission.CAMERA,Manifest.permission.WRITE_EXTERNAL_STORAGE};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.createbranch);
		ActivityScreenAdaptation();
		back=(LinearLayout) findViewById(R.id.back);
		back.setOnClickListener(this);
		// Must run after setContentView, since every findViewById inside it needs the inflated
		// layout.
		intview();
		// Stores the screen width in the shared static AllSanpDate.windowWhite for use elsewhere.
		AllSanpDate.windowWhite=getWindowsWidth();
	}
	/**
	 * Reads the current default display's metrics and returns its width in pixels.
	 */
	public int getWindowsWidth(){
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}
	
	/**
	 * Binds all views, sets the title and initial texts according to the AllSanpDate mode flags,
	 * and finishes by wiring the click listeners in setListen.
	 */
	private void intview() {
		ll_next=(LinearLayout) findViewById(R.id.ll_next); 
		// The phone and user-name rows exist in the layout but are only bound, shown and made
		// clickable when this flag is "1"; otherwise tvphono and tvuser stay null.
		if(AllSanpDate.CreateBranchChoice2add_user.equals("1")){
			rl_tvphono=(RelativeLayout) findViewById(R.id.rl_tvphono); 
			tvphono=(TextView) findViewById(R.id.tvphono);
			rl_tvphono.setOnClickListener(this); 
			rl_tvuser=(RelativeLayout) findViewById(R.id.rl_tvuser); 
			tvuser=(TextView) findViewById(R.id.tvuser);
			rl_tvuser.setOnClickListener(this);
			rl_tvphono.setVisibility(View.VISIBLE);
			rl_tvuser.setVisibility(View.VISIBLE); 
		}
		// The quick-setup button ll_next only becomes visible and clickable when is_launch_sp is
		// "0".
		if(AllSanpDate.CreateBranchChoice2is_launch_sp.equals("0")){
			ll_next.setVisibility(View.VISIBLE); 
			ll_next.setOnClickListener(this);
		}
		imglogo=(ImageView) findViewById(R.id.imglogo);
		imglogo.setOnClickListener(this);
		tv1=(TextView) findViewById(R.id.tv1);
		tv2=(TextView) findViewById(R.id.tv2);
		tv3=(TextView) findViewById(R.id.tv3);
		tv4=(TextView) findViewById(R.id.tv4);
		tv5=(TextView) findViewById(R.id.tv5);
		tv6=(TextView) findViewById(R.id.tv6);
		tv7=(TextView) findViewById(R.id.tv7);
		tv8=(TextView) findViewById(R.id.tv8);
		tv9=(TextView) findViewById(R.id.tv9);
		tvjc=(TextView) findViewById(R.id.tvjc);
		
		rl_tv1=(RelativeLayout) findViewById(R.id.rl_tv1);
		rl_tv2=(RelativeLayout) findViewById(R.id.rl_tv2);
		rl_tv4=(RelativeLayout) findViewById(R.id.rl_tv4);
		rl_tv5=(RelativeLayout) findViewById(R.id.rl_tv5);
		rl_tv6=(RelativeLayout) findViewById(R.id.rl_tv6);
		rl_tv7=(RelativeLayout) findViewById(R.id.rl_tv7);
		rl_tv8=(RelativeLayout) findViewById(R.id.rl_tv8);
		rl_tvjc=(RelativeLayout) findViewById(R.id.rl_tvjc);
		tv_CompanyAttribute_name=(TextView) findViewById(R.id.tv_CompanyAttribute_name);
		rl_DatabaseSettings=(RelativeLayout) findViewById(R.id.rl_DatabaseSettings);
		rl_CompanyAttribute=(RelativeLayout) findViewById(R.id.rl_CompanyAttribute);
		ll_CompanyAttribute=(LinearLayout) findViewById(R.id.ll_CompanyAttribute);
		ll_DatabaseSettings=(LinearLayout) findViewById(R.id.ll_DatabaseSettings);
		checkBox1=(CheckBox) findViewById(R.id.checkBox1);
		checkBox2=(CheckBox) findViewById(R.id.checkBox2);
		checkBox=(CheckBox) findViewById(R.id.checkBox);
		ll_CompanyAttribute_name=(RelativeLayout) findViewById(R.id.ll_CompanyAttribute_name);
		rl_pc=(RelativeLayout) findViewById(R.id.rl_pc);
		tvname=(TextView) findViewById(R.id.tvname);
		bottom=(LinearLayout) findViewById(R.id.bottom);
		bottom.setOnClickListener(this);
		//判断当前是公司创建还是子公司创建
		if(AllSanpDate.getCompanyListId().equals("")){
			tvname.setText(getResources().getString(R.string.CreateHeadOffice));
			tv3.setText(getResources().getString(R.string.HeadOffice));
		}else{
			tvname.setText(getResources().getString(R.string.CreateBranch));
			tv3.setText(getResources().getString(R.string.BranchOffice));
		}
		tvjc.setText("请输入公司简写（选填）");
		//如果是编辑则显示编辑的值
		if(AllSanpDate.CreateBranchType.equals("1")){
			if(!AllSanpDate.CreateBranchCompany_name.equals("")){
				tv2.setText(AllSanpDate.CreateBranchCompany_name);
				tv2.setTextColor(getResources().getColor(R.color.tvBlack));
				company_name=AllSanpDate.CreateBranchCompany_name;
			}else{
				tv2.setText("请输入公司名称（必填）");
				tv2.setTextColor(getResources().getColor(R.color.tvGray));
			}
			if(!AllSanpDate.CreateBranchCompany_no.equals("")){
				tv1.setText(AllSanpDate.CreateBranchCompany_no);
				tv1.setTextColor(getResources().getColor(R.color.tvBlack));
				company_no=AllSanpDate.CreateBranchCompany_no;
			}else{
				tv1.setText("使用ERP用户，请向客服索取公司编号（选填）");
				tv1.setTextColor(getResources().getColor(R.color.tvGray));
			}
		}else{
			tv1.setText("使用ERP用户，请向客服索取公司编号（选填）");
			tv2.setText("请输入公司名称（必填）");
		}
		// The database rows start with these resource strings; their click branches compare the
		// current text against the same strings to decide whether a real value is present.
		tv4.setText(getResources().getString(R.string.InputDatabaseHosIP));
		tv5.setText(getResources().getString(R.string.Inputport));
		tv6.setText(getResources().getString(R.string.InputDataStorageName));
		tv7.setText(getResources().getString(R.string.InputDatabaseAccount));
		tv8.setText(getResources().getString(R.string.InputDatabasePassword));
		tv9.setText(getResources().getString(R.string.InputCompanyCode));
		
		setListen();
	}
	//设置控件点击事件
	private void setListen() {
		rl_tvjc.setOnClickListener(this);
		rl_tv1.setOnClickListener(this);
		rl_tv2.setOnClickListener(this);
		rl_tv4.setOnClickListener(this);
		rl_tv5.setOnClickListener(this);
		rl_tv6.setOnClickListener(this);
		rl_tv7.setOnClickListener(this);
		rl_tv8.setOnClickListener(this);
		rl_DatabaseSettings.setOnClickListener(this);
		rl_CompanyAttribute.setOnClickListener(this);
		rl_pc.setOnClickListener(this);
		ll_CompanyAttribute_name.setOnClickListener(this);
	}
	/**
	 * Leaves the screen toward the caller recorded in AllSanpDate.CreateBranchActivity and clears
	 * EditCompanyInformationData.company_name; the whole call is ignored while isupimg is true.
	 */
	private void back(String str){
		if(isupimg){//正在上传图片时不退出
		}else{
			//创建公司页面
			EditCompanyInformationData.company_name="";
			//如果是从公司管理列表传过来的就返回公司管理列表
			if(AllSanpDate.CreateBranchActivity.equals("CompanyList")){
				//跳转页面并关闭当前页面
				openActivityandfinish(CompanyList.class, "CompanyList");
			}
			//如果是从编辑公司信息传过来的就返回编辑公司信息页面
			if(AllSanpDate.CreateBranchActivity.equals("EditCompanyInformation")){
				//跳转页面并关闭当前页面
				openActivityandfinish(EditCompanyInformation.class, "EditCompanyInformation");
			}
			//如果是从选择页面传过来的，从登录选择进入则登录，否则返回结果并关闭
			if(AllSanpDate.CreateBranchActivity.equals("CreateBranchChoice")){
				// When the choice screen was itself reached from the login flow, Login() runs
				// instead of returning a result.
				if(AllSanpDate.CCreateBranchChoiceActivity.equals("LoginChoose")){
					Login();
				}else{
					Intent data = new Intent();
					data.putExtra("data", str);
					// Returns result code 20 with the str argument as the "data" extra; callers
					// here pass "" on a plain back and "str" after a successful save.
					setResult(20, data);
					finish();
				}
			}
		}
	}
	
	//构造版本判读数据
	private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata(String version_type) {
		boolean isCheck;
		String id="";
		LinkedList<OnlyListCheckBox> date=new LinkedList<OnlyListCheckBox>();
		for(int i=0;i<hashMaps.size();i++){
			String name =hashMaps.get(i).get("sort_name").toString();
			if(name.equals(version_type))
				isCheck=true;
			else
				isCheck=false;
		    OnlyListCheckBox item1=new OnlyListCheckBox(name, isCheck,id);
		    date.add(item1);
		}
	    return date;
	}

	//切换选择时选择点改变
	private LinkedList<OnlyListCheckBox> getmOnlyListCheckBoxdata_(int poition) {
		boolean isCheck;
		String id="";
		LinkedList<OnlyListCheckBox> date=new LinkedList<OnlyListCheckBox>();
		for(int i=0;i<mOnlyListCheckBoxdata.size();i++){
			if(i==poition)
				isCheck=true;
			else
				isCheck=false;
			OnlyListCheckBox item1=new OnlyListCheckBox(mOnlyListCheckBoxdata.get(i).getName(), isCheck,id);
		    date.add(item1);
		}
	    return date;
	}
	//获取公司属性（版本）列表
	private void getSortList() {
		
		// Requests the version list through the SystemParamList method for the current company,
		// with the fixed sort_up_id and is_power values shown here.
		Map<String, String> pas = initParams("SystemParamList");
		pas.put("company_id", Company.company_id);
		pas.put("sort_up_id", "137");
		pas.put("is_power", "1");
		pas.put("func_value_field", AllSanpDate.func_value_field);

		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus reports true the response is handed to Retstatustrue and no
					// list processing happens.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							JSONArray data = retvalue.getJSONArray("data");
							// Status 1 replaces hashMaps with the parsed data array, each element
							// becoming a raw HashMap.
							hashMaps = JSON.parseArray(data.toString(), HashMap.class);
							// The popup is opened through handler1 rather than directly, so it is
							// built by that Handler's message loop.
							handler1.sendEmptyMessage(1);
						} else if (retvalue.getInt("status") == 0) {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}
							// Status 0 still opens the popup, built from whatever hashMaps already
							// held (an empty list before the first success).
							handler1.sendEmptyMessage(1);
						} else {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}
							//强制退出登录代码
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	//获取列表后弹出选择框
	Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				mOnlyListCheckBoxdata = getmOnlyListCheckBoxdata(version_type);
				ShowPopu();
				break;
			default:
				break;
			}
	    	super.handleMessage(msg);
		}
	};
	//根据请求结果填充Popu框
	private void ShowPopu() {
		// Anchored at the bottom of ll_main; the last argument is a mode string consumed by
		// BottomListview2.
		popuwindow = new BottomListview2(act,mOnlyListCheckBoxdata,"EditCompanyInformation");
		popuwindow.showAtLocation((View) act.findViewById(R.id.ll_main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		// Listeners are attached only when there are options, so an empty list shows a popup whose
		// rows do nothing.
		if(mOnlyListCheckBoxdata.size()>0){
			popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
				@Override
				public void onPopupWindowItemClick(int poition) {
					// A tap re-checks only the tapped row and stores that list back, then sets
					// version_type, which is the value AddCompany sends; e.g. tapping row 1 of [A,
					// B] sets version_type to "B".
					mOnlyListCheckBoxnewata=getmOnlyListCheckBoxdata_(poition);
					mOnlyListCheckBoxdata=mOnlyListCheckBoxnewata;
					tv_CompanyAttribute_name.setText(mOnlyListCheckBoxnewata.get(poition).getName());
					version_type=mOnlyListCheckBoxnewata.get(poition).getName();
				}
			});
			popuwindow.setOnPopupWindowRlListener(new BottomListview.OnPopupWindowRLListener() {
				@Override
				public void onPopupWindowRLClick() {
				}
			});
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Submit: with no logo chosen AddCompany runs directly with an empty logo path; with a
		// logo, UpImg runs first and AddCompany follows from its callback.
		case R.id.bottom:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				//有图片时先上传图片，再添加公司
				if(bitmapimg==null){
					if(AllSanpDate.getCompanyListId().equals("")){
						AddCompany("1","","");
					}else{
						AddCompany("2","","");
					}
				}else{
					if(AllSanpDate.getCompanyListId().equals("")){
						UpImg("1",bitmapimg);
					}else{
						UpImg("2",bitmapimg);
					}
					// The progress dialog comes up after the upload starts and also sets isupimg;
					// the null check avoids creating a second dialog on top of one already
					// showing.
					if(loadProgressDialog==null){//弹出正在上传
						setprogressBar(true);
					}
				}

			}
			break;
		case R.id.back:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				back("");
			}
			break;
		case R.id.rl_pc:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Toggles the checkbox and keeps is_pch in step, "1" when checked and "0" when
				// not.
				if(checkBox.isChecked()){
					checkBox.setChecked(false);
					is_pch="0";
				}else{
					checkBox.setChecked(true);
					is_pch="1";
				}
				break;
			}
		case R.id.rl_DatabaseSettings:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// checkBox1's state mirrors whether the database settings section is visible, and
				// each tap flips both together.
				if(checkBox1.isChecked()){
					ll_DatabaseSettings.setVisibility(LinearLayout.GONE);
					checkBox1.setChecked(false);
				}else{
					ll_DatabaseSettings.setVisibility(LinearLayout.VISIBLE);
					checkBox1.setChecked(true);
				}
				break;
			}
		case R.id.rl_CompanyAttribute:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Same pairing as the database section: checkBox2 tracks whether the company
				// attribute section is shown.
				if(checkBox2.isChecked()){
					ll_CompanyAttribute.setVisibility(LinearLayout.GONE);
					checkBox2.setChecked(false);
				}else{
					ll_CompanyAttribute.setVisibility(LinearLayout.VISIBLE);
					checkBox2.setChecked(true);
				}
				break;
			}
		case R.id.rl_tv1:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				// A placeholder text means no value yet, so the editor opens empty with a hint;
				// otherwise the current value is passed and also stored in
				// ModifyInformationUsageStr, which onActivityResult falls back to when the editor
				// returns "".
				if(tv1.getText().toString().equals("使用ERP用户，请向客服索取公司编号（选填）")){
					AllSanpDate.ModifyInformationUsageStr="";
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputCompanyNumber));
				}else{
					AllSanpDate.ModifyInformationUsageStr=tv1.getText().toString();
					i.putExtra("text", tv1.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				// Each row uses its own request code (1, 2, 4 to 11) so onActivityResult can route
				// the returned text to the matching field.
				startActivityForResult(i, 1);
			}
			break;
		case R.id.rl_tv2:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				if(tv2.getText().toString().equals("请输入公司名称（必填）")){
					AllSanpDate.ModifyInformationUsageStr="";
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputCompanyName));
				}else{
					AllSanpDate.ModifyInformationUsageStr=tv2.getText().toString();
					i.putExtra("text", tv2.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 2);
			}
			break;
		case R.id.rl_tv4:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				// The database rows never set ModifyInformationUsageStr; their result branches
				// fall back to the existing String field instead.
				if(tv4.getText().toString().equals(getResources().getString(R.string.InputDatabaseHosIP))){
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputDatabaseHosIP));
				}else{
					i.putExtra("text", tv4.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 4);
			}
			break;
		case R.id.ll_CompanyAttribute_name:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// The version list is fetched from the server on every tap rather than cached.
				getSortList();
			}
			break;
		case R.id.rl_tvjc:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				// The abbreviation row checks the stored field instead of the TextView text,
				// unlike the number and name rows.
				if(company_name_jc.equals("")){
					AllSanpDate.ModifyInformationUsageStr="";
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputCompanyJc));
				}else{
					AllSanpDate.ModifyInformationUsageStr=company_name_jc;
					i.putExtra("text", company_name_jc);
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 9);
			}
			break;
		case R.id.rl_tv5:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				if(tv5.getText().toString().equals(getResources().getString(R.string.Inputport))){
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.Inputport));
				}else{
					i.putExtra("text", tv5.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 5);
			}
			break;
		case R.id.rl_tv6:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				if(tv6.getText().toString().equals(getResources().getString(R.string.InputDataStorageName))){
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputDataStorageName));
				}else{
					i.putExtra("text", tv6.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 6);
			}
			break;
		case R.id.rl_tv7:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				if(tv7.getText().toString().equals(getResources().getString(R.string.InputDatabaseAccount))){
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputDatabaseAccount));
				}else{
					i.putExtra("text", tv7.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 7);
			}
			break;
		case R.id.rl_tv8:
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				Intent i=new Intent(act, ModifyInformationUsage.class);
				if(tv8.getText().toString().equals(getResources().getString(R.string.InputDatabasePassword))){
					i.putExtra("text", "");
					i.putExtra("hint", getResources().getString(R.string.InputDatabasePassword));
				}else{
					i.putExtra("text", tv8.getText().toString());
					i.putExtra("hint", "");
				}
				i.putExtra("InputType", "TEXT");
				startActivityForResult(i, 8);
			}
			break;
		case R.id.ll_next://下发基础报表
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Quick setup always submits company_type "1" with quick_mode "1" and no logo,
				// whether or not an image was chosen.
				AddCompany("1","","1");
			}
			break;
			case R.id.rl_tvphono://获取手机号
				if (!ButtonUtils.isFastDoubleClick(v.getId())){
					Intent i=new Intent(act, ModifyInformationUsage.class);
					// An empty stored phone opens the editor blank with a hint; a stored one is
					// passed back in for editing.
					if(add_phone.equals("")){
						AllSanpDate.ModifyInformationUsageStr="";
						i.putExtra("text", "");
						i.putExtra("hint","请输入手机号码");
					}else{
						AllSanpDate.ModifyInformationUsageStr=add_phone;
						i.putExtra("text", add_phone);
						i.putExtra("hint", "");
					}
					i.putExtra("InputType", "TEXT");
					startActivityForResult(i, 10);
				}
				break;
			case R.id.rl_tvuser://获取用户名称
				if (!ButtonUtils.isFastDoubleClick(v.getId())){
					Intent i=new Intent(act, ModifyInformationUsage.class);
					// Same pattern as the phone row, using add_username and request code 11.
					if(add_username.equals("")){
						AllSanpDate.ModifyInformationUsageStr="";
						i.putExtra("text", "");
						i.putExtra("hint","请输入用户名称");
					}else{
						AllSanpDate.ModifyInformationUsageStr=add_username;
						i.putExtra("text", add_username);
						i.putExtra("hint", "");
					}
					i.putExtra("InputType", "TEXT");
					startActivityForResult(i, 11);
				}
				break;
		case R.id.imglogo://图片logo
			if (!ButtonUtils.isFastDoubleClick(v.getId())){
				// Opens the album/camera chooser; the picked image comes back through
				// onActivityResult.
				showPop();
			}
			break;
		}
	}
	//上传图片
	private void UpImg(final String Identification,Bitmap bitmap) {
		// Builds the upload request envelope by hand: inner parameters are serialized into a
		// "data" JSON string, the method name moves to the outer map, and the whole outer map
		// becomes one "params" value. Identification is passed through unchanged to AddCompany as
		// its company_type.
		String time=System.currentTimeMillis()+"";
		//上传图片接口所需要的参数
		Map<String, String> params = new HashMap<>();
		params.put("file_type", "801");
		params.put("method", "UploadFile");
		Map<String, String> fixedParams = new HashMap<>();
		fixedParams.put("time", time+"");
		fixedParams.put("plat", "2");
		fixedParams.put("version", SystemUtil.getInstance().getVersionCode(act) + "");
		// Fills the IMEI from shared preferences when unset, since it is sent as the sign value.
		if (MyDevice.IMEI == null) {
			MyDevice.IMEI = SPUtil.getString("imei");
		}
		fixedParams.put("access_token", UserData.access_token);
		fixedParams.put("sign", MyDevice.IMEI);
		fixedParams.put("company_code", Company.company_code);
		fixedParams.put("login_user_id", UserData.user_id);
		fixedParams.put("version_type", "1");

		// Order matters: method is copied out and removed before serializing, so "data" becomes
		// just {"file_type":"801"}; method is then put back on params.
		fixedParams.put("method", params.get("method"));
		params.remove("method");
		fixedParams.put("data", new Gson().toJson(params));
		params.put("method", fixedParams.get("method"));

		//加密
		Map<String, String> paramsFinal = new HashMap<>();
		// When EncryptUtil is enabled the outer JSON is encrypted before being sent; otherwise it
		// goes as plain JSON under the same "params" key.
		if (EncryptUtil.isEnable()) {
			String _res_json = EncryptUtil.encrypt(new Gson().toJson(fixedParams));
			paramsFinal.put("params", _res_json);
		} else {
			paramsFinal.put("params", new Gson().toJson(fixedParams));
		}
		// The image is uploaded under a timestamp-based .png name to the URL assembled from
		// AppAphUrl's two parts.
		new UploadUtil2().upLoad(
				AppAphUrl.ImageViewTopUrl+AppAphUrl.ImageViewSecondHalfUrl,//接口地址
				bitmap,//图片内容
				System.currentTimeMillis()+".png", //图片名称
				paramsFinal, //参数
				new UploadUtil2.UploadListener2() {
					@Override
					public void onFinish(String path) {
						getDialog().dismiss();
						// The literal string "null" signals a failed upload: the progress dialog
						// is hidden and an upload-failure message is shown.
						if(path.equals("null")){
							setprogressBar(false);
							getDialog().showCancle(getResources().getString(R.string.Upload_failure));
						}else {
							try {
								JSONObject jObj = new JSONObject(path);
								if (Retstatus(jObj)) {
									Retstatustrue(jObj);
								} else {
									JSONObject retvalue = jObj.getJSONObject("retvalue");
									// Status 1 takes data.filePath and submits the company with it
									// as company_logo; the progress dialog stays up until
									// AddCompany's result handling hides it.
									if (retvalue.getInt("status") == 1) {
										JSONObject data = retvalue.getJSONObject("data");//图片返回信息
										String paypz_url = data.getString("filePath");
										AddCompany(Identification, paypz_url,"");
									} else if (retvalue.getInt("status") == 0) {
										// Status 0 hides the progress dialog and shows the server
										// message if there is one.
										setprogressBar(false);
										if(!retvalue.getString("msg").equals(""))
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
									} else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
										if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
											BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
										}
										ForcedExit(jObj);
									}
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					}
				});	
	}
	/**
	 * true creates and shows a non-cancelable dialog and sets isupimg; false clears isupimg,
	 * dismisses the dialog if showing and nulls the field so the next submit can create a fresh
	 * one.
	 */
	private void setprogressBar(boolean b){
		if(b){
	        loadProgressDialog = new LoadProgressDialog(act,"数据上传中，请稍等……");
	        loadProgressDialog.setCancelable(false);
	        loadProgressDialog.setCanceledOnTouchOutside(false);
	        loadProgressDialog.show();
	        isupimg=true;
		}else{
			isupimg=false;
			if (loadProgressDialog != null && loadProgressDialog.isShowing()) {
		        loadProgressDialog.dismiss();
		    }
			loadProgressDialog = null;
		}
	}
	//弹出图片选择框
	private void showPop() {
		// Shows a bottom sheet with album, camera and cancel entries and dims the activity window
		// to half alpha until the sheet is dismissed.
		View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
		TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
		TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
		TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

		pop = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		// A background drawable is set so that, with outside touches enabled, tapping outside the
		// sheet dismisses it.
		pop.setBackgroundDrawable(new ColorDrawable(0));
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		//设置屏幕变暗
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = 0.5f;
		getWindow().setAttributes(lp);
		//设置pop关闭监听，用于改变背景透明度
		pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// Dismissal by any route restores full window alpha, undoing the dimming above.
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
				// Album and camera record poition first, then either ask for permissions or launch
				// directly; both check against mPermissions2. Cancel matches neither case and only
				// closes the sheet.
				switch (view.getId()) {
					case R.id.tv_album:
						poition=0;
						if (lacksPermissions(act,mPermissions2)){
							newPermission();
						}else{
							setPictureSelector1();
						}
						break;
					case R.id.tv_camera:
						poition=1;
						if (lacksPermissions(act,mPermissions2)){
							newPermission();
						}else{
							setCamera1();
						}
						break;
				}
				//关闭弹窗
				closePopupWindow();
			}
		};

		mAlbum.setOnClickListener(clickListener);
		mCamera.setOnClickListener(clickListener);
		mCancel.setOnClickListener(clickListener);
	}

	/**
	 * Dismissing triggers the dismiss listener that restores window alpha; pop is then nulled so a
	 * later call does nothing.
	 */
	public void closePopupWindow() {
		if (pop != null && pop.isShowing()) {
			pop.dismiss();
			pop = null;
		}
	}
	/**
	 * 从相册选择图片
	 */
	private void setPictureSelector1() {
		PictureSelector.create(act)
				.openGallery(PictureMimeType.ofImage())// 只选图片
				.maxSelectNum(1)// 最大图片选择数量
				.minSelectNum(1)// 最小选择数量
				.imageSpanCount(4)// 每行显示个数
				.selectionMode(2)// 选择模式
				.previewImage(true)// 是否可预览图片
				.isCamera(true)// 是否显示拍照按钮
				.isZoomAnim(true)// 图片列表点击 缩放效果
				.compress(true)// 是否压缩 true or false
				.glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(1, 1)// int 裁剪比例
				.cropCompressQuality(90)// 裁剪压缩质量
				.rotateEnabled(false) // 裁剪是否可旋转图片 true or false
				.forResult(PictureConfig.CHOOSE_REQUEST);  //结果回调onActivityResult code
	}

	/**
	 * 拍照
	 */
	private void setCamera1() {
		// 单独拍照
		PictureSelector.create(act)
				.openCamera(PictureMimeType.ofImage())
				.compress(true)// 是否压缩 true or false
				.glideOverride(160, 160)// int glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
				.withAspectRatio(5, 4)// int 裁剪比例
				.cropCompressQuality(90)// 裁剪压缩质量
				.rotateEnabled(false) // 裁剪是否可旋转图片 true or false
				.forResult(PictureConfig.CHOOSE_REQUEST);
	}

	//添加公司
	private void AddCompany(String company_type,String company_logo,String quick_mode) {
		// Builds the AddCompany request from the stored fields; company_type is "1" for head
		// office or "2" for branch, company_logo is "" or the uploaded path, and quick_mode is
		// included only when non-empty.
		Map<String, String> pas = initParams("AddCompany");
		pas.put("company_logo", company_logo);
		pas.put("company_no", company_no);
		pas.put("company_id", AllSanpDate.getCompanyListId());
		pas.put("server_ip", server_ip);
		pas.put("server_port", server_port);
		pas.put("server_data_name", server_data_name);
		pas.put("server_data_user", server_data_user);
		pas.put("server_data_password", server_data_password);
		pas.put("company_name", company_name);
		pas.put("company_type", company_type);
		pas.put("version_type", version_type);
		pas.put("is_pch", is_pch);
		pas.put("company_name_jc", company_name_jc);
		// Three key/value pairs whose keys and values both come from AllSanpDate, set by the
		// preceding choice screens.
		pas.put(AllSanpDate.CreateBranchChoiceintustrykey, AllSanpDate.CreateBranchChoiceintustryvalue);
		pas.put(AllSanpDate.CreateBranchChoiceroleskey, AllSanpDate.CreateBranchChoicerolesvalue);
		pas.put(AllSanpDate.CreateBranchChoiceopen_erpkey, AllSanpDate.CreateBranchChoiceopen_erpvalue);
		pas.put("company_name_jc", company_name_jc);
		pas.put("is_launch_sp", AllSanpDate.CreateBranchChoice2is_launch_sp);
		if(!quick_mode.equals(""))//是否快速下发流程
		pas.put("quick_mode", quick_mode);
		if(!add_username.equals(""))
			pas.put("add_username", add_username);
		if(!add_phone.equals(""))
			pas.put("add_phone", add_phone);
			sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus reports true the response is handed to Retstatustrue and
					// nothing else runs.
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						// On success the edit-mode prefill values are cleared so a later visit
						// starts blank, then one of three follow-ups runs.
						if (retvalue.getInt("status") == 1) {
							AllSanpDate.CreateBranchCompany_name="";
							AllSanpDate.CreateBranchCompany_no="";
							// When open_erp is "1": a logged-in user gets the server message, the
							// progress dialog closes and back("str") runs; otherwise the role pair
							// is cleared and Login() starts.
							if(AllSanpDate.CreateBranchChoiceopen_erpvalue.equals("1")){
								if(UserData.WhetherToLogIn){//用户是否是登录状态
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
									setprogressBar(false);
									back("str");
								}else{
									AllSanpDate.CreateBranchChoiceroleskey="";
									AllSanpDate.CreateBranchChoicerolesvalue="";
									Login();
								}
							}else if(AllSanpDate.CreateBranchChoice2is_launch_sp.equals("0")){
								Company.company_code=retvalue.getString("data");
								AllSanpDate.CreateBranchChoice3remark="";
								Tab1RecyclerViewData item;
								try {
									item = new Tab1RecyclerViewData();
									item.func_no = "2094";
									item.name = "";
									AllMenu(item,"SPDetails",0);
								}catch (JSONException e) {
									e.printStackTrace();
								}
							}else{
								if(UserData.WhetherToLogIn){//用户是否是登录状态
									BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"yes");
									setprogressBar(false);
									back("str");
								}else{
									AllSanpDate.CreateBranchChoiceroleskey="";
									AllSanpDate.CreateBranchChoicerolesvalue="";
									Login();
								}
							}
						} else if (retvalue.getInt("status") == 0) {
							// Status 0 hides the progress dialog and always shows the server
							// message.
							setprogressBar(false);
							BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
						} else {
							// Any other status shows a non-empty message and then calls ForcedExit
							// with the full response.
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
							}
							//强制退出登录代码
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
	 * Routes each editor result to its field by request code: a non-empty "data" extra always
	 * wins; an empty one falls back to ModifyInformationUsageStr for number, name, abbreviation,
	 * phone and user, or to the existing field for database rows. E.g. editor returns "" and
	 * ModifyInformationUsageStr is "" → company_no reset and placeholder restored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode,Intent data) {
		//从修改用户信息跳转回本页
		if(requestCode==1){//从编辑页面返回
				// A null Intent leaves the field unchanged.
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(AllSanpDate.ModifyInformationUsageStr.equals("")){
							company_no="";
							tv1.setText("使用ERP用户，请向客服索取公司编号（选填）");
							tv1.setTextColor(getResources().getColor(R.color.tvGray));
						}else{
							company_no=AllSanpDate.ModifyInformationUsageStr;
							tv1.setText(company_no);
							tv1.setTextColor(getResources().getColor(R.color.tvBlack));
						}
					}else{
						tv1.setText(data.getStringExtra("data"));
						company_no=data.getStringExtra("data");
						tv1.setTextColor(getResources().getColor(R.color.tvBlack));
					}
				}
		}else if(requestCode==2){
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(AllSanpDate.ModifyInformationUsageStr.equals("")){
							company_name="";
							tv2.setText("请输入公司名称（必填）");
							tv2.setTextColor(getResources().getColor(R.color.tvGray));
						}else{
							company_name=AllSanpDate.ModifyInformationUsageStr;
							tv2.setText(company_name);
							tv2.setTextColor(getResources().getColor(R.color.tvBlack));
						}
					}else{
						tv2.setText(data.getStringExtra("data"));
						company_name=data.getStringExtra("data");
						tv2.setTextColor(getResources().getColor(R.color.tvBlack));
					}
				}
		}else if(requestCode==4){
				// For database rows an empty result never clears the stored value; it redisplays
				// the old value or the placeholder if there was none.
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(server_ip.equals("")){
							tv4.setText(getResources().getString(R.string.InputDatabaseHosIP));
						}else{
							tv4.setText(server_ip);
						}
					}else{
						tv4.setText(data.getStringExtra("data"));
						server_ip=data.getStringExtra("data");
					}
				}
		}else if(requestCode==5){
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(server_port.equals("")){
							tv5.setText(getResources().getString(R.string.Inputport));
						}else{
							tv5.setText(server_port);
						}
					}else{
						tv5.setText(data.getStringExtra("data"));
						server_port=data.getStringExtra("data");
					}
				}
		}else if(requestCode==6){
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(server_data_name.equals("")){
							tv6.setText(getResources().getString(R.string.InputDataStorageName));
						}else{
							tv6.setText(server_data_name);
						}
					}else{
						tv6.setText(data.getStringExtra("data"));
						server_data_name=data.getStringExtra("data");
					}
				}
		}else if(requestCode==7){
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(server_data_user.equals("")){
							tv7.setText(getResources().getString(R.string.InputDatabaseAccount));
						}else{
							tv7.setText(server_data_user);
						}
					}else{
						tv7.setText(data.getStringExtra("data"));
						server_data_user=data.getStringExtra("data");
					}
				}
		}else if(requestCode==8){
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(server_data_password.equals("")){
							tv8.setText(getResources().getString(R.string.InputDatabasePassword));
						}else{
							tv8.setText(server_data_password);
						}
					}else{
						tv8.setText(data.getStringExtra("data"));
						server_data_password=data.getStringExtra("data");
					}
				}
		}else if(requestCode==9){
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(AllSanpDate.ModifyInformationUsageStr.equals("")){
							company_name_jc="";
							tvjc.setText("请输入公司简写（选填）");
							tvjc.setTextColor(getResources().getColor(R.color.tvGray));
						}else{
							company_name_jc=AllSanpDate.ModifyInformationUsageStr;
							tvjc.setText(company_name_jc);
							tvjc.setTextColor(getResources().getColor(R.color.tvBlack));
						}
					}else{
						tvjc.setText(data.getStringExtra("data"));
						company_name_jc=data.getStringExtra("data");
						tvjc.setTextColor(getResources().getColor(R.color.tvBlack));
					}
				}
		}else if(requestCode==10){//手机号返回
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(AllSanpDate.ModifyInformationUsageStr.equals("")){
							add_phone="";
							tvphono.setText("请输入手机号码");
							tvphono.setTextColor(getResources().getColor(R.color.tvGray));
						}else{
							add_phone=AllSanpDate.ModifyInformationUsageStr;
							tvphono.setText(add_phone);
							tvphono.setTextColor(getResources().getColor(R.color.tvBlack));
						}
					}else{
						tvphono.setText(data.getStringExtra("data"));
						add_phone=data.getStringExtra("data");
						tvphono.setTextColor(getResources().getColor(R.color.tvBlack));
					}
				}
		}else if(requestCode==11){//用户名称返回
				if(data!=null){
					if(data.getStringExtra("data").equals("")){
						if(AllSanpDate.ModifyInformationUsageStr.equals("")){
							add_username="";
							tvuser.setText("请输入用户姓名");
							tvuser.setTextColor(getResources().getColor(R.color.tvGray));
						}else{
							add_username=AllSanpDate.ModifyInformationUsageStr;
							tvuser.setText(add_username);
							tvuser.setTextColor(getResources().getColor(R.color.tvBlack));
						}
					}else{
						tvuser.setText(data.getStringExtra("data"));
						add_username=data.getStringExtra("data");
						tvuser.setTextColor(getResources().getColor(R.color.tvBlack));
					}
				}
		}else if(requestCode==100) {
			if (data != null) {
				back("str");
			}
		}
		// Checked independently of the chain above, so the picker result is handled only when
		// resultCode is RESULT_OK.
		if(resultCode==RESULT_OK) {
			switch (requestCode){
				case PictureConfig.CHOOSE_REQUEST://图片选择返回
					// Only the first selected item is used; its compressed path exists because
					// both selector calls enable compress(true).
					List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
					RequestOptions options = new RequestOptions()
							.override(250, 250)
							.fitCenter()
							.diskCacheStrategy(DiskCacheStrategy.ALL);
					String path=images.get(0).getCompressPath();
					//返回图片转成bitmap
					bitmapimg=compressImage(BitmapFactory.decodeFile(path));
					Glide.with(act).load(path).apply(options).into(imglogo);
					break;
				default:
					break;
			}
			
		}
	}
	
   /**
    * The back key is consumed and routed through back(""), which honours the upload lock; other
    * keys return false so they are not marked handled.
    */
   @Override
   public boolean onKeyDown(int keyCode, KeyEvent event) {
	   boolean b=false;
	   if (keyCode == KeyEvent.KEYCODE_BACK) {
		   back("");
		   b=true;
	   }
	   return b;
   }
	/**
	 * Creates a new helper on each request, which asks for whatever getPermissions returns for the
	 * current poition.
	 */
	private void newPermission(){
		mPermissionHelper = new PermissionHelper(act, this);
		mPermissionHelper.requestPermissions();
	}

	@Override
	public int getPermissionsRequestCode() {
		// 设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
		return 10000;
	}

	/**
	 * For example poition 0 (album) asks for camera and storage, poition 1 (camera) asks for
	 * camera only.
	 */
	@Override
	public String[] getPermissions() {
		// 设置该界面所需的全部权限
		return poition==0?mPermissions2:mPermissions;
	}

	/**
	 * Resumes the action recorded in poition once every permission is granted.
	 */
	@Override
	public void requestPermissionsSuccess() {
		// 权限请求用户已经全部允许
		if(poition==0){
			setPictureSelector1();
		}else{
			setCamera1();
		}
	}

	/**
	 * A denial does nothing further; the chooser sheet has already been closed.
	 */
	@Override
	public void requestPermissionsFail() {
		// 权限请求不被用户允许

	}

	/**
	 * Results go to the helper first; only results it does not claim, or any result before a
	 * helper exists, reach the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		// 未被权限帮助类处理的结果交给父类
		if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}
}

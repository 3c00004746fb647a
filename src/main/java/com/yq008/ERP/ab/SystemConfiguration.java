/*
 * Base activity that gives its subclasses a set of shared helpers: it keeps one settings row per
 * phone number in the local LitePal database, repeats the login request from stored credentials,
 * keeps the cached start-up image folders in step with the server, and turns a menu code into the
 * next screen. The login path runs Login, then BeanUtil.setUserData, SetSystemConfiguration and
 * saveTuP, and ends either on a fixed screen or in AllMenu. AllMenu and the screens it opens
 * exchange data through static fields on AllSanpDate, ProjectkeyData, UserData and Company. Each
 * branch must therefore set those fields before it calls StartActivityForResult, and a value set
 * by an earlier call stays in place. Server replies are checked by Retstatus, Retstatustrue and
 * ForcedExit, and ForcedExit can feed a code sent by the server back into AllMenu. In ImageTask
 * the download and resize run in the background, and the file is written afterwards on the main
 * thread.
 */
package com.yq008.ERP.ab;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.nohttp.rest.Response;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.About;
import com.yq008.ERP.ui.AddWorkOrder;
import com.yq008.ERP.ui.AgentList;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.ApplicationRecord;
import com.yq008.ERP.ui.Arrival;
import com.yq008.ERP.ui.ArrivalList;
import com.yq008.ERP.ui.BluetoothScanner;
import com.yq008.ERP.ui.BusinessCompany;
import com.yq008.ERP.ui.CanUseFalse;
import com.yq008.ERP.ui.CaptureActivityNew;
import com.yq008.ERP.ui.Categories;
import com.yq008.ERP.ui.ChargingModule;
import com.yq008.ERP.ui.ChargingModule2;
import com.yq008.ERP.ui.ChoiceCity;
import com.yq008.ERP.ui.ClearData;
import com.yq008.ERP.ui.CollarWorkOrder;
import com.yq008.ERP.ui.CompanyChoose;
import com.yq008.ERP.ui.CompanyDetails;
import com.yq008.ERP.ui.CompanyInfor;
import com.yq008.ERP.ui.CompanyInformation;
import com.yq008.ERP.ui.CompanyList;
import com.yq008.ERP.ui.CompanySetting;
import com.yq008.ERP.ui.CreateBranch;
import com.yq008.ERP.ui.CreateBranchChoice3;
import com.yq008.ERP.ui.CustomerListEffective;
import com.yq008.ERP.ui.Data.AllUserData;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BeanUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Company;
import com.yq008.ERP.ui.Data.Default_company_info;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.DefineQuery;
import com.yq008.ERP.ui.DownloadRecommendation;
import com.yq008.ERP.ui.ERPTySearchList;
import com.yq008.ERP.ui.ERPTySearchList2;
import com.yq008.ERP.ui.ERPTySearchSet;
import com.yq008.ERP.ui.ERPTySearchTypeSet;
import com.yq008.ERP.ui.EditCompanyInformation;
import com.yq008.ERP.ui.EndWorkOrder;
import com.yq008.ERP.ui.Feedback;
import com.yq008.ERP.ui.FinancialAudit;
import com.yq008.ERP.ui.FourSAnnualMission;
import com.yq008.ERP.ui.FourSSpecificDetails;
import com.yq008.ERP.ui.FourSSpecificDetails2;
import com.yq008.ERP.ui.FourSUserFind;
import com.yq008.ERP.ui.FourSUserrecord;
import com.yq008.ERP.ui.FourScarList;
import com.yq008.ERP.ui.FourScarListNo;
import com.yq008.ERP.ui.FourScarListThree;
import com.yq008.ERP.ui.FourScarSalesList;
import com.yq008.ERP.ui.FourScarint;
import com.yq008.ERP.ui.FunctionDeveloping;
import com.yq008.ERP.ui.GroupProportionCalculation.GroupProportion;
import com.yq008.ERP.ui.HistoricVersion;
import com.yq008.ERP.ui.InformationSetup;
import com.yq008.ERP.ui.InventoryLocation;
import com.yq008.ERP.ui.InventoryQuantity;
import com.yq008.ERP.ui.IsPowerFalse;
import com.yq008.ERP.ui.JoinCompany;
import com.yq008.ERP.ui.KsAssociatedProducts;
import com.yq008.ERP.ui.Locomotive_data_upload;
import com.yq008.ERP.ui.Locomotive_data_uploadChoose;
import com.yq008.ERP.ui.Login;
import com.yq008.ERP.ui.LoginChoose;
import com.yq008.ERP.ui.MallLayoutFirst;
import com.yq008.ERP.ui.MallLayoutSetBackimgGet;
import com.yq008.ERP.ui.MallLayoutTemplate;
import com.yq008.ERP.ui.MallLayoutTemplate2;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.MenuParameter;
import com.yq008.ERP.ui.MerchantInstallation;
import com.yq008.ERP.ui.MessageGroup;
import com.yq008.ERP.ui.MyOrder;
import com.yq008.ERP.ui.NewProductSettings;
import com.yq008.ERP.ui.Nonactivated;
import com.yq008.ERP.ui.OnlineUpgrade;
import com.yq008.ERP.ui.OpeningOrder.OpeningorderList;
import com.yq008.ERP.ui.OrderCustomer;
import com.yq008.ERP.ui.OrderLogistics;
import com.yq008.ERP.ui.Organization;
import com.yq008.ERP.ui.OtherPayments.BusinessList;
import com.yq008.ERP.ui.OtherPayments.CouponList;
import com.yq008.ERP.ui.OtherPayments.OtherPaymentsList;
import com.yq008.ERP.ui.ParameterSetting;
import com.yq008.ERP.ui.PaymentAccount;
import com.yq008.ERP.ui.PermissionSet;
import com.yq008.ERP.ui.PlatCompany;
import com.yq008.ERP.ui.PlatCompanyC001;
import com.yq008.ERP.ui.PlatCompanyC001Infor;
import com.yq008.ERP.ui.PlatCompanyC003;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.ProductSettings;
import com.yq008.ERP.ui.PurchaseHistory;
import com.yq008.ERP.ui.QuestionsAndAnswers;
import com.yq008.ERP.ui.QuickAdd;
import com.yq008.ERP.ui.QuitCompany;
import com.yq008.ERP.ui.Receiving_address_management;
import com.yq008.ERP.ui.RegistAct;
import com.yq008.ERP.ui.RegisteredUser;
import com.yq008.ERP.ui.Reimbursement.DailyAccount;
import com.yq008.ERP.ui.Reimbursement.ReimbursementExamineList;
import com.yq008.ERP.ui.Reimbursement.ReimbursementInfor;
import com.yq008.ERP.ui.Reimbursement.ReimbursementList;
import com.yq008.ERP.ui.ReturnWorkOrder;
import com.yq008.ERP.ui.RightsGroups;
import com.yq008.ERP.ui.RightsGroupsDetails;
import com.yq008.ERP.ui.SPList;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SPListApp2;
import com.yq008.ERP.ui.SalesBilling;
import com.yq008.ERP.ui.SecuritySettings;
import com.yq008.ERP.ui.SellMyOrder;
import com.yq008.ERP.ui.SendWorkOrder;
import com.yq008.ERP.ui.SingleInventory;
import com.yq008.ERP.ui.SmartParameterSetting;
import com.yq008.ERP.ui.SpClassification;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SpClassification_new;
import com.yq008.ERP.ui.SpClassification_newlist;
import com.yq008.ERP.ui.SpecificDetails;
import com.yq008.ERP.ui.SpecificDetailsranking;
import com.yq008.ERP.ui.StaffiInformation;
import com.yq008.ERP.ui.StoreInformation;
import com.yq008.ERP.ui.StoreLocation;
import com.yq008.ERP.ui.SynchronizeHistory;
import com.yq008.ERP.ui.SystemSettings;
import com.yq008.ERP.ui.SzsyPublishGoods.AdvertisementSet2;
import com.yq008.ERP.ui.SzsyPublishGoods.ChatInterface;
import com.yq008.ERP.ui.SzsyPublishGoods.FocusOnCollection;
import com.yq008.ERP.ui.SzsyPublishGoods.MyCompanyProfile.CompanyAcyivity;
import com.yq008.ERP.ui.SzsyPublishGoods.PostForPurchase;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionOne;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionSecondLevel;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.PromotionSecondLevel2;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesDrugDelivery;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesOShopCart;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesOrder;
import com.yq008.ERP.ui.SzsyPublishGoods.Promotion.WonderfulActivitiesProduct;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformation;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationList2;
import com.yq008.ERP.ui.SzsyPublishGoods.QualityInformationSettings;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.SzsyPublishGoods.WantTobuy;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment1TextEdit;
import com.yq008.ERP.ui.TemplateSelection;
import com.yq008.ERP.ui.Transfer;
import com.yq008.ERP.ui.UserAssociatedProducts;
import com.yq008.ERP.ui.UsingHelp;
import com.yq008.ERP.ui.VisitTask.PtTask;
import com.yq008.ERP.ui.VisitTask.VisitPlan;
import com.yq008.ERP.ui.VisitTask.VisitTaskSubjectInfor;
import com.yq008.ERP.ui.VisitTask.VisitTasklist;
import com.yq008.ERP.ui.VisitTask.VisitelEmentEit;
import com.yq008.ERP.ui.VisitTask.VisitingCustomers;
import com.yq008.ERP.ui.WalletAct.BankcardList;
import com.yq008.ERP.ui.WalletAct.Wallet;
import com.yq008.ERP.ui.WalletAct.WalletAccountSecurity;
import com.yq008.ERP.ui.WalletAct.WalletAccountSetup;
import com.yq008.ERP.ui.WalletAct.WalletSmallChange;
import com.yq008.ERP.ui.dialog.CustomDialogNot;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.ui.permission.PermissionListener;
import com.yq008.ERP.ui.permission.PermissionsUtil;
import com.yq008.ERP.ui.tab.MallActivity;
import com.yq008.ERP.ui.tab.TabActivity;
import com.yq008.ERP.util.DeleteFileUtil;
import com.yq008.ERP.util.Permission.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.crud.DataSupport;

/**
 * Declares no abstract methods of its own; being abstract only means it is used through subclasses
 * that inherit the helpers below, and it is never launched itself.
 */
public abstract class SystemConfiguration extends AbActivity1 {
	/**
	 * Request codes for startActivityForResult. AllMenu passes bottomscan to requestCemera for
	 * codes 5202 and C002, so those scan results come back to onActivityResult under 1001. The
	 * three codes are public static and not final, so any class can change them at run time.
	 */
	public static int bottomscan = 1001;
	public static int listviewscan = 1002;
	public static int bottomscan2 = 1003;
	/**
	 * Maps a permission request id to the code that runs when the request is granted.
	 * requestPermission fills it and onRequestPermissionsResult reads it. A second call with the
	 * same id replaces the earlier runnable, and nothing here ever removes an entry.
	 */
	private Map<Integer, Runnable> allowablePermissionRunnables = new HashMap<>();
	/**
	 * Uses the same keys for the code that runs on denial. requestPermission writes here only when
	 * a denial runnable is given. A later call with the same id and a null denial runnable
	 * therefore leaves the older one in place.
	 */
	private Map<Integer, Runnable> disallowablePermissionRunnables = new HashMap<>();
	/**
	 * Loaded from the database when the activity object is constructed, before onCreate runs.
	 * SetSystemConfiguration appends to this list. PhoneNum, QuerySingleField and
	 * UpdateSingleField do not read it; each queries the database again.
	 */
	public List<AllUserData> allUserDatas = DataSupport.findAll(AllUserData.class); ;
	/**
	 * One row object per activity. SetSystemConfiguration fills in its fields and saves it as a
	 * new row when the phone number is not stored yet.
	 */
	public AllUserData allUserData=new AllUserData();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Only forwards to AbActivity1. The allUserDatas field has already been loaded by this
		// point, because field initialisers run at construction.
		super.onCreate(savedInstanceState);
	}
	/*
	 * 设置系统配置
	 */
	public void SetSystemConfiguration(String phono,String password){

		// A row is written in two cases: when no rows exist at all, or when rows exist but none
		// has this phone number (PhoneNum checks this by reading the database again). Each new row
		// gets RememberPhono "1", Login "1", BluetoothScanne "0", Str1 "1" and Str2 "0". If the
		// phone is already stored, nothing is written, so the password passed in does not replace
		// the stored one. Login passes the stored USER_PassWard value here without running it
		// through Login.decryptPassword.
		if(allUserDatas.size()==0){
			allUserData.setPhono(phono);
			// 记住密码
			allUserData.setPassword(password);
			// 记住用户
			allUserData.setRememberPhono("1");
			// 自动登录
			allUserData.setLogin("1");
			// 蓝牙扫描枪
			allUserData.setBluetoothScanne("0");
			allUserData.setStr1("1");
			allUserData.setStr2("0");
			// The row is saved first and then mirrored into the field list. Because the list is
			// empty here, index 0 and the end are the same place.
			allUserData.save();
			allUserDatas.add(0,allUserData);
		}else{
			// 当前数据库不存在登录用户
			if(!PhoneNum(phono)){
				allUserData.setPhono(phono);
				// 记住密码
				allUserData.setPassword(password);
				// 记住用户
				allUserData.setRememberPhono("1");
				// 自动登录
				allUserData.setLogin("1");
				// 蓝牙扫描枪
				allUserData.setBluetoothScanne("0");
				allUserData.setStr1("1");
				allUserData.setStr2("0");
				allUserData.save();
				// The field list was read at construction, so its size here counts the rows that
				// existed then plus any that earlier calls added.
				allUserDatas.add(allUserDatas.size(),allUserData);
			}
		}
	}
	/*
	 * 判断当前用户是否已经储存用户名
	 */
	public boolean PhoneNum(String str){
		// Scans a fresh copy of all rows and stops at the first whose phono equals str. The local
		// list hides the field of the same name. Example: with stored phonos "a" and "b",
		// PhoneNum("b") returns true at the second row, and PhoneNum("c") returns false after
		// checking both. With no rows the loop does not run and false is returned.
		boolean isPhoneNum = false;
		List<AllUserData> allUserDatas = DataSupport.findAll(AllUserData.class);
		for (int i = 0; i < allUserDatas.size(); i++) {
			if(allUserDatas.get(i).getPhono().equals(str)){
				isPhoneNum = true;
				break;
			}
			isPhoneNum = false;
		}
		return isPhoneNum;
	}
	/*
	 * 查询用户配置数据
	 */
	public String QuerySingleField  (String phonoNum,String Identification){
		// Returns the named setting from the first row whose phono matches. It returns "0" when
		// there are no rows, when no row matches, or when the name is not one of the six handled
		// here (RememberPhono, Login, BluetoothScanne, Str1, Str2, Str3). Example: right after
		// SetSystemConfiguration("a", p) creates a row, QuerySingleField("a", "Str1") gives "1"
		// and QuerySingleField("a", "Str2") gives "0".
		String string = "0";
		List<AllUserData> allUserDatas = DataSupport.findAll(AllUserData.class);
		if(allUserDatas.size()==0){
			string = "0";
		}else{
			for (int i = 0; i < allUserDatas.size(); i++) {
				// phonoNum is the receiver of equals, so a null phonoNum throws
				// NullPointerException instead of returning the default.
				if(phonoNum.equals(allUserDatas.get(i).getPhono())){
					if(Identification.equals("RememberPhono")){
						string=allUserDatas.get(i).getRememberPhono();
						break;
					}else if(Identification.equals("Login")){
						string=allUserDatas.get(i).getLogin();
						break;
					}else if(Identification.equals("BluetoothScanne")){
						string=allUserDatas.get(i).getBluetoothScanne();
						break;
					}else if(Identification.equals("Str1")){
						string=allUserDatas.get(i).getStr1();
						break;
					}else if(Identification.equals("Str2")){
						string=allUserDatas.get(i).getStr2();
						break;
					}else if(Identification.equals("Str3")){
						string=allUserDatas.get(i).getStr3();
						break;
					}

				}
			}
		}

		return string;
	}
	/*
	 * 更新字段
	 */
	public void UpdateSingleField  (String phonoNum,String Identification,String style){
		// Writes style into one of five settings (RememberPhono, Login, BluetoothScanne, Str1,
		// Str2) on the first row matching phonoNum. Str3 can be read by QuerySingleField but
		// cannot be written here. An unknown setting name or phone leaves the database unchanged
		// and raises no error.
		List<AllUserData> allUserDatas = DataSupport.findAll(AllUserData.class);
		for (int i = 0; i < allUserDatas.size(); i++) {
			if(phonoNum.equals(allUserDatas.get(i).getPhono())){
				if(Identification.equals("RememberPhono")){
					AllUserData allUserData=allUserDatas.get(i);
					allUserData.setRememberPhono(style);
					allUserData.save();
					// save writes the change to the loaded row. updateAll then pushes the change
					// to every row whose phono equals phonoNum, so duplicate rows for one phone
					// end up holding the same value.
					allUserData.updateAll("phono=?",phonoNum);
					break;
				}else if(Identification.equals("Login")){
					AllUserData allUserData=allUserDatas.get(i);
					allUserData.setLogin(style);
					allUserData.save();
					allUserData.updateAll("phono=?",phonoNum);
					break;
				}else if(Identification.equals("BluetoothScanne")){
					AllUserData allUserData=allUserDatas.get(i);
					allUserData.setBluetoothScanne(style);
					allUserData.save();
					allUserData.updateAll("phono=?",phonoNum);
					break;
				}else if(Identification.equals("Str1")){
					AllUserData allUserData=allUserDatas.get(i);
					allUserData.setStr1(style);
					allUserData.save();
					allUserData.updateAll("phono=?",phonoNum);
					break;
				}else if(Identification.equals("Str2")){
					AllUserData allUserData=allUserDatas.get(i);
					allUserData.setStr2(style);
					allUserData.save();
					allUserData.updateAll("phono=?",phonoNum);
					break;
				}
			}
		}
	}
	/*
	 * 已登录授权验证
	 */
	public void Login(){
		// ConfigUrl is built with the public API address and the object is not kept, so any effect
		// comes from its constructor. It runs before the request parameters are built.
		new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> pas = initParams("userMangerLogin");
		// The credentials come from the values saved under USER_NAME and USER_PassWard, with an
		// empty string when a key is missing. The password goes through Login.decryptPassword
		// before it is sent.
		pas.put("phone",sp.getString("USER_NAME", ""));
		pas.put("password",Login.decryptPassword(sp.getString("USER_PassWard", "")));
		// The reply arrives in onSucceed. No onFailed override is given here, so a failed request
		// gets only HttpCallBack's own handling.
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@SuppressWarnings("unchecked")
			@Override
			public void onSucceed(int what,JSONObject jObj) {
				try {
					JSONObject retvalue = jObj.getJSONObject("retvalue");
					// Status 1 is a successful login. setUserData receives the reply before the
					// later steps run. Those steps read UserData and Company fields, such as
					// user_company_num and the image lists that saveTuP downloads.
					if (retvalue.getInt("status") == 1) {
						BeanUtil.setUserData(act,retvalue, Login.decryptPassword(sp.getString("USER_PassWard", "")));
						SetSystemConfiguration(sp.getString("USER_NAME", ""), sp.getString("USER_PassWard", ""));
						saveTuP();
						// A user_company_num of "0" goes to LoginChoose instead of any menu.
						if(UserData.user_company_num.equals("0")){
							openActivityandfinish(LoginChoose.class, "LoginChoose");
						}else{
							// With no login_remark entries, the tab menu is built from app_menu.
							// Otherwise the first login_remark entry is opened directly through
							// AllMenu.
							if (Company.login_remark.size()==0) {
								UserData.WhetherToLogIn=true;
								AllSanpDate.TabActivityPoition=0;
								// app_menu must hold at least five objects, each with a list
								// array, for the five tab fields below. With fewer, getJSONObject
								// throws JSONException. The outer catch only prints it, so no
								// screen is opened.
								ProjectkeyData.TabActivitydata = retvalue
										.getJSONArray("app_menu");
								ProjectkeyData.TabActivityhashMaps = JSON.parseArray(
										ProjectkeyData.TabActivitydata.toString(),
										HashMap.class);

								ProjectkeyData.TabActivityTab1json = ProjectkeyData.TabActivitydata
										.getJSONObject(0).getJSONArray("list");
								ProjectkeyData.TabActivityTab2json = ProjectkeyData.TabActivitydata
										.getJSONObject(1).getJSONArray("list");
								ProjectkeyData.TabActivityTab3json = ProjectkeyData.TabActivitydata
										.getJSONObject(2).getJSONArray("list");
								ProjectkeyData.TabActivityTab4json = ProjectkeyData.TabActivitydata
										.getJSONObject(3).getJSONArray("list");
								ProjectkeyData.TabActivityTab5json = ProjectkeyData.TabActivitydata
										.getJSONObject(4).getJSONArray("list");
								// The next screen depends on AbActivity1.version. For "ERPSC", the
								// func fields are set by hand and menu code M1005 is sent through
								// AllMenu, which opens MallActivity. A version other than the
								// three named here opens nothing.
								if (AbActivity1.version.equals("ERPSC")) {
									AllSanpDate.func_method="AppMenuShopShow";
									AllSanpDate.func_method_url="http://erp-api.example/Home/Publicapi/index";
									AllSanpDate.func_value_field=ProjectkeyData.TabActivitydata
											.getJSONObject(3).getJSONArray("func_value_field").toString();
									// AllMenu runs getfunc_list before its branches. If that
									// lookup finds an entry, its method and URL replace the two
									// func values just set above.
									Tab1RecyclerViewData item=new Tab1RecyclerViewData();
									item.func_no="M1005";
									item.key="";
									item.name="";
									AllMenu(item,	"SPDetails",0);

								} else if (AbActivity1.version.equals("ERP")) {


									// "ERP" and "shbyyplatform" both open TabActivity on Tab1 and
									// finish this screen.
									openActivityandfinishshowtab(TabActivity.class,"TabActivity","Tab1");
								}else if (version.equals("shbyyplatform")){
									openActivityandfinishshowtab(TabActivity.class,"TabActivity","Tab1");
								}
							}else {
								try {
									// The remark text becomes the item name, which many AllMenu
									// branches copy into AllSanpDate name fields.
									Tab1RecyclerViewData item=new Tab1RecyclerViewData();
									item.func_no=Company.login_remark.get(0).get("func_no").toString();
									item.name=Company.login_remark.get(0).get("remark").toString();
									AllMenu(item,	"SPDetails",0);
								} catch (JSONException e) {
									e.printStackTrace();
								}
							}
						}
					}
					// This check is separate from the status 1 check, so a status other than 0 or
					// 1 leads to no screen change. Status 0 clears the stored password before
					// going back to Login, so a later call to Login would send an empty password.
					if (retvalue.getInt("status") == 0) {
						SharedPreferences.Editor editor = sp.edit();
						editor.putString("USER_PassWard", "");
						editor.commit();
						AllSanpDate.LoginChooseStr.equals("");
						openActivityandfinish(Login.class, "Login");
						BToast.showText(act,retvalue.getString("msg"),
								AllSanpDate.BToastTime, "no");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});



	}

	/*
	 * 图库下载
	 */
	public void saveTuP(){
		// Syncs three cached image folders with image lists held in UserData: pci_array_yindao
		// uses every URL with save type "2", while pic_array_guanggao and pic_array_houye use only
		// their first URL with type "1". For each group, an empty server list deletes the folder,
		// and a missing or empty folder triggers a full download. Otherwise only files whose names
		// no longer match are replaced. Downloads run in ImageTask, so this method returns before
		// any file is written.
		DeleteFileUtil.FileMkdir(AllSanpDate.filePath());// 创建基础文件夹
		//服务器存在引导页
		if(UserData.pci_array_yindao.size()>0){
			// 手机不存在引导页文件夹
			if(!DeleteFileUtil.fileIsExists(AllSanpDate.filePath_vectoring())){
				// URLs and names are paired by index, so pci_array_yindaoname needs at least as
				// many entries as pci_array_yindao. The screen width passed here becomes the width
				// each image is scaled to.
				for (int i = 0; i < UserData.pci_array_yindao.size(); i++) {
					SaveImageTask(act, UserData.pci_array_yindao.get(i),
							AllSanpDate.filePath_vectoring(),UserData.pci_array_yindaoname.get(i),getWidth(),getHight(),"2");
				}
			}else{
				//文件夹为空
				if(!DeleteFileUtil.Filelistsize(AllSanpDate.filePath_vectoring())){
					for (int i = 0; i < UserData.pci_array_yindao.size(); i++) {
						SaveImageTask(act, UserData.pci_array_yindao.get(i),
								AllSanpDate.filePath_vectoring(),UserData.pci_array_yindaoname.get(i),getWidth(),getHight(),"2");
					}
				}else {
					File f = new File(AllSanpDate.filePath_vectoring());
					File[] files = f.listFiles();
					// Each local file is checked in turn. The base name is the part of the file
					// name before its first dot, so "/x/img2.png" gives "img2" and "a.b.png" gives
					// "a".
					for (int i = 0; i < files.length; i++) {
						//获取路径
						String[] pathParts=files[i].getAbsolutePath().split("[/]");
						//获取在SD卡中的文件名称
						String[] nameParts= pathParts[pathParts.length-1].split("[.]");
						String name=nameParts[0];
						// When DeleteFileUtil.equalname rejects the local name, the file is
						// deleted and the URL at the same index i is fetched again. File.listFiles
						// returns files in no fixed order, so the i-th local file is not tied to
						// the i-th URL. The i < size check only keeps i inside the server list
						// when there are more local files than URLs.
						if(!DeleteFileUtil.equalname(name)){
							//删除名称
							DeleteFileUtil.deleteFile(AllSanpDate.filePath_vectoring()+"/"+name);
							//下载数据
							if (i < UserData.pci_array_yindao.size()) {
								SaveImageTask(act, UserData.pci_array_yindao.get(i),
										AllSanpDate.filePath_vectoring(),UserData.pci_array_yindaoname.get(i),getWidth(),getHight(),"2");
							}
						}
					}

				}
			}
		}else{
			// The server sent no images for this group, so the whole folder is removed from disk.
			DeleteFileUtil.delete(AllSanpDate.filePath_vectoring());//删除文件夹
		}
		//服务器存在广告
		if(UserData.pic_array_guanggao.size()>0){
			// 手机不存在广告文件夹
			if(!DeleteFileUtil.fileIsExists(AllSanpDate.filePath_ad())){
				// Only the first URL of pic_array_guanggao is used, and it is saved under the
				// single name pic_array_guanggaoname.
				SaveImageTask(act, UserData.pic_array_guanggao.get(0),
						AllSanpDate.filePath_ad(),UserData.pic_array_guanggaoname,getWidth(),getHight(),"1");
			}else{
				//文件夹为空
				if(!DeleteFileUtil.Filelistsize(AllSanpDate.filePath_ad())){
					SaveImageTask(act, UserData.pic_array_guanggao.get(0),
							AllSanpDate.filePath_ad(),UserData.pic_array_guanggaoname,getWidth(),getHight(),"1");
				}else {
					//不存在
					if(!DeleteFileUtil.equalname2(AllSanpDate.filePath_ad(),UserData.pic_array_guanggaoname)){
						//删除名称
						DeleteFileUtil.deleteFile(AllSanpDate.filePath_ad()+"/"+UserData.pci_array_namedel);
						//下载数据
						SaveImageTask(act, UserData.pic_array_guanggao.get(0),
								AllSanpDate.filePath_ad(),UserData.pic_array_guanggaoname,getWidth(),getHight(),"1");
					}
				}
			}
		}else{
			DeleteFileUtil.delete(AllSanpDate.filePath_ad());//删除文件夹
		}
		//服务器存在该类图片
		if(UserData.pic_array_houye.size()>0){
			// 手机不存在该文件夹
			if(!DeleteFileUtil.fileIsExists(AllSanpDate.filePath_firing())){
				// Follows the same missing, empty and mismatch steps as the block above, for
				// pic_array_houye and the filePath_firing folder.
				SaveImageTask(act, UserData.pic_array_houye.get(0),
						AllSanpDate.filePath_firing(),UserData.pic_array_houyename,getWidth(),getHight(),"1");
			}else {
				//文件夹为空
				if(!DeleteFileUtil.Filelistsize(AllSanpDate.filePath_firing())){
					SaveImageTask(act, UserData.pic_array_houye.get(0),
							AllSanpDate.filePath_firing(),UserData.pic_array_houyename,getWidth(),getHight(),"1");
				}else {
					//不存在
					if(!DeleteFileUtil.equalname2(AllSanpDate.filePath_firing(),UserData.pic_array_houyename)){
						//删除名称
						DeleteFileUtil.deleteFile(AllSanpDate.filePath_firing()+"/"+UserData.pci_array_namedel);
						//下载数据
						SaveImageTask(act, UserData.pic_array_houye.get(0),
								AllSanpDate.filePath_firing(),UserData.pic_array_houyename,getWidth(),getHight(),"1");
					}
				}
			}
		}else{
			DeleteFileUtil.delete(AllSanpDate.filePath_firing());//删除文件夹
		}
	}
	/*
	 * 获取软件版本
	 */
	public String getVersion(boolean isGetName) {
		// Returns versionName when isGetName is true, and otherwise versionCode as text (a code of
		// 12 gives "12"). Any failure, including a missing package, is swallowed and "" is
		// returned.
		String versionCode = "";
		try {
			// 获取packagemanager的实例
			PackageManager packageManager = getPackageManager();
			// getPackageName()是你当前类的包名，0代表是获取版本信息
			PackageInfo packInfo = packageManager.getPackageInfo(getPackageName(),0);
			if (isGetName) {
				versionCode=packInfo.versionName;
			} else {
				versionCode = packInfo.versionCode + "";
			}
		} catch (Exception e) {

		}
		return versionCode;
	}
	// 按 func_no 设置参数并跳转到对应页面
	public void AllMenu(Tab1RecyclerViewData item,String activity,int poition) throws JSONException {
		// Routes a menu item to its screen by func_no. Every if below is independent, so a code
		// that matches two blocks runs both. Each block sets the static fields the target screen
		// reads and then starts it. activity is the caller's name stored for the target, and
		// poition is read only by codes 5001 to 5003. Static fields are not reset here, so a field
		// a block does not set keeps its last value.
		String func_no=item.func_no;
		String run_func_no=item.run_func_no;
		// When both codes are set, run_func_no picks the method and URL. Otherwise func_no is
		// looked up.
		if(run_func_no.equals("")&&!func_no.equals("")){
			getfunc_list(func_no);
		}else if(!run_func_no.equals("")&&!func_no.equals("")){
			getfunc_list(run_func_no);
		}else{
			// Reached when func_no is empty, so the empty string is looked up.
			getfunc_list(item.func_no);
		}
		//帐号注册
		if (item.func_no.equals("5124")) {
			// Each block compares item.func_no, not run_func_no. run_func_no only changes which
			// method and URL getfunc_list stored.
			StartActivityForResult(RegistAct.class, "RegistAct");
		}
		//录入验收单
		if (item.func_no.equals("1001")) {
			AllSanpDate.Locomotive_data_uploadChooseActivity=activity;
			StartActivityForResult(Locomotive_data_uploadChoose.class, "Locomotive_data_uploadChoose");
		}
		//验收记录
		if (item.func_no.equals("1002")) {
			// 1002 copies the item's own method, URL and filter fields, replacing what
			// getfunc_list just stored.
			AllSanpDate.func_method = item.func_method;
			AllSanpDate.func_method_url = item.func_method_url;
			AllSanpDate.func_value_field = item.func_value_field;
			AllSanpDate.ArrivalListActivity=activity;
			// ArrivalList serves both 1002 and 1008. The type "0" or "1" and the two label texts
			// tell them apart, and only 1002 also sets the func fields.
			AllSanpDate.ArrivalListActivityType="0";
			AllSanpDate.ArrivalListActivityName=item.name;
			AllSanpDate.ArrivalListActivityName1="验收日期";
			AllSanpDate.ArrivalListActivityName2="验收单号";
			StartActivityForResult(ArrivalList.class, "ArrivalList");
		}
		//交接记录
		if(item.func_no.equals("1008")){
			AllSanpDate.ArrivalListActivity=activity;
			AllSanpDate.ArrivalListActivityType="1";
			AllSanpDate.ArrivalListActivityName=item.name;
			AllSanpDate.ArrivalListActivityName1="单据日期";
			AllSanpDate.ArrivalListActivityName2=getResources().getString(R.string.OrderNumber);
			StartActivityForResult(ArrivalList.class, "ArrivalList");
		}
		//新增交接单
		if(item.func_no.equals("1009")){
			StartActivityForResult(Arrival.class, "Arrival");
		}
		//移库
		if(item.func_no.equals("1003")){
			AllSanpDate.TransferActivity=activity;
			StartActivityForResult(Transfer.class, "Transfer");
		}
		//查询库存，销售单
		if(item.func_no.equals("2001")){
			AllSanpDate.SingleInventoryActivity=activity;
			AllSanpDate.SingleInventoryName=item.name;
			// SingleInventory is shared by 2001, 2006, 2022 and 1010. They differ only in
			// SingleInventoryup_company ("0", "2", "3", "4") and, for 1010, in the button and
			// prompt texts.
			AllSanpDate.SingleInventoryup_company="0";
			AllSanpDate.SingleInventoryButtonName="查找商品";
			AllSanpDate.SingleInventoryBToast="请先查找商品";
			StartActivityForResult(SingleInventory.class, "SingleInventory");
		}
		// 波次单扫描
		if (item.func_no.equals("2006")) {
			AllSanpDate.SingleInventoryActivity=activity;
			AllSanpDate.SingleInventoryName=item.name;
			AllSanpDate.SingleInventoryup_company="2";
			AllSanpDate.SingleInventoryButtonName="查找商品";
			AllSanpDate.SingleInventoryBToast="请先查找商品";
			StartActivityForResult(SingleInventory.class, "SingleInventory");
		}
		//出口扫描
		if(item.func_no.equals("2022")){
			AllSanpDate.SingleInventoryActivity=activity;
			AllSanpDate.SingleInventoryName=item.name;
			AllSanpDate.SingleInventoryup_company="3";
			AllSanpDate.SingleInventoryButtonName="查找商品";
			AllSanpDate.SingleInventoryBToast="请先查找商品";
			StartActivityForResult(SingleInventory.class, "SingleInventory");
		}
		//自提扫描
		if(item.func_no.equals("1010")){
			AllSanpDate.SingleInventoryActivity=activity;
			AllSanpDate.SingleInventoryName=item.name;
			AllSanpDate.SingleInventoryup_company="4";
			AllSanpDate.SingleInventoryButtonName="查找追溯码";
			AllSanpDate.SingleInventoryBToast="请先查找追溯码";
			StartActivityForResult(SingleInventory.class, "SingleInventory");
		}
		//钣金销量明细
		if(item.func_no.equals("2008")){
			// 2008 and 2009 share SpecificDetails. 2008 uses the current company's name and
			// up_type "1"; 2009 uses the fixed text "全部" (all) and up_type "0".
			AllSanpDate.SpecificDetailsName=Company.company_name;
			AllSanpDate.SpecificDetailsActivity=activity;
			AllSanpDate.SpecificDetailsup_type="1";
			StartActivityForResult(SpecificDetails.class, "SpecificDetails");
		}
		if(item.func_no.equals("2009")){
			AllSanpDate.SpecificDetailsName="全部";
			AllSanpDate.SpecificDetailsActivity=activity;
			AllSanpDate.SpecificDetailsup_type="0";
			StartActivityForResult(SpecificDetails.class, "SpecificDetails");
		}
		//板块销量排名
		if(item.func_no.equals("2011")){
			AllSanpDate.SpecificDetailsrankingName=item.name;
			AllSanpDate.SpecificDetailsrankingActivity=activity;
			StartActivityForResult(SpecificDetailsranking.class, "SpecificDetailsranking");
		}
		//车型销量排名
		if(item.func_no.equals("2012")){
			AllSanpDate.SpecificDetailsrankingName=item.name;
			AllSanpDate.SpecificDetailsrankingActivity=activity;
			AllSanpDate.AddVehicleTypeClassificationid="34";
		}
		//产品库新增
		if(item.func_no.equals("2016")){
			AllSanpDate.SpClassification_newActivity=activity;
			StartActivityForResult(SpClassification_new.class, "SpClassification_new");
		}
		//产品上架
		if(item.func_no.equals("2017")){
			AllSanpDate.SpClassification_newlistActivity=activity;
			StartActivityForResult(SpClassification_newlist.class, "SpClassification_newlist");
		}
		//产品管理
		if(item.func_no.equals("2002")){
			// The sort ids are cleared and the list id is set to "-100" before SPList opens, so
			// values from an earlier browse are not carried over.
			SPListData.clearsort_id();
			AllSanpDate.SPListActivity=activity;
			SPListData.id="-100";
			StartActivityForResult(SPList.class, "SPList");

		}
		//分类
		if(item.func_no.equals("2003")){
			AllSanpDate.SpClassificationActivity=activity;
			AllSanpDate.SpClassificationsort_up_id="0";
			StartActivityForResult(SpClassification.class, "SpClassification");
		}
		//同步记录
		if(item.func_no.equals("1005")){
			AllSanpDate.Locomotive_data_uploadstatusActivity=activity;
			StartActivityForResult(Locomotive_data_upload.class, "Locomotive_data_upload");
		}
		//查询仓位
		if(item.func_no.equals("1004")){
			AllSanpDate.InventoryLocationActivity=activity;
			StartActivityForResult(InventoryLocation.class, "InventoryLocation");
		}
		if(item.func_no.equals("20a1")){
			AllSanpDate.FourScarintActivity=activity;
			StartActivityForResult(FourScarint.class, "FourScarint");
		}
		if(item.func_no.equals("20a2")){
			AllSanpDate.SalesBillingActivity=activity;
			// The shared FourScarSalesList is emptied, so SalesBilling starts with no carried-over
			// entries.
			AllSanpDate.FourScarSalesList.clear();
			StartActivityForResult(SalesBilling.class, "SalesBilling");
		}
		if(item.func_no.equals("20a3")){
			AllSanpDate.FourScarListActivity=activity;
			AllSanpDate.FourScarListis_kc="";
			StartActivityForResult(FourScarList.class, "FourScarList");
		}
		if(item.func_no.equals("20a4")){
			AllSanpDate.FourScarSalesListActivity=activity;
			AllSanpDate.FourScarSalesListsale_type="";
			StartActivityForResult(FourScarSalesList.class, "FourScarSalesList");
		}
		if(item.func_no.equals("20a5")){
			// Four codes configure FourScarListThree: 20a5, 20a14, 20a15 and 20a16. Each gives
			// three labels and three pk values that the screen reads; here the pk values are "21",
			// "22" and "23".
			AllSanpDate.FourScarListThreeActivity=activity;
			AllSanpDate.FourScarListThreeActivityName1="全部";
			AllSanpDate.FourScarListThreeActivityName2="已预订";
			AllSanpDate.FourScarListThreeActivityName3="未预订";
			AllSanpDate.FourScarListThreeActivityName1pk="21";
			AllSanpDate.FourScarListThreeActivityName2pk="22";
			AllSanpDate.FourScarListThreeActivityName3pk="23";
			StartActivityForResult(FourScarListThree.class, "FourScarListThree");
		}
		if(item.func_no.equals("20a6")){
			AllSanpDate.FourSUserrecordActivity=activity;
			AllSanpDate.FourSUserrecordActivitynext="tab2";
			StartActivityForResult(FourSUserrecord.class, "FourSUserrecord");
		}
		if(item.func_no.equals("20a7")){
			AllSanpDate.FourSUserFindActivity=activity;
			AllSanpDate.FourSUserFindActivitynext="tab2";
			StartActivityForResult(FourSUserFind.class, "FourSUserFind");
		}
		if(item.func_no.equals("20a8")){
			AllSanpDate.FourSSpecificDetailsActivity=activity;
			StartActivityForResult(FourSSpecificDetails.class, "FourSSpecificDetails");
		}
		if(item.func_no.equals("20a9")){
			AllSanpDate.FourSSpecificDetailsActivity2=activity;
			// The query type is the func_no itself, so 20a9 and 20a10 open the same screen with
			// different query_type values.
			AllSanpDate.FourSSpecificDetailsActivity2query_type="20a9";
			AllSanpDate.FourSSpecificDetailsActivity2Name=item.name;
			StartActivityForResult(FourSSpecificDetails2.class, "FourSSpecificDetails2");
		}
		if(item.func_no.equals("20a10")){
			AllSanpDate.FourSSpecificDetailsActivity2=activity;
			AllSanpDate.FourSSpecificDetailsActivity2query_type="20a10";
			AllSanpDate.FourSSpecificDetailsActivity2Name=item.name;
			StartActivityForResult(FourSSpecificDetails2.class, "FourSSpecificDetails2");
		}
		if(item.func_no.equals("20a11")){
			AllSanpDate.SpClassification_newActivity=activity;
			StartActivityForResult(SpClassification_new.class, "SpClassification_new");
		}
		if(item.func_no.equals("20a12")){
			AllSanpDate.SpClassification_newActivity=activity;
			// Only 20a12 sets SpClassification_newActivityAction. After 2016 or 20a11, that field
			// keeps whatever an earlier call left in it.
			AllSanpDate.SpClassification_newActivityAction=activity;
			StartActivityForResult(SpClassification_new.class, "SpClassification_new");
		}
		if(item.func_no.equals("20a13")){
			AllSanpDate.FourScarListNoActivity=activity;
			StartActivityForResult(FourScarListNo.class, "FourScarListNo");
		}
		if(item.func_no.equals("20a14")){
			AllSanpDate.FourScarListThreeActivity=activity;
			AllSanpDate.FourScarListThreeActivityName1="全部";
			AllSanpDate.FourScarListThreeActivityName2="在途";
			AllSanpDate.FourScarListThreeActivityName3="已入库";
			// 20a14 leaves the first pk empty; its other two pk values are "41" and "42".
			AllSanpDate.FourScarListThreeActivityName1pk="";
			AllSanpDate.FourScarListThreeActivityName2pk="41";
			AllSanpDate.FourScarListThreeActivityName3pk="42";
			StartActivityForResult(FourScarListThree.class, "FourScarListThree");
		}
		if(item.func_no.equals("20a15")){
			AllSanpDate.FourScarListThreeActivity=activity;
			AllSanpDate.FourScarListThreeActivityName1="全部";
			AllSanpDate.FourScarListThreeActivityName2="在途";
			AllSanpDate.FourScarListThreeActivityName3="库存";
			AllSanpDate.FourScarListThreeActivityName1pk="61";
			AllSanpDate.FourScarListThreeActivityName2pk="62";
			AllSanpDate.FourScarListThreeActivityName3pk="63";
			StartActivityForResult(FourScarListThree.class, "FourScarListThree");
		}
		if(item.func_no.equals("20a16")){
			AllSanpDate.FourScarListThreeActivity=activity;
			AllSanpDate.FourScarListThreeActivityName1="全部";
			AllSanpDate.FourScarListThreeActivityName2="已定";
			AllSanpDate.FourScarListThreeActivityName3="可销";
			AllSanpDate.FourScarListThreeActivityName1pk="31";
			AllSanpDate.FourScarListThreeActivityName2pk="32";
			AllSanpDate.FourScarListThreeActivityName3pk="62";
			StartActivityForResult(FourScarListThree.class, "FourScarListThree");
		}
		if(item.func_no.equals("20a17")){
			AllSanpDate.FourSAnnualMissionActivity=activity;
			AllSanpDate.FourSAnnualMissionActivityname=item.name;
			StartActivityForResult(FourSAnnualMission.class, "FourSAnnualMission");
		}
		if(item.func_no.equals("20b1")){
			AllSanpDate.AddVehicleTypeClassificationname=item.name;
			AllSanpDate.AddVehicleTypeClassificatioActivity=activity;
			// 20b1 and 20b2 both open RightsGroupsDetails with sort_grand_id "0". The
			// classification id comes from Default_company_info: default_colour_id for 20b1 and
			// loan_bank for 20b2.
			AllSanpDate.AddVehicleTypeClassificationid=Default_company_info.default_colour_id;
			AllSanpDate.AddVehicleTypeClassificationsort_grand_id="0";
			StartActivityForResult(RightsGroupsDetails.class, "RightsGroupsDetails");
		}
		if(item.func_no.equals("20b2")){
			AllSanpDate.AddVehicleTypeClassificationname=item.name;
			AllSanpDate.AddVehicleTypeClassificatioActivity=activity;
			AllSanpDate.AddVehicleTypeClassificationid=Default_company_info.loan_bank;
			AllSanpDate.AddVehicleTypeClassificationsort_grand_id="0";
			StartActivityForResult(RightsGroupsDetails.class, "RightsGroupsDetails");
		}
		//商城布局
		if(item.func_no.equals("3041")){
			AllSanpDate.MallLayoutTemplateActivity=activity;
			AllSanpDate.MallLayoutTemplateActivityName=item.name;
			// 3041, 3045 and 3044 share MallLayoutTemplate, and the style is set to the code
			// itself. 3044 does not set MallLayoutFirstActivitystype, so that field keeps its
			// previous value.
			AllSanpDate.MallLayoutTemplateActivitystyle="3041";
			AllSanpDate.MallLayoutFirstActivitystype="1";
			StartActivityForResult(MallLayoutTemplate.class, "MallLayoutTemplate");
		}
		//数据汇总
		if(item.func_no.equals("3054")){
			AllSanpDate.MallLayoutTemplate2Name=item.name;
			StartActivityForResult(MallLayoutTemplate2.class, "MallLayoutTemplate2");
		}
		//每日账单
		if(item.func_no.equals("3055")){
			StartActivityForResult(DailyAccount.class, "DailyAccount");
		}
		if(item.func_no.equals("3045")){
			AllSanpDate.MallLayoutTemplateActivity=activity;
			AllSanpDate.MallLayoutTemplateActivityName=item.name;
			AllSanpDate.MallLayoutTemplateActivitystyle="3045";
			AllSanpDate.MallLayoutFirstActivitystype="1";
			StartActivityForResult(MallLayoutTemplate.class, "MallLayoutTemplate");
		}
		if(item.func_no.equals("3044")){
			AllSanpDate.MallLayoutTemplateActivity=activity;
			AllSanpDate.MallLayoutTemplateActivityName=item.name;
			AllSanpDate.MallLayoutTemplateActivitystyle="3044";
			StartActivityForResult(MallLayoutTemplate.class, "MallLayoutTemplate");
		}
		if(item.func_no.equals("3042")){
			AllSanpDate.MallLayoutFirstActivity=activity;
			AllSanpDate.MallLayoutFirstActivityName=item.name;
			// 3042 and 3049 share MallLayoutFirst. They differ in stype ("1" or "2"), and both
			// clear template_no.
			AllSanpDate.MallLayoutFirstActivitystype="1";
			AllSanpDate.MallLayoutFirstActivitytemplate_no="";
			StartActivityForResult(MallLayoutFirst.class, "MallLayoutFirst");
		}
		if(item.func_no.equals("3043")){
			AllSanpDate.MallLayoutSetBackimgGetActivity=activity;
			AllSanpDate.MallLayoutSetBackimgGetActivityName=item.name;
			AllSanpDate.MallLayoutSetBackimgGetActivity2="2";
			AllSanpDate.MallLayoutFirstActivitytemplate_no="";
			StartActivityForResult(MallLayoutSetBackimgGet.class, "MallLayoutSetBackimgGet");
		}
		if(item.func_no.equals("3046")){
			AllSanpDate.MallLayoutTemplateActivity=activity;
			AllSanpDate.MallLayoutTemplateActivityName=item.name;
			AllSanpDate.MallLayoutTemplateActivitystyle="3046";
			AllSanpDate.MallLayoutFirstActivitytemplate_no="";
			// 3046 fills the MallLayoutTemplate fields but opens TemplateSelection.
			StartActivityForResult(TemplateSelection.class, "TemplateSelection");
		}
		if(item.func_no.equals("3047")){
			AllSanpDate.MallLayoutSetBackimgGetActivity=activity;
			AllSanpDate.MallLayoutSetBackimgGetActivityName=item.name;
			AllSanpDate.MallLayoutSetBackimgGetActivity2="2";
			AllSanpDate.MallLayoutFirstActivitytemplate_no="";
			StartActivityForResult(MallLayoutSetBackimgGet.class, "MallLayoutSetBackimgGet");
		}
		if(item.func_no.equals("3048")){

		}
		//配色方案
		if(item.func_no.equals("3049")){
			AllSanpDate.MallLayoutFirstActivity=activity;
			AllSanpDate.MallLayoutFirstActivityName=item.name;
			AllSanpDate.MallLayoutTemplateActivitystyle="3049";
			AllSanpDate.MallLayoutFirstActivitystype="2";
			AllSanpDate.MallLayoutFirstActivitytemplate_no="";
			StartActivityForResult(MallLayoutFirst.class, "MallLayoutFirst");
		}

		if(item.func_no.equals("3051")){
			AllSanpDate.NewProductSettingsActivity=activity;
			StartActivityForResult(NewProductSettings.class, "NewProductSettings");
		}
		if(item.func_no.equals("3052")){
			AllSanpDate.InformationSetupActivityName=item.name;
			AllSanpDate.InformationSetupActivity=activity;
			AllSanpDate.InformationSetupis_formal="1";
			StartActivityForResult(InformationSetup.class, "InformationSetup");
		}
		if(item.func_no.equals("3014")){
			AllSanpDate.FinancialAuditActivity=activity;
			StartActivityForResult(FinancialAudit.class, "FinancialAudit");
		}
		if(item.func_no.equals("3010")){
			AllSanpDate.GroupProportionActivity=activity;
			AllSanpDate.GroupProportionActivityName=item.name;
			StartActivityForResult(GroupProportion.class, "GroupProportion");
		}

		if(item.func_no.equals("3012")){
			AllSanpDate.OpeningorderListActivity=activity;
			AllSanpDate.OpeningorderListActivityName=item.name;
			// 3012 and 3013 reuse OpeningorderList and pass it the five server method names it
			// calls. 3012 uses the ErpSalesOrder family with type "0", and 3013 uses the
			// ErpSalesOffer family with type "1". MyProductviewPagerpoition is reset to 0 for
			// both.
			AllSanpDate.MyProductviewPagerpoition=0;
			AllSanpDate.OpeningorderListActivityType="0";
			AllSanpDate.OpeningorderListInterfaceListName="ErpSalesOrderList";
			AllSanpDate.OpeningorderListInterfaceDelName="ErpSalesOrderMxDel";
			AllSanpDate.OpeningorderListInterfaceStatusEditName="ErpSalesOrderStatusEdit";
			AllSanpDate.OpeningorderListInterfaceAddEditName="ErpSalesOrderAddEdit";
			AllSanpDate.OpeningorderListInterfaceMxOrder="ErpSalesOrderMxOrder";
			StartActivityForResult(OpeningorderList.class, "OpeningorderList");
		}
		if(item.func_no.equals("3013")){
			AllSanpDate.OpeningorderListActivity=activity;
			AllSanpDate.OpeningorderListActivityName=item.name;
			AllSanpDate.MyProductviewPagerpoition=0;
			AllSanpDate.OpeningorderListActivityType="1";
			AllSanpDate.OpeningorderListInterfaceListName="ErpSalesOfferList";
			AllSanpDate.OpeningorderListInterfaceDelName="ErpSalesOfferMxDel";
			AllSanpDate.OpeningorderListInterfaceStatusEditName="ErpSalesOfferStatusEdit";
			AllSanpDate.OpeningorderListInterfaceAddEditName="ErpSalesOfferAddEdit";
			AllSanpDate.OpeningorderListInterfaceMxOrder="ErpSalesOfferMxOrder";
			StartActivityForResult(OpeningorderList.class, "OpeningorderList");
		}
		if (item.func_no.equals("3022")) {

		}
		if (item.func_no.equals("4041")) {

		}
		if(item.func_no.equals("4042")){
			AllSanpDate.BusinessCompanyActivity=activity;
			AllSanpDate.BusinessCompanyActivityName="";
			AllSanpDate.BusinessCompanyActivityName1="已审供应商";
			AllSanpDate.BusinessCompanyActivityName2="待审供应商";
			// 4042 and 4043 share BusinessCompany. They differ in the two labels and in
			// client_version_type ("2" or "1"); relation_type is "3" for both.
			AllSanpDate.BusinessCompanyActivityclient_version_type="2";
			AllSanpDate.BusinessCompanyActivityrelation_type="3";
			StartActivityForResult(BusinessCompany.class, "BusinessCompany");
		}
		if(item.func_no.equals("4043")){
			AllSanpDate.BusinessCompanyActivity=activity;
			AllSanpDate.BusinessCompanyActivityName="";
			AllSanpDate.BusinessCompanyActivityName1="已审客户";
			AllSanpDate.BusinessCompanyActivityName2="待审客户";
			AllSanpDate.BusinessCompanyActivityclient_version_type="1";
			AllSanpDate.BusinessCompanyActivityrelation_type="3";
			StartActivityForResult(BusinessCompany.class, "BusinessCompany");
		}
		if(item.func_no.equals("4044")){
			AllSanpDate.CustomerListEffectiveActivity=activity;
			AllSanpDate.CustomerListEffectiveActivityName=item.name;
			AllSanpDate.CustomerListform_source="3";
			AllSanpDate.CustomerListEffectiveActivityType="1";
			// 4044 and 5044 differ only in CustomerListEffectiveActivityShow ("1" or "2"). 5110
			// reuses the screen with type "2" and an empty form_source, and it does not set Show,
			// so the last value stays.
			AllSanpDate.CustomerListEffectiveActivityShow="1";
			StartActivityForResult(CustomerListEffective.class, "CustomerListEffective");
		}
		if(item.func_no.equals("5044")){
			AllSanpDate.CustomerListEffectiveActivity=activity;
			AllSanpDate.CustomerListEffectiveActivityName=item.name;
			AllSanpDate.CustomerListform_source="3";
			AllSanpDate.CustomerListEffectiveActivityType="1";
			AllSanpDate.CustomerListEffectiveActivityShow="2";
			StartActivityForResult(CustomerListEffective.class, "CustomerListEffective");
		}
		if(item.func_no.equals("4045")){
			AllSanpDate.ApplicationRecordActivityName="";
			AllSanpDate.ApplicationRecordpply_id="";
			StartActivityForResult(ApplicationRecord.class, "ApplicationRecord");
		}

		if(item.func_no.equals("3021")){
			// label_key must be a decimal integer. For anything else Integer.parseInt throws
			// NumberFormatException, which is not a JSONException, so it leaves AllMenu and
			// reaches the caller. The same holds for 5017, and for 2057 and 2059, which parse
			// item.key.
			AllSanpDate.MyOrdepoition=Integer.parseInt(item.label_key);
			AllSanpDate.OrderName=item.func_name;
			AllSanpDate.OrderType="2";
			AllSanpDate.MyOrderActivity=activity;
			StartActivityForResult(SellMyOrder.class, "SellMyOrder");
		}
		if(item.func_no.equals("3022")){
			AllSanpDate.SellMyOrderActivity=activity;
			// Seller codes 3022, 3023, 3024 and 3026 open SellMyOrder at positions 1, 3, 4 and 6.
			// Buyer codes 3031, 3032, 3033, 3034 and 3036 open MyOrder at positions 0, 1, 3, 5 and
			// 6. 3025 and 3035 open OrderLogistics instead.
			AllSanpDate.MyOrdepoition=1;
			AllSanpDate.OrderName="卖家订单";
			StartActivityForResult(SellMyOrder.class, "SellMyOrder");
		}
		if(item.func_no.equals("3023")){
			AllSanpDate.SellMyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=3;
			AllSanpDate.OrderName="卖家订单";
			StartActivityForResult(SellMyOrder.class, "SellMyOrder");
		}
		if(item.func_no.equals("3024")){
			AllSanpDate.SellMyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=4;
			AllSanpDate.OrderName="卖家订单";
			StartActivityForResult(SellMyOrder.class, "SellMyOrder");
		}
		if(item.func_no.equals("3025")){
			AllSanpDate.OrderLogisticsActivity=activity;
			StartActivityForResult(OrderLogistics.class, "OrderLogistics");
		}
		if(item.func_no.equals("3026")){
			AllSanpDate.SellMyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=6;
			AllSanpDate.OrderName="卖家订单";
			StartActivityForResult(SellMyOrder.class, "SellMyOrder");
		}
		if(item.func_no.equals("3031")){
			AllSanpDate.MyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=0;
			AllSanpDate.OrderName="买家订单";
			StartActivityForResult(MyOrder.class, "MyOrder");
		}
		if(item.func_no.equals("3032")){
			AllSanpDate.MyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=1;
			AllSanpDate.OrderName="买家订单";
			StartActivityForResult(MyOrder.class, "MyOrder");
		}
		if(item.func_no.equals("3033")){
			AllSanpDate.MyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=3;
			AllSanpDate.OrderName="买家订单";
			StartActivityForResult(MyOrder.class, "MyOrder");
		}
		if(item.func_no.equals("3034")){
			AllSanpDate.MyOrderActivity=activity;
			AllSanpDate.MyOrdepoition=5;
			AllSanpDate.OrderName="买家订单";
			StartActivityForResult(MyOrder.class, "MyOrder");
		}
		if(item.func_no.equals("3035")){
			AllSanpDate.OrderLogisticsActivity=activity;
			StartActivityForResult(OrderLogistics.class, "OrderLogistics");
		}
		if (item.func_no.equals("3036")) {
			AllSanpDate.MyOrderActivity = activity;
			AllSanpDate.MyOrdepoition = 6;
			AllSanpDate.OrderName = "买家订单";
			StartActivityForResult(MyOrder.class, "MyOrder");
		}
		if (item.func_no.equals("5006")) {
			AllSanpDate.Receiving_address_managementActivity = activity;
			AllSanpDate.Receiving_address_managementother_company_code = "";
			StartActivityForResult(Receiving_address_management.class,"Receiving_address_management");
		}
		if (item.func_no.equals("5101")) {
			AllSanpDate.CompanyInformationActivity = activity;
			StartActivityForResult(CompanyInformation.class,"CompanyInformation");
		}
		if (item.func_no.equals("5102")) {
			AllSanpDate.OrganizationActivity = activity;
			StartActivityForResult(Organization.class,"Organization");
		}
		if (item.func_no.equals("5104")) {
			AllSanpDate.CategoriesActivity = activity;
			StartActivityForResult(Categories.class,"Categories");
		}
		if (item.func_no.equals("5105")) {
			AllSanpDate.ProductSettingsActivity = activity;
			AllSanpDate.SPListstrimg=2;
			StartActivityForResult(ProductSettings.class,"ProductSettings");
		}
		if (item.func_no.equals("5106")) {
			AllSanpDate.RegisteredUserActivity = activity;
			StartActivityForResult(RegisteredUser.class,"RegisteredUser");
		}
		if (item.func_no.equals("5107")) {
			AllSanpDate.OrderCustomerActivity = activity;
			AllSanpDate.OrderCustomerpoitiopn=1;
			StartActivityForResult(OrderCustomer.class,"OrderCustomer");
		}
		if (item.func_no.equals("5108")) {
			AllSanpDate.StoreInformationActivity = activity;
			// Store information opens for the company currently held in Company.
			AllSanpDate.StoreInformationup_company_id =Company.company_id;
			AllSanpDate.StoreInformationup_company_name =Company.company_name;
			StartActivityForResult(StoreInformation.class,"StoreInformation");
		}
		if (item.func_no.equals("5109")) {
			AllSanpDate.StoreLocationActivity = activity;
			StartActivityForResult(StoreLocation.class,"StoreLocation");
		}
		if (item.func_no.equals("5110")) {
			AllSanpDate.CustomerListEffectiveActivity=activity;
			AllSanpDate.CustomerListEffectiveActivityName=item.name;
			AllSanpDate.CustomerListform_source="";
			AllSanpDate.CustomerListEffectiveActivityType="2";
			StartActivityForResult(CustomerListEffective.class, "CustomerListEffective");
		}
		if (item.func_no.equals("5111")) {
			AllSanpDate.StaffiInformationActivity = activity;
			StartActivityForResult(StaffiInformation.class,"StaffiInformation");
		}
		if (item.func_no.equals("5113")) {
			AllSanpDate.RightsGroupsActivity = activity;
			AllSanpDate.AddVehicleTypeClassificatioActivity="";
			StartActivityForResult(RightsGroups.class,"RightsGroups");
		}
		if (item.func_no.equals("5112")) {
			AllSanpDate.PermissionSetActivity = activity;
			StartActivityForResult(PermissionSet.class,"PermissionSet");
		}
		if (item.func_no.equals("5117")) {
			AllSanpDate.CompanyDetailsActivity = activity;
			StartActivityForResult(CompanyDetails.class,"CompanyDetails");
		}
		if (item.func_no.equals("5118")) {
			AllSanpDate.PaymentAccountActivity = activity;
			AllSanpDate.PaymentAccountCompanyid = Company.company_id;
			StartActivityForResult(PaymentAccount.class,"PaymentAccount");
		}
		if (item.func_no.equals("5119")) {
			// 5119, 5121 and 5128 tell their screen which server function to list with, which id
			// key to send, and a type ("2", "0" or "4"). 5128 also names the copy function.
			AllSanpDate.CustomerAndStaffiInformationfuntion="UserErpSpRelationList";
			AllSanpDate.CustomerAndStaffiInformationidkey="user_id";
			AllSanpDate.CustomerAndStaffiInformationType="2";
			AllSanpDate.ParameterSettingActivity=activity;
			AllSanpDate.ParameterSettingActivityName=item.name;
			StartActivityForResult(UserAssociatedProducts.class,"UserAssociatedProducts");
		}
		if(item.func_no.equals("5121")){
			AllSanpDate.CustomerAndStaffiInformationfuntion="CompanyUserErpKsxxList";
			AllSanpDate.CustomerAndStaffiInformationidkey="user_id";
			AllSanpDate.CustomerAndStaffiInformationType="0";
			AllSanpDate.UserAssociatedProductsActivity=activity;
			AllSanpDate.UserAssociatedProductsActivityName=item.name;
			StartActivityForResult(UserAssociatedProducts.class,"UserAssociatedProducts");
		}
		if(item.func_no.equals("5120")){
			AllSanpDate.UserAssociatedProductsActivity=activity;
			AllSanpDate.UserAssociatedProductsActivityName=item.name;
			//原配设置656
			AllSanpDate.ParameterSettingsort_up_id="656";
			AllSanpDate.SmartParameterSettinggroup_id="";
			AllSanpDate.SmartParameterSettinguser_id="";
			StartActivityForResult(ParameterSetting.class,"ParameterSetting");
		}
		if(item.func_no.equals("5122")){
			AllSanpDate.SmartParameterSettingActivity=activity;
			AllSanpDate.SmartParameterSettingActivityName=item.name;
			AllSanpDate.SmartParameterSettingid="690";
			AllSanpDate.SmartParameterSettingType="1";
			StartActivityForResult(SmartParameterSetting.class,"SmartParameterSetting");
		}
		if(item.func_no.equals("5128")){
			AllSanpDate.UserAssociatedProductsActivityName=item.name;
			AllSanpDate.CustomerAndStaffiInformationType="4";
			AllSanpDate.UserAssociatedProductsfuntionCopy="ErpSpKhCopy";
			AllSanpDate.CustomerAndStaffiInformationfuntion="ErpKhErpSpRelationList";
			AllSanpDate.CustomerAndStaffiInformationidkey="erp_ksid";
			StartActivityForResult(KsAssociatedProducts.class,"KsAssociatedProducts");
		}
		if (item.func_no.equals("5500")) {
			AllSanpDate.ChargingModuleActivity = activity;
			AllSanpDate.ChargingModuleActivityName = item.name;
			StartActivityForResult(ChargingModule.class,"ChargingModule");
		}
		if (item.func_no.equals("5012")) {
			AllSanpDate.ChargingModuleActivity = activity;
			AllSanpDate.ChargingModuleActivityName = item.name;
			AllSanpDate.ChargingModuleActivityType="2";
			// The second argument is a tag, not a class, and it need not match the screen. 5012
			// opens ChargingModule2 under the tag ChargingModule, and 5026 opens ERPTySearchList2
			// under ERPTySearchList.
			StartActivityForResult(ChargingModule2.class,"ChargingModule");
		}
		if (item.func_no.equals("5013")) {
			AllSanpDate.ChargingModuleActivity = activity;
			AllSanpDate.ChargingModuleActivityName = item.name;
			AllSanpDate.ChargingModuleActivityType="2";
			StartActivityForResult(ERPTySearchList.class,"ERPTySearchList");
		}
		if (item.func_no.equals("5025")) {
			AllSanpDate.func_method_url = item.func_method_url;
			AllSanpDate.func_method = item.func_method;
			AllSanpDate.func_value_field=item.func_value_field;
			StartActivityForResult(PtTask.class,"PtTask");
		}
		if(item.func_no.equals("5036")){
			StartActivityForResult(AddWorkOrder.class, "AddWorkOrder");
		}
		if(item.func_no.equals("5037")){
			StartActivityForResult(EndWorkOrder.class, "EndWorkOrder");
		}
		if(item.func_no.equals("5038")){
			StartActivityForResult(ReturnWorkOrder.class, "ReturnWorkOrder");
		}
		if(item.func_no.equals("5039")){
			StartActivityForResult(SendWorkOrder.class, "SendWorkOrder");
		}
		if(item.func_no.equals("5040")){
			StartActivityForResult(CollarWorkOrder.class, "CollarWorkOrder");
		}
		if(item.func_no.equals("5041")){
			AllSanpDate.QuickAddmname=item.name;
			StartActivityForResult(QuickAdd.class, "QuickAdd");
		}
		if(item.func_no.equals("5042")){
			AllSanpDate.func_method_url=item.func_method_url;
			AllSanpDate.func_method=item.func_method;
			AllSanpDate.func_value_field=item.func_value_field;
			StartActivityForResult(InventoryQuantity.class, "InventoryQuantity");
		}
		if(item.func_no.equals("5043")){
			AllSanpDate.MenuParameterid="";
			AllSanpDate.MenuParameterName=item.name;
			StartActivityForResult(MenuParameter.class, "MenuParameter");
		}
		if(item.func_no.equals("5026")){
			AllSanpDate.ChargingModuleActivity=activity;
			AllSanpDate.ChargingModuleActivityName=item.name;
			AllSanpDate.func_value_field=item.func_value_field;
			StartActivityForResult(ERPTySearchList2.class, "ERPTySearchList");
		}

		if(item.func_no.equals("5027")){
			AllSanpDate.ChargingModuleActivity=activity;
			AllSanpDate.ChargingModuleActivityName=item.name;
			AllSanpDate.func_value_field=item.func_value_field;
			// 5027 and 5030 both open VisitelEmentEit, with newadd true and false respectively.
			AllSanpDate.newadd=true;
			StartActivityForResult(VisitelEmentEit.class, "VisitelEmentEit");
		}
		if(item.func_no.equals("5029")){
			AllSanpDate.AdvertisementActivityName=item.name;
			StartActivityForResult(AdvertisementSet2.class, "AdvertisementSet");
		}
		if(item.func_no.equals("5035")){

		}
		if(item.func_no.equals("5030")){
			AllSanpDate.ChargingModuleActivity=activity;
			AllSanpDate.ChargingModuleActivityName=item.name;
			AllSanpDate.func_value_field=item.func_value_field;
			AllSanpDate.newadd=false;
			StartActivityForResult(VisitelEmentEit.class, "VisitelEmentEit");
		}
		if(item.func_no.equals("5031")){
			AllSanpDate.ChargingModuleActivity=activity;
			AllSanpDate.ChargingModuleActivityName=item.name;
			AllSanpDate.func_value_field=item.func_value_field;
			AllSanpDate.func_method=item.func_method;
			AllSanpDate.func_method_url=item.func_method_url;
			StartActivityForResult(VisitTaskSubjectInfor.class, "VisitTaskSubjectInfor");
		}
		if(item.func_no.equals("5014")){
			StartActivityForResult(ERPTySearchSet.class, "ERPTySearchSet");
		}
		if(item.func_no.equals("5015")){
			StartActivityForResult(ERPTySearchTypeSet.class, "ERPTySearchTypeSet");
		}

		//定义查询
		if(item.func_no.equals("5016")){
			AllSanpDate.DefineQueryActivityName=item.name;
			AllSanpDate.DefineQueryActivityid=item.id;
			// 5016 and 5054 share DefineQuery. Besides the item's own id and name, they differ
			// only in the integer type passed (25 or 33).
			AllSanpDate.DefineQueryActivityType=25;
			StartActivityForResult(DefineQuery.class, "DefineQuery");
		}
		//定义查询
		if(item.func_no.equals("5054")){
			AllSanpDate.DefineQueryActivityName=item.name;
			AllSanpDate.DefineQueryActivityid=item.id;
			AllSanpDate.DefineQueryActivityType=33;
			StartActivityForResult(DefineQuery.class, "DefineQuery");
		}
		if(item.func_no.equals("5017")){
			AllSanpDate.VisitTaskSubjectpoition=Integer.parseInt(item.label_key);
			AllSanpDate.VisitTaskSubjectis_plan="0";
			AllSanpDate.func_method_url = item.func_method_url;
			AllSanpDate.func_method = item.func_method;
			AllSanpDate.func_value_field=item.func_value_field;

			StartActivityForResult(VisitTasklist.class, "VisitTasklist");
		}
		if(item.func_no.equals("5018")){

			StartActivityForResult(VisitingCustomers.class, "VisitTasklist");
		}
		if(item.func_no.equals("5032")){
			AllSanpDate.VisitTaskSubjectis_plan="1";
			StartActivityForResult(VisitPlan.class, "VisitPlan");
		}
		if(item.func_no.equals("5050")){
			StartActivityForResult(ReimbursementList.class, "ReimbursementList");
		}
		if(item.func_no.equals("5052")){
			AllSanpDate.func_value_field=item.func_value_field;
			// When run_func_no is set, getfunc_list has already looked it up and those values are
			// kept. Only without run_func_no are the item's own method and URL used.
			if(item.run_func_no.equals("")){
				AllSanpDate.func_method_url = item.func_method_url;
				AllSanpDate.func_method = item.func_method;
			}
			StartActivityForResult(ReimbursementInfor.class, "ReimbursementInfor");
		}
		if(item.func_no.equals("5034")){
			StartActivityForResult(ReimbursementExamineList.class, "ReimbursementExamineList");
		}
		if(item.func_no.equals("5055")){
			StartActivityForResult(DailyAccount.class, "DailyAccount");
		}
		if(item.func_no.equals("5056")){
			AllSanpDate.DefineQueryActivityName=item.name;
			StartActivityForResult(QuestionsAndAnswers.class, "DefineQuery");
		}


		if (item.func_no.equals("5025")) {
			AllSanpDate.func_method_url = item.func_method_url;
			AllSanpDate.func_method = item.func_method;
			AllSanpDate.func_value_field=item.func_value_field;
			StartActivityForResult(PtTask.class,"PtTask");
		}
		//购买历史
		if(item.func_no.equals("5501")){
			AllSanpDate.PurchaseHistoryActivity=activity;
			AllSanpDate.PurchaseHistoryActivityName=item.name;
			StartActivityForResult(PurchaseHistory.class, "PurchaseHistory");
		}
		//同步记录
		if(item.func_no.equals("5502")){
			AllSanpDate.PurchaseHistoryActivity=activity;
			AllSanpDate.PurchaseHistoryActivityName=item.name;
			StartActivityForResult(SynchronizeHistory.class, "SynchronizeHistory");
		}
		if(item.func_no.equals("5503")){
			AllSanpDate.OtherPaymentsListActivityName=item.name;
			StartActivityForResult(OtherPaymentsList.class, "OtherPaymentsList");
		}
		//公司详情
		if(item.func_no.equals("5504")){
			StartActivityForResult(CompanyInfor.class, "CompanyInfor");
		}
		//我的公司
		if(item.func_no.equals("5505")){
			AllSanpDate.CompanyChooseType="0";
			StartActivityForResult(CompanyChoose.class, "CompanyChoose");
		}
		//优惠券
		if(item.func_no.equals("5506")){
			StartActivityForResult(CouponList.class, "CouponList");
		}
		//我的钱包
		if(item.func_no.equals("5507")){
			StartActivityForResult(Wallet.class, "Wallet");
		}

		if(item.func_no.equals("5508")){
			AllSanpDate.OtherPaymentsListActivityName=item.name;
			StartActivityForResult(BusinessList.class, "BusinessList");
		}

		if(item.func_no.equals("5510")){
			AllSanpDate.WalletActivityName=item.name;
			StartActivityForResult(Wallet.class, "Wallet");
		}
		if(item.func_no.equals("5511")){
			AllSanpDate.WalletSmallChangeActivityName=item.name;
			StartActivityForResult(WalletSmallChange.class, "WalletSmallChange");
		}
		if(item.func_no.equals("5513")){
			AllSanpDate.WalletAccountSecurityActivityName=item.name;
			StartActivityForResult(WalletAccountSecurity.class, "WalletAccountSecurity");
		}
		if(item.func_no.equals("5514")){
			AllSanpDate.BankcardListActivityName=item.name;
			StartActivityForResult(BankcardList.class, "BankcardList");
		}
		if(item.func_no.equals("5516")){
			AllSanpDate.WalletAccountSetupActivityName=item.name;
			StartActivityForResult(WalletAccountSetup.class, "WalletAccountSetup");
		}
		//数据清空
		if(item.func_no.equals("8001")){
			AllSanpDate.ClearDataActivity=activity;
			AllSanpDate.ClearDataName=item.name;
			StartActivityForResult(ClearData.class, "ClearData");
		}

		//商家服务调取程序
		if (item.func_no.equals("5001")) {
			AllSanpDate.MerchantInstallationActivity=activity;
			// 5001 to 5003 take the child list from the Tab5 entry at index poition. An index past
			// the end, or an entry without a list array, throws JSONException out of AllMenu.
			// TabActivityTab5json is set on the tab menu path in Login.
			ProjectkeyData.TabActivityTab5jsonChild=ProjectkeyData.TabActivityTab5json.getJSONObject(poition).getJSONArray("list");
			StartActivityForResult(MerchantInstallation.class, "MerchantInstallation");
		}
		//公司设置
		if(item.func_no.equals("5002")){
			AllSanpDate.CompanySettingActivity=activity;
			ProjectkeyData.TabActivityTab5jsonChild=ProjectkeyData.TabActivityTab5json.getJSONObject(poition).getJSONArray("list");
			StartActivityForResult(CompanySetting.class, "CompanySetting");
		}
		//系统配置
		if(item.func_no.equals("5003")){
			AllSanpDate.SystemSettingsActivity=activity;
			ProjectkeyData.TabActivityTab5jsonChild=ProjectkeyData.TabActivityTab5json.getJSONObject(poition).getJSONArray("list");
			ProjectkeyData.TabActivityTab5jsonChildName=item.name;
			StartActivityForResult(SystemSettings.class, "SystemSettings");
		}
		//推荐下载
		if(item.func_no.equals("5004")){
			AllSanpDate.DownloadRecommendationActivity=activity;
			StartActivityForResult(DownloadRecommendation.class, "DownloadRecommendation");
		}
		//使用帮助
		if(item.func_no.equals("5005")){
			AllSanpDate.UsingHelpActivity=activity;
			StartActivityForResult(UsingHelp.class, "UsingHelp");
		}
		//消息推送
		if(item.func_no.equals("5009")){
			AllSanpDate.MessageGroupActivity=activity;
			AllSanpDate.MessageGroupActivityName=item.name;
			StartActivityForResult(MessageGroup.class, "MessageGroup");
		}
		//我的平台
		if(item.func_no.equals("5010")){
			AllSanpDate.PlatCompanyActivity=activity;
			AllSanpDate.PlatCompanyActivityName=item.name;
			StartActivityForResult(PlatCompany.class, "MessageGroup");
		}
		//公司列表
		if(item.func_no.equals("5201")){
			AllSanpDate.CompanySettingActivity=activity;
			StartActivityForResult(CompanyList.class, "CompanyList");
		}
		//入职公司
		if(item.func_no.equals("5202")){
			AllSanpDate.CompanySettingActivity=activity;
			AllSanpDate.ModifyInformationUsageActivity="ModifyInformationUsageActivity3";
			AllSanpDate.CaptureActivityStr="请输入公司编码";
			// 5202 scans before going further. requestCemera opens the camera screen with request
			// code bottomscan (1001) and "tow" in CaptureActivityMore. C002 does the same with
			// "one", so the two scans carry different markers.
			requestCemera(bottomscan, "tow");
		}

		//离职
		if(item.func_no.equals("5203")){
			AllSanpDate.CompanySettingActivity=activity;
			StartActivityForResult(QuitCompany.class, "QuitCompany");
		}
		//新增公司
		if(item.func_no.equals("5204")){
			AllSanpDate.CompanySettingActivity=activity;
			AllSanpDate.CreateBranchActivity="CompanySetting";
			// The company list id is cleared before CreateBranch opens, just as the "Login" case
			// of ShowCustomDialogNot does before EditCompanyInformation.
			AllSanpDate.setCompanyListId("");
			StartActivityForResult(CreateBranch.class, "CreateBranch");
		}
		//安全设置
		if(item.func_no.equals("5301")){
			AllSanpDate.SecuritySettingsActivity=activity;
			StartActivityForResult(SecuritySettings.class, "SecuritySettings");
		}
		//蓝牙扫描枪
		if(item.func_no.equals("5302")){
			AllSanpDate.BluetoothScannerActivity=activity;
			StartActivityForResult(BluetoothScanner.class, "BluetoothScanner");
		}
		//在线升级
		if(item.func_no.equals("5303")){
			AllSanpDate.OnlineUpgradeActivity=activity;
			AllSanpDate.TabActivityOnlineUpgrade=0;
			StartActivityForResult(OnlineUpgrade.class, "OnlineUpgrade");
		}
		//我要反馈
		if(item.func_no.equals("5304")){
			AllSanpDate.FeedbackActivity=activity;
			StartActivityForResult(Feedback.class, "Feedback");
		}
		//历史版本
		if(item.func_no.equals("5305")){
			AllSanpDate.HistoricVersionActivity=activity;
			StartActivityForResult(HistoricVersion.class, "HistoricVersion");
		}
		//关于
		if(item.func_no.equals("5306")){
			AllSanpDate.AboutActivity=activity;
			StartActivityForResult(About.class, "About");
		}
		if(item.func_no.equals("8002")){
			StartActivityForResult(ChargingModule.class, "ChargingModule");
		}
		//会员卡激活
		if(item.func_no.equals("C001")){
			AllSanpDate.PlatCompanyC001ActivityNmae=item.name;
			StartActivityForResult(PlatCompanyC001.class, "PlatCompanyC001");
		}
		//会员卡充值
		if(item.func_no.equals("C002")){
			requestCemera(bottomscan, "one");
		}
		//在线充值
		if(item.func_no.equals("C003")){
			AllSanpDate.PlatCompanyC003ActivityNmae=item.name;
			StartActivityForResult(PlatCompanyC003.class, "PlatCompanyC001");
		}
		//积分查询
		if(item.func_no.equals("C004")){
			AllSanpDate.PlatCompanyC001InforActivityName=item.name;
			AllSanpDate.PlatCompanyC001InforValue="";
			AllSanpDate.PlatCompanyC001InforKey="erp_vipcardcode";
			// C004 points PlatCompanyC001Infor at the CarCodeUseMxlist method, with key
			// erp_vipcardcode and an empty value.
			AllSanpDate.PlatCompanyC001InforInterface="CarCodeUseMxlist";
			// 获取积分使用记录时需要用的company_id字段
			AllSanpDate.PlatCompanyC001Inforcompany_id="company_id_use";
			StartActivityForResult(PlatCompanyC001Infor.class, "PlatCompanyC001Infor");
		}
		if(item.func_no.equals("9101")){
			StartActivityForResult(MallWeb.class, "MallWeb");
		}

		//分拣
		if(item.func_no.equals("M1001")){
			StartActivityForResult(PromotionSecondLevel.class, "PromotionSecondLevel");
		}
		if(item.func_no.equals("M1002")){
			StartActivityForResult(PromotionSecondLevel2.class, "PromotionSecondLevel2");
		}

		if(item.func_no.equals("M1003")){
			StartActivityForResult(PromotionOne.class, "PromotionOne");
		}

		if(item.func_no.equals("2015")){
			StartActivityForResult(SPDetails.class, "SPDetails");
		}

		//产品库添加（没顶级菜单）
		if(item.func_no.equals("2018")){
			StartActivityForResult(SpClassificationNoTop.class, "SpClassificationNoTop");
		}
		if(item.func_no.equals("2020")){
			AllSanpDate.SPListstrimg=3;
			StartActivityForResult(SPListApp.class, "SPListApp");
		}
		//没权限
		if(item.func_no.equals("9001")){
			// 9001 to 9003 send the user to a notice screen through canUseFalse, isPowerFalse or
			// isNonactivated, which also store the caller's name.
			AllSanpDate.CanUseFalseActivityid=item.real_func_id;
			AllSanpDate.CanUseFalseActivityName=item.name;
			canUseFalse(activity);
		}
		if(item.func_no.equals("9002")){
			AllSanpDate.IsPowerFalseActivityName=item.name;
			isPowerFalse(activity);
		}
		if(item.func_no.equals("9003")){
			AllSanpDate.NonactivatedctivityName=item.name;
			isNonactivated(activity);
		}

		if(item.func_no.equals("9006")){
			AllSanpDate.NonactivatedctivityName=item.name;
			AllSanpDate.FunctionDevelopinglable="functiondevelopingimg1";
			AllSanpDate.FunctionDevelopingActivityName="功能开发中";
			AllSanpDate.FunctionDevelopingtitle="程序猿正在加紧开发中";
			StartActivityForResult(FunctionDeveloping.class, "SPListApp");
		}

		if(item.func_no.equals("5611")){
			// 5611 only asks for confirmation. The data-clearing request is sent from the dialog's
			// confirm button.
			OkAndCanceldialog();
		}

		if(item.func_no.equals("2031")){
			StartActivityForResult(SPDetails.class, "SPListApp");
		}
		if(item.func_no.equals("2032")){
			StartActivityForResult(SPListApp.class, "SPListApp");
		}
		if(item.func_no.equals("M1005")){
			// M1005 is the code that the ERPSC login path sends here.
			StartActivityForResult(MallActivity.class, "SPListApp");
		}
		if(item.func_no.equals("2041")){
			StartActivityForResult(CompanyAcyivity.class, "CompanyAcyivity");
		}
		//品牌公司信息（共用）
		if(item.func_no.equals("2091")){
			AllSanpDate.CompanyAcyivityType="1";
			StartActivityForResult(CompanyAcyivity.class, "CompanyAcyivity");
		}
		if(item.func_no.equals("2083")){
			AllSanpDate.app_menu_shop_company_id=item.key;
			StartActivityForResult(AgentList.class, "AgentList");
		}
		if(item.func_no.equals("6001")){
			StartActivityForResult(SPDetails_.class, "SPDetails_");
		}
		//代金券使用
		if(item.func_no.equals("M2007")){
			AllSanpDate.PaymentVoucherActivityType="2";
			StartActivityForResult(WonderfulActivitiesDrugDelivery.class, "PromotionSecondLevel");
		}
		//我的订单
		if(item.func_no.equals("2057")){
			AllSanpDate.PaymentVoucherActivityType="2";
			AllSanpDate.WonderfulActivitiesOrderlabel_key=Integer.parseInt(item.key);
			StartActivityForResult(WonderfulActivitiesOrder.class, "WonderfulActivitiesOrder");
		}
		//购物车
		if(item.func_no.equals("2058")){
			AllSanpDate.PaymentVoucherActivityType="2";
			StartActivityForResult(WonderfulActivitiesOShopCart.class, "WonderfulActivitiesOShopCart");
		}
		//我的产品
		if(item.func_no.equals("2059")){
			AllSanpDate.PaymentVoucherActivityType="2";
			AllSanpDate.WonderfulActivitiesOrderlabel_key=Integer.parseInt(item.key);
			StartActivityForResult(WonderfulActivitiesProduct.class, "WonderfulActivitiesProduct");
		}
		//客服
		if(item.func_no.equals("2068")){
			// An empty key means there is no chat target, so a toast is shown instead of opening
			// ChatInterface.
			if(!item.key.equals("")){
				ChatInterfaceData.EntChatInterfaceData("",item.key,item.name,"","0","");
				StartActivityForResult(ChatInterface.class, "WonderfulActivitiesProduct");
			}else{
				BToast.showText(act,"未设置客服", AllSanpDate.BToastTime, "no");
			}

		}
		//拨打电话
		if(item.func_no.equals("2069")){
			if(!item.key.equals("")){
				// The key is the number to dial. The dialog's Identification "About" makes its
				// confirm button call Call(item.key).
				ShowCustomDialogNot("是否拨打电话"+item.key, "取消", "拨打","About",item.key);
			}else{
				BToast.showText(act,"未设置电话", AllSanpDate.BToastTime, "no");
			}

		}
		//联系人
		if(item.func_no.equals("2072")){
			AllSanpDate.SPListApp2Type="2072";
			StartActivityForResult(SPListApp2.class, "SPListApp");
		}
		//联系人
		if(item.func_no.equals("2092")){
			AllSanpDate.SPListApp2Type="2072";
			StartActivityForResult(SPListApp2.class, "SPListApp");
		}
		//公司信息
		if(item.func_no.equals("2073")){
			AllSanpDate.SPListApp2Type="2073";
			StartActivityForResult(SPListApp2.class, "SPListApp");
		}
		//我要求购
		if(item.func_no.equals("2076")){
			StartActivityForResult(WantTobuy.class, "SPListApp");
		}
		//我的求购
		if(item.func_no.equals("2077")){
			StartActivityForResult(WantTobuy.class, "SPListApp");
		}
		//发布采购
		if(item.func_no.equals("2078")){
			StartActivityForResult(PostForPurchase.class, "SPListApp");
		}
		//发布求购
		if(item.func_no.equals("2082")){
			StartActivityForResult(szsy_fragment1TextEdit.class, "szsy_fragment1TextEdit");
		}
		//品质信息（公告）
		if(item.func_no.equals("2100")){
			AllSanpDate.QualityInformationListpoition=item.key;
			AllSanpDate.QualityInformationListFoun_no="";
			StartActivityForResult(QualityInformationList2.class, "QualityInformationList2");
		}
		//公告
		if(item.func_no.equals("5123")){
			AllSanpDate.QualityInformationListpoition="0";
			// The URL and method are fixed here and replace the getfunc_list result.
			AllSanpDate.func_method_url=AppAphUrl.URLApi;
			AllSanpDate.func_method="NewsList";
			// 5123 builds its filter list by hand instead of taking func_value_field from the
			// item. It makes four objects, each with func_key, func_condition "eq" and func_value:
			// use_type 1, and is_formal, is_plat_verify and is_del 0. JSONArray.fromObject turns
			// the list into text such as
			// [{"func_key":"use_type","func_condition":"eq","func_value":"1"},...], with key order
			// inside each object following the HashMap.
			List<HashMap>hashMaps=new ArrayList<>();
			HashMap hashMap=new HashMap();
			hashMap.put("func_key","use_type");
			hashMap.put("func_condition","eq");
			hashMap.put("func_value","1");
			hashMaps.add(hashMap);
			HashMap hashMap1=new HashMap();
			hashMap1.put("func_key","is_formal");
			hashMap1.put("func_condition","eq");
			hashMap1.put("func_value","0");
			hashMaps.add(hashMap1);
			HashMap hashMap2=new HashMap();
			hashMap2.put("func_key","is_plat_verify");
			hashMap2.put("func_condition","eq");
			hashMap2.put("func_value","0");
			hashMaps.add(hashMap2);
			HashMap hashMap3=new HashMap();
			hashMap3.put("func_key","is_del");
			hashMap3.put("func_condition","eq");
			hashMap3.put("func_value","0");
			hashMaps.add(hashMap3);
			AllSanpDate.func_value_field= JSONArray.fromObject(hashMaps).toString();
			AllSanpDate.QualityInformationListFoun_no=item.func_no;
			StartActivityForResult(QualityInformationList.class, "QualityInformationList");
		}
		//发布采购
		if(item.func_no.equals("2081")){
			StartActivityForResult(PostForPurchase.class, "szsy_fragment1TextEdit");
		}
		//品质信息（公告）
		if(item.func_no.equals("2102")){
			StartActivityForResult(QualityInformation.class, "QualityInformation");
		}
		//我的公告
		if(item.func_no.equals("2103")){
			AllSanpDate.QualityInformationSettingsid="";
			AllSanpDate.QualityInformationSettingsType="2";
			StartActivityForResult(QualityInformationSettings.class, "QualityInformation");
		}

		//发布公告
		if(item.func_no.equals("2106")){
			AllSanpDate.QualityInformationSettingsType="1";
			StartActivityForResult(QualityInformationSettings.class, "QualityInformation");
		}
		if(item.func_no.equals("M1007")){
			AllSanpDate.app_menu_shop_company_id=item.key;
			StartActivityForResult(PromotionSecondLevel.class, "SPListApp");
		}
		//区域选择
		if(item.func_no.equals("2093")){
			StartActivityForResult(ChoiceCity.class, "ChoiceCity");
		}


		//校区选择
		if(item.func_no.equals("2094")){
			AllSanpDate.CreateBranchChoice3remark=item.name;
			StartActivityForResult(CreateBranchChoice3.class, "CreateBranchChoice3");
		}
		//我的收藏
		if(item.func_no.equals("5801")){
			StartActivityForResult(FocusOnCollection.class, "FocusOnCollection");
		}
		//我的关注
		if(item.func_no.equals("5802")){
			StartActivityForResult(FocusOnCollection.class, "FocusOnCollection");
		}

		// 3028 sets no position, so MyOrder opens at whatever MyOrdepoition was last set to.
		if(item.func_no.equals("3028")){
			StartActivityForResult(MyOrder.class, "MyOrder");
		}



	}
	@SuppressWarnings("rawtypes")
	private void getfunc_list(String func_no){
		// A linear search for the first entry whose func_no equals the code; that entry's
		// func_method and func_method_url are copied into AllSanpDate. With no match the previous
		// values stay, so a code missing from the list reuses the last method and URL. A matching
		// entry that lacks either key makes toString throw NullPointerException.
		for (int j = 0; j < ProjectkeyData.func_listhashMaps.size(); j++) {
			if(ProjectkeyData.func_listhashMaps.get(j).get("func_no").equals(func_no)){
				AllSanpDate.func_method=ProjectkeyData.func_listhashMaps.get(j).get("func_method").toString();
				AllSanpDate.func_method_url=ProjectkeyData.func_listhashMaps.get(j).get("func_method_url").toString();
				break;
			}
		}
	}

	/**
	 * 清空
	 */

	private void OkAndCanceldialog() {
		// The button roles are swapped relative to their labels. The positive button carries "取消"
		// (cancel) and only dismisses. The negative button carries "确定" (OK) and sends PcErpEmpty
		// with data_type "3".
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
		builder.setMessage("是否清空PC端数据");
		builder.setTitle(getResources().getString(R.string.title_alert));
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
				PcErpEmpty("3");
			}
		});
		builder.create().show();
	}
	/*
    *清空PC端接口
    */
	private void PcErpEmpty(final String data_type){
		// Sends PcErpEmpty with the given data_type and first checks the reply with Retstatus. An
		// error retstatus goes to Retstatustrue. Otherwise a retvalue status of 1 or 0 shows the
		// message when it is not empty, and the ForcedExit status shows the message and then calls
		// ForcedExit.
		Map<String, String> pas = initParams("PcErpEmpty");
		pas.put("data_type", data_type);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what,JSONObject jObj) {
				try {
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						}else if(retvalue.getInt("status") == 0){
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						}else if(retvalue.getInt("status") == AllSanpDate.ForcedExit){
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(act, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
							ForcedExit(jObj);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			@Override
			public void onFailed(int what,Response<JSONObject> responseData) {
				// Failures go to HttpCallBack's own handling unchanged.
				super.onFailed(what,responseData);
			}
		});
	}
	/**
	 * 判断retstatus状态
	 * @param jObj
	 * @return
	 */
	public boolean Retstatus(JSONObject jObj){
		// Returns true when the reply needs the error path, that is, when retstatus is anything
		// other than "1". Example: {"retstatus":"1"} gives false and {"retstatus":"0"} gives true.
		// A reply without retstatus throws inside, the exception is caught, and the result is
		// false, so callers then read retvalue as if the call had succeeded.
		boolean Retstatus=false;
		try {
			if(jObj.getString("retstatus").equals("1")){
				Retstatus=false;
			}else{
				Retstatus=true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return Retstatus;
	}
	/**
	 * 执行判断对象中status对象方法
	 * @param jObj
	 */
	public void Retstatustrue(JSONObject jObj){
		// When status is present, only the AllSanpDate.ForcedExit value does anything, by calling
		// ForcedExit; any other status is ignored. Without status, the user is sent back to Login,
		// ClearAll runs, and the retvalue text is shown as the toast.
		try {
			if(!jObj.isNull("status")){
				if(jObj.getInt("status") == AllSanpDate.ForcedExit){
					ForcedExit(jObj);
				}
			}else{
				openActivityandfinish(Login.class, "Login");
				ClearAll();
				BToast.showText(act, jObj.getString("retvalue").toString(), AllSanpDate.BToastTime, "no2");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 强制退出
	 * @param jObj
	 */

	public void ForcedExit(JSONObject jObj){
		// Reads func_no and msg from retvalue; each defaults to "" when missing or null. A parse
		// error is printed and the defaults stand.
		String func_no="";
		String msg="";
		try {
			if(!jObj.isNull("retvalue")){
				JSONObject retvalue = jObj.getJSONObject("retvalue");
				if(!retvalue.isNull("func_no")){
					func_no=retvalue.getString("func_no");
				}
				if(!retvalue.isNull("msg")){
					msg=retvalue.getString("msg");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Code 5125 logs out at once: the stored password is cleared, ClearAll runs and Login
		// opens. Any other code, including "", shows msg in a dialog whose confirm button runs
		// that code through AllMenu. Example: with func_no "5611", msg is shown, and confirming
		// opens the clear-data dialog.
		if(func_no.equals("5125")){
			SharedPreferences.Editor editor = sp.edit();
			// 更新密码
			editor.putString("USER_PassWard", "");
			// 提交保存
			editor.commit();
			ClearAll();
			openActivityandfinish(Login.class, "Login");
		}else{
			ShowOkAndCanceldialogall(msg,func_no);
		}
	}
	/**
	 * 超出消息展示后做的操作
	 * @param str
	 * @param func_no
	 */
	private void ShowOkAndCanceldialogall(String str,final String func_no) {
		// As in OkAndCanceldialog, the positive button is the cancel one. Confirming builds a bare
		// item holding only func_no and calls AllMenu with an empty caller name, so branches that
		// store the caller store "".
		OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
		builder.setMessage(str);
		builder.setTitle(getResources().getString(R.string.title_alert));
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
				Tab1RecyclerViewData item=new Tab1RecyclerViewData();
				item.func_no=func_no;
				try {
					AllMenu(item,"",0);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		builder.create().show();
	}
	/**
	 *个性化提示
	 * @param title 内容
	 * @param PositiveButton 取消键内容
	 * @param NegativeButton 确定键内容
	 * @param Identification 鉴别方式
	 */
	public void ShowCustomDialogNot(String title,String PositiveButton,String NegativeButton,
			final String Identification,final String parameter) {
		// Identification decides what the buttons do. Positive button: "Login" opens JoinCompany,
		// and other values only dismiss. Negative button: "Login" clears the company list id and
		// opens EditCompanyInformation, "About" dials parameter, and "CompanySetting" or
		// "CompanyList" sends the exit-company request. parameter is read only in the "About"
		// case.
		CustomDialogNot.Builder builder = new CustomDialogNot.Builder(act);
		builder.setMessage(title);
		builder.setTitle(getResources().getString(R.string.title_alert));
		builder.setPositiveButton(PositiveButton,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();
						//登录加入公司（共用）
						if(Identification.equals("Login")){
							openActivityandfinish(JoinCompany.class,"JoinCompany");
						}
					}
				});
		builder.setNegativeButton(NegativeButton,
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog,int which) {
						dialog.dismiss();

						if(Identification.equals("Login")){
							AllSanpDate.setCompanyListId("");
							openActivityandfinish(EditCompanyInformation.class,"EditCompanyInformation");
						}
						//拨打电话（共用）
						if(Identification.equals("About")){
							Call(parameter);
						}

						//退出公司
						if(Identification.equals("CompanySetting")){
							setExitCompany(Identification);
						}
						//退出公司
						if(Identification.equals("CompanyList")){
							setExitCompany(Identification);
						}

					}
				});
		builder.create().show();
	}
	/*
	 * 跳转已停用页面
	 */
	public void canUseFalse(String ActivityName){
		// The caller's name is stored in AllSanpDate before the screen starts. isPowerFalse and
		// isNonactivated below follow the same pattern with their own fields.
		AllSanpDate.CanUseFalseActivity = ActivityName;
		StartActivityForResult(CanUseFalse.class, "CanUseFalse");
	}
	public void isPowerFalse(String ActivityName){
		AllSanpDate.IsPowerFalseActivity = ActivityName;
		StartActivityForResult(IsPowerFalse.class, "IsPowerFalse");
	}
	public void isNonactivated(String ActivityName){
		AllSanpDate.NonactivatedActivity = ActivityName;
		StartActivityForResult(Nonactivated.class, "Nonactivated");
	}
	/**
	 * 拨打电话
	 * @param tele
	 */
	public void Call(String tele){
		// ACTION_CALL dials at once and needs the CALL_PHONE permission. With the permission the
		// call starts now. Otherwise PermissionsUtil asks for it, the call starts only if it is
		// granted, and a denial does nothing.
		final Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" +tele));
		if (PermissionUtil.hasPermission(act,Manifest.permission.CALL_PHONE)) {
			startActivity(intent);
		}else {
			PermissionsUtil.requestPermission(act.getApplication(), new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permissions) {
					startActivity(intent);
				}
				@Override
				public void permissionDenied(@NonNull String[] permissions) {
				}
			}, Manifest.permission.CALL_PHONE);
		}
	}
	/*
     * 请求相机权限
     * */
	public void requestCemera(int Identification,String More) {
		// CaptureActivityMore is set before the permission check, so it is in place on both paths.
		// The scan screen is started for a result, which returns with Identification as the
		// request code. The grant and denial paths each show a toast.
		AllSanpDate.CaptureActivityMore=More;
		if (PermissionUtil.hasPermission(act,Manifest.permission.CAMERA)) {
			//有权限就直接进入扫码页面
			Intent intent = new Intent(act, CaptureActivityNew.class);
			startActivityForResult(intent, Identification);
		}else {
			PermissionsUtil.requestPermission(act.getApplication(), new PermissionListener() {
				@Override
				public void permissionGranted(@NonNull String[] permissions) {
					Toast.makeText(act, "授权了访问摄像头", Toast.LENGTH_LONG).show();
					//授权后进入扫码页面
					Intent intent = new Intent(act,CaptureActivityNew.class);
					startActivityForResult(intent, Identification);
				}
				@Override
				public void permissionDenied(@NonNull String[] permissions) {
					Toast.makeText(act, "拒绝了访问摄像头", Toast.LENGTH_LONG).show();
				}
			}, Manifest.permission.CAMERA);
		}


	}

	@TargetApi(23)
	public void requestPermission(int id,@NonNull String permission,@NonNull Runnable allowableRunnable,@Nullable Runnable disallowableRunnable) {
		// @NonNull is not enforced at run time, so this check throws IllegalArgumentException
		// early, before anything is stored.
		if (allowableRunnable == null) {
			throw new IllegalArgumentException("allowableRunnable == null");
		}
		// The runnables are stored before the check because the answer to requestPermissions
		// arrives later, in onRequestPermissionsResult, keyed by id.
		allowablePermissionRunnables.put(id, allowableRunnable);
		if (disallowableRunnable != null) {
			disallowablePermissionRunnables.put(id, disallowableRunnable);
		}

		// Below API 23, permissions are granted at install, so the allow runnable runs at once.
		// From API 23 on, it runs at once only if the permission is already granted; otherwise the
		// system dialog is shown and this method returns.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int checkCallPhonePermission = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
			if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(act, new String[]{permission}, id);
				return;
			} else {
				allowableRunnable.run();
			}
		} else {
			allowableRunnable.run();
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the first result is checked, which fits because requestPermission asks for one
		// permission per id. An empty result array, as when the request is cancelled, takes the
		// denial path. An id with no stored runnable does nothing.
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			Runnable allowRun = allowablePermissionRunnables.get(requestCode);
			if (allowRun != null) {
				allowRun.run();
			}
		} else {
			Runnable disallowRun = disallowablePermissionRunnables.get(requestCode);
			if (disallowRun != null) {
				disallowRun.run();
			}
		}
	}
	/**
	 * 退出公司
	 */
	private void setExitCompany(final String Identification) {
		// The company id comes from AllSanpDate.ExitFromOfficeCompany_id, which must be set before
		// the dialog that leads here is confirmed. Status 1 fetches the company list again before
		// showing the success message, and status 0 only shows the message. Any other status shows
		// the message and calls ForcedExit.
		Map<String, String> pas = initParams("ExitCompany");
		pas.put("company_id", AllSanpDate.ExitFromOfficeCompany_id);
		pas.put("user_id",UserData.user_id);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							getGetCompanyList(Identification);
							BToast.showText( act, retvalue.getString("msg"),
									AllSanpDate.BToastTime, "yes");
						} else if (retvalue.getInt("status") == 0) {
							BToast.showText( act, retvalue.getString("msg"),
									AllSanpDate.BToastTime, "no");
						}else {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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
	/*
    *离职后获取公司列表数据
    *是否启用：is_enable 启用：1
     */

	private void getGetCompanyList(final String Identification) {
		// Fetches the enabled companies after the user leaves one. On status 1 the first company
		// becomes current and its company_code is saved. data must not be empty: get(0) would
		// throw IndexOutOfBoundsException, which the JSONException catch does not handle. On
		// status 0 the company data is cleared and LoginChoose opens.
		Map<String, String> pas = initParams("GetCompanyList");
		pas.put("is_enable","1");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if(Retstatus(jObj)){
						Retstatustrue(jObj);
					}else{
						JSONObject retvalue = jObj.getJSONObject("retvalue");
						if (retvalue.getInt("status") == 1) {
							org.json.JSONArray GetCompanyListJson = retvalue.getJSONArray("data");
							List<HashMap> hashMaps = JSON.parseArray(
									GetCompanyListJson.toString(), HashMap.class);
							BeanUtil.setCompany(act,GetCompanyListJson.optJSONObject(0));
							SharedPreferences.Editor editor = sp.edit();
							//编号
							editor.putString("company_code",hashMaps.get(0).get("company_code").toString());
							// 提交保存
							editor.commit();
							// Only the CompanyList path moves on to CompanySetting; the
							// CompanySetting path opens no new screen here.
							if(Identification.equals("CompanyList")){
								openActivityandfinish(CompanySetting.class,"CompanyList");
							}
						} else if (retvalue.getInt("status") == 0) {
							Company.ClearCompany();
							openActivityandfinish(LoginChoose.class,"LoginChoose");
							BToast.showText( act, retvalue.getString("msg"),
									AllSanpDate.BToastTime, "no");
						}else if (retvalue.getInt("status") == AllSanpDate.ForcedExit) {
							if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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

	// 获取屏幕的宽度
	public int getWidth() {
		// Width in pixels of the default display, read fresh on each call. saveTuP passes it as
		// the width each downloaded image is scaled to.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	// 获取手机屏幕高度
	public int getHight() {
		// Height in pixels of the default display. saveTuP passes it along, but ImageTask takes
		// the scaled height from the image's own proportions.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		return dm.heightPixels;
	}
	/*
	 * 获取网络图片
	 */
	public static Bitmap GetImageInputStream(String imageurl){
		// Downloads one image and blocks until done, so it must run off the main thread, as it
		// does in ImageTask; Android (API 11 and later) throws NetworkOnMainThreadException for
		// network use on the main thread. The connect timeout is 6000 ms and caching is off. Any
		// failure is printed and gives null, and so does data that BitmapFactory cannot decode.
		URL url;
		HttpURLConnection connection=null;
		Bitmap bitmap=null;
		try {
			url = new URL(imageurl);
			connection=(HttpURLConnection)url.openConnection();
			connection.setConnectTimeout(6000); //超时设置
			connection.setDoInput(true);
			connection.setUseCaches(false); //设置不使用缓存
			InputStream inputStream=connection.getInputStream();
			bitmap = BitmapFactory.decodeStream(inputStream);
			inputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	/**
	 * 保存图片到SD卡
	 * @param context 环境
	 * @param bitmap 图片
	 * @param pathDir 保存文件夹路径
	 * @param imageName 图片名称
	 */
	public static void SavaImage(Context context,Bitmap bitmap,String pathDir,String imageName,String url,String type){
		// Writes bitmap into pathDir under the name imageName plus ".png", and writes nothing when
		// bitmap is null. The encoding is JPEG unless the last segment of url, uppercased,
		// contains "PNG". So ".../a/banner.jpg" is stored as JPEG data under a .png name, while
		// ".../a/logo.png" is stored as PNG. Quality is 100 either way.
		FileOutputStream fileOutputStream=null;
		if (bitmap!=null) {
			File file = new File(pathDir);
			if (!file.exists()) {
				//文件夹不存在
				file.mkdir();
				try {
					fileOutputStream=new FileOutputStream(pathDir + "/" + imageName+ ".png");
					if (!url.substring(url.lastIndexOf("/")+ 1).toUpperCase().contains("PNG")){
						bitmap.compress(Bitmap.CompressFormat.JPEG, 100,fileOutputStream);
					}else{
						bitmap.compress(Bitmap.CompressFormat.PNG, 100,fileOutputStream);
					}
					fileOutputStream.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else{
				//文件夹存在
				//若文件夹不为空
				if(DeleteFileUtil.Filelistsize(pathDir)){
					File f = new File(pathDir);
					File[] files = f.listFiles();
					for (int i = 0; i < files.length; i++) {
						//获取路径
						String[] pathParts=files[i].getAbsolutePath().split("[/]");
						//获取在SD卡中的文件名称
						String[] nameParts= pathParts[pathParts.length-1].split("[.]");
						String name=nameParts[0];
						// Type "1" replaces every local file whose base name differs from
						// imageName. Example: with imageName "new", a folder holding old.png has
						// old deleted and new.png written, while a folder already holding new.png
						// gets nothing. The target file is rewritten once for each mismatching
						// file.
						if(type.equals("1")){
							if(!name.equals(imageName)){
								//删除名称
								DeleteFileUtil.deleteFile(pathDir+"/"+name);
								//保存图片
								try {
									fileOutputStream=new FileOutputStream(pathDir + "/" + imageName+ ".png");
									if (!url.substring(url.lastIndexOf("/")+ 1).toUpperCase().contains("PNG")){
										bitmap.compress(Bitmap.CompressFormat.JPEG, 100,fileOutputStream);
									}else{
										bitmap.compress(Bitmap.CompressFormat.PNG, 100,fileOutputStream);
									}
									fileOutputStream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}else if(type.equals("2")){
							//不存在
							if(!DeleteFileUtil.equalname(name)){
								//删除名称
								DeleteFileUtil.deleteFile(pathDir+"/"+name);
								//保存图片
								try {
									fileOutputStream=new FileOutputStream(pathDir + "/" + imageName+ ".png");
									if (!url.substring(url.lastIndexOf("/")+ 1).toUpperCase().contains("PNG")){
										bitmap.compress(Bitmap.CompressFormat.JPEG, 100,fileOutputStream);
									}else{
										bitmap.compress(Bitmap.CompressFormat.PNG, 100,fileOutputStream);
									}
									fileOutputStream.close();
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						}

					}
				}else{
					// The folder exists but is empty, so the image is simply written.
					try {
						fileOutputStream=new FileOutputStream(pathDir + "/" + imageName+ ".png");
						if (!url.substring(url.lastIndexOf("/")+ 1).toUpperCase().contains("PNG")){
							bitmap.compress(Bitmap.CompressFormat.JPEG, 100,fileOutputStream);
						}else{
							bitmap.compress(Bitmap.CompressFormat.PNG, 100,fileOutputStream);
						}
						fileOutputStream.close();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}

		}
	}
	/**
	 * 开启异步任务，保存图片到SD卡
	 */
	public static void SaveImageTask(Context context,String url,String path,String imageName,int w,int h,String type){
		// Starts one ImageTask per image. The call returns at once and the file appears later.
		// AsyncTask requires execute to be called on the main thread.
		new ImageTask(context,url,path,imageName,w,h,type).execute();
	}
	/**
	 *  自定义AsyncTask方法开启异步任务
	 */
	static class ImageTask extends AsyncTask<String, Integer, Bitmap> {
		private String url,path,imageName,type;
		private Context mContext;
		private int w,h;
		public ImageTask(Context context,String url,String path,String imageName,int w,int h,String type) {
			mContext=context;
			this.url=url;
			this.path=path;
			this.w=w;
			this.h=h;
			this.type=type;
			this.imageName=imageName;
		}
		@Override
		protected Bitmap doInBackground(String... params) {
			// Runs on a background thread. A failed download ends the task with null. If the width
			// differs from w, the image is scaled to width w and the height is kept in proportion
			// with integer math. Example: a 720×1280 image with w of 1080 becomes
			// 1080×(1080·1280/720) = 1080×1920.
			Bitmap bitmap=SystemConfiguration.GetImageInputStream(url);
			if(bitmap==null){
				return null;
			}
			int width=bitmap.getWidth();
			int Height=bitmap.getHeight();
			if(width!=w){
				bitmap=SystemConfiguration.resizeImage(bitmap, w, (w*Height/width));
			}
			return bitmap;
		}
		//负责更新的，直接在主线程中执行
		@Override
		protected void onPostExecute(Bitmap result) {
			// Runs on the main thread, so SavaImage's compression and file write happen there. A
			// null result skips saving.
			super.onPostExecute(result);
			if(result!=null){
				SystemConfiguration.SavaImage(mContext, result,path,imageName,url,type);
			}

		}
	}
	/**
	 * 压缩图片
	 * @param bitmap  要压缩的bitmap图片对象
	 * @param width  压缩后的图片宽度
	 * @param height  压缩后的图片高度
	 * @return  缩放后的bitmap对象
	 */
	public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
		// Scales each axis by its own factor, width/bmWidth and height/bmHeight, with filtering
		// on. Example: 720×1280 to 1080×1920 uses 1.5 on both axes, so the aspect ratio holds;
		// unequal factors would stretch the image.
		int bmWidth = bitmap.getWidth();
		int bmHeight = bitmap.getHeight();
		// 缩放图片所用的矩阵
		Matrix matrix = new Matrix();
		// 计算缩放比例
		float scaleWidth = (float) width / bmWidth;
		float scaleHeight = (float) height / bmHeight;
		// 缩放图片用到的矩阵
		matrix.postScale(scaleWidth, scaleHeight);
		// 开始缩放图片
		Bitmap resizeBitmap = Bitmap.createBitmap(bitmap, 0, 0, bmWidth,
				bmHeight, matrix, true);
		return resizeBitmap;
	}

	/**
	 * True only for PERMISSION_DENIED, the one value checkSelfPermission returns besides
	 * PERMISSION_GRANTED.
	 */
	private static boolean lacksPermission(Context mContexts, String permission) {
		return ContextCompat.checkSelfPermission(mContexts, permission) ==
				PackageManager.PERMISSION_DENIED;
	}

	// 判断权限集合
	public boolean lacksPermissions(Context mContexts, String[] mPermissions) {
		// Returns true as soon as any permission in the array is missing, and false for an empty
		// array. Example: with CAMERA granted and CALL_PHONE denied, the result is true at the
		// second entry.
		for (String permission : mPermissions) {
			if (lacksPermission(mContexts, permission)) {
				return true;
			}
		}
		return false;
	}
}

package com.yq008.ERP.ui;

import android.os.Handler;

import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.Data.FourScarListData;
import com.yq008.ERP.ui.Data.FourScarSalesListData;
import com.yq008.ERP.ui.Data.InventoryAdapterData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData2;
import com.yq008.ERP.ui.Data.SPListPopuData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.TransferSp_pckcData;
import com.yq008.ERP.ui.ListViewTree.Node;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A holder of static fields through which screens pass values to one another. Every field is
 * shared by the whole process. A write from one screen is seen by every later reader until it is
 * overwritten. When the process is recreated, each field goes back to the initializer shown here,
 * or to null, 0 or false where there is none.
 */
public class AllSanpDate {
    /**
     * Starts at 0, so a reader that runs before any screen assigns it gets the first position.
     */
    public static int Inventory2Poition = 0 ;    //库存管理

    public static String Inventory2Activity;
    public static String InventoryLocationActivity;

    /**
     * The three toast durations are in milliseconds: 6000 is six seconds, 1000 is one second and
     * 3000 is three seconds.
     */
    public static int BToastTime = 6000;
    //提示界面的毫秒数
    public static int BToastTime2 = 1000;

    public static int BToastTimelong = 3000;
    /**
     * 状态栏高度
     */
    public static int statusBarHeight;
 //记录窗口的高度
    public static int windowHight;
 //记录窗口的宽度
    public static int windowWhite;

    /**
     * Starts as an empty string rather than null, so callers can compare or concatenate it before
     * it is set. The getter and setter further down read and write this same field.
     */
    public static String InventorySpid = "";

    /**
     * Has no initializer, so it is null until setCompanyListId or a direct write assigns it.
     */
    public static String CompanyListId;//记录当前联网的公司id

    /**
     * Starts as null, not as an empty list. Callers must assign it through
     * setAllinventoryAdapterDatas, or check for null, before iterating.
     */
    public static LinkedList<InventoryAdapterData> AllinventoryAdapterDatas = null;

    //界面跳转
    public static String ShowTab;
    /**
     * Null until set. getShowThatOneActivity and setShowThatOneActivity wrap this field.
     */
    public static String ShowThatOneActivity;

    public static String ShowTabui;
    public static String MallActivityShowTab;

    //返回键
    public static String BackActivity;
    public static String  MessageActivity_tab;
    //费用支付
    public static String OrderName;

    public static String OrderRemarkid;

    public static String OrderRemarkremark;

    public static String MyOrderStateid;

    public static String SynchronizeHistoryid;

    public static String SynchronizeHistoryname;

    public static String ArrivalErp_jhysdh;

    public static String ArrivalDetailedErp_spid = "";
    public static String ArrivalDetailederp_zbh = "";
    public static String ArrivalErp_bill_type = "";
    public static String ArrivalErp_id = "";
    /**
     * The status and type fields in this group start as the string "0", not as a number. Readers
     * compare text.
     */
    public static String ArrivalListstatus = "0";
    public static String ArrivalListActivityType = "0";
    public static String ArrivalListActivityName = "";

 public static String ArrivalListActivityName1 = "";

 public static String ArrivalListActivityName2 = "";


    public static String ArrivalErp_zbh = "";
    /**
     * Starts as the string "2". Readers that compare it must compare strings.
     */
    public static String upper_status = "2";

    public static String Inventory2System_dh = "";
    public static String Inventory2Hw_id = "";
    public static String user_id = "";
    public static String Inventory2erp_spid = "";

    public static String Inventory2PopuListStr = "";

    /**
     * Starts as the string "2", the same form as upper_status.
     */
    public static String Inventory2Timelyis_power = "2";



    /**
     * Null until set. getInventoryEtName and setInventoryEtName wrap this field.
     */
    public static String InventoryEtName;

    public static String CustomerDetailserp_ksid = "";

    public static String status = "";

    /**
     * Starts as the string "1".
     */
    public static String Locomotive_data_uploadstatus = "1";
    public static String Locomotive_data_uploadChooseActivity;
    public static String Locomotive_data_uploadstatusActivity;
 //本地相机与相册
    public static String CaptureActivityStr = "";

    public static String CaptureActivityStrtext = "";

    public static String CaptureActivityMore;

    public static String CompanyId_interchangeable2 = "";
    public static String CompanyName_interchangeable2 = "";
    public static String CompanyCoder_interchangeable2 = "";

    public static String DownloadRecommendationActivity;
    /**
     * A raw HashMap with no type parameters. Keys and values are Object, so readers must cast what
     * they get.
     */
    public static HashMap DownloadRecommendationActivitylist = new HashMap<>();
    //值显示列表的底部列表View
    public static int BottomListviewPage = 1 ;

 //入库
    public static String Transferttv = "";

    public static String TransferBToast1 = "请选择批号单据";


            /**
             * Starts as null, like AllinventoryAdapterDatas. It is assigned through
             * setAllTransferSp_pckcDatas.
             */
            public static LinkedList<TransferSp_pckcData> AllTransferSp_pckcDatas = null;


    /**
     * This is a boxed Boolean. Unboxing it after someone assigns null throws a
     * NullPointerException.
     */
    public static Boolean IsPositive = true;


    public static boolean ISet1_Inventory2 = true;
    /**
     * Stored as the string "3" even though the boolean on the line above has a similar name. The
     * two fields are separate.
     */
    public static String ISet1_Inventory = "3";
    public static String sp_dxbz_num = "";


    /**
     * Starts at 1.
     */
    public static int NumInputadapter = 1;


    public static String activity_value = "";
    public static String activity_value_name = "";

    //开单建界面的大列表，按照分类名进行的分类
    public static List<Tab1RecyclerViewData> OpeningorderTab1Popubiglist = new ArrayList<>();

    // 记录当前登陆的公司id，用于在账户密码错误时候判断
    public  static String ExitFromOfficeCompany_id = "";

    // 当账号在别处登陆时候
    public static int ForcedExit = 99;

    //当前客户位置
    public static int OrderCustomerpoitiopn = 0 ;



    public static int CommodityDetailsbtn = 0 ;



    public static String Tab5id = "";
    public static String Tab5Name = "";
    public static int Tab5TopPoition = 0 ;
    public static int Tab5LeftPoition = 0 ;
    public static String Tab5TopPoitionId = "";
    public static String Tab5LeftPoitionId = "";

    public static String Tab5Activitymenu_back_url;
    public static String Tab5fragmentmenu_back_url;
    public static String Tab5Popu_id;
    public static String Tab5Popu_nname;
    public static String Tab5Popu_sort_grand_id;
    public static String Tab5Popu_sort_grand_name;
    public static String Tab5Popu_sort_up_id;



    public static String MallActivityTab1menu_back_url ="";
    public static String MallActivityTab1menu_back_url_6101 ="";
    public static String MallActivityTab1menu_back_url_6102 ="";
    public static String MallActivityTab1menu_back_url_6103 ="";
    public static String MallActivityTab1menu_back_url_6104 ="";


    //判断当前显示的是哪个窗体
    public static String TabActivitywindows = "1";


    public static int TabActivityOnlineUpgrade = 0 ;



    /**
     * Starts at -1, so 0 and above can mean a value has been set.
     */
    public static int Func_no = -1;
    public static String ModifyInformationUsageStr ="";
    public static String ModifyInformationUsageActivity;

    public static String CreateBranchCompany_name ="";
    public static String CreateBranchCompany_no ="";
    public static String CreateBranchType ="";
    //商品分类id，用于选择分类
 public static String CategoriesID = "139";
    public static String CategoriesActivity;

    //判断进入客户列表公司的类型和通过界面传过来的company
    public static String company_type = "1";

    public static String CommodityListsp_query;

    //商户驻点
    public static String app_menu_shop_company_id ="";
    /**
     * getters isTopcheck1, isTopcheck2 and their setters wrap these two flags. Both start false.
     */
    public static boolean Topcheck1 = false;
    public static boolean Topcheck2 = false;

    public static String SpClassificationActivity = "";
    /**
     * The id fields here that start as "0" use "0" as their default parent id. The same holds for
     * the other sort_up_id fields set to "0".
     */
    public static String SpClassificationsort_up_id = "0";

    public static boolean Tab2checkbox = true;


    public static List<String> CommodityDetailssp_listid = new ArrayList<>();
    public static List<String> CommodityDetailssp_listname = new ArrayList<>();



    //添加部门
    public static String AddDepartmentActivitty;
    //关于本软件
    public static String AboutActivity;
    //车型分类
    public static String AddVehicleTypeClassification;

    //通过是否点击车型分类中的item判断是否为编辑
    public static String AddVehicleTypeClassificationid;
    /**
     * Starts as "0", the same as the sort_up_id fields below, while the related name fields stay
     * null until set.
     */
    public static String AddVehicleTypeClassificationSelectid = "0";
    public static String AddVehicleTypeClassificationSelectname;
    public static String AddVehicleTypeClassificationSelectsort_grand_id;
    public static String AddVehicleTypeClassificationSelectsort_grand_name;
    public static String AddVehicleTypeClassificationSelectsort_up_id = "0";

    public static String AddVehicleTypeClassificationname;
    public static String AddVehicleTypeClassificationsort_grand_id;
    public static String AddVehicleTypeClassificationsort_grand_name;

    public static String AddVehicleTypeClassificationnamsort_up_id;

    public static String AddVehicleTypeClassificationsort_up_id = "0";
    public static String AddVehicleTypeClassificatioActivity = "";



    //添加产品设置
    public static String AddProductSettings;

    //产品设置
    public static String ProductSettingsActivity;
    public static String ProductSettingsFind;
    public static String ProductSettingsChildren;

    //创建门店
    public static String CreateBranchActivity;

    public static String PermissionSetingname1 = "";
    public static String PermissionSetingname2 = "";
    public static String PermissionSetingnametype = "";
    public static String PermissionSetingnameid = "";
    public static String PermissionSetingnameInterface = "";
    public static String PermissionSetingname = "";
    //车型分类名称
    public static String AddVehicleTypeClassificationnameEit = "";
    public static String AddVehicleTypeClassificationnameEitShow = "请输入商品类别名称";
    //大分类list
    public static List<CategoriesData> CategoriesList = new ArrayList<CategoriesData>();

    //检查删除按钮功能的切换
    public static boolean Delboolean = true;

    public static String BusinessStatementbtn = "btn1";

    public static String Receiving_address_managementActivity;


    //商品分类选择快捷新建
    public static String SpClassification_newActivity = "";

    /**
     * A list of raw HashMaps. The entries are untyped, so readers cast each value.
     */
    public static List<HashMap> SpClassification_newlisttophashMaps = new ArrayList<>();

    public static String SpClassification_newlistActivity;





    public static String ApplicationRecordActivityName;
    //企业认证
    public static String EnterpriseCertificationActivity;

    public static String AddMemberActivity;




    public static String VehicleTypeClassificationHDCSType = "";
    public static String VehicleTypeClassificationActivity;
    public static String VehicleTypeClassificationAddSpActivity;
    public static String VehicleTypeClassificationAddSpName;
    public static String VehicleTypeClassificationAddSpid;

    public static String OpeningorderListActivityName = "";

    public static String OpeningorderListActivity = "";

    public static String OpeningorderListActivityType = "";

    /**
     * 点击分类中的具体分类名
     */
    public static String SpClassificationPopugrandid;

    public static String Openingorderhwid = "";
    public static String OpeningorderStr = "";
    public static String Openingordererp_ksid = "";
    public static String OpeningorderTab1PcSpid = "";
    public static String Openingorderform_source = "";
public static String Openingordererp_ks_no = "";
    public static int OpeningorderviewPagerpoition = 0;
    public static String Openingordersales_order_id = "";
    public static int Openingorderintimg = 0;

    public static String bean;

/**
 *系统设置界面的跳转
 */
public static String SystemSettingsActivity;

    public static String FeedbackActivity;
    public static String StoreInformationActivity;
    public static String StoreInformationup_company_id;
    public static String StoreInformationup_company_name;
    public static String StoreLocationActivity;
    public static String HistoricVersionActivity;
    public static String CustomerListActivity;
    public static String DepartmentalStructureName;
    public static String OnlineUpgradeActivity;
    public static String OpeningorderStatus = "0";
    public static String Openingorderhwname = "";
    public static String Openingordererp_ksname = "";

    public static String FourScaraddActivity;
    public static String FourScaraddListActivity;

 //主页面的一些接口列表
 public static String OpeningorderListInterfaceListName;

 public static String OpeningorderListInterfaceDelName;

 public static String OpeningorderListInterfaceAddEditName;

 public static String OpeningorderListInterfaceCopy;

 public static String OpeningorderListInterfaceStatusEditName;

 public static String OpeningorderListInterfaceMxOrder;

 /**
  * This Handler is kept in a static field. The Handler and whatever it refers to stay reachable
  * for as long as the process lives, or until the field is reassigned.
  */
 public static Handler viewpagerhandle;

    public static String Sys_menu_id ="";

    public static List<String> CustomerListid = new ArrayList<>();

    public  static  List<String> OrderDetailsId = new ArrayList<>();



    public  static  String SystemGalleryfile_no ="";

    public  static  String SystemGalleryfile_noid ="";

    public  static  String SystemGalleryfile_noname ="";

    public  static  String SystemGalleryfile_type;

    public  static  String SystemGalleryffunc_type = "";

    public  static  String SpecificDetailsActivity;
    public  static  String SpecificDetailsName;

    public  static  String FindpwdStr ="";

    public  static  String SpecificDetailsTimeNextActivityName;
    public  static  String SpecificDetailsTimeNexttime_type;
    public  static  String SpecificDetailsrankingName;
    public  static  String SpecificDetailsrankingActivity;
    public  static  String SpecificDetailsup_type;

    public static int ExamineListveriType;



    public  static  String ChargingModuleActivity;
    public  static  String ChargingModuleActivityName;

    public  static  String LookImgActivityName;

    public  static  String VehicleTypeClassification2;
    public  static  String VehicleTypeClassification3;
    public  static  String VehicleTypeClassificationStyle;

    public  static  String SingleInventoryActivity;
    public  static  String SingleInventoryName;
    public  static  String SingleInventoryup_company;
    public  static  String SingleInventoryButtonName ="";
    public  static  String SingleInventoryBToast ="";

    public  static  String SystemGalleryshow_picture_url ="";
    public  static  String SystemGalleryup_picture_url ="";

    /**
     * 看分销列表详情
     */
    public  static  int SpecificDetailsDetailsshowday = 7;

    public  static  String IsPowerFalseActivity;
    public  static  String IsPowerFalseActivityName;

    public  static  String NewProductSettingsActivity;

    public  static  int Tab2LeftPoition = 0;

    public  static  String Receiving_address_managementother_company_code ="";

    public  static  String address_type;
    public  static  String is_default;



    public  static  String CanUseFalseActivity ="";

    public  static  String ConfirmOrderActivity;
    public  static  String ConfirmOrderDaikeCompanyName ="";
    public  static  String ConfirmOrderDaikeCompanyid ="";

    public  static  String RegisteredUser2Userid ="";
    public  static List<String> RegisteredUser2Userids = new ArrayList<>();
    public  static  String RegisteredUser2userid ="";
    public  static  String RegisteredUser2username ="";
    public  static  String RegisteredUser2user_phone ="";

    //HR用户管理权限
    public  static  String RegisteredUserInformationUserRoleActivity;
    //HR用户角色设置权限
    public  static  String RegisteredUserInformationRoleSettingActivity;


    //付款账户
    public  static  String PaymentAccountCompanyid ="";
    public  static  String PaymentAccountActivity;
    public  static  String PaymentAccountId;
    public  static  Tab1RecyclerViewData PaymentAccountbigItem = new Tab1RecyclerViewData();

    //付款凭证
    public  static  String PaymentVoucherActivityType;
    public  static  String PaymentVoucherActivityName;
    public  static  String PaymentVoucherActivity;
    public  static  Tab1RecyclerViewData PaymentVoucherbigItem = new Tab1RecyclerViewData();

    public  static  String PaymentAccountCompanyName ="";

    public  static  String NonactivatedActivity;

    public  static  String NonactivatedctivityName;



    public  static  String PlatCompanyActivity ="";

    public  static  String PlatCompanyActivityName ="";

    public  static  String MallLayoutFirstActivity;

    public  static  String MallLayoutFirstActivityName;

    public  static  String MallLayoutFirstActivitytemplate_no ="";

    public  static  String MallLayoutTemplateActivity;
    public  static  String MallLayoutTemplateActivityName;
    public  static  String MallLayoutTemplateActivitystyle;

    public  static  String MallLayoutTemplatesort_up_id;
    public  static  String MallLayoutTemplateWebshow_picture_url ="";
    public  static  String MallLayoutTemplateWebpicture ="";

    //webview交互
    public  static  String MallLayoutTemplateWebActivity ="";

    //webview交互radiobutton当前选中的position
    public  static  int MallLayoutTemplateWebpoiyion = 0 ;

    //webview交互集合
    public  static  List<CategoriesData> MallLayoutTemplateWebList = new ArrayList<>();

    //推送公告
    public  static  String MallLayoutSetBackimgActivity;

    //推送公告名称
    public  static  String MallLayoutSetBackimgActivityName;

    //推送公告
    public  static  String MallLayoutSetBackimgActivitymenu_id;
    public  static  String MallLayoutSetBackimgActivitymenu_idstyle;

    //获取公告列表
    public  static  String MallLayoutSetBackimgGetActivity;

    public  static  String MallLayoutSetBackimgGetActivity2;

    public  static  String MallLayoutSetBackimgGetActivityName;

    //自定义查询
    public  static  String ArrivalListActivity;

    //使用帮助
    public  static  String UsingHelpActivity;

    //替换图片
    public  static  String CommodityDetailsImageActivity;

    public  static  String CommodityDetailsParameterActivity;

    public  static  String CommodityDetailsParameterNane;

    public  static  String SPListPopu_Activity;

    /**
     * This static Handler has the same lifetime as viewpagerhandle: it stays reachable until it is
     * reassigned.
     */
    public  static  Handler Openingorderhandler ;


    public  static  String PurchaseHistoryActivity;
    public  static  String PurchaseHistoryActivityName;

    public  static  String MerchantInstallationActivity;

    public  static  String CompanyDetailsActivity;

    public  static  String CompanySettingActivity;

    public  static  String CCreateBranchChoiceActivity;

    public  static  String BusinessCompanyActivityName;

    public  static  String BusinessCompanyActivityName1;
    public  static  String BusinessCompanyActivityName2;

    public  static  String BusinessCompanyActivity;

    public  static  String BusinessCompany_Companyname;

    public  static  String OpeningorderTab1EditPopuActivityName ="";

    public  static  String OpeningorderTab1EditPopusor_up_id ="";


    public  static  String OpeningorderTab1Editsort_value ="";

    /**
     * 订单详情需要传之的类型
     */
    public  static  int MyOrdepoition = 0 ;

    /**
     * 加减订单数量
     */
    public  static  int MyProductpoition = 0 ;

    public  static  Tab1RecyclerViewData OpeningorderTab1Edititem = new Tab1RecyclerViewData();

    public  static  String CommodityDetailssp_id;

    public  static  boolean ShowERP = true;
    public  static  boolean SCShowFirstTab1 = true;

    public  static  String FourSSpecificDetailsActivity2;
    public  static  String FourSSpecificDetailsActivity2query_type;

    public  static  String FourSSpecificDetailsActivity2Name;

    public  static  String FourSSpecificDetailsActivity3;

    public  static  String New_receiving_addressJkAddEdit = "";

    public  static  String New_receiving_addressJkDel = "";

    public  static  String ClearDataActivity;

    public  static  String ClearDataName;
    //日期二级模板编号
    public  static  String PromotionSecondLeveltemplate_no = "";


    public  static  String RightsGroupsActivity;
    public  static  String ApplicationRecordpply_id = "";


    //售卖单相当于商家接受的单子
    public  static  String SellMyOrderActivity;
    //自己订单相当于商家提交的单子
    public  static  String MyOrderActivity;

    public  static  String SalesBillingActivity;

    public  static  String ShopCartActivity;

    public  static  String OrderLogisticsActivity;

 //根据当前变量判断是直接进入商品还是请求接口判断入口
 /**
  * false请求接口判断
  */
 public  static  boolean ShuaxinMallActivityTab4 = false;

 //付款凭证上传的数据集合
    public  static  String PaymentVoucherPopuInforpostage = "";

    public  static  String PaymentVoucherPopuInforMoney = "";

    public  static  String PaymentVoucherPopuInforOrder_sn = "";
    public  static  String PaymentVoucherPopuInforsales_order_sn = "";
    public  static  String PaymentVoucherPopuInforPayStype = "";
    public  static  String PaymentVoucherPopuInforPayStypeName = "";

    public  static  String PaymentVoucherPopuInforparameterid = "";

    public  static  String PaymentVoucherPopuInforparametersort_value = "";


    public  static  String PaymentVoucherPopuInforPayStypeActivityName = "";

    public  static  String PaymentVoucherPopuInforPayStypeActivityNameType = "";


    public  static  String SPListPopuid;
  //因为商品加减规格加减显示位置变换 1 为数字左边 2为 数字右边
    public static  int SPListstrimg = 2;



    //商品列表
    public  static  String SPListActivity = "";
    /**
     * Paging starts at 1, the same as BottomListviewPage.
     */
    public  static  int SPListpage = 1 ;
    public  static  String SPListsp_query = "";

    public  static List<SPListData2> SavelistData = new ArrayList<SPListData2>();

    public  static List<SPListData2> FourScarEitlistData = new ArrayList<SPListData2>();


    public  static List<SPListData2> BottomRecyclerPopulistData = new ArrayList<SPListData2>();



    /**
     * Starts at -1, so no position counts as selected until a screen sets one.
     */
    public  static  int SPListrecyclerViewpoition = -1;



    /**
     * Both counts are held as the string "0". Arithmetic on them needs parsing first.
     */
    public  static  String SPListcount = "0";

    public  static  String SPListcount_all = "0";


    /**
     * These node lists are each created once and shared by every screen that uses them. A screen
     * that reuses one should clear it before filling it.
     */
    public  static  LinkedList<Node> SPListPopuLinkedList = new LinkedList<Node>();
    public  static  LinkedList<Node> TopmLinkedList = new LinkedList<Node>();
    public  static  LinkedList<Node> FourSTopmLinkedList = new LinkedList<Node>();
    public  static  LinkedList<Node> TopmLinkedListimg1 = new LinkedList<Node>();
    public  static  LinkedList<Node> TopmLinkedListimg2 = new LinkedList<Node>();
    public  static  LinkedList<Node> TopmLinkedListFourS = new LinkedList<Node>();


    public static List<Node> SPListAlldata = new ArrayList<Node>();
    public  static  List<SPListPopuData> AllSPListPopuDataList = new ArrayList<SPListPopuData>();


    public  static  CategoriesData SPListPopu_bigItem = new CategoriesData();

    public  static  String Fragment1id;

    public  static  LinkedList<Node> ParametermTopLinkedList = new LinkedList<Node>();

    public  static  LinkedList<Node> CommodityDetailsParameter_newTopLinkedList = new LinkedList<Node>();


    public  static  String CommodityDetailsParameter_newid = "";
    public  static  String CommodityDetailsParameter_newName = "";



    public  static  String SortListid1;
    public  static  String SortListid2;

    //搜索商品
    public  static  String CommodityDetailsspid;




    /**
     * This list of Integer is shared process-wide and starts empty.
     */
    public  static  List<Integer> First = new ArrayList<Integer>();

    public  static  String FourScarListNoActivity;
    public  static  String FourScarListActivity;

    public  static  String FourScarListis_kc ="";

    public  static  String FourScarSalesListActivity;
    public  static  String FourScarSalesListsale_type;
    public  static List<FourScarSalesListData> FourScarSalesList = new ArrayList<FourScarSalesListData>();


    public  static  String FourScarintActivity;

    public  static  String FourScarListThreeActivity;
    public  static  String FourScarListThreeActivityName1;
    public  static  String FourScarListThreeActivityName1pk;

    public  static  String FourScarListThreeActivityName2;
    public  static  String FourScarListThreeActivityName2pk;
    public  static  String FourScarListThreeActivityName3;
    public  static  String FourScarListThreeActivityName3pk;

    public  static  String FourSid;

    public  static  boolean tab02onHint = false;
    public  static  boolean tab01onHint = false;


    public  static  String FourSAnnualMissionActivity;
    public  static  String FourSAnnualMissionActivityname;
    public  static  String FourSAnnualMissionActivityaddname;
    public  static  String FourSAnnualMissionActivityaddtye;


    public  static  String FourSUserrecordActivity;
    public  static  String FourSUserrecordActivitynext;


    public  static  String FourSUserFindActivity;
    public  static  String FourSUserFindActivitynext;


    public  static  int CompanyLookpotion = 0 ;

    public  static  String BusinessCompanyActivityrelation_type ="";


    public  static  String BusinessCompanyActivityclient_version_type;
    public  static  String OrderRemarkClearWriteEditTextHint;

    public  static  String OrderRemarkActivity;

    public  static  String OrganizationActivity;
    public  static  String OrganizationFindActivity;

    public  static  String OrderRemarkActivityName;



    //公司信息 企业信息
    public  static  String CompanyInformationActivity;
    public  static  String StaffiInformationActivity;

    public  static  String FourSSpecificDetailsActivity;

    public  static  String BluetoothScannerActivity;

    public  static  String MessageGroupActivity;
    public  static  String MessageGroupActivityName;
    public  static  String MessageGroupfrom_name;
    public  static  String MessageGroupfrom_uid;
    public  static  String MessageGroupto_all_uid;

    //模板库
    public  static  String MallLayoutActivityName;

    public  static  List<CategoriesData> MallLayoutList = new ArrayList<CategoriesData>();

    //模板字段
    public  static  String MallLayoutDetailsActivityName;
    public  static  String MallLayoutDetailsid;
    public  static  List<CategoriesData> MallLayoutDetailsList = new ArrayList<CategoriesData>();

    public  static  String MallLayoutDetailsSetActivity;
    public  static  String MallLayoutDetailsSetActivityName;
    public  static  String MallLayoutDetailsSetid;
    public  static  String MallLayoutDetailsSetparam_sort_value;
    public  static  List<String> MallLayoutDetailsSetlist = new ArrayList<>();
    public  static  List<String> MallLayoutDetailsSetlistName = new ArrayList<>();
    public  static  String MallLayoutDetailsSetActivityelement = "1";


    //添加字段
    public  static  String MallLayoutAddActivity;
    public  static  String MallLayoutAddid;
    public  static  String MallLayoutAddActivityName;
    public  static  String MallLayoutAddlimit_type;


    public  static  String CommodityDetailsActivity;
    public  static  String CommodityDetailsEditActivity;



    public  static  String ToBeDeliveredActivity;

    public  static  String OrderCustomerActivity;

    public  static  String MyOrderStateActivity;

    public  static  String FinancialAuditActivity;

    public  static  String TransferActivity;

    public  static  String ExamineListverify_type ="";
    public  static  String func_method ="";
    public  static  String SPListApp2sys_sp_id ="";
    public  static  String SPListApp2use_type ="";
    public  static  String SPListApp2Companyid ="";
    public  static  String SPListApp2OperationType ="";
    public  static  String SPListApp2Type ="";


    public  static  String MallLayoutid;


    public  static  String MallLayoutSetBackimgGetActivityimgUrl;

    public  static  String OrderDetailsActivity;

    public  static  List<String> MyOrder_id_list = new ArrayList<String>();

    public  static  String RegisteredUserActivity;

    //注册用户类型
    public  static  String RegisteredUser2Type;

    public  static  String PaymentVoucherImgurl = "";

    public  static  String OrderType = "1";

    public  static  String OrderCommentType = "1";

    public  static  String MyOrderfunc_method = "";

    public  static  String UploadExpressOrderActivity;

    public  static  String UploadExpressOrder_status;

    //评论appraise

    public  static  JSONArray OrderCommentsplist = new JSONArray();


    public  static  String CanUseFalseActivityid;


    public  static  String CanUseFalseActivityName;

    public  static  String PostForPurchaseid = "";

    public  static  String WantTobuyInforid = "";
    public  static  String WantTobuypoition = "";

    public static  String PermissionSetActivity;

    public static  String SecuritySettingsActivity;





    public static  String OrderDetailsMethod = "";

    public static  String ValetOrderActivity;




    public static  boolean isScrollable = false ;

    public static  boolean upImg = false ;

    public static  Tab1RecyclerViewData MyProductpoitionbigItem1 = new Tab1RecyclerViewData();
    /**
     * Starts at 2, not 0.
     */
    public static  int MyProductviewPagerpoition = 2;
    //订单生成完毕之后才进入生成支付码的界面
    public static  boolean MyProductGenerate = false ;

    public static  String locomotive_data_uploadnexttype;
    public static  boolean bszsy_fragment7 = true ;
    public static  boolean bszsy_fragment7_1 = true ;
    public static  boolean bszsy_fragment6 = true ;


    public static  boolean bszsy_fragment5 = true ;

    public static  boolean bszsy_fragment9 = true ;

    public static  boolean bszsy_fragment9_1 = true ;

    //活动的位置
    public static  int WonderfulActivitiesOrderpoition = 0 ;
    //活动的位置切换
    public static  int WonderfulActivitiesOrderlabel_key = 0 ;

    //活动
    public static  boolean qiehuan = false ;

    public static  String CompanyAcyivity_companyid = "" ;

    public static  String PromotionOneActivityName = "" ;

    public static  String WonderfulActivitiesAdministrationNum = "" ;

    //多图控制数量

    public static  int ImgSize = 9 ;


    //底部判断函数
    public static  String BottomRecyclerPopuActivityName = "" ;

    public static  String BottomRecyclerPopuInterface = "" ;
    public static  String BottomRecyclerPopuID = "" ;
    public static  String BottomRecyclerPopuType = "" ;
    public static  String TabActivityPoitionfunc_no = "" ;

    //底部判断函数名称
    public static  String BottomRecyclerPopuName = "" ;


    //活动的位置切换
    public static  int TabActivityPoition = 0 ;

    //药品配送人调用
    public  static  String WonderfulActivitiesDrugDelivery2ActivityName = "";
    public  static  String WonderfulActivitiesDrugDelivery2ActivityClassName = "";
    public  static  String WonderfulActivitiesDrugDelivery2sort_up_id = "";
    public  static  String WonderfulActivitiesDrugDelivery2Type = "";
    public  static  String MyProductStye = "";

    public  static  List<CategoriesData> WonderfulActivitiesDrugDelivery2list = new ArrayList<>();

    public  static  String WonderfulActivitiesDrugDelivery2Popuvalid_time_start = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popuvalid_date_start = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popuvalid_date_end = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popuprice = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popusp_unit = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popusp_number = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popuamount = "";
    public  static  String WonderfulActivitiesDrugDelivery2Popuid = "";
    public  static  String WonderfulActivitiesDrugDelivery2Poputype = "1";

    public  static  int WonderfulActivitiesOShopCartpoitionr = 0;
    public  static  String WonderfulActivitiesOShopCartsp_number = "";
    public  static  String WonderfulActivitiesOShopCartvalid_date_end = "";
    public  static  String WonderfulActivitiesOShopCartvalid_date_start = "";
    public  static  String WonderfulActivitiesOShopCartamount = "";

    public  static  List<HashMap> WonderfulActivitiesDrugDelivery2Popusp_unit_number_quick = new ArrayList<>();

    /**
     * A single JSONObject shared by all readers. A put on it changes it for everyone.
     */
    public  static  JSONObject WonderfulActivitiesDrugDelivery2Popuretvalue = new JSONObject();


//开单界面数据的图片展示
    public static  List<String> Openingorderpicture_url = new ArrayList<>();
    public static  HashMap OpeningorderTop = new HashMap<>();
    public static  HashMap Openingordercompany_details = new HashMap<>();
    public static List<Tab1RecyclerViewData> OpeningorderFenleiList = new ArrayList<>();





    public static  String CreateBranchChoiceintustrykey = "";
    public static  String CreateBranchChoiceintustryvalue = "";

    public static  String CreateBranchChoiceroleskey = "";
    public static  String CreateBranchChoicerolesvalue = "";

    public static  String CreateBranchChoiceopen_erpkey = "";
    /**
     * Starts as "-1", while its matching key starts as an empty string.
     */
    public static  String CreateBranchChoiceopen_erpvalue = "-1";

    public static  String CreateBranchChoice2is_launch_sp = "";
    public static  String CreateBranchChoice3remark = "";

    public static  String FocusOnCollectionType = "";


    public static  String CreateBranchChoice2add_user = "";



    public static  String CompanyAcyivityType = "";

    public static  String TabActivityfunc_value_field = "";


    public static Tab1RecyclerViewData CommodityDetailsParameter_new3Setitem = new Tab1RecyclerViewData();




    public static  String MallLayoutTemplate2Name = "";


    public static  String MallLayoutTemplate3Name = "";

    public static  String BusinessCompanySetNewMoneyName = "";
    public static  String BusinessCompanySetNewMoneyTitle1 = "";
    public static  String BusinessCompanySetNewMoneyTitle2 = "";
    public static  String BusinessCompanySetNewMoneyTitle3 = "";
    public static  String BusinessCompanySetNewMoneyTitle4 = "";
    public static  String BusinessCompanySetNewMoneyTitle5 = "";
    public static  String BusinessCompanySetNewMoneytype = "";





    //药品靶点找药
    public static  String QualityInformationListFoun_no = "";
    //药品靶点找药类型
    public static  String QualityInformationListuse_type = "";
    public static  String QualityInformationListpoition = "";
    public static  String QualityInformationName = "";
    //药品店内房型
    public static  String RoomAreaActivityName = "";

  //规则
    public static  String FunctionDevelopinglable = "";

    public static  String FunctionDevelopingActivityName = "";

  //规则名称
    public static  String FunctionDevelopingtitle = "";

    public static  String ChargingModuleActivityType = "1";

  //自定义cod
    public static  String DefineQueryActivityName = "";
    public static  String SpClassification_newActivityAction;

    public static  String DefineQueryActivityid = "";
    //自定义cod类型
    public static  int DefineQueryActivityType = 0;

    /**
     * The authority string for a file provider. It must equal the authority declared for the
     * provider, or URIs built with it will not resolve.
     */
    public static  String FileProviderValue = "com.yq008.ERP.fileprovider";

    public static  String QualityInformationSettingsid = "";
    public static  String QualityInformationSettingstitle = "";

    /**
     * 按版本返回文件存放根目录
     */
    public static String filePath(){
        String filePath = "";
        if ("ERP".equals("ERPSC")) {
            filePath = "/sdcard/vendorappsc" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath = "/sdcard/vendorapp" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath = "/sdcard/vendorhub" ;
        }
        return filePath;
    }



    /**
     * 按版本返回excel文件存放目录
     */
    public static String filePath_excel(){
        String filePath_excelimg = "";
        if ("ERP".equals("ERPSC")) {
            filePath_excelimg = "/sdcard/vendorappsc/excel" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_excelimg = "/sdcard/vendorapp/excel" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_excelimg = "/sdcard/vendorhub/excel" ;
        }
        return filePath_excelimg;
    }


    /**
     * 按版本返回excel图片存放目录
     */
    public static String filePath_excelimg(){
        String filePath_excel = "";
        if ("ERP".equals("ERPSC")) {
            filePath_excel = "/sdcard/vendorappsc/excelimg" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_excel = "/sdcard/vendorapp/excelimg" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_excel = "/sdcard/vendorhub/excelimg" ;
        }
        return filePath_excel;
    }


    /**
     * 按版本返回广告图片存放目录
     */
    public static String filePath_ad(){
        String filePath_ad = "";
        if ("ERP".equals("ERPSC")) {
            filePath_ad = "/sdcard/vendorappsc/ad" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_ad = "/sdcard/vendorapp/ad" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_ad = "/sdcard/vendorhub/ad" ;
        }
        return filePath_ad;
    }

    /**
     * 按版本返回firing目录
     */
    public static String filePath_firing(){
        String filePath_firing = "";
        if ("ERP".equals("ERPSC")) {
            filePath_firing = "/sdcard/vendorappsc/firing" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_firing = "/sdcard/vendorapp/firing" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_firing = "/sdcard/vendorhub/firing" ;
        }
        return filePath_firing;
    }


    /**
     * 按版本返回vectoring目录
     */
    public static String filePath_vectoring(){
        String filePath_vectoring = "";
        if ("ERP".equals("ERPSC")) {
            filePath_vectoring = "/sdcard/vendorappsc/vectoring" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_vectoring = "/sdcard/vendorapp/vectoring" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_vectoring = "/sdcard/vendorhub/vectoring" ;
        }
        return filePath_vectoring;
    }



    /**
     * code 二维码保存地址
     */
    public static String filePath_code(){
        String filePath_code = "";
        if ("ERP".equals("ERPSC")) {
            filePath_code = "/sdcard/vendorappsc/code" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_code = "/sdcard/vendorapp/code" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_code = "/sdcard/vendorhub/code" ;
        }
        return filePath_code;
    }


    /**
     * 车辆二维码保存地址
     */
    public static String filePath_carcode(){
        String filePath_carcode = "";
        if ("ERP".equals("ERPSC")) {
            filePath_carcode = "/sdcard/vendorappsc/carcode" ;
        }
        else if ("ERP".equals("ERP")) {
            filePath_carcode = "/sdcard/vendorapp/carcode" ;
        }
        else if ("ERP".equals("vendorhub")) {
            filePath_carcode = "/sdcard/vendorhub/carcode" ;
        }
        return filePath_carcode;
    }


    public  static  String CommodityDetailsParameter_newup_id = "";

    public  static  String CommodityDetailsParameter_newerp_spid = "";

    public  static  String SPListAppNextActivity = "";

    public  static  String CompanyChooseType = "0";
    public static  String GroupProportionActivity = "";
    public static  String GroupProportionActivityName = "";

    public static List<Tab1RecyclerViewData> MyResumeInforlist = new ArrayList<>();

    public static  String CompanyInformationimgCompanyName = "";
    public static  String CompanyInformationimgCompanyCode = "";
    public static  String CompanyInformationimgCompanylogourl = "";
    public static  String CompanyInformationimgStr = "";
    public static  String CompanyInformationimgActivityName = "";

    public static  String BusinessCompanySetCompanyName = "";
    public static  String BusinessCompanySetCompanyid = "";

    public static Tab1RecyclerViewData BusinessCompanyitem = new Tab1RecyclerViewData();




    //企业认证
    public static  String PlatCompanyC001ActivityNmae = "";
    //企业认证
    public static  String PlatCompanyC003ActivityNmae = "";




    public static  String MyResumePersonalInforActivityName = "";


    public static  String PTSearch2str_query = "";

    public static  String PTSearch2query_type = "";

    public static JSONArray PTSearch2Jsondata = new JSONArray();



    public static  String ExamineListverify_value = "";
    //方法
    public static  String func_method_url = "";
    //类型
    public static  String func_value_field = "";







    public static  String LoginChooseStr = "";




    public static String AddWorkOrderks_name = "";
    public static String AddWorkOrderks_no = "";

    //派单工单详情参数
    public static String SendWorkOrderorder_id = "";
    public static String SendWorkOrderorder_no = "";
    public static String SendWorkOrdererp_ksno = "";
    public static String SendWorkOrdererp_ksname = "";
    public static String SendWorkOrderType = "";
    public static String SendWorkOrderActivityName = "";

    //派单申请参数
    public static String CollarWorkOrderarrange_date = "";
    public static String CollarWorkOrdertechnician_username = "";

    public static String EndWorkOrderserver_start_date = "";;


    public static String CollarWorkOrdertechnician_userid = "";

    public static String WorkOrderListitemid = "";
    public static List<HashMap> WorkOrderListUserhashMaps = new ArrayList<>();





    public static String CustomerListform_source = "";

    public static String UserAssociatedProductsfuntionCopy = "";


    public static String UserAssociatedProductsActivity = "";
    public static String UserAssociatedProductsActivityName = "";


    public static  String CustomerAndStaffiInformationfuntion = "";
    public static  String CustomerAndStaffiInformationid = "";
    public static  String CustomerAndStaffiInformationidkey = "";
    //界面名称
    public static  String CustomerAndStaffiInformationActivityName = "";
    public static  String CustomerAndStaffiInformationType = "";

    //参数设置
    public static  String ParameterSettingActivity = "";


    //参数设置
    public static List<MallFirstData> ParameterSettingpopulist = new ArrayList<>();


    //参数设置名称
    public static  String ParameterSettingActivityName = "";

    public static  int ParameterSettingActivityPoition = 0;
 //用于Popwindows
    public  static  String ParameterSettingpopuName = "";

 public static  String QuickAddmname = "";


 public static  int oneview = 0;



    public  static  String ParameterSettingsort_up_id = "";

    public  static  String SmartParameterSettingActivity = "";

    //智能字段设置
    public  static  String SmartParameterSettinggroup_id = "";

    //智能字段设置
    public  static  String SmartParameterSettinguser_id = "";

    //智能字段设置
    public  static  String SmartParameterSettingid = "";

    //智能字段设置名称
    public  static  String SmartParameterSettingActivityName = "";

    public  static  String SmartParameterSettingType = "";

    public  static  String SmartParameterSettingCompanyCode= "";

    public  static  String SmartParameterSettingCompanyid= "";

    public  static  CategoriesData AuxiliaryQueryListitem  = new CategoriesData();
    public  static  String AuxiliaryQueryid  = "";

    public  static  List<HashMap> AuxiliaryQueryhashMaps  = new ArrayList<>();


    public  static  String PlatCompanyC001InforValue  = "";
    public  static  String PlatCompanyC001InforInterface  = "";
    public  static  String PlatCompanyC001InforKey  = "";
    public  static  String PlatCompanyC001InforActivityName  = "";
    public  static  String PlatCompanyC001Inforcompany_id  = "";

 public static  String CustomerListEffectiveActivity = "";
 public static  String CustomerListEffectiveActivityName = "";
 public static  String CustomerListEffectiveActivityType = "";
 public static  String CustomerListEffectiveActivityShow = "";



    public  static  String ErpKsSpBuyListerp_ksid= "";

    public  static  String ErpKsSpBuyListform_source= "";

    public  static List<Tab1RecyclerViewData> ErpKsSpBuyListData = new ArrayList<>();


    public  static  String   QualityInformationReplynew_id= "";


    public  static  String   QualityInformationReplyreply_id= "";


    public  static  String   QualityInformationReplynum= "";

    public  static List<MallFirstData> QualityInformationSettings2list = new ArrayList<>();


    public  static String  QualityInformationSettings2Text= "";
    public  static String  QualityInformationSettings2content_id = "";

    public  static  List<String>  QualityInformationSettings2Imgpicture_url_open = new ArrayList<>();


    //招聘播报获取图片地址
    public  static  List<String>  QualityInformationSettings2Imgpicture_url = new ArrayList<>();

    //1招聘播报，2招聘热歌
    public  static  String  QualityInformationSettingsType= "1";

    public  static  JSONArray  QualityInformationSettingsData= new JSONArray();


    //招聘热歌
    public static  MallFirstData QualityInformationSettings2Textitem = new MallFirstData();










    public static  String VisitTaskSubjectCompanyid= "";
    public static  String VisitTaskSubjectCompanyinfor= "";
    public static  String VisitTaskItemid= "";
    public static  String VisitTaskSubjectCompanyname= "";
    public static  String VisitTaskSubjectNowAddress= "";
    public static  String VisitTaskSubjectNowAddressgps= "";
    public static  String VisitTaskSubjectSupplement= "";
    public static  String VisitTaskSubjectmemorandum= "";
    public static  String VisitTaskSubjectSupplementImg= "";


    public static  String VisitTaskSubjectPopuname= "";
    public static  String VisitTaskSubjectPopuType= "";
    public static  List<HashMap> VisitTaskSubjectPopuhashMaps= new ArrayList<>();

    public static  int VisitTaskSubjectpoition= 0;

    public static  boolean newadd= false;

    public static  String VisitTaskSubjectInforid= "";
    public static  String VisitTaskSubjectis_plan= "";
    public static  String VisitTaskSubjectplan_arrive_time= "";
    public static  String currentTime= "";
    public static  boolean bcurrentTime= false;

    public static  String AdvertisementSetCompany_id= "";
    public static  String AdvertisementSetfile_type= "";
    public static  String AdvertisementActivityName= "";

    public static  String MenuParameterid= "";
    public static  String MenuParameterName= "";
    public static  JSONArray MenuParameterSetListjsonarray= new JSONArray();
    public static  List<String> MenuParameterSetListfunc_valuehashMaps= new ArrayList<>();


    public  static  String OtherPaymentsListActivityName = "";
    public  static  String OtherPaymentsListpoition = "";
 /**
  *钱包
  */
 public static  String WalletActivityName = "";
 /**
  * 钱包小零钱
  */
 public static  String WalletSmallChangeActivityName = "";

 /**
  * 钱包银行卡
  */
 public static  String BankcardListActivityName = "";

 /**
  * 钱包账户安全
  */
 public static  String WalletAccountSecurityActivityName = "";

 /**
  * 钱包设置
  */
 public static  String WalletAccountSetupActivityName = "";



 public static  Tab1RecyclerViewData OtherPaymentsInforiten = new Tab1RecyclerViewData();



 /**
  *详细清单查询类型
  */
 public static  int DetailedListpoition = 0;


 public static  List<HashMap> CanUseFalseBuyhashMaps = new ArrayList<>();


 //清单中转内容
 /**
  *清单中转内容
  */
 public static  String BillListaccountName = "";

 public static  String BillListaccountNametype = "";

 public static  String BillListquerytypeName = "";

 public static  String BillListquerytypeNametype = "";






/**
 * Starts at "-1", so no popup item counts as chosen.
 */
public static String SpClassificationPopuid = "-1";

    public static List<String> DetailsMarkerViewlist1 = new ArrayList<>();
    public static List<String> DetailsMarkerViewlist2 = new ArrayList<>();
    /**
     * Explicitly null, unlike the Code, logo and relation fields just below, which start empty.
     * The name field on the next line is also null.
     */
    public static String CompanyId_interchangeable = null;
    public static String CompanyName_interchangeable;
    public static String CompanyCoder_interchangeable = "";
    public static String Companyslogeurl_interchangeable = "";
    public static String Companysrelation_type_interchangeable = "";
    public static String MallActivityTab1Popu1type = "";
    public static String MallActivityTab1Popu1company_logo = "";
    public static String MallActivityTab1Popu1company_name = "";
    public static String MallActivityTab1Popu1company_tv1 = "";
    public static String MallActivityTab1Popu1company_tv2 = "";
    public static String MallActivityTab1Popu1company_tv3 = "";
    public static String MallActivityTab1Popu1company_tv4 = "";
    public static String MallActivityTab1Popu1company_tv5 = "";


 /**
  * 支付返回值
  */
    public static String PayShowId;
    public static String PayShowout_trade_no = "";
    public static String PayShowtransaction_id;
    public static String PayShowMoney;
    public static String PayReturnString;

    /**
     *支付回调附加数据
     */
    public static String BeiziPayEntryextraData = "";

    public static List<CategoriesData> MallLayoutSetBackimgList = new ArrayList<>();

    public  static  String InformationSetupis_formal = "1";
    public static List<Tab1RecyclerViewData> InformationSetupItem = new ArrayList<>();
    public static String InformationSetupActivityName = "";
    public static String InformationSetupActivity;
    /**
     * Has no initializer, so it is 0 until assigned.
     */
    public static int InformationSetupItemPoition;

    public  static  List<FourScarListData> FourScarListitems = new ArrayList<>();



    public  static  String MallLayoutFirstActivitystype = "";


    /**
     * sp category 和category 的key
     */
    public static  String CategorySettingclass_type;
    public static  String Categoriessort_type;
    public static  String Categoriesrelation_only_one;
    public static  String Categoriesis_sort;
    public static  String sort_value;
    public static  String sort_order;
    public static  String sort_name_jc;
    public static  String Parametermis_relation;
    public static  String Categoriesclass_type;
    public static  String Categoriesis_attribute;


    public static String FourS_SPListPopu_Activity;


    /**
     * Starts at 0.
     */
    public static  int index = 0;


    /**
     * This accessor and the ones after it read or write the public static fields directly. Going
     * through them or writing the field gives the same result.
     */
    public static String getShowThatOneActivity() {
        return ShowThatOneActivity;
    }

    public static void setShowThatOneActivity(String showThatOneActivity) {
        ShowThatOneActivity = showThatOneActivity;
    }

    public static String getShowTab() {
        return ShowTab;
    }

    public static void setShowTab(String showTab) {
        ShowTab = showTab;
    }

    public static String getBackActivity() {
        return BackActivity;
    }

    public static void setBackActivity(String backActivity) {
        BackActivity = backActivity;
    }

    public static String getInventoryEtName() {
        return InventoryEtName;
    }

    public static void setInventoryEtName(String inventoryEtName) {
        InventoryEtName = inventoryEtName;
    }

    public static String getInventorySpid() {
        return InventorySpid;
    }

    public static LinkedList<InventoryAdapterData> getAllinventoryAdapterDatas() {
        return AllinventoryAdapterDatas;
    }

    public static void setAllinventoryAdapterDatas(LinkedList<InventoryAdapterData> allinventoryAdapterDatas) {
        AllinventoryAdapterDatas = allinventoryAdapterDatas;
    }

    public static String getCompanyListId() {
        return CompanyListId;
    }

    public static void setCompanyListId(String companyListId) {
        CompanyListId = companyListId;
    }

    public static void setInventorySpid(String inventorySpid) {
        InventorySpid = inventorySpid;
    }

    public static String getLocomotive_data_uploadnexttype() {
        return locomotive_data_uploadnexttype;
    }

    public static void setLocomotive_data_uploadnexttype(String locomotive_data_uploadnexttype) {
        // The class name qualifies the field because the parameter has the same name and would
        // otherwise hide it.
        AllSanpDate.locomotive_data_uploadnexttype = locomotive_data_uploadnexttype;
    }

    public static String getCompany_type() {
        return company_type;
    }

    public static void setCompany_type(String company_type) {
        // Qualified with the class name for the same reason: the parameter shadows the field.
        AllSanpDate.company_type = company_type;
    }

    public static boolean isTopcheck1() {
        return Topcheck1;
    }

    public static void setTopcheck1(boolean topcheck1) {
        Topcheck1 = topcheck1;
    }

    public static boolean isTopcheck2() {
        return Topcheck2;
    }

    public static void setTopcheck2(boolean topcheck2) {
        Topcheck2 = topcheck2;
    }

    public static LinkedList<TransferSp_pckcData> getAllTransferSp_pckcDatas() {
        return AllTransferSp_pckcDatas;
    }

    /**
     * Stores the reference that is passed in. Later changes the caller makes to that list show up
     * through this field.
     */
    public static void setAllTransferSp_pckcDatas(LinkedList<TransferSp_pckcData> allTransferSp_pckcDatas) {
        AllTransferSp_pckcDatas = allTransferSp_pckcDatas;
    }
}

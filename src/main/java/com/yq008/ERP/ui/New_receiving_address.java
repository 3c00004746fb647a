/*
 * Lets the user create or edit one receiving address and send it to the server, or delete an
 * existing one. onCreate reads the address from the intent extras, and an empty user_name selects
 * add mode; otherwise the fields are prefilled and the delete row is shown. The text watchers, the
 * region picker result, the contact picker result and the default toggle all write into the
 * m-prefixed working copies, which getaddressAdd posts. The save and delete requests both finish
 * the screen with result code 20 and data "str" on status 1, while leaving without saving returns
 * an empty string.
 */
package com.yq008.ERP.ui;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.xiay.applib.listener.HttpCallBack;
import com.xiay.applib.util.StrUtil;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.Data.CustomerDetailsData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.PopuWindow.BottomListview;
import com.yq008.ERP.ui.dialog.OkAndCanceldialog;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.Permission.PermissionHelper;
import com.yq008.ERP.util.Permission.PermissionInterface;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements PermissionInterface so PermissionHelper can ask it for the request code and the
 * permission list and call it back on success or failure. It is also the click listener for every
 * clickable row bound in initView.
 */
public class New_receiving_address extends AbActivity1SetConfigUrl implements View.OnClickListener, PermissionInterface {
private	LinearLayout back;
    private TextView tv4,bottom,tv8;
    private LinearLayout ll_bottom,ll3,ll8;
    ClearWriteEditText et1,et2,et3;
    /**
     * Values read once from the intent extras in onCreate and never reassigned afterward;
     * address_id is reused by both the save and the delete request.
     */
    private String user_name,user_phone, province, city, area, street,address, is_default, address_type,address_id;
    /**
     * Working copies that getaddressAdd sends. They start empty, so add mode posts empty strings
     * for untouched fields, and mis_default starts at "0". isture is set by getPhoneContacts to
     * "1" when the picked contact was found and to "2" when it was not, and it keeps that value
     * until the next pick.
     */
    private String muser_name="",muser_phone="",mprovince="",mcity="",marea="",mstreet="",maddress="",mis_default="0",isture="";
    private LinearLayout ll;
    private LinearLayout ll2;
    private TextView tvname;
    private LinearLayout ll4;
    private RelativeLayout ll5;
    private RelativeLayout ll6;
    private RelativeLayout rl_img;
    private CheckBox checkBox;
    private BottomListview popuwindow;
    /**
     * Tracks whether the soft keyboard is currently hidden; only the global layout listener in
     * addSoftInputListener updates it.
     */
    Boolean isHide=true;
    /**权限辅助类*/
    public PermissionHelper mPermissionHelper;
    /**所需的全部权限*/
    public String[] mPermissions = new String[]{
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_receiving_address);//加载界面
        ActivityScreenAdaptation();

        //获取传递过来的参数
        Bundle bundle = this.getIntent().getExtras();
        // Every extra is read without a default, and initView calls equals on user_name, on
        // is_default and, in edit mode, on address_type. The caller must therefore supply these as
        // non-null strings, with an empty user_name for a new address.
        address_type = bundle.getString("address_type");
        address_id = bundle.getString("address_id");
        user_name = bundle.getString("user_name");
        user_phone = bundle.getString("user_phone");
        province = bundle.getString("province");
        city = bundle.getString("city");
        area = bundle.getString("area");
        street = bundle.getString("street");
        address = bundle.getString("address");
        is_default = bundle.getString("is_default");
        initView();//初始化控件
    }


    /**
     * Binds the views and their listeners; each view id wired here is one of the cases handled in
     * onClick.
     */
    private void initView() {
        tv8 = (TextView) findViewById(R.id.tv8);
        ll6 = (RelativeLayout) findViewById(R.id.ll6);
        ll6.setOnClickListener(this);
        ll8 = (LinearLayout) findViewById(R.id.ll8);
        ll8.setOnClickListener(this);
        tvname = (TextView) findViewById(R.id.tvname);
        et1 = (ClearWriteEditText) findViewById(R.id.et1);
        et2 = (ClearWriteEditText) findViewById(R.id.et2);
        tv4 = (TextView) findViewById(R.id.tv4);
        et3 = (ClearWriteEditText) findViewById(R.id.et3);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        back = (LinearLayout) findViewById(R.id.back);
        checkBox = (CheckBox) findViewById(R.id.checkBox);
        ll3.setOnClickListener(this);
        back.setOnClickListener(this);

        // An empty user_name selects add mode: the fields show hints only, the region label is
        // grey and the delete row ll6 is hidden. Otherwise the passed address is shown and copied
        // into the working fields.
        if (user_name.equals("")) {
            tvname.setText("新增收货地址");
            et1.setHint("请输入姓名");
            et2.setHint("请输入电话");
            tv4.setText("请选择地址");
            et3.setHint("街道，楼牌号等");

            tv4.setTextColor(getResources().getColor(R.color.gray999999));
            //设置默认收货地址状态
            if (is_default.equals("1")) {
                checkBox.setChecked(true);
                mis_default="1";
            }
            // If is_default is neither "1" nor "0", the box keeps its layout state and mis_default
            // stays at its initial "0"; the same holds in edit mode.
            if (is_default.equals("0")) {
                checkBox.setChecked(false);
                mis_default="0";
            }
            ll6.setVisibility(View.GONE);

        } else {
            tvname.setText("编辑收货地址");
            et1.setText(user_name);
            et2.setText(user_phone);
            // The region label joins the four parts with no separator, the same way
            // onActivityResult displays a four-part picker result.
            tv4.setText(province + city + area + street);
            et3.setText(address);

            // Copying into the working fields means that saving an unchanged edit posts the
            // original values back.
            muser_name=user_name;
            muser_phone=user_phone;
            mprovince=province;
            mcity=city;
            marea=area;
            mstreet=street;
            maddress=address;

            ll6.setVisibility(View.VISIBLE);

            tv4.setTextColor(getResources().getColor(R.color.tvBlack));

            // In edit mode mis_default is set from is_default, so it matches the box until the ll5
            // row is tapped.
            if (is_default.equals("1")) {
                checkBox.setChecked(true);
                mis_default="1";
            }
            if (is_default.equals("0")) {
                checkBox.setChecked(false);
                mis_default="0";
            }
            // address_type "1" to "4" only chooses the label here. The value actually posted comes
            // from AllSanpDate.address_type, which this class writes only from the ll8 picker.
            if (address_type.equals("1")) {
                tv8.setText(getResources().getString(R.string.CompanyAddress));
            }
            if (address_type.equals("2")) {
                tv8.setText(getResources().getString(R.string.ShippingAddress));
            }
            if (address_type.equals("3")) {
                tv8.setText(getResources().getString(R.string.FinancialAddress));
            }
            if (address_type.equals("4")) {
                tv8.setText(getResources().getString(R.string.RepairAddress));
            }
        }

        ll5= (RelativeLayout) findViewById(R.id.ll5);
        ll5.setOnClickListener(this);
        rl_img= (RelativeLayout) findViewById(R.id.rl_img);
        rl_img.setOnClickListener(this);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(this);


        // The watchers keep the working copies in step with every keystroke, so getaddressAdd
        // never reads the views. setText calls made in initView and by the contact picker fire
        // them too.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                muser_name = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                muser_name = s.toString();
            }
        });
        et2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                muser_phone = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                muser_phone = s.toString();
                // Once the phone field holds something StrUtil.isMobileNo accepts, the keyboard is
                // dismissed automatically.
                if (StrUtil.isMobileNo(muser_phone)) {
                    SystemUtil.getInstance().hideSoftInput(act, et2);
                }
            }
        });
        et3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {
                maddress = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                maddress = s.toString();
            }
        });

        // Each editor listener hides the keyboard on the Go action and returns false, so the
        // default action handling still runs.
        et1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // 先隐藏键盘
                    SystemUtil.getInstance().hideSoftInput(act, et1);
                }
                return false;
            }
        });

        et2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // 先隐藏键盘
                    SystemUtil.getInstance().hideSoftInput(act, et2);
                }
                return false;
            }
        });
        et3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    // 先隐藏键盘
                    SystemUtil.getInstance().hideSoftInput(act, et3);
                }
                return false;
            }
        });

        addSoftInputListener();
    }
//软件盘监听事件
    private void addSoftInputListener() {
        // 获取根容器的最外层容器
        View decorView = getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // 获取当前窗体界面中内容高度
                Rect rect = new Rect();
                // getWindowVisibleDisplayFrame gives the area left uncovered by windows such as
                // the keyboard, while getHeight is the full decor height.
                decorView.getWindowVisibleDisplayFrame(rect);
                // 判断将要显示的界面高度与原始高度的梯度

                int displayHight = rect.bottom - rect.top;
                int hight = decorView.getHeight();
                // The integer division runs before the multiply. With a decor height of 1920 the
                // threshold is (1920 / 3) * 2 = 1280, so a visible frame of 1800 counts as
                // keyboard hidden and one of 1000 counts as shown.
                if (displayHight > (hight / 3) * 2) {
                    // 当前显示的屏幕为原始大小的三分之二时，则软键盘隐藏
                    if (isHide == false) {
                        // 软键盘隐藏的回调
                    }
                    isHide = true;
                } else {
                    // 当前显示的屏幕为原始大小的三分之二以下时，则软键盘显示
                    if (isHide) {
                        // 软键盘显示的回调
                    }
                    isHide = false;
                }
            }
        });
    }

    /**
     * 返回结果
     */
    private void back(String res) {
        // Every exit goes through here with result code 20 and extra data: "" when leaving without
        // a change and "str" after a successful save or delete. finish is called after the result
        // is set.
        Intent data = new Intent();
        // 返回数据
        data.putExtra("data", res);
        // 设置结果
        this.setResult(20, data);
        // 退出当前页面
        finish();
    }

    //导航键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through back(""), so the caller always receives
        // result code 20. Other keys return false without calling the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back("");
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // Each branch is guarded by ButtonUtils.isFastDoubleClick, keyed on the view id,
                // so a quick second tap on the same row is ignored.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("");
                }
                break;
            case R.id.ll3:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Request code 3 sends the region picker's reply to the split-and-store branch
                    // in onActivityResult.
                    Intent intent_Login = new Intent(act, ShengShiQuJiedaoShow.class);
                    startActivityForResult(intent_Login, 3);
                }
                break;
            case R.id.rl_img:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Without the contacts permissions, the helper asks for them and
                    // requestPermissionsSuccess opens the picker afterwards. With them, the picker
                    // opens directly under request code 0.
                    if (lacksPermissions(act, mPermissions)) {
                       newPermission();
                    } else {
                        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
                    }
                }
                break;
            case R.id.ll5:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    //设置默认收货地址状态
                    if(mis_default.equals("1")){
                        checkBox.setChecked(false);
                        mis_default="0";
                    }else{
                        if(mis_default.equals("0")) {
                            checkBox.setChecked(true);
                            mis_default="1";
                        }
                    }
                }
                break;
            case R.id.ll_bottom:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The same add/edit request serves both a new and an existing address;
                    // getaddressAdd decides which ids to send.
                    getaddressAdd();
                }
                break;
            case R.id.ll6:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                   ShowOkAndCanceldialog();
                }
                break;
            case R.id.ll8:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // The list order defines the type code: positions 0 to 3 become address_type
                    // "1" to "4", so tapping the third entry stores "3" and shows the financial
                    // label. This order must match the label mapping in initView.
                    ArrayList<String> noticeList = new ArrayList<String>();
                    noticeList.add(getResources().getString(R.string.CompanyAddress));
                    noticeList.add(getResources().getString(R.string.ShippingAddress));
                    noticeList.add(getResources().getString(R.string.FinancialAddress));
                    noticeList.add(getResources().getString(R.string.RepairAddress));

                    // A final alias lets the anonymous listener read the list.
                    final ArrayList<String> noticeList_aa = noticeList;
                    popuwindow = new BottomListview(act, noticeList, "");
                    popuwindow.showAtLocation((View) act.findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                    popuwindow.setOnPopupWindowClickListener(new BottomListview.OnPopupWindowClickListener() {
                        @Override
                        public void onPopupWindowItemClick(int position) {
                            tv8.setText(noticeList_aa.get(position).toString());
                            // This writes the shared static that getaddressAdd posts, so the
                            // choice stays in AllSanpDate after this screen closes.
                            AllSanpDate.address_type=(position+1)+"";//设置公司，收货地址,财务地址,维修地址
                        }
                    });
                }
                break;
        }
    }

    /**
     * 删除客户地址对话框
     */
    private void ShowOkAndCanceldialog() {
        // The button set through setPositiveButton only dismisses the dialog. The one set through
        // setNegativeButton dismisses it and then sends the delete request.
        OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(
                act);
        builder.setMessage("请确认是否删除该收货地址");
        builder.setTitle(getResources().getString(R.string.title_alert));
        builder.setPositiveButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                        CompanyAddressDel();
                    }
                });
        builder.create().show();
    }


    /**
     * 删除收货地址接口
     */
    private void CompanyAddressDel() {
        // initParams is given the endpoint name held in AllSanpDate. The address to delete is
        // identified by address_id from the intent together with the user id from UserData.
        Map<String, String> pas = initParams(AllSanpDate.New_receiving_addressJkDel);
        pas.put("address_id", address_id);
        pas.put("user_id", UserData.user_id);
        sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // When Retstatus is true, the reply goes to Retstatustrue and retvalue is not
                    // read. Otherwise status 1 closes the screen with "str", status 0 shows the
                    // server message, and any other status shows a non-empty message and calls
                    // ForcedExit. A malformed reply only logs the JSONException and leaves the
                    // screen open.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");

                            }
                            ForcedExit(jObj);//强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 跳转到程序设置界面
     */
    private void getAppDetailSettingIntent(Context context) {
        // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 on, the standard application details action is used with a package URI. On
        // API 8 and below, the settings app's InstalledAppDetails activity is addressed directly,
        // with the package name passed as an extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        startActivity(localIntent);
    }


    /**
     * 新增客户地址接口
     */
    private void getaddressAdd() {
        Map<String, String> params = initParams(AllSanpDate.New_receiving_addressJkAddEdit);

        // For the endpoint named ErpKsxxAddressAddEdit, the request is tied to a customer through
        // erp_ksid and address_id is sent only when it is non-empty. For any other endpoint,
        // address_id is always sent, even when empty.
        if (AllSanpDate.New_receiving_addressJkAddEdit.equals("ErpKsxxAddressAddEdit")) {
            if (!address_id.equals("")) {
                params.put("address_id", address_id);
            }
            params.put("erp_ksid", CustomerDetailsData.erp_ksid);
        } else {
            //用户收货地址编辑
            params.put("address_id", address_id);
        }
        // Every field comes from the working copies, so values the user never touched are sent as
        // they were loaded, or as empty strings in add mode.
        params.put("user_name", muser_name);
        params.put("user_phone", muser_phone);
        params.put("province", mprovince);
        params.put("city", mcity);
        params.put("area", marea);
        params.put("street", mstreet);
        params.put("address", maddress);
        params.put("is_default", mis_default);
        // address_type comes from the shared static, not from this screen's extras.
        params.put("address_type", AllSanpDate.address_type);

        sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
            @Override
            public void onSucceed(int what, JSONObject jObj) {
                try {
                    // Reply handling matches CompanyAddressDel: status 1 closes with "str", 0
                    // shows the message, and any other status shows it and calls ForcedExit.
                    if (Retstatus(jObj)) {
                        Retstatustrue(jObj);
                    } else {
                        JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if (retvalue.getInt("status") == 1) {
                            back("str");
                        } else if (retvalue.getInt("status") == 0) {
                            BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");
                        } else {
                            if (retvalue.getString("msg") != null && !retvalue.getString("msg").equals("")) {
                                BToast.showText(act,retvalue.getString("msg"), AllSanpDate.BToastTime,"no");

                            }
                            ForcedExit(jObj);//强制退出
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 0 is the contact picker. A null Intent means nothing was picked, so the method
        // returns.
        if (requestCode == 0) {
            if (data == null) {
                return;
            }
            //处理返回的data,获取选择的联系人信息
            Uri uri = data.getData();
            //用来保存获取到的联系人号码
            String[] contacts = getPhoneContacts(uri);
            // getPhoneContacts sets isture to "1" or "2" on every call and returns null in the "2"
            // case. Testing isture instead of the array means contacts is indexed only when a row
            // was found.
            if(isture.equals("1")) {
                // Spaces are stripped before display and storage, so "138 0000 0000" becomes
                // "13800000000". A contact without a phone number leaves the phone field as it
                // was.
                String phone=  contacts[1];
                if (phone != null) {
                    et2.setText(phone.replaceAll(" ",""));
                    et2.setTextColor(this.getResources().getColor(R.color.tvBlack));
                    muser_phone=  phone.replaceAll(" ","");
                }
                String name= contacts[0];
                et1.setText(name.replaceAll(" ",""));
                et1.setTextColor(this.getResources().getColor(R.color.tvBlack));
                muser_name = name.replaceAll(" ","");
            }
            if(isture.equals("2")){
                // When the picked contact could not be read, the user is offered a jump to the
                // app's settings page to allow contact access.
                OkAndCanceldialog.Builder builder = new OkAndCanceldialog.Builder(act);
                builder.setMessage("请将读通讯录权限设置为允许");
                builder.setTitle("提示消息");
                builder.setPositiveButton("去设置",new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        getAppDetailSettingIntent(act);
                    }
                });
                builder.setNegativeButton(getResources().getString(R.string.cancel),new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        }
        // Request 3 is the region picker, which returns its parts joined by % in the data extra.
        if (requestCode == 3) {
            if (data == null) {
                return;
            }
            String receiving_address_shenshi = data.getStringExtra("data");//获取地址信息
            if(!receiving_address_shenshi.equals("")) {
                //分割地址获取到的字符串
                String[] array1 = receiving_address_shenshi.split("[%]");
                // A three-part reply fills province and city from the same first part: "A%B%C"
                // gives province A, city A, area B and street C, and the label shows "ABC". A
                // four-part reply "A%B%C%D" maps to province, city, area and street in order. Any
                // other part count only turns the label black and keeps the previous values.
                if(array1.length==3){
                    mprovince = array1[0];
                    mcity = array1[0];//市
                    marea = array1[1];//区
                    mstreet = array1[2];//街道
                      tv4.setText(mcity + marea + mstreet);

                }
                if(array1.length==4){
                    mprovince = array1[0];//省
                    mcity = array1[1];//市
                    marea = array1[2];//区
                    mstreet = array1[3];//街道
                    tv4.setText(mprovince + mcity + marea + mstreet);
                }

                tv4.setTextColor(this.getResources().getColor(R.color.tvBlack));
            }else{
                // An empty reply resets the label to the grey prompt but leaves the stored region
                // fields unchanged.
                tv4.setText("请选择地址");
                tv4.setTextColor(this.getResources().getColor(R.color.gray999999));

            }
        }
    }

    /**
     * Reads the first row at the picked contact URI for its display name and _ID. It then queries
     * the phone table for rows with that contact id and takes the first number. isture records
     * whether the first query found a row.
     */
    private String[] getPhoneContacts(Uri uri) {

        // Slot 0 holds the display name and slot 1 the first phone number; slot 1 stays null when
        // the phone query returns null or no row.
        String[] contact = new String[2];
        //得到ContentResolver对象
        ContentResolver cr = getContentResolver();
        //取得电话本中开始一项的光标
        Cursor cursor = cr.query(uri, null,null, null, null);
        if (cursor != null && cursor.getCount() > 0) {
            isture="1";
            cursor.moveToFirst();
            //取得联系人姓名
            int nameFieldColumnIndex = cursor.getColumnIndex(android.provider.ContactsContract.PhoneLookup.DISPLAY_NAME);
            contact[0] = cursor.getString(nameFieldColumnIndex);
            //取得电话号码
            String ContactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
            // Only the first matching phone row is used, so a contact with several numbers yields
            // whichever one the provider returns first.
            Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + ContactId, null, null);
            if (phone != null) {
                if (phone.moveToFirst()) {
                    contact[1] = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                // The phone cursor is closed as soon as it has been read, and the contact cursor
                // is closed after it.
                phone.close();
            }
            cursor.close();
        } else {
            isture="2";
       contact=null;
        }
        return contact;
    }


    /**
     * A new helper is created on every request, and onRequestPermissionsResult forwards to the
     * latest one.
     */
    private void newPermission() {
        /* 创建权限辅助类 */
        mPermissionHelper = new PermissionHelper(act, this);
    /* 检测权限,没有权限则会申请权限,有则会执行:requestPermissionsSuccess() */
        mPermissionHelper.requestPermissions();
    }

    @Override
    public int getPermissionsRequestCode() {
        //设置权限请求requestCode，只有不跟onRequestPermissionsResult方法中的其他请求码冲突即可。
        return 10000;
    }

    @Override
    public String[] getPermissions() {
        //设置该界面所需的全部权限
        return mPermissions;

    }

    /**
     * Runs once the helper holds all the permissions and opens the same contact picker as the
     * rl_img tap, under request code 0.
     */
    @Override
    public void requestPermissionsSuccess() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI), 0);
    }

    @Override
    public void requestPermissionsFail() {

    }
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        //框架要求这行代码必须在回调中
        if (mPermissionHelper == null || !mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            // The helper sees the result first. The superclass gets it only when no helper exists
            // yet or when the helper returns false.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

}

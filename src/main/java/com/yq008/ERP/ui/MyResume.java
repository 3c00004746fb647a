/*
 * Builds a resume menu screen from six fixed rows and shows them in a vertical RecyclerView
 * through ResumeAdapter, which is given the screen width in pixels. A tap on a row reaches the
 * adapter's next-click listener, which branches on the row's intimg code (1 to 6). Codes 1 and 3
 * to 6 fill the shared static AllSanpDate.MyResumeInforlist with row descriptors and set a title
 * string, then open MyResumePersonalInfor. Code 2 writes prompt strings into ChatInterfaceData
 * statics and opens szsy_fragment1TextEdit. Every branch writes its static data before starting
 * the activity with request code 100. The back key and the back view both finish this screen.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ab.PublicMethod;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.SzsyPublishGoods.szsy_fragment1TextEdit;
import com.yq008.ERP.ui.adapter.ResumeAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The context field act, used for the layout manager, the adapter and every intent, is not
 * declared here and comes from the parent activity.
 */
public class MyResume extends AbActivity1SetConfigUrl implements View.OnClickListener{
    private LinearLayout back;
    private LinearLayout bottom;//底部信息
    /**
     * Holds the rows in display order, and the same list is handed to the adapter. A position from
     * the click listener is therefore an index into this list, and list.get(position).intimg picks
     * the branch.
     */
    private List<Tab1RecyclerViewData> list=new ArrayList<>();
    private RecyclerView recyclerView;
    private ResumeAdapter adapter;//适配器
    /**
     * A scratch reference reused for every row built in SetFirstData and in the click branches.
     * Each row gets a new object before it is added, so rows already in a list are never
     * overwritten.
     */
    private Tab1RecyclerViewData item;
    private  int poition;//记录position
    /**
     * These are set together with poition only when the advantage editor (code 2) is opened: key
     * becomes "name" and value becomes empty.
     */
    private String key,value;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout. myresume);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        ActivityScreenAdaptation();
        back=findViewById(R.id.back);
        back.setOnClickListener(this);
        // Runs after setContentView, because intview looks up views in the inflated layout.
        intview();
    }
    /**
     * The single exit path, shared by onKeyDown and by onClick on the back view.
     */
    private void back(){
        this.finish();
    }
    private void intview(){
        bottom=findViewById(R.id.bottom);
        bottom.setOnClickListener(this);
        recyclerView=findViewById(R.id.recyclerView);
        // Must run before adapter.setData, so the adapter receives the list already filled with
        // six rows.
        SetFirstData();
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // The screen width comes from getWindowsWidth at the bottom of this class.
        adapter = new ResumeAdapter(act,getWindowsWidth());
        adapter.setData(list);
        recyclerView.setAdapter(adapter);
        adapter.SetOnItemNextClickListener(new ResumeAdapter.OnItemNextClickListener() {
            @Override
            public void onItemClick(int position) {
                // Cleared on every tap, before any branch runs, so descriptors from an earlier tap
                // never pile up. For code 2 the list stays empty.
                AllSanpDate.MyResumeInforlist.clear();//请除原有数据
                // Code 1 builds six descriptors: the avatar row (viewType 3), the name row
                // (viewType 4), and four rows with viewType 5 for gender, birth date, work start
                // and email. Avatar and name are copied from UserData. Each StrType holds a tag
                // string, and the name row's tag is empty.
                if(list.get(position).intimg==1){
                    item = new Tab1RecyclerViewData();
                    item.viewType = 3;
                    item.name = "头像";
                    item.menu_icon_url = UserData.avatar;
                    item.StrType="头像点击";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 4;
                    item.title = "姓名";
                    item.name = UserData.username;
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "性别";
                    // Gender is prefilled with a fixed value, not read from UserData.
                    item.name = "男";
                    item.StrType="性别选择";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "出生年月";
                    item.defaultname = "请选择出生年月";
                    item.name ="";
                    // With system year Y, the picker runs from Y-85 to Y-15. parseInt throws
                    // NumberFormatException if getSysYear returns text that is not a plain
                    // integer.
                    item.startYear=Integer.parseInt(PublicMethod.getSysYear())-85;
                    item.endYear=Integer.parseInt(PublicMethod.getSysYear())-15;
                    // The picker's initial date is derived from the system year with an offset of
                    // 24. The work-start row below uses an offset of 4.
                    item.date = PublicMethod.getotherYear(PublicMethod.getSysYear(),24);//日期条开始时间
                    item.StrType="时间选择";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "参加工作时间";
                    item.defaultname = "请选择首次参加工作时间";
                    item.name = "";
                    // The work-start range is the last 15 years, Y-15 through Y.
                    item.startYear=Integer.parseInt(PublicMethod.getSysYear())-15;
                    item.endYear=Integer.parseInt(PublicMethod.getSysYear());
                    item.StrType="时间选择";
                    item.date =  PublicMethod.getotherYear(PublicMethod.getSysYear(),4);//日期条开始时间
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "联系邮箱";
                    item.defaultname = "请输入联系邮箱";
                    item.name = "";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    // Set after the rows are added, but still before startActivityForResult.
                    AllSanpDate.MyResumePersonalInforActivityName="编辑个人信息";
                    Intent intent = new Intent(act,MyResumePersonalInfor.class);
                    startActivityForResult(intent, 100);
                }
                // Code 2 opens a single-text editor instead of the descriptor screen, and passes
                // its title, hint, empty initial text and empty key through ChatInterfaceData
                // statics.
                if(list.get(position).intimg==2) {
                    ChatInterfaceData.szsy_fragment1TextEditName = "我的优势";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtHit = "请输入我的优势";
                    ChatInterfaceData.szsy_fragment1TextEditNameEdtText = "";
                    ChatInterfaceData.szsy_fragment1TextEditKey = "";
                    // Remembers which row opened the editor.
                    poition=position;
                    key="name";
                    value="";
                    Intent it_szsy_fragment1TextEdit = new Intent(act, szsy_fragment1TextEdit.class);
                    startActivityForResult(it_szsy_fragment1TextEdit, 100);
                }
                // Code 3 sets its title first and then adds four rows. All four start with an
                // empty name and the default "请选择"; the city and salary rows carry their own
                // StrType tags.
                if(list.get(position).intimg==3) {
                    AllSanpDate.MyResumePersonalInforActivityName="求职期望";
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "期望职位";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "期望行业";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "工作城市";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="城市选择";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "薪资要求";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="金额选择";
                    AllSanpDate.MyResumeInforlist.add(item);
                    Intent intent = new Intent(act,MyResumePersonalInfor.class);
                    startActivityForResult(intent, 100);
                }
                // Code 4 follows the same pattern with four work-history rows. The company and
                // content rows are tagged for the text-input screen; the other two have empty
                // tags.
                if(list.get(position).intimg==4) {
                    AllSanpDate.MyResumePersonalInforActivityName="工作经历";
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "公司名称";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "所在行业";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "职位类型";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "工作内容";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    Intent intent = new Intent(act,MyResumePersonalInfor.class);
                    startActivityForResult(intent, 100);
                }
                // Code 5 adds four project rows. Every row except the role row is tagged for the
                // text-input screen.
                if(list.get(position).intimg==5) {
                    AllSanpDate.MyResumePersonalInforActivityName="项目经历";
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "项目名称";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "项目角色";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "项目描述";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "项目收益";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    Intent intent = new Intent(act,MyResumePersonalInfor.class);
                    startActivityForResult(intent, 100);
                }
                // Code 6 adds four education rows. Every row except the degree row is tagged for
                // the text-input screen.
                if(list.get(position).intimg==6) {
                    AllSanpDate.MyResumePersonalInforActivityName="教育经历";
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "学校";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "学历";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "专业";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    item = new Tab1RecyclerViewData();
                    item.viewType = 5;
                    item.title = "在校经历";
                    item.defaultname = "请选择";
                    item.name ="";
                    item.StrType="跳转输入界面";
                    AllSanpDate.MyResumeInforlist.add(item);
                    Intent intent = new Intent(act,MyResumePersonalInfor.class);
                    startActivityForResult(intent, 100);
                }
            }
        });

    }
    /**
     * Appends six rows, so positions 0 to 5 get intimg 1 to 6, one per listener branch. viewType
     * is 0 for the header row, 1 for the next two rows and 2 for the last three. Calling this
     * twice would duplicate the rows, because list is never cleared.
     */
    private void SetFirstData() {
        item = new Tab1RecyclerViewData();
        item.viewType = 0;
        item.name = UserData.username;
        item.menu_icon_url = UserData.avatar;
        item.intimg=1;
        list.add(item);
        item = new Tab1RecyclerViewData();
        item.viewType = 1;
        item.name = "个人优势";
        item.intimg=2;
        list.add(item);
        item = new Tab1RecyclerViewData();
        item.viewType = 1;
        item.name = "求职期望";
        item.intimg=3;
        list.add(item);
        item = new Tab1RecyclerViewData();
        item.viewType = 2;
        item.name = "工作经历";
        item.intimg=4;
        list.add(item);
        item = new Tab1RecyclerViewData();
        item.viewType = 2;
        item.name = "项目经历";
        item.intimg=5;
        list.add(item);
        item = new Tab1RecyclerViewData();
        item.viewType = 2;
        item.name = "教育经历";
        item.intimg=6;
        list.add(item);
    }
    /**
     * Returns true only for the back key, after finishing the screen. Every other key returns
     * false without calling super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写onKeyDown
        boolean is=false;
        if(keyCode==KeyEvent.KEYCODE_BACK){
            is=true;
            this.back();
        }
        return is;
    }
    @Override
    public void onClick(View view) {
        // Only the back view has a case. ButtonUtils.isFastDoubleClick is keyed by the view id, so
        // a rapid second tap does not call back() again.
        switch (view.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(R.id.back)) {
                    this.back();
                }
                break;
        }
    }
    /**
     * Reads the default display's metrics into a fresh DisplayMetrics object and returns the width
     * in pixels.
     */
    private int getWindowsWidth() {//获取屏幕宽度
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }
}

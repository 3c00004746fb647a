/*
 * Lets the user edit one parameter value and pick its type (string, array or float), then returns
 * the choice to the calling screen. onCreate reads the name, hint, value and type from the intent
 * extras and calls intview, which builds a three-item type grid, a single text field for string
 * and float, and a list editor for array items. The list editor keeps its rows in contentList;
 * AddOneData, AddData, shuaxin, genxin and delte rebuild that list and push it to the adapter
 * after every change. Tapping ll_top returns the type and value with result code 20, and for
 * arrays also stores the filled items in the shared AllSanpDate list that AddData reads on the
 * next open. The back button and back key return code 20 with an empty type and value.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.CategoriesData;
import com.yq008.ERP.ui.adapter.CategoriesAdapter;
import com.yq008.ERP.ui.adapter.szsy_fragment1_Adapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.view.CommentDialog;
import com.yq008.ERP.view.MyGridLayoutManager;
import com.yq008.ERP.widget.ClearWriteEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * act, ActivityScreenAdaptation and listtoJson are used here without being declared in this class,
 * so they come from AbActivity1SetConfigUrl or a class above it.
 */
public class MenuParameterSet2 extends AbActivity1SetConfigUrl implements View.OnClickListener{

    private LinearLayout back;
    private LinearLayout ll_top;
    private RecyclerView recyclerView2;
    private RecyclerView recyclerView;
    /**
     * Scratch row reused by every row-building method and overwritten on each use; intview
     * declares a local of the same name that hides it.
     */
    CategoriesData bigItem1=null;
    /**
     * Rows currently bound to the array list; shuaxin, genxin and delte replace it with a new list
     * instance, so each of them must call adapter.replaceData afterwards.
     */
    private List<CategoriesData> contentList=new ArrayList<CategoriesData>();
    /**
     * Gains one entry per row created by AddOneData or AddData, and its size before each add
     * becomes the new row's id, so ids keep counting up after deletes; it is cleared only when
     * delte empties the list.
     */
    private List<CategoriesData> contentList2=new ArrayList<CategoriesData>();
    private CategoriesAdapter adapter;
    private String name;
    CommentDialog dialog;
    private String hint;
    private ClearWriteEditText et1;
    private LinearLayout llone;
    /**
     * Holds the id of the selected grid item: "string", "array" or "float"; onClick treats every
     * value other than string and float as array.
     */
    private String func_value_type="string"; //array string float
    /**
     * Tracks et1 through the text watcher; for arrays onClick overwrites it with the encoded item
     * list just before returning.
     */
    private String func_value="";
    private TextView tvname;
    private TextView tv1;
    /**
     * A message with what == 1 rebuilds the screen by running intview again; other messages only
     * reach the base handler.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                intview();
            }
            super.handleMessage(msg);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menuparameterset2);

        SoftHideKeyBoardUtil.assistActivity(act);
        //透明状态栏
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        //适配刘海屏
        ActivityScreenAdaptation();

        // The extras are expected to carry name, hint, func_value and func_value_type.
        Bundle b = MenuParameterSet2.this.getIntent().getExtras();
        name=b.getString("name");
        hint=b.getString("hint");
        func_value=b.getString("func_value");
        // An empty type leaves the default "string" in place; otherwise the passed type decides
        // which editor intview shows.
        if(b.getString("func_value_type").equals("")){}else{func_value_type=b.getString("func_value_type");}

        back=(LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);
        intview();
    }

    /**
     * Packs the type under "data" and the value under "value", sets result code 20 and closes, so
     * the caller reads both in onActivityResult.
     */
    public void back(String func_value_type0,String func_values){
        Intent data=new Intent();
        data.putExtra("data",func_value_type0);
        data.putExtra("value",func_values);
        setResult(20, data);//需要使用 onActivityResult接受
        finish();
    }


    /**
     * Binds the views, shows the editor that matches func_value_type, seeds the array rows and
     * wires every listener; the rows are added before the list adapter is created, so the first
     * bind already shows them.
     */
    private void intview(){
        llone=(LinearLayout)findViewById(R.id.llone);
        et1=(ClearWriteEditText)findViewById(R.id.et1);
        recyclerView2=(RecyclerView)findViewById(R.id.recyclerView2);
        recyclerView=(RecyclerView)findViewById(R.id.recyclerView);


        // Only one editor is visible at a time: the list for array, the text field for string and
        // float.
        if(func_value_type.equals("array")){
            llone.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }else{
            llone.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        // Grid positions 0, 1 and 2 map to the ids string, array and float; the click listener
        // below relies on position 1 being array.
        final List<CategoriesData> listone2=new ArrayList<CategoriesData>();
        CategoriesData bigItem=new CategoriesData();
        bigItem.sort_name="字符类型";
        bigItem.viewType=3;
        bigItem.id="string";
        listone2.add(bigItem);

        CategoriesData bigItem1=new CategoriesData();
        bigItem1.sort_name="数组类型";
        bigItem1.viewType=3;
        bigItem1.id="array";
        listone2.add(bigItem1);

        CategoriesData bigItem2=new CategoriesData();
        bigItem2.sort_name="数字类型";
        bigItem2.viewType=3;
        bigItem2.id="float";
        listone2.add(bigItem2);


        MyGridLayoutManager gridLayoutManager = new MyGridLayoutManager(act, 3);
        recyclerView2.setLayoutManager(gridLayoutManager);
        final szsy_fragment1_Adapter adapterone2 = new szsy_fragment1_Adapter(act);
        adapterone2.setData(listone2);
        recyclerView2.setAdapter(adapterone2);


        // Preselects the grid item that matches the incoming type, e.g. "float" selects position
        // 2.
        if(func_value_type.equals("string")){
            adapterone2.setSelectedPosition(0);
            // With no incoming value the field stays empty and shows the hint; otherwise the value
            // is filled in and the cursor moved to its end.
            if(func_value.equals("")){et1.setHint(hint);}
            else{
                et1.setText(func_value);
                et1.setSelection(func_value.length());
            }

            // String and float still seed one placeholder row, so switching to array in the grid
            // shows a row ready to tap.
            AddOneData();
        }else if(func_value_type.equals("array")){
            adapterone2.setSelectedPosition(1);

            // For array, items saved by an earlier confirm are restored from AllSanpDate; with
            // none saved, a single placeholder row is added.
            if(AllSanpDate.MenuParameterSetListfunc_valuehashMaps.size()==0){AddOneData();}
            else{AddData();}
        }else if(func_value_type.equals("float")){
            adapterone2.setSelectedPosition(2);
            if(func_value.equals("")){et1.setHint(hint);}
            else{
                et1.setText(func_value);
                et1.setSelection(func_value.length());
            }
            AddOneData();
        }


        adapterone2.SetOnItemClickListener(new szsy_fragment1_Adapter.OnItemClickListener(){
            @Override
            public void onItemClick(int poition) {
                adapterone2.setSelectedPosition(poition);
                // The type changes as soon as an item is tapped, and onClick reads it on confirm,
                // so no extra save step is needed.
                func_value_type= listone2.get(poition).id;

                if(poition==1){
                    llone.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                    SystemUtil.getInstance().hideSoftInput(act,et1);
                }else{
                    llone.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                    // Leaving the array view closes any open item dialog and hides its keyboard,
                    // so no edit for a hidden list stays on screen.
                    if(dialog!=null&&dialog.isShowing()){
                        SystemUtil.getInstance().hideSoftInput(act,dialog.et_comment);
                        dialog.cancel();}
                    if(poition==0){
                        // Plain text for string. Float uses the number class with the decimal
                        // flag.
                        et1.setInputType(InputType.TYPE_CLASS_TEXT);
                    }else {
                        et1.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                    }
                }
            }});


        ll_top=(LinearLayout)findViewById(R.id.ll_top);
        ll_top.setOnClickListener(this);
        tvname=(TextView)findViewById(R.id.tvname);
        tv1=(TextView)findViewById(R.id.tv1);
        tvname.setText(name);
        tv1.setText(name);

        // Only afterTextChanged does work: it copies every edit into func_value, so confirm
        // returns the latest text.
        et1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                func_value=s.toString();
            }
        });

        LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
        linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(linearLayoutManagerSP);
        //设置适配器
        adapter = new CategoriesAdapter(act,getWindowsWidth());
        adapter.setData(contentList);
        //第一次显示，绑定数据
        recyclerView.setAdapter(adapter);
        adapter.replaceData(contentList);
        adapter.SetOnItemNextClickListener(new CategoriesAdapter.OnItemNextClickListener(){
            @Override
            public void onItemClick(int i) {
                // A placeholder row, whose text equals the hint, passes that text as the second
                // argument and an empty last argument; a filled row passes an empty second
                // argument and its value last.
                if(contentList.get(i).name_2.equals(hint)){dialog=new CommentDialog(act,contentList.get(i).name_2,"完成","2","");}
                else{dialog=new CommentDialog(act,"","完成","2",contentList.get(i).name_2);}

                dialog.show();
                dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                    @Override
                    public void onCommit(String content) {
                        SystemUtil.getInstance().hideSoftInput(act,dialog.et_comment);
                        dialog.cancel();
                        // The committed text is written to row i through genxin, which also
                        // rebinds the list.
                        genxin(i,content);
                    }
                });
            }
        });
        adapter.SetOnItemSetClickListener(new CategoriesAdapter.OnItemSetClickListener(){
            @Override
            public void onItemClick(int i) {
                // Rows with choose false are edited through the dialog just like a body tap; the
                // single row with choose true is the add row.
                if(contentList.get(i).choose==false){
                    if(contentList.get(i).name_2.equals(hint)){
                        dialog=new CommentDialog(act,contentList.get(i).name_2,"完成","2","");
                    }else{dialog=new CommentDialog(act,"","完成","2",contentList.get(i).name_2);}

                    dialog.show();
                    dialog.setOnCommitListener(new CommentDialog.OnCommitListener() {
                        @Override
                        public void onCommit(String content) {
                            SystemUtil.getInstance().hideSoftInput(act,dialog.et_comment);
                            dialog.cancel();
                            genxin(i,content);
                        }
                    });
                }else{
                    // Tapping the add row appends a placeholder, then shuaxin moves the choose
                    // flag to the new last row, so the old add row becomes editable.
                    AddOneData();
                    shuaxin();
                }

            }


        });

        // The delete control removes row i through delte, which keeps at least one row in the
        // list.
        adapter.SetOnItemDelClickListener(new CategoriesAdapter.OnItemDelClickListener(){
            @Override
            public void onItemClick(int i) {
                delte(i);
            }
        });



    }





    /**
     * Appends a placeholder row (hint text, intimg 0, choose true); with three rows already in
     * contentList2 the new row gets id "3".
     */
    private void AddOneData(){
        bigItem1=new CategoriesData();
        bigItem1.viewType=35;
        bigItem1.name_1=name;
        bigItem1.name_2=hint;
        bigItem1.choose=true;
        bigItem1.intimg=0;
        bigItem1.id=""+contentList2.size();
        contentList.add(bigItem1);
        contentList2.add(bigItem1);
    }
    /**
     * Rebuilds saved items as filled rows (intimg 1, choose false), then adds one placeholder; two
     * saved values give ids "0" and "1" and a placeholder "2".
     */
    private void AddData(){
        for(int i=0;i<AllSanpDate.MenuParameterSetListfunc_valuehashMaps.size();i++){
            bigItem1=new CategoriesData();
            bigItem1.viewType=35;
            bigItem1.name_1=name;
            bigItem1.name_2=AllSanpDate.MenuParameterSetListfunc_valuehashMaps.get(i);
            bigItem1.choose=false;
            bigItem1.intimg=1;
            bigItem1.id=""+contentList2.size();
            contentList.add(bigItem1);
            contentList2.add(bigItem1);
        }

        bigItem1=new CategoriesData();
        bigItem1.viewType=35;
        bigItem1.name_1=name;
        bigItem1.name_2=hint;
        bigItem1.choose=true;
        bigItem1.intimg=0;
        bigItem1.id=""+contentList2.size();
        contentList.add(bigItem1);
        contentList2.add(bigItem1);
    }
    /**
     * Marks only the last row with choose true; e.g. [A false, P true, P2 true] after an add
     * becomes [A false, P false, P2 true].
     */
    private void shuaxin(){
        List<CategoriesData> newcontentList=new ArrayList<CategoriesData>();
        for(int i=0;i<contentList.size();i++){
            if(i==contentList.size()-1){
                bigItem1=new CategoriesData();
                bigItem1.viewType=35;
                bigItem1.name_1=contentList.get(i).name_1;
                bigItem1.name_2=contentList.get(i).name_2;
                bigItem1.id=contentList.get(i).id;
                bigItem1.intimg=contentList.get(i).intimg;
                bigItem1.choose=true;
                newcontentList.add(bigItem1);
            }else{
                bigItem1=new CategoriesData();
                bigItem1.viewType=35;
                bigItem1.name_1=contentList.get(i).name_1;
                bigItem1.name_2=contentList.get(i).name_2;
                bigItem1.id=contentList.get(i).id;
                bigItem1.intimg=contentList.get(i).intimg;
                bigItem1.choose=false;
                newcontentList.add(bigItem1);
            }
        }

        // The rebuilt rows are copied again into a fresh contentList before it is handed to the
        // adapter.
        contentList=new ArrayList<CategoriesData>();
        for(int i=0;i<newcontentList.size();i++){
            bigItem1=new CategoriesData();
            bigItem1.viewType=35;
            bigItem1.name_1=newcontentList.get(i).name_1;
            bigItem1.name_2=newcontentList.get(i).name_2;
            bigItem1.choose=newcontentList.get(i).choose;
            bigItem1.intimg=newcontentList.get(i).intimg;
            bigItem1.id=newcontentList.get(i).id;
            contentList.add(bigItem1);
        }
        adapter.replaceData(contentList);
    }

    /**
     * Rewrites only the row at poition and keeps its choose flag and id; every other row is copied
     * unchanged.
     */
    private void genxin(int poition,String content){
        List<CategoriesData> newcontentList=new ArrayList<CategoriesData>();
        for(int i=0;i<contentList.size();i++){
            if(i==poition){
                bigItem1=new CategoriesData();
                bigItem1.viewType=35;
                bigItem1.name_1=contentList.get(i).name_1;
                // An empty commit turns the row back into a placeholder (hint text, intimg 0), so
                // onClick leaves it out of the result.
                if(content.equals("")){
                    bigItem1.name_2=hint;
                    bigItem1.intimg=0;
                }else{
                    bigItem1.name_2=content;
                    bigItem1.intimg=1;
                }
                bigItem1.choose=contentList.get(i).choose;
                bigItem1.id=contentList.get(i).id;
                newcontentList.add(bigItem1);
            }else{
                bigItem1=new CategoriesData();
                bigItem1.viewType=35;
                bigItem1.name_1=contentList.get(i).name_1;
                bigItem1.name_2=contentList.get(i).name_2;
                bigItem1.choose=contentList.get(i).choose;
                bigItem1.intimg=contentList.get(i).intimg;
                bigItem1.id=contentList.get(i).id;
                newcontentList.add(bigItem1);
            }
        }
        contentList=new ArrayList<CategoriesData>();
        for(int i=0;i<newcontentList.size();i++){
            bigItem1=new CategoriesData();
            bigItem1.viewType=35;
            bigItem1.name_1=newcontentList.get(i).name_1;
            bigItem1.name_2=newcontentList.get(i).name_2;
            bigItem1.choose=newcontentList.get(i).choose;
            bigItem1.id=newcontentList.get(i).id;
            bigItem1.intimg=newcontentList.get(i).intimg;
            contentList.add(bigItem1);
        }
        adapter.replaceData(contentList);

    }
    /**
     * Drops the row at poition, then shuaxin makes the new last row the add row; e.g. deleting B
     * from [A, B, P] leaves [A false, P true].
     */
    private void delte(int poition){
        List<CategoriesData> newcontentList=new ArrayList<CategoriesData>();
        for(int i=0;i<contentList.size();i++){
            if(i==poition){
            }else{
                bigItem1=new CategoriesData();
                bigItem1.viewType=35;
                bigItem1.name_1=contentList.get(i).name_1;
                bigItem1.name_2=contentList.get(i).name_2;
                bigItem1.choose=contentList.get(i).choose;
                bigItem1.id=contentList.get(i).id;
                bigItem1.intimg=contentList.get(i).intimg;
                newcontentList.add(bigItem1);
            }
        }
        contentList=new ArrayList<CategoriesData>();
        for(int i=0;i<newcontentList.size();i++){
            bigItem1=new CategoriesData();
            bigItem1.viewType=35;
            bigItem1.name_1=newcontentList.get(i).name_1;
            bigItem1.name_2=newcontentList.get(i).name_2;
            bigItem1.choose=newcontentList.get(i).choose;
            bigItem1.id=newcontentList.get(i).id;
            bigItem1.intimg=newcontentList.get(i).intimg;
            contentList.add(bigItem1);
        }
        shuaxin();
        // When the last row is deleted, the id counter is reset and a fresh placeholder with id
        // "0" is added, so the list never stays empty.
        if(contentList.size()==0){
            contentList2.clear();
            AddOneData();
            adapter.replaceData(contentList);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sends an empty result instead of the default close; any
        // other key returns false without calling the base handler.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//表示按返回键 时的操作
            back("","");
            return true;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        // Each action runs only when ButtonUtils.isFastDoubleClick returns false for the tapped
        // view id.
        switch (v.getId()) {
            case R.id.back:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back("","");
                }
                break;
            case R.id.ll_top:
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    // Array branch: the shared AllSanpDate list is cleared and refilled from the
                    // current rows, so only the values from this confirm are restored next time.
                    if(!func_value_type.equals("string")&&!func_value_type.equals("float")){
                        AllSanpDate.MenuParameterSetListfunc_valuehashMaps.clear();
                        List<String> func_values =new  ArrayList<String>();
                        for(int i=0;i<contentList.size();i++){
                            // Only rows with intimg 1 are kept, e.g. rows ["a", "b", hint] give
                            // ["a", "b"].
                            if(contentList.get(i).intimg==1){
                                func_values.add(contentList.get(i).name_2);
                                AllSanpDate.MenuParameterSetListfunc_valuehashMaps.add(contentList.get(i).name_2);
                            }
                        }
                        // The collected values go through the inherited listtoJson, and its output
                        // is what this screen returns as the value.
                        func_value=listtoJson(func_values);
                        if(dialog!=null&&dialog.isShowing()){
                            SystemUtil.getInstance().hideSoftInput(act,dialog.et_comment);
                            dialog.cancel();}

                        back(func_value_type,func_value);
                    }else{
                        SystemUtil.getInstance().hideSoftInput(act,et1);
                        back(func_value_type,func_value);
                    }
                }
                break;



            default:
                break;
        }
    }



    @Override
    public void onActivityResult(int requestCode,int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==100){
            if(data!=null){
                 if(data!=null&&!data.getStringExtra("data").equals("")){
                }
            }
        }
        if(requestCode==200){
            if(data!=null){
             if(data!=null&&!data.getStringExtra("data").equals("")){
                }
            }
        }
    }




    /**
     * Reads the default display's metrics and returns its width in pixels.
     */
    public int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);

        return dm.widthPixels;

    }

}

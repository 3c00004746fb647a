/*
 * Lets the user edit one order line that is held in the shared static
 * AllSanpDate.OpeningorderTab1Edititem, and copies back only the fields that really changed.
 * intview shows six fields as read-only labels and fills eight editors from the stored item. It
 * then attaches watchers that keep each editor's latest text and a changed flag. Confirming writes
 * each flagged field into the shared item and finishes with a marker in the result. Tapping the
 * ll_et6 row opens OpeningorderTab1EditPopu, which is configured through static AllSanpDate
 * fields, and the option picked there comes back through onActivityResult into et6.
 */
package com.yq008.ERP.ui.OpeningOrder;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.SoftHideKeyBoardUtil;
import com.yq008.ERP.widget.ClearWriteEditText;

public class OpeningorderTab1Edit extends AbActivity1SetConfigUrl implements View.OnClickListener{
	
	/**
	 * These are the three clickable rows; onClick tells them apart by view id.
	 */
	private LinearLayout back,ll_sure,ll_et6;
	
	private TextView tvtop,tv1,tv2,tv3,tv4,tv5,tv6;
	private ClearWriteEditText et1,et2,et3,et4,et5,et6,et7,et8;
	/**
	 * price..effect hold the latest text of et1..et8, and the matching ...Changed flags record whether that text
	 * differs from the stored field, so only changed fields are written back on confirm.
	 */
	private String price="",ksSpNo="",brand="",spGg="",apply="",qa="",bz="",effect="";
	private boolean priceChanged=false,ksSpNoChanged=false,brandChanged=false,spGgChanged=false,applyChanged=false,qaChanged=false,bzChanged=false,effectChanged=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.openingordertab1edit);
        StatusBarUtil.setTransparentForImageViewInFragment(this, null);
        SoftHideKeyBoardUtil.assistActivity(act);

        intview();
    }

    /**
     * Views must be looked up and filled before the watchers are attached, because the watchers
     * compare the text against the same shared item.
     */
    private void intview(){
    	back = (LinearLayout)findViewById(R.id.back);
        back.setOnClickListener(this);

        ll_sure = (LinearLayout)findViewById(R.id.ll_sure);
        ll_sure.setOnClickListener(this);

        ll_et6 = (LinearLayout)findViewById(R.id.ll_et6);
        ll_et6.setOnClickListener(this);

        tvtop = (TextView)findViewById(R.id.tvtop);
        tv1 = (TextView)findViewById(R.id.tv1);
        tv2 = (TextView)findViewById(R.id.tv2);
        tv3 = (TextView)findViewById(R.id.tv3);
        tv4 = (TextView)findViewById(R.id.tv4);
        tv5 = (TextView)findViewById(R.id.tv5);
        tv6 = (TextView)findViewById(R.id.tv6);
        // The six labels are set only once from the shared item and are never written back.
        tv1.setText(AllSanpDate.OpeningorderTab1Edititem.sp_no);
        tv2.setText(AllSanpDate.OpeningorderTab1Edititem.sp_pzwh);
        tv3.setText(AllSanpDate.OpeningorderTab1Edititem.sp_name);
        tv4.setText(AllSanpDate.OpeningorderTab1Edititem.sp_tymc);
        tv5.setText(AllSanpDate.OpeningorderTab1Edititem.manufactor);
        tv6.setText(AllSanpDate.OpeningorderTab1Edititem.sp_unit);

        et1 = (ClearWriteEditText)findViewById(R.id.et1);
    	OnEditorActionListener(et1);
    	et2 = (ClearWriteEditText)findViewById(R.id.et2);
    	OnEditorActionListener(et2);
    	et3 = (ClearWriteEditText)findViewById(R.id.et3);
    	OnEditorActionListener(et3);
    	et4 = (ClearWriteEditText)findViewById(R.id.et4);
    	OnEditorActionListener(et4);
    	et5 = (ClearWriteEditText)findViewById(R.id.et5);
    	OnEditorActionListener(et5);
    	et6 = (ClearWriteEditText)findViewById(R.id.et6);
    	OnEditorActionListener(et6);
    	et7 = (ClearWriteEditText)findViewById(R.id.et7);
    	OnEditorActionListener(et7);
    	et8 = (ClearWriteEditText)findViewById(R.id.et8);
    	OnEditorActionListener(et8);

    	// Each editor is filled only when its stored value is non-empty. These setText calls run
    	// before any watcher is attached, so the String fields stay "" and every flag stays false
    	// until the user edits. Nothing is lost by that, because a String field is copied back
    	// only when its flag is set.
    	if(!AllSanpDate.OpeningorderTab1Edititem.price.equals("")){
    		et1.setText(AllSanpDate.OpeningorderTab1Edititem.price);
    	}
    	
    	if(!AllSanpDate.OpeningorderTab1Edititem.ks_sp_no.equals("")){
    		et2.setText(AllSanpDate.OpeningorderTab1Edititem.ks_sp_no);
    	}
    	
    	if(!AllSanpDate.OpeningorderTab1Edititem.brand.equals("")){
    		et3.setText(AllSanpDate.OpeningorderTab1Edititem.brand);
    	}
    	
    	if(!AllSanpDate.OpeningorderTab1Edititem.sp_gg.equals("")){
    		et4.setText(AllSanpDate.OpeningorderTab1Edititem.sp_gg);
    	}
    	
    	if(!AllSanpDate.OpeningorderTab1Edititem.apply.equals("")){
    		et5.setText(AllSanpDate.OpeningorderTab1Edititem.apply);
    	}

		if(!AllSanpDate.OpeningorderTab1Edititem.qa.equals("")){
			et6.setText(AllSanpDate.OpeningorderTab1Edititem.qa);
		}
		
		if(!AllSanpDate.OpeningorderTab1Edititem.bz.equals("")){
    		et7.setText(AllSanpDate.OpeningorderTab1Edititem.bz);
    	}
		
		if(!AllSanpDate.OpeningorderTab1Edititem.effect.equals("")){
    		et8.setText(AllSanpDate.OpeningorderTab1Edititem.effect);
    	}
		
		
		// All eight watchers follow the same pattern. Clearing a field that held a value also
		// counts as a change: bz "fragile" cleared to "" sets bz="" and bzChanged=true, and
		// confirming then stores "" in the shared item.
		et1.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				price=s.toString();
				// Editing a field and then typing the original value back clears its flag, so a
				// round-trip edit counts as no change. For example, price "12.5" edited to "13"
				// and back to "12.5" leaves priceChanged false.
				if(price.equals(AllSanpDate.OpeningorderTab1Edititem.price)){
					priceChanged=false;
				}else {
					priceChanged=true;
				}
			}
		});
		
		et2.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				ksSpNo=s.toString();
				if(ksSpNo.equals(AllSanpDate.OpeningorderTab1Edititem.ks_sp_no)){
					ksSpNoChanged=false;
				}else{
					ksSpNoChanged=true;
				}
			}
		});
		
		et3.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				brand=s.toString();
				if(brand.equals(AllSanpDate.OpeningorderTab1Edititem.brand)){
					brandChanged=false;
				}else{
					brandChanged=true;
				}
			}
		});
		
		et4.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				spGg=s.toString();
				if(spGg.equals(AllSanpDate.OpeningorderTab1Edititem.sp_gg)){
					spGgChanged=false;
				}else{
					spGgChanged=true;
				}
			}
		});
		
		et5.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				apply=s.toString();
				if(apply.equals(AllSanpDate.OpeningorderTab1Edititem.apply)){
					applyChanged=false;
				}else{
					applyChanged=true;
				}
			}
		});
		
		et6.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				qa=s.toString();
				if(qa.equals(AllSanpDate.OpeningorderTab1Edititem.qa)){
					qaChanged=false;
				}else{
					qaChanged=true;
				}
			}
		});
		
		et7.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				bz=s.toString();
				if(bz.equals(AllSanpDate.OpeningorderTab1Edititem.bz)){
					bzChanged=false;
				}else{
					bzChanged=true;
				}
			}
		});
		
		et8.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before,int count) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				effect=s.toString();
				if(effect.equals(AllSanpDate.OpeningorderTab1Edititem.effect)){
					effectChanged=false;
				}else{
					effectChanged=true;
				}
			}
		});
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	// The back key is consumed and returns an empty result, just like the back row. Any other
    	// key returns false without reaching the superclass.
    	boolean ischuli = false;
		if(keyCode == KeyEvent.KEYCODE_BACK){
			back("");
			ischuli = true;
		}
		return ischuli;
    }
    
    /**
     * The result code is always 20. The caller tells the outcomes apart only by the "data" extra:
     * "str" after confirm wrote at least one field, and "" in every other case.
     */
    private void back(String data){
		Intent intent = new Intent();
		intent.putExtra("data", data);
    	setResult(20,intent);
    	finish();
	}
    
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.back:
				// The method returns early when ButtonUtils.isFastDoubleClick reports true for
				// this view id, so a quick repeat tap cannot finish the screen twice.
				if(ButtonUtils.isFastDoubleClick(v.getId())){
					return;
				}

				back("");
				break;
			case R.id.ll_sure:
				if(ButtonUtils.isFastDoubleClick(v.getId())){
					return;
				}

				// Each field is assigned only under its own flag, so an untouched field keeps its
				// stored value. For example, if only brand changed, only brand is written and
				// price stays as loaded, even though the price String field is still "".
				if(priceChanged||ksSpNoChanged||brandChanged||spGgChanged||applyChanged||qaChanged||bzChanged||effectChanged){
					if(priceChanged){
						AllSanpDate.OpeningorderTab1Edititem.price=price;
					}
					if(ksSpNoChanged){
						AllSanpDate.OpeningorderTab1Edititem.ks_sp_no=ksSpNo;
					}
					if(brandChanged){
						AllSanpDate.OpeningorderTab1Edititem.brand=brand;
					}
					if(spGgChanged){
						AllSanpDate.OpeningorderTab1Edititem.sp_gg=spGg;
					}
					if(applyChanged){
						AllSanpDate.OpeningorderTab1Edititem.apply=apply;
					}
					if(qaChanged){
						AllSanpDate.OpeningorderTab1Edititem.qa=qa;
					}
					if(bzChanged){
						AllSanpDate.OpeningorderTab1Edititem.bz=bz;
					}
					if(effectChanged){
						AllSanpDate.OpeningorderTab1Edititem.effect=effect;
					}

					// When no flag is set, the shared item is left alone and the screen finishes
					// with "".
					back("str");
				}else{
					back("");
				}
				break;
			case R.id.ll_et6:
				if(ButtonUtils.isFastDoubleClick(v.getId())){
					return;
				}

				// The picker reads these static fields. The first is sent as sort_up_id in its
				// request, the second becomes its header, and the third is et6's current text,
				// which marks the matching option as chosen. They must therefore be set before the
				// activity starts.
				AllSanpDate.OpeningorderTab1EditPopusor_up_id="667";
				AllSanpDate.OpeningorderTab1EditPopuActivityName="质保";
				AllSanpDate.OpeningorderTab1Editsort_value=et6.getText().toString();
				Intent intent = new Intent(act,OpeningorderTab1EditPopu.class);
				// Request code 100 is the value that onActivityResult checks before it accepts a
				// returned option.
				startActivityForResult(intent, 100);
				break;
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// The picker returns "" when it is dismissed, so et6 only changes when an option was
		// actually picked; setting its text also fires et6's watcher and updates qaChanged.
		if (requestCode == 100 && data != null) {
			if(data!=null){
				if(!data.getStringExtra("data").equals("")){
					et6.setText(data.getStringExtra("data").toString());
				}
			}
		}
	}
}

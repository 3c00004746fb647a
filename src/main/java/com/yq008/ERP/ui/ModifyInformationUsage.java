/*
 * Edits one value and returns it to the caller. Extras give the starting text, a hint and an input
 * type, and the keyboard opens at once. Confirm finishes with result code 20 and the trimmed text
 * as "data"; back does the same with "".
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.melsavel.util.SystemUtil;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;

/**
 * Single-field edit screen (extras "text", "hint", "InputType"); returns the value as "data" with
 * result code 20, or "" when left via back.
 */
public class ModifyInformationUsage extends AbActivity1ShowSoftInputFromWindow {

	private EditText et;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modifyinformationusage);
		ActivityScreenAdaptation();
		Bundle bundle = getIntent().getExtras();
		String text = bundle.getString("text", "");
		// Missing extras default to empty text and the TEXT type.
		String inputType = bundle.getString("InputType", "TEXT");
		((LinearLayout) findViewById(R.id.back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Back("");
			}
		});
		et = (EditText) findViewById(R.id.et);
		// Only "num" is matched ignoring case, and it allows decimals; "phono" and "sms" must
		// match exactly, and any other value gives plain text.
		if (inputType.equalsIgnoreCase("num")) {
			et.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		} else if (inputType.equals("phono")) {
			et.setInputType(InputType.TYPE_CLASS_PHONE);
		} else if (inputType.equals("sms")) {
			et.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		} else {
			et.setInputType(InputType.TYPE_CLASS_TEXT);
		}
		// The hint is used only when there is no starting text; otherwise the text is filled in
		// with the cursor at its end.
		if (text.equals("")) {
			et.setHint(bundle.getString("hint", ""));
		} else {
			et.setText(text);
			et.setSelection(text.length());
		}
		showSoftInputFromWindow(act, et);
		((TextView) findViewById(R.id.sure)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Back(et.getText().toString().trim());
			}
		});
	}

	private void Back(String data) {
		// The keyboard is hidden before finishing.
		SystemUtil.getInstance().hideSoftInput(act, et);
		Intent mIntent = new Intent();
		mIntent.putExtra("data", data);
		// Both confirm and back use result code 20, so confirming an empty field returns the same
		// as going back.
		setResult(20, mIntent);
		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Back("");
			return true;
		}
		// Other keys keep the superclass behaviour.
		return super.onKeyDown(keyCode, event);
	}
}

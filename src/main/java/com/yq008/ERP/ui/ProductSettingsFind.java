/*
 * Builds six placeholder names, shows them through an OrganizationAdapter given the shown list,
 * and refilters shown from all on every edit of the search box. Any row opens
 * ProductSettingsEditor. The back row and the back key both go through back(), which reads
 * AllSanpDate.ProductSettingsFind to choose between reopening ProductSettingsChildren and just
 * finishing.
 */
package com.yq008.ERP.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.ui.adapter.OrganizationAdapter;
import com.yq008.ERP.util.ButtonUtils;

import java.util.ArrayList;

/**
 * Search of ProductSettingsChildren: filters its product rows by the typed text; a row opens the
 * editor, back returns to the screen named in AllSanpDate.ProductSettingsFind.
 */
public class ProductSettingsFind extends AbActivity1SetConfigUrl implements View.OnClickListener {

    /**
     * all holds every name and is not changed after onCreate. shown is the filtered subset and the
     * list handed to the adapter, so the filter clears and refills it in place rather than
     * replacing it.
     */
    private final ArrayList<String> all = new ArrayList<>(), shown = new ArrayList<>();
    private OrganizationAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.productsettingsfind);
        ActivityScreenAdaptation();
        // The same placeholder rows as ProductSettingsChildren lists.
        for (int i = 0; i < 6; i++) {
            all.add("藿香正气水" + i);
        }
        shown.addAll(all);
        LinearLayout back = findViewById(R.id.back);
        back.setOnClickListener(this);
        ListView list = findViewById(R.id.list);
        adapter = new OrganizationAdapter(act, shown);
        list.setAdapter(adapter);
        EditText et = findViewById(R.id.et);
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                shown.clear();
                for (String name : all) {
                    // The match is a case-sensitive substring test on the trimmed text. Empty or
                    // blank text matches every name, and typing 3 leaves only the name ending in
                    // 3.
                    if (name.contains(s.toString().trim())) {
                        shown.add(name);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped position is ignored, so every row opens the same editor.
                openActivityandfinish(ProductSettingsEditor.class, "ProductSettingsEditor");
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return false;
    }

    private void back() {
        // Any other value, including null, just finishes this screen.
        if ("ProductSettingsChildren".equals(AllSanpDate.ProductSettingsFind)) {
            openActivityandfinish(ProductSettingsChildren.class, "ProductSettingsChildren");
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back && !ButtonUtils.isFastDoubleClick(R.id.back)) {
            back();
        }
    }
}

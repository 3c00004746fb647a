/*
 * Builds the pages of a welcome pager from images, choosing the source by the "Func" value read
 * from sp in onCreate. With "1" it decodes PNG files named by UserData.pci_array_yindaoname from
 * the directory AllSanpDate.filePath_vectoring(), and only when external storage is mounted. With
 * "2" it resolves each name in UserData.pic_array_2 to a drawable resource by reflection. The
 * ViewPager is attached in intview only once the page count equals the source list's size. From
 * then on the adapter's first callback moves to the next page and its second finishes with result
 * code 1, while the back key only finishes while no pager is attached.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.yq008.ERP.R;
import com.yq008.ERP.ab.StoreLocationAddEmployeeBase;
import com.yq008.ERP.statsbar.StatusBarUtil;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.adapter.WelcomeAdapter;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class Welcome extends StoreLocationAddEmployeeBase {
    WelcomeAdapter adapter;
    private ViewPager view_page;
    private List<View> tabViews;
    /**
     * Defaults to "" when "Func" is absent; then neither branch of initData runs, view_page stays
     * null and the back key can close the screen.
     */
    private String func = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        ActivityScreenAdaptation();
        StatusBarUtil.setTransparentForImageViewInFragment(Welcome.this, null);
        setStatusBarDarkMode();
        tabViews = new ArrayList<View>();
        func = sp.getString("Func", "");
        initData();
    }

    private void intview() {
        view_page = (ViewPager) findViewById(R.id.view_page);
        adapter = new WelcomeAdapter(act, tabViews);
        view_page.setAdapter(adapter);
        // The limit equals the page count, so every page stays alive off screen.
        view_page.setOffscreenPageLimit(tabViews.size());
        adapter.SetOnOneItemClickListener(new WelcomeAdapter.OnItemOneClickListener() {
            @Override
            public void onItemClick(int position) {
                // Moves to the page after the clicked one, e.g. position 0 goes to page 1.
                view_page.setCurrentItem(position + 1);
            }
        });
        adapter.SetOnItemTowClickListener(new WelcomeAdapter.OnItemTowClickListener() {
            @Override
            public void onItemClick(int position) {
                back();
            }
        });
    }

    private void initData() {
        if (func.equals("1")) {
            boolean isSdCardExist = Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED);
            // Without mounted storage no pages are built and the pager is never attached.
            if (isSdCardExist) {
                for (int i = 0; i < UserData.pci_array_yindao.size(); i++) {
                    // The name at index i is read in step with pci_array_yindao, so
                    // pci_array_yindaoname must have at least as many entries.
                    String filepath = AllSanpDate.filePath_vectoring() + "/" + UserData.pci_array_yindaoname.get(i) + ".png";
                    File file = new File(filepath);
                    if (file.exists()) {
                        Bitmap bm = BitmapFactory.decodeFile(filepath);
                        // decodeFile returns null for a file it cannot decode; that image gets no
                        // page.
                        if (bm != null) {
                            LayoutInflater tabs = LayoutInflater.from(this);
                            View tab1 = tabs.inflate(R.layout.welcome_01, null);
                            ImageView img = (ImageView) tab1.findViewById(R.id.img);
                            img.setImageBitmap(bm);
                            tabViews.add(tab1);
                        }
                    }
                    // Checked on every pass, but sizes match only after every image so far has
                    // produced a page; e.g. with 3 images and one missing file, the count stops at
                    // 2 and intview is not called.
                    if (tabViews.size() == UserData.pci_array_yindao.size()) {
                        intview();
                    }
                }
            }
        } else if (func.equals("2")) {
            for (int i = 0; i < UserData.pic_array_2.size(); i++) {
                LayoutInflater tabs = LayoutInflater.from(this);
                View tab1 = tabs.inflate(R.layout.welcome_01, null);
                ImageView img = (ImageView) tab1.findViewById(R.id.img);
                SetLocalImg(img, UserData.pic_array_2.get(i));
                tabViews.add(tab1);
            }
            // Every pass adds a page, so after the loop the sizes match.
            if (tabViews.size() == UserData.pic_array_2.size()) {
                intview();
            }
        }
    }

    private void SetLocalImg(ImageView img, String name) {
        try {
            // Looks up a public static field of R.drawable by name; an unknown name makes getField
            // throw, the empty catch swallows it and the ImageView is left without an image.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // The field is static, so getInt ignores its argument and returns the resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception ex) {
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isBack = false;
        // Back is handled only while no pager is attached; once pages are shown this returns false
        // and the screen is left through the adapter's second callback.
        if (keyCode == KeyEvent.KEYCODE_BACK && view_page == null) {
            back();
            isBack = true;
        }
        return isBack;
    }

    private void back() {
        Intent data = new Intent();
        data.putExtra("data", "");
        // Result code 1 with an empty "data" extra tells the caller the welcome screen has closed.
        setResult(1, data);
        finish();
    }
}

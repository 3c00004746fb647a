/*
 * Lets the user attach product photos in three separate grids, capped at 1, 3 and 6 images. Each
 * grid's adapter is given that grid's list. Tapping a grid's add cell calls showPop with "1", "2"
 * or "3". The bottom sheet then launches PictureSelector's gallery or camera for that grid under
 * its own request code: PictureConfig.CHOOSE_REQUEST, 909 or 2770. onActivityResult uses that code
 * to append the returned media to the matching list and refresh its adapter. Tapping an existing
 * image opens a full-screen preview, and the back key or back button goes to CommodityDetailsEdit.
 */
package com.yq008.ERP.ui;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1ShowSoftInputFromWindow;
import com.yq008.ERP.ui.adapter.CommodityDetailsPictureAdapter;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailsPicture extends AbActivity1ShowSoftInputFromWindow implements View.OnClickListener {
    /**
     * Grid N is tied to adapterN, selectListN, onAddPicClickListenerN, setPictureSelectorN,
     * setCameraN and one request code, so a change to one grid's limit or code has to be made in
     * each of these places.
     */
    private RecyclerView mRecyclerView1,mRecyclerView2,mRecyclerView3;
    private LinearLayout back;
    /**
     * Holds the sheet built by the latest showPop call; closePopupWindow sets it back to null
     * after dismissing it.
     */
    private PopupWindow pop;
    private CommodityDetailsPictureAdapter adapter1,adapter2,adapter3;
    /**
     * Backing lists for the three grids, each also handed to its adapter. In this class they are
     * only appended to, so a list's size is the number of images already attached, which the
     * gallery limits subtract from.
     */
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commoditydetailspicture);
        ActivityScreenAdaptation();
        // intview looks up the grids and the back button by id, so it must run after
        // setContentView has inflated the layout.
        intview();
    }

    private void intview(){
        mRecyclerView1 = (RecyclerView) findViewById(R.id.recycler);
        mRecyclerView2 = (RecyclerView) findViewById(R.id.recycler2);
        mRecyclerView3 = (RecyclerView) findViewById(R.id.recycler3);
        back = (LinearLayout) findViewById(R.id.back);
        back.setOnClickListener(this);
        // Each call wires one grid independently; none of the three reads another's adapter or
        // list.
        setmRecyclerView1();
        setmRecyclerView2();
        setmRecyclerView3();
    }

    private void setmRecyclerView1(){
        // All three grids use this same three-column vertical grid.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView1 .setLayoutManager(manager);
        adapter1 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener);
        adapter1.setList(selectList1);
        // A cap of 1 pairs with the single-image gallery in setPictureSelector1.
        adapter1.setSelectMax(1);
        mRecyclerView1 .setAdapter(adapter1);
        adapter1.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The guard skips empty lists; position then indexes selectList1 directly, so the
                // adapter's positions must line up one-to-one with this list.
                if (selectList1.size() > 0) {
                    LocalMedia media = selectList1.get(position);
                    String pictureType = media.getPictureType();
                    // pictureToVideo turns the stored picture type into a numeric media kind. Only
                    // the value 1 leads to a preview, and any other kind does nothing.
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList1);
                            break;
                    }
                }
            }
        });
    }

    private void setmRecyclerView2(){
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView2 .setLayoutManager(manager);
        // Grid 2 gets its own add listener so the sheet routes its picker result to selectList2.
        adapter2 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener2);
        adapter2.setList(selectList2);
        // Matches the limit (3) used for maxSelectNum in setPictureSelector2.
        adapter2.setSelectMax(3);
        mRecyclerView2 .setAdapter(adapter2);
        adapter2.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Same preview rule as grid 1, indexed into selectList2.
                if (selectList2.size() > 0) {
                    LocalMedia media = selectList2.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList2);
                            break;
                    }
                }
            }
        });
    }

    private void setmRecyclerView3(){
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView3 .setLayoutManager(manager);
        adapter3 = new CommodityDetailsPictureAdapter(this, onAddPicClickListener3);
        adapter3.setList(selectList3);
        // Matches the limit (6) used for maxSelectNum in setPictureSelector3.
        adapter3.setSelectMax(6);
        mRecyclerView3 .setAdapter(adapter3);
        adapter3.setOnItemClickListener(new CommodityDetailsPictureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // Same preview rule as grid 1, indexed into selectList3.
                if (selectList3.size() > 0) {
                    LocalMedia media = selectList3.get(position);
                    String pictureType = media.getPictureType();
                    int mediaType = PictureMimeType.pictureToVideo(pictureType);
                    switch (mediaType) {
                        case 1:
                            // 预览图片
                            PictureSelector.create(act).externalPicturePreview(position, selectList3);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The three add listeners differ only in the type string they pass to showPop, and that string
     * selects which grid the picker result will fill.
     */
    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("1");
        }
    };

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener2 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("2");
        }
    };

    private CommodityDetailsPictureAdapter.onAddPicClickListener onAddPicClickListener3 = new CommodityDetailsPictureAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            showPop("3");
        }
    };

    /**
     * A new PopupWindow is built on every call. The type string is captured by the click listener
     * below and decides which grid's gallery or camera helper runs.
     */
    private void showPop(final String type) {
        View bottomView = View.inflate(act, R.layout.commoditydetailspicture_bottom_dialog, null);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new PopupWindow(bottomView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The transparent background drawable, together with outside-touchable and focusable, lets
        // a tap outside the sheet or the back key dismiss it.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dims the activity to half opacity while the sheet is shown. The dismiss listener sets it
        // back to 1.0, so every way of dismissing the popup also undoes the dimming.
        lp.alpha = 0.5f;
        getWindow().setAttributes(lp);
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        // Shown full width along the bottom edge of the window's decor view.
        pop.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel matches neither case and drops straight to closePopupWindow, so it only
                // closes the sheet. A type other than "1" to "3" likewise starts no picker.
                switch (v.getId()) {
                    case R.id.tv_album:
                        if (type.equals("1")){setPictureSelector1();}
                        if (type.equals("2")){setPictureSelector2();}
                        if (type.equals("3")){setPictureSelector3();}
                        break;
                    case R.id.tv_camera:
                        if (type.equals("1")){setCamera1();}
                        if (type.equals("2")){setCamera2();}
                        if (type.equals("3")){setCamera3();}
                        break;
                }
                // Runs after any picker has been launched; the dismissal fires the listener that
                // restores the window alpha.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }
    //相机
    private void setCamera1(){
        // Camera capture for grid 1 takes one image, cropped at 16:9 and compressed. It reports
        // under PictureConfig.CHOOSE_REQUEST, the same code as the grid 1 gallery, so both land in
        // selectList1.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高
                .withAspectRatio(16, 9)// int 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
    private void setCamera2(){
        // Same as setCamera1 but crops at 3:2 and reports under 909, so onActivityResult appends
        // the shot to selectList2.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高
                .withAspectRatio(3, 2)// int 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(909);
    }
    private void setCamera3(){
        // No withAspectRatio is set here, so the crop ratio is left to the library. The result
        // comes back under 2770 for grid 3.
        PictureSelector.create(act)
                .openCamera(PictureMimeType.ofImage())
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2770);
    }
    //相册
    private void setPictureSelector1(){
        // The grid 1 gallery allows exactly one image, since the minimum and maximum are both 1.
        // The image is cropped at 16:9 and reported under the same code as setCamera1.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)// int 可选择图片的数量
                .minSelectNum(1)// int 最小选择数量
                .imageSpanCount(4)// int 每行显示个数
                .selectionMode(2)// int 选择模式
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高
                .withAspectRatio(16, 9)// int 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    private void setPictureSelector2(){
        // The selectable count shrinks with what is already attached. With one image in
        // selectList2 the gallery allows 3 - 1 = 2 more; with two it allows 3 - 2 = 1.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(3 - selectList2.size())// int 可选择图片的数量
                .minSelectNum(1)// int 最小选择数量
                .imageSpanCount(4)// int 每行显示个数
                .selectionMode(2)// int 选择模式
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高
                .withAspectRatio(3, 2)// int 裁剪比例
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(909);
    }

    private void setPictureSelector3(){
        // Same scheme with a cap of 6: five attached images leave 6 - 5 = 1 selectable. Like
        // setCamera3, it sets no crop ratio.
        PictureSelector.create(act)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6 - selectList3.size())// int 可选择图片的数量
                .minSelectNum(1)// int 最小选择数量
                .imageSpanCount(4)// int 每行显示个数
                .selectionMode(2)// int 选择模式
                .previewImage(true)// 是否可预览图片true or false
                .isCamera(true)// 是否显示拍照按钮true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .glideOverride(160, 160)// int glide加载宽高
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(2770);
    }

    //关闭相册Dialog
    public void closePopupWindow() {
        // Does nothing when no sheet exists or it is already hidden. Otherwise it dismisses the
        // sheet, which fires the alpha-restoring listener, and then drops the reference.
        if (pop != null && pop.isShowing()) {
            pop.dismiss();
            pop = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that is cancelled or returns any code other than RESULT_OK leaves every list
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The request code identifies the grid: CHOOSE_REQUEST for grid 1, 909 for
                    // grid 2 and 2770 for grid 3, matching the forResult values of the camera and
                    // gallery helpers.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Results are appended, not replaced; the pickers offer only the slots still
                    // free, so the list stays within the limit the adapter is given.
                    selectList1.addAll(images);
                    String path1=selectList1.get(0).getPath();
                    BitmapFactory.decodeFile(path1);
                    // The same list is set again, then notifyDataSetChanged redraws the grid so
                    // the appended images appear.
                    adapter1.setList(selectList1);
                    adapter1.notifyDataSetChanged();
                    break;
                case 909:

                    // Grid 2's results are appended to selectList2 and shown through adapter2.
                    List<LocalMedia> images2 = PictureSelector.obtainMultipleResult(data);
                    selectList2.addAll(images2);
                    String path2=selectList2.get(0).getPath();
                    BitmapFactory.decodeFile(path2);
                    adapter2.setList(selectList2);
                    adapter2.notifyDataSetChanged();
                    break;
                case 2770:

                    // Grid 3's results are appended to selectList3 and shown through adapter3.
                    List<LocalMedia> images3 = PictureSelector.obtainMultipleResult(data);
                    selectList3.addAll(images3);
                    String path3=selectList3.get(0).getPath();
                    BitmapFactory.decodeFile(path3);
                    adapter3.setList(selectList3);
                    adapter3.notifyDataSetChanged();
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key is consumed. For any other key the method returns false without
        // calling super, which reports the key as unhandled.
        boolean dispatch = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            dispatch = true;
        }
        return dispatch;
    }
    private void back(){
        // Both the back key and the back button come here and pass CommodityDetailsEdit to
        // openActivityandfinish.
        openActivityandfinish(CommodityDetailsEdit.class, "CommodityDetailsEdit");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                // back() runs only when ButtonUtils.isFastDoubleClick returns false for this
                // view's id.
                if (!ButtonUtils.isFastDoubleClick(v.getId())) {
                    back();
                }
                break;
        }
    }
}

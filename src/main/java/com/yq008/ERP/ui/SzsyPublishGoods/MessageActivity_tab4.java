/*
 * Fragment showing the signed-in user's own profile inside MessageActivity, which every cast of
 * the host assumes. On first creation it inflates the layout, keeps the root in a weak reference
 * and posts UserQuery. A status-1 reply fills hashMaps and signals handler, which runs intview on
 * the main thread to show the avatar and text fields and wire the row clicks. Each row opens
 * another screen with request code 100; onActivityResult copies a returned "data" string into the
 * nickname. The avatar row opens a bottom popup to choose the album or camera picker, and the host
 * calls back through tab4handler and tab1handler.
 */
package com.yq008.ERP.ui.SzsyPublishGoods;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.UserData;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.view.CircleImageView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageActivity_tab4 extends AbFragmentSetConfigUrl implements View.OnClickListener{
	/**
	 * Root view from the first inflate; intview looks up every child in it, so intview can only
	 * run after onCreateView has set it.
	 */
	private View v;
    //保存fragment
    protected WeakReference<View> mRootView;
    /**
     * Host activity captured in onCreateView and cast to MessageActivity wherever host fields or
     * methods are used.
     */
    public FragmentActivity tab;
	private CircleImageView img;
	private TextView tv1;
	private TextView tvaccount;
	private TextView tvphono;
	private TextView tvname;
	private LinearLayout ll_tv1;
	private LinearLayout ll_tv2;
	private LinearLayout ll_tv3;
	private LinearLayout ll_tv4;
	private LinearLayout ll_tv5;
	private LinearLayout ll_img;
	/**
	 * Profile rows parsed from the UserQuery reply; all readers take entry 0, and intview is only
	 * triggered after a status-1 reply has filled the list.
	 */
	List<HashMap> hashMaps = new ArrayList<>();
	private LinearLayout back;
	/**
	 * 导入布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// A fresh view is built only when none is cached or the weak reference has been cleared.
		if (mRootView == null || mRootView.get() == null) {
			// The config call, inflate, screen adaptation and request run only on this first
			// build, never on a reused view.
			setConfigUrlURLApi();
			v = inflater.inflate(R.layout.messageactivity_tab4,container, false);
			ScreenAdapterTools.getInstance().loadView(v);
            mRootView = new WeakReference<>(v);
            tab = getActivity();
			back = (LinearLayout) v.findViewById(R.id.back);
			back.setOnClickListener(this);
			// Asynchronous: the profile fields are not filled here but later in intview, once the
			// reply arrives.
			UserQuery();
		}else {
			// A reused view may still be attached to the old container, and Android refuses to add
			// a view that already has a parent, so it is detached before being returned.
			ViewGroup parent = (ViewGroup) mRootView.get().getParent();
			if (null != parent) {
				parent.removeView(mRootView.get());
			}
		}
		return mRootView.get();
	}
	/**
	 * Runs on the main thread via handler after a successful query, so the UI can be touched; it
	 * also assigns img and tv1, which onStart's handler and onActivityResult later write to.
	 */
	private void intview(){
		img = (CircleImageView)v.findViewById(R.id.img);

        // The same placeholder image is shown while loading and on error, at a fixed 120x120 size.
        RequestOptions options=new RequestOptions()
                .placeholder(R.drawable.act_heart2)//加载中显示的图片
                .override(120,120)
                .error(tab.getResources().getDrawable(R.drawable.act_heart2));
        // Memory and disk caches are skipped, so a changed avatar at an unchanged URL is fetched
        // again each time.
        Glide.with(tab)
                .load(hashMaps.get(0).get("avatar"))
                .apply(options)
                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                .into(img);

		tv1 = (TextView)v.findViewById(R.id.tv1);
		// Each value is read with toString, so the reply must carry nick_name, account, phone and
		// username in its first row.
		tv1.setText(hashMaps.get(0).get("nick_name").toString());
		tvaccount = (TextView)v.findViewById(R.id.tvaccount);
		tvaccount.setText(hashMaps.get(0).get("account").toString());
		tvphono = (TextView)v.findViewById(R.id.tvphono);
		tvphono.setText(hashMaps.get(0).get("phone").toString());
		tvname = (TextView)v.findViewById(R.id.tvname);
		tvname.setText(hashMaps.get(0).get("username").toString());

		ll_img = (LinearLayout)v.findViewById(R.id.ll_img) ;
		ll_img.setOnClickListener(this);
		ll_tv1 = (LinearLayout)v.findViewById(R.id.ll_tv1) ;
		ll_tv1.setOnClickListener(this);
		ll_tv2 = (LinearLayout)v.findViewById(R.id.ll_tv2) ;
		ll_tv2.setOnClickListener(this);
		ll_tv3 = (LinearLayout)v.findViewById(R.id.ll_tv3) ;
		ll_tv3.setOnClickListener(this);
		ll_tv4 = (LinearLayout)v.findViewById(R.id.ll_tv4) ;
		ll_tv4.setOnClickListener(this);
		ll_tv5 = (LinearLayout)v.findViewById(R.id.ll_tv5) ;
		ll_tv5.setOnClickListener(this);

        // The host's tab4handler is replaced only when the host already holds one; the new handler
        // maps what 0 to the album picker and what 1 to the camera.
        if (((MessageActivity)tab).tab4handler!=null){
            ((MessageActivity)tab).tab4handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    if (msg.what==0){
                        setPictureSelector1();
                    }else if (msg.what==1){
                        setCamera1();
                    }
                    super.handleMessage(msg);
                }
            };
        }
		
	}
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ChatInterfaceData.Enterszsy_Message=false;
        ChatInterfaceData.MessageActivityEnter=true;
        ((MessageActivity)tab).MessageActivityEnterhandler.sendEmptyMessage(1);
        // All rows start their screens with code 100, so a non-empty "data" extra from any of them
        // is shown as the nickname in tv1.
        if (requestCode==100){
            if (data!=null){
                if (!data.getStringExtra("data").equals("")){
                    tv1.setText(data.getStringExtra("data"));
                }
            }
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        // isAdded keeps the host from being used before the fragment is attached; on every start a
        // new tab1handler is installed on the host.
        if (isAdded()){
            ((MessageActivity)tab).tab1handler = new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    // Message 1 reloads the avatar from UserData.avatar rather than from hashMaps;
                    // it writes to img, so intview must have run first.
                    if (msg.what==1){

                        RequestOptions options=new RequestOptions()
                                .placeholder(R.drawable.act_heart2)//加载中显示的图片
                                .override(120,120)
                                .error(tab.getResources().getDrawable(R.drawable.act_heart2));
                        Glide.with(tab)
                                .load(UserData.avatar)
                                .apply(options)
                                .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                                .into(img);
                    }
                    super.handleMessage(msg);
                }
            };
        }
    }
	/**
	 * Bridges the network callback to intview; message 1 is the only what value acted on.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what==1){
				intview();
			}
			super.handleMessage(msg);
		}
	};
	/**
	 * Asks for the user's own record by sending an empty query_str with friend_id set to the
	 * current user's id.
	 */
	private void UserQuery() {
		Map<String, String> pas=initParams("UserQuery");
		pas.put("query_str","");
		pas.put("friend_id",UserData.user_id);
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment), new HttpCallBack<JSONObject>() {
			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					// When Retstatus accepts the reply, the base class's Retstatustrue handles it
					// and retvalue is not read here.
					if (Retstatus(jObj)){
						Retstatustrue(jObj);
					}else {
						JSONObject retvalue=jObj.getJSONObject("retvalue");
						if(retvalue.getInt("status")==1){
							JSONArray data = retvalue.getJSONArray("data");


							// fastjson turns each JSON object in data into a HashMap, one per row,
							// in response order.
							hashMaps= JSON.parseArray(data.toString(),HashMap.class);

							// is_verify and friend_list_id of the first row are kept in static
							// fields so other screens can read them as strings.
							ChatInterfaceData.Privacyis_verify =hashMaps.get(0).get("is_verify").toString();
							ChatInterfaceData.SettingNoteslist_id =hashMaps.get(0).get("friend_list_id").toString();

							handler.sendEmptyMessage(1);
						}else if(retvalue.getInt("status")==0){

							// Status 0 leaves an empty list and never signals handler, so the
							// profile view stays unfilled.
							hashMaps=new ArrayList<>();

							if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
							}
						}else {

							// Any other status shows the server message, when present, and then
							// hands the reply to ForcedExit.
							if (retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
								BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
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

	@Override
	public BaseDialog getDialog() {
		return null;
	}

	@Override
	public void onClick(View v) {
		// Every branch checks isFastDoubleClick with the view's id, so a rapid second tap on the
		// same row is dropped.
		switch (v.getId()){
            case R.id.back:
                if(!ButtonUtils.isFastDoubleClick(v.getId())){
                    ((MessageActivity)tab).back();
                }
                break;
			case R.id.ll_tv1:
				if(!ButtonUtils.isFastDoubleClick(v.getId())){
					// The prompt texts, type "1", interface "1" and the current nickname go to
					// SettingNotes through static fields, not intent extras.
					ChatInterfaceData.SettingNotesActivityExplanation="更改昵称";
					ChatInterfaceData.SettingNotesActivityName="好的昵称可以让别人更容易记住你";
					ChatInterfaceData.SettingNotesActivitytype="1";
					ChatInterfaceData.SettingNotesActivitynickname=hashMaps.get(0).get("nick_name").toString();
					ChatInterfaceData.SettingNotesinterface="1";
					Intent intent = new Intent(tab, SettingNotes.class);
					startActivityForResult(intent,100);
				}
				break;
			case R.id.ll_tv2:
				if(!ButtonUtils.isFastDoubleClick(v.getId())){
					// The caller's name is stored so the collection screen receives this
					// fragment's class name.
					ChatInterfaceData.MyCollectionName="MessageActivity_tab4";

					Intent intent = new Intent(tab, MyCollection.class);
					startActivityForResult(intent,100);
				}

				break;
			case R.id.ll_tv3:
				if(!ButtonUtils.isFastDoubleClick(v.getId())){
					ChatInterfaceData.BusinessCardName="MessageActivity_tab4";

					Intent intent = new Intent(tab, BusinessCard.class);
					startActivityForResult(intent,100);
				}

				break;
			case R.id.ll_tv4:
				if(!ButtonUtils.isFastDoubleClick(v.getId())){
					Intent intent = new Intent(tab, Privacy.class);
					startActivityForResult(intent,100);
				}


				break;
			case R.id.ll_img:
				if(!ButtonUtils.isFastDoubleClick(v.getId())){
					showPop();
				}

				break;
			case R.id.ll_tv5:
				if(!ButtonUtils.isFastDoubleClick(v.getId())){
					Intent intent = new Intent(tab, NewMessageNotification.class);
					startActivityForResult(intent,100);
				}


				break;
		}

	}


    private PopupWindow pop;
    /**
     * Builds a new bottom popup on each call and dims the host window to alpha 0.5 while it shows.
     */
    private void showPop() {

        View bottomView = View.inflate(tab,R.layout.commoditydetailspicture_bottom_dialog,null);
		ScreenAdapterTools.getInstance().loadView(bottomView);
        TextView mAlbum = (TextView) bottomView.findViewById(R.id.tv_album);
        TextView mCamera = (TextView) bottomView.findViewById(R.id.tv_camera);
        TextView mCancel = (TextView) bottomView.findViewById(R.id.tv_cancel);

        pop = new  PopupWindow(bottomView,ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A transparent background together with outside-touchable and focusable lets a tap
        // outside or the back key dismiss the popup.
        pop.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        pop.setOutsideTouchable(true);
        pop.setFocusable(true);
        WindowManager.LayoutParams lp = tab.getWindow().getAttributes();
        lp.alpha = 0.5f;
        tab.getWindow().setAttributes(lp);
        // Restores full window alpha however the popup is closed, by a button or by tapping
        // outside.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams  lp = tab.getWindow().getAttributes();
                lp.alpha = 1.0f;
                tab.getWindow().setAttributes(lp);
            }
        });

        pop.setAnimationStyle(R.style.pickerview_dialogAnim);
        pop.showAtLocation(tab.getWindow().getDecorView(), Gravity.BOTTOM,0,0);
        // Album and camera each store their choice in the host's poition (0 album, 1 camera, the
        // same values tab4handler handles); when permissions are missing the host asks for them,
        // otherwise the picker opens for one image with a 5:4 crop at quality 90.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.tv_album:
                        if(!ButtonUtils.isFastDoubleClick(R.id.tv_album)){
                            ((MessageActivity)tab).poition = 0;
                            if(lacksPermissions(tab, ((MessageActivity)tab).mPermissions2)){
                                //权限没有通过
                                ((MessageActivity)tab).newPermisson();
                            }else{
                                //权限已经通过
                                setPictureSelector1();
                            }
                        }
                        break;
                    case R.id.tv_camera:
                        if(!ButtonUtils.isFastDoubleClick(R.id.tv_camera)){
                            ((MessageActivity)tab).poition = 1;
                            if(lacksPermissions(tab, ((MessageActivity)tab).mPermissions2)){
                                //权限没有通过
                                ((MessageActivity)tab).newPermisson();
                            }else{
                                //权限已经通过
                                setCamera1();
                            }
                        }
                        break;
                    default:
                        break;
                }
                // Every button, cancel included, closes the popup after its branch.
                closePopupWindow();
            }
        };
        mAlbum.setOnClickListener(clickListener);
        mCamera.setOnClickListener(clickListener);
        mCancel.setOnClickListener(clickListener);
    }
    /**
     * Does nothing unless the popup is showing; pop is cleared so the next showPop builds a fresh
     * one.
     */
    public void closePopupWindow() {
        if( pop != null && pop.isShowing()){
            pop.dismiss();
            pop = null;
        }
    }
    //从相册选择
    private void setPictureSelector1(){
        // 进入相册
        PictureSelector.create(tab)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1) // 最大图片选择数量
                .minSelectNum(1) // 最小选择数量
                .imageSpanCount(4) // 每行显示个数
                .selectionMode(2)// 多选 or 单选
                .previewImage(true) // 是否可预览图片
                .isCamera(true) // 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .glideOverride(160, 160) // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5, 4) // 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90) // 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
    //拍照
    private void setCamera1(){
        // 单独拍照
        PictureSelector.create(tab)
                .openCamera(PictureMimeType.ofImage()) // 单独拍照，也可录像或也可音频 看你传入的类型是图片or视频
                .glideOverride(160, 160) // glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(5, 4)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .cropCompressQuality(90) // 裁剪压缩质量
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		if (hidden || !ChatInterfaceData.MessageActivity_tab1Update) {
		}
	}

}

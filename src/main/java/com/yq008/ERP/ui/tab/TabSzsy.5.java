package com.yq008.ERP.ui.tab;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.view.RecyclerScrollView3;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// This part of the class TabSzsy builds one banner block of the mall screen:
// it sizes the banner and its cells, fills them with data and wires their clicks.
// Members it uses from the rest of the class:
//   private int getWindowsWidth()
//   private void SetDataSecond(JSONArray data, List<HashMap> contenthashMaps, List<MallFirstData> list, int viewType)
//   private void AddViewFirst(List<MallFirstData> firstlist, View view, boolean istopHeight2)
//   private void AddView(View view, int poition)
//   private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value, List<String> func_value_name, String name, String id)
//   private void SetLocalImg(ImageView img, String name)
//   private void SetNetwork(int placeholder, int overridew, int overrideh, String url, ImageView img)
//   private void AddBanner(boolean b, BannerView2 bannerview)
public class TabSzsy extends AbFragmentSetConfigUrl implements View.OnClickListener, RecyclerScrollView3.ScrollViewListener{
    List<MallFirstData> mlistsp=new ArrayList<>();

    /**
     * Builds one banner block from a shared layout. type picks the geometry and cell layout: 2 is
     * a full-width square, 0 and 1 are inset wide banners, 3 and 5 are three-cell pages, and 4 and
     * 6 are four-cell pages. mListForB holds the pages, firstlist the block settings, and mlist
     * the click targets for single-image pages. list holds the raw JSON whose entries carry each
     * page's "list_1" cells. poition is passed to AddView to place the block. Other type values
     * keep the layout's own size and still get a callback, which binds nothing.
     */
    private void AddViewbanner(View banner, List<BannerBean1> mListForB, int type, List<MallFirstData> firstlist, List<MallFirstData> mlist,JSONArray list,int poition) {
	// Screen adaptation runs on the inflated view first, so the sizes set explicitly below
	// override whatever it scaled.
	ScreenAdapterTools.getInstance().loadView(banner);
	final BannerView2 bannerview= (BannerView2)banner.findViewById(R.id.bannerview);
	// With one page or none, AddBanner gets false, matching the auto-play choice made further
	// down.
	if (mListForB.size()>1){
	    AddBanner(true,bannerview);
	}else{
	    AddBanner(false,bannerview);
	}
	// The cast assumes the banner view sits directly in a RelativeLayout. A different parent in
	// the layout file would throw ClassCastException here.
	RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
	if (type==2){
	    indicateParams.width=RelativeLayout.LayoutParams.MATCH_PARENT;
	    // For type 2 the height equals the window width, giving a square banner.
	    indicateParams.height=getWindowsWidth();
	    indicateParams.setMargins(0, 0, 0, 0);
	}else if (type==0||type==1){
	    // Types 0 and 1 are inset by 40 px in total and use a 7:3 ratio. For example, a 1080 px
	    // window gives 1040 × 445, since 1040*3/7 truncates 445.7.
	    indicateParams.width=getWindowsWidth()-40;
	    indicateParams.height=(getWindowsWidth()-40)*3/7;
	    indicateParams.setMargins(0, 0, 0, 0);
	}else if (type==3||type==5){
	    indicateParams.width=getWindowsWidth();
	    // The three-cell height is one cell's width times 72/55. Dividing by 3 first truncates
	    // before scaling. For example, 1080 px gives (1000/3)=333, and 333*72/55 = 435.
	    indicateParams.height=(getWindowsWidth()-80)/3*72/55;
	    indicateParams.setMargins(0, 0, 0, 0);
	}else if (type==4||type==6){
	    indicateParams.width=getWindowsWidth();
	    // The four-cell height is one cell's width times 56/39. For example, 1080 px gives
	    // (980/4)=245, and 245*56/39 = 351.
	    indicateParams.height=(getWindowsWidth()-100)/4*56/39;
	    indicateParams.setMargins(0, 0, 0, 0);
	}

	// The layout params are applied before the view is handed to AddViewFirst and AddView, so the
	// block is added at its final size.
	bannerview.setLayoutParams(indicateParams);
	AddViewFirst(firstlist,banner,true);
	AddView(banner,poition);
	// Only the grid types swap the page layout. Types 0, 1 and 2 keep the banner's default page
	// layout, which must contain R.id.img and R.id.banner.
	if (type==3||type==5){
	    bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
	}else if (type==4||type==6){
	    bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
	}
	// This callback runs for every page the banner binds. type, mlist and list are captured, so
	// they must stay effectively final.
	bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
	    @Override
	    public void onCallBack(View view, final BannerBean1 bannerBean1,int poition) {
		// Single-image pages load the cover at the same size the banner was given above. This
		// keeps the requested image size equal to the view size.
		if (type==2){
		    ImageView simpleDraweeView=(ImageView)view.findViewById(R.id.img);
		    SetNetwork(R.drawable.scimg3,getWindowsWidth(), getWindowsWidth(),bannerBean1.getCover(),simpleDraweeView);
		    RelativeLayout banner1=(RelativeLayout) view.findViewById(R.id.banner);
		    banner1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    // The click target is chosen by the page's own position into mlist. mlist must
			    // line up index for index with mListForB.
			    ItemOnClick(mlist.get(bannerBean1.getPoition()),
				    mlist.get(bannerBean1.getPoition()).func_no,
				    mlist.get(bannerBean1.getPoition()).func_key,
				        mlist.get(bannerBean1.getPoition()).func_value,
				        mlist.get(bannerBean1.getPoition()).func_value_name,
				        mlist.get(bannerBean1.getPoition()).name,
				        mlist.get(bannerBean1.getPoition()).id
				    );
			}
		    });
		}else if (type==0||type==1){
		    ImageView simpleDraweeView=(ImageView)view.findViewById(R.id.img);
		    // The requested image size matches the type 0/1 banner size set above, for example
		    // 1040 × 445 on a 1080 px window.
		    SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40, (getWindowsWidth()-40)*3/7,bannerBean1.getCover(),simpleDraweeView);
		    RelativeLayout banner=(RelativeLayout) view.findViewById(R.id.banner);
		    banner.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			    ItemOnClick(mlist.get(bannerBean1.getPoition()),
				    mlist.get(bannerBean1.getPoition()).func_no,
				    mlist.get(bannerBean1.getPoition()).func_key,
				    mlist.get(bannerBean1.getPoition()).func_value,
				    mlist.get(bannerBean1.getPoition()).func_value_name,
				    mlist.get(bannerBean1.getPoition()).name,
				    mlist.get(bannerBean1.getPoition()).id
			    );
			}
		    });
		}else if (type==3||type==5){
		    // The three cell containers share child ids, so each child is looked up inside its own
		    // container. A lookup on the page view would always return the first cell's child.
		    LinearLayout sc_bannerview2_spone=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spone);
		    LinearLayout sc_bannerview2_sptow=(LinearLayout)view.findViewById(R.id.sc_bannerview2_sptow);
		    LinearLayout sc_bannerview2_spthree=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spthree);
		    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
		    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
		    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
		    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
		    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
		    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);

		    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
		    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
		    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
		    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
		    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
		    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
		    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
		    ImageView imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
		    ImageView imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
		    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
		    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
		    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
		    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
		    // Each cell takes a third of the width left after 80 px of spacing and uses the same
		    // 72/55 height as the banner itself. If one changes, the other must change with it, or
		    // the grid is clipped.
		    indicateParamsone.width=(getWindowsWidth()-80)/3;
		    indicateParamsone.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsone.setMargins(0, 0, 0, 0);
		    ll_one.setLayoutParams(indicateParamsone);

		    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
		    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsimgback1.setMargins(0, 0, 0, 0);
		    imgback1.setLayoutParams(indicateParamsimgback1);

		    // The image frame is a square one cell wide. With 1080 px this is 333 × 333.
		    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
		    indicateParamsrl1.width=(getWindowsWidth()-80)/3;
		    indicateParamsrl1.height=(getWindowsWidth()-80)/3;
		    indicateParamsrl1.setMargins(0,0,0,0);
		    ll_img1.setLayoutParams(indicateParamsrl1);

		    // Type 3 draws the icon at four fifths of the frame, for example 333*4/5 = 266 px.
		    // Type 5 fills the frame.
		    if (type==3){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing1.height=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }else if (type==5){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-80)/3;
			indicateParamsing1.height=(getWindowsWidth()-80)/3;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }

		    // The overlay image always covers the full square frame, whatever the icon size.
		    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
		    indicateParamsing1_1.width=(getWindowsWidth()-80)/3;
		    indicateParamsing1_1.height=(getWindowsWidth()-80)/3;
		    indicateParamsing1_1.setMargins(0, 0, 0, 0);
		    img1_1.setLayoutParams(indicateParamsing1_1);

		    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
		    indicateParamstow.width=(getWindowsWidth()-80)/3;
		    indicateParamstow.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamstow.setMargins(0, 0, 0, 0);
		    ll_tow.setLayoutParams(indicateParamstow);

		    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
		    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsimgback2.setMargins(0, 0, 0, 0);
		    imgback2.setLayoutParams(indicateParamsimgback2);

		    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
		    indicateParamsrl2.width=(getWindowsWidth()-80)/3;
		    indicateParamsrl2.height=(getWindowsWidth()-80)/3;
		    indicateParamsrl2.setMargins(0,0,0,0);
		    ll_img2.setLayoutParams(indicateParamsrl2);

		    if (type==3){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing2.height=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }else if (type==5){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-80)/3;
			indicateParamsing2.height=(getWindowsWidth()-80)/3;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }

		    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
		    indicateParamsing2_1.width=(getWindowsWidth()-80)/3;
		    indicateParamsing2_1.height=(getWindowsWidth()-80)/3;
		    indicateParamsing2_1.setMargins(0, 0, 0, 0);
		    img2_1.setLayoutParams(indicateParamsing2_1);

		    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
		    indicateParamsthree.width=(getWindowsWidth()-80)/3;
		    indicateParamsthree.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsthree.setMargins(0, 0, 0, 0);
		    ll_three.setLayoutParams(indicateParamsthree);

		    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
		    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*72/55;
		    indicateParamsimgback3.setMargins(0, 0, 0, 0);
		    imgback3.setLayoutParams(indicateParamsimgback3);

		    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
		    indicateParamsrl3.width=(getWindowsWidth()-80)/3;
		    indicateParamsrl3.height=(getWindowsWidth()-80)/3;
		    indicateParamsrl3.setMargins(0,0,0,0);
		    ll_img3.setLayoutParams(indicateParamsrl3);

		    if (type==3){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing3.height=(getWindowsWidth()-80)/3*4/5;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }else if (type==5){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-80)/3;
			indicateParamsing3.height=(getWindowsWidth()-80)/3;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }

		    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
		    indicateParamsing3_1.width=(getWindowsWidth()-80)/3;
		    indicateParamsing3_1.height=(getWindowsWidth()-80)/3;
		    indicateParamsing3_1.setMargins(0, 0, 0, 0);
		    img3_1.setLayoutParams(indicateParamsing3_1);


		    // This local list hides the field of the same name. Each page binding gets its own
		    // list, and the click listeners below read it when a cell is tapped, not when it is
		    // bound. It is effectively final, so the anonymous listeners may capture it.
		    List<MallFirstData> mlistsp=new ArrayList<>();
		    try {
			// The outer list is indexed by the page's own position, taken from
			// bannerBean1.getPoition(), not by the callback's poition argument. getJSONObject
			// throws JSONException when that index is out of range or the entry lacks "list_1".
			// The catch below then leaves every cell of this page unfilled and clickable only by
			// any earlier listener.
			List<HashMap> smallhashMaps=JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),HashMap.class);
			// SetDataSecond fills mlistsp from the same "list_1" array that smallhashMaps was
			// parsed from. The size checks below rely on the two lists describing the same
			// entries.
			SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);
			// Only item counts of 1 to 3 fill cells here. Any other count, including an empty
			// "list_1", leaves all three cells with their layout defaults and their previous
			// listeners.
			if (mlistsp.size()==1){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    // An empty icon URL falls back to a local image named by menu_icon_label. A null
			    // URL would throw NullPointerException on equals.
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				// The network request size repeats the icon size set for this type above, so the
				// two must be kept in step.
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}

			    }
			    // The background falls back to a local image by label when no URL is given.
			    // Otherwise it loads at the full cell size, 333 × 435 on a 1080 px window.
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    // The overlay loads with a transparent placeholder, so nothing shows over the cell
			    // until the image arrives.
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    // Unused cells are made INVISIBLE rather than GONE. They still take their width,
			    // so the filled cells keep their place in the three-column grid.
			    ll_tow.setVisibility(View.INVISIBLE);
			    // The listener is cleared as well as hidden, so a cell bound by an earlier call on
			    // this page view cannot fire a stale handler.
			    ll_tow.setOnClickListener(null);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			}else if (smallhashMaps.size()==2){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(1),
					    mlistsp.get(1).func_no,
					    mlistsp.get(1).func_key,
					    mlistsp.get(1).func_value,
					    mlistsp.get(1).func_value_name,
					    mlistsp.get(1).name,
					    mlistsp.get(1).id);
				}
			    });
			    tv2.setText(mlistsp.get(1).name);
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			}else if (smallhashMaps.size()==3){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(1),
					    mlistsp.get(1).func_no,
					    mlistsp.get(1).func_key,
					    mlistsp.get(1).func_value,
					    mlistsp.get(1).func_value_name,
					    mlistsp.get(1).name,
					    mlistsp.get(1).id);
				}
			    });
			    tv2.setText(mlistsp.get(1).name);
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(2),
					    mlistsp.get(2).func_no,
					    mlistsp.get(2).func_key,
					    mlistsp.get(2).func_value,
					    mlistsp.get(2).func_value_name,
					    mlistsp.get(2).name,
					    mlistsp.get(2).id);
				}
			    });
			    tv3.setText(mlistsp.get(2).name);
			    if (mlistsp.get(2).menu_icon_url.equals("")){
				SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
			    }else{
				if (type==3){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3*4/5,(getWindowsWidth()-80)/3*4/5,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}else if (type==5){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-80)/3,(getWindowsWidth()-80)/3,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}
			    }
			    if (mlistsp.get(2).menu_back_url.equals("")){
				SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-80)/3,
					(getWindowsWidth()-80)/3*72/55,
					mlistsp.get(2).menu_back_url.toString(),
					imgback3);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-80)/3,
				    (getWindowsWidth()-80)/3*72/55,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img3_1);

			}

		    } catch (JSONException e1) {
			e1.printStackTrace();
		    }
		}else if (type==4||type==6){
		    // The four cell containers share child ids, so each lookup is scoped to its own
		    // container.
		    LinearLayout sc_bannerview2_spone=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spone);
		    LinearLayout sc_bannerview2_sptow=(LinearLayout)view.findViewById(R.id.sc_bannerview2_sptow);
		    LinearLayout sc_bannerview2_spthree=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spthree);
		    LinearLayout sc_bannerview2_spfour=(LinearLayout)view.findViewById(R.id.sc_bannerview2_spfour);
		    RelativeLayout ll_one=(RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
		    RelativeLayout ll_tow=(RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
		    RelativeLayout ll_three=(RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
		    RelativeLayout ll_four=(RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);

		    ImageView imgback1=(ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
		    ImageView imgback2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
		    ImageView imgback3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
		    ImageView imgback4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);


		    FrameLayout ll_img1=(FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
		    FrameLayout ll_img2=(FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
		    FrameLayout ll_img3=(FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
		    FrameLayout ll_img4=(FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);

		    ImageView img1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
		    ImageView img2=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
		    ImageView img3=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
		    ImageView img4=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

		    ImageView img1_1=(ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
		    ImageView img2_1=(ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
		    ImageView img3_1=(ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
		    ImageView img4_1=(ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);


		    TextView tv1=(TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
		    TextView tv2=(TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
		    TextView tv3=(TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
		    TextView tv4=(TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

		    LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
		    // Each cell takes a quarter of the width left after 100 px of spacing, with a 56/39
		    // height. This matches the banner height set for types 4 and 6.
		    indicateParamsone.width=(getWindowsWidth()-100)/4;
		    indicateParamsone.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamsone.setMargins(0, 0, 0, 0);
		    ll_one.setLayoutParams(indicateParamsone);


		    RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
		    indicateParamsimgback1.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback1.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback1.setMargins(0, 0, 0, 0);
		    imgback1.setLayoutParams(indicateParamsimgback1);

		    RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
		    indicateParamsrl1.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl1.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl1.setMargins(0,0,0,0);
		    ll_img1.setLayoutParams(indicateParamsrl1);

		    // Type 4 draws the icon at four fifths of the frame, for example 245*4/5 = 196 px on a
		    // 1080 px window. Type 6 fills the frame.
		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing1.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
			indicateParamsing1.width=(getWindowsWidth()-100)/4;
			indicateParamsing1.height=(getWindowsWidth()-100)/4;
			indicateParamsing1.setMargins(0, 0, 0, 0);
			img1.setLayoutParams(indicateParamsing1);
		    }


		    FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
		    indicateParamsing1_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing1_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing1_1.setMargins(0, 0, 0, 0);
		    img1_1.setLayoutParams(indicateParamsing1_1);

		    LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
		    indicateParamstow.width=(getWindowsWidth()-100)/4;
		    indicateParamstow.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamstow.setMargins(0, 0, 0, 0);
		    ll_tow.setLayoutParams(indicateParamstow);

		    RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
		    indicateParamsimgback2.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback2.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback2.setMargins(0, 0, 0, 0);
		    imgback2.setLayoutParams(indicateParamsimgback2);

		    RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
		    indicateParamsrl2.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl2.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl2.setMargins(0,0,0,0);
		    ll_img2.setLayoutParams(indicateParamsrl2);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing2.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
			indicateParamsing2.width=(getWindowsWidth()-100)/4;
			indicateParamsing2.height=(getWindowsWidth()-100)/4;
			indicateParamsing2.setMargins(0, 0, 0, 0);
			img2.setLayoutParams(indicateParamsing2);
		    }

		    FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
		    indicateParamsing2_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing2_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing2_1.setMargins(0, 0, 0, 0);
		    img2_1.setLayoutParams(indicateParamsing1_1);

		    LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
		    indicateParamsthree.width=(getWindowsWidth()-100)/4;
		    indicateParamsthree.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamsthree.setMargins(0, 0, 0, 0);
		    ll_three.setLayoutParams(indicateParamsthree);

		    RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
		    indicateParamsimgback3.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback3.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback3.setMargins(0, 0, 0, 0);
		    imgback3.setLayoutParams(indicateParamsimgback3);

		    RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
		    indicateParamsrl3.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl3.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl3.setMargins(0,0,0,0);
		    ll_img3.setLayoutParams(indicateParamsrl3);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing3.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
			indicateParamsing3.width=(getWindowsWidth()-100)/4;
			indicateParamsing3.height=(getWindowsWidth()-100)/4;
			indicateParamsing3.setMargins(0, 0, 0, 0);
			img3.setLayoutParams(indicateParamsing3);
		    }


		    FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
		    indicateParamsing3_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing3_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing3_1.setMargins(0, 0, 0, 0);
		    img3_1.setLayoutParams(indicateParamsing3_1);

		    LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
		    indicateParamsfour.width=(getWindowsWidth()-100)/4;
		    indicateParamsfour.height=(getWindowsWidth()-100)/4*56/39;
		    indicateParamsfour.setMargins(0, 0, 0, 0);
		    ll_four.setLayoutParams(indicateParamsfour);

		    RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
		    indicateParamsimgback4.width=(getWindowsWidth()-80)/3;
		    indicateParamsimgback4.height=(getWindowsWidth()-80)/3*56/39;
		    indicateParamsimgback4.setMargins(0, 0, 0, 0);
		    imgback4.setLayoutParams(indicateParamsimgback4);

		    RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
		    indicateParamsrl4.width=(getWindowsWidth()-100)/4;
		    indicateParamsrl4.height=(getWindowsWidth()-100)/4;
		    indicateParamsrl4.setMargins(0,0,0,0);
		    ll_img4.setLayoutParams(indicateParamsrl4);

		    if (type==4){
			FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
			indicateParamsing4.width=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing4.height=(getWindowsWidth()-100)/4*4/5;
			indicateParamsing4.setMargins(0, 0, 0, 0);
			img4.setLayoutParams(indicateParamsing4);
		    }else if (type==6){
			FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
			indicateParamsing4.width=(getWindowsWidth()-100)/4;
			indicateParamsing4.height=(getWindowsWidth()-100)/4;
			indicateParamsing4.setMargins(0, 0, 0, 0);
			img4.setLayoutParams(indicateParamsing4);
		    }


		    FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
		    indicateParamsing4_1.width=(getWindowsWidth()-100)/4;
		    indicateParamsing4_1.height=(getWindowsWidth()-100)/4;
		    indicateParamsing4_1.setMargins(0, 0, 0, 0);
		    img4_1.setLayoutParams(indicateParamsing4_1);

		    try {
			List<HashMap> smallhashMaps=JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),HashMap.class);
			// This page-local list is created after parsing, but before SetDataSecond fills it.
			// The listeners below capture it and read it when a cell is clicked.
			List<MallFirstData> mlistsp=new ArrayList<>();
			SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"),smallhashMaps,mlistsp,-1);
			// Only item counts of 1 to 4 fill cells here. Any other count, including an empty
			// "list_1", leaves all four cells with their layout defaults.
			if (mlistsp.size()==1){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				// The request size repeats the icon size chosen for this type above.
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}

			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				// In this branch the background request uses the four-cell size, 245 × 351 on a
				// 1080 px window.
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    // Hidden cells stay INVISIBLE so the filled ones keep their column in the
			    // four-cell row. Their listeners are cleared so a reused page view cannot fire an
			    // earlier binding's handler.
			    ll_tow.setVisibility(View.INVISIBLE);
			    ll_tow.setOnClickListener(null);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			    ll_four.setVisibility(View.INVISIBLE);
			    ll_four.setOnClickListener(null);
			}else if (smallhashMaps.size()==2){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(1),
					    mlistsp.get(1).func_no,
					    mlistsp.get(1).func_key,
					    mlistsp.get(1).func_value,
					    mlistsp.get(1).func_value_name,
					    mlistsp.get(1).name,
					    mlistsp.get(1).id);
				}
			    });
			    tv2.setText(mlistsp.get(1).name);
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setVisibility(View.INVISIBLE);
			    ll_three.setOnClickListener(null);
			    ll_four.setVisibility(View.INVISIBLE);
			    ll_four.setOnClickListener(null);
			}else if (smallhashMaps.size()==3){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(1),
					    mlistsp.get(1).func_no,
					    mlistsp.get(1).func_key,
					    mlistsp.get(1).func_value,
					    mlistsp.get(1).func_value_name,
					    mlistsp.get(1).name,
					    mlistsp.get(1).id);
				}
			    });
			    tv2.setText(mlistsp.get(1).name);
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(2),
					    mlistsp.get(2).func_no,
					    mlistsp.get(2).func_key,
					    mlistsp.get(2).func_value,
					    mlistsp.get(2).func_value_name,
					    mlistsp.get(2).name,
					    mlistsp.get(2).id);
				}
			    });
			    tv3.setText(mlistsp.get(2).name);
			    if (mlistsp.get(2).menu_icon_url.equals("")){
				SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}
			    }
			    if (mlistsp.get(2).menu_back_url.equals("")){
				SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(2).menu_back_url.toString(),
					imgback3);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img3_1);
			    ll_four.setVisibility(View.INVISIBLE);
			    ll_four.setOnClickListener(null);
			}else if (smallhashMaps.size()==4){
			    ll_one.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(0),
					    mlistsp.get(0).func_no,
					    mlistsp.get(0).func_key,
					    mlistsp.get(0).func_value,
					    mlistsp.get(0).func_value_name,
					    mlistsp.get(0).name,
					    mlistsp.get(0).id);
				}
			    });
			    tv1.setText(mlistsp.get(0).name);
			    if (mlistsp.get(0).menu_icon_url.equals("")){
				SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(0).menu_icon_url.toString(),
					    img1);
				}
			    }
			    if (mlistsp.get(0).menu_back_url.equals("")){
				SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(0).menu_back_url.toString(),
					imgback1);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img1_1);
			    ll_tow.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(1),
					    mlistsp.get(1).func_no,
					    mlistsp.get(1).func_key,
					    mlistsp.get(1).func_value,
					    mlistsp.get(1).func_value_name,
					    mlistsp.get(1).name,
					    mlistsp.get(1).id);
				}
			    });
			    tv2.setText(mlistsp.get(1).name);
			    if (mlistsp.get(1).menu_icon_url.equals("")){
				SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(1).menu_icon_url.toString(),
					    img2);
				}
			    }
			    if (mlistsp.get(1).menu_back_url.equals("")){
				SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(1).menu_back_url.toString(),
					imgback2);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img2_1);
			    ll_three.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(2),
					    mlistsp.get(2).func_no,
					    mlistsp.get(2).func_key,
					    mlistsp.get(2).func_value,
					    mlistsp.get(2).func_value_name,
					    mlistsp.get(2).name,
					    mlistsp.get(2).id);
				}
			    });
			    tv3.setText(mlistsp.get(2).name);
			    if (mlistsp.get(2).menu_icon_url.equals("")){
				SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(2).menu_icon_url.toString(),
					    img3);
				}
			    }
			    if (mlistsp.get(2).menu_back_url.equals("")){
				SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(2).menu_back_url.toString(),
					imgback3);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img3_1);
			    ll_four.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				    ItemOnClick(mlistsp.get(3),
					    mlistsp.get(3).func_no,
					    mlistsp.get(3).func_key,
					    mlistsp.get(3).func_value,
					    mlistsp.get(3).func_value_name,
					    mlistsp.get(3).name,
					    mlistsp.get(3).id);
				}
			    });
			    tv4.setText(mlistsp.get(3).name);
			    if (mlistsp.get(3).menu_icon_url.equals("")){
				SetLocalImg(img4,mlistsp.get(3).menu_icon_label);
			    }else{
				if (type==4){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4*4/5,(getWindowsWidth()-100)/4*4/5,
					    mlistsp.get(3).menu_icon_url.toString(),
					    img4);
				}else if (type==6){
				    SetNetwork(R.drawable.scimg3,
					    (getWindowsWidth()-100)/4,(getWindowsWidth()-100)/4,
					    mlistsp.get(3).menu_icon_url.toString(),
					    img4);
				}
			    }
			    if (mlistsp.get(3).menu_back_url.equals("")){
				SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
			    }else{
				SetNetwork(R.drawable.a7050012, (getWindowsWidth()-100)/4,
					(getWindowsWidth()-100)/4*56/39,
					mlistsp.get(3).menu_back_url.toString(),
					imgback4);
			    }
			    SetNetwork(R.drawable.alltransparent, (getWindowsWidth()-100)/4,
				    (getWindowsWidth()-100)/4*56/39,
				    mlistsp.get(0).menu_active_url_open.toString(),
				    img4_1);
			}

		    } catch (JSONException e1) {
			e1.printStackTrace();
		    }
		}

	    }
	});
	// The value 6 is passed straight to the banner's gravity setter.
	bannerview.setIndicatorGravity(6);
	// The refresh_time of the first block entry is in seconds, and both "0" and "" fall back to
	// 5000 ms. firstlist must not be empty, because get(0) throws otherwise. A non-numeric value
	// throws NumberFormatException from parseInt, which nothing here catches. For example, "3"
	// gives a delay of 3000 ms.
	if (!firstlist.get(0).refresh_time.equals("0")&&!firstlist.get(0).refresh_time.equals("")){
	    bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
	}else{
	    bannerview.setDelayTime(5000);
	}
	bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
	bannerview.setIndicatorMargin(10);

	// Every type except 0 and 2 sets the indicator to 0 × 0, which hides the page dots. Types 0
	// and 2 show 40 × 40 dots.
	if (type==1||type==3||type==4||type==5||type==6){
	    bannerview.setIndicatorWH(0,0);
	}else{
	    bannerview.setIndicatorWH(40,40);
	}

	// Auto play needs at least two pages. A single page, or none, stays still.
	if (mListForB.size()>1){
	    bannerview.setIsAutoPlay(true);
	}else{
	    bannerview.setIsAutoPlay(false);
	}
	bannerview.setSpeend(150);
	// The page list is set after the callback and layout are configured, so the first pages are
	// bound with them in place.
	bannerview.setListData(mListForB,"");
	bannerview.start();
	// pauseAutoPlay comes straight after start, so the banner begins paused even when auto play is
	// enabled above.
	bannerview.pauseAutoPlay();

    }
}

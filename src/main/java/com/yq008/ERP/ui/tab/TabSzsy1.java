/*
 * Builds a home-tab fragment from a JSON array of twelve sections held in
 * ProjectkeyData.TabActivityTab1json: banners, icon grids, a horizontal strip, a notice flipper,
 * category tabs and a paged product list. onCreateView inflates the layout once, and intview calls
 * GetData, which builds sections 0–2 at once; handler messages 6, 7 and 8, posted from
 * short-sleeping threads, build the rest. Pull-to-refresh fetches the sections again and handler
 * message 1 rebuilds the page from them. A category tap or a load-more pull fetches a product
 * page, and the handler either replaces mlistsp (message 2) or appends to it (message 3). Every
 * tappable item goes through ItemOnClick, which routes by func_no and pauses all banners. Banners
 * are tracked in two parallel lists so they can be paused, resumed or released together.
 */
package com.yq008.ERP.ui.tab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melsavel.dialog.BaseDialog;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.xiay.applib.config.ConfigUrl;
import com.xiay.applib.listener.HttpCallBack;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbFragmentSetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.AppAphUrl;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.ProjectkeyData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.Data.Tab5TopData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.PTSearch2;
import com.yq008.ERP.ui.PopuWindow.BToast;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.Tab1TopPopu;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.adapter.TabSzsy_TopAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerAdapterCallBack;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.CenterLayoutManager;
import com.yq008.ERP.util.WrapLayoutManager;
import com.yq008.ERP.view.MRefreshFooter;
import com.yq008.ERP.view.MyViewFlipper;
import com.yq008.ERP.view.RoundRecImageView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The inherited helpers used below come from AbFragmentSetConfigUrl: initParams,
 * sendJsonObjectPost, Retstatus, Retstatustrue, ForcedExit, AllMenu, requestCemera, setMoreDta and
 * StartActivityForResult. The fragment is also the click listener for the search bar, the top
 * popup button and the scan button, which intview registers.
 */
public class TabSzsy1 extends AbFragmentSetConfigUrl implements OnClickListener{

	/**
	 * Root of the inflated layout. Every findViewById in the class searches it, so intview, the
	 * section builders and the onStart badge handler all depend on onCreateView having assigned it
	 * first.
	 */
	private View v;
	/**
	 * Host activity, taken in onCreateView and again in intview. Several places cast it to
	 * TabActivity to reach its img view, so the fragment has to be hosted by that activity or
	 * those casts throw ClassCastException.
	 */
	FragmentActivity tab;
	private SmartRefreshLayout swiperefreshlayout,swiperefreshlayout2;
	private MRefreshFooter mrefreshfooter;
	private RecyclerView recyclerView_sp;
	private TextView recyclerView_spline;
	private final List<MallFirstData> contentListsp = new ArrayList<>();
	 MallFirstData bigItemsp = null;
	private MoBanAdapter adaptersp;
	
	 RequestOptions options;
	private FrameLayout ll_tab1img3;
	private RecyclerView recyclerView9;
	private TabSzsy_TopAdapter topAdapter;
	private ImageView imgback;
	private RelativeLayout banner1,banner2,banner3,banner4,view1,view2,view3,view4,view5,view6;
	private LinearLayout look,ll_top;
	private Tab5TopData bigItem;
	/**
	 * Running sum, in pixels, of the measured heights of the sections built so far. AddViewFirst
	 * adds to it and AddView compares it with the screen height. Handler message 1 resets it to 0
	 * before a rebuild, so heights from the previous build are not counted twice.
	 */
	private int topHeight2 = 0;
	private final List<Tab5TopData> TopList = new ArrayList<>();
	/**
	 * Gate for load-more. It is cleared when a page request starts and set again when the
	 * server returns status 1 or the page is rebuilt, so a second pull cannot send a duplicate
	 * page while one is in flight.
	 */
	boolean squareMore = true;
	/**
	 * Parallel to bannerviews: index i records whether banner i has more than one page, and
	 * bannercontinueAutoPlay resumes only the entries marked true. AddBanner appends to both lists
	 * together and ClearBanner empties both, which keeps the indexes aligned.
	 */
	private List<Boolean> Booleanbannerviews =new ArrayList<>();
	private List<BannerView2> bannerviews =new  ArrayList<>();
	/**
	 * Product page number sent with AppMenushopCompanyApi. It is set to 1 on a category tap or a
	 * rebuild, and it is raised by one before each load-more request.
	 */
	private int page = 1;
	/**
	 * Category id sent with each product request. intview2 sets it to the first tab's id and a tab
	 * click sets it to the tapped tab's id; load-more reuses whichever value is current.
	 */
	private String app_menu_shop_company_id ="";
	/**
	 * Backing list of the product list adapter. Message 1 swaps in an empty list before a rebuild,
	 * message 2 replaces it with a new list and message 3 appends the next page to it. The click
	 * listeners read this field at the moment of the click, so they always see the current list
	 * object even after it has been replaced.
	 */
	List<MallFirstData> mlistsp = new ArrayList<>();
	/**
	 * Map form and raw JSON of the last product page. SetDataSecond reads both in step, entry by
	 * entry, when the handler turns them into items, so the two must come from the same response.
	 */
	List<HashMap> hashMapsp = new ArrayList<>();
	JSONArray datasp = new JSONArray();
	/**
	 * View type passed to SetDataSecond and to the adapter for product items. GetData sets it from
	 * the last section's param_sort_value, with 41 and 42 both mapping to 41. A tab tap sets it
	 * from next_param_sort_value, and handler message 2 picks a two-column grid when it is 20.
	 */
	int Type = 0;
	/**
	 * Sections parsed by GetData. The handler reads entries 3 to 11 from it while building the
	 * deferred sections, so it must be assigned before messages 6, 7 and 8 arrive.
	 */
	List<HashMap> finalHashMaps;
	int finalHashMapspoition;
	 /**
	  * Holds the last flipper set up by AddViewbanner2; onDetach stops it.
	  */
	 MyViewFlipper viewFlipper;
	private TextView NoReadCount;
	private LinearLayout ll_NoReadCount;
	/**
	 * Weak handle on the inflated root. onCreateView returns that same view, and skips inflating
	 * again, as long as the view is still reachable.
	 */
	protected WeakReference<View> mRootView;
	private RoundRecImageView imgsonback;
	private RelativeLayout sptop;
	/**
	 * Background image URLs. intview seeds them from ProjectkeyData.TabActivityhashMaps, and a
	 * status-1 refresh response overwrites them before handler message 1 reloads both images.
	 */
	private String form_back_pic = "";
	private String form_son_back_pic = "";
	boolean isnotice = true;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		// Inflates and wires the layout only when there is no cached root or the cached one has
		// been collected; in that case intview builds the whole page. Otherwise the existing root,
		// with its built sections and adapters, is handed back as it is.
		if (mRootView == null || mRootView.get()== null) {
			v = inflater.inflate(R.layout.fragment_gradienttabstrip_baseszsy1, container, false);
			ScreenAdapterTools.getInstance().loadView(v);
			
            mRootView = new WeakReference<View>(v);
            
            tab =  this.getActivity();
    		
    		intview();
        }else{
            //缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) mRootView.get().getParent();
            if (parent != null) {
                parent.removeView(mRootView.get());
            }
        }
		
		// Both branches return the cached root, so a recreated view shows the page that was
		// already built rather than a blank layout.
		return mRootView.get();
	}
	
	/**
	 * Fills the horizontal category tabs from mlist; each tab item uses view type 8. Entries are
	 * appended to TopList after it is cleared. The adapter and its click listener are
	 * created once, and later calls only swap in the data.
	 */
	private void intview2(final List<MallFirstData> firstlist,
			final List<MallFirstData> mlist, int poition) {
		if(mlist.size()>0){
			// Clearing first means a repeated call shows only the new tabs instead of adding them
			// after the old ones.
			TopList.clear();
			for (int i = 0; i < mlist.size(); i++) {

				bigItem = new Tab5TopData();
				bigItem.sort_name = mlist.get(i).name;
				bigItem.viewType = 8;
				bigItem.id = mlist.get(i).id;
				TopList.add(bigItem);
			}
			
			if(topAdapter==null){
				topAdapter = new TabSzsy_TopAdapter(tab,getWindowsWidth(),0);
				topAdapter.setData(TopList);
				final CenterLayoutManager linearLayoutManager2 =  new CenterLayoutManager(tab,LinearLayoutManager.HORIZONTAL, false);
				recyclerView9.setLayoutManager(linearLayoutManager2);
				recyclerView9.setAdapter(topAdapter);
				
				topAdapter
			    .SetOnItemNextClickListener(new TabSzsy_TopAdapter.OnItemNextClickListener() {

			        @Override
			        public void onItemClick(int i) {
			        	// Marks the tab, scrolls it toward the centre, then restarts product
			        	// paging at page 1 for the tapped id. Type comes from the entry's
			        	// next_param_sort_value: for example "20" gives Type 20 and a two-column
			        	// grid in handler message 2. An empty or non-numeric value makes parseInt
			        	// throw NumberFormatException.
			        	topAdapter.setSelectedPosition(i);
			        	linearLayoutManager2.smoothScrollToPosition(recyclerView9, new RecyclerView.State(), i);
			        	
		        		page = 1;
		        		app_menu_shop_company_id = TopList.get(i).id;
		        		mlistsp.clear();
		        		Type = Integer.parseInt(mlist.get(i).next_param_sort_value);
		        		// Passing "2" routes the response to handler message 2, so the list for
		        		// the new category replaces the old one instead of being appended.
		        		AppMenushopCompanyApi("2");
			        }

				});
			}else{
				topAdapter.setData(TopList);
					topAdapter.notifyDataSetChanged();
					
			}
			
				// Each build selects the first tab and stores its id, so a load-more pull before
				// any tap asks for the first category.
				topAdapter.setSelectedPosition(0);
					app_menu_shop_company_id = TopList.get(0).id;
			
		}
		
	}
	/**
	 * Sets up the product list from section 11. type 20 hides the divider text and uses a
	 * two-column grid; any other value uses a vertical list with the divider shown. A new
	 * MoBanAdapter is created on every call with reduce as its last argument and mlistsp as data,
	 * and its listener passes the tapped item's fields to ItemOnClick.
	 */
	private void SetSpList(final List<MallFirstData> firstlist,
			final List<MallFirstData> mlist, int type, int reduce, int poition) {
		
		recyclerView_sp = (RecyclerView) v.findViewById(R.id.recyclerView_sp);
		recyclerView_spline = (TextView) v.findViewById(R.id.recyclerView_spline);
		
		if (type==20){
			recyclerView_spline.setVisibility(View.GONE);
			GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);
			recyclerView_sp.setLayoutManager(layoutManager);
		}else{
			recyclerView_spline.setVisibility(View.VISIBLE);
			LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
			linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
			recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
		}
		
		adaptersp = new MoBanAdapter(tab,getWindowsWidth(), contentListsp.size(), reduce);
		adaptersp.setData(mlistsp);
		recyclerView_sp.setAdapter(adaptersp);
		adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
	
	        @Override
	        public void onItemClick(int i) {
	        	ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no, mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name, mlistsp.get(i).name,mlistsp.get(i).id);
	        }
	
		});
	}
	
	/**
	 * Width in pixels of the default display, read fresh on every call. Every size calculated in
	 * this class starts from it, so the example figures in these comments assume a 1080 px wide
	 * screen.
	 */
	private int getWindowsWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        
        return screenWidth;
    }
	
	/**
	 * Screen height in pixels.
	 */
	private int getWindowsHight() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }
	
	/**
	 * The two refresh layouts split the gestures. intview turned off load-more on the outer one
	 * and pull-down refresh on the inner one, so pulling down fetches the sections again and
	 * pulling up asks for the next product page.
	 */
	private void setRefreshListener() {
		swiperefreshlayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout refreshlayout) {
				AppMenuShopCompanyShow();
				
			}
		});
		
		swiperefreshlayout2.setOnLoadMoreListener(new OnLoadMoreListener() {
			
			@Override
			public void onLoadMore(RefreshLayout refreshlayout) {
				// When squareMore is false, a request is already pending or the server last
				// answered with status 0. In either case the footer is closed at once and no
				// request is sent.
				if(squareMore){
					squareMore = false;
					// The page number is raised before the request. On status 0 it stays raised,
					// and only a category tap or a rebuild sets it back to 1.
					page = page+1;
					AppMenushopCompanyApi("3");
				}else{
					swiperefreshlayout2.finishLoadMore();
				}
				
			}
		});
	}

	/**
	 * Requests one product page for app_menu_shop_company_id and page. str picks the follow-up:
	 * "2" sends handler message 2, which replaces the list, and "3" sends message 3, which
	 * appends. Any other value stores the data but sends no message.
	 */
	private void AppMenushopCompanyApi(String str) {
		new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> params = initParams("AppMenushopCompanyApi");
		
		params.put("app_menu_shop_company_id", app_menu_shop_company_id);
		params.put("page", page+"");
		
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				
				// Both refresh animations are ended before the body is read, so a JSONException
				// further down still stops the spinners.
				swiperefreshlayout.finishRefresh();
				swiperefreshlayout2.finishLoadMore();
				
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                        	// Reopens load-more and keeps the page for the handler, then switches
                        	// the footer back to its load-more state.
                        	squareMore = true;
                        	datasp = retvalue.getJSONArray("data");
                            // The raw array and its map form are both kept, because SetDataSecond
                            // reads each entry from both at the same index.
                            hashMapsp = JSON.parseArray(datasp.toString(),HashMap.class);
                            setMoreDta(mrefreshfooter, true, "加载更多");

                        	if(str.equals("2")){
                        		handler.sendEmptyMessage(2);
                        	}else if(str.equals("3")){
                        		handler.sendEmptyMessage(3);
                        	}
                        }else if(retvalue.getInt("status")==0){
                        	
                        	// Status 0 shows the message in the footer and leaves squareMore
                        	// false, so further pulls end at once. The toast appears only for
                        	// pages after the first; an empty first page shows just the footer
                        	// text.
                        	if(retvalue.getString("msg")!=null){
                        		setMoreDta(mrefreshfooter, false, retvalue.getString("msg"));
                        		if(page>1){
                        			BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        		}
                        	}
                        	// An empty page is still passed to the handler, so message 2 shows an
                        	// empty list and message 3 appends nothing.
                        	datasp = new JSONArray();
                            hashMapsp = new ArrayList<>();
                            
                            if(str.equals("2")){
                        		handler.sendEmptyMessage(2);
                        	}else if(str.equals("3")){
                        		handler.sendEmptyMessage(3);
                        	}
                        }else{
                        	// Any other status shows a non-empty message and then hands the whole
                        	// response to ForcedExit.
                        	if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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

	/**
	 * Fetches the section layout again with fixed parameters: menu_up_id 19, use_type 2 and
	 * template_no 5. On status 1 it stores the background URLs and the new sections, and handler
	 * message 1 rebuilds the page from them. Status 0 stores an empty array instead, and any other
	 * status goes to ForcedExit.
	 */
	private void AppMenuShopCompanyShow() {
		new ConfigUrl(AppAphUrl.PublicapiURL);
		Map<String, String> pas = initParams("AppMenuShopCompanyShow");
		
		pas.put("menu_up_id", "19");
		pas.put("use_type", "2");
		pas.put("template_no", "5");
		sendJsonObjectPost(pas, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				
				swiperefreshlayout.finishRefresh();
				swiperefreshlayout2.finishLoadMore();
				
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){

                            if(retvalue.get("form_back_pic")!=null){
                                form_back_pic = retvalue.get("form_back_pic").toString();
                            }else {
                                form_back_pic = "";
                            }
                            if(retvalue.get("form_son_back_pic")!=null){
                                form_son_back_pic = retvalue.get("form_son_back_pic").toString();
                            }else {
                                form_son_back_pic = "";
                            }
                        	// The sections live in a shared static field that GetData, SetFisrt
                        	// and every section builder read. The handler message is sent only
                        	// after this assignment, so the rebuild sees the new array.
                        	ProjectkeyData.TabActivityTab1json = retvalue.getJSONArray("data");
                        	handler.sendEmptyMessage(1);
                        }else if(retvalue.getInt("status")==0){
                        	
                        	if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
                        		BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        	}
                        	// On status 0 the sections are replaced by an empty array. The handler
                        	// then keeps the current page, as there is nothing to build.
                        	ProjectkeyData.TabActivityTab1json = new JSONArray();
                        	handler.sendEmptyMessage(1);
                        }else{
                        	if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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

	/**
	 * Looks up the fixed views, loads the two backgrounds, then builds the page and installs the
	 * refresh listeners. It must run after v is assigned. ProjectkeyData.TabActivityhashMaps must
	 * hold at least one entry with menu_back_url and menu_son_back_url, or get(0) or toString
	 * throws.
	 */
	@SuppressWarnings("unchecked")
	private void intview() {
		tab =  this.getActivity();
		
		/*
		 *扫描
		 */
		look = (LinearLayout) v.findViewById(R.id.look);
		look.setOnClickListener(this);
		ll_top = (LinearLayout) v.findViewById(R.id.ll_top);
		ll_top.setOnClickListener(this);
		
		
		
		swiperefreshlayout = (SmartRefreshLayout) v
				.findViewById(R.id.swiperefreshlayout);
        swiperefreshlayout.setEnableLoadMore(false);
        swiperefreshlayout2 = (SmartRefreshLayout) v
				.findViewById(R.id.swiperefreshlayout2);
        swiperefreshlayout2.setEnableRefresh(false);
        mrefreshfooter = (MRefreshFooter) v
				.findViewById(R.id.mrefreshfooter);
		
		ll_tab1img3 = (FrameLayout) v.findViewById(R.id.ll_tab1img3);
		ll_tab1img3.setOnClickListener(this);
		
		
		recyclerView9 = (RecyclerView) v.findViewById(R.id.recyclerView9);
		
		imgback = (ImageView) v.findViewById(R.id.imgback);
		imgsonback = (RoundRecImageView) v.findViewById(R.id.imgsonback);
		form_back_pic = ProjectkeyData.TabActivityhashMaps.get(0).get("menu_back_url").toString();
		form_son_back_pic =ProjectkeyData.TabActivityhashMaps.get(0).get("menu_son_back_url").toString();
		
		// Both backgrounds are requested as squares of screen width, for example 1080 by 1080 on a
		// 1080 px wide display.
		SetNetwork(R.drawable.mbback,getWindowsWidth(),getWindowsWidth(),form_back_pic,imgback);
		SetNetwork(R.drawable.alltransparent,getWindowsWidth(),getWindowsWidth(),form_son_back_pic,imgsonback);
		
		((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
		
		banner1 =  (RelativeLayout) v.findViewById(R.id.banner1);
		banner2 =  (RelativeLayout) v.findViewById(R.id.banner2);
		banner3 =  (RelativeLayout) v.findViewById(R.id.banner3);
		banner4 =  (RelativeLayout) v.findViewById(R.id.banner4);
		
		view1 = (RelativeLayout) v.findViewById(R.id.view1);
		view2 = (RelativeLayout) v.findViewById(R.id.view2);
		view3 = (RelativeLayout) v.findViewById(R.id.view3);
		view4 =  (RelativeLayout) v.findViewById(R.id.view4);
		view5 =  (RelativeLayout) v.findViewById(R.id.view5);
		view6 =  (RelativeLayout) v.findViewById(R.id.view6);

		// GetData needs the banner and view containers found above. The refresh listeners are
		// added only after the synchronous part of the first build has run.
		GetData();
		setRefreshListener();

	}



	@SuppressWarnings("unchecked")
	private void GetData() {
		finalHashMaps = new ArrayList<>();
		finalHashMaps = JSON.parseArray(ProjectkeyData.TabActivityTab1json.toString(),HashMap.class);
		SetViewData(finalHashMaps.get(0),0, finalHashMaps.get(0).get("param_sort_value").toString());
		SetViewData2(finalHashMaps.get(1),1, finalHashMaps.get(1).get("param_sort_value").toString());
		SetViewData3(finalHashMaps.get(2),2, finalHashMaps.get(2).get("param_sort_value").toString());

    	((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
		
		// Each thread only sleeps and posts a message. The handler then does the building on the
		// main thread, where the views can be touched.
		new Thread(){
			public void run() {
				super.run();
				try {
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				handler.sendEmptyMessage(6);
			};
		}.start();
		
		new Thread(){
			public void run() {
				super.run();
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				handler.sendEmptyMessage(7);
			};
		}.start();
		
		new Thread(){
			public void run() {
				super.run();
				try {
					Thread.sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				
				handler.sendEmptyMessage(8);
				
			};
		}.start();

		// Type follows the last section's param_sort_value: 20, 21, 26, 27 and 43 are kept as they
		// are, and 41 and 42 both give 41. Any other value leaves Type as it was, for example
		// after an earlier build or a tab tap.
		if(finalHashMaps.size()>0){
			String param_sort_value = finalHashMaps.get((finalHashMaps.size()-1)).get("param_sort_value").toString();
			if(param_sort_value.equals("20")){
				Type = 20;
			}else if(param_sort_value.equals("21")){
				Type = 21;
			}else if(param_sort_value.equals("26")){
				Type = 26;
			}else if(param_sort_value.equals("27")){
				Type = 27;
			}else if(param_sort_value.equals("41")||param_sort_value.equals("42")){
				Type = 41;
			}else if(param_sort_value.equals("43")){
				Type = 43;
			}
		}

	}

	@SuppressWarnings("unchecked")
	private void SetViewData(final  HashMap hashMaps, int i, String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		
		JSONArray smallJson = null;
		try {
			// SetFisrt was given index i and this reads index 0; for section 0 both are the same
			// object, so the header and its entries come from one section.
			smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(0).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,-1);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(smallJson.length()>0){
			List<BannerBean1> mListForB = new ArrayList<>();
				for (int y = 0; y < smallJson.length(); y++) {
					// mlist holds one item per JSON entry, added in order by SetDataSecond, so
					// mlist.get(y) lines up with entry y.
					mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
				}
				
				AddViewbanner(banner1,mListForB,0,firstlist,mlist,smallJson,0);
		}
		
	}

	/**
	 * Section 1: its entries become items of view type 3, shown in a five-column grid in view1.
	 */
	private void SetViewData2(HashMap hashMaps, int i,
			String param_sort_value) {
		
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(1).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,3);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		AddViewFiveAndFour(view1,firstlist,mlist,5,i);
	}

	/**
	 * Section 2: its entries become items of view type 5, shown in a three-column grid in view2.
	 */
	private void SetViewData3(HashMap hashMaps,
			int i, String param_sort_value) {
		
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(2).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,5);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		AddViewThree(view2,firstlist,mlist,2);
	}

	/**
	 * Section 3: a vertical notice flipper in view3, built only when the section's list has
	 * entries.
	 */
	private void SetViewData4(final HashMap hashMaps, int i,
			String param_sort_value) {
		
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		JSONArray smallJson = null;
		try {
			smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(3).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,-1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(smallJson.length()>0){
			AddViewbanner2(view3,firstlist,mlist,smallJson,3);
		}
		
	}
	/**
	 * Section 4: items of view type 10 in view4. num 2 makes AddViewTowThreeFour use a two-column
	 * grid, and the adapter gets reduce 60.
	 */
	private void SetViewData5(final  HashMap hashMaps, int i, String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(4).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,10);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		AddViewTowThreeFour(view4,firstlist,mlist,2,60,4);
	}
	/**
	 * Section 5: items of view type 8, shown in a horizontal strip in view5.
	 */
	private void SetViewData6(final  HashMap hashMaps, int i, String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(5).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,8);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		AddViewH(view5,firstlist,mlist,5);
	}
	/**
	 * Section 6: a type-1 banner in banner2, whose pages are built from the section's entries.
	 */
	private void SetViewData7(final HashMap hashMaps, int i,
			String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		JSONArray smallJson = null;
		
		try {
			smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(6).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,-1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(smallJson.length()>0){
			List<BannerBean1> mListForB = new ArrayList<>();
			for (int y = 0; y < smallJson.length(); y++) {
				mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
			}
			
			AddViewbanner(banner2,mListForB,1,firstlist,mlist,smallJson,6);
		}
	}

	/**
	 * Section 7: items of view type 11 in a four-column grid in view6, with reduce 100 passed to
	 * the adapter.
	 */
	private void SetViewData8(final  HashMap hashMaps, int i, String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(7).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,11);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		AddViewFourOrThree(view6,firstlist,mlist,4,100,7);
	}
	/**
	 * Section 8: another type-1 banner, this one in banner3.
	 */
	private void SetViewData9(final HashMap hashMaps, int i,
			String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		JSONArray smallJson = null;
		
		try {
			smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(8).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlist,-1);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(smallJson.length()>0){
			List<BannerBean1> mListForB = new ArrayList<>();
			for (int y = 0; y < smallJson.length(); y++) {
				mListForB.add(new BannerBean1(mlist.get(y).menu_icon_url,mlist.get(y).name,y));
			}
			
			AddViewbanner(banner3,mListForB,1,firstlist,mlist,smallJson,8);
		}
	}
	
	/**
	 * Section 9: a type-3 banner in banner4. Its entries are not turned into items, so mlist stays
	 * empty. Each page gets an empty cover and name and only its index, and the page callback
	 * reads that entry's list_1 from the raw JSON to fill three slots.
	 */
	private void SetViewData10(final HashMap hashMaps, int i,
			String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		List<MallFirstData> mlist =new ArrayList<>();

		JSONArray smallJson = null;

		try {
			smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(9).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if(smallJson.length()>0){
			List<BannerBean1> mListForB = new ArrayList<>();
			for (int y = 0; y < smallJson.length(); y++) {
				mListForB.add(new BannerBean1("","",y));
			}

			AddViewbanner(banner4,mListForB,3,firstlist,mlist,smallJson,9);
		}
	}

	/**
	 * Section 10: its entries become category tabs through intview2, which also stores the first
	 * tab's id for product requests.
	 */
	private void SetViewData11(final  HashMap hashMaps, int i, String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		
		List<MallFirstData> mlist =new ArrayList<>();
		
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(10).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			
			SetDataSecond(smallJson,smallhashMaps,mlist,8);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		intview2(firstlist, mlist, 10);
	}
	/**
	 * Section 11: entries go straight into the shared mlistsp with view type 41, and SetSpList
	 * then shows them. param_sort_value is parsed as both the layout type and the adapter's
	 * reduce, so "20" gives a two-column grid with reduce 20.
	 */
	private void SetViewData12(final  HashMap hashMaps, int i, String param_sort_value) {
		List<MallFirstData> firstlist =new ArrayList<>();
		SetFisrt(i,hashMaps,firstlist);
		List<MallFirstData> mlist =new ArrayList<>();
		try {
			JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(11).getJSONArray("list");
			List<HashMap> smallhashMaps = new ArrayList<>();
			smallhashMaps = JSON.parseArray(smallJson.toString(),HashMap.class);
			SetDataSecond(smallJson,smallhashMaps,mlistsp,41);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		SetSpList(firstlist,mlistsp,Integer.parseInt(param_sort_value),Integer.parseInt(param_sort_value),11);
	}
	
	/**
	 * Runs on the main thread and puts the page build in order. Message 1 rebuilds after a
	 * refresh, 2 replaces the product list, 3 appends a product page and 4 resumes multi-page
	 * banners. Message 5 does nothing, and 6 to 8 each build a group of three deferred sections.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
        	
        	if(msg.what==1){
				// The backgrounds are reloaded before the empty check, so a refresh that returns
				// no sections still updates them while the sections already on screen stay in
				// place.
				SetNetwork(R.drawable.mbback,getWindowsWidth(),getWindowsWidth(),form_back_pic,imgback);
				SetNetwork(R.drawable.alltransparent,getWindowsWidth(),getWindowsWidth(),form_son_back_pic,imgsonback);

        		((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.m006));
        		
        		if(ProjectkeyData.TabActivityTab1json.length()==0){
        			return;
        		}
        		// Resets paging, the load-more gate and the height sum, releases the old banners
        		// and empties the product list. Only then does GetData build everything again from
        		// the new sections.
        		page = 1;
        		squareMore = true;
        		topHeight2 = 0;
				ClearBanner();
        		mlistsp = new ArrayList<>();
        		if(adaptersp!=null){
        			adaptersp.replaceData(mlistsp);
        		}
				GetData();
        	}else if(msg.what==2){
        		// A fresh list is used so the items of the previous category do not stay in front
        		// of the new page.
        		mlistsp = new ArrayList<>();
        		SetDataSecond(datasp,hashMapsp,mlistsp,Type);
        		
        		// Type 20 switches the product list to a two-column grid and hides the divider
        		// text; any other Type uses a vertical list with the divider shown, as SetSpList
        		// does.
        		if(Type==20){
        			recyclerView_spline.setVisibility(View.GONE);
        			GridLayoutManager layoutManager = new GridLayoutManager(tab, 2);
        			recyclerView_sp.setLayoutManager(layoutManager);
        			// In the grid case the adapter gets reduce 60; otherwise it gets Type itself,
        			// in the same way SetSpList passes the section's sort value.
        			adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0, 60);
        		}else{
        			recyclerView_spline.setVisibility(View.VISIBLE);
        			LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(tab);
        			linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
        			recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
        			adaptersp = new MoBanAdapter(tab, getWindowsWidth(), 0, Type);
        		}
        		
        		recyclerView_sp.setAdapter(adaptersp);
        		adaptersp.setData(mlistsp);
        		adaptersp.replaceData(mlistsp);
        		adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
        			
        	        @Override
        	        public void onItemClick(int i) {
        	        	ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no, mlistsp.get(i).func_key,mlistsp.get(i).func_value,mlistsp.get(i).func_value_name, mlistsp.get(i).name,mlistsp.get(i).id);
        	        }
        	
        		});
        	}else if(msg.what==3){
        		// Appends to the existing list, so page n lands after pages 1 to n−1 and the
        		// adapter is handed the whole list again.
        		SetDataSecond(datasp,hashMapsp,mlistsp,Type);
        		adaptersp.replaceData(mlistsp);
        	}else if(msg.what==4){
				// Resumes only banners flagged as multi-page; it is sent after the last section
				// group and after returning from request 100.
				bannercontinueAutoPlay();
			}else if(msg.what==5){
			}else if(msg.what==6){
				// Sections 3–5. Each call reads finalHashMaps, which GetData assigned before
				// starting the thread that posts this message.
				SetViewData4(finalHashMaps.get(3),3, finalHashMaps.get(3).get("param_sort_value").toString());
				SetViewData5(finalHashMaps.get(4),4, finalHashMaps.get(4).get("param_sort_value").toString());
				SetViewData6(finalHashMaps.get(5),5, finalHashMaps.get(5).get("param_sort_value").toString());
			}else if(msg.what==7){
				SetViewData7(finalHashMaps.get(6),6, finalHashMaps.get(6).get("param_sort_value").toString());
				SetViewData8(finalHashMaps.get(7),7, finalHashMaps.get(7).get("param_sort_value").toString());
				SetViewData9(finalHashMaps.get(8),8, finalHashMaps.get(8).get("param_sort_value").toString());
				
			}else if(msg.what==8){
				SetViewData10(finalHashMaps.get(9),9, finalHashMaps.get(9).get("param_sort_value").toString());
				SetViewData11(finalHashMaps.get(10),10, finalHashMaps.get(10).get("param_sort_value").toString());
				SetViewData12(finalHashMaps.get(11),11, finalHashMaps.get(11).get("param_sort_value").toString());
				
				// Once the last group is built, message 4 resumes every banner with more than one
				// page. Until then each banner stays paused, as AddViewbanner left it after
				// starting it.
				handler.sendEmptyMessage(4);
			}
            super.handleMessage(msg);
        }
    };
    
    /**
     * Turns each entry into a MallFirstData with the given view type and with img set to its
     * index, and appends it to list without clearing it; message 3 relies on that to add pages.
     * contenthashMaps and data must describe the same entries in the same order, since string
     * fields come from the map at i and arrays from data.getJSONObject(i). Most missing keys
     * become empty strings.
     */
    @SuppressWarnings("unchecked")
	private void SetDataSecond(JSONArray data,List<HashMap> contenthashMaps,List<MallFirstData> list,int viewType){

            for (int i = 0; i < contenthashMaps.size(); i++) {
            	MallFirstData  bigItem = new MallFirstData();
            	bigItem.viewType = viewType;
            	bigItem.img = i;
            	
            	if(contenthashMaps.get(i).get("id")!=null){
            		bigItem.id = contenthashMaps.get(i).get("id").toString();
            	}else{
            		bigItem.id = "";
            	}
            	if(contenthashMaps.get(i).get("name")!=null){
            		bigItem.name = contenthashMaps.get(i).get("name").toString();
            	}else{
                    bigItem.name = "";
                }
            	// menu_icon_url and menu_back_url are set only when their keys are present;
            	// otherwise they keep the value MallFirstData gives them.
            	if(contenthashMaps.get(i).get("menu_icon_url_open")!=null){
            		bigItem.menu_icon_url = contenthashMaps.get(i).get("menu_icon_url_open").toString();
            	}
            	
            	if(contenthashMaps.get(i).get("menu_back_url_open")!=null){
            		bigItem.menu_back_url = contenthashMaps.get(i).get("menu_back_url_open").toString();
            	}
            	
            	if(contenthashMaps.get(i).get("menu_icon_label")!=null){
            		bigItem.menu_icon_label = contenthashMaps.get(i).get("menu_icon_label").toString();
                }else{
                    bigItem.menu_icon_label = "";
                }
            	
            	if(contenthashMaps.get(i).get("menu_back_label")!=null){
            		bigItem.menu_back_label = contenthashMaps.get(i).get("menu_back_label").toString();
                }else{
                    bigItem.menu_back_label = "";
                }
            	
            	if(contenthashMaps.get(i).get("menu_active_url_open")!=null){
            		bigItem.menu_active_url_open = contenthashMaps.get(i).get("menu_active_url_open").toString();
                }else{
                    bigItem.menu_active_url_open = "";
                }
            	if(contenthashMaps.get(i).get("func_no")!=null){
            		bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
                }else{
                    bigItem.func_no = "";
                }
            	
            	if(contenthashMaps.get(i).get("func_key")!=null){
            		bigItem.func_key = contenthashMaps.get(i).get("func_key").toString();
                }else{
                    bigItem.func_key = "";
                }
            	
            	if(contenthashMaps.get(i).get("erp_spid")!=null){
            		bigItem.erp_spid = contenthashMaps.get(i).get("erp_spid").toString();
                }else{
                    bigItem.erp_spid = "";
                }
            	
            	if(contenthashMaps.get(i).get("name_1")!=null){
            		bigItem.name_1 = contenthashMaps.get(i).get("name_1").toString();
                }else{
                    bigItem.name_1 = "";
                }
            	if(contenthashMaps.get(i).get("name_2")!=null){
            		bigItem.name_2 = contenthashMaps.get(i).get("name_2").toString();
                }else{
                    bigItem.name_2 = "";
                }
            	if(contenthashMaps.get(i).get("name_3")!=null){
            		bigItem.name_3 = contenthashMaps.get(i).get("name_3").toString();
                }else{
                    bigItem.name_3 = "";
                }
            	if(contenthashMaps.get(i).get("name_4")!=null){
            		bigItem.name_4 = contenthashMaps.get(i).get("name_4").toString();
                }else{
                    bigItem.name_4 = "";
                }
            	if(contenthashMaps.get(i).get("name_5")!=null){
            		bigItem.name_5 = contenthashMaps.get(i).get("name_5").toString();
                }else{
                    bigItem.name_5 = "";
                }
            	if(contenthashMaps.get(i).get("name_6")!=null){
            		bigItem.name_6 = contenthashMaps.get(i).get("name_6").toString();
                }else{
                    bigItem.name_6 = "";
                }
            	if(contenthashMaps.get(i).get("name_7")!=null){
            		bigItem.name_7 = contenthashMaps.get(i).get("name_7").toString();
                }else{
                    bigItem.name_7 = "";
                }
            	if(contenthashMaps.get(i).get("name_8")!=null){
            		bigItem.name_8 = contenthashMaps.get(i).get("name_8").toString();
                }else{
                    bigItem.name_8 = "";
                }
            	if(contenthashMaps.get(i).get("name_9")!=null){
            		bigItem.name_9 = contenthashMaps.get(i).get("name_9").toString();
                }else{
                    bigItem.name_9 = "";
                }
            	if(contenthashMaps.get(i).get("name_10")!=null){
            		bigItem.name_10 = contenthashMaps.get(i).get("name_10").toString();
                }else{
                    bigItem.name_10 = "";
                }
            	if(contenthashMaps.get(i).get("name_11")!=null){
            		bigItem.name_11 = contenthashMaps.get(i).get("name_11").toString();
                }else{
                    bigItem.name_11 = "";
                }
            	
                if(contenthashMaps.get(i).get("next_param_sort_value")!=null){
                    bigItem.next_param_sort_value = contenthashMaps.get(i).get("next_param_sort_value").toString();
                }else{
                    bigItem.next_param_sort_value = "";
                }
                
            	if(contenthashMaps.get(i).get("func_no")!=null){
            		bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
                }else{
                    bigItem.func_no = "";
                }
            	if(contenthashMaps.get(i).get("label_key")!=null){
            		bigItem.label_key = contenthashMaps.get(i).get("label_key").toString();
                }else{
                    bigItem.label_key = "";
                }
            	
            	if(contenthashMaps.get(i).get("func_no")!=null){
            		bigItem.func_no = contenthashMaps.get(i).get("func_no").toString();
                }else{
                    bigItem.func_no = "";
                }
            	if(contenthashMaps.get(i).get("func_method")!=null){
            		bigItem.func_method = contenthashMaps.get(i).get("func_method").toString();
                }else{
                    bigItem.func_method = "";
                }
            	if(contenthashMaps.get(i).get("func_method_url")!=null){
            		bigItem.func_method_url = contenthashMaps.get(i).get("func_method_url").toString();
                }else{
                    bigItem.func_method_url = "";
                }
            	if(contenthashMaps.get(i).get("name_31")!=null){
            		bigItem.name_31 = contenthashMaps.get(i).get("name_31").toString();
                }else{
                    bigItem.name_31 = "";
                }
            	if(contenthashMaps.get(i).get("name_32")!=null){
            		bigItem.name_32 = contenthashMaps.get(i).get("name_32").toString();
                }else{
                    bigItem.name_32 = "";
                }
            	
            	if(contenthashMaps.get(i).get("name_34")!=null){
            		bigItem.name_34 = contenthashMaps.get(i).get("name_34").toString();
                }else{
                    bigItem.name_34 = "";
                }
            	if(contenthashMaps.get(i).get("name_35")!=null){
            		bigItem.name_35 = contenthashMaps.get(i).get("name_35").toString();
                }else{
                    bigItem.name_35 = "";
                }
				// If reading any of the arrays throws, the rest of them for this entry are
				// skipped, but the item is still added below with its string fields.
				try {
					List<HashMap> name_33 = new ArrayList<>();
					JSONArray datafunc_value_name = new JSONArray();
					// name_33 and name_36 become lists of maps, and stay empty lists when the key
					// is missing or null.
					if(!data.getJSONObject(i).isNull("name_33")){
						datafunc_value_name = data.getJSONObject(i).getJSONArray("name_33");
						name_33 = JSON.parseArray(datafunc_value_name.toString(),HashMap.class);
					}
					bigItem.name_33 = name_33;
                    
                    List<HashMap> name_36 = new ArrayList<>();
                    JSONArray func_value_name = new JSONArray();
                    if(!data.getJSONObject(i).isNull("name_36")){
                       func_value_name = data.getJSONObject(i).getJSONArray("name_36");
                        name_36 = JSON.parseArray(func_value_name.toString(),HashMap.class);
                    }
                        bigItem.name_36 = name_36;
                    
					if(!data.getJSONObject(i).isNull("func_value_field")){
						// func_value_field is kept as the array's JSON text, or as an empty string
						// when absent.
						bigItem.func_value_field = data.getJSONObject(i).getJSONArray("func_value_field").toString();
					}else{
						bigItem.func_value_field = "";
					}
					
					// func_value and func_value_name are appended element by element. ItemOnClick
					// reads func_value.get(0) for some codes, so items with those codes need at
					// least one value here.
					if(!data.getJSONObject(i).isNull("func_value")){
						JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value");
						for (int y = 0; y < smallJson.length(); y++) {
							bigItem.func_value.add(smallJson.getString(y));
						}
					}
					
					if(!data.getJSONObject(i).isNull("func_value_name")){
						JSONArray smallJson = data.getJSONObject(i).getJSONArray("func_value_name");
						for (int y = 0; y < smallJson.length(); y++) {
							bigItem.func_value_name.add(smallJson.getString(y));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
            	list.add(bigItem);
			}
    }

    /**
     * Builds the header item for section i. String fields come from the section's map, with an
     * empty string for each missing key; func_value and func_value_name come from
     * ProjectkeyData.TabActivityTab1json at index i. The item is appended to list, and since each
     * builder passes an empty list it becomes firstlist.get(0).
     */
    private void SetFisrt(int i,HashMap contenthashMaps,List<MallFirstData> list){
        MallFirstData bigItem = new MallFirstData();
        if(contenthashMaps.get("id")!=null){
        	bigItem.id = contenthashMaps.get("id").toString();
        }else{
        	bigItem.id = "";
        }
        if(contenthashMaps.get("space_colour")!=null){
        	bigItem.space_colour = contenthashMaps.get("space_colour").toString();
        }else{
        	bigItem.space_colour = "";
        }
        
        if(contenthashMaps.get("param_sort_value")!=null){
        	bigItem.param_sort_value = contenthashMaps.get("param_sort_value").toString();
        }else{
        	bigItem.param_sort_value = "";
        }
        if(contenthashMaps.get("menu_icon_label")!=null){
        	bigItem.menu_icon_label = contenthashMaps.get("menu_icon_label").toString();
        }else{
        	bigItem.menu_icon_label = "";
        }
        if(contenthashMaps.get("menu_back_label")!=null){
        	bigItem.menu_back_label = contenthashMaps.get("menu_back_label").toString();
        }else{
        	bigItem.menu_back_label = "";
        }
        if(contenthashMaps.get("menu_icon_url_open")!=null){
        	bigItem.menu_icon_url = contenthashMaps.get("menu_icon_url_open").toString();
        }else{
        	bigItem.menu_icon_url = "";
        }
        
        if(contenthashMaps.get("func_type")!=null){
        	bigItem.func_type = contenthashMaps.get("func_type").toString();
        }else{
        	bigItem.func_type = "";
        }
        
        if(contenthashMaps.get("menu_back_url_open")!=null){
        	bigItem.menu_back_url = contenthashMaps.get("menu_back_url_open").toString();
        }else{
        	bigItem.menu_back_url = "";
        }
        if(contenthashMaps.get("space_length")!=null){
        	bigItem.space_length = contenthashMaps.get("space_length").toString();
        }else{
        	bigItem.space_length = "";
        }
        if(contenthashMaps.get("func_no")!=null){
        	bigItem.func_no = contenthashMaps.get("func_no").toString();
        }else{
        	bigItem.func_no = "";
        }
        if(contenthashMaps.get("func_key")!=null){
        	bigItem.func_key = contenthashMaps.get("func_key").toString();
        }else{
        	bigItem.func_key = "";
        }
        
        if(contenthashMaps.get("name")!=null){
        	bigItem.name = contenthashMaps.get("name").toString();
        }else{
        	bigItem.name = "";
        }
        
        if(contenthashMaps.get("title")!=null){
        	bigItem.title = contenthashMaps.get("title").toString();
        }else{
        	bigItem.title = "";
        }
        
        if(contenthashMaps.get("str_more")!=null){
        	bigItem.str_more = contenthashMaps.get("str_more").toString();
        }else{
        	bigItem.str_more = "";
        }
        
		// A JSONException here leaves the two lists partly filled, but the item is still added.
		try {
			if(!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value") ){
				JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value");
				for (int y = 0; y < smallJson.length(); y++) {
					bigItem.func_value.add(smallJson.getString(y));
				}
			}
			if(!ProjectkeyData.TabActivityTab1json.getJSONObject(i).isNull("func_value_name")){
				JSONArray smallJson = ProjectkeyData.TabActivityTab1json.getJSONObject(i).getJSONArray("func_value_name");
				for (int y = 0; y < smallJson.length(); y++) {
					bigItem.func_value_name.add(smallJson.getString(y));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        list.add(bigItem);
        
    }
    
    /**
     * Sizes the section's background image to screen width by hight with 20 px side margins. An
     * empty menu_back_url falls back to a local drawable named by menu_back_label. Sections whose
     * param_sort_value is 15 load over a different placeholder from the others.
     */
    private void SetViewBack(final List<MallFirstData> firstlist,View view,int hight){

		ImageView imgback = (ImageView) ((RelativeLayout) view.findViewById(R.id.imgback)).findViewById(R.id.img);
    	RelativeLayout.LayoutParams indicateParamsimgback = (RelativeLayout.LayoutParams) imgback.getLayoutParams();
    	indicateParamsimgback.width =getWindowsWidth();
    	indicateParamsimgback.height = hight;
    	indicateParamsimgback.setMargins(20,0,20,0);
    	imgback.setLayoutParams(indicateParamsimgback);

    	if(firstlist.get(0).menu_back_url.equals("")){
    		SetLocalImg(imgback,firstlist.get(0).menu_back_label);
    	}else{
    		if(firstlist.get(0).param_sort_value.equals("15")){
    			SetNetwork(R.drawable.a7050012,getWindowsWidth(),hight,firstlist.get(0).menu_back_url, imgback);
    		}else{
    			SetNetwork(R.drawable.alltransparent,getWindowsWidth(),hight,firstlist.get(0).menu_back_url, imgback);
    		}
    	}
    }
    
    /**
     * Sets up a section's divider and header row, measures the whole section and sizes its
     * background. istopHeight2 decides whether the measured height counts toward topHeight2; every
     * caller here passes true.
     */
    private void AddViewFirst(final List<MallFirstData> firstlist,View view,boolean istopHeight2){
    	// space_length is the divider height in pixels. An empty or non-numeric value makes
    	// parseInt throw NumberFormatException, which nothing in this method catches.
    	int space_length = Integer.parseInt(firstlist.get(0).space_length);
    	if(space_length>0){
    		
    		RelativeLayout scline = (RelativeLayout) view.findViewById(R.id.scline);
        	ImageView linetop = (ImageView) scline.findViewById(R.id.img);
        	RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) linetop.getLayoutParams();
        	indicateParamsone.width = getWindowsWidth() ;
        	indicateParamsone.height = space_length;
        	indicateParamsone.setMargins(20,0,20,0);
        	linetop.setLayoutParams(indicateParamsone);
        	// The divider is painted with the local drawable named by space_colour.
        	SetLocalImg(linetop,firstlist.get(0).space_colour);
    	}
    	
    	RelativeLayout sc_top = (RelativeLayout) view.findViewById(R.id.sc_top);
    	RelativeLayout rl = (RelativeLayout) sc_top.findViewById(R.id.rl);
    	// With no title, no icon URL and no icon label there is nothing to show, so the whole row
    	// is hidden and gets no click listener.
    	if(firstlist.get(0).title.equals("")&&firstlist.get(0).menu_icon_url.equals("")&&firstlist.get(0).menu_icon_label.equals("")){
        	rl.setVisibility(View.GONE);
        }else{
        	TextView tv1 = (TextView) sc_top.findViewById(R.id.tv1);
        	TextView tv2  = (TextView) sc_top.findViewById(R.id.tv2);
        	RelativeLayout rlimgicon = (RelativeLayout) sc_top.findViewById(R.id.imgicon);
        	ImageView imgicon  = (ImageView) rlimgicon.findViewById(R.id.img);
        	LinearLayout ll_three = (LinearLayout) sc_top.findViewById(R.id.ll_three);
        	LinearLayout line = (LinearLayout) sc_top.findViewById(R.id.line);
        	RelativeLayout.LayoutParams indicateParamsimgicon = (RelativeLayout.LayoutParams) imgicon.getLayoutParams();
    		indicateParamsimgicon.width = getWindowsWidth();
    		// Row and icon are one seventh of the screen width tall, for example 1080 / 7 = 154
    		// px.
    		indicateParamsimgicon.height = getWindowsWidth()/7;
    		indicateParamsimgicon.setMargins(20,0,20,0);
        	imgicon.setLayoutParams(indicateParamsimgicon);
        	
        	// The line under the header shows only when there is a title.
        	if(firstlist.get(0).title.equals("")){
            	line.setVisibility(View.GONE);
            }else{
            	line.setVisibility(View.VISIBLE);
            }
    		
    		
        	RelativeLayout.LayoutParams indicateParamsone = (RelativeLayout.LayoutParams) rl.getLayoutParams();
    		indicateParamsone.width = getWindowsWidth();
    		indicateParamsone.height = getWindowsWidth()/7;
    		indicateParamsone.setMargins(20,0,20,0);
        	rl.setLayoutParams(indicateParamsone);
        	
        	tv1.setText(firstlist.get(0).title);
        	// The "more" area is shown only when str_more has text.
        	if(!firstlist.get(0).str_more.equals("")){
        		ll_three.setVisibility(View.VISIBLE);
            	tv2.setText(firstlist.get(0).str_more);
            }else{
            	ll_three.setVisibility(View.GONE);
            }
        	if(firstlist.get(0).menu_icon_url.equals("")){
        		SetLocalImg(imgicon,firstlist.get(0).menu_icon_label);
        	}else{
        		// A remote icon is requested at four sevenths of the width by one seventh, for
        		// example 154 × 4 = 616 by 154 px on a 1080 px screen.
        		SetNetwork(R.drawable.alltransparent,getWindowsWidth()/7*4,getWindowsWidth()/7,firstlist.get(0).menu_icon_url, imgicon);
        	}
        	rl.setOnClickListener(new OnClickListener() {
    			
    			@Override
    			public void onClick(View v) {
    				ItemOnClick(firstlist.get(0), firstlist.get(0).func_no, firstlist.get(0).func_key,firstlist.get(0).func_value,firstlist.get(0).func_value_name, firstlist.get(0).name,firstlist.get(0).id);
    			}
    		});
        }
		// (1 << 30) - 1 is the largest size a MeasureSpec can carry. AT_MOST with it lets the
		// section be measured at its natural size before any layout pass.
		int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);
		int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec((1 << 30) - 1, View.MeasureSpec.AT_MOST);

		view.measure(widthMeasureSpec, heightMeasureSpec);

		if (istopHeight2) {
			// Only the measured height is added, so the running sum grows section by section in
			// the order the builders run.
			topHeight2 += view.getMeasuredHeight();
		}

		// The background height leaves out the divider. For example, a 500 px section with a 20 px
		// divider gets a 480 px background.
		SetViewBack(firstlist, view, view.getMeasuredHeight() - space_length);
    	
    }
    
    /**
     * Fills a vertical notice flipper with one row per item. It flips automatically only when
     * there is more than one item. Each row shows the item's name and an image, either from
     * menu_back_url at 50 by 50 or from the local drawable named by menu_back_label, and a tap
     * passes the item to ItemOnClick.
     */
    private void AddViewbanner2(final View banner,List<MallFirstData> firstlist,
			final List<MallFirstData> mlist, final JSONArray list, int poition) {
		viewFlipper = (MyViewFlipper) banner.findViewById(R.id.viewFlipper);
        if(mlist.size()>1){
			viewFlipper.setAutoStart(true);
		}else{
			viewFlipper.setAutoStart(false);
		}

		RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) viewFlipper.getLayoutParams();
        indicateParams.width = getWindowsWidth();
        // The flipper is one eighth of the width tall, for example 1080 / 8 = 135 px.
        indicateParams.height = getWindowsWidth()/8;
        indicateParams.setMargins(20,0,20,0);
        viewFlipper.setLayoutParams(indicateParams);
		// The header is measured before any rows are added; the flipper's own height was fixed
		// just above.
		AddViewFirst(firstlist,banner,true);
		AddView(banner, poition);

		viewFlipper.removeAllViews();
		for (int i = 0; i < mlist.size(); i++) {
			View inflate = View.inflate(getActivity(), R.layout.viewflipper_item, null);
			TextView textView = (TextView) inflate.findViewById(R.id.text_notice);
			textView.setText(mlist.get(i).name);
			ImageView img = (ImageView) inflate.findViewById(R.id.img);

			if(mlist.get(i).menu_back_url.equals("")){
				SetLocalImg(img,mlist.get(i).menu_back_label);
			}else{
				SetNetwork(R.drawable.tab1_noticeimg,50,50, mlist.get(i).menu_back_url.toString(),img);
			}
			LinearLayout ll_notice = (LinearLayout) inflate.findViewById(R.id.ll_notice);
			// finalI fixes this row's index for its listener.
			final int finalI = i;
			ll_notice.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ItemOnClick(mlist.get(finalI), mlist.get(finalI).func_no, mlist.get(finalI).func_key,mlist.get(finalI).func_value,mlist.get(finalI).func_value_name, mlist.get(finalI).name,mlist.get(finalI).id);
				}
			});
			// Rows from an earlier call were removed before the loop, so a rebuild on the same
			// view does not double them.
			viewFlipper.addView(inflate);
		}
    }
    /**
     * Sets up a BannerView2 for one section. type chooses size, page layout, page content and
     * indicator: 0 and 1 give image pages, 2 a square image page, 3 and 5 three-slot pages, and 4
     * and 6 four-slot pages. The banner is registered, started and paused at once, so it moves
     * only after handler message 4 or a resume. poition is the section index.
     */
    private void AddViewbanner(View banner,List<BannerBean1> mListForB,
			final int type, final List<MallFirstData> firstlist,
			final List<MallFirstData> mlist, final JSONArray list, final int poition) {

		BannerView2 bannerview = (BannerView2) banner.findViewById(R.id.bannerview);

		// Only banners with more than one page are flagged for resuming.
		if(mListForB.size()>1){
			AddBanner(true,bannerview);
		}else{
			AddBanner(false,bannerview);
		}
		RelativeLayout.LayoutParams indicateParams = (RelativeLayout.LayoutParams) bannerview.getLayoutParams();
		if(type==2){
			indicateParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
			// Type 2 fills the width with a square, for example 1080 by 1080.
			indicateParams.height = getWindowsWidth();
			indicateParams.setMargins(0,0,0,0);
		}else if(type==0 || type==1 ){
			indicateParams.width = getWindowsWidth()-40;
			// Types 0 and 1 are screen width minus 40 wide at a 3:7 height, for example (1080 −
			// 40) × 3 / 7 = 445 px.
			indicateParams.height = (getWindowsWidth()-40)*3/7;
			indicateParams.setMargins(0,0,0,0);
		}else if(type==3 || type==5){
			indicateParams.width = getWindowsWidth();
			// Types 3 and 5 are as tall as one slot: (1080 − 80) / 3 = 333, then 333 × 72 / 55 =
			// 435 px with integer division.
			indicateParams.height = (getWindowsWidth()-80)/3*72/55;
			indicateParams.setMargins(0,0,0,0);
		}else if(type==4 || type==6){
			indicateParams.width = getWindowsWidth();
			// Types 4 and 6: (1080 − 100) / 4 = 245, then 245 × 56 / 39 = 351 px.
			indicateParams.height = ((getWindowsWidth()-100)/4)*56/39;
			indicateParams.setMargins(0,0,0,0);
		}
		bannerview.setLayoutParams(indicateParams);

		AddViewFirst(firstlist,banner,true);

		AddView(banner, poition);


		if(type==3 || type==5){
			// The slot types need their own page layouts; types 0 to 2 keep the banner's default
			// page layout.
			bannerview.setBannerLayout(R.layout.recyclerviewviewpage);
		}else if(type==4 || type==6){
			bannerview.setBannerLayout(R.layout.recyclerviewviewpage2);
		}


		bannerview.setCallBack(new BannerAdapterCallBack<BannerBean1>() {
			@Override
			public void onCallBack(View view, final BannerBean1 bannerBean1,int poition) {
				if(type==2){
					ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
					SetNetwork(R.drawable.scimg3,getWindowsWidth(),getWindowsWidth(), bannerBean1.getCover(), simpleDraweeView);
					
					RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
					banner.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// The page index selects the item, so mlist must have an entry at that
							// index for the tap to work.
							ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,  mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
						}
					});
				}else if(type==0 || type==1 ){
					ImageView simpleDraweeView = (ImageView) view.findViewById(R.id.img);
					// Image pages are requested at the banner's own size, for example 1040 by 445
					// px.
					SetNetwork(R.drawable.scimg1h3,getWindowsWidth()-40,(getWindowsWidth()-40)*3/7, bannerBean1.getCover(), simpleDraweeView);
					
					RelativeLayout banner = (RelativeLayout) view.findViewById(R.id.banner);
					banner.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							ItemOnClick(mlist.get(bannerBean1.getPoition()), mlist.get(bannerBean1.getPoition()).func_no, mlist.get(bannerBean1.getPoition()).func_key,mlist.get(bannerBean1.getPoition()).func_value,mlist.get(bannerBean1.getPoition()).func_value_name,  mlist.get(bannerBean1.getPoition()).name,mlist.get(bannerBean1.getPoition()).id);
						}
					});
                }else if(type==4 || type==6){
					// Four-slot pages: each slot is a LinearLayout with the same child ids, so
					// every child is looked up inside its own slot.
					LinearLayout sc_bannerview2_spone = (LinearLayout) view .findViewById(R.id.sc_bannerview2_spone);
					LinearLayout sc_bannerview2_sptow = (LinearLayout) view .findViewById(R.id.sc_bannerview2_sptow);
					LinearLayout sc_bannerview2_spthree = (LinearLayout) view .findViewById(R.id.sc_bannerview2_spthree);
					LinearLayout sc_bannerview2_spfour = (LinearLayout) view .findViewById(R.id.sc_bannerview2_spfour);

					RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
					RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
					RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
					RelativeLayout ll_four = (RelativeLayout) sc_bannerview2_spfour.findViewById(R.id.ll_one);

					ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
					ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
					ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);
					ImageView imgback4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.imgback1);
					
					FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
					FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
					FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);
					FrameLayout ll_img4 = (FrameLayout) sc_bannerview2_spfour.findViewById(R.id.ll_img1);


					
					ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
					ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
					ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);
					ImageView img4 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1);

					ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
					ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
					ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);
					ImageView img4_1 = (ImageView) sc_bannerview2_spfour.findViewById(R.id.img1_1);

					TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
					TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
					TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
					TextView tv4 = (TextView) sc_bannerview2_spfour.findViewById(R.id.tv1);

					LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
					// Slot width is a quarter of the width less 100, for example 245 px, and its
					// height is 245 × 56 / 39 = 351 px. The icon is 4/5 of the slot (196 px) for
					// type 4 and the full slot for type 6.
					indicateParamsone.width =(getWindowsWidth()-100)/4;
					indicateParamsone.height = ((getWindowsWidth()-100)/4)*56/39;
					indicateParamsone.setMargins(0,0,0,0);
					ll_one.setLayoutParams(indicateParamsone);

					RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
					// The back image uses the three-slot width: (1080 − 80) / 3 = 333 px wide and
					// 333 × 56 / 39 = 478 px tall.
					indicateParamsimgback1.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback1.height = ((getWindowsWidth()-80)/3)*56/39;
					indicateParamsimgback1.setMargins(0,0,0,0);
					imgback1.setLayoutParams(indicateParamsimgback1);

					RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
					indicateParamsrl1.width =(getWindowsWidth()-100)/4;
					indicateParamsrl1.height = (getWindowsWidth()-100)/4;
					indicateParamsrl1.setMargins(0,0,0,0);
					ll_img1.setLayoutParams(indicateParamsrl1);
					if(type==4){
						FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
						indicateParamsing1.width =((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing1.height = ((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing1.setMargins(0,0,0,0);
						img1.setLayoutParams(indicateParamsing1);
					}else if(type==6){
						FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
						indicateParamsing1.width =((getWindowsWidth()-100)/4);
						indicateParamsing1.height = (getWindowsWidth()-100)/4;
						indicateParamsing1.setMargins(0,0,0,0);
						img1.setLayoutParams(indicateParamsing1);
					}
					FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
					indicateParamsing1_1.width =(getWindowsWidth()-100)/4;
					indicateParamsing1_1.height = (getWindowsWidth()-100)/4;
					indicateParamsing1_1.setMargins(0,0,0,0);
					img1_1.setLayoutParams(indicateParamsing1_1);


					LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
					indicateParamstow.width =(getWindowsWidth()-100)/4;
					indicateParamstow.height = ((getWindowsWidth()-100)/4)*56/39;
					indicateParamstow.setMargins(0,0,0,0);
					ll_tow.setLayoutParams(indicateParamstow);

					RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
					indicateParamsimgback2.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback2.height = ((getWindowsWidth()-80)/3)*56/39;
					indicateParamsimgback2.setMargins(0,0,0,0);
					imgback2.setLayoutParams(indicateParamsimgback2);

					RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
					indicateParamsrl2.width =(getWindowsWidth()-100)/4;
					indicateParamsrl2.height = (getWindowsWidth()-100)/4;
					indicateParamsrl2.setMargins(0,0,0,0);
					ll_img2.setLayoutParams(indicateParamsrl2);
					if(type==4){
						FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
						indicateParamsing2.width =((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing2.height = ((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing2.setMargins(0,0,0,0);
						img2.setLayoutParams(indicateParamsing2);
					}else if(type==6){
						FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
						indicateParamsing2.width =((getWindowsWidth()-100)/4);
						indicateParamsing2.height = (getWindowsWidth()-100)/4;
						indicateParamsing2.setMargins(0,0,0,0);
						img2.setLayoutParams(indicateParamsing2);
					}

					FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
					indicateParamsing2_1.width =(getWindowsWidth()-100)/4;
					indicateParamsing2_1.height = (getWindowsWidth()-100)/4;
					indicateParamsing2_1.setMargins(0,0,0,0);
					img2_1.setLayoutParams(indicateParamsing1_1);


					LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
					indicateParamsthree.width =(getWindowsWidth()-100)/4;
					indicateParamsthree.height = ((getWindowsWidth()-100)/4)*56/39;
					indicateParamsthree.setMargins(0,0,0,0);
					ll_three.setLayoutParams(indicateParamsthree);

					RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
					indicateParamsimgback3.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback3.height = ((getWindowsWidth()-80)/3)*56/39;
					indicateParamsimgback3.setMargins(0,0,0,0);
					imgback3.setLayoutParams(indicateParamsimgback3);

					RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
					indicateParamsrl3.width =(getWindowsWidth()-100)/4;
					indicateParamsrl3.height = (getWindowsWidth()-100)/4;
					indicateParamsrl3.setMargins(0,0,0,0);
					ll_img3.setLayoutParams(indicateParamsrl3);
					if(type==4){
						FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
						indicateParamsing3.width =((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing3.height = ((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing3.setMargins(0,0,0,0);
						img3.setLayoutParams(indicateParamsing3);
					}else if(type==6){
						FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
						indicateParamsing3.width =((getWindowsWidth()-100)/4);
						indicateParamsing3.height = (getWindowsWidth()-100)/4;
						indicateParamsing3.setMargins(0,0,0,0);
						img3.setLayoutParams(indicateParamsing3);
					}

					FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
					indicateParamsing3_1.width =(getWindowsWidth()-100)/4;
					indicateParamsing3_1.height = (getWindowsWidth()-100)/4;
					indicateParamsing3_1.setMargins(0,0,0,0);
					img3_1.setLayoutParams(indicateParamsing3_1);

					LinearLayout.LayoutParams indicateParamsfour = (LinearLayout.LayoutParams) ll_four.getLayoutParams();
					indicateParamsfour.width =(getWindowsWidth()-100)/4;
					indicateParamsfour.height = ((getWindowsWidth()-100)/4)*56/39;
					indicateParamsfour.setMargins(0,0,0,0);
					ll_four.setLayoutParams(indicateParamsfour);

					RelativeLayout.LayoutParams indicateParamsimgback4 = (RelativeLayout.LayoutParams) imgback4.getLayoutParams();
					indicateParamsimgback4.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback4.height = ((getWindowsWidth()-80)/3)*56/39;
					indicateParamsimgback4.setMargins(0,0,0,0);
					imgback4.setLayoutParams(indicateParamsimgback4);

					RelativeLayout.LayoutParams indicateParamsrl4 = (RelativeLayout.LayoutParams) ll_img4.getLayoutParams();
					indicateParamsrl4.width =(getWindowsWidth()-100)/4;
					indicateParamsrl4.height = (getWindowsWidth()-100)/4;
					indicateParamsrl4.setMargins(0,0,0,0);
					ll_img4.setLayoutParams(indicateParamsrl4);
					if(type==4){
						FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
						indicateParamsing4.width =((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing4.height = ((getWindowsWidth()-100)/4)*4/5;
						indicateParamsing4.setMargins(0,0,0,0);
						img4.setLayoutParams(indicateParamsing4);

					}else if(type==6){
						FrameLayout.LayoutParams indicateParamsing4 = (FrameLayout.LayoutParams) img4.getLayoutParams();
						indicateParamsing4.width =((getWindowsWidth()-100)/4);
						indicateParamsing4.height = (getWindowsWidth()-100)/4;
						indicateParamsing4.setMargins(0,0,0,0);
						img4.setLayoutParams(indicateParamsing4);
					}

					FrameLayout.LayoutParams indicateParamsing4_1 = (FrameLayout.LayoutParams) img4_1.getLayoutParams();
					indicateParamsing4_1.width =(getWindowsWidth()-100)/4;
					indicateParamsing4_1.height = (getWindowsWidth()-100)/4;
					indicateParamsing4_1.setMargins(0,0,0,0);
					img4_1.setLayoutParams(indicateParamsing4_1);

					// This local list shadows the mlistsp field, and the listeners below read the
					// local one, which holds this page's list_1 entries.
					List<MallFirstData> mlistsp = new ArrayList<>();
					try {
						List<HashMap> smallhashMaps = new ArrayList<>();
						// The page index selects an entry of the raw list JSON, and that entry's
						// list_1 array supplies the slot items.
						smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),
								HashMap.class);
						SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

						// The branch follows how many slot items the page has. With n items, slots
						// 1 to n are filled and made clickable, and the others are made invisible
						// with their listeners removed, so a reused page view keeps no stale tap.
						// A count of 0 or above 4 changes no slot.
						if(mlistsp.size() == 1){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if(mlistsp.get(0).menu_icon_url.equals("")){
								SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
							}else{
								if(type==4){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4)*4/5,((getWindowsWidth()-100)/4)*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
								}else if(type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							// img1_1 is always loaded from menu_active_url_open at the slot size,
							// over a transparent placeholder.
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

							ll_tow.setVisibility(View.INVISIBLE);
							ll_tow.setOnClickListener(null);
							ll_three.setVisibility(View.INVISIBLE);
							ll_three.setOnClickListener(null);
							ll_four.setVisibility(View.INVISIBLE);
							ll_four.setOnClickListener(null);
						}else if(smallhashMaps.size() == 2){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if(mlistsp.get(0).menu_icon_url.equals("")){
								SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
							}else{
								if(type==4){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4)*4/5,((getWindowsWidth()-100)/4)*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
								}else if(type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

							ll_tow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);
								}
							});
							tv2.setText(mlistsp.get(1).name);
							if(mlistsp.get(1).menu_icon_url.equals("")){
								SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
							}else{
								if(type==4){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4)*4/5,((getWindowsWidth()-100)/4)*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
								}else if(type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
								}
							}
							if(mlistsp.get(1).menu_back_url.equals("")){
								SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
							ll_tow.setVisibility(View.VISIBLE);

							ll_three.setVisibility(View.INVISIBLE);
							ll_three.setOnClickListener(null);
							ll_four.setVisibility(View.INVISIBLE);
							ll_four.setOnClickListener(null);

						}else if(smallhashMaps.size() == 3){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if(mlistsp.get(0).menu_icon_url.equals("")){
								SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
							}else{
								if(type==4){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4)*4/5,((getWindowsWidth()-100)/4)*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
								}else if(type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

							ll_tow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);
								}
							});
							tv2.setText(mlistsp.get(1).name);
							if(mlistsp.get(1).menu_icon_url.equals("")){
								SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
							}else{
								if(type==4){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4)*4/5,((getWindowsWidth()-100)/4)*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
								}else if(type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
								}
							}
							if(mlistsp.get(1).menu_back_url.equals("")){
								SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

							ll_three.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);
								}
							});
							tv3.setText(mlistsp.get(2).name);
							if(mlistsp.get(2).menu_icon_url.equals("")){
								SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
							}else{
								if(type==4){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4)*4/5,((getWindowsWidth()-100)/4)*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
								}else if(type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(2).menu_icon_url.toString(), img3);
								}
							}
							if(mlistsp.get(2).menu_back_url.equals("")){
								SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(2).menu_back_url.toString(), imgback3);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
							ll_tow.setVisibility(View.VISIBLE);
							ll_three.setVisibility(View.VISIBLE);

							ll_four.setVisibility(View.INVISIBLE);
							ll_four.setOnClickListener(null);

						}else if(smallhashMaps.size() == 4){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if (mlistsp.get(0).menu_icon_url.equals("")) {
								SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
							}else {
								if (type == 4) {
									SetNetwork(R.drawable.scimg3, ((getWindowsWidth() - 100) / 4) * 4 / 5, ((getWindowsWidth() - 100) / 4) * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
								} else if (type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

							ll_tow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);
								}
							});
							tv2.setText(mlistsp.get(1).name);
							if (mlistsp.get(1).menu_icon_url.equals("")) {
								SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
							}else {
								if (type == 4) {
									SetNetwork(R.drawable.scimg3, ((getWindowsWidth() - 100) / 4) * 4 / 5, ((getWindowsWidth() - 100) / 4) * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
								} else if (type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(1).menu_icon_url.toString(), img2);
								}
							}
							if(mlistsp.get(1).menu_back_url.equals("")){
								SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(1).menu_back_url.toString(), imgback2);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(1).menu_active_url_open.toString(), img2_1);

							ll_three.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);
								}
							});
							tv3.setText(mlistsp.get(2).name);
							if (mlistsp.get(2).menu_icon_url.equals("")) {
								SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
							}else {
								if (type == 4) {
									SetNetwork(R.drawable.scimg3, ((getWindowsWidth() - 100) / 4) * 4 / 5, ((getWindowsWidth() - 100) / 4) * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
								} else if (type==6){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-100)/4),(getWindowsWidth()-100)/4, mlistsp.get(2).menu_icon_url.toString(), img3);
								}
							}
							if(mlistsp.get(2).menu_back_url.equals("")){
								SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(2).menu_back_url.toString(), imgback3);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(2).menu_active_url_open.toString(), img3_1);

							ll_four.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(3), mlistsp.get(3).func_no, mlistsp.get(3).func_key,mlistsp.get(3).func_value,mlistsp.get(3).func_value_name, mlistsp.get(3).name,mlistsp.get(3).id);
								}
							});
							tv4.setText(mlistsp.get(3).name);
							if (mlistsp.get(3).menu_icon_url.equals("")) {
								SetLocalImg(img4, mlistsp.get(3).menu_icon_label);
							}else {
								if (type == 4) {
									SetNetwork(R.drawable.scimg3, ((getWindowsWidth() - 100) / 4) * 4 / 5, ((getWindowsWidth() - 100) / 4) * 4 / 5, mlistsp.get(3).menu_icon_url.toString(), img4);
								} else if (type == 6) {
									SetNetwork(R.drawable.scimg3, ((getWindowsWidth() - 100) / 4), (getWindowsWidth() - 100) / 4, mlistsp.get(3).menu_icon_url.toString(), img4);
								}
							}

							if(mlistsp.get(3).menu_back_url.equals("")){
								SetLocalImg(imgback4,mlistsp.get(3).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(3).menu_back_url.toString(), imgback4);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-100)/4,((getWindowsWidth()-100)/4)*56/39, mlistsp.get(3).menu_active_url_open.toString(), img4_1);
							ll_tow.setVisibility(View.VISIBLE);
							ll_three.setVisibility(View.VISIBLE);
							ll_four.setVisibility(View.VISIBLE);

						}

					} catch (JSONException e) {
						e.printStackTrace();
					}
				}else if(type==3 || type==5){
					// Three-slot pages follow the same pattern with slot width (width − 80) / 3:
					// for example 333 px slots that are 435 px tall, with icons of 266 px for type
					// 3 and 333 px for type 5.
					LinearLayout sc_bannerview2_spone = (LinearLayout) view .findViewById(R.id.sc_bannerview2_spone);
					LinearLayout sc_bannerview2_sptow = (LinearLayout) view .findViewById(R.id.sc_bannerview2_sptow);
					LinearLayout sc_bannerview2_spthree = (LinearLayout) view .findViewById(R.id.sc_bannerview2_spthree);

					RelativeLayout ll_one = (RelativeLayout) sc_bannerview2_spone.findViewById(R.id.ll_one);
					RelativeLayout ll_tow = (RelativeLayout) sc_bannerview2_sptow.findViewById(R.id.ll_one);
					RelativeLayout ll_three = (RelativeLayout) sc_bannerview2_spthree.findViewById(R.id.ll_one);
					
					FrameLayout ll_img1 = (FrameLayout) sc_bannerview2_spone.findViewById(R.id.ll_img1);
					FrameLayout ll_img2 = (FrameLayout) sc_bannerview2_sptow.findViewById(R.id.ll_img1);
					FrameLayout ll_img3 = (FrameLayout) sc_bannerview2_spthree.findViewById(R.id.ll_img1);

					
					ImageView img1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1);
					ImageView img2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1);
					ImageView img3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1);

					ImageView img1_1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.img1_1);
					ImageView img2_1 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.img1_1);
					ImageView img3_1 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.img1_1);

					ImageView imgback1 = (ImageView) sc_bannerview2_spone.findViewById(R.id.imgback1);
					ImageView imgback2 = (ImageView) sc_bannerview2_sptow.findViewById(R.id.imgback1);
					ImageView imgback3 = (ImageView) sc_bannerview2_spthree.findViewById(R.id.imgback1);

					
					TextView tv1 = (TextView) sc_bannerview2_spone.findViewById(R.id.tv1);
					TextView tv2 = (TextView) sc_bannerview2_sptow.findViewById(R.id.tv1);
					TextView tv3 = (TextView) sc_bannerview2_spthree.findViewById(R.id.tv1);
					
					LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one.getLayoutParams();
					indicateParamsone.width =(getWindowsWidth()-80)/3;
					indicateParamsone.height = ((getWindowsWidth()-80)/3)*72/55;
					indicateParamsone.setMargins(0,0,0,0);
					ll_one.setLayoutParams(indicateParamsone);
					
					RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1.getLayoutParams();
					indicateParamsimgback1.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback1.height = ((getWindowsWidth()-80)/3)*72/55;
					indicateParamsimgback1.setMargins(0,0,0,0);
					imgback1.setLayoutParams(indicateParamsimgback1);
					
					RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();
					indicateParamsrl1.width =(getWindowsWidth()-80)/3;
					indicateParamsrl1.height = (getWindowsWidth()-80)/3;
					indicateParamsrl1.setMargins(0,0,0,0);
					ll_img1.setLayoutParams(indicateParamsrl1);
					if(type==3){
						FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
						indicateParamsing1.width =((getWindowsWidth()-80)/3)*4/5;
						indicateParamsing1.height = ((getWindowsWidth()-80)/3)*4/5;
						indicateParamsing1.setMargins(0,0,0,0);
						img1.setLayoutParams(indicateParamsing1);
					}else if(type==5){
						FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();
						indicateParamsing1.width =((getWindowsWidth()-80)/3);
						indicateParamsing1.height = (getWindowsWidth()-80)/3;
						indicateParamsing1.setMargins(0,0,0,0);
						img1.setLayoutParams(indicateParamsing1);
					}
					FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();
					indicateParamsing1_1.width =(getWindowsWidth()-80)/3;
					indicateParamsing1_1.height = (getWindowsWidth()-80)/3;
					indicateParamsing1_1.setMargins(0,0,0,0);
					img1_1.setLayoutParams(indicateParamsing1_1);
					
					
					LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow.getLayoutParams();
					indicateParamstow.width =(getWindowsWidth()-80)/3;
					indicateParamstow.height = ((getWindowsWidth()-80)/3)*72/55;
					indicateParamstow.setMargins(0,0,0,0);
					ll_tow.setLayoutParams(indicateParamstow);
					
					RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2.getLayoutParams();
					indicateParamsimgback2.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback2.height = ((getWindowsWidth()-80)/3)*72/55;
					indicateParamsimgback2.setMargins(0,0,0,0);
					imgback2.setLayoutParams(indicateParamsimgback2);
					
					RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();
					indicateParamsrl2.width =(getWindowsWidth()-80)/3;
					indicateParamsrl2.height = (getWindowsWidth()-80)/3;
					indicateParamsrl2.setMargins(0,0,0,0);
					ll_img2.setLayoutParams(indicateParamsrl2);
					if(type==3){
						FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
						indicateParamsing2.width =((getWindowsWidth()-80)/3)*4/5;
						indicateParamsing2.height = ((getWindowsWidth()-80)/3)*4/5;
						indicateParamsing2.setMargins(0,0,0,0);
						img2.setLayoutParams(indicateParamsing2);
					}else if(type==5){
						FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();
						indicateParamsing2.width =((getWindowsWidth()-80)/3);
						indicateParamsing2.height = (getWindowsWidth()-80)/3;
						indicateParamsing2.setMargins(0,0,0,0);
						img2.setLayoutParams(indicateParamsing2);
					}

					FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();
					indicateParamsing2_1.width =(getWindowsWidth()-80)/3;
					indicateParamsing2_1.height = (getWindowsWidth()-80)/3;
					indicateParamsing2_1.setMargins(0,0,0,0);
					img2_1.setLayoutParams(indicateParamsing2_1);
					
					LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three.getLayoutParams();
					indicateParamsthree.width =(getWindowsWidth()-80)/3;
					indicateParamsthree.height = ((getWindowsWidth()-80)/3)*72/55;
					indicateParamsthree.setMargins(0,0,0,0);
					ll_three.setLayoutParams(indicateParamsthree);
					
					RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3.getLayoutParams();
					indicateParamsimgback3.width =(getWindowsWidth()-80)/3;
					indicateParamsimgback3.height = ((getWindowsWidth()-80)/3)*72/55;
					indicateParamsimgback3.setMargins(0,0,0,0);
					imgback3.setLayoutParams(indicateParamsimgback3);
					
					RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();
					indicateParamsrl3.width =(getWindowsWidth()-80)/3;
					indicateParamsrl3.height = (getWindowsWidth()-80)/3;
					indicateParamsrl3.setMargins(0,0,0,0);
					ll_img3.setLayoutParams(indicateParamsrl3);
					if(type==3){
						FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
						indicateParamsing3.width =((getWindowsWidth()-80)/3)*4/5;
						indicateParamsing3.height = ((getWindowsWidth()-80)/3)*4/5;
						indicateParamsing3.setMargins(0,0,0,0);
						img3.setLayoutParams(indicateParamsing3);
					}else if(type==5){
						FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();
						indicateParamsing3.width =((getWindowsWidth()-80)/3);
						indicateParamsing3.height = (getWindowsWidth()-80)/3;
						indicateParamsing3.setMargins(0,0,0,0);
						img3.setLayoutParams(indicateParamsing3);
					}

					FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();
					indicateParamsing3_1.width =(getWindowsWidth()-80)/3;
					indicateParamsing3_1.height = (getWindowsWidth()-80)/3;
					indicateParamsing3_1.setMargins(0,0,0,0);
					img3_1.setLayoutParams(indicateParamsing3_1);

					
					// Shadows the field as in the four-slot case; these listeners read this page's
					// own items.
					List<MallFirstData> mlistsp = new ArrayList<>();
					try {
						List<HashMap> smallhashMaps = new ArrayList<>();
						smallhashMaps = JSON.parseArray(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1").toString(),
								HashMap.class);
						SetDataSecond(list.getJSONObject(bannerBean1.getPoition()).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);
						
						// Same rule as the four-slot pages: n items fill slots 1 to n and hide the
						// rest, and a count of 0 or above 3 changes no slot.
						if(mlistsp.size() == 1){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if(mlistsp.get(0).menu_icon_url.equals("")){
								SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
							}else{
								if(type==3){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3)*4/5,((getWindowsWidth()-80)/3)*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
								}else if(type==5){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3),(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
							
							ll_tow.setVisibility(View.INVISIBLE);
							ll_tow.setOnClickListener(null);
							ll_three.setVisibility(View.INVISIBLE);
							ll_three.setOnClickListener(null);
						}else if(smallhashMaps.size() == 2){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if(mlistsp.get(0).menu_icon_url.equals("")){
								SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
							}else{
								if(type==3){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3)*4/5,((getWindowsWidth()-80)/3)*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
								}else if(type==5){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3),(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
							
							ll_tow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);
								}
							});
							tv2.setText(mlistsp.get(1).name);
							if(mlistsp.get(1).menu_icon_url.equals("")){
								SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
							}else{
								if(type==3){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3)*4/5,((getWindowsWidth()-80)/3)*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
								}else if(type==5){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3),(getWindowsWidth()-80)/3, mlistsp.get(1).menu_icon_url.toString(), img2);
								}
							}
							if(mlistsp.get(1).menu_back_url.equals("")){
								SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(1).menu_back_url.toString(), imgback2);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
							ll_tow.setVisibility(View.VISIBLE);
							
							ll_three.setVisibility(View.INVISIBLE);
							ll_three.setOnClickListener(null);
						}else if(smallhashMaps.size() == 3){
							ll_one.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(0), mlistsp.get(0).func_no, mlistsp.get(0).func_key,mlistsp.get(0).func_value,mlistsp.get(0).func_value_name, mlistsp.get(0).name,mlistsp.get(0).id);
								}
							});
							tv1.setText(mlistsp.get(0).name);
							if(mlistsp.get(0).menu_icon_url.equals("")){
								SetLocalImg(img1,mlistsp.get(0).menu_icon_label);
							}else{
								if(type==3){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3)*4/5,((getWindowsWidth()-80)/3)*4/5, mlistsp.get(0).menu_icon_url.toString(), img1);
								}else if(type==5){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3),(getWindowsWidth()-80)/3, mlistsp.get(0).menu_icon_url.toString(), img1);
								}
							}
							if(mlistsp.get(0).menu_back_url.equals("")){
								SetLocalImg(imgback1,mlistsp.get(0).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(0).menu_back_url.toString(), imgback1);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);
							
							ll_tow.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(1), mlistsp.get(1).func_no, mlistsp.get(1).func_key,mlistsp.get(1).func_value,mlistsp.get(1).func_value_name, mlistsp.get(1).name,mlistsp.get(1).id);
								}
							});
							tv2.setText(mlistsp.get(1).name);
							if(mlistsp.get(1).menu_icon_url.equals("")){
								SetLocalImg(img2,mlistsp.get(1).menu_icon_label);
							}else{
								if(type==3){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3)*4/5,((getWindowsWidth()-80)/3)*4/5, mlistsp.get(1).menu_icon_url.toString(), img2);
								}else if(type==5){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3),(getWindowsWidth()-80)/3, mlistsp.get(1).menu_icon_url.toString(), img2);
								}
							}
							if(mlistsp.get(1).menu_back_url.equals("")){
								SetLocalImg(imgback2,mlistsp.get(1).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(1).menu_back_url.toString(), imgback2);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
							
							ll_three.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									ItemOnClick(mlistsp.get(2), mlistsp.get(2).func_no, mlistsp.get(2).func_key,mlistsp.get(2).func_value,mlistsp.get(2).func_value_name, mlistsp.get(2).name,mlistsp.get(2).id);
								}
							});
							tv3.setText(mlistsp.get(2).name);
							if(mlistsp.get(2).menu_icon_url.equals("")){
								SetLocalImg(img3,mlistsp.get(2).menu_icon_label);
							}else{
								if(type==3){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3)*4/5,((getWindowsWidth()-80)/3)*4/5, mlistsp.get(2).menu_icon_url.toString(), img3);
								}else if(type==5){
									SetNetwork(R.drawable.scimg3,((getWindowsWidth()-80)/3),(getWindowsWidth()-80)/3, mlistsp.get(2).menu_icon_url.toString(), img3);
								}
							}
							if(mlistsp.get(2).menu_back_url.equals("")){
								SetLocalImg(imgback3,mlistsp.get(2).menu_back_label);
							}else{
								SetNetwork(R.drawable.a7050012,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(2).menu_back_url.toString(), imgback3);
							}
							SetNetwork(R.drawable.alltransparent,(getWindowsWidth()-80)/3,((getWindowsWidth()-80)/3)*72/55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);
							ll_tow.setVisibility(View.VISIBLE);
							ll_three.setVisibility(View.VISIBLE);
							
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				
			}
		});

		bannerview.setIndicatorGravity(6);
		// refresh_time is in seconds. "0" or an empty value uses 5000 ms; any other value is
		// multiplied by 1000, so "3" gives 3000 ms. A non-numeric value makes parseInt throw.
		if(firstlist.get(0).refresh_time.equals("0") || firstlist.get(0).refresh_time.equals("")){
			bannerview.setDelayTime(5000);
		}else{
			bannerview.setDelayTime(Integer.parseInt(firstlist.get(0).refresh_time)*1000);
		}
		
		bannerview.setIndicatorDrawableId(R.drawable.selector_indicator);
		bannerview.setIndicatorMargin(10);
		// Only types 0 and 2 show 40 by 40 indicators; the others give them zero size.
		if(type==1 || type==3 || type==4 || type==5 || type==6){
			bannerview.setIndicatorWH(0,0);
		}else{
			bannerview.setIndicatorWH(40,40);
		}
		if(mListForB.size()>1){
			bannerview.setIsAutoPlay(true);
		}else{
			bannerview.setIsAutoPlay(false);
		}

		bannerview.setSpeend(150);
		// Pages are set before start, and pauseAutoPlay right after start keeps the banner still
		// until bannercontinueAutoPlay runs.
		bannerview.setListData(mListForB,"");
		bannerview.start();
		bannerview.pauseAutoPlay();

	}
    
    /**
     * Grid section with num columns; MoBanAdapter gets num and reduce 0, and a tap passes the item
     * to ItemOnClick. AddViewFirst runs after the adapter is attached and measures the whole
     * section.
     */
    private void AddViewFiveAndFour(View view,final List<MallFirstData> firstlist ,final List<MallFirstData> mlist,int num, int poition){
    	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		GridLayoutManager layoutManager = new GridLayoutManager(tab, num);
		recyclerView.setLayoutManager(layoutManager);
		final MoBanAdapter adapter = new MoBanAdapter(tab,getWindowsWidth(), num, 0);
		adapter.setData(mlist);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
			
	        @Override
	        public void onItemClick(int i) {
	        	ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name, mlist.get(i).name,mlist.get(i).id );
	        }
	
		});
		AddViewFirst(firstlist,view,true);
		AddView(view, poition);
    }
    
    /**
     * Three-column grid with reduce 80 passed to the adapter.
     */
    private void AddViewThree(View view,final List<MallFirstData> firstlist,final List<MallFirstData> mlist,int poition){
    	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
		
		GridLayoutManager layoutManager = new GridLayoutManager(tab, 3);
		recyclerView.setLayoutManager(layoutManager);
		final MoBanAdapter adapter = new MoBanAdapter(tab,getWindowsWidth(), 3, 80);
		adapter.setData(mlist);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
			
	        @Override
	        public void onItemClick(int i) {
	        	ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,  mlist.get(i).name,mlist.get(i).id);
	        }
	
		});
		
		AddViewFirst(firstlist,view,true);
		AddView(view, poition);
    }
    
    private void AddViewH(View view,final List<MallFirstData> firstlist,final List<MallFirstData> mlist,int poition){
    	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    	
    	RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout.LayoutParams) recyclerView.getLayoutParams();
		// The strip height is fixed from the width in integer steps: (1080 − 80) / 24 = 41, 41 × 7
		// = 287, 287 × 11 = 3157, and 3157 / 8 = 394 px.
		indicateParams1.height = ((getWindowsWidth()-80))/24*7*11/8;
		indicateParams1.setMargins(0,0,0,0);
		recyclerView.setLayoutParams(indicateParams1);
		
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(tab);
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		recyclerView.setLayoutManager(linearLayoutManager);
		final MoBanAdapter adapter = new MoBanAdapter(tab,getWindowsWidth(), 4, 80);
		adapter.setData(mlist);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
			
	        @Override
	        public void onItemClick(int i) {
	        	ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,  mlist.get(i).name,mlist.get(i).id);
	        }
	
		});
		
		AddViewFirst(firstlist,view,true);
		AddView(view, poition);
    }
    
    
    private void AddViewTowThreeFour(View view,final List<MallFirstData> firstlist,final List<MallFirstData> mlist,int num,int reduce,int poition){
    	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    	// num 2 uses a two-column grid; any other num uses WrapLayoutManager with auto-measure
    	// turned on.
    	if(num==2){
    		GridLayoutManager gridLayoutManager = new GridLayoutManager(tab, num);
    		recyclerView.setLayoutManager(gridLayoutManager);
    	}else{
    		WrapLayoutManager layout = new WrapLayoutManager();
			layout.setAutoMeasureEnabled(true);
	    	recyclerView.setLayoutManager(layout);
    	}
    	
		final MoBanAdapter adapter = new MoBanAdapter(tab,getWindowsWidth(), num, reduce);
		adapter.setData(mlist);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
			
	        @Override
	        public void onItemClick(int i) {
	        	ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,  mlist.get(i).name,mlist.get(i).id);
	        }
	
		});
		AddViewFirst(firstlist,view,true);
		AddView(view, poition);

    }
    /**
     * Grid with num columns, passing mreduce to the adapter as its reduce value.
     */
    private void AddViewFourOrThree(View view,final List<MallFirstData> firstlist,final List<MallFirstData> mlist,int num,int mreduce,int poition){
    	RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    	GridLayoutManager layoutManager = new GridLayoutManager(tab, num);
		recyclerView.setLayoutManager(layoutManager);
		final MoBanAdapter adapter = new MoBanAdapter(tab,getWindowsWidth(), num, mreduce);
		adapter.setData(mlist);
		recyclerView.setAdapter(adapter);
		adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
			
	        @Override
	        public void onItemClick(int i) {
	        	ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key,mlist.get(i).func_value,mlist.get(i).func_value_name,  mlist.get(i).name,mlist.get(i).id);
	        }
	
		});
		AddViewFirst(firstlist,view,true);
		AddView(view, poition);

    }


    /**
     * Once topHeight2 goes past the screen height, the host activity's img is set to the
     * transparent drawable. For example, sections totalling 2000 px on a 1920 px tall screen
     * trigger it.
     */
    private void AddView(View view, int poition){
		if(topHeight2>getWindowsHight()){
			((TabActivity) tab).img.setImageDrawable(tab.getResources().getDrawable(R.drawable.alltransparent));
		}
    }
    
    /**
     * Routes a tap by func_no. 2015 opens SPDetails_ for func_value.get(0), 2032 opens SPListApp
     * for the item's id, 2036 stores the category ids and opens SpClassificationNoTop, 9101 opens
     * MallWeb with func_value.get(0), and any other code goes to the inherited AllMenu. Branches
     * that read func_value.get(0) need a non-empty list. Each branch that returns normally ends by
     * pausing every banner.
     */
    private void ItemOnClick(MallFirstData mlist, String func_no,
			String func_key, List<String> func_value,List<String> func_value_name, String name, String id) {
		if(func_no.equals("2015")){//商品预览
			// This branch clears AllSanpDate.app_menu_shop_company_id, while 2032 and 2036 set it
			// to the item's id.
			AllSanpDate.app_menu_shop_company_id="";
			ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
			 StartActivityForResult(SPDetails_.class, "SPListApp");
		}else if(func_no.equals("2032")){//商铺－商品列表
			AllSanpDate.app_menu_shop_company_id = id;
			StartActivityForResult(SPListApp.class, "SPListApp");
		}else if(func_no.equals("2036")){//商品分类
			// Clears earlier list state and rebuilds SPListData.sort_id from func_value.
			// setsplistpopuTopdata clears TopmLinkedList on each call, so after the loop it holds
			// one node for the last value: ["5", "8"] leaves a node for "8" with an empty label.
			SPListData.id = "-100";
            AllSanpDate.SPListActivity = "fragment1";
            AllSanpDate.SavelistData.clear();
            SPListData.sort_id.clear();
            if(func_value.size()>0){
	             for (int y = 0; y < func_value.size(); y++) {
	            	 SPListData.sort_id.add(func_value.get(y));
	            	 setsplistpopuTopdata(func_value.get(y),"");
	             }
             }
             
            AllSanpDate.app_menu_shop_company_id = id;
            // The first value becomes the upper sort id only when at least one value exists.
            if (func_value.size() > 0) {
                AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
            }
			StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
		}else if(func_no.equals("9101")){//外部链接
			MallData.MallwebUrl  = func_value.get(0);
			StartActivityForResult(MallWeb.class, "MallWeb");
		}else{
			try {
				// The method data is stored in shared static fields before AllMenu runs, so the
				// screen it opens can read them.
				AllSanpDate.func_method = mlist.func_method;
				AllSanpDate.func_method_url = mlist.func_method_url;
				AllSanpDate.func_value_field = mlist.func_value_field;
				Tab1RecyclerViewData item = new Tab1RecyclerViewData();
				item.func_no = mlist.func_no;
				item.name = mlist.name;
				// For M1007 the key is the item's id; for every other code it is label_key.
				if(item.func_no.equals("M1007")){
					item.key = id;
				}else{
					item.key = mlist.label_key;
				}

                AllMenu(item, "SPDetails", 0);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Banners pause here so they do not keep scrolling behind the screen that was just opened.
		bannerpauseAutoPlay();
	}
	
	/**
	 * Stores id and name as the current selection and replaces TopmLinkedList with a single root
	 * Node. That node has no parent and no ancestry, and its parent and child checks both answer
	 * false.
	 */
	private void setsplistpopuTopdata(String id, String name){

            AllSanpDate.VehicleTypeClassificationAddSpName = name;
            AllSanpDate.VehicleTypeClassificationAddSpid = id;
            AllSanpDate.TopmLinkedList.clear();
            Node node = new Node() {
                @Override
                public Object get_id() {
                    return id;
                }

                @Override
                public Object get_parentId() {
                    return null;
                }

                @Override
                public String get_Ancestry() {
                    return null;
                }

                @Override
                public String get_label() {
                    return name;
                }

                @Override
                public boolean parent(Node dest) {
                    return false;
                }

                @Override
                public boolean child(Node dest) {
                    return false;
                }
            };
            AllSanpDate.TopmLinkedList.add(node);

	}
	
	@Override
	public BaseDialog getDialog() {
		return null;
	}
	/**
	 * The search bar and the top popup both start activities with request 100, whose result
	 * resumes banners in onActivityResult. The scan button goes through requestCemera with request
	 * code bottomscan.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.ll_top: {
			Intent i = new Intent(tab,PTSearch.class);
			startActivityForResult(i, 100);

            bannerpauseAutoPlay();
			break;
		}
		case R.id.ll_tab1img3: {
			
			Intent i = new Intent(tab,Tab1TopPopu.class);
			startActivityForResult(i, 100);
            bannerpauseAutoPlay();
			break;
		}
		case R.id.look:
            requestCemera(bottomscan,"one");
			break;

		default:
			break;
		}
		
	}

	/**
	 * Looks up a field named name on R.drawable by reflection and shows that resource. getField
	 * throws for a name that has no field, and the empty catch then leaves the image as it was.
	 */
	private void SetLocalImg(ImageView img,String name){
		try {
			Field field = R.drawable.class.getField(name);
	        if(field != null) {
	            int res_ID = field.getInt(field.getName());
	            img.setImageResource(res_ID);
	        }else{
	            img.setImageDrawable(tab.getResources().getDrawable(R.drawable.scimg1));
	        }
		} catch (Exception e) {
		}

    }
    
    /**
     * Loads url into img with Glide, showing placeholder while loading and on error. With a
     * positive overridew the image is decoded at overridew by overrideh and its resized result is
     * kept in the disk cache; otherwise no size is forced and nothing goes to the disk cache. The
     * memory cache is skipped in both cases, and the options field is replaced on every call.
     */
    private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img){
    	if(overridew>0){
    		options = new RequestOptions().placeholder(placeholder).override(overridew, overrideh)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder));
            Glide.with(tab).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(img);
    	}else{
    		options = new RequestOptions().placeholder(placeholder)
                    .fitCenter()
                    .dontAnimate()
                    .error(tab.getResources().getDrawable(placeholder));
            Glide.with(tab).load(url).apply(options).apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)).into(img);
    	}
    }


    /**
     * Each start installs a new static handler on TabActivity. On message 1 it updates the unread
     * badge from ChatInterfaceData.NoReadCount, hiding it for "0" and otherwise showing the count.
     * The handler reads v, so it relies on the view that onCreateView created.
     */
    @SuppressLint("HandlerLeak")
	@Override
	 public void onStart() {
		 super.onStart();
		 if(isAdded()) {
			 TabActivity tabActivity = (TabActivity) tab;

			 TabActivity.tabSzsyhandler = new Handler(){
				 @Override
				 public void handleMessage(Message msg) {
					 if(msg.what==1){
						 ll_NoReadCount = (LinearLayout) v.findViewById(R.id.ll_NoReadCount);
					        NoReadCount = (TextView) v.findViewById(R.id.NoReadCount);
					        
					        if(ChatInterfaceData.NoReadCount.equals("0")){
					        	ll_NoReadCount.setVisibility(View.GONE);
					        }else{
					        	ll_NoReadCount.setVisibility(View.VISIBLE);
					        	NoReadCount.setText(ChatInterfaceData.NoReadCount);
					        }
					 }
					 super.handleMessage(msg);
				 }
			 };
		 }
	 }
    
    /**
     * Registers a banner and whether it should auto-play, at the same index in both lists.
     */
    private void AddBanner(boolean b,BannerView2 bannerview){
		Booleanbannerviews.add(b);
		bannerviews.add(bannerview);
	}
	
	/**
	 * Releases every registered banner, then empties both lists so the next build registers its
	 * own banners from index 0.
	 */
	private void ClearBanner() {

        for (int i = 0; i < bannerviews.size(); i++) {
			bannerviews.get(i).releaseBanner();
        }
		Booleanbannerviews.clear();
        bannerviews.clear();
	}
    
    /**
     * Releases every registered banner when the fragment is destroyed.
     */
    @Override
    public void onDestroy() {
    	super.onDestroy();
		for (int i = 0; i < bannerviews.size(); i++) {
			bannerviews.get(i).releaseBanner();
		}
    }
    
    /**
     * Pauses every registered banner, whatever its flag says.
     */
    private void bannerpauseAutoPlay(){
		for (int i = 0; i < bannerviews.size(); i++) {
			bannerviews.get(i).pauseAutoPlay();
		}
    }
    
    /**
     * Resumes only the banners flagged true in Booleanbannerviews, so single-page banners stay
     * still.
     */
    private void bannercontinueAutoPlay(){
		for (int i = 0; i < bannerviews.size(); i++) {
			if(Booleanbannerviews.get(i)){
				bannerviews.get(i).continueAutoPlay();
			}
		}
    }
    
    /**
     * Pauses banners while the fragment is hidden, and resumes the multi-page ones when it is
     * shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
    	super.onHiddenChanged(hidden);
    	if (hidden) {
			bannerpauseAutoPlay();
		}else{
			bannercontinueAutoPlay();
		}
    }
    
    /**
     * Stops the notice flipper on detach, provided AddViewbanner2 has created one.
     */
    @Override
    public void onDetach() {
    	super.onDetach();
		if (viewFlipper != null) {
			viewFlipper.stopFlipping();
		}
    }
    
	/**
	 * Request 100, used by search, the popup and the scan results screen, resumes banners through
	 * message 4 when result data comes back. A bottomscan result passes its "result" extra to
	 * PlatScanQuery. Results without data are ignored.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode ==100){
    		if(data!=null){
    			handler.sendEmptyMessage(4);
    		}
    	}else if(requestCode == bottomscan){
    		if(data!=null){
    			String result = data.getStringExtra("result");
    			
    			PlatScanQuery(result);
    		}
    	}
	}
	
	
	/**
	 * Sends a scanned string to PlatScanQuery on the URLApi base. On status 1 the results, the
	 * query string and query type "0" go into AllSanpDate for PTSearch2, which is opened with
	 * request 100. Status 0 shows the message; any other status shows it and hands the response to
	 * ForcedExit.
	 */
	private void PlatScanQuery(final String str_scan) {
		new ConfigUrl(AppAphUrl.URLApi);
		Map<String, String> params = initParams("PlatScanQuery");
		params.put("str_scan", str_scan);
		
		sendJsonObjectPost(params, getResources().getString(R.string.Please_wait_a_moment),new HttpCallBack<JSONObject>() {

			@Override
			public void onSucceed(int what, JSONObject jObj) {
				try {
					if (Retstatus(jObj)) {
						Retstatustrue(jObj);
					} else {
						JSONObject retvalue = jObj.getJSONObject("retvalue");
                        if(retvalue.getInt("status")==1){
                        	AllSanpDate.PTSearch2Jsondata = retvalue.getJSONArray("data");
                        	AllSanpDate.PTSearch2str_query = str_scan;
                        	AllSanpDate.PTSearch2query_type = "0";
                        	
                        	Intent intent = new Intent(tab,PTSearch2.class);
                        	startActivityForResult(intent, 100);
                        }else if(retvalue.getInt("status")==0){
                        	if(retvalue.getString("msg")!=null){
                        		BToast.showText(tab, retvalue.getString("msg"), AllSanpDate.BToastTime, "no");
                        	}
                        }else{
                        	if(retvalue.getString("msg")!=null&&!retvalue.getString("msg").equals("")){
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
}

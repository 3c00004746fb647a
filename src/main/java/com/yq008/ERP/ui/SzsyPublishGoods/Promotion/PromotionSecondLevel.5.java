package com.yq008.ERP.ui.SzsyPublishGoods.Promotion;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.yq008.ERP.R;
import com.yq008.ERP.ab.AbActivity1SetConfigUrl;
import com.yq008.ERP.screenadaptation.ScreenAdapterTools;
import com.yq008.ERP.ui.AllSanpDate;
import com.yq008.ERP.ui.Data.ChatInterfaceData;
import com.yq008.ERP.ui.Data.MallData;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.ui.Data.SPListData;
import com.yq008.ERP.ui.Data.Tab1RecyclerViewData;
import com.yq008.ERP.ui.ListViewTree.Node;
import com.yq008.ERP.ui.MallWeb;
import com.yq008.ERP.ui.PTSearch;
import com.yq008.ERP.ui.SPListApp;
import com.yq008.ERP.ui.SpClassificationNoTop;
import com.yq008.ERP.ui.SzsyPublishGoods.SPDetails_;
import com.yq008.ERP.ui.adapter.MoBanAdapter;
import com.yq008.ERP.ui.bannerviewmodule.BannerView2;
import com.yq008.ERP.util.ButtonUtils;
import com.yq008.ERP.util.WrapLayoutManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;

public class PromotionSecondLevel extends AbActivity1SetConfigUrl implements View
    .OnClickListener {
  private LinearLayout ll_szsycontent;
  private ImageView img;
  private LinearLayout back ;
  private MoBanAdapter adaptersp;
  private RecyclerView recyclerView_sp;
  private TextView recyclerView_spline;
  private final List<MallFirstData> contentListsp = new ArrayList<>();
  private List<Boolean>Booleanbannerviews=new ArrayList<>();
  private List<BannerView2> bannerviews=new ArrayList<>();
  List<MallFirstData> mlistsp = new ArrayList<>();
  private void AddViewFiveAndFour(final View view, final List<MallFirstData> firstlist,
                                  final List<MallFirstData> mlist, int num, int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    GridLayoutManager layoutManager = new GridLayoutManager(act, num);
    recyclerView.setLayoutManager(layoutManager);
    final MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), num, 0);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);

    // The listener indexes into the mlist passed at build time. Item positions must therefore
    // match that list as it was handed to the adapter.
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    // Fills the header for this section from firstlist before the section is inserted into the
    // page.
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }
  private void AddViewThree(final View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist,
                            int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    GridLayoutManager layoutManager = new GridLayoutManager(act, 3);
    recyclerView.setLayoutManager(layoutManager);
    final MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 3, 80);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }
  private void AddViewFourOrThree(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist, int num, int mreduce, int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    GridLayoutManager layoutManager = new GridLayoutManager(act, num);
    recyclerView.setLayoutManager(layoutManager);
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),num,mreduce);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  private void AddViewH(final View view, final List<MallFirstData> firstlist, final List<MallFirstData> mlist,
                        int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout.LayoutParams indicateParams1 = (RelativeLayout
        .LayoutParams) recyclerView.getLayoutParams();
    // The height is derived from the screen width with integer division at every step. For
    // example, a width of 1080 gives (1000/24)=41, then 41*7=287, then 287*11=3157, then
    // 3157/8=394 pixels. Very narrow widths round down to small heights.
    indicateParams1.height = ((getWindowsWidth()-80)/24)*7 *11/8;
    // Clears any margins the layout file may set, so the computed height is the whole strip.
    indicateParams1.setMargins(0, 0, 0, 0);
    recyclerView.setLayoutParams(indicateParams1);

    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
    linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), 4, 80);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  private void AddViewTowThreeFour(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist, int num,
                                   int reduce,int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    // Two columns use a fixed grid. Any other count uses WrapLayoutManager with auto-measure, so
    // items flow and wrap by their own width.
    if(num == 2)
    {
      GridLayoutManager gridLayoutManager = new GridLayoutManager(act, num);
      recyclerView.setLayoutManager(gridLayoutManager);
    }else {
      WrapLayoutManager layout2 = new WrapLayoutManager();
      layout2.setAutoMeasureEnabled(true);
      recyclerView.setLayoutManager(layout2);
    }
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(), num, reduce);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });

    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  private void AddViewGuanggao(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist,int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(act);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(linearLayoutManager);
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0,0);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }
  private void SetSpList(List<MallFirstData> firstlist, List<MallFirstData> mlist, int type,
                         int reduce, int poition)
  {
    recyclerView_sp = (RecyclerView) findViewById(R.id.recyclerView_sp);
    recyclerView_spline = (TextView) findViewById(R.id.recyclerView_spline);
    // Type 20 shows a two-column grid and hides the divider line. Every other type shows a single
    // vertical list with the divider visible.
    if (type == 20) {
      recyclerView_spline.setVisibility(View.GONE);
      GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
      recyclerView_sp.setLayoutManager(layoutManager);
    }else {
      recyclerView_spline.setVisibility(View.VISIBLE);
      LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
      linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView_sp.setLayoutManager(linearLayoutManagerSP);
    }
    adaptersp = new MoBanAdapter(act, getWindowsWidth(),contentListsp.size(),reduce);
    adaptersp.setData(mlist);
    recyclerView_sp.setAdapter(adaptersp);
    adaptersp.replaceData(mlist);
    // Taps on this list are resolved against mlistsp, not against the mlist passed in here.
    adaptersp.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlistsp.get(i), mlistsp.get(i).func_no, mlistsp.get(i).func_key, mlistsp.get(i)
            .func_value,  mlistsp.get(i).func_value_name,  mlistsp.get(i).name,  mlistsp.get(i).id);
      }
    });
  }
  private void AddViewSp(final View view, final List<MallFirstData> firstlist, final List<MallFirstData>
      mlist, int type,
                         int reduce, int poition) {
    ScreenAdapterTools.getInstance().loadView(view);
    RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
    RelativeLayout layout = (RelativeLayout) view.findViewById(R.id.allrl);
    // The same type 20 grid rule as in SetSpList, but applied to the section's own RecyclerView.
    if (type == 20) {
      GridLayoutManager layoutManager = new GridLayoutManager(act, 2);
      recyclerView.setLayoutManager(layoutManager);
    }else {
      LinearLayoutManager linearLayoutManagerSP = new LinearLayoutManager(act);
      linearLayoutManagerSP.setOrientation(LinearLayoutManager.VERTICAL);
      recyclerView.setLayoutManager(linearLayoutManagerSP);
    }
    MoBanAdapter adapter = new MoBanAdapter(act, getWindowsWidth(),0,reduce);
    adapter.setData(mlist);
    recyclerView.setAdapter(adapter);
    adapter.SetOnItemClickListener(new MoBanAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(int i) {
        ItemOnClick(mlist.get(i), mlist.get(i).func_no, mlist.get(i).func_key, mlist.get(i)
            .func_value,  mlist.get(i).func_value_name,  mlist.get(i).name,  mlist.get(i).id);
      }
    });
    AddViewFirst(firstlist, view, true);
    AddView(view, poition);
  }

  /**
   * Inserts a built section into ll_szsycontent at the requested slot. ViewGroup.addView throws if
   * the index is past the current child count, so a position beyond the end is clamped to append
   * instead. For example, poition 7 with 3 children becomes 3.
   */
  private void AddView(View view, int poition) {
    if(poition>ll_szsycontent.getChildCount())
    {
      poition = ll_szsycontent.getChildCount();
    }
    ll_szsycontent.addView(view, poition);
    // Once any section has been added, the img view is switched to a transparent drawable.
    img.setImageDrawable(getResources().getDrawable(R.drawable.alltransparent));
  }

  /**
   * Routes a tapped item by its func_no. func_no must not be null, because equals is called on it.
   * The 2015 and 2036 codes read func_value.get(0), so their func_value must hold at least one
   * entry. Every branch ends by pausing all banners.
   */
  private void ItemOnClick(MallFirstData mlist, String func_no, String func_key, List<String> func_value,
                           List<String> func_value_name, String name, String id){
    if (func_no.equals("2015")) {
      AllSanpDate.app_menu_shop_company_id="";
      // The product detail screen reads the chosen id from this shared static rather than from the
      // intent.
      ChatInterfaceData.Szsy_PublishGoodsid = func_value.get(0);
      StartActivityForResult(SPDetails_.class, "SPListApp");
    }else  if (func_no.equals("2032")) {
      AllSanpDate.app_menu_shop_company_id = id;
      StartActivityForResult(SPListApp.class, "SPListApp");
    }
    else  if (func_no.equals("2036")) {
          // Resets the shared list state before filling it again: the id marker, the list mode,
          // the saved list data and the sort ids.
          SPListData.id="-100";
          AllSanpDate.SPListActivity = "fragment1";
          AllSanpDate.SavelistData.clear();
         SPListData.sort_id.clear();
          if (func_value.size()>0) {
            for (int y = 0; y < func_value.size(); y++) {
              SPListData.sort_id.add(func_value.get(y));
              // Each call to setsplistpopuTopdata clears TopmLinkedList first. After the loop,
              // that list holds only the node for the last value, while sort_id holds all of them.
              setsplistpopuTopdata(func_value.get(y), "");
            }
          }
       AllSanpDate.app_menu_shop_company_id = id;
      // This runs after the loop. It still needs func_value to be non-empty, because the size
      // check above guards only the loop.
      AllSanpDate.SpClassificationsort_up_id = func_value.get(0);
      StartActivityForResult(SpClassificationNoTop.class, "SPListApp");
    }else if (func_no.equals("9101")) {
      MallData.MallwebUrl = func_value.get(0);
      StartActivityForResult(MallWeb.class, "MallWeb");
    } else {

      // Any other code is handed to AllMenu along with the method, URL and value field, which are
      // copied into shared statics first.
      try {
        AllSanpDate.func_method = mlist.func_method;
        AllSanpDate.func_method_url = mlist.func_method_url;
        AllSanpDate.func_value_field = mlist.func_value_field;
        Tab1RecyclerViewData item = new Tab1RecyclerViewData();
        item.func_no = mlist.func_no;
        item.name = mlist.name;
        // For M1007 the item id is used as the key. For every other code the key comes from
        // label_key.
        if (item.func_no.equals("M1007")) {
          item.key = id;
        } else {
          item.key = mlist.label_key;
        }
        AllMenu(item,"SPDetails",0);
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
    // Banners stay paused after navigating away. Only a result for request 100 that carries data
    // resumes them; see onActivityResult.
    bannerpauseAutoPlay();
  }
  /**
   * Replaces the top path with a single root node built from id and name. The node has no parent
   * and no ancestry, and it reports no parent or child relation to any other node.
   */
  private void setsplistpopuTopdata(final String id, final String name) {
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


  /**
   * Current display width in pixels. Every adapter and the horizontal strip height are sized from
   * this value.
   */
  private int getWindowsWidth() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.widthPixels;
  }
  private int getWindowsHight() {
    DisplayMetrics dm = new DisplayMetrics();
    getWindowManager().getDefaultDisplay().getMetrics(dm);
    return dm.heightPixels;
  }
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) { //点击返回按钮
    boolean b = false;
    switch (keyCode) {
      case KeyEvent.KEYCODE_BACK:
        back("");
        b = true;
        break;
    }
    return b;
  }

  @Override
  public void onClick(View v) {
    Intent i;
    switch (v.getId()) {
      case R.id.back:
        // Ignores a second tap on back that arrives in quick succession, so back("") is not called
        // twice.
        if (!ButtonUtils.isFastDoubleClick(v.getId())) {
          back("");
        }
        break;
      case R.id.ll_top:
        i = new Intent(act, PTSearch.class);
        // Request code 100 is the one onActivityResult checks before it resumes the banners.
        startActivityForResult(i, 100);
        // Banners are paused while the search screen is open.
        bannerpauseAutoPlay();
        break;
      default:
        break;
    }
  }
  /**
   * Looks up a drawable by its resource field name through reflection. If the name is unknown,
   * getField throws, the exception is swallowed, and the image is left unchanged.
   */
  private void SetLocalImg(ImageView img, String name) {
    try{
      Field field = R.drawable.class.getField(name);
      if(field != null){
        int i = field.getInt(field.getName());
        img.setImageResource(i);
      }
      else{
        img.setImageDrawable(act.getResources().getDrawable(R.drawable.scimg1));
      }
    }catch(Exception e){
    }
  }

  RequestOptions options;
  /**
   * A positive overridew loads at a fixed size and caches the decoded resource on disk. Otherwise
   * the image is loaded with no disk cache at all. The memory cache is skipped in both cases, and
   * the shared options field is overwritten on every call.
   */
  private void SetNetwork(int placeholder,int overridew,int overrideh,String url,ImageView img) {
    if (overridew>0) {
      options = new RequestOptions()
              .placeholder(placeholder)
              .override(overridew, overrideh)
              .fitCenter()
              .dontAnimate()
              .error(act.getResources().getDrawable(placeholder));
      Glide.with(act)
              .load(url).apply(options)
              .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
              .into(img);
    } else {
      options = new RequestOptions()
              .placeholder(placeholder)
              .fitCenter()
              .dontAnimate()
              .error(act.getResources().getDrawable(placeholder));
      Glide.with(act)
              .load(url).apply(options)
              .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
              .into(img);
    }
  }

  /**
   * Booleanbannerviews and bannerviews are parallel lists: index i in one matches index i in the
   * other. Add and clear them only through AddBanner and ClearBanner, so that the indices used in
   * bannercontinueAutoPlay stay aligned.
   */
  private void AddBanner(boolean b,BannerView2 bannerview) {
    Booleanbannerviews.add(b);
    bannerviews.add(bannerview);
  }

  private void ClearBanner() {
    Booleanbannerviews.clear();
    bannerviews.clear();
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases every registered banner after the activity has been torn down.
    bannerreleaseBanner();
  }
  private void bannerreleaseBanner()
  {
    for (int i=0;i<bannerviews.size();i++) {
      bannerviews.get(i).releaseBanner();
    }
  }
  private void bannerpauseAutoPlay()
  {
    for (int i=0;i<bannerviews.size();i++) {
      bannerviews.get(i).pauseAutoPlay();
    }
  }

  /**
   * Resumes only the banners that were registered with the flag true. Banners flagged false stay
   * paused.
   */
  private void bannercontinueAutoPlay()
  {
    for (int i=0;i<bannerviews.size();i++) {
      if (Booleanbannerviews.get(i)) {
        bannerviews.get(i).continueAutoPlay();
      }
    }
  }
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Banners resume only when the search screen (request 100) returns with data. Other results
    // leave them paused.
    if (requestCode == 100 && data != null) {
      bannercontinueAutoPlay();
    }
  }
}

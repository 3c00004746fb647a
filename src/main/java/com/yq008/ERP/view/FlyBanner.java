/*
 * Shows a swiping banner: a ViewPager fills the view, and a row of indicator dots sits in a strip
 * along its bottom edge. Callers first pass the layout, context and widths through
 * setBannerLayout, then the data through setDate, which builds the dots, attaches the adapter and
 * starts auto-play. The adapter adds one copy page at each end of the n items, and the page
 * listener jumps silently from a copy to the matching real page, so swiping and the timer appear
 * to loop. toRealPosition maps any page to its item index for images, dots and clicks. Each page
 * shows either one Picasso-loaded image or up to three menu cells, built from JSON by
 * SetDataSecond and filled through Glide or local drawables.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;
import com.yq008.ERP.R;
import com.yq008.ERP.ui.Data.BannerBean1;
import com.yq008.ERP.ui.Data.MallFirstData;
import com.yq008.ERP.util.PxDpUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 广告条显示组件
 */
public class FlyBanner extends RelativeLayout {
    /**
     * These match the values of ViewGroup.LayoutParams.WRAP_CONTENT (-2) and MATCH_PARENT (-1),
     * and are used as widths and heights below.
     */
    private static final int RWP = -2;
    private static final int RMP = -1;
    private static final int LWC = -2;
    /**
     * Layout type values passed to setBannerLayout. CENTER pages use the rounded image view and
     * LEFT and RIGHT use a plain ImageView. The two SMALL values further down select the
     * three-cell menu page.
     */
    public static final int CENTER = 0;
    public static final int LEFT = 1;
    public static final int RIGHT = 2;
    private TextView mTips;
    private ViewPager mViewPager;
    /**
     * Horizontal row holding one dot ImageView per item. Its params are kept in a field so the
     * position rules can be changed later.
     */
    private LinearLayout mPointRealContainerLl;
    private List<String> mTipsDatas;
    private Context context;
    private RelativeLayout.LayoutParams mPointRealContainerLp;
    /**
     * Guards startAutoPlay and stopAutoPlay so that at most one delayed auto-play message is
     * pending at a time.
     */
    private boolean mIsAutoPlaying = false;
    private OnItemClickListener mOnItemClickListener;
    private Drawable mPointContainerBackgroundDrawable;
    /**
     * Adapter page index of the current page, counting the two padding pages. The auto-play
     * handler reads and increments it.
     */
    private int mCurrentPositon;
    private int width;
    private int height;
    /**
     * Available width in pixels, taken from setBannerLayout. The menu page splits (parentWidth -
     * 80) into three equal cells.
     */
    private int parentWidth;
    /**
     * JSON array from setDate whose entries line up by index with mListForB. Each entry's "list_1"
     * array holds the cells of one menu page.
     */
    private JSONArray smallJson;

    public FlyBanner(Context context) {
        this(context, null);
    }

    public FlyBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Values are read by their position in the FlyBanner styleable: 0 is dot visibility, 1 the
        // dot position and 2 the strip background. Field initializers further down run before this
        // constructor body, so they do not overwrite these reads.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FlyBanner);
        mPointsIsVisible = ta.getBoolean(0, true);
        mPointPosition = ta.getInt(1, 0);
        mPointContainerBackgroundDrawable = ta.getDrawable(2);
        // recycle returns the TypedArray to the pool, so nothing may read ta after this line.
        ta.recycle();

        // Must come after the attribute reads, since setLayout branches on mPointsIsVisible,
        // mPointPosition and the background drawable.
        setLayout(context);


    }


    /**
     * Builds the fixed child tree once: first the ViewPager filling the view, then a full-width
     * strip aligned to the bottom that holds the dot row. Because the strip is added second, it
     * draws above the pager.
     */
    private void setLayout(Context context) {
        //去除滑动边缘渐变
        setOverScrollMode(OVER_SCROLL_NEVER);
        //创建indicator容器背景
        if (mPointContainerBackgroundDrawable == null) {
            // An alpha of 00 gives a fully transparent strip when no background attribute was set.
            mPointContainerBackgroundDrawable = new ColorDrawable(Color.parseColor("#00aaaaaa"));
        }

        // 先创建ViewPager
        mViewPager = new ViewPager(context);
        RelativeLayout.LayoutParams vpLp = new RelativeLayout.LayoutParams(RMP, RMP);
        addView(mViewPager, vpLp);

        // 再创建indicator
        RelativeLayout pointContainerRl = new RelativeLayout(context);

        // setBackground exists only from API 16; older platforms have only the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            pointContainerRl.setBackground(mPointContainerBackgroundDrawable);
        } else {
            pointContainerRl.setBackgroundDrawable(mPointContainerBackgroundDrawable);
        }
        pointContainerRl.setPadding(20, 10, 40, 10);
        RelativeLayout.LayoutParams pointContainerLp = new RelativeLayout.LayoutParams(RMP, RWP);
        pointContainerLp.addRule(ALIGN_PARENT_BOTTOM);
        addView(pointContainerRl, pointContainerLp);

        // 添加point容器
        mPointRealContainerLl = new LinearLayout(context);
        mPointRealContainerLl.setOrientation(LinearLayout.HORIZONTAL);
        mPointRealContainerLp = new RelativeLayout.LayoutParams(RWP, RWP);
        // Lifts the dots 7dp above the strip's bottom edge, converted to pixels for the screen
        // density.
        mPointRealContainerLp.bottomMargin = PxDpUtils.dip2px(context, 7.0F);
        pointContainerRl.addView(mPointRealContainerLl, mPointRealContainerLp);
        //判断indicator是否可见
        if (mPointRealContainerLl != null) {
            if (mPointsIsVisible) {
                mPointRealContainerLl.setVisibility(View.VISIBLE);
            } else {
                mPointRealContainerLl.setVisibility(View.GONE);
            }
        }

        //设置indicator播放位置
        if (mPointPosition == 0) {
            mPointRealContainerLp.addRule(CENTER_HORIZONTAL);
        } else if (mPointPosition == 1) {
            mPointRealContainerLp.addRule(ALIGN_PARENT_LEFT);
        } else if (mPointPosition == 2) {
            mPointRealContainerLp.addRule(ALIGN_PARENT_RIGHT);
        }
    }

    /**
     * Glide options, rebuilt on every SetNetwork call; only the latest request's options stay in
     * this field.
     */
    RequestOptions options;
    /**
     * The items the banner shows. Their count n drives the page count, the dot count and the index
     * mapping.
     */
    List<BannerBean1> mListForB;

    /**
     * Entry point for data. setBannerLayout must run first, because pages inflate mLayoutId with
     * the context stored there. A list of one item or fewer switches to a single non-looping page
     * with no dots and no auto-play.
     */
    public void setDate(JSONArray json, List<BannerBean1> aList) {
        mIsImageUrl = true;
        mListForB = aList;
        smallJson = json;
        // With an empty list, getCount is 0 and no page is built.
        if (aList.size() <= 1) {
            mIsOneImg = true;
        }
        initViewPager();
    }

    /**
     * Runtime counterpart of the visibility attribute. GONE also removes the row's space from
     * layout, unlike INVISIBLE.
     */
    public void setPointsIsVisible(boolean isVisible) {
        //判断indicator是否可见
        if (mPointRealContainerLl != null) {
            if (isVisible) {
                mPointRealContainerLl.setVisibility(View.VISIBLE);
            } else {
                mPointRealContainerLl.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Adds a RelativeLayout rule to the kept params, using the same 0/1/2 meaning as the
     * attribute. Other values change nothing.
     */
    public void setPoinstPosition(int position) {
        if (position == 0) {

            mPointRealContainerLp.addRule(CENTER_HORIZONTAL);
        } else if (position == 1) {
            mPointRealContainerLp.addRule(ALIGN_PARENT_LEFT);
        } else if (position == 2) {
            mPointRealContainerLp.addRule(ALIGN_PARENT_RIGHT);

        }

    }

    private boolean mIsImageUrl = false;
    /**
     * setDate sets this for a list of at most one item. It turns off the dots, the looping pages,
     * auto-play and the touch handling in dispatchTouchEvent.
     */
    private boolean mIsOneImg = false;

    /**
     * Order matters here. The dots must exist before paging starts so that switchToPoint has
     * children to enable. Item 1 is the first real page because page 0 is the padding copy of the
     * last item.
     */
    private void initViewPager() {
        if (!mIsOneImg) {
            addPoints();
        }
        FlyPageAdapter adapter = new FlyPageAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(mOnPageChangeListener);
        // false jumps without animation, so the padding page is never seen at start.
        mViewPager.setCurrentItem(1, false);
        if (!mIsOneImg) {
            startAutoPlay();
        }

    }

    /**
     * Maps an adapter page to an item index as (position - 1) mod n, adding n back when Java's %
     * gives a negative remainder. With n = 3, pages run 0..4: page 0 gives -1 % 3 = -1, plus 3 is
     * 2 (the last item); pages 1..3 give 0..2; page 4 gives 3 % 3 = 0 (the first item). mListForB
     * must not be empty, or the % divides by zero.
     */
    private int toRealPosition(int position) {
        int realPosition;
        if (mIsImageUrl) {
            realPosition = (position - 1) % mListForB.size();
            if (realPosition < 0) {
                realPosition += mListForB.size();
            }
        } else {
            realPosition = (position - 1) % mListForB.size();
            if (realPosition < 0) {
                realPosition += mListForB.size();
            }
        }
        return realPosition;
    }

    /**
     * Serves n + 2 pages in looping mode. Page 0 repeats the last item and page n + 1 repeats the
     * first, so a swipe past either end lands on a copy before the listener jumps to the real
     * page.
     */
    private class FlyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // With mIsOneImg set, an empty list gives 0 pages and one item gives 1 page. Otherwise
            // the count is n + 2, e.g. 5 for 3 items.
            return mIsOneImg ? (mListForB.isEmpty() ? 0 : 1) : (mListForB.size() + 2);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the inflated page view itself as the key, so comparing
            // identity is enough.
            return view == object;
        }

        /**
         * Inflates mLayoutId afresh for each page, binds it according to mLayoutType, adds it to
         * the container and returns it as the page key. The position is captured as final so each
         * page's click listener reports its own item.
         */
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, mLayoutId, null);
            if (mLayoutType == FlyBanner.LEFT || mLayoutType == FlyBanner.RIGHT) {
                final ImageView imageView = view.findViewById(R.id.img);
                //设置单击事件
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            // Reports the item index, not the adapter page, so a tap on a padding
                            // copy reports the same index as the real page.
                            mOnItemClickListener.onItemClick(toRealPosition(position));
                        }
                    }
                });
                // Picasso loads the item's cover URL into the page image asynchronously.
                Picasso.with(FlyBanner.this.getContext())
                        .load(mListForB.get(toRealPosition(position)).getCover())
                        .into(imageView);
                container.addView(view);
            } else if (mLayoutType == FlyBanner.CENTER) {
                // Same binding as the branch above, but with the rounded image view class that the
                // CENTER layout holds.
                final RoundedImagView imageView = view.findViewById(R.id.img);

                //设置单击事件
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onItemClick(toRealPosition(position));
                        }
                    }
                });

                Picasso.with(FlyBanner.this.getContext()).load(mListForB.get(toRealPosition(position)).getCover())
                        .into(imageView);
                container.addView(view);
            } else if (mLayoutType == SMALLFOUR || mLayoutType == SMALLFIVE) {
                LinearLayout sc_bannerview2_spone = view.findViewById(R.id.sc_bannerview2_spone);
                LinearLayout sc_bannerview2_sptow = view.findViewById(R.id.sc_bannerview2_sptow);
                LinearLayout sc_bannerview2_spthree = view.findViewById(R.id.sc_bannerview2_spthree);

                // All three containers use the same inner ids. Searching from each container, not
                // from the page view, picks that cell's own copy.
                RelativeLayout ll_one = sc_bannerview2_spone.findViewById(R.id.ll_one);
                RelativeLayout ll_tow = sc_bannerview2_sptow.findViewById(R.id.ll_one);
                RelativeLayout ll_three = sc_bannerview2_spthree.findViewById(R.id.ll_one);

                FrameLayout ll_img1 = sc_bannerview2_spone.findViewById(R.id.ll_img1);
                FrameLayout ll_img2 = sc_bannerview2_sptow.findViewById(R.id.ll_img1);
                FrameLayout ll_img3 = sc_bannerview2_spthree.findViewById(R.id.ll_img1);


                ImageView img1 = sc_bannerview2_spone.findViewById(R.id.img1);
                ImageView img2 = sc_bannerview2_sptow.findViewById(R.id.img1);
                ImageView img3 = sc_bannerview2_spthree.findViewById(R.id.img1);

                ImageView img1_1 = sc_bannerview2_spone.findViewById(R.id.img1_1);
                ImageView img2_1 = sc_bannerview2_sptow.findViewById(R.id.img1_1);
                ImageView img3_1 = sc_bannerview2_spthree.findViewById(R.id.img1_1);

                ImageView imgback1 = sc_bannerview2_spone.findViewById(R.id.imgback1);
                ImageView imgback2 = sc_bannerview2_sptow.findViewById(R.id.imgback1);
                ImageView imgback3 = sc_bannerview2_spthree.findViewById(R.id.imgback1);
                TextView tv1 = sc_bannerview2_spone.findViewById(R.id.tv1);
                TextView tv2 = sc_bannerview2_sptow.findViewById(R.id.tv1);
                TextView tv3 = sc_bannerview2_spthree.findViewById(R.id.tv1);

                // The cast assumes each cell root sits directly inside a LinearLayout in the
                // inflated layout. Any other parent type throws ClassCastException here.
                LinearLayout.LayoutParams indicateParamsone = (LinearLayout.LayoutParams) ll_one
                        .getLayoutParams();
                indicateParamsone.width = (parentWidth - 80) / 3;
                indicateParamsone.height = (parentWidth - 80) / 3 * 72 / 55;
                indicateParamsone.setMargins(0, 0, 0, 0);
                ll_one.setLayoutParams(indicateParamsone);


                // The background image fills the whole cell at the 55:72 width-to-height ratio.
                RelativeLayout.LayoutParams indicateParamsimgback1 = (RelativeLayout.LayoutParams) imgback1
                        .getLayoutParams();
                indicateParamsimgback1.width = (parentWidth - 80) / 3;
                indicateParamsimgback1.height = (parentWidth - 80) / 3 * 72 / 55;
                indicateParamsimgback1.setMargins(0, 0, 0, 0);
                imgback1.setLayoutParams(indicateParamsimgback1);


                // Square frame holding the icon and, stacked over it, the overlay image.
                RelativeLayout.LayoutParams indicateParamsrl1 = (RelativeLayout.LayoutParams) ll_img1.getLayoutParams();

                indicateParamsrl1.width = (parentWidth - 80) / 3;
                indicateParamsrl1.height = (parentWidth - 80) / 3;
                indicateParamsrl1.setMargins(0, 0, 0, 0);
                ll_img1.setLayoutParams(indicateParamsrl1);
                // SMALLFOUR insets the icon to four fifths of the frame; SMALLFIVE lets it fill
                // the frame.
                if (mLayoutType == SMALLFOUR) {
                    FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();

                    indicateParamsing1.width = (parentWidth - 80) / 3 * 4 / 5;
                    indicateParamsing1.height = (parentWidth - 80) / 3 * 4 / 5;
                    indicateParamsing1.setMargins(0, 0, 0, 0);
                    img1.setLayoutParams(indicateParamsing1);
                } else if (mLayoutType == SMALLFIVE) {
                    FrameLayout.LayoutParams indicateParamsing1 = (FrameLayout.LayoutParams) img1.getLayoutParams();

                    indicateParamsing1.width = (parentWidth - 80) / 3;
                    indicateParamsing1.height = (parentWidth - 80) / 3;
                    indicateParamsing1.setMargins(0, 0, 0, 0);
                    img1.setLayoutParams(indicateParamsing1);
                }
                // The overlay always spans the full square frame, whatever the layout type.
                FrameLayout.LayoutParams indicateParamsing1_1 = (FrameLayout.LayoutParams) img1_1.getLayoutParams();

                indicateParamsing1_1.width = (parentWidth - 80) / 3;
                indicateParamsing1_1.height = (parentWidth - 80) / 3;
                indicateParamsing1_1.setMargins(0, 0, 0, 0);
                img1_1.setLayoutParams(indicateParamsing1_1);

                // The second cell gets the same sizes as the first, step by step.
                LinearLayout.LayoutParams indicateParamstow = (LinearLayout.LayoutParams) ll_tow
                        .getLayoutParams();
                indicateParamstow.width = (parentWidth - 80) / 3;
                indicateParamstow.height = (parentWidth - 80) / 3 * 72 / 55;
                indicateParamstow.setMargins(0, 0, 0, 0);
                ll_tow.setLayoutParams(indicateParamstow);


                RelativeLayout.LayoutParams indicateParamsimgback2 = (RelativeLayout.LayoutParams) imgback2
                        .getLayoutParams();
                indicateParamsimgback2.width = (parentWidth - 80) / 3;
                indicateParamsimgback2.height = (parentWidth - 80) / 3 * 72 / 55;
                indicateParamsimgback2.setMargins(0, 0, 0, 0);
                imgback2.setLayoutParams(indicateParamsimgback2);


                RelativeLayout.LayoutParams indicateParamsrl2 = (RelativeLayout.LayoutParams) ll_img2.getLayoutParams();

                indicateParamsrl2.width = (parentWidth - 80) / 3;
                indicateParamsrl2.height = (parentWidth - 80) / 3;
                indicateParamsrl2.setMargins(0, 0, 0, 0);
                ll_img2.setLayoutParams(indicateParamsrl2);
                if (mLayoutType == SMALLFOUR) {
                    FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();

                    indicateParamsing2.width = (parentWidth - 80) / 3 * 4 / 5;
                    indicateParamsing2.height = (parentWidth - 80) / 3 * 4 / 5;
                    indicateParamsing2.setMargins(0, 0, 0, 0);
                    img2.setLayoutParams(indicateParamsing2);
                } else if (mLayoutType == SMALLFIVE) {
                    FrameLayout.LayoutParams indicateParamsing2 = (FrameLayout.LayoutParams) img2.getLayoutParams();

                    indicateParamsing2.width = (parentWidth - 80) / 3;
                    indicateParamsing2.height = (parentWidth - 80) / 3;
                    indicateParamsing2.setMargins(0, 0, 0, 0);
                    img2.setLayoutParams(indicateParamsing2);
                }


                FrameLayout.LayoutParams indicateParamsing2_1 = (FrameLayout.LayoutParams) img2_1.getLayoutParams();

                indicateParamsing2_1.width = (parentWidth - 80) / 3;
                indicateParamsing2_1.height = (parentWidth - 80) / 3;
                indicateParamsing2_1.setMargins(0, 0, 0, 0);
                img2_1.setLayoutParams(indicateParamsing2_1);


                // The third cell is sized the same way as the first two.
                LinearLayout.LayoutParams indicateParamsthree = (LinearLayout.LayoutParams) ll_three
                        .getLayoutParams();
                indicateParamsthree.width = (parentWidth - 80) / 3;
                indicateParamsthree.height = (parentWidth - 80) / 3 * 72 / 55;
                indicateParamsthree.setMargins(0, 0, 0, 0);
                ll_three.setLayoutParams(indicateParamsthree);


                RelativeLayout.LayoutParams indicateParamsimgback3 = (RelativeLayout.LayoutParams) imgback3
                        .getLayoutParams();
                indicateParamsimgback3.width = (parentWidth - 80) / 3;
                indicateParamsimgback3.height = (parentWidth - 80) / 3 * 72 / 55;
                indicateParamsimgback3.setMargins(0, 0, 0, 0);
                imgback3.setLayoutParams(indicateParamsimgback3);


                RelativeLayout.LayoutParams indicateParamsrl3 = (RelativeLayout.LayoutParams) ll_img3.getLayoutParams();

                indicateParamsrl3.width = (parentWidth - 80) / 3;
                indicateParamsrl3.height = (parentWidth - 80) / 3;
                indicateParamsrl3.setMargins(0, 0, 0, 0);
                ll_img3.setLayoutParams(indicateParamsrl3);
                if (mLayoutType == SMALLFOUR) {
                    FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();

                    indicateParamsing3.width = (parentWidth - 80) / 3 * 4 / 5;
                    indicateParamsing3.height = (parentWidth - 80) / 3 * 4 / 5;
                    indicateParamsing3.setMargins(0, 0, 0, 0);
                    img3.setLayoutParams(indicateParamsing3);
                } else if (mLayoutType == SMALLFIVE) {
                    FrameLayout.LayoutParams indicateParamsing3 = (FrameLayout.LayoutParams) img3.getLayoutParams();

                    indicateParamsing3.width = (parentWidth - 80) / 3;
                    indicateParamsing3.height = (parentWidth - 80) / 3;
                    indicateParamsing3.setMargins(0, 0, 0, 0);
                    img3.setLayoutParams(indicateParamsing3);
                }


                FrameLayout.LayoutParams indicateParamsing3_1 = (FrameLayout.LayoutParams) img3_1.getLayoutParams();

                indicateParamsing3_1.width = (parentWidth - 80) / 3;
                indicateParamsing3_1.height = (parentWidth - 80) / 3;
                indicateParamsing3_1.setMargins(0, 0, 0, 0);
                img3_1.setLayoutParams(indicateParamsing3_1);
                // The same "list_1" array of this page's entry is read twice: fastjson parses it
                // into maps, and SetDataSecond also gets the raw JSON for its array-valued keys.
                List<HashMap> smallhashMaps;
                List<MallFirstData> mlists = new ArrayList<MallFirstData>();

                List<MallFirstData> mlistsp = new ArrayList<MallFirstData>();
                try {
                    // The index from toRealPosition selects the JSON entry, so smallJson needs at
                    // least as many entries as mListForB.
                    smallhashMaps = JSON.parseArray(smallJson.getJSONObject(toRealPosition(position)).getJSONArray("list_1").toString(),
                            HashMap.class);
                    // The -1 is stored as each item's viewType. mlistsp ends with one item per
                    // map, in the same order.
                    SetDataSecond(smallJson.getJSONObject(toRealPosition(position)).getJSONArray("list_1"), smallhashMaps, mlistsp, -1);

                    // The number of entries decides how many cells are filled: one, two or three.
                    // Any other count, including zero or more than three, matches no branch and
                    // leaves the cells with only their sizes set. mlistsp and smallhashMaps always
                    // have equal sizes, because SetDataSecond adds one item per map.
                    if (mlistsp.size() == 1) {

                        ll_one.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tv1.setText(mlistsp.get(0).name);
                        // An empty icon URL means the icon comes from a local drawable named by
                        // menu_icon_label. Otherwise the icon is downloaded at the icon size for
                        // this layout type.
                        if (mlistsp.get(0).menu_icon_url.equals("")) {
                            SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                        } else {
                            if (mLayoutType == SMALLFOUR) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3 * 4 / 5, (parentWidth - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (mLayoutType == SMALLFIVE) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3, (parentWidth - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                        }


                        // The background follows the same choice: a local drawable, or a download
                        // sized to the cell's width and 72/55 height.
                        if (mlistsp.get(0).menu_back_url.equals("")) {
                            SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                        } else {
                            SetNetwork(R.drawable.a7050012, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                        }

                        // The overlay has no local fallback. It loads menu_active_url_open over a
                        // transparent placeholder, which also stays visible when the load fails.
                        SetNetwork(R.drawable.alltransparent, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                        // INVISIBLE rather than GONE keeps the unused cells' space, so the first
                        // cell stays in its place in the row. Clearing the listeners makes the
                        // hidden cells ignore taps.
                        ll_tow.setVisibility(View.INVISIBLE);
                        ll_tow.setOnClickListener(null);

                        ll_three.setVisibility(View.INVISIBLE);
                        ll_three.setOnClickListener(null);


                    } else if (smallhashMaps.size() == 2) {

                        // Two entries fill cells one and two, following the same icon, background
                        // and overlay steps; only the third cell is hidden.
                        ll_one.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tv1.setText(mlistsp.get(0).name);
                        if (mlistsp.get(0).menu_icon_url.equals("")) {
                            SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                        } else {
                            if (mLayoutType == SMALLFOUR) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3 * 4 / 5, (parentWidth - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (mLayoutType == SMALLFIVE) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3, (parentWidth - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                        }


                        if (mlistsp.get(0).menu_back_url.equals("")) {
                            SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                        } else {
                            SetNetwork(R.drawable.a7050012, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                        }
                        SetNetwork(R.drawable.alltransparent, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);

                        ll_tow.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tv2.setText(mlistsp.get(1).name);
                        if (mlistsp.get(1).menu_icon_url.equals("")) {
                            SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                        } else {
                            if (mLayoutType == SMALLFOUR) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3 * 4 / 5, (parentWidth - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (mLayoutType == SMALLFIVE) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3, (parentWidth - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                        }


                        if (mlistsp.get(1).menu_back_url.equals("")) {
                            SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                        } else {
                            SetNetwork(R.drawable.a7050012, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                        }
                        SetNetwork(R.drawable.alltransparent, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);
                        ll_three.setVisibility(View.INVISIBLE);
                        ll_three.setOnClickListener(null);


                    } else if (smallhashMaps.size() == 3) {

                        // Three entries fill every cell. Pages are inflated afresh in
                        // instantiateItem, so a cell hidden on another page never needs to be
                        // shown again here.
                        ll_one.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tv1.setText(mlistsp.get(0).name);
                        if (mlistsp.get(0).menu_icon_url.equals("")) {
                            SetLocalImg(img1, mlistsp.get(0).menu_icon_label);
                        } else {
                            if (mLayoutType == SMALLFOUR) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3 * 4 / 5, (parentWidth - 80) / 3 * 4 / 5, mlistsp.get(0).menu_icon_url.toString(), img1);
                            } else if (mLayoutType == SMALLFIVE) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3, (parentWidth - 80) / 3, mlistsp.get(0).menu_icon_url.toString(), img1);
                            }
                        }


                        if (mlistsp.get(0).menu_back_url.equals("")) {
                            SetLocalImg(imgback1, mlistsp.get(0).menu_back_label);
                        } else {
                            SetNetwork(R.drawable.a7050012, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_back_url.toString(), imgback1);
                        }
                        SetNetwork(R.drawable.alltransparent, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(0).menu_active_url_open.toString(), img1_1);


                        ll_tow.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tv2.setText(mlistsp.get(1).name);
                        if (mlistsp.get(1).menu_icon_url.equals("")) {
                            SetLocalImg(img2, mlistsp.get(1).menu_icon_label);
                        } else {
                            if (mLayoutType == SMALLFOUR) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3 * 4 / 5, (parentWidth - 80) / 3 * 4 / 5, mlistsp.get(1).menu_icon_url.toString(), img2);
                            } else if (mLayoutType == SMALLFIVE) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3, (parentWidth - 80) / 3, mlistsp.get(1).menu_icon_url.toString(), img2);
                            }
                        }

                        if (mlistsp.get(1).menu_back_url.equals("")) {
                            SetLocalImg(imgback2, mlistsp.get(1).menu_back_label);
                        } else {
                            SetNetwork(R.drawable.a7050012, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_back_url.toString(), imgback2);
                        }
                        SetNetwork(R.drawable.alltransparent, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(1).menu_active_url_open.toString(), img2_1);


                        ll_three.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        tv3.setText(mlistsp.get(2).name);
                        if (mlistsp.get(2).menu_icon_url.equals("")) {
                            SetLocalImg(img3, mlistsp.get(2).menu_icon_label);
                        } else {
                            if (mLayoutType == SMALLFOUR) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3 * 4 / 5, (parentWidth - 80) / 3 * 4 / 5, mlistsp.get(2).menu_icon_url.toString(), img3);
                            } else if (mLayoutType == SMALLFIVE) {
                                SetNetwork(R.drawable.scimg3, (parentWidth - 80) / 3, (parentWidth - 80) / 3, mlistsp.get(2).menu_icon_url.toString(), img3);
                            }
                        }
                        if (mlistsp.get(2).menu_back_url.equals("")) {
                            SetLocalImg(imgback3, mlistsp.get(2).menu_back_label);
                        } else {
                            SetNetwork(R.drawable.a7050012, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(2).menu_back_url.toString(), imgback3);
                        }
                        SetNetwork(R.drawable.alltransparent, (parentWidth - 80) / 3, (parentWidth - 80) / 3 * 72 / 55, mlistsp.get(2).menu_active_url_open.toString(), img3_1);


                    }

                } catch (JSONException e) {
                    // A JSON error only prints the stack trace. The page is still added with
                    // whatever cells were filled before the error.
                    e.printStackTrace();
                }
                container.addView(view);
            }


            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned; the ViewPager calls this for pages
            // that move beyond its offscreen limit.
            container.removeView((View) object);
        }
    }

    /**
     * Stores the layout resource, layout type, context and sizes that pages use when they are
     * built; it builds nothing itself. The context field is assigned only here, and
     * instantiateItem, SetNetwork and SetLocalImg all use it, so this call must come before
     * setDate.
     */
    public void setBannerLayout(int bannerLayout, int Type, Context mcontext, int mw, int mh, int mpmw) {
        mLayoutId = bannerLayout;
        mLayoutType = Type;
        context = mcontext;
        width = mw;
        height = mh;
        parentWidth = mpmw;


    }

    private int mLayoutId;
    private int mLayoutType;


    //显示点
    private boolean mPointsIsVisible = true;
    private int mPointPosition = 0;
    /**
     * Dot drawable. switchToPoint marks the current page by leaving only its dot enabled.
     */
    private int mPointDrawableResId = R.drawable.selector_bgabanner_point;

    /**
     * Creates one dot per item, all sharing one LayoutParams with 10 px margins. removeAllViews
     * runs first so a repeated call does not stack dots. The first dot starts enabled, matching
     * the first real page, which shows item 0.
     */
    private void addPoints() {

        mPointRealContainerLl.removeAllViews();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(RWP, RWP);
        lp.setMargins(10, 10, 10, 10);

        int length = 0;
        if (mIsImageUrl) {
            length = mListForB.size();
        } else {
            length = mListForB.size();
        }
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setLayoutParams(lp);
            imageView.setImageResource(mPointDrawableResId);
            mPointRealContainerLl.addView(imageView);

        }


        switchToPoint(0);
    }

    /**
     * Disables every dot and then enables only the one at currentPoint, so exactly one dot is
     * enabled. currentPoint must be a valid child index.
     */
    private void switchToPoint(int currentPoint) {
        for (int i = 0; i < mPointRealContainerLl.getChildCount(); i++) {
            mPointRealContainerLl.getChildAt(i).setEnabled(false);
        }
        mPointRealContainerLl.getChildAt(currentPoint).setEnabled(true);

    }

    /**
     * Keeps the dots and mCurrentPositon in step with the pager, and performs the wrap-around jump
     * once a scroll settles.
     */
    private ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (mIsImageUrl) {
                // The page index is already below n + 2, so the modulo leaves it unchanged. The
                // dot comes from the mapped item index, so padding page 0 lights the last dot.
                mCurrentPositon = position % (mListForB
                        .size() + 2);
            } else {
                mCurrentPositon = position % (mListForB
                        .size() + 2);
            }

            switchToPoint(toRealPosition(mCurrentPositon));

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // The jump waits for the idle scroll state because a jump made mid-swipe would cut
            // the swipe animation short.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // lastReal is count - 2 = n, the last real page. With n = 3, settling on page 0
                // jumps to page 3 and settling on page 4 jumps to page 1; pages 1..3 stay. Both
                // pages of a jump show the same item, and false makes the jump instant, so the
                // switch cannot be seen.
                int current = mViewPager.getCurrentItem();
                int lastReal = mViewPager.getAdapter().getCount() - 2;
                if (current == 0) {
                    mViewPager.setCurrentItem(lastReal, false);
                } else if (current == (lastReal + 1)) {
                    mViewPager.setCurrentItem(1, false);
                }
            }
        }
    };

    /**
     * Message code used both to post auto-play ticks and to cancel them.
     */
    private static final int WHAT_AUTO_PLAY = 1000;
    private boolean mAutoPlayAble = true;
    /**
     * Each tick advances one page with animation and then reposts itself after mAutoPalyTime. One
     * initial send therefore keeps it running until stopAutoPlay removes the pending message.
     * Built with the no-argument constructor, the handler runs on the looper of the thread that
     * creates the view.
     */
    private Handler mAutoPlayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Advancing past the last real page reaches padding page n + 1. When the scroll
            // settles, the listener jumps to page 1, and onPageSelected then resets
            // mCurrentPositon to 1.
            mCurrentPositon++;
            mViewPager.setCurrentItem(mCurrentPositon);
            mAutoPlayHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mAutoPalyTime);
        }
    };

    /**
     * Delay between ticks in milliseconds: 5 seconds.
     */
    private int mAutoPalyTime = 5000;

    /**
     * Pauses on finger down and resumes on up, cancel or outside, so the timer never moves the
     * page during a drag. The event then continues through normal dispatch.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAutoPlayAble && !mIsOneImg) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    stopAutoPlay();
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_OUTSIDE:
                    startAutoPlay();
                    break;
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * A restarted timer waits the full delay before its first tick. The flag stops a second call
     * from queuing a second chain of messages.
     */
    public void startAutoPlay() {
        if (mAutoPlayAble && !mIsAutoPlaying) {
            mIsAutoPlaying = true;
            mAutoPlayHandler.sendEmptyMessageDelayed(WHAT_AUTO_PLAY, mAutoPalyTime);
        }
    }

    /**
     * removeMessages drops any pending tick, which ends the repost chain.
     */
    public void stopAutoPlay() {
        if (mAutoPlayAble && mIsAutoPlaying) {
            mIsAutoPlaying = false;
            mAutoPlayHandler.removeMessages(WHAT_AUTO_PLAY);
        }
    }


    /**
     * item监听
     */
    public interface OnItemClickListener {
        /**
         * Receives the item index from toRealPosition, in the range 0..n-1.
         */
        void onItemClick(int index);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Loads imgurl with Glide and uses overrideid as both placeholder and error image. A positive
     * width resizes the image to overridew by overrideh (e.g. 333 by 435 for a background) and
     * keeps the resized result in the disk cache. Otherwise nothing is resized and nothing is
     * cached on disk. Both paths skip the memory cache; the second apply adds its cache settings
     * on top of options.
     */
    private void SetNetwork(int overrideid, int overridew, int overrideh, String imgurl, ImageView imgsrc) {

            if (overridew > 0) {

                options = new RequestOptions()
                        .placeholder(overrideid)
                        .override(overridew, overrideh)
                        .fitCenter()
                        .dontAnimate()
                        .error(context.getResources().getDrawable(overrideid));
                Glide.with(context)
                        .load(imgurl)
                        .apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                        .into(imgsrc);
            } else {
                options = new RequestOptions()
                        .placeholder(overrideid)
                        .fitCenter()
                        .dontAnimate()
                        .error(context.getResources().getDrawable(overrideid));
                Glide.with(context)
                        .load(imgurl)
                        .apply(options)
                        .apply(new RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE))
                        .into(imgsrc);
            }

    }

    /**
     * Finds a drawable id by its field name on R.drawable through reflection. getField throws
     * NoSuchFieldException for an unknown name; that error and any other are swallowed, leaving
     * the image unchanged.
     */
    private void SetLocalImg(ImageView imageview, String iconname) {
        try {
            Field field = R.drawable.class.getField(iconname);
            if (field != null) {
                // The drawable ids are static fields, so getInt ignores the object argument it is
                // given.
                int res_ID = field.getInt(field.getName());

                imageview.setImageResource(res_ID);
            } else {
                imageview.setImageDrawable(context.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {

        }
    }

    private static final int SMALLFOUR = 3;
    private static final int SMALLFIVE = 5;

    /**
     * Turns each map from "list_1" into a MallFirstData and reads the array-valued keys from the
     * raw JSONArray at the same index. maps and json must therefore describe the same entries in
     * the same order. An absent or null key becomes "", except the two URL fields, which are set
     * only when their key is present.
     */
    private void SetDataSecond(JSONArray json, List<HashMap> maps, List<MallFirstData> mlists, int viewtype) {
        for (int i = 0; i < maps.size(); i++) {
            MallFirstData bigitem = new MallFirstData();
            bigitem.viewType = viewtype;


            // img records the entry's index within the list.
            bigitem.img = i;
            if (maps.get(i).get("id") != null) {
                bigitem.id = maps.get(i).get("id").toString();
            } else {
                bigitem.id = "";
            }
            if (maps.get(i).get("name") != null) {
                bigitem.name = maps.get(i).get("name").toString();
            } else {
                bigitem.name = "";
            }
            if (maps.get(i).get("menu_icon_url_open") != null) {
                bigitem.menu_icon_url = maps.get(i).get("menu_icon_url_open").toString();
            }
            if (maps.get(i).get("menu_back_url_open") != null) {
                bigitem.menu_back_url = maps.get(i).get("menu_back_url_open").toString();
            }
            if (maps.get(i).get("menu_icon_label") != null) {
                bigitem.menu_icon_label = maps.get(i).get("menu_icon_label").toString();
            } else {
                bigitem.menu_icon_label = "";
            }
            if (maps.get(i).get("menu_back_label") != null) {
                bigitem.menu_back_label = maps.get(i).get("menu_back_label").toString();
            } else {
                bigitem.menu_back_label = "";
            }

            if (maps.get(i).get("menu_active_url_open") != null) {
                bigitem.menu_active_url_open = maps.get(i).get("menu_active_url_open").toString();
            } else {
                bigitem.menu_active_url_open = "";
            }


            if (maps.get(i).get("func_no") != null) {
                bigitem.func_no = maps.get(i).get("func_no").toString();
            } else {
                bigitem.func_no = "";
            }
            if (maps.get(i).get("func_key") != null) {
                bigitem.func_key = maps.get(i).get("func_key").toString();
            } else {
                bigitem.func_key = "";
            }
            if (maps.get(i).get("erp_spid") != null) {
                bigitem.erp_spid = maps.get(i).get("erp_spid").toString();
            } else {
                bigitem.erp_spid = "";
            }
            if (maps.get(i).get("name_1") != null) {
                bigitem.name_1 = maps.get(i).get("name_1").toString();
            } else {
                bigitem.name_1 = "";
            }

            if (maps.get(i).get("name_2") != null) {
                bigitem.name_2 = maps.get(i).get("name_2").toString();
            } else {
                bigitem.name_2 = "";
            }
            if (maps.get(i).get("name_3") != null) {
                bigitem.name_3 = maps.get(i).get("name_3").toString();
            } else {
                bigitem.name_3 = "";
            }
            if (maps.get(i).get("name_4") != null) {
                bigitem.name_4 = maps.get(i).get("name_4").toString();
            } else {
                bigitem.name_4 = "";
            }
            if (maps.get(i).get("name_5") != null) {
                bigitem.name_5 = maps.get(i).get("name_5").toString();
            } else {
                bigitem.name_5 = "";
            }
            if (maps.get(i).get("name_6") != null) {
                bigitem.name_6 = maps.get(i).get("name_6").toString();
            } else {
                bigitem.name_6 = "";
            }
            if (maps.get(i).get("name_7") != null) {
                bigitem.name_7 = maps.get(i).get("name_7").toString();
            } else {
                bigitem.name_7 = "";
            }
            if (maps.get(i).get("name_8") != null) {
                bigitem.name_8 = maps.get(i).get("name_8").toString();
            } else {
                bigitem.name_8 = "";
            }
            if (maps.get(i).get("name_9") != null) {
                bigitem.name_9 = maps.get(i).get("name_9").toString();
            } else {
                bigitem.name_9 = "";
            }
            if (maps.get(i).get("name_10") != null) {
                bigitem.name_10 = maps.get(i).get("name_10").toString();
            } else {
                bigitem.name_10 = "";
            }
            if (maps.get(i).get("name_11") != null) {
                bigitem.name_11 = maps.get(i).get("name_11").toString();
            } else {
                bigitem.name_11 = "";
            }
            if (maps.get(i).get("next_param_sort_value") != null) {
                bigitem.next_param_sort_value = maps.get(i).get("next_param_sort_value").toString();
            } else {
                bigitem.next_param_sort_value = "";
            }

            if (maps.get(i).get("func_no") != null) {
                bigitem.func_no = maps.get(i).get("func_no").toString();
            } else {
                bigitem.func_no = "";
            }

            if (maps.get(i).get("func_method") != null) {
                bigitem.func_method = maps.get(i).get("func_method").toString();
            } else {
                bigitem.func_method = "";
            }
            if (maps.get(i).get("func_method_url") != null) {
                bigitem.func_method_url = maps.get(i).get("func_method_url").toString();
            } else {
                bigitem.func_method_url = "";
            }


            try {
                // isNull is true for a missing key and for a JSON null, so both leave
                // func_value_field as "". When the key is present it must be an array, and it is
                // stored as its JSON text.
                if (!json.getJSONObject(i).isNull("func_value_field")) {
                    bigitem.func_value_field = json.getJSONObject(i).getJSONArray("func_value_field").toString();
                } else {
                    bigitem.func_value_field = "";
                }
                // Each element of the array is appended as a string to the item's func_value list;
                // func_value_name below is filled the same way.
                if (!json.getJSONObject(i).isNull("func_value")) {

                    JSONArray smallJson = json.getJSONObject(i).getJSONArray("func_value");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigitem.func_value.add(smallJson.getString(y));
                    }
                }
                if (!json.getJSONObject(i).isNull("func_value_name")) {

                    JSONArray smallJson = json.getJSONObject(i).getJSONArray("func_value_name");
                    for (int y = 0; y < smallJson.length(); y++) {
                        bigitem.func_value_name.add(smallJson.getString(y));
                    }
                }


            } catch (JSONException e) {
                // A JSON error stops reading this entry's arrays, but the entry is still added
                // below with whatever it holds so far.
                e.printStackTrace();
            }

            // Exactly one item is added per map, in the order of maps.
            mlists.add(bigitem);


        }

    }
}

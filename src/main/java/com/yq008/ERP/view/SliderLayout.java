/*
 * Image carousel built around a ViewPager that it creates itself. setList installs an adapter
 * whose pages are ImageViews, filled from a drawable resource id or, for any other object, from
 * its string loaded by Glide. setList also restarts the timer. The next Runnable advances one page
 * every 3 seconds and wraps from the last page to the first. Attaching to a window restarts the
 * timer and detaching cancels it, so nothing is posted once the view leaves the window.
 */
package com.yq008.ERP.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片轮播：setList 给出图片（Integer 为图片资源，其余按地址用 Glide 加载），每 3 秒翻一页，循环；
 * 点图片回调 IOnClickListener.onItemClick(view, 位置)。
 */
public class SliderLayout extends FrameLayout {
    /**
     * Delay between page turns, in milliseconds.
     */
    private static final long INTERVAL = 3000;
    private final ViewPager viewPager;
    /**
     * Bound to the looper of the thread that builds the view, so page turns run on that thread.
     */
    private final Handler handler = new Handler();
    /**
     * Held by reference from setList. It starts empty, so the timer turns no pages before a list
     * arrives.
     */
    private List<Object> list = new ArrayList<>();
    private IOnClickListener listener;

    public interface IOnClickListener {
        void onItemClick(View view, int position);
    }

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With zero or one page there is nothing to turn, but the Runnable still reposts
            // itself so a list set later starts turning.
            if (list.size() > 1) {
                // The modulo wraps the last page to the first. With 4 images, page 3 goes to page
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % list.size());
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setMinimumHeight((int) (150 * getResources().getDisplayMetrics().density));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setList(List<Object> list) {
        this.list = list;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Reads the outer field, so the count always follows the current list.
                return SliderLayout.this.list.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView img = new ImageView(getContext());
                img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Object o = SliderLayout.this.list.get(position);
                // Integer entries are resource ids. Everything else goes through String.valueOf to
                // Glide.
                if (o instanceof Integer) {
                    img.setImageResource((Integer) o);
                } else {
                    Glide.with(getContext()).load(String.valueOf(o)).into(img);
                }
                img.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // position is the page index captured when the page was created.
                            listener.onItemClick(v, position);
                        }
                    }
                });
                container.addView(img);
                return img;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Removing before posting leaves a single pending callback even when setList is called
        // several times.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    public void setListener(IOnClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Any height that is not exact, such as wrap_content, is forced to exactly the pager's 150
        // dp minimum.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewPager.getMinimumHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Removing first avoids a second chain of callbacks when setList has already posted one.
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the Handler from turning pages on a detached view.
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}

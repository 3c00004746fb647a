/*
 * Shows a fixed list of ready-made views as ViewPager pages. Each page's img2 view gets the
 * drawable named funcimg1, or funcimg2 on the last page, found by name through reflection on
 * R.drawable. A tap on that image goes to the One listener, or to the Tow listener on the last
 * page, with the page position. Pages are added to and removed from the container by index in
 * tabViews, and the view itself serves as the page key.
 */
package com.yq008.ERP.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.yq008.ERP.R;

import java.lang.reflect.Field;
import java.util.List;

public class WelcomeAdapter extends PagerAdapter {
    private List<View> tabViews;
    private Context content;

    public WelcomeAdapter(Context mcontent, List<View> mtabViews) {

        this.tabViews = mtabViews;
        this.content = mcontent;
    }

    @Override
    public int getCount() {
        return tabViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as its key, so an identity check is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container,final int position) {

        // The view is added on each instantiate and removed in destroyItem, so a view is in the
        // container at most once at a time.
        container.addView(tabViews.get(position));
        // The last page is chosen by index, e.g. with 3 views only position 2 gets funcimg2 and
        // the Tow listener.
        if (position == tabViews.size() - 1) {
            ImageView button = (ImageView) tabViews.get(position).findViewById(R.id.img2);
            SetLocalImg(button, "funcimg2");
            //设置进去点击事件即可
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemTowClickListener != null) {
                        onItemTowClickListener.onItemClick(position);
                    }
                }
            });
        } else {
            ImageView button = (ImageView) tabViews.get(position).findViewById(R.id.img2);
            SetLocalImg(button, "funcimg1");
            //设置进去点击事件即可
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemOneClickListener != null) {
                        onItemOneClickListener.onItemClick(position);
                    }
                }
            });
        }
        return tabViews.get(position);
    }


    //加载图片：按名称从Drawable类中拿到图片，再设置进图片控件中
    private void SetLocalImg(ImageView img, String name) {
        try {
            // getField throws NoSuchFieldException when no drawable has that name; the empty catch
            // below then leaves the image unchanged.
            Field field = R.drawable.class.getField(name);
            if (field != null) {
                // R.drawable fields are static, so getInt ignores its argument and returns the
                // resource id.
                int res_ID = field.getInt(field.getName());
                img.setImageResource(res_ID);
            } else {
                img.setImageDrawable(content.getResources().getDrawable(R.drawable.scimg1));
            }
        } catch (Exception e) {
        }

    }

    /**
     * Removes the view by its index in tabViews rather than by the object passed in, which is the
     * same view.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(tabViews.get(position));
    }


    /**
     * Public, so it can be set directly as well as through SetOnOneItemClickListener; it is read
     * when the tap happens, so setting it after a page is built still works.
     */
    public OnItemOneClickListener onItemOneClickListener;

    public interface OnItemOneClickListener {
        public void onItemClick(int position);
    }


    /**
     * Used only by the last page's image.
     */
    public OnItemTowClickListener onItemTowClickListener;

    public interface OnItemTowClickListener {
        public void onItemClick(int position);
    }

    public void SetOnOneItemClickListener(OnItemOneClickListener onItemClickListener) {
        this.onItemOneClickListener = onItemClickListener;
    }

    public void SetOnItemTowClickListener(OnItemTowClickListener onItemClickListener) {
        this.onItemTowClickListener = onItemClickListener;
    }

}

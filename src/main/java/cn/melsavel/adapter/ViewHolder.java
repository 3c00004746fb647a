/*
 * Wraps one inflated row. get either inflates a new layout, optionally scaling it through
 * ViewUtil, and stores the holder in the root view's tag, or reads the holder back from a recycled
 * view's tag. Child lookups by id are cached, so findViewById runs once per found id, and the
 * setter helpers return the holder for chaining.
 */
package cn.melsavel.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsavel.util.ViewUtil;

public class ViewHolder {
    private final SparseArray<View> viewCache = new SparseArray<View>();
    private View convertView;

    /**
     * @param parent
     * @param layoutId
     * @param inflater
     */
    private ViewHolder(ViewGroup parent, int layoutId, LayoutInflater inflater,
                       boolean needScale) {
        // attachToRoot is false because the adapter view, not the inflater, adds the row to its
        // parent.
        convertView = inflater.inflate(layoutId, parent, false);
        if (needScale) {
            if (convertView instanceof ViewGroup) {
                ViewUtil.scaleContentView((ViewGroup) convertView);
            } else {
                ViewUtil.scaleView(convertView);
            }
        }
        // get relies on this tag to recover the holder when the view comes back as a recycled
        // convertView.
        convertView.setTag(this);
    }

    /**
     * 获取viewHolder实例
     *
     * @param convertView
     * @param parent
     * @param layoutId
     * @return
     */
    public static ViewHolder get(View convertView, ViewGroup parent, int layoutId, LayoutInflater inflater, boolean needScale) {
        if (convertView == null) {
            return new ViewHolder(parent, layoutId, inflater, needScale);
        } else {
            return (ViewHolder) convertView.getTag();
        }
    }

    /**
     * @return the convertView
     */
    public View getConvertView() {
        return convertView;
    }

    /**
     * 通过id获取View
     *
     * @param viewId
     * @return
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = viewCache.get(viewId);
        // An id missing from the layout is stored as null, so lookups for it repeat findViewById
        // on each call.
        if (view == null) {
            view = convertView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置图片显示
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置文本显示
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }
}

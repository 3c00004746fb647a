/*
 * Binds a list of items to rows of an adapter view. getView gets a recycled or freshly inflated
 * ViewHolder, passes it with the item and position to the subclass's abstract getView, and returns
 * the holder's root view. The list given to the constructor is kept as is, not copied, so addAll,
 * remove and replaceAll change the caller's list before calling notifyDataSetChanged to redraw.
 */
package cn.melsavel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class CommonAdapter<T> extends BaseAdapter {
    public List<T> list;
    public Context mContext;
    private LayoutInflater inflater;
    private final int layoutId;
    /**
     * When true, ViewHolder scales each newly inflated row; the three-argument constructor leaves
     * it false.
     */
    boolean needScale;

    public CommonAdapter(Context ctx, List<T> list, int layoutId) {
        mContext = ctx;
        inflater = LayoutInflater.from(mContext);
        this.list = list;
        this.layoutId = layoutId;
    }

    public CommonAdapter(Context ctx, List<T> list, int layoutId, boolean needScale) {
        mContext = ctx;
        inflater = LayoutInflater.from(mContext);
        this.needScale = needScale;
        this.list = list;
        this.layoutId = layoutId;
    }

    /**
     * 返回viewHolder
     *
     * @param convertView
     * @param parent
     * @return viewHolder
     */
    private ViewHolder obtainHolder(View convertView, ViewGroup parent) {
        return ViewHolder.get(convertView, parent, layoutId, inflater, needScale);
    }

    /**
     * 添加数据集合
     *
     * @param list
     */
    public void addAll(List<T> list) {
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position itself is the id, so ids shift when earlier items are removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder = obtainHolder(convertView, parent);
        final T entity = getItem(position);
        getView(holder, entity, position);
        return holder.getConvertView();
    }

    /**
     * Subclasses fill the row here, typically finding children through holder.getView or its
     * setters.
     */
    public abstract void getView(ViewHolder holder, T entity, int position);

    /**
     * 从集合中移去数据
     *
     * @param position
     */
    public void remove(int position) {
        list.remove(position);
        this.notifyDataSetChanged();
    }

    /**
     * 从集合中移去数据
     *
     * @param object
     */
    public void remove(T object) {
        list.remove(object);
        this.notifyDataSetChanged();
    }

    /**
     * Clears before copying, so passing the adapter's own list instance leaves it empty.
     */
    public void replaceAll(List<T> list) {
        this.list.clear();
        this.list.addAll(list);
        this.notifyDataSetChanged();
    }

}

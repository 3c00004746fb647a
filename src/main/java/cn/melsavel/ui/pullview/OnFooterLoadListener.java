/*
 * Callback the load-more lists call when they enter the loading state.
 */
package cn.melsavel.ui.pullview;

/**
 * Footer加载更多监听器，滑动触底自动加载
 */
public interface OnFooterLoadListener {

    public void onLoadMore();

}

/*
 * Callback PullToRefreshLayout calls when a release starts a refresh.
 */
package cn.melsavel.ui.pullview;

/**
 * Header刷新监听器
 */
public interface OnHeaderRefreshListener {

    public void onRefresh();

}

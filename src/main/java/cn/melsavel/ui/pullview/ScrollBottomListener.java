/*
 * Callback that a PullableScrollView fires when its scroll reaches the bottom.
 */
package cn.melsavel.ui.pullview;

/**
 * Told when a PullableScrollView has been scrolled to its bottom.
 */
public interface ScrollBottomListener {
    void onScrollBottom();
}

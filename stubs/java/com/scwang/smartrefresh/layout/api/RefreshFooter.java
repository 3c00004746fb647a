// Stand-in for SmartRefreshLayout 1.x (not served): the footer interface.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter {
    boolean setNoMoreData(boolean noMoreData);
}

// Stand-in for the SmartRefreshLayout library, which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** The refresh layout as its listeners see it. */
public interface RefreshLayout {

    void finishRefresh(int delayed);

    void finishLoadmore(int delayed);
}

// Stand-in for the SmartRefreshLayout library, which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the content is pulled down at its top. */
public interface OnRefreshListener {

    void onRefresh(RefreshLayout refreshlayout);
}

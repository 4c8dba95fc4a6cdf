// Stand-in for the SmartRefreshLayout library, which can't be had here; written from the app's calls.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the content is pulled up at its end. */
public interface OnLoadmoreListener {

    void onLoadmore(RefreshLayout refreshlayout);
}

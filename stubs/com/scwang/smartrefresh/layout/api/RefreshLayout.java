/* Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served): the layout a listener is told of. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

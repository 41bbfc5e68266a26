/*
 * Stand-in for tkrefreshlayout's RefreshListenerAdapter (com.lcodecore, served by no registry): what
 * TwinklingRefreshLayout tells when the user pulls to refresh or to load more.
 */
package com.lcodecore.tkrefreshlayout;

public abstract class RefreshListenerAdapter {

    public void onRefresh(TwinklingRefreshLayout refreshLayout) {
    }

    public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
    }
}

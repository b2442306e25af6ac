// Stand-in for MaterialRefreshLayout's listener: pull-down (refresh) and pull-up (load more).
package com.cjj;

public abstract class MaterialRefreshListener {

    public abstract void onRefresh(MaterialRefreshLayout layout);

    public abstract void onRefreshLoadMore(MaterialRefreshLayout layout);
}

package cn.zennevan.www.app.loadmore;

import cn.zennevan.www.R;

import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The app's load-more footer (layout view_load_more): a spinner while loading, a tap-to-retry
 * text after a failure and an end-of-list text.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    protected int getLayoutId() {
        return R.layout.view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}

package cn.zennevan.www.app.base;

import android.os.Bundle;
import android.view.View;

import me.jessyan.art.base.BaseFragment;
import me.jessyan.art.mvp.IPresenter;

/**
 * Fragment of a pager that defers its first load: onFragmentFirstVisible runs once, the first time
 * the fragment has its view, is resumed, and is the page the user sees (user-visible hint set and
 * not hidden).
 */
public abstract class BaseLazyLoadFragment<P extends IPresenter> extends BaseFragment<P> {
    private boolean firstVisibleDone;
    private boolean viewReady;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewReady = true;
        dispatchFirstVisible();
    }

    @Override
    public void onResume() {
        super.onResume();
        dispatchFirstVisible();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @SuppressWarnings("deprecation")
    private void dispatchFirstVisible() {
        if (!firstVisibleDone && viewReady && isResumed() && getUserVisibleHint() && !isHidden()) {
            firstVisibleDone = true;
            onFragmentFirstVisible();
        }
    }

    /** Called once per fragment instance, when it is first shown to the user. */
    protected void onFragmentFirstVisible() {
    }
}

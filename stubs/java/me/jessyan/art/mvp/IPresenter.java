// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the presenter contract.
package me.jessyan.art.mvp;

public interface IPresenter {
    void onDestroy();
}

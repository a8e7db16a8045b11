// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the view contract presenters
// report to through Message.
package me.jessyan.art.mvp;

public interface IView {
    default void showLoading() {
    }

    default void hideLoading() {
    }

    void showMessage(String message);

    void handleMessage(Message message);
}

// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the model (repository) contract.
package me.jessyan.art.mvp;

public interface IModel {
    void onDestroy();
}

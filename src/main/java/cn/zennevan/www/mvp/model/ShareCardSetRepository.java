/*
 * Model that stores the injected repository manager in a field; it declares no request methods,
 * and onDestroy frees nothing.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ShareCardSetRepository implements IModel {
    private IRepositoryManager mManager;

    public ShareCardSetRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Model that keeps the injected repository manager; it declares no request methods, and onDestroy
 * releases no resources.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SalesListRepository implements IModel {
    private IRepositoryManager mManager;

    public SalesListRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Model that stores the injected repository manager in a field; it declares no data calls, and
 * onDestroy does no cleanup.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PublishDynamicsRepository implements IModel {
    private IRepositoryManager mManager;

    public PublishDynamicsRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

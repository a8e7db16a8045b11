/*
 * Model that stores the repository manager given to its constructor; it has no data calls, and
 * onDestroy does no cleanup.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SalesCommissionRepository implements IModel {
    private IRepositoryManager mManager;

    public SalesCommissionRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Model for one screen that keeps the repository manager handed in by its creator; it declares no
 * request methods, and onDestroy releases nothing.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PrivilegedCouponsRepository implements IModel {
    private IRepositoryManager mManager;

    public PrivilegedCouponsRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

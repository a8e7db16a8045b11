/*
 * Model holding the injected repository manager in a field; it declares no request methods, and
 * onDestroy releases nothing.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SystemNoticeRepository implements IModel {
    private IRepositoryManager mManager;

    public SystemNoticeRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

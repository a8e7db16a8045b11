/*
 * Model holding the repository manager from its constructor; it offers no data calls, and
 * onDestroy does nothing.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SetUpRepository implements IModel {
    private IRepositoryManager mManager;

    public SetUpRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

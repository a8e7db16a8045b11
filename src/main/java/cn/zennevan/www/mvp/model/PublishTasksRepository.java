/*
 * Model that holds the repository manager given to its constructor; it has no request methods, and
 * onDestroy leaves everything untouched.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class PublishTasksRepository implements IModel {
    private IRepositoryManager mManager;

    public PublishTasksRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

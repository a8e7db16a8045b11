/*
 * IModel that keeps the IRepositoryManager given to its constructor; the overridden onDestroy is
 * empty and releases nothing on teardown.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewBusinessOpportunitiesRepository implements IModel{
    private IRepositoryManager manager;
    public NewBusinessOpportunitiesRepository(IRepositoryManager manager) {
        this.manager = manager;
    }
    @Override
    public void onDestroy() {
    }
}

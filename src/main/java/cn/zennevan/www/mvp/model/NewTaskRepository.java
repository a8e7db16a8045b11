/*
 * Retains the constructor's IRepositoryManager in a field; the empty onDestroy needs no cleanup.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class NewTaskRepository implements IModel{
    private IRepositoryManager manager;
    public NewTaskRepository(IRepositoryManager manager) {
        this.manager = manager;
    }
    @Override
    public void onDestroy() {
    }
}

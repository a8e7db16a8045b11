/*
 * Model that stores the repository manager given at construction; it offers no data calls, and
 * onDestroy does nothing.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class ThermalPlazaRepository implements IModel {
    private IRepositoryManager mManager;

    public ThermalPlazaRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Model that keeps the repository manager passed in at construction; it has no data calls, and
 * onDestroy does nothing.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class RecommendedGoodsRepository implements IModel {
    private IRepositoryManager mManager;

    public RecommendedGoodsRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

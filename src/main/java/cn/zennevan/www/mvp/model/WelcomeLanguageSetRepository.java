/*
 * Model holding the repository manager from its constructor; it has no data calls, and onDestroy
 * does no cleanup.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class WelcomeLanguageSetRepository implements IModel {
    private IRepositoryManager mManager;

    public WelcomeLanguageSetRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

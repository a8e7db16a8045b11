/*
 * Model that keeps the repository manager passed to its constructor; it has no data calls, and
 * onDestroy does no cleanup.
 */
package cn.zennevan.www.mvp.model;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class SpeechMgtRepository implements IModel {
    private IRepositoryManager mManager;

    public SpeechMgtRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }
}

/*
 * Model that fetches poster data by media type. Adgetposter asks the repository manager for a
 * CommonService proxy and hands back that service's AdgetposterSimple Observable.
 */
package cn.zennevan.www.mvp.model;

import cn.zennevan.www.app.net.response.AdgetposterResponse;
import cn.zennevan.www.mvp.model.api.service.CommonService;

import io.reactivex.Observable;

import me.jessyan.art.mvp.IModel;
import me.jessyan.art.mvp.IRepositoryManager;

public class RadarRepository implements IModel {
    private IRepositoryManager mManager;

    public RadarRepository(IRepositoryManager mManager) {
        this.mManager = mManager;
    }

    @Override
    public void onDestroy() {

    }

    /**
     * The Observable goes back unsubscribed, so the caller chooses the threads and disposes of the
     * subscription.
     */
    public Observable<AdgetposterResponse> Adgetposter(String mediatype) {
        return mManager.createRetrofitService(CommonService.class).AdgetposterSimple(mediatype);

    }
}

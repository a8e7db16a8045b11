// Presenter of the create-company screen. It keeps the screen's three region picker lists
// (province, city, district) shared by reference; the screen sends its own requests.
package cn.zennevan.www.mvp.presenter;

import cn.zennevan.www.mvp.model.CreatingCardsRepository;
import cn.zennevan.www.mvp.model.entity.JsonBean;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.art.di.component.AppComponent;
import me.jessyan.art.mvp.BasePresenter;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;

/**
 * Builds its CreatingCardsRepository through the app component's repository manager and otherwise
 * only stores references; it sends no requests of its own.
 */
public class CreatingCardsPresenter extends BasePresenter<CreatingCardsRepository> {
    private RxErrorHandler mErrorHandler;
    private List<JsonBean> options1Items;
    /**
     * Each level adds one more list depth: the second level is a list of String lists, and the
     * third level below is a list of those.
     */
    private ArrayList<ArrayList<String>> options2Items;
    private ArrayList<ArrayList<ArrayList<String>>> options3Items;

    public CreatingCardsPresenter(AppComponent appComponent, List<JsonBean> options1Items,
                                  ArrayList<ArrayList<String>> options2Items,
                                  ArrayList<ArrayList<ArrayList<String>>> options3Items) {
        super(appComponent.repositoryManager().createRepository(CreatingCardsRepository.class));
        this.mErrorHandler = appComponent.rxErrorHandler();
        // Assigned without copying, so entries the screen adds later show up here, and clearing a
        // list here would also empty the screen's list.
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.mErrorHandler = null;
        // Dropping the three references after super.onDestroy stops the presenter from holding the
        // lists; any call made after destroy sees null.
        this.options1Items = null;
        this.options2Items = null;
        this.options3Items = null;
    }
}

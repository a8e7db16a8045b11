/*
 * Rx Consumer for doOnSubscribe that shows the activity's loading indicator, ignoring the
 * Disposable.
 */
package cn.zennevan.www.mvp.ui.activity

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class ShowLoadingConsumer(val activity: PersonSetActivity) : Consumer<Disposable> {
    override fun accept(t: Disposable?) {
        activity.showLoading()
    }
}

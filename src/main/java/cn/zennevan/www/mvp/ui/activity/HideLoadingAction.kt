/*
 * Rx Action that hides the activity's loading indicator when run.
 */
package cn.zennevan.www.mvp.ui.activity

import io.reactivex.functions.Action

class HideLoadingAction(val activity: PersonSetActivity) : Action {
    override fun run() {
        activity.hideLoading()
    }
}

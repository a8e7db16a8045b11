// Base of the data-binding screens' view models: a UI-code LiveData that MyBaseViewBindingActivity
// turns into show loading (1), hide loading (2) and close the screen (3).
package cn.zennevan.www.app.base

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class BaseViewModel : ViewModel() {
    val uiData = MutableLiveData<Int>()

    private val mainHandler = Handler(Looper.getMainLooper())

    /** Runs the block on the main thread: at once when already there, otherwise posted. */
    fun launchOnUI(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block()
        } else {
            mainHandler.post { block() }
        }
    }

    fun showLoaddingUIData() = launchOnUI { uiData.value = 1 }

    fun disLoaddingUIData() = launchOnUI { uiData.value = 2 }

    fun finishUIData() = launchOnUI { uiData.value = 3 }
}

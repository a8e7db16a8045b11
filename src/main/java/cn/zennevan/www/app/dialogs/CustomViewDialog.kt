/*
 * Shows a caller-supplied View as a full-screen, translucent, untitled DialogFragment. showDialog
 * stores the view and then shows the fragment, and onCreateView later returns that stored view. So
 * showView must be set before the fragment creates its view, or the dialog has no content. When
 * the dialog is dismissed, the optional mCallBack is notified.
 */
package cn.zennevan.www.app.dialogs

import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.blankj.utilcode.util.LogUtils

open class CustomViewDialog : DialogFragment() {
    var showView: View? = null
    internal var handler: Handler? = null

    var mCallBack: CallBack? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Handler() binds to the looper of the thread creating the view, normally the main thread.
        handler = Handler()
        // Returns whatever view showDialog last stored.
        return showView
    }


    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        LogUtils.e("onDismiss")
        if (mCallBack != null) {
            mCallBack!!.dismiss()
        }
    }

    fun showDialog(manager: FragmentManager, tag: String, showView: View) {
        this.showView = showView
        // This guard keeps repeated calls from adding the same fragment twice. showView is still
        // replaced even when the fragment is already added.
        if (!this.isAdded) {
            show(manager, tag)
        }
    }

    interface CallBack {
        fun dismiss()
    }

    companion object {
        var customViewDialogVIEW_ID = "CustomViewDialogVIEW_ID"
        /**
         * Stores the int under customViewDialogVIEW_ID in the fragment's arguments.
         */
        fun newInstance(view: Int): CustomViewDialog {

            val args = Bundle()
            args.putInt(customViewDialogVIEW_ID, view)
            val fragment = CustomViewDialog()

            val bundle = Bundle()
            bundle.putInt(customViewDialogVIEW_ID, view)
            fragment.setArguments(bundle)

            return fragment
        }
    }
}

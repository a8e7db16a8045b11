/*
 * Caps the typed share count at limit by rewriting the field in afterTextChanged.
 */
package cn.zennevan.www.mvp.ui.fragment

// Share-count field watcher of CardVoucherFragment: a number above limit is replaced by limit.
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

class CardVoucherShareNumWatcher(val limit: Int, val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Text that is empty or not an integer is left as typed.
        val num = s.toString().toIntOrNull() ?: return
        if (num > limit) {
            // setText re-enters this watcher, which stops because num now equals limit: with limit
            // 5, typing 12 becomes 5.
            editText.setText(limit.toString())
            editText.setSelection(editText.text.toString().length)
        }
    }
}

/*
 * Wraps the system ClipboardManager, which is fetched from the application context on every call.
 * Text goes in as a plain-text clip and comes out as the first item coerced to text.
 */
package cn.zennevan.www.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.blankj.utilcode.util.Utils;

/**
 * System clipboard: copy plain text, read the current text, clear it.
 */
public class ClipboardUtils {

    private static ClipboardManager manager() {
        // Utils.getApp supplies the application context, so no caller needs to pass one.
        return (ClipboardManager) Utils.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static void copyText(CharSequence text) {
        // Null text is stored as an empty clip rather than passed on.
        manager().setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
    }

    /** The first item's text, or "" when the clipboard is empty. */
    public static CharSequence getText() {
        ClipData clip = manager().getPrimaryClip();
        if (clip != null && clip.getItemCount() > 0) {
            // coerceToText also turns URI or Intent items into text, so non-text clips still give
            // a string.
            CharSequence text = clip.getItemAt(0).coerceToText(Utils.getApp());
            if (text != null) {
                return text;
            }
        }
        return "";
    }

    public static void clearClipboard() {
        ClipboardManager manager = manager();
        try {
            manager.clearPrimaryClip();
        } catch (Exception e) {
            // If clearing throws, an empty plain-text clip is written so the old content is still
            // replaced.
            manager.setPrimaryClip(ClipData.newPlainText("", ""));
        }
    }
}

/*
 * Rewrites any text of two or more chars so each char sits on its own line, which stacks the text
 * into a top-to-bottom column.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that writes its text top to bottom, one character per line (job title of card style 5).
 */
public class TextViewVertical extends AppCompatTextView {
    public TextViewVertical(Context context) {
        super(context);
    }

    public TextViewVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Null, empty and single-char text pass through unchanged, so a lone newline is kept as it
        // is.
        if (text == null || text.length() < 2) {
            super.setText(text, type);
            return;
        }
        // Keeping n chars needs at most 2n-1 slots, so this capacity always suffices.
        StringBuilder sb = new StringBuilder(text.length() * 2);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // Existing newlines are dropped, and new ones go only between kept chars, e.g. "AB\nC"
            // becomes "A\nB\nC".
            if (c == '\n') {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('\n');
            }
            sb.append(c);
        }
        super.setText(sb, type);
    }
}

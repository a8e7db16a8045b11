/*
 * TextView that applies the typeface from ProjectUtils.getPFZHTypeface in both constructors, for
 * views built in code and from XML. If loading throws, the trace is printed and the default
 * typeface stays.
 */
package cn.zennevan.www.app.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.zennevan.www.app.utils.ProjectUtils;

public class PFZHTextView extends AppCompatTextView {
    public PFZHTextView(Context context) {
        // This constructor also applies the custom typeface for views created in code.
        super(context,null);
        initFont();
    }

    public PFZHTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFont();
    }
    /**
     * Catching every exception keeps a typeface failure from breaking view creation or inflation.
     */
    void initFont(){
        try {
            Typeface typeface = ProjectUtils.getPFZHTypeface(getContext());
            this.setTypeface(typeface);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

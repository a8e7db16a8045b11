/*
 * Checks two pieces of shared code that need no backend: the request sign from MD5Util.getSign
 * over a form body, and the single-choice list of ShowListItemDialog. The sign test builds bodies
 * that differ only in field order, in one value or in one extra field, and compares each with one
 * baseline. The dialog test hosts the dialog in a bare activity, lays its RecyclerView out by hand
 * and clicks a row.
 */
package cn.zennevan.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.zennevan.www.app.dialogs.ShowListItemDialog;
import cn.zennevan.www.app.utils.MD5Util;
import okhttp3.FormBody;

/** Rules of the shared layer that the requests and screens rest on. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayerTest {

    @Test
    public void signCoversEveryFieldWhateverTheirOrder() {
        // Baseline sign for the next assertions: the same fields in swapped order must match it,
        // while a changed uid value or an extra did field must not, so the sign depends on every
        // field but not on their order.
        String sign = MD5Util.getSign(new FormBody.Builder().add("uid", "42").add("loginType", "1").build());
        assertEquals(sign, MD5Util.getSign(new FormBody.Builder().add("loginType", "1").add("uid", "42").build()));
        assertNotEquals(sign, MD5Util.getSign(new FormBody.Builder().add("uid", "43").add("loginType", "1").build()));
        assertNotEquals(sign, MD5Util.getSign(new FormBody.Builder().add("uid", "42").add("loginType", "1").add("did", "d").build()));
        // Thirty-two characters is the length of an MD5 digest written in hexadecimal, 128 bits at
        // four bits per character.
        assertEquals(32, sign.length());
    }

    @Test
    public void listChoiceReachesItsListenerAndStaysTheOnlyOneChecked() {
        // A bare framework Activity supplies the context and the window; the FrameLayout set as
        // its content is given to the dialog both as parent and as anchor.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        activity.setContentView(parent);
        List<ShowListItemDialog.ShowListItemBean> items = Arrays.asList(
                new ShowListItemDialog.ShowListItemBean("最新"), new ShowListItemDialog.ShowListItemBean("最热"));
        // Starting with the first item checked lets the test see the check move to the clicked
        // item rather than only appear.
        items.get(0).setCheck(true);
        List<String> chosen = new ArrayList<>();
        ShowListItemDialog dialog = new ShowListItemDialog(parent, activity, items);
        // chosen::add records every value the listener receives, so the later equality checks both
        // which item was chosen and that it was delivered once.
        dialog.showDialog(parent, chosen::add);
        RecyclerView list = dialog.getRootView().findViewById(R.id.rv);
        // Nothing lays the list out by itself in this test, so it is measured and laid out at 480
        // by 800 to make the RecyclerView create its row views; without this it may have no
        // children to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // Both rows fit in 800 pixels and are laid out in adapter order, so child 1 is the second
        // item.
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("最热"), chosen);
        // Checking both flags shows that the earlier choice is unchecked when a new one is made,
        // leaving one item checked.
        assertFalse(items.get(0).isCheck());
        assertTrue(items.get(1).isCheck());
    }
}

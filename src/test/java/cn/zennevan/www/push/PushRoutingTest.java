/*
 * Checks that a tapped push notification opens the screen its code names. PopupPushActivity is
 * launched twice with the same "god_index" intent. The first launch runs before any sign-in is
 * stored, so the next started activity must be StartPageActivity. The second runs after
 * signedIn(true), so it must start MainActivity and leave a sticky NoticeMainActivityIndexEvent
 * that picks the tab.
 */
package cn.zennevan.www.push;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.zennevan.www.JobTestSupport;
import cn.zennevan.www.event.noticeevent.NoticeMainActivityIndexEvent;
import cn.zennevan.www.mvp.ui.activity.MainActivity;
import cn.zennevan.www.mvp.ui.activity.PopupPushActivity;
import cn.zennevan.www.mvp.ui.activity.StartPageActivity;

/** A tapped push notification is routed by its code; without a stored sign-in it opens the start page. */
@RunWith(RobolectricTestRunner.class)
public class PushRoutingTest {

    /**
     * Builds the intent a tapped notification carries: fixed title and summary extras, plus the
     * routing code under the key "code".
     */
    private static Intent tapped(String code) {
        return new Intent(RuntimeEnvironment.getApplication(), PopupPushActivity.class)
                .putExtra("title", "新客户").putExtra("summary", "有新的客户").putExtra("code", code);
    }

    @Test
    public void aCodeOpensItsTabAndNoSignInOpensTheStartPage() {
        // No signedIn call comes before this launch, so this step needs the test to start with no
        // stored sign-in.
        Robolectric.buildActivity(PopupPushActivity.class, tapped("god_index")).setup();
        assertEquals(StartPageActivity.class.getName(), JobTestSupport.nextStarted().getComponent().getClassName());

        JobTestSupport.signedIn(true);
        Robolectric.buildActivity(PopupPushActivity.class, tapped("god_index")).setup();
        assertEquals(MainActivity.class.getName(), JobTestSupport.nextStarted().getComponent().getClassName());
        // For "god_index" the sticky event must carry tab index 1. It is read back from EventBus's
        // sticky store, so it can still be read after it was posted.
        assertEquals(1, EventBus.getDefault().getStickyEvent(NoticeMainActivityIndexEvent.class).getIndex());
    }
}

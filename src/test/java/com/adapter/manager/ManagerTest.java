/*
 * Robolectric test that the static Manager ad calls run on a bare Activity. The two banner calls
 * must add AdView children to the content frame in call order. Apart from that layout and the
 * airpush getter, each remaining call passes if it returns without throwing.
 */
package com.adapter.manager;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.google.ads.AdView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ManagerTest {
    @Test
    public void eachAdCallRunsAndBannersSitTopThenBottom() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Manager.loadAD1(activity);
        Manager.loadAD2(activity);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // loadAD1 is expected at child 0, pinned to the top, and loadAD2 at child 1, at the
        // bottom, both centred across; the cast holds because the content view is a frame.
        int[] gravities = {Gravity.TOP, Gravity.BOTTOM};
        for (int i = 0; i < 2; i++) {
            assertTrue(content.getChildAt(i) instanceof AdView);
            FrameLayout.LayoutParams p = (FrameLayout.LayoutParams) content.getChildAt(i).getLayoutParams();
            assertEquals(gravities[i] | Gravity.CENTER_HORIZONTAL, p.gravity);
        }

        Manager.initairpush(activity);
        // getairpush must hand back the very object that initairpush stored in the airpush field.
        assertSame(Manager.airpush, Manager.getairpush());
        assertNotNull(Manager.getairpush());
        Manager.Initappflood(activity);
        Manager.showFullScreen(activity);
        Manager.showNotification1(activity);
        Manager.showNotification2(activity);
        Manager.showmoreapp(activity);
        Manager.showicon(activity);
        Manager.showInterstitial(activity);
    }
}

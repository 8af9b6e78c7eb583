/*
 * Checks three screens in turn: A_Single opened by long press, A_About, and A_Chr without extras.
 * On each it taps share and more apps and inspects the next started intent, then looks at the ad
 * container. All three must behave the same for each control.
 */
package xbr.cat.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Share, more apps and the ad banner, which A_Single, A_About and A_Chr each hold. */
@RunWith(RobolectricTestRunner.class)
public class SharedControlsTest {

    /**
     * Builds new activities on every call, so each test starts with empty started-activity queues.
     */
    private Activity[] screens() {
        return new Activity[] {Screens.openSingle(0), Robolectric.setupActivity(A_About.class),
                Robolectric.setupActivity(A_Chr.class)};
    }

    @Test
    public void shareOffersTheStoreLink() {
        for (Activity screen : screens()) {
            screen.findViewById(R.id.sharebtn).performClick();
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser wraps the real send intent in EXTRA_INTENT, so subject and text are read
            // from that inner intent.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Sound Board android app", send.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("https://play.google.com/store/apps/details?id=xbr.cat.sound", send.getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void moreAppsSearchesThePublisher() {
        for (Activity screen : screens()) {
            // Share is found by view id, while more apps is found by its visible text.
            Screens.click(screen, R.string.more_apps);
            Intent view = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            // The intent's data must be the market search URI for the publisher, exactly as
            // written.
            assertEquals("market://search?q=pub:\"Sound Board Maker\"", view.getData().toString());
        }
    }

    @Test
    public void eachScreenHoldsAnAdBanner() {
        for (Activity screen : screens()) {
            LinearLayout adMob = screen.findViewById(R.id.adMob);
            // Exactly one child, and it must be an AdView, so each screen adds its banner once.
            assertEquals(1, adMob.getChildCount());
            assertTrue(adMob.getChildAt(0) instanceof AdView);
        }
    }
}

/*
 * Drives the launcher as a user would. It checks the listed names and that a tap starts the shared
 * player on the matching raw sound. It checks that a long press starts A_Single with the row's
 * extras and the enter animation. It checks that the how-to control opens A_Chr with the help
 * text.
 */
package xbr.cat.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class A_MainTest {

    @Test
    public void listsEverySoundAndATapPlaysIt() {
        // Gives every data source a 300 ms duration and no preparation delay, so the shadow player
        // knows the raw sound and can prepare and play it.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        A_Main main = Screens.launcher();
        ListView list = main.findViewById(R.id.soundList);
        assertEquals(3, list.getCount());
        assertEquals("Low Tone", list.getItemAtPosition(0));
        assertEquals("High Tone", list.getItemAtPosition(2));

        // Clicking row 1 goes through the item-click listener, which maps to SOUNDS[1], tone_mid.
        list.performItemClick(list.getChildAt(1), 1, 1);

        // globalniPlayer is a static field, so this check reads the same player that play() used
        // for the tap.
        assertTrue(U_MediaPlayerClass.globalniPlayer.isPlaying());
        // The expected source is the android.resource URI built from package name and resource id,
        // which matches how the player was pointed at the raw file.
        assertEquals(DataSource.toDataSource(main, Uri.parse("android.resource://xbr.cat.sound/" + R.raw.tone_mid)),
                shadowOf(U_MediaPlayerClass.globalniPlayer).getDataSource());
    }

    @Test
    public void longPressOpensTheSoundScreenUnderItsName() {
        A_Main main = Screens.launcher();
        // Row 2 must map to tone_high, with its position passed as "2".
        Intent started = Screens.longPress(main, 2);
        assertEquals(A_Single.class.getName(), started.getComponent().getClassName());
        assertEquals("2", started.getStringExtra("POSITION"));
        assertEquals(String.valueOf(R.raw.tone_high), started.getStringExtra("resID"));
        assertEquals(R.anim.e_enter, shadowOf(main).getPendingTransitionEnterAnimationResourceId());

        // Starting A_Single from the captured intent shows that the Name extra reaches its title.
        A_Single single = Robolectric.buildActivity(A_Single.class, started).setup().get();
        assertEquals("High Tone", ((TextView) single.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void howToOpensTheTextScreen() {
        A_Main main = Screens.launcher();
        // The view is found by the visible how_to text, and its click runs openText.
        Screens.click(main, R.string.how_to);

        A_Chr chr = Robolectric.buildActivity(A_Chr.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertTrue(((TextView) chr.findViewById(R.id.w_text)).getText().toString().startsWith("Tap a sound to play it.\n"));
        // The heading repeats the app name joined by " : ", as A_ChrTest shows for "Help".
        assertTrue(((TextView) chr.findViewById(R.id.w_title)).getText().toString().startsWith("Sound Board : Sound Board : "));
    }
}

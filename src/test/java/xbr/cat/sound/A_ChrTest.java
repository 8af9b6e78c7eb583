/*
 * Builds A_Chr with and without its two extras and checks what its heading and body views show.
 */
package xbr.cat.sound;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class A_ChrTest {

    @Test
    public void showsTheAssetUnderItsHeadingEightTimes() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), A_Chr.class)
                .putExtra("w_txt", "how_to.txt").putExtra("w_txt_info", "Help");
        A_Chr chr = Robolectric.buildActivity(A_Chr.class, intent).setup().get();
        // With w_txt_info "Help" the heading is "Help : " repeated eight times: 8 × 7 characters =
        // 56, ending in a trailing space.
        assertEquals("Help : Help : Help : Help : Help : Help : Help : Help : ",
                ((TextView) chr.findViewById(R.id.w_title)).getText().toString());
        // The body is the whole content of how_to.txt, with every line ending in a newline,
        // including the last.
        assertEquals("Tap a sound to play it.\nPress and hold a sound to open it.\n"
                        + "There you can set it as ringtone, alarm, notification or a contact's ringtone,\n"
                        + "save it, or play it after a delay with the timer.\n",
                ((TextView) chr.findViewById(R.id.w_text)).getText().toString());
    }

    @Test
    public void withoutExtrasBothStayEmpty() {
        // With no extras at all, both views must stay empty rather than fail or show placeholder
        // text.
        A_Chr chr = Robolectric.setupActivity(A_Chr.class);
        assertEquals("", ((TextView) chr.findViewById(R.id.w_title)).getText().toString());
        assertEquals("", ((TextView) chr.findViewById(R.id.w_text)).getText().toString());
    }
}

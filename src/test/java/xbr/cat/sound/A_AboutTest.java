/*
 * Runs A_About under Robolectric and checks two things. First, it checks the title text and its
 * selected state, and that the policy text carries a live link. Second, it checks that both the
 * back button and the back key finish the screen with the back animations.
 */
package xbr.cat.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class A_AboutTest {

    @Test
    public void showsTheAppNameAndALivePolicyLink() {
        A_About about = Robolectric.setupActivity(A_About.class);
        TextView title = about.findViewById(R.id.title);
        assertEquals("Sound Board", title.getText().toString());
        // The screen is expected to put its title view into the selected state itself.
        assertTrue(title.isSelected());

        TextView policy = about.findViewById(R.id.textViewpolicy);
        // A URLSpan without LinkMovementMethod would show but not react to taps, so the two checks
        // together mean the single link can be followed.
        assertTrue(policy.getMovementMethod() instanceof LinkMovementMethod);
        Spanned text = (Spanned) policy.getText();
        assertEquals(1, text.getSpans(0, text.length(), URLSpan.class).length);
    }

    @Test
    public void backButtonAndBackKeyCloseWithTheBackAnimation() {
        A_About about = Robolectric.setupActivity(A_About.class);
        about.findViewById(R.id.backButton).performClick();
        assertTrue(about.isFinishing());
        assertEquals(R.anim.e_back, shadowOf(about).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.ex_back, shadowOf(about).getPendingTransitionExitAnimationResourceId());

        // A second instance is used because the first is already finishing after the button click.
        A_About other = Robolectric.setupActivity(A_About.class);
        other.onBackPressed();
        assertTrue(other.isFinishing());
        // For the back key only the enter animation is checked.
        assertEquals(R.anim.e_back, shadowOf(other).getPendingTransitionEnterAnimationResourceId());
    }
}

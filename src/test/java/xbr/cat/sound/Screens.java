package xbr.cat.sound;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.robolectric.Robolectric;

import java.util.ArrayList;

/** Starts the screens as the app does and taps their controls by the words they show. */
final class Screens {
    private Screens() {}

    /** The launcher, started as Android starts it. */
    static A_Main launcher() {
        return Robolectric.buildActivity(A_Main.class).setup().get();
    }

    /** Long-presses the launcher's row and returns the intent that it starts. */
    static Intent longPress(A_Main main, int position) {
        ListView list = main.findViewById(R.id.soundList);
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        return shadowOf(main).getNextStartedActivity();
    }

    /** A_Single as a long press on the launcher's row opens it. */
    static A_Single openSingle(int position) {
        return Robolectric.buildActivity(A_Single.class, longPress(launcher(), position)).setup().get();
    }

    static void click(Activity screen, int textId) {
        ArrayList<View> found = new ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, screen.getString(textId), View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }
}

/*
 * Before each test, opens A_Single for the first sound (Low Tone) through a launcher long press.
 * Each test then taps a control by its text and checks the side effects. These are copies on
 * external storage, MediaStore inserts, Settings.System values, contact updates and toasts. They
 * also cover delayed playback through the timer dialog, navigation to A_About and a write/read
 * round trip. The ringtone, alarm and notification tests share checkTone.
 */
package xbr.cat.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.widget.NumberPicker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class A_SingleTest {
    private A_Single single;

    @Before
    public void openLowTone() {
        // Runs before every test, so each one starts on a fresh A_Single for position 0, which is
        // tone_low named "Low Tone".
        single = Screens.openSingle(0);
    }

    @Test
    public void ringtone() throws Exception {
        checkTone(R.string.ringtone, Settings.System.RINGTONE, "Low Tone set as ringtone");
    }

    @Test
    public void alarm() throws Exception {
        checkTone(R.string.alarm, Settings.System.ALARM_ALERT, "Low Tone set as alarm");
    }

    @Test
    public void notification() throws Exception {
        checkTone(R.string.notification, Settings.System.NOTIFICATION_SOUND, "Low Tone set as notification");
    }

    /**
     * control is the string id of the button text, setting is the Settings.System key that must
     * change, and toast is the message expected after the tap.
     */
    private void checkTone(int control, String setting, String toast) throws Exception {
        Screens.click(single, control);

        // Tone copies go to the "Sound Board Sounds" folder, named after the sound with an .mp3
        // ending.
        File copy = new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/Low Tone.mp3");
        assertCopyOfLowTone(copy);
        // Takes the first recorded insert, since a fresh screen makes one per tap here.
        ShadowContentResolver.InsertStatement insert = shadowOf(single.getContentResolver()).getInsertStatements().get(0);
        assertEquals(copy.getAbsolutePath(), insert.getContentValues().getAsString(MediaStore.MediaColumns.DATA));
        String stored = Settings.System.getString(single.getContentResolver(), setting);
        // The stored value is the inserted table URI with the new row id appended; the test
        // expects the first insert to get id 1.
        assertEquals(insert.getUri() + "/1", stored);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactRingtoneForThePickedContactOnly() throws Exception {
        // Registers the Contacts provider under the contacts authority, so the screen's lookup of
        // the picked contact reaches it.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Screens.click(single, R.string.contact_ringtone);
        Intent pick = shadowOf(single).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A cancelled pick must leave contacts untouched: no update is recorded.
        shadowOf(single).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertTrue(shadowOf(single.getContentResolver()).getUpdateStatements().isEmpty());

        // Id 42 matches the one row the provider returns.
        Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "42");
        shadowOf(single).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(contact));
        File copy = new File(Environment.getExternalStorageDirectory(), "Sound Board Sounds/Low Tone.mp3");
        assertCopyOfLowTone(copy);
        // The update targets exactly the picked contact URI and sets CUSTOM_RINGTONE to the copy's
        // absolute path.
        ShadowContentResolver.UpdateStatement update = shadowOf(single.getContentResolver()).getUpdateStatements().get(0);
        assertEquals(contact, update.getUri());
        assertEquals(copy.getAbsolutePath(), update.getContentValues().getAsString(ContactsContract.Contacts.CUSTOM_RINGTONE));
        // The toast ends with the display name the provider's query returns.
        assertEquals("Low Tone set as ringtone for Ana", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveNeedsMountedStorage() throws Exception {
        // The default storage state is not MEDIA_MOUNTED, so the first save only shows the warning
        // toast.
        Screens.click(single, R.string.save);
        assertEquals("No external memory on device!", ShadowToast.getTextOfLatestToast());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Screens.click(single, R.string.save);
        // Saving goes to the "Sound Board" folder, not the "Sound Board Sounds" folder used for
        // tones.
        assertCopyOfLowTone(new File(Environment.getExternalStorageDirectory(), "Sound Board/Low Tone.mp3"));
        assertEquals("Sound Low Tone saved to Sound Board", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void timerPlaysTheSoundAfterTheDelayAndCancelPlaysNothing() {
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        // Reset clears whatever the shared static player kept from earlier use, so isPlaying
        // reflects only this test.
        U_MediaPlayerClass.globalniPlayer.reset();
        Screens.click(single, R.string.timer);
        ShadowDialog timer = shadowOf(ShadowDialog.getLatestDialog());
        timer.clickOn(R.id.TimerCancelButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Idling well past any delay the picker could set shows that cancel leaves no playback
        // queued.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertFalse(U_MediaPlayerClass.globalniPlayer.isPlaying());

        Screens.click(single, R.string.timer);
        ((NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.timerSeconds)).setValue(5);
        timer.clickOn(R.id.TimerButton);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With the picker at 5, nothing plays after 4 seconds; one more second reaches 5 and
        // playback starts, so the delay equals the picked seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertFalse(U_MediaPlayerClass.globalniPlayer.isPlaying());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(U_MediaPlayerClass.globalniPlayer.isPlaying());
        // The delayed sound is this screen's own resource, tone_low.
        assertEquals(DataSource.toDataSource(single, Uri.parse("android.resource://xbr.cat.sound/" + R.raw.tone_low)),
                shadowOf(U_MediaPlayerClass.globalniPlayer).getDataSource());
    }

    @Test
    public void aboutOpensTheAboutScreen() {
        Screens.click(single, R.string.about);
        assertEquals(A_About.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
        assertEquals(R.anim.e_enter, shadowOf(single).getPendingTransitionEnterAnimationResourceId());
    }

    @Test
    public void readGivesBackWhatWriteStoredEvenWhenEmpty() throws Exception {
        single.write("", "empty");
        // Reads on a daemon thread with a 10-second limit, so a read that blocks on an empty value
        // fails the test instead of hanging the run or keeping the JVM alive.
        FutureTask<String> read = new FutureTask<>(() -> single.read("empty"));
        Thread reader = new Thread(read);
        reader.setDaemon(true);
        reader.start();
        assertEquals("", read.get(10, TimeUnit.SECONDS));
        // A second round trip with a non-empty value, read on the test thread.
        single.write("Low Tone", "name");
        assertEquals("Low Tone", single.read("name"));
    }

    /**
     * Compares the copy byte for byte with the raw resource it came from.
     */
    private void assertCopyOfLowTone(File copy) throws Exception {
        try (InputStream raw = single.getResources().openRawResource(R.raw.tone_low)) {
            assertArrayEquals(raw.readAllBytes(), Files.readAllBytes(copy.toPath()));
        }
    }

    /** Android's contacts provider, which the host lacks: one contact, Ana, with id 42. */
    public static class Contacts extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Ignores the URI, projection and selection and returns the same single row, so any lookup
         * the screen makes gets that name and id.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.Contacts._ID});
            cursor.addRow(new Object[] {"Ana", "42"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        /**
         * Reports one row changed for any update, while the shadow resolver records the statement
         * for the test to inspect.
         */
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 1; }
    }
}

/*
 * Shows one sound and lets the user play it after a delay, save it to external storage, or make it
 * the default ringtone, alarm or notification tone, or one contact's ringtone. onCreate takes the
 * sound's raw resource id and display name from the starting intent, and every later action reads
 * those two fields. Each storage action copies the raw resource to a file named after the sound
 * through copyFile. The tone actions then register that file with MediaStore or write its path to
 * a contact. Playback goes through the shared player in U_MediaPlayerClass.
 */
package xbr.cat.sound;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Typeface;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Random;

public class A_Single extends Activity{
    Button backBtn, share;
    Button aboutBtn;
    Button moreappsBtn;
    private AdView adView;
    String App_name;
    /**
     * Both values come from string extras parsed in onCreate. resID names the raw resource that
     * every copy, play and tone action uses.
     */
    private int resID, position;
    /**
     * The sound's display name. It is used as the title, as the MediaStore title and as the file
     * name Name.mp3, so two sounds with the same name write the same file.
     */
    private String Name;
    /**
     * The request code sent with the contact picker and matched again in onActivityResult.
     */
    private static final int RINGTONE_CONTACT = 7;
    String idAplikacije;
    String author_id;
    /**
     * Holds the MediaStore row from the latest tone insert; each tone action replaces it.
     */
    private Uri newUri;
    private Dialog widgetDialog;
    private Dialog timerDialog;
    Button WidgetCancelButton;
    Button TimerButton;
    Button TimerCancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.other);
        adView = new AdView(this);
        // This uses the same six-in-ten ad unit split as the other screens.
        if ((new Random()).nextInt(10) > 3)
        {
            adView.setAdUnitId(staticVal.AdmB);
        }
        else
        {
            adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        }

        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        LinearLayout ll = (LinearLayout) findViewById(R.id.adMob);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ll.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder()

                .build();
        adView.loadAd(adRequest);

        Intent in = getIntent();

        // Both ids arrive as strings and are parsed here. A missing or non-numeric extra throws
        // NumberFormatException out of onCreate.
        position=Integer.valueOf(in.getStringExtra("POSITION"));
        resID = Integer.valueOf(in.getStringExtra("resID"));

        Name = in.getStringExtra("Name");

        backBtn = (Button) findViewById(R.id.backButton);
        share = (Button) findViewById(R.id.sharebtn);
		aboutBtn = (Button) findViewById(R.id.aboutButton);
		moreappsBtn = (Button) findViewById(R.id.moreappsButton);
        author_id =  getResources().getString(R.string.App_author); 

        TextView tvTitle =  (TextView) findViewById(R.id.title);
        tvTitle.setSelected(true);
        App_name =  getResources().getString(R.string.app_name);
        idAplikacije =  getResources().getString(R.string.app_id);

        // One asset font, chosen by staticVal.ttf, is applied to the title, the three buttons and
        // the four text labels below.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fnt/" + (staticVal.ttf));

        tvTitle.setTypeface(tf);
        // The title shows the sound name from the intent, not the app name as the other screens
        // do.
        tvTitle.setText(Name);

        aboutBtn.setTypeface(tf);
        moreappsBtn.setTypeface(tf);
        share.setTypeface(tf);
        TextView tx1 = (TextView) findViewById(R.id.textView1);
        tx1.setTypeface(tf);
        TextView tx2 = (TextView) findViewById(R.id.TextView01);
        tx2.setTypeface(tf);
        TextView tx3 = (TextView) findViewById(R.id.TextView02);
        tx3.setTypeface(tf);
        TextView tx4 = (TextView) findViewById(R.id.TextView03);
        tx4.setTypeface(tf);

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                share(App_name+" android app","https://play.google.com/store/apps/details?id="+idAplikacije);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                A_Single.this.finish();
                A_Single.this.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
            }
        });

        // Timer dialog: plays this sound once the chosen number of seconds has passed.
        timerDialog = new Dialog(this);
        timerDialog.setContentView(R.layout.timer);
        timerDialog.setTitle(R.string.timer_title);
        final NumberPicker timerSeconds = (NumberPicker) timerDialog.findViewById(R.id.timerSeconds);
        // The range 1 to 60 caps the delay at one minute. The value is read only when the start
        // button is pressed, not when the dialog is built.
        timerSeconds.setMinValue(1);
        timerSeconds.setMaxValue(60);
        TimerButton = (Button) timerDialog.findViewById(R.id.TimerButton);
        TimerCancelButton = (Button) timerDialog.findViewById(R.id.TimerCancelButton);

        TimerButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                timerDialog.dismiss();
                // The dialog closes at once and playback is queued on the main looper. For
                // example, picking 5 posts the run 5 × 1000 = 5000 ms later.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    public void run() {
                        // Playing through U_MediaPlayerClass resets the shared player first, so it
                        // cuts off whatever that player was already playing.
                        U_MediaPlayerClass.play(getApplicationContext(), resID);
                    }
                }, timerSeconds.getValue() * 1000L);
            }
        });

        TimerCancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                timerDialog.dismiss();
            }
        });
    }

    /**
     * Copies the raw sound to "Sound Board Sounds" on external storage, registers it with
     * MediaStore and makes it the default ringtone. Each call rewrites the same file, and any
     * exception ends the method with a "could not be set" toast.
     */
    public void postaviRingtone(View v) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        // The result of mkdirs is not checked. If the folder is missing, the FileOutputStream
        // below throws and the catch shows the not-set toast.
        dir.mkdirs();
        try {

            // The file is named only by the sound name. The alarm, notification, contact and
            // ringtone actions all write this same path.
            File k = new File(dir, Name + ".mp3"); 

            //write the file
            OutputStream output = new FileOutputStream(k);

            InputStream in = this.getResources().openRawResource(resID);

            // The input is closed before the output is flushed and closed, so the file is complete
            // before MediaStore is given its path.
            copyFile(in, output);

            in.close();
            output.flush();
            output.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, Name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "");
            // All four usage flags are set no matter which tone type is being assigned, so the row
            // is marked as a ringtone, notification, alarm and music.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);

            // The content URI is picked from the file's path, not fixed.
            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

            // Any existing row for this path is deleted first, so the insert below does not leave
            // a second row pointing at the same file.
            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { k.getAbsolutePath() });

            newUri = getContentResolver().insert(uri, values);

            // newUri is the row just inserted, so the default ringtone points at the copied file,
            // not at the raw resource.
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);

            Toast.makeText(getApplicationContext(),
                    Name + " "+ getApplicationContext().getResources().getString(R.string.set_as_ringtone), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    Name + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs the same copy and MediaStore delete-then-insert steps as postaviRingtone. Only the tone
     * type passed to RingtoneManager and the toast text differ. It rewrites the same Name.mp3 file
     * that the other tone actions use.
     */
    public void postaviAlarmTone(View v) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        dir.mkdirs();
        try {

            File k = new File(dir, Name + ".mp3"); 

            OutputStream output = new FileOutputStream(k);

            InputStream in = this.getResources().openRawResource(resID);

            copyFile(in, output);

            in.close();
            output.flush();
            output.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, Name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "");
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { k.getAbsolutePath() });
            newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);

            Toast.makeText(getApplicationContext(),
                    Name + " "+ getApplicationContext().getResources().getString(R.string.set_as_alarm), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    Name + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A third copy of the same sequence, which assigns TYPE_NOTIFICATION and shows its own toast
     * text.
     */
    public void postaviNotificationTone(View v) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
        dir.mkdirs();
        try {

            File k = new File(dir, Name + ".mp3");

            OutputStream output = new FileOutputStream(k);
            InputStream in = this.getResources().openRawResource(resID);

            copyFile(in, output);

            in.close();
            output.flush();
            output.close();

            ContentValues values = new ContentValues();
            values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
            values.put(MediaStore.MediaColumns.TITLE, Name);
            values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
            values.put(MediaStore.Audio.AudioColumns.ARTIST, "");
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, true);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, true);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, true);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, true);

            Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());

            getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=?", new String[] { k.getAbsolutePath() });
            newUri = getContentResolver().insert(uri, values);
            RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);

            Toast.makeText(getApplicationContext(),
                    Name + " "+ getApplicationContext().getResources().getString(R.string.set_as_notification), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),
                    Name + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
        }
    }

    public void postaviTimer(View v){
        // The dialog and its picker are built once in onCreate, so the last chosen number of
        // seconds stays selected each time the dialog reopens.
        timerDialog.show();
    }

    public void postaviKontaktRingtone(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
        // The picked contact comes back to onActivityResult under request code RINGTONE_CONTACT,
        // which is 7.
        startActivityForResult(intent, RINGTONE_CONTACT);
    }

    @Override 
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);
        switch(reqCode) {
            case RINGTONE_CONTACT:

                // A cancelled pick, or any result code other than RESULT_OK, does nothing and
                // shows no toast.
                if (resultCode == Activity.RESULT_OK) {
                    Uri contactData = data.getData();
                    // The last path segment of the returned contact URI: a URI ending in /42 gives
                    // 42. It is written below as the RAW_CONTACT_ID value.
                    String contactId = contactData.getLastPathSegment();
                    File sdCard = Environment.getExternalStorageDirectory();
                    File dir = new File(sdCard.getAbsolutePath() + "/Sound Board Sounds");
                    dir.mkdirs();
                    try {

                        File k = new File(dir, Name + ".mp3"); 

                        OutputStream output = new FileOutputStream(k);

                        InputStream in = this.getResources().openRawResource(resID);

                        // The file is written before the contact is queried, so it exists even if
                        // the query finds no row.
                        copyFile(in, output);
                        in.close();
                        output.flush();
                        output.close();

                        // managedQuery hands the cursor to the activity to manage, so it is not
                        // closed here.
                        Cursor c =  managedQuery(contactData, null, null, null, null);
                        // An empty cursor skips the update and shows no toast.
                        if (c.moveToFirst()) {
                            String name = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                            String rawId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Data._ID));

                            // The contact is addressed by its _ID appended to the Contacts URI.
                            // The custom ringtone is stored as the plain file path, and nothing is
                            // inserted into MediaStore on this path.
                            Uri contactUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, rawId);

                            ContentValues contactValues = new ContentValues();
                            contactValues.put(ContactsContract.Data.RAW_CONTACT_ID, contactId);
                            contactValues.put(ContactsContract.CommonDataKinds.Phone.CUSTOM_RINGTONE,
                                    k.getAbsolutePath());
                            getContentResolver().update(contactUri, contactValues, null, null);

                            Toast.makeText(getApplicationContext(),
                                    Name + " " + getApplicationContext().getResources().getString(R.string.set_as_contact_ringtone) + " " + getApplicationContext().getResources().getString(R.string.for_contact) + " "+ name,Toast.LENGTH_LONG).show();         
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(),
                                Name + " " + getApplicationContext().getResources().getString(R.string.not_set), Toast.LENGTH_LONG).show();
                    }
                }
                break;


            default:
                break;
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        // The default back handling finishes the activity, then the back animation pair replaces
        // the default one.
        A_Single.this.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
    }

    /**
     * Writes content to a file in app-private storage, replacing any earlier contents because
     * MODE_PRIVATE does not append. getBytes uses the platform default charset. Exceptions only
     * print a stack trace.
     */
    public void write(String content, String fileName) {
        FileOutputStream fos;
        try {
            fos = this.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The buffer is sized from available(), and the bytes are decoded with the default charset
     * only after the stream is closed. Any exception leaves the result as the empty string.
     */
    public String read(String fileName) {
        FileInputStream fis;
        String content = "";
        try {
            fis = this.openFileInput(fileName);  
            byte[] input = new byte[fis.available()];
            while (fis.read(input) > 0) {
            }   
            fis.close();
            content += new String(input);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;  
    }
    /**
     * Copies in 1 MiB (1,048,576-byte) chunks until read returns -1, writing only the count each
     * read returned. For example, a 2.5 MiB sound takes two full chunks and one half chunk.
     * Neither stream is closed here; every caller closes both after this returns.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024*1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public void aboutApp(View v){
        // Opens the about screen with the forward animation pair. This activity stays underneath
        // it.
        Intent i = new Intent(getApplicationContext(), A_About.class);
        startActivity(i);
        overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
    }

    public void share(String subject,String message){
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                subject);
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    public void saveSound(View v){
        // Only a writable mount passes. Otherwise a fixed English toast is shown and nothing is
        // written.
        if (SDCardPresent()){
            File sdCard = Environment.getExternalStorageDirectory();
            // Saved copies go to a folder named after the app, separate from the Sound Board
            // Sounds folder used for tones. They are not registered with MediaStore.
            File dir = new File(sdCard.getAbsolutePath() + "/"+App_name);

            dir.mkdirs();

            try {

                File k = new File(dir, Name + ".mp3"); 
                OutputStream output = new FileOutputStream(k);
                InputStream in = this.getResources().openRawResource(resID);
                copyFile(in, output);

                in.close();
                output.flush();
                output.close();
                Toast.makeText(this, 
                        getApplicationContext().getResources().getString(R.string.sound)+ " "+Name+" "+ getApplicationContext().getResources().getString(R.string.saved) +" "+App_name, Toast.LENGTH_LONG).show();


            } catch (Exception e) {
                Toast.makeText(this,
                        getApplicationContext().getResources().getString(R.string.sound) + " " + Name + " " + getApplicationContext().getResources().getString(R.string.not_saved), Toast.LENGTH_LONG).show();
            }
        }else{
            Toast.makeText(this, "No external memory on device!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns true only for MEDIA_MOUNTED. A read-only mount marks storage available but not
     * writable, so it returns false like every other state.
     */
    public boolean SDCardPresent(){
        String state = Environment.getExternalStorageState();
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            mExternalStorageAvailable = mExternalStorageWriteable = true;
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        return (mExternalStorageAvailable && mExternalStorageWriteable);

    }

    public void moreApps(View v){
        // The author id from resources is quoted after pub:, as on the about screen.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "\"" + author_id + "\""));
        startActivity(browserIntent);
    }

}

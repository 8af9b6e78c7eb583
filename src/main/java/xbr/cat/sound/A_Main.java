/*
 * Shows the sound names from R.array.sound_names in a list and ties each row to the raw sound at
 * the same index in SOUNDS. A tap hands that resource to U_MediaPlayerClass.play. A long press
 * starts A_Single with the row's position, resource id and name as string extras. openText starts
 * A_Chr with a text file name and the app name as its heading.
 */
package xbr.cat.sound;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Launcher: lists the sounds; a tap plays one, a long press opens its A_Single screen.
 */
public class A_Main extends Activity {
    // Raw sounds in the order of the names in R.array.sound_names.
    private static final int[] SOUNDS = {R.raw.tone_low, R.raw.tone_mid, R.raw.tone_high};
    /**
     * Kept as a field because the long-press listener reads names[position] after onCreate has
     * returned.
     */
    String[] names;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        names = getResources().getStringArray(R.array.sound_names);

        ListView list = (ListView) findViewById(R.id.soundList);
        list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes SOUNDS directly, so SOUNDS needs at least as many
                // entries as the string array has names; for example, row 1 plays tone_mid.
                U_MediaPlayerClass.play(A_Main.this, SOUNDS[position]);
            }
        });

        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // A_Single reads all three extras as strings.
                Intent i = new Intent(getApplicationContext(), A_Single.class);
                // Position 2 travels as the string "2", matching how A_Single reads its extras.
                i.putExtra("POSITION", String.valueOf(position));
                i.putExtra("resID", String.valueOf(SOUNDS[position]));
                i.putExtra("Name", names[position]);
                startActivity(i);
                // Called after startActivity so the enter and exit animations apply to this
                // transition.
                overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
                // Returning true consumes the long press, so the row's tap listener does not also
                // play the sound.
                return true;
            }
        });
    }

    /**
     * Takes a View so a layout can wire it as an onClick handler; "how_to.txt" becomes A_Chr's
     * body and the app name becomes its heading.
     */
    public void openText(View v) {
        Intent i = new Intent(getApplicationContext(), A_Chr.class);
        i.putExtra("w_txt", "how_to.txt");
        i.putExtra("w_txt_info", getResources().getString(R.string.app_name));
        startActivity(i);
        overridePendingTransition(R.anim.e_enter, R.anim.ex_exit);
    }
}

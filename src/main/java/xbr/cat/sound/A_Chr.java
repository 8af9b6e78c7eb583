/*
 * Shows a text document from the app's assets below a repeated caption, with the same ad, share,
 * back and more-apps controls as the about screen. The asset path and the caption arrive as intent
 * extras named w_txt and w_txt_info. onCreate loads the file through readFileFromAssets and builds
 * the caption before filling both text views. Without those extras, the body and the title both
 * end up empty.
 */
package xbr.cat.sound;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class A_Chr extends Activity {
    Button backBtn, share;
    String App_name;
    String App_ID;
    String App_author;
    private AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.w_asset);
        adView = new AdView(this);
        // This uses the same six-in-ten split as the about screen: values 4 to 9 use
        // staticVal.AdmB.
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

        backBtn = (Button) findViewById(R.id.backButton);
        share = (Button) findViewById(R.id.sharebtn);
        App_name = getResources().getString(R.string.app_name);
        App_ID = getResources().getString(R.string.app_id);
        App_author = getResources().getString(R.string.App_author);

        // Here the font file name is fixed, not taken from staticVal.ttf.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fnt/fnt.ttf");
        TextView tvTitle = (TextView) findViewById(R.id.w_title);
        tvTitle.setSelected(true);
        tvTitle.setTypeface(tf);
        // tvTitle and w_title below are the same view, so this app name is replaced a few lines
        // later by the caption.
        tvTitle.setText(App_name);

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                share(App_name+" android app","https://play.google.com/store/apps/details?id="+App_ID);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                A_Chr.this.finish();
                A_Chr.this.overridePendingTransition(R.anim.e_back, R.anim.ex_back);

            }
        });


        String w_txt="";
        String w_txt_info="";

        Bundle extras = getIntent().getExtras();
        // Both extras are read only when the bundle exists and contains w_txt. The caption is not
        // checked on its own. If it is missing, getString returns null and the title shows the
        // text null repeated.
        if (extras != null) if (extras.containsKey("w_txt")) {
            w_txt = extras.getString("w_txt");
			// The extra is treated as a path inside assets and is replaced by that file's
			// contents.
			w_txt = readFileFromAssets(w_txt);

            w_txt_info = extras.getString("w_txt_info");
            // The caption is repeated eight times, each copy followed by " : ". For example, Cat
            // becomes "Cat : Cat : " and so on, ending with the eighth Cat and a trailing " : ".
            w_txt_info = w_txt_info + " : "+w_txt_info+" : "+w_txt_info+" : "+w_txt_info+" : "+w_txt_info+" : "+w_txt_info+" : "+w_txt_info+" : "+w_txt_info + " : "; 
        }


        TextView w_title = (TextView) findViewById(R.id.w_title);
        TextView w_info = (TextView) findViewById(R.id.w_text);
        // This overwrites the app name set above. With no extras it is the empty string.
        w_title.setText(w_txt_info);

        // The body shows the file text, or the empty string when no extras were given or the asset
        // could not be opened.
        w_info.setText(w_txt);

    }

    public void share(String subject,String message){
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
        intent.setType("text/plain");  
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);  
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);  
        startActivity(Intent.createChooser(intent, "Share"));  	   
    }

    public void moreApps(View v){
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "\"" + App_author + "\""));
        startActivity(browserIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        A_Chr.this.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
    }

    /**
     * Reads the asset line by line as UTF-8 and appends a newline after each line, so a file
     * containing a, newline, b comes back with a trailing newline after b. On an IOException the
     * stack trace is printed and whatever was collected so far is returned. That result is empty
     * if opening the asset failed.
     */
    private String readFileFromAssets(String txt)
	{
		StringBuilder returnString = new StringBuilder();
        InputStream fIn = null;
        InputStreamReader isr = null;
        BufferedReader input = null;
        try {
            fIn = getAssets().open(txt);
            isr = new InputStreamReader(fIn, "UTF-8");
            input = new BufferedReader(isr);
            String line = "";
            while ((line = input.readLine()) != null) {
                returnString.append(line).append("\n");
            }
			input.close();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
		return returnString.toString();

	}

}

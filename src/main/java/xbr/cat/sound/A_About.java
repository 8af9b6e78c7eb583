/*
 * Shows an about screen with a banner ad, the app name in an asset font, a share button, a back
 * button and a policy text whose links can be tapped. onCreate does all the wiring. share and
 * moreApps start other activities through intents. The back button and the system back key both
 * close the screen with the same exit animation.
 */
package xbr.cat.sound;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.Random;

public class A_About extends Activity {
    String App_name;
    String App_ID;
    String App_author;
    private AdView adView;
    Button backBtn;
    Button share;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_app);
        adView = new AdView(this);
        // nextInt(10) returns 0 to 9. Values 4 through 9, six out of ten, take the unit id from
        // staticVal.AdmB, and 0 through 3 take the literal id below.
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
        // The ad view is created in code, so it only appears once it is added to the adMob
        // container. The request is then loaded into it.
        ll.addView(adView, params);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);


        backBtn = (Button) findViewById(R.id.backButton);
        share = (Button) findViewById(R.id.sharebtn);
        App_name = getResources().getString(R.string.app_name);
        App_ID = getResources().getString(R.string.app_id);
        App_author = getResources().getString(R.string.App_author);

        // The font path is the assets folder fnt/ followed by the file name held in staticVal.ttf.
        Typeface tf = Typeface.createFromAsset(getAssets(), "fnt/" + (staticVal.ttf));
        TextView tvTitle = (TextView) findViewById(R.id.title);
        // Selecting the title is what lets a TextView with marquee ellipsizing scroll its text.
        tvTitle.setSelected(true);
        tvTitle.setTypeface(tf);
        tvTitle.setText(App_name);


        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The subject is the app name followed by " android app", and the body is the
                // store details URL with App_ID appended.
                share(App_name+" android app","https://play.google.com/store/apps/details?id="+App_ID);
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // finish comes first and the transition override right after it, so the back
                // animation pair replaces the default exit animation.
                A_About.this.finish();
                A_About.this.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
            }
        });

        TextView textPolicy = (TextView) findViewById(R.id.textViewpolicy);
        // LinkMovementMethod makes link spans in the policy text respond to taps. Without it they
        // are drawn but do nothing.
        textPolicy.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void share(String subject,String message){
        Intent intent = new Intent(android.content.Intent.ACTION_SEND);  
        intent.setType("text/plain");  
        intent.putExtra(android.content.Intent.EXTRA_SUBJECT, subject);  
        intent.putExtra(android.content.Intent.EXTRA_TEXT, message);  
        startActivity(Intent.createChooser(intent, "Share")); 	  
    }

    public void moreApps(View v){
        // The author string is placed between double quotes after pub:, so an author ABC Apps
        // gives the query pub:"ABC Apps".
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + "\"" + App_author + "\""));
        startActivity(browserIntent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The same exit animation as the back button, applied after the default back handling has
        // finished the activity.
        A_About.this.overridePendingTransition(R.anim.e_back, R.anim.ex_back);
    }
}

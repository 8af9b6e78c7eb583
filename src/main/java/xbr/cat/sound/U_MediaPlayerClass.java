package xbr.cat.sound;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * One player shared across the process; the private constructor prevents instances.
 */
public class U_MediaPlayerClass{
	public static MediaPlayer globalniPlayer = new MediaPlayer();
	private U_MediaPlayerClass(){}

	/**
	 * Plays the raw sound resID through globalniPlayer, in place of whatever it played before.
	 */
	public static void play(Context context, int resID){
		try {
			globalniPlayer.reset();
			globalniPlayer.setDataSource(context, Uri.parse("android.resource://" + context.getPackageName() + "/" + resID));
			globalniPlayer.prepare();
			globalniPlayer.start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}

package xbr.cat.sound;

import android.media.MediaPlayer;

/**
 * One player shared across the process; the private constructor prevents instances.
 */
public class U_MediaPlayerClass{
	public static MediaPlayer globalniPlayer = new MediaPlayer();
	private U_MediaPlayerClass(){}
}

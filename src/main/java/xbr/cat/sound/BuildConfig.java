package xbr.cat.sound;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "zbo.ringtones.from.hell";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "zbo11ringtonesfromhell_wp_ngp";
    public static final int VERSION_CODE = 12;
    public static final String VERSION_NAME = "2.5";
}

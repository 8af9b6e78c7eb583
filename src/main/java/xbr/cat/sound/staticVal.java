/*
 * Holds app-wide settings as public static, non-final fields: ad unit identifiers, a font file
 * name, animation switches, a button image name and an app type string, so any class can read or
 * change them at runtime.
 */
package xbr.cat.sound;

public class staticVal {

    public static String AdmI = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    public static String AdmB = "YOUR_ADMOB_BANNER_UNIT_ID";

    public static String FbI = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static String FbB = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";





    public static String ttf = "fnt.ttf";


    /**
     * Of these animation switches, only the wobble one starts enabled.
     */
    public static boolean animBackground = false;
    public static boolean animS = false;
    public static boolean animBigBackground = false;
    public static boolean animWobble = true;
    public static String buttonPNG = "";
    public static boolean b_ImageViewAnimatedChange = false;



    public static boolean ap_bg = false;


public static String appType = "wp_tx_npg" ;
}

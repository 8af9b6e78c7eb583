// Stand-in for the Google Mobile Ads SDK's AdSize: only the one size the screens ask for.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize MEDIUM_RECTANGLE = new AdSize();

    private AdSize() {
    }
}

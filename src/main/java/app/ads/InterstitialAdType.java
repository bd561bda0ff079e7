/*
 * Shared interstitial ad type whose label and numeric settings pass unchanged to AdType.
 */
package app.ads;

public final class InterstitialAdType extends AdType {
    public static final InterstitialAdType INTERSTITIAL = new InterstitialAdType("Interstitial", 4, 5, false, 24);

    public InterstitialAdType(String str, int i, int i2, boolean z, int i3) {
        super(str, i, i2, z, i3);
    }
}

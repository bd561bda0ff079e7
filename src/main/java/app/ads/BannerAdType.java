/*
 * Shared banner ad type whose label and settings pass unchanged to AdType.
 */
package app.ads;

public final class BannerAdType extends AdType {
    public static final BannerAdType BANNER = new BannerAdType("Banner", 8, 9, true, 16);

    public BannerAdType(String str, int i, int i2, boolean z, int i3) {
        super(str, i, i2, z, i3);
    }
}

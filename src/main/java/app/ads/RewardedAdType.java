/*
 * Shared rewarded ad type whose label and numeric settings pass unchanged to AdType.
 */
package app.ads;

public final class RewardedAdType extends AdType {
    public static final RewardedAdType REWARDED = new RewardedAdType("Rewarded", 6, 7, false, 8);

    public RewardedAdType(String str, int i, int i2, boolean z, int i3) {
        super(str, i, i2, z, i3);
    }
}

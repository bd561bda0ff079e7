/*
 * Outcome of a navigation, success or failure, exposing its string value through getValue from
 * HasValue.
 */
package app.ads;

public enum NavigationResult implements HasValue {
    SUCCESS("navigation_success"),
    FAILURE("navigation_failure");
    
    public final String value;

    private NavigationResult(String str) {
        this.value = str;
    }

    @Override
    public final String getValue() {
        return this.value;
    }
}

/*
 * Names the three bridge kinds, each carrying the lowercase string that toString returns instead
 * of the constant name.
 */
package app.ads;

public enum BridgeType {
    NATIVE("native"),
    JAVASCRIPT("javascript"),
    NONE("none");

    public final String value;

    BridgeType(String str) {
        this.value = str;
    }

    @Override
    public final String toString() {
        return this.value;
    }
}

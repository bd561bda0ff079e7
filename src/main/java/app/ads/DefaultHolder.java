/*
 * Stateless class whose only content is one shared instance created when the class loads.
 */
package app.ads;

public final class DefaultHolder {

    public static final DefaultHolder INSTANCE = new DefaultHolder();
}

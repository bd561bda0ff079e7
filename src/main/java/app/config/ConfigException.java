/*
 * A checked exception that carries only a message string.
 */
package app.config;

public final class ConfigException extends Exception {
    public ConfigException(String message) {
        super(message);
    }
}

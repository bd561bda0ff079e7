/*
 * AppError with a fixed message for an empty or null URL, shared as INSTANCE.
 */
package app.ads;

import app.errors.AppError;

public final class EmptyUrlError extends AppError {
    public static final EmptyUrlError INSTANCE = new EmptyUrlError("Empty or null URL");

    public EmptyUrlError(String message) {
        super(message);
    }
}

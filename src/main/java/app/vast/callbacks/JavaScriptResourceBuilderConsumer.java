/*
 * Copies a delivered string into a JavaScriptResource builder, setting the API framework, the
 * browser-optional value or the URI according to the selector.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.JavaScriptResource;

public final class JavaScriptResourceBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final JavaScriptResource.Builder builder;

    public JavaScriptResourceBuilderConsumer(JavaScriptResource.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Selectors 0 and 1 pick the first two setters, and any other value sets the URI. Every
        // branch casts to String, so another type throws ClassCastException.
        switch (selector) {
            case 0:
                builder.setApiFramework((String) value);
                return;
            case 1:
                builder.setBrowserOptional((String) value);
                return;
            default:
                builder.setUri((String) value);
                return;
        }
    }
}

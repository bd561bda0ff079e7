/*
 * Routes one parsed value into a Companion builder. The selector fixed at construction decides
 * which of twelve setters every accept call reaches, so each instance acts as the callback for a
 * single attribute or child element.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;

import java.util.List;

public final class CompanionBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Companion.Builder builder;

    public CompanionBuilderConsumer(Companion.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Selectors 0 to 10 map to fixed setters, and any other value reaches the default, which
        // sets the tracking events from a List. For example, an instance built with selector 4
        // casts the value to Float and passes it to setPxRatio.
        switch (selector) {
            case 0:
                builder.setCompanionClickThrough((String) value);
                return;
            case 1:
                builder.setId((String) value);
                return;
            case 2:
                builder.setApiFramework((String) value);
                return;
            case 3:
                builder.setAdSlotID((String) value);
                return;
            case 4:
                // The caller must deliver a value of the type the selector implies: a String
                // passed to this Float branch throws ClassCastException before the builder is
                // touched.
                builder.setPxRatio((Float) value);
                return;
            case 5:
                builder.setRenderingMode((String) value);
                return;
            case 6:
                builder.setAssetWidth((Float) value);
                return;
            case 7:
                builder.setAssetHeight((Float) value);
                return;
            case 8:
                builder.setExpandedWidth((Float) value);
                return;
            case 9:
                builder.setExpandedHeight((Float) value);
                return;
            case 10:
                builder.setAltText((String) value);
                return;
            default:
                builder.setTrackingEvents((List) value);
                return;
        }
    }
}

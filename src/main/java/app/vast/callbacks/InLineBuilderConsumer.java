/*
 * Sets the ad serving id, ad title or description on an InLine builder from a delivered string,
 * with the selector given at construction picking which.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.InLine;

public final class InLineBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final InLine.Builder builder;

    public InLineBuilderConsumer(InLine.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Only selectors 0 and 1 have their own cases; every other value, negatives included, sets
        // the description. A non-String value throws ClassCastException.
        switch (selector) {
            case 0:
                builder.setAdServingId((String) value);
                return;
            case 1:
                builder.setAdTitle((String) value);
                return;
            default:
                builder.setDescription((String) value);
                return;
        }
    }
}

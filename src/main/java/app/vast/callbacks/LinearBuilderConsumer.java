/*
 * Passes a delivered string to a Linear builder as either the skip offset or the duration, with
 * the fixed selector deciding which.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Linear;

public final class LinearBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Linear.Builder builder;

    public LinearBuilderConsumer(Linear.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Only selector 0 sets the skip offset; every other value, negatives included, sets the
        // duration.
        switch (selector) {
            case 0:
                builder.setSkipOffset((String) value);
                return;
            default:
                builder.setDuration((String) value);
                return;
        }
    }
}

/*
 * Sets one field of a Creative builder from a delivered value, with the selector fixed at
 * construction choosing which of four setters runs.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Creative;

public final class CreativeBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Creative.Builder builder;

    public CreativeBuilderConsumer(Creative.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Selector 1 expects an Integer for the sequence, while 0 and 2 expect strings. Any
        // selector outside 0 to 2 sets the API framework from a String.
        switch (selector) {
            case 0:
                builder.setId((String) value);
                return;
            case 1:
                builder.setSequence((Integer) value);
                return;
            case 2:
                builder.setAdId((String) value);
                return;
            default:
                builder.setApiFramework((String) value);
                return;
        }
    }
}

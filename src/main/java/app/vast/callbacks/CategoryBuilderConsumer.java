/*
 * Forwards one delivered string into a Category builder. The selector fixed at construction picks
 * the setter, so one class can serve as two separate callbacks.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Category;

public final class CategoryBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Category.Builder builder;

    public CategoryBuilderConsumer(Category.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 sets the authority; any other value, negatives included, sets the category
        // code. A non-String value throws ClassCastException.
        switch (selector) {
            case 0:
                builder.setAuthority((String) value);
                return;
            default:
                builder.setCategoryCode((String) value);
                return;
        }
    }
}

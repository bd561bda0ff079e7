/*
 * Applies one delivered value to a Wrapper builder, with the selector choosing among seven setters
 * that take strings, lists or booleans.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Wrapper;

import java.util.List;

public final class WrapperBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Wrapper.Builder builder;

    public WrapperBuilderConsumer(Wrapper.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Selectors 0 and 1 expect strings, 2 expects the creatives list, 3 to 5 expect Boolean
        // flags, and anything outside 0 to 5 sets the ad verifications from a List. For example,
        // selector 4 with Boolean true calls setAllowMultipleAds with true.
        switch (selector) {
            case 0:
                builder.setVastAdTagUri((String) value);
                return;
            case 1:
                builder.setBlockedAdCategories((String) value);
                return;
            case 2:
                builder.setCreatives((List) value);
                return;
            case 3:
                builder.setFollowAdditionalWrappers((Boolean) value);
                return;
            case 4:
                builder.setAllowMultipleAds((Boolean) value);
                return;
            case 5:
                builder.setFallbackOnNoAd((Boolean) value);
                return;
            default:
                builder.setAdVerifications((List) value);
                return;
        }
    }
}

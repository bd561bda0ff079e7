/*
 * Takes a ParseResult and passes it, together with a stored Companion builder and list, to one of
 * two static companion-parser helpers chosen by the selector.
 */
package app.vast.callbacks;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class CompanionParseResultConsumer implements NonNullConsumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Companion.Builder builder;
    public final List sink;

    public CompanionParseResultConsumer(Companion.Builder builder, List sink, int selector) {
        this.selector = selector;
        this.builder = builder;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 calls e and every other value calls c. A value that is not a ParseResult
        // throws ClassCastException before either helper runs.
        switch (selector) {
            case 0:
                CompanionParser.e(builder, sink, (ParseResult) value);
                return;
            default:
                CompanionParser.c(builder, sink, (ParseResult) value);
                return;
        }
    }
}

/*
 * Relays a ParseResult, together with a stored Creative builder and list, to one of three static
 * creative-parser helpers chosen by the selector given at construction.
 */
package app.vast.callbacks;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class CreativeParseResultConsumer implements NonNullConsumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Creative.Builder builder;
    public final List sink;

    public CreativeParseResultConsumer(Creative.Builder builder, List sink, int selector) {
        this.selector = selector;
        this.builder = builder;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 goes to e, 1 goes to d and every other value goes to b. Whichever helper runs
        // receives the same builder and list, so instances built on them act on shared state.
        switch (selector) {
            case 0:
                CreativeParser.e(builder, sink, (ParseResult) value);
                return;
            case 1:
                CreativeParser.d(builder, sink, (ParseResult) value);
                return;
            default:
                CreativeParser.b(builder, sink, (ParseResult) value);
                return;
        }
    }
}

/*
 * Routes a ParseResult, together with a stored Linear builder and list, to one of five static
 * linear-parser helpers. The selector chosen at construction picks the helper, so one class can
 * back several result callbacks on the same builder and list.
 */
package app.vast.callbacks;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class LinearParseResultConsumer implements NonNullConsumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Linear.Builder builder;
    public final List sink;

    public LinearParseResultConsumer(Linear.Builder builder, List sink, int selector) {
        this.selector = selector;
        this.builder = builder;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 maps to f, 1 to g, 2 to a, 3 to b, and every other value to c. For example,
        // an instance built with selector 7 calls c with the builder, the list and the cast
        // result.
        switch (selector) {
            case 0:
                LinearParser.f(builder, sink, (ParseResult) value);
                return;
            case 1:
                LinearParser.g(builder, sink, (ParseResult) value);
                return;
            case 2:
                LinearParser.a(builder, sink, (ParseResult) value);
                return;
            case 3:
                LinearParser.b(builder, sink, (ParseResult) value);
                return;
            default:
                LinearParser.c(builder, sink, (ParseResult) value);
                return;
        }
    }
}

/*
 * Forwards a ParseResult, together with a stored InLine builder and list, to one of four static
 * inline-parser helpers. This lets a single class serve as several distinct result callbacks that
 * share that builder and list.
 */
package app.vast.callbacks;

import com.smaato.sdk.video.fi.NonNullConsumer;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseResult;

import java.util.List;

public final class InLineParseResultConsumer implements NonNullConsumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final InLine.Builder builder;
    public final List sink;

    public InLineParseResultConsumer(InLine.Builder builder, List sink, int selector) {
        this.selector = selector;
        this.builder = builder;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Selector 0 goes to l, 1 goes to i, 2 goes to f and anything else goes to e. A value that
        // is not a ParseResult throws ClassCastException before any helper runs.
        switch (selector) {
            case 0:
                InLineParser.l(builder, sink, (ParseResult) value);
                return;
            case 1:
                InLineParser.i(builder, sink, (ParseResult) value);
                return;
            case 2:
                InLineParser.f(builder, sink, (ParseResult) value);
                return;
            default:
                InLineParser.e(builder, sink, (ParseResult) value);
                return;
        }
    }
}

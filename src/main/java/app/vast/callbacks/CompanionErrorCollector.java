/*
 * Appends whatever a parsing callback delivers to a shared list, with the constructor's selector
 * choosing how. Depending on the selector, it adds one element, adds every element of a list, or
 * hands an exception and the list to a static parser helper. Several instances can share one sink,
 * so results from many callbacks gather in that list in the order the callbacks fire. The sink
 * receives parse errors, strings, beacons, static resources and list contents, not only errors.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.CreativeParser;
import com.smaato.sdk.video.vast.parser.ExtensionParser;
import com.smaato.sdk.video.vast.parser.IconClicksParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class CompanionErrorCollector implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    /**
     * Held by reference and changed in place, so the caller sees every addition; the list must be
     * mutable. The class adds no synchronisation of its own.
     */
    public final List sink;

    public CompanionErrorCollector(List sink, int selector) {
        this.selector = selector;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Each case casts the value to the type that selector expects, so a mismatched type throws
        // ClassCastException before the list changes. Any selector outside 0 to 28 takes the
        // default and adds a single ParseError.
        switch (selector) {
            case 0:
                sink.add((ParseError) value);
                return;
            case 1:
                sink.add((ParseError) value);
                return;
            case 2:
                sink.add((ParseError) value);
                return;
            case 3:
                sink.add((ParseError) value);
                return;
            case 4:
                // For the exception selectors 4, 6, 7, 19, 23, 27 and 28, the exception and the
                // sink go to a static helper of the named parser instead of being added directly.
                CompanionParser.d((Exception) value, sink);
                return;
            case 5:
                sink.add((String) value);
                return;
            case 6:
                CompanionParser.i((Exception) value, sink);
                return;
            case 7:
                CompanionParser.a((Exception) value, sink);
                return;
            case 8:
                // addAll copies every element of the delivered list in order; an empty list leaves
                // the sink unchanged, and a null list throws NullPointerException.
                sink.addAll((List) value);
                return;
            case 9:
                sink.addAll((List) value);
                return;
            case 10:
                sink.add((VastBeacon) value);
                return;
            case 11:
                sink.addAll((List) value);
                return;
            case 12:
                sink.add((StaticResource) value);
                return;
            case 13:
                sink.addAll((List) value);
                return;
            case 14:
                sink.addAll((List) value);
                return;
            case 15:
                sink.add((ParseError) value);
                return;
            case 16:
                sink.add((ParseError) value);
                return;
            case 17:
                sink.add((ParseError) value);
                return;
            case 18:
                sink.add((ParseError) value);
                return;
            case 19:
                CreativeParser.a((Exception) value, sink);
                return;
            case 20:
                sink.addAll((List) value);
                return;
            case 21:
                sink.addAll((List) value);
                return;
            case 22:
                sink.add((ParseError) value);
                return;
            case 23:
                ExtensionParser.b((Exception) value, sink);
                return;
            case 24:
                sink.addAll((List) value);
                return;
            case 25:
                sink.add((VastBeacon) value);
                return;
            case 26:
                sink.addAll((List) value);
                return;
            case 27:
                IconClicksParser.c((Exception) value, sink);
                return;
            case 28:
                IconClicksParser.d((Exception) value, sink);
                return;
            default:
                sink.add((ParseError) value);
                return;
        }
    }
}

/*
 * Collects values delivered by icon and inline parsing callbacks into one shared list, with the
 * selector fixed at construction deciding how each value goes in. Some selectors add one
 * ParseError or one string, some add every element of a delivered list, and some pass an exception
 * with the list to a static helper of the icon or inline parser. Instances sharing a sink gather
 * their results in callback order.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.InLineParser;
import com.smaato.sdk.video.vast.parser.ParseError;

import java.util.List;

public final class IconInLineErrorCollector implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    /**
     * Held by reference and changed in place, so additions are visible to whoever created the
     * list; it must be mutable, and the class does no locking.
     */
    public final List sink;

    public IconInLineErrorCollector(List sink, int selector) {
        this.selector = selector;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Each case casts to the type its selector expects, and a mismatch throws
        // ClassCastException with the sink unchanged. Any selector outside 0 to 28 takes the
        // default, which expects a List and adds all its elements.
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
                sink.add((ParseError) value);
                return;
            case 5:
                sink.add((ParseError) value);
                return;
            case 6:
                sink.add((ParseError) value);
                return;
            case 7:
                sink.add((ParseError) value);
                return;
            case 8:
                sink.addAll((List) value);
                return;
            case 9:
                // Selectors 9, 11, 13 and 22 add a single String. Because the sink is a raw List,
                // strings and ParseErrors can sit in the same list.
                sink.add((String) value);
                return;
            case 10:
                // The exception selectors 10, 12, 14 and 15 go to IconParser helpers, and 18, 19,
                // 20, 23 and 27 go to InLineParser helpers; each receives the sink along with the
                // exception.
                IconParser.d((Exception) value, sink);
                return;
            case 11:
                sink.add((String) value);
                return;
            case 12:
                IconParser.e((Exception) value, sink);
                return;
            case 13:
                sink.add((String) value);
                return;
            case 14:
                IconParser.a((Exception) value, sink);
                return;
            case 15:
                IconParser.f((Exception) value, sink);
                return;
            case 16:
                sink.addAll((List) value);
                return;
            case 17:
                sink.addAll((List) value);
                return;
            case 18:
                InLineParser.a((Exception) value, sink);
                return;
            case 19:
                InLineParser.j((Exception) value, sink);
                return;
            case 20:
                InLineParser.n((Exception) value, sink);
                return;
            case 21:
                sink.addAll((List) value);
                return;
            case 22:
                sink.add((String) value);
                return;
            case 23:
                InLineParser.c((Exception) value, sink);
                return;
            case 24:
                sink.addAll((List) value);
                return;
            case 25:
                sink.addAll((List) value);
                return;
            case 26:
                sink.addAll((List) value);
                return;
            case 27:
                InLineParser.k((Exception) value, sink);
                return;
            case 28:
                sink.addAll((List) value);
                return;
            default:
                sink.addAll((List) value);
                return;
        }
    }
}

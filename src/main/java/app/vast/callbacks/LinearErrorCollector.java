/*
 * Gathers values from linear-ad parsing callbacks into one shared list, with the constructor's
 * selector fixing the way each value is added. Some branches add a single ParseError and some add
 * every element of a delivered list. Others hand an exception and the list to a static helper of
 * the JavaScript-resource, linear, media-file, static-resource or tracking parser. Many instances
 * can target one sink, which then holds results in the order the callbacks fire.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.JavaScriptResourceParser;
import com.smaato.sdk.video.vast.parser.LinearParser;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.StaticResourceParser;
import com.smaato.sdk.video.vast.parser.TrackingParser;

import java.util.List;

public final class LinearErrorCollector implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    /**
     * Held by reference and mutated in place; the list must accept additions, and the class adds
     * no synchronisation.
     */
    public final List sink;

    public LinearErrorCollector(List sink, int selector) {
        this.selector = selector;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Each branch casts the value to its expected type, so a mismatch throws
        // ClassCastException before the sink changes. Selectors outside 0 to 28 take the default
        // and add one ParseError.
        switch (selector) {
            case 0:
                // The list selectors 0, 4, 7, 8, 9 and 11 append every delivered element in order;
                // an empty list changes nothing, and a null list throws NullPointerException.
                sink.addAll((List) value);
                return;
            case 1:
                sink.add((ParseError) value);
                return;
            case 2:
                sink.add((ParseError) value);
                return;
            case 3:
                // The exception selectors are 3 for JavaScriptResourceParser, 6 and 10 for
                // LinearParser, 19 for MediaFileParser, 25 for StaticResourceParser and 28 for
                // TrackingParser. Each passes the sink on with the exception.
                JavaScriptResourceParser.a((Exception) value, sink);
                return;
            case 4:
                sink.addAll((List) value);
                return;
            case 5:
                sink.add((ParseError) value);
                return;
            case 6:
                LinearParser.h((Exception) value, sink);
                return;
            case 7:
                sink.addAll((List) value);
                return;
            case 8:
                sink.addAll((List) value);
                return;
            case 9:
                sink.addAll((List) value);
                return;
            case 10:
                LinearParser.e((Exception) value, sink);
                return;
            case 11:
                sink.addAll((List) value);
                return;
            case 12:
                sink.add((ParseError) value);
                return;
            case 13:
                sink.add((ParseError) value);
                return;
            case 14:
                sink.add((ParseError) value);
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
                MediaFileParser.b((Exception) value, sink);
                return;
            case 20:
                sink.add((ParseError) value);
                return;
            case 21:
                sink.add((ParseError) value);
                return;
            case 22:
                sink.add((ParseError) value);
                return;
            case 23:
                sink.add((ParseError) value);
                return;
            case 24:
                sink.add((ParseError) value);
                return;
            case 25:
                StaticResourceParser.b((Exception) value, sink);
                return;
            case 26:
                sink.add((ParseError) value);
                return;
            case 27:
                sink.add((ParseError) value);
                return;
            case 28:
                TrackingParser.a((Exception) value, sink);
                return;
            default:
                sink.add((ParseError) value);
                return;
        }
    }
}

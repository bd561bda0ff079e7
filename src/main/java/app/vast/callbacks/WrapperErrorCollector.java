/*
 * Adds values from wrapper parsing callbacks to a shared list, with the selector fixed at
 * construction choosing how. It either adds one string or ParseError, appends every element of a
 * list, or passes an exception and the list to a static WrapperParser helper.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.parser.WrapperParser;

import java.util.List;

public final class WrapperErrorCollector implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final List sink;

    public WrapperErrorCollector(List sink, int selector) {
        this.selector = selector;
        this.sink = sink;
    }

    @Override
    public final void accept(Object value) {
        // Exception selectors 0, 1, 3 and 9 go to WrapperParser helpers g, f, h and d. Selector 2
        // adds a string, 6 to 8 add one ParseError, and 4, 5, 10 and every selector outside 0 to
        // 10 add all elements of a delivered List.
        switch (selector) {
            case 0:
                WrapperParser.g((Exception) value, sink);
                return;
            case 1:
                WrapperParser.f((Exception) value, sink);
                return;
            case 2:
                sink.add((String) value);
                return;
            case 3:
                WrapperParser.h((Exception) value, sink);
                return;
            case 4:
                sink.addAll((List) value);
                return;
            case 5:
                sink.addAll((List) value);
                return;
            case 6:
                sink.add((ParseError) value);
                return;
            case 7:
                sink.add((ParseError) value);
                return;
            case 8:
                sink.add((ParseError) value);
                return;
            case 9:
                WrapperParser.d((Exception) value, sink);
                return;
            case 10:
                sink.addAll((List) value);
                return;
            default:
                sink.addAll((List) value);
                return;
        }
    }
}

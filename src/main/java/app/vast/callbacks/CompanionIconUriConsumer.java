/*
 * Captures a parser, five lists and a builder for a string callback, then passes them with the
 * delivered string to one of two static parser helpers. The constructor chosen fixes the target.
 * The overload taking a Companion.Builder sets selector 0 and calls the companion parser. The
 * overload taking an Icon.Builder sets selector 1 and calls the icon parser.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Companion;
import com.smaato.sdk.video.vast.model.Icon;
import com.smaato.sdk.video.vast.parser.CompanionParser;
import com.smaato.sdk.video.vast.parser.IconParser;
import com.smaato.sdk.video.vast.parser.RegistryXmlParser;

import java.util.ArrayList;
import java.util.List;

public final class CompanionIconUriConsumer implements Consumer {
    // 0 dispatches to the companion parser, 1 to the icon parser.
    public final int selector;

    public final RegistryXmlParser parser;
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public final List fourthList;
    public final List fifthList;
    /**
     * Typed as Object because it holds either builder kind. accept casts it back to the type its
     * selector implies, and that cast matches because each constructor pairs its selector with its
     * own builder type.
     */
    public final Object builder;

    /**
     * In this overload the builder comes before the fifth list, the same order in which
     * CompanionParser.f receives them.
     */
    public CompanionIconUriConsumer(RegistryXmlParser parser, ArrayList firstList, List secondList, ArrayList thirdList, ArrayList fourthList, Companion.Builder builder, ArrayList fifthList) {
        this.selector = 0;
        this.parser = parser;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.builder = builder;
        this.fifthList = fifthList;
    }

    /**
     * In this overload the builder comes last, after all five lists, as IconParser.b takes it.
     */
    public CompanionIconUriConsumer(RegistryXmlParser parser, ArrayList firstList, ArrayList secondList, ArrayList thirdList, ArrayList fourthList, ArrayList fifthList, Icon.Builder builder) {
        this.selector = 1;
        this.parser = parser;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        switch (selector) {
            case 0:
                CompanionParser.f(parser, firstList, secondList, thirdList, fourthList, (Companion.Builder) builder, fifthList, (String) value);
                return;
            default:
                IconParser.b(parser, firstList, secondList, thirdList, fourthList, fifthList, (Icon.Builder) builder, (String) value);
                return;
        }
    }
}

/*
 * Writes one delivered value into an Icon builder, with the constructor's selector fixing which of
 * nine setters every accept call uses.
 */
package app.vast.callbacks;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.video.vast.model.Icon;

public final class IconBuilderConsumer implements Consumer {
    // Chooses which branch of accept runs.
    public final int selector;

    public final Icon.Builder builder;

    public IconBuilderConsumer(Icon.Builder builder, int selector) {
        this.selector = selector;
        this.builder = builder;
    }

    @Override
    public final void accept(Object value) {
        // Selectors 4 to 6 expect Float values for the pixel ratio, width and height; the others
        // expect strings, the x and y positions included. Any selector outside 0 to 7 sets the y
        // position. For example, an instance built with selector 5 turns accept of a Float into
        // setWidth.
        switch (selector) {
            case 0:
                builder.setProgram((String) value);
                return;
            case 1:
                builder.setDuration((String) value);
                return;
            case 2:
                builder.setOffset((String) value);
                return;
            case 3:
                builder.setApiFramework((String) value);
                return;
            case 4:
                builder.setPxRatio((Float) value);
                return;
            case 5:
                builder.setWidth((Float) value);
                return;
            case 6:
                builder.setHeight((Float) value);
                return;
            case 7:
                builder.setXPosition((String) value);
                return;
            default:
                builder.setYPosition((String) value);
                return;
        }
    }
}

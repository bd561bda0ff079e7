/*
 * Measures every child with the same constraints. It reports a size as wide as the widest child
 * and as tall as the tallest child, then stores that size in the owner's state. The placeables are
 * handed on to the placement action.
 */
package app.render;

import collections.ListUtils;

import java.util.ArrayList;
import java.util.List;

import layout.MeasureResult;

public final class MaxSizeMeasurePolicy implements measure.MeasurePolicy {
    public final MeasuredSizeState owner;

    public MaxSizeMeasurePolicy(MeasuredSizeState owner) {
        this.owner = owner;
    }

    @Override
    public final MeasureResult measure(measure.MeasureScope scope, List measurables, long constraints) {
        int width;
        int height;
        // Every child is measured before any size is chosen, so every child's measurement is
        // available to the width and height scans below.
        ArrayList placeables = new ArrayList(measurables.size());
        int size = measurables.size();
        for (int index = 0; index < size; index++) {
            placeables.add(((measure.Measurable) measurables.get(index)).measure(constraints));
        }
        measure.Placeable largest = null;
        // Widest child.
        if (placeables.isEmpty()) {
            width = 0;
        } else {
            Object widest = placeables.get(0);
            int maxWidth = ((measure.Placeable) widest).width;
            int lastIndex = ListUtils.lastIndex(placeables);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = placeables.get(index);
                    int candidateWidth = ((measure.Placeable) candidate).width;
                    // The strict comparison keeps the first child when widths tie.
                    if (maxWidth < candidateWidth) {
                        widest = candidate;
                        maxWidth = candidateWidth;
                    }
                    if (index == lastIndex) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            largest = (measure.Placeable) widest;
            width = 0;
        }
        if (largest != null) {
            width = largest.width;
        }
        // Tallest child.
        if (placeables.isEmpty()) {
            height = 0;
        } else {
            Object tallest = placeables.get(0);
            int maxHeight = ((measure.Placeable) tallest).height;
            int lastIndex = ListUtils.lastIndex(placeables);
            if (1 <= lastIndex) {
                int index = 1;
                while (true) {
                    Object candidate = placeables.get(index);
                    int candidateHeight = ((measure.Placeable) candidate).height;
                    // As with width, the first of several equally tall children wins.
                    if (maxHeight < candidateHeight) {
                        tallest = candidate;
                        maxHeight = candidateHeight;
                    }
                    if (index == lastIndex) {
                        break;
                    } else {
                        index++;
                    }
                }
            }
            largest = (measure.Placeable) tallest;
            height = 0;
        }
        if (largest != null) {
            height = largest.height;
        }
        // The owner's size state is written during every measure pass, before layout returns.
        this.owner.size.setValue(new density.PackedSize(units.LayoutMath.packSize(width, height)));
        NoteAttachmentRepository placeAction = new NoteAttachmentRepository(placeables, 0);
        return measure.MeasureScope.layout(scope, width, height, placeAction);
    }
}

/*
 * Builds three int tables in a static initializer that runs once, on first use of the class. Each
 * table has one slot per constant of its enum and maps a slot to a 1-based case number; slots
 * never assigned stay 0. Each store first reads the enum's Companion inside its own try, so a
 * NoSuchFieldError skips only that one entry.
 */
package talvonex;

import model.Alignment;
import model.AlignmentCompanion;
import model.ContentAlignment;
import model.ContentAlignmentCompanion;
import model.ItemAlignment;
import model.ItemAlignmentCompanion;

public abstract class SwitchMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        int[] alignmentMapping = new int[Alignment.values().length];
        try {
            AlignmentCompanion companion = Alignment.Companion;
            // Alignment slots 0, 1, 2 map to 1, 2, 3; OffsetCalculator branches on ordinal
            // directly and does not read this table.
            alignmentMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            AlignmentCompanion companion = Alignment.Companion;
            alignmentMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            AlignmentCompanion companion = Alignment.Companion;
            alignmentMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = alignmentMapping;
        int[] contentAlignmentMapping = new int[ContentAlignment.values().length];
        try {
            ContentAlignmentCompanion companion = ContentAlignment.Companion;
            // ContentAlignment slots 0 to 4 map to 1 to 5; an enum with fewer than five constants
            // throws ArrayIndexOutOfBoundsException, which the catch does not handle.
            contentAlignmentMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentAlignmentCompanion companion = ContentAlignment.Companion;
            contentAlignmentMapping[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentAlignmentCompanion companion = ContentAlignment.Companion;
            contentAlignmentMapping[2] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentAlignmentCompanion companion = ContentAlignment.Companion;
            contentAlignmentMapping[3] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            ContentAlignmentCompanion companion = ContentAlignment.Companion;
            contentAlignmentMapping[4] = 5;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$1 = contentAlignmentMapping;
        int[] itemAlignmentMapping = new int[ItemAlignment.values().length];
        try {
            ItemAlignmentCompanion companion = ItemAlignment.Companion;
            // ItemAlignment is not in slot order: slot 0 gives 1, slot 3 gives 2, slot 1 gives 3,
            // slot 2 gives 4, so a constant at slot 3 maps to case 2.
            itemAlignmentMapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemAlignmentCompanion companion = ItemAlignment.Companion;
            itemAlignmentMapping[3] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemAlignmentCompanion companion = ItemAlignment.Companion;
            itemAlignmentMapping[1] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            ItemAlignmentCompanion companion = ItemAlignment.Companion;
            itemAlignmentMapping[2] = 4;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$2 = itemAlignmentMapping;
    }
}

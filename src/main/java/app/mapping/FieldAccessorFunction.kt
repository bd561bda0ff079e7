/*
 * Turns one integer kind into a one-argument function, so a single class serves as many selectors
 * over rows and builds. Each call to invoke switches on the kind fixed at construction. It then
 * either casts the payload and returns its value, or returns a Boolean telling whether the payload
 * has a given type. The companion holds one shared instance per kind, for use wherever a Function1
 * is expected.
 */
package app.mapping

import kotlin.jvm.internal.Lambda

/** Shared selector function; [kind] picks either the property to read or the type to test for. */
class FieldAccessorFunction(private val kind: Int) : Lambda<Any?>(1), Function1<Any, Any?> {
    /**
     * Kinds 0 to 6, 12 to 17 and 23 to 28 read a value. Kinds 7 to 11, 18 to 22 and every other
     * kind, negatives included, test the type. For example, kind 5 returns a V2Row's value, while
     * kind 8 returns true only for a DiffRow.
     */
    override fun invoke(payload: Any): Any? {
        return when (kind) {
            // The cast throws ClassCastException when the payload is not a Row, so a reading
            // selector must only get payloads of its own type, for instance ones already passed
            // through the matching type test.
            0 -> (payload as Row).value
            1 -> (payload as DiffRow).value
            2 -> (payload as Row).value
            3 -> (payload as DiffRow).value
            4 -> (payload as Entry).value
            5 -> (payload as V2Row).value
            6 -> (payload as DeepSplitBuild).value
            // Type tests never throw, and they return false for any payload of another type.
            7 -> payload is Row
            8 -> payload is DiffRow
            9 -> payload is Row
            10 -> payload is DiffRow
            11 -> payload is DeepSplitBuild
            12 -> (payload as Row).value
            13 -> (payload as DiffRow).value
            14 -> (payload as Row).value
            15 -> (payload as DiffRow).value
            16 -> (payload as V2Row).value
            17 -> (payload as DeepSplitBuild).value
            18 -> payload is Row
            19 -> payload is DiffRow
            20 -> payload is Row
            21 -> payload is DiffRow
            22 -> payload is DeepSplitBuild
            23 -> (payload as Row).value
            24 -> (payload as DiffRow).value
            25 -> (payload as Row).value
            26 -> (payload as DiffRow).value
            27 -> (payload as V2Row).value
            28 -> (payload as DeepSplitBuild).value
            else -> payload is Row
        }
    }

    companion object {
        /**
         * Several names behave alike: ROW_VALUE and ROW_VALUE_2 through ROW_VALUE_6 all read a
         * Row's value and differ only in their kind number.
         */
        @JvmField val ROW_VALUE: FieldAccessorFunction = FieldAccessorFunction(0)
        @JvmField val DIFF_ROW_VALUE: FieldAccessorFunction = FieldAccessorFunction(1)
        @JvmField val ROW_VALUE_2: FieldAccessorFunction = FieldAccessorFunction(2)
        @JvmField val DIFF_ROW_VALUE_2: FieldAccessorFunction = FieldAccessorFunction(3)
        @JvmField val ENTRY_VALUE: FieldAccessorFunction = FieldAccessorFunction(4)
        @JvmField val V2_ROW_VALUE: FieldAccessorFunction = FieldAccessorFunction(5)
        @JvmField val DEEP_SPLIT_BUILD_VALUE: FieldAccessorFunction = FieldAccessorFunction(6)
        @JvmField val IS_ROW: FieldAccessorFunction = FieldAccessorFunction(7)
        @JvmField val IS_DIFF_ROW: FieldAccessorFunction = FieldAccessorFunction(8)
        @JvmField val IS_ROW_2: FieldAccessorFunction = FieldAccessorFunction(9)
        @JvmField val IS_DIFF_ROW_2: FieldAccessorFunction = FieldAccessorFunction(10)
        @JvmField val IS_DEEP_SPLIT_BUILD: FieldAccessorFunction = FieldAccessorFunction(11)
        @JvmField val ROW_VALUE_3: FieldAccessorFunction = FieldAccessorFunction(12)
        @JvmField val DIFF_ROW_VALUE_3: FieldAccessorFunction = FieldAccessorFunction(13)
        @JvmField val ROW_VALUE_4: FieldAccessorFunction = FieldAccessorFunction(14)
        @JvmField val DIFF_ROW_VALUE_4: FieldAccessorFunction = FieldAccessorFunction(15)
        @JvmField val V2_ROW_VALUE_2: FieldAccessorFunction = FieldAccessorFunction(16)
        @JvmField val DEEP_SPLIT_BUILD_VALUE_2: FieldAccessorFunction = FieldAccessorFunction(17)
        @JvmField val IS_ROW_3: FieldAccessorFunction = FieldAccessorFunction(18)
        @JvmField val IS_DIFF_ROW_3: FieldAccessorFunction = FieldAccessorFunction(19)
        @JvmField val IS_ROW_4: FieldAccessorFunction = FieldAccessorFunction(20)
        @JvmField val IS_DIFF_ROW_4: FieldAccessorFunction = FieldAccessorFunction(21)
        @JvmField val IS_DEEP_SPLIT_BUILD_2: FieldAccessorFunction = FieldAccessorFunction(22)
        @JvmField val ROW_VALUE_5: FieldAccessorFunction = FieldAccessorFunction(23)
        @JvmField val DIFF_ROW_VALUE_5: FieldAccessorFunction = FieldAccessorFunction(24)
        @JvmField val ROW_VALUE_6: FieldAccessorFunction = FieldAccessorFunction(25)
        @JvmField val DIFF_ROW_VALUE_6: FieldAccessorFunction = FieldAccessorFunction(26)
        @JvmField val V2_ROW_VALUE_3: FieldAccessorFunction = FieldAccessorFunction(27)
        @JvmField val DEEP_SPLIT_BUILD_VALUE_3: FieldAccessorFunction = FieldAccessorFunction(28)
        /**
         * Kind 29 has no branch of its own, so it falls to else and tests for Row, just as IS_ROW
         * does.
         */
        @JvmField val IS_ROW_5: FieldAccessorFunction = FieldAccessorFunction(29)
    }
}

/*
 * ValueSelector is a single function object from Any to Any? whose branch is fixed by the index
 * given at construction. Indices 1–8 and 19–26 return a Boolean type test through matches. Index 9
 * parses a string key into an InputType. The other indices cast the input and return its value
 * property. The companion holds one shared instance for each index from 0 to 29.
 */
package app.mapping

/**
 * Single function object whose behavior is chosen by [index]: type checks,
 * value-to-string conversions and the string-to-[InputType] lookup.
 */
internal class ValueSelector(
    private val index: Int,
) : (Any) -> Any? {
    /**
     * The index picks which type to test. Each type in 1–8 is tested again at the index 18 higher,
     * so 1 and 19 both test TextAttr. Any other index, such as 0, 9 or 29, falls to the else
     * branch and tests ItemSource.
     */
    fun matches(value: Any): Boolean {
        return when (index) {
            1 -> value is TextAttr
            2 -> value is ImageAttr
            3 -> value is ImageCell
            4 -> value is NumberCell
            5 -> value is InputType
            6 -> value is TextAttr
            7 -> value is ImageAttr
            8 -> value is ItemSource
            19 -> value is TextAttr
            20 -> value is ImageAttr
            21 -> value is ImageCell
            22 -> value is NumberCell
            23 -> value is InputType
            24 -> value is TextAttr
            25 -> value is ImageAttr
            26 -> value is ItemSource
            else -> value is ItemSource
        }
    }

    /**
     * Each non-Boolean branch uses an unchecked `as` cast, so passing the wrong type throws
     * ClassCastException instead of returning null.
     */
    override fun invoke(value: Any): Any? {
        return when (index) {
            0 -> (value as ItemSource).value
            // These indices return the Boolean from matches, boxed as Any?, rather than a
            // converted value.
            1 -> matches(value)
            2 -> matches(value)
            3 -> matches(value)
            4 -> matches(value)
            5 -> matches(value)
            6 -> matches(value)
            7 -> matches(value)
            8 -> matches(value)
            9 -> {
                // Matching is exact and case-sensitive, so "Phone" or "" gives null. A non-String
                // input throws at the cast.
                when (value as String) {
                    "single_line_text" -> InputType.SINGLE_LINE_TEXT
                    "multi_line_text" -> InputType.MULTI_LINE_TEXT
                    "phone" -> InputType.PHONE
                    "number" -> InputType.NUMBER
                    "email" -> InputType.EMAIL
                    "uri" -> InputType.URI
                    "password" -> InputType.PASSWORD
                    else -> null
                }
            }
            // The result does not depend on which of 10, 15 or 27 selected it, since every branch
            // of extractText reads value.value.
            10 -> extractText(value as TextAttr)
            11 -> extractLabel(value as ImageAttr)
            12 -> (value as ImageCell).value
            13 -> (value as NumberCell).value
            14 -> (value as InputType).value
            15 -> extractText(value as TextAttr)
            16 -> extractLabel(value as ImageAttr)
            17 -> (value as ChildAttr).value
            18 -> (value as ItemSource).value
            19 -> matches(value)
            20 -> matches(value)
            21 -> matches(value)
            22 -> matches(value)
            23 -> matches(value)
            24 -> matches(value)
            25 -> matches(value)
            26 -> matches(value)
            // Indices 27 and 28 reach the else branches of extractText and extractLabel, which
            // return the same field as the numbered branches.
            27 -> extractText(value as TextAttr)
            28 -> extractLabel(value as ImageAttr)
            else -> (value as ImageCell).value
        }
    }

    /**
     * All three branches return value.value, so the index only changes which branch is taken.
     */
    fun extractText(value: TextAttr): String {
        return when (index) {
            10 -> value.value
            15 -> value.value
            else -> value.value
        }
    }

    fun extractLabel(value: ImageAttr): String {
        return when (index) {
            11 -> value.value
            16 -> value.value
            else -> value.value
        }
    }

    /**
     * Each instance carries only its immutable index, so one instance per index can be reused by
     * every caller.
     */
    companion object {
        val SELECTOR_0 = ValueSelector(0)
        val SELECTOR_1 = ValueSelector(1)
        val SELECTOR_2 = ValueSelector(2)
        val SELECTOR_3 = ValueSelector(3)
        val SELECTOR_4 = ValueSelector(4)
        val SELECTOR_5 = ValueSelector(5)
        val SELECTOR_6 = ValueSelector(6)
        val SELECTOR_7 = ValueSelector(7)
        val SELECTOR_8 = ValueSelector(8)
        val SELECTOR_9 = ValueSelector(9)
        val SELECTOR_10 = ValueSelector(10)
        val SELECTOR_11 = ValueSelector(11)
        val SELECTOR_12 = ValueSelector(12)
        val SELECTOR_13 = ValueSelector(13)
        val SELECTOR_14 = ValueSelector(14)
        val SELECTOR_15 = ValueSelector(15)
        val SELECTOR_16 = ValueSelector(16)
        val SELECTOR_17 = ValueSelector(17)
        val SELECTOR_18 = ValueSelector(18)
        val SELECTOR_19 = ValueSelector(19)
        val SELECTOR_20 = ValueSelector(20)
        val SELECTOR_21 = ValueSelector(21)
        val SELECTOR_22 = ValueSelector(22)
        val SELECTOR_23 = ValueSelector(23)
        val SELECTOR_24 = ValueSelector(24)
        val SELECTOR_25 = ValueSelector(25)
        val SELECTOR_26 = ValueSelector(26)
        val SELECTOR_27 = ValueSelector(27)
        val SELECTOR_28 = ValueSelector(28)
        /**
         * Index 29 has no case of its own: invoke's else branch casts it to ImageCell, and matches
         * tests ItemSource.
         */
        val SELECTOR_29 = ValueSelector(29)
    }
}

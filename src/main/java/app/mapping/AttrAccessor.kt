/*
 * One function object dispatches on a fixed integer index to one of several one-argument
 * operations on layout attribute values: type checks that return a Boolean, string-to-enum
 * parsing, and unwrapping of the value field. The companion object builds one shared instance per
 * index, so callers pick an operation by choosing a named instance and then invoke it.
 */
package app.mapping

class AttrAccessor(private val index: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Each branch answers for the index given at construction, so one call always does the same
     * kind of work.
     */
    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> p1 is TextAttr
            1 -> p1 is ImageAttr
            2 -> p1 is BoxAttr
            3 -> p1 is FrameAttr
            4 -> p1 is WrapMode
            5 -> p1 is FlowMode
            6 -> p1 is ItemSource
            // A non-String argument, including null, fails the cast with an exception rather than
            // returning null; an unknown string such as "none" returns null.
            7 -> when (p1 as String) {
                "no_wrap" -> WrapMode.NO_WRAP
                "wrap" -> WrapMode.WRAP
                else -> null
            }
            8 -> when (p1 as String) {
                "vertical" -> FlowMode.VERTICAL
                "horizontal" -> FlowMode.HORIZONTAL
                "overlap" -> FlowMode.OVERLAP
                else -> null
            }
            // The unwrapping branches expect a caller to have checked the type first, because a
            // mismatched argument throws a ClassCastException.
            9 -> (p1 as TextAttr).value
            10 -> (p1 as ImageAttr).value
            11 -> (p1 as BoxAttr).value
            12 -> (p1 as FrameAttr).value
            13 -> (p1 as WrapMode).value
            14 -> (p1 as FlowMode).value
            15 -> (p1 as ChildAttr).value
            16 -> (p1 as ItemSource).value
            // Indices 17 to 23 repeat the checks of indices 0 to 6 branch for branch.
            17 -> p1 is TextAttr
            18 -> p1 is ImageAttr
            19 -> p1 is BoxAttr
            20 -> p1 is FrameAttr
            21 -> p1 is WrapMode
            22 -> p1 is FlowMode
            23 -> p1 is ItemSource
            24 -> (p1 as TextAttr).value
            25 -> (p1 as ImageAttr).value
            26 -> (p1 as BoxAttr).value
            27 -> (p1 as FrameAttr).value
            // Index 29 and any index not listed, negative ones included, reach the else branch and
            // read a FlowMode value.
            28 -> (p1 as WrapMode).value
            else -> (p1 as FlowMode).value
        }
    }

    companion object {
        val isTextAttr = AttrAccessor(0)
        val isImageAttr = AttrAccessor(1)
        val isBoxAttr = AttrAccessor(2)
        val isFrameAttr = AttrAccessor(3)
        val isWrapMode = AttrAccessor(4)
        val isFlowMode = AttrAccessor(5)
        val isViewAttr = AttrAccessor(6)
        val parseWrapMode = AttrAccessor(7)
        val parseFlowMode = AttrAccessor(8)
        val textValue = AttrAccessor(9)
        val imageValue = AttrAccessor(10)
        val boxValue = AttrAccessor(11)
        val frameValue = AttrAccessor(12)
        val wrapValue = AttrAccessor(13)
        val flowValue = AttrAccessor(14)
        val childValue = AttrAccessor(15)
        val viewValue = AttrAccessor(16)
        /**
         * The Cached instances use indices 17 to 29, whose branches match the checks and value
         * reads above.
         */
        val isTextAttrCached = AttrAccessor(17)
        val isImageAttrCached = AttrAccessor(18)
        val isBoxAttrCached = AttrAccessor(19)
        val isFrameAttrCached = AttrAccessor(20)
        val isWrapModeCached = AttrAccessor(21)
        val isFlowModeCached = AttrAccessor(22)
        val isViewAttrCached = AttrAccessor(23)
        val textValueCached = AttrAccessor(24)
        val imageValueCached = AttrAccessor(25)
        val boxValueCached = AttrAccessor(26)
        val frameValueCached = AttrAccessor(27)
        val wrapValueCached = AttrAccessor(28)
        val flowValueCached = AttrAccessor(29)
    }
}

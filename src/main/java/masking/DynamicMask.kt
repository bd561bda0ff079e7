/*
 * A mask part holding an optional mutable character, an optional CharFilter and a placeholder
 * character, whose filter DeferredProvider reads when locating dynamic parts.
 */
package masking

import matching.CharFilter

data class DynamicMask @JvmOverloads constructor(
    var filterChar: Char? = null,
    val filter: CharFilter?,
    val placeholder: Char,
) : MaskPart() {

    override fun toString() = "Dynamic(char=$filterChar, filter=$filter, placeholder=$placeholder)"
}

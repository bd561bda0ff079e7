/*
 * Holds a pattern string, its decoded parts (entries may be null) and an alwaysVisible flag.
 */
package masking

data class MaskData(
    val pattern: String,
    val decoding: List<MaskPart?>,
    val alwaysVisible: Boolean,
)

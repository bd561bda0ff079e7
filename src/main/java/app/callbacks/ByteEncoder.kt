/*
 * Appends URL-encoded text to a StringBuilder one byte per invoke call. The builder constructor
 * stores the builder as target with mode 1, so callers pass bytes in order and read the builder
 * afterwards. The other constructor stores an InteractionSource with mode 0.
 */
package app.callbacks

import encoding.EncodeUtils
import interaction.InteractionSource
import runtime.Casts

class ByteEncoder private constructor(
    @JvmField val mode: Int,
    @JvmField val isUrlEncode: Boolean,
    @JvmField val target: Any?
) : (Any?) -> Unit {

    constructor(
        charset: StringBuilder?,
        isUrlEncode: Boolean
    ) : this(1, isUrlEncode, charset)

    constructor(
        isUrlEncode: Boolean,
        target: InteractionSource?
    ) : this(0, isUrlEncode, target)

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                Casts.requireNull(value)
                throw NullPointerException()
            }
            else -> {
                // toByte keeps only the low eight bits of an integer, so 288 arrives here as 32.
                val byte = (value as Number).toByte()
                // A byte found in either EncodeUtils table is appended as its character; only a
                // byte missing from both is escaped.
                if (!EncodeUtils.inHttpUrlChars.contains(byte) && !EncodeUtils.urlEncodeTable.contains(byte)) {
                    // Such a space becomes '+' only when isUrlEncode is set; otherwise it is
                    // written through toHex like any other escaped byte.
                    if (isUrlEncode && byte == ' '.code.toByte()) {
                        (target as StringBuilder).append('+')
                    } else {
                        (target as StringBuilder).append(EncodeUtils.toHex(byte))
                    }
                } else {
                    (target as StringBuilder).append(byte.toInt().toChar())
                }
            }
        }
    }
}

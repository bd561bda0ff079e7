/*
 * Wraps a nullable string as value; name is always left null.
 */
package app.work

class NamedValue(
    of: String?
) {
    @JvmField
    val name: String? = null
    @JvmField
    val value: String? = of
}

/*
 * Links one generation of a work spec to an integer system id.
 */
package app.work

data class SystemIdInfo(@JvmField val workSpecId: String, @JvmField val generation: Int, @JvmField val systemId: Int)

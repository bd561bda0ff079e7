/*
 * Identifies one generation of a work spec by its id and generation number.
 */
package app.work

data class WorkGenerationalId(@JvmField val workSpecId: String, @JvmField val generation: Int)

/*
 * Keeps distinct longs in insertion order. add skips duplicates by a linear scan and grows the
 * array when it is full. removeAt shifts later values one slot left. values must be assigned
 * before the first add.
 */
package app.util

/** Set of longs kept in insertion order in a growable array. */
class LongSet {
	lateinit var values: LongArray
	var size = 0

	fun add(value: Long) {
		for (index in 0 until size) {
			if (values[index] == value) {
				return
			}
		}
		val index = size
		if (index >= values.size) {
			// For example, a full array of 4 grows to max(5, 8) = 8, and an empty array grows to
			// max(1, 0) = 1.
			values = values.copyOf(maxOf(index + 1, values.size * 2))
		}
		values[index] = value
		if (index >= size) {
			size = index + 1
		}
	}

	fun removeAt(index: Int) {
		// An index at or past size is ignored. After a shift, the old last value stays in the
		// array but lies outside size.
		if (index < size) {
			var i = index
			val last = size - 1
			while (i < last) {
				values[i] = values[i + 1]
				i++
			}
			size--
		}
	}

}

/*
 * Chooses whether a state record can be reused or must be replaced.
 */
package app.state.flow

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

abstract class StateRecordResolver(function: () -> Any?) : StateResolver(function) {
	
	/**
	 * A DynamicValueHolder is reused only when writing, after its state takes the current value; a
	 * ConstantValueHolder is reused only when reading, pending or overridden, and equal to the
	 * current value.
	 */
	final override fun resolveRecord(params: ResolveParams, record: StateRecord): StateRecord {
		var currentRecord: StateRecord? = null
		when (record) {
			is DynamicValueHolder<*> -> if (params.isWriting) {
				@Suppress("UNCHECKED_CAST")
				(record as DynamicValueHolder<Any?>).state.value = params.currentValue()
				currentRecord = record
			}
			is ConstantValueHolder -> if ((params.isPending || params.overrideValue != null) && !params.isWriting && params.currentValue() == (record as ConstantValueHolder).value) {
				currentRecord = record
			}
		}
		if (currentRecord == null) {
			// A new writable holder is seeded with overrideValue rather than the current value,
			// using the given policy or structural equality.
			currentRecord = if (params.isWriting) {
				DynamicValueHolder(
					mutableStateOf(
						params.overrideValue, params.policy ?: structuralEqualityPolicy()
					))
			} else {
				ConstantValueHolder(params.currentValue())
			}
		}
		return currentRecord
	}
}

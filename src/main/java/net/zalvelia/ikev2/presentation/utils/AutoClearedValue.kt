/*
 * A property delegate for fragments that holds a value only while the fragment's view exists, so
 * view-bound objects are released when the view is destroyed. Reading the value before it is set,
 * or after the view is torn down, throws IllegalStateException.
 */
package net.zalvelia.ikev2.presentation.utils

import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class AutoClearedValue<T : Any>(val fragment: Fragment) : ReadWriteProperty<Fragment, T> {

    private var _value: T? = null

    init {
        // Drops the held value each time the fragment's view is destroyed
        fragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onCreate(owner: LifecycleOwner) {
                // This is observed with the fragment itself as owner. The emitted owner is null
                // while no view exists, and the safe calls skip that case. Each new view gets its
                // own observer, so the value is cleared once per view.
                fragment.viewLifecycleOwnerLiveData.observe(fragment) { viewLifecycleOwner ->
                    viewLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) {
                            _value = null
                        }
                    })
                }
            }

            override fun onDestroy(owner: LifecycleOwner) {
            }
        })
    }

    override fun getValue(thisRef: Fragment, property: KProperty<*>): T {
        return _value ?: throw IllegalStateException(
            "should never call auto-cleared-value get when it might not be available"
        )
    }

    override fun setValue(thisRef: Fragment, property: KProperty<*>, value: T) {
        this._value = value
    }
}

fun <T : Any> Fragment.autoCleared() = AutoClearedValue<T>(this)

/*
 * Pairs a mutex with a mutable subscriber that starts as null.
 */
package coordination

import an.a_2
import jc.LoadState

data class Dependency(
    val mutex: a_2,
    var subscriber: LoadState? = null,
)

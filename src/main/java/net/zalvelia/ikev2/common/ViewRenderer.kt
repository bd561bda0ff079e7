/*
 * render takes a nullable state, matching the view model's state, which starts as null.
 */
package net.zalvelia.ikev2.common

interface ViewRenderer<STATE> {
    fun render(state: STATE?)
}

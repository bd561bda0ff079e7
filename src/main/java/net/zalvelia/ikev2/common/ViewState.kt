/*
 * Marker interface with no members; it bounds the STATE type parameters.
 */
package net.zalvelia.ikev2.common

interface ViewState

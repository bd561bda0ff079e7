/*
 * Marker interface with no members; it bounds the SINGLE_EVENT type parameters.
 */
package net.zalvelia.ikev2.common

interface ViewSingleEvent

/*
 * Marker interface with no members; it bounds the INTENT type parameters.
 */
package net.zalvelia.ikev2.common

interface ViewIntent

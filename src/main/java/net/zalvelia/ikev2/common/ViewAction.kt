/*
 * Marker interface with no members; it bounds the ACTION type parameters.
 */
package net.zalvelia.ikev2.common

interface ViewAction

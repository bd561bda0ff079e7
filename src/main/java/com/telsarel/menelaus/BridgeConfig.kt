/*
 * Empty marker type that every configuration passed to a Bridge implements.
 */
package com.telsarel.menelaus

interface BridgeConfig

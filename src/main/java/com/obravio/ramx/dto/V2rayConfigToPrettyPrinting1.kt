/*
 * Subclassing TypeToken keeps the Double? type available to Gson at runtime.
 */
package com.obravio.ramx.dto

import com.google.gson.reflect.TypeToken

class V2rayConfigToPrettyPrinting1 : TypeToken<Double?>()

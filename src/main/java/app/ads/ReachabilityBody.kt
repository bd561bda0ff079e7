/*
 * Value object describing the current network connection: optional cellular, active-network and
 * detailed connection types plus a required OpenRTB connection type. equals and hashCode cover all
 * four fields in declaration order, and toString prints the OpenRTB type as a name rather than its
 * number.
 */
package app.ads

import util.EnumSupport

class ReachabilityBody(val cellularConnectionType: Int?,
                       val connectionTypeFromActiveNetwork: Int?,
                       val detailedConnectionType: String?,
                       val openRTBConnectionType: Int,
                      ) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ReachabilityBody) return false

    val other = other as ReachabilityBody
    if (this.cellularConnectionType != other.cellularConnectionType) return false
    if (this.connectionTypeFromActiveNetwork != other.connectionTypeFromActiveNetwork) return false
    if (this.detailedConnectionType != other.detailedConnectionType) return false
    return if (this.openRTBConnectionType != other.openRTBConnectionType) false else true
  }

  /**
   * Null fields contribute 0, and each step multiplies the running result by 31 before adding. For
   * example, fields hashing to 1, 2, 3 with a last term of 4 give ((1*31+2)*31+3)*31+4 = 31810.
   */
  override fun hashCode(): Int {
    var result: Int =
      if (this.cellularConnectionType == null) 0 else this.cellularConnectionType.hashCode()
    result =
      result * 31 + if (this.connectionTypeFromActiveNetwork == null) 0 else this.connectionTypeFromActiveNetwork.hashCode()
    result =
      result * 31 + if (this.detailedConnectionType == null) 0 else this.detailedConnectionType.hashCode()
    return result * 31 + EnumSupport.hashCodeOf(this.openRTBConnectionType)
  }

  override fun toString(): String {
    return "ReachabilityBodyFields(cellularConnectionType=" +
      this.cellularConnectionType +
      ", connectionTypeFromActiveNetwork=" +
      this.connectionTypeFromActiveNetwork +
      ", detailedConnectionType=" +
      this.detailedConnectionType +
      ", openRTBConnectionType=" +
      EnumLabels.networkTypeName(this.openRTBConnectionType) +
      ")"
  }
}

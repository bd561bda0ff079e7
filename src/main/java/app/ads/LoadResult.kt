/*
 * Holds the outcome of one ad load: the request, a nullable loaded unit, a nullable error
 * response, and two timing values in nanoseconds that default to zero.
 */
package app.ads

import model.AdResponse

class LoadResult(
  val appRequest: AppRequest,
  val adUnit: AdData? = null,
  val error: AdResponse? = null,
  val requestResponseCodeNs: Long = 0L,
  val readDataNs: Long = 0L,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadResult) return false

    val other = other as LoadResult
    if (this.appRequest != other.appRequest) return false
    if (this.adUnit != other.adUnit) return false
    if (this.error != other.error) return false
    if (this.requestResponseCodeNs != other.requestResponseCodeNs) return false
    if (this.readDataNs != other.readDataNs) return false
    return true
  }

  /**
   * Folds the five fields in the same order that equals compares them, multiplying by 31 between
   * steps and counting a null unit or error as 0, so equal results always hash alike.
   */
  override fun hashCode(): Int {
    val hash: Int = this.appRequest.hashCode() * 31
    val hash0: Int = (hash + (if (this.adUnit == null) 0 else this.adUnit.hashCode())) * 31
    val hash1: Int = hash0 + (if (this.error == null) 0 else this.error.hashCode())
    return (hash1 * 31 + java.lang.Long.hashCode(this.requestResponseCodeNs)) * 31 + java.lang
      .Long.hashCode(this.readDataNs)
  }

  override fun toString(): String {
    return "LoadResult(appRequest=" +
      this.appRequest +
      ", adUnit=" +
      this.adUnit +
      ", error=" +
      this.error +
      ", requestResponseCodeNs=" +
      this.requestResponseCodeNs +
      ", readDataNs=" +
      this.readDataNs +
      ")"
  }
}

/*
 * Holds one ad request's bid response, loaded ad data and show or cache tracking flags.
 */
package app.ads

data class AppRequest(
    val id: Int,
    val location: String,
    var bidResponse: String?,
    var bannerData: BannerData? = null,
    var adUnit: AdData? = null,
    var isTrackedCache: Boolean = false,
    var isTrackedShow: Boolean = false
)

/*
 * Describes one ad load request: the app request, optional banner height and width, and a
 * LoadState created for each instance.
 */
package app.ads

class LoadParams(val appRequest: AppRequest, val bannerHeight: Int?, val bannerWidth: Int?) {
    val isCacheRequest = true
    val loadState = LoadState()

    /**
     * Only appRequest and the two banner sizes are compared, so two instances whose loadState
     * differs still count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoadParams) return false
        if (appRequest != other.appRequest) return false
        if (bannerHeight != other.bannerHeight) return false
        if (bannerWidth != other.bannerWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appRequest.hashCode()
        // isCacheRequest is always true, so this adds the same 1 for every instance and stays
        // consistent with equals, which skips it.
        result = 31 * result + (if (isCacheRequest) 1 else 0)
        result = 31 * result + (bannerHeight?.hashCode() ?: 0)
        result = 31 * result + (bannerWidth?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "LoadParams(appRequest=$appRequest, isCacheRequest=$isCacheRequest, bannerHeight=$bannerHeight, bannerWidth=$bannerWidth)"
}

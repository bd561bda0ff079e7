package app.ads

/**
 * Creates a [VideoTrackingState] from a video player and its progress; the third argument is not used.
 */
internal object AdSessionFactory2 : Function3<VideoPlayer?, VideoProgress, ApplicationSettings, VideoTrackingState> {
    override fun invoke(
        videoPlayer: VideoPlayer?, videoProgress: VideoProgress, applicationSettings: ApplicationSettings
    ): VideoTrackingState {
        // Settings are ignored; the player may be null and is passed as is.
        return VideoTrackingState(videoPlayer, videoProgress)
    }
}

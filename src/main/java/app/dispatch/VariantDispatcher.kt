/*
 * Gathers many single-method roles into one class: bundle restorers, JSON readers for report
 * records, extractor and playlist-tracker factories, component creators, validators, mappers and
 * the sRGB transfer curves. The integer type chooses the branch taken inside each method. Each
 * method reads the type on its own, so the same number selects unrelated work in fromBundle,
 * apply, readJson, isNonNegative and createComponent. Several methods ignore the type and always
 * delegate to one target. An instance holds no state besides the type. The local-configuration
 * restorer creates a second instance with type 24 to restore nested stream keys through this same
 * fromBundle, so changing branch 24 also changes that nested restore.
 */
package app.dispatch

import analytics.AnalyticsCollector
import analytics.EventTime
import analytics.FrameParser
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.widget.i3_2
import androidx.core.view.WindowInsetsCompat
import androidx.media3.common.DrmInitData
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.StreamKey
import builders.FieldBuilder
import bundleutil.BundleCollectionUtil
import callbacks.ViewCallback
import checks.Assertions
import collect.ImmutableList
import collect.ImmutableMap
import collect.RegularImmutableList
import collect.RegularImmutableMap
import colorspace.TransferFunction
import com.google.android.exoplayer2.Bundleable
import com.google.android.exoplayer2.analytics.PlayerId
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.TrackOutput
import com.google.android.exoplayer2.extractor.mp3.Mp3Extractor
import com.google.android.exoplayer2.extractor.mp4.Mp4Extractor
import com.google.android.exoplayer2.extractor.mp4.Track
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.android.exoplayer2.source.chunk.BundledChunkExtractor
import com.google.android.exoplayer2.source.chunk.ChunkExtractor
import com.google.android.exoplayer2.source.chunk.MediaParserChunkExtractor
import com.google.android.exoplayer2.source.hls.HlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsExtractorFactory
import com.google.android.exoplayer2.source.hls.HlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.MediaParserHlsMediaChunkExtractor
import com.google.android.exoplayer2.source.hls.playlist.DefaultHlsPlaylistTracker
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistTracker
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy
import com.google.android.exoplayer2.upstream.cache.CacheKeyFactory
import com.google.android.exoplayer2.util.DebugViewProvider
import com.google.android.exoplayer2.util.TimestampAdjuster
import com.google.android.exoplayer2.video.ColorInfo
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.material.textfield.x_2
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.database.DatabaseRegistrar
import com.google.firebase.datatransport.TransportRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.sessions.FirebaseSessionsRegistrar
import components.ComponentCreator
import components.ComponentKey
import components.RegistrarProcessor
import crashreport.JsonObjectParser
import crashreport.ReportJsonParser
import cueresolver.MergingCuesResolver
import cues.CueOrderings
import cues.CuesWithTiming
import deferred.ProviderHandler
import deferred.ValueProvider
import divtemplates.DivDurationTemplate
import divtemplates.DivGridTemplate
import divtemplates.DivListTemplate
import divtemplates.DivPlaybackTemplate
import divtemplates.DivProgressTemplate
import divtemplates.DivTextTemplate
import divtemplates.DivTimingTemplate
import executors.UiExecutor
import functions.Mapper
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Label
import io.bidmachine.media3.common.Timeline
import io.bidmachine.media3.common.TrackGroup
import io.bidmachine.media3.common.TrackSelectionOverride
import io.bidmachine.media3.common.Tracks
import io.bidmachine.media3.common.util.Clock
import io.bidmachine.media3.exoplayer.MediaExtractorCompat
import io.bidmachine.media3.exoplayer.analytics.DefaultAnalyticsCollector
import io.bidmachine.media3.exoplayer.hls.l_2
import io.bidmachine.media3.exoplayer.source.BundledExtractorsAdapter
import io.bidmachine.media3.exoplayer.source.MediaPeriod
import io.bidmachine.media3.exoplayer.source.TrackGroupArray
import io.bidmachine.media3.exoplayer.source.chunk.ChunkSampleStream
import io.bidmachine.media3.exoplayer.source.h0_2
import io.bidmachine.media3.extractor.Extractor
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.UUID
import media.AdGroup
import media.AdsConfiguration
import media.BundleCreator
import media.BundleValue
import media.ClippingConfiguration
import media.ClippingConfigurationBuilder
import media.ClippingProperties
import media.ColorDescription
import media.DrmConfiguration
import media.DrmConfigurationBuilder
import media.FormatBuilder
import media.HeartRating
import media.LiveConfiguration
import media.LocalConfiguration
import media.MediaMetadata
import media.PercentageRating
import media.PlaybackException
import media.Rating
import media.RequestMetadata
import media.SubtitleConfiguration
import media.SubtitleConfigurationBuilder
import mediautil.ListenerEvent
import mediautil.TimeSource
import net.zalvelia.ikev2.presentation.ui.MainActivity
import net.zalvelia.ikev2.presentation.ui.onboarding.WelcomeActivity
import org.bidon.sdk.ads.banner.render.ApplyInsetUseCase
import platforminfo.LibraryVersion
import platforminfo.LibraryVersionRegistrar
import platforminfo.UserAgentPublisher
import platforminfo.VersionExtractor
import reportmodel.ReportFile
import reportmodel.ReportText
import reportmodel.RolloutVariantBuilder
import support.ValueBuilder
import trackselection.TrackInfo
import trackselection.TrackSelectionDefaults
import validation.ListValidator
import validation.ValueValidator

// One instance serves a single behaviour of each interface, picked by [type].
class VariantDispatcher(
    @JvmField val type: Int,
) : TransferFunction,
    BundleCreator<BundleValue>,
    Mapper<Any?, Any?>,
    ListenerEvent<Any?>,
    Id3Decoder.FramePredicate,
    Bundleable.Creator<Bundleable>,
    ChunkExtractor.Factory,
    HlsExtractorFactory,
    HlsPlaylistTracker.Factory,
    CacheKeyFactory,
    DebugViewProvider,
    x_2,
    VersionExtractor,
    ComponentCreator<Any?>,
    ProviderHandler<Any?>,
    JsonObjectParser<Any?>,
    ListValidator<Any?>,
    ValueValidator<Any?>,
    ViewCallback,
    RegistrarProcessor {

    /**
     * The event time, index and value are dropped and only the type is fixed at 1. Because the
     * parameter types match the other overload, the order of the Long and Int arguments alone
     * decides whether a caller gets type 1 or type 0.
     */
    constructor(eventTime: EventTime, index: Int, value: Long) : this(1)

    /**
     * Same shape as the overload above with Long before Int; all three arguments are discarded and
     * the instance gets type 0.
     */
    constructor(eventTime: EventTime, value: Long, index: Int) : this(0)

    /**
     * Types 0 and 1 hand the view and insets to the two activity handlers. Any other type,
     * including numbers meant for other interfaces, falls through to ApplyInsetUseCase.a, so an
     * unlisted type never fails here.
     */
    override fun applyWindowInsets(v: View, insets: WindowInsetsCompat) =
        when (type) {
            0 -> MainActivity.applyWindowInsets(v, insets)
            1 -> WelcomeActivity.applyWindowInsets(v, insets)
            else -> ApplyInsetUseCase.a(v, insets)
        }

    /**
     * The type is not consulted, so every instance builds the same key for the same data spec.
     */
    override fun buildCacheKey(dataSpec: DataSpec): String = CacheKeyFactory.e(dataSpec)

    /**
     * The type is ignored here as well; width and height go straight to DebugViewProvider.f.
     */
    override fun getDebugPreviewSurfaceView(width: Int, height: Int): SurfaceView? =
        DebugViewProvider.f(width, height)

    /**
     * Restores one of six bundleable kinds. Any type other than 2, 3, 8, 9 or 12 restores a
     * VideoSize, so a misrouted type yields a VideoSize built from the wrong bundle rather than an
     * error.
     */
    override fun fromBundle_2(bundle: Bundle): Bundleable = when (type) {
        2 -> AdPlaybackState.a(bundle)
        3 -> AdPlaybackState.AdGroup.a(bundle)
        8 -> Cue.a(bundle)
        9 -> CueGroup.a(bundle)
        12 -> ColorInfo.a(bundle)
        else -> VideoSize.a(bundle)
    }

    /**
     * Each branch reads the keys of one class, substitutes a default where a key is absent and
     * builds the value. Nested objects go through the matching CREATOR, and that CREATOR may be
     * this dispatcher again: branch 23 uses type 24. Any type not listed builds a
     * PlaybackException from the whole bundle.
     */
    override fun fromBundle(bundle: Bundle): BundleValue = when (type) {
        10 -> {
            // An absent list gives an empty ad-group array. Otherwise each entry is decoded
            // through AdGroup.CREATOR in list order, so group i comes from bundle i.
            val adGroupBundleList: ArrayList<Bundle>? =
                bundle.getParcelableArrayList(androidx.media3.common.AdPlaybackState.j)
            val adGroups = if (adGroupBundleList == null) {
                arrayOfNulls<AdGroup>(0)
            } else {
                Array(adGroupBundleList.size) { i ->
                    AdGroup.CREATOR.fromBundle(adGroupBundleList[i])
                }
            }
            // The first constructor argument is always null. A missing long under key k becomes 0,
            // a missing long under key l becomes the large negative default written here, and a
            // missing int under key m becomes 0.
            androidx.media3.common.AdPlaybackState(
                null,
                adGroups,
                bundle.getLong(androidx.media3.common.AdPlaybackState.k, 0L),
                bundle.getLong(
                    androidx.media3.common.AdPlaybackState.l,
                    -9223372036854775807L
                ),
                bundle.getInt(androidx.media3.common.AdPlaybackState.m, 0)
            )
        }

        11 -> {
            // Each local takes the value of the key it is read with, and the constructor receives
            // them strictly in the order written. When editing, keep this order in step with
            // AdGroup's parameters, since the local names do not decide where a value lands.
            // Missing scalar keys read as 0 or false.
            val states = bundle.getLong(AdGroup.keyTimeUs)
            val count = bundle.getInt(AdGroup.keyCount)
            val contentResumeOffsetUs = bundle.getInt(AdGroup.keyOriginalCount)
            val uriList: ArrayList<Uri>? = bundle.getParcelableArrayList(AdGroup.keyUris)
            val stateArray = bundle.getIntArray(AdGroup.keyStates)
            val durationArray = bundle.getLongArray(AdGroup.keyDurationsUs)
            val durationUs = bundle.getLong(AdGroup.keyContentResumeOffsetUs)
            val isServerSideInserted = bundle.getBoolean(AdGroup.keyIsServerSideInserted)
            // Absent arrays and URI lists are replaced with empty arrays, so the constructor never
            // receives a null array.
            AdGroup(
                states,
                count,
                contentResumeOffsetUs,
                stateArray ?: IntArray(0),
                if (uriList == null) arrayOfNulls<Uri>(0) else uriList.toTypedArray(),
                durationArray ?: LongArray(0),
                durationUs,
                isServerSideInserted
            )
        }

        13 -> {
            val fieldCount = ColorDescription.sdrBt709Limited
            // Every integer field defaults to -1 when its key is missing. The HDR static info byte
            // array stays null when absent.
            ColorDescription(
                bundle.getInt(ColorDescription.keyColorSpace, -1),
                bundle.getInt(ColorDescription.keyColorRange, -1),
                bundle.getInt(ColorDescription.keyColorTransfer, -1),
                bundle.getByteArray(ColorDescription.keyHdrStaticInfo),
                bundle.getInt(ColorDescription.keyLumaBitdepth, -1),
                bundle.getInt(ColorDescription.keyChromaBitdepth, -1)
            )
        }

        16 -> {
            // This shared default format supplies the fallback for almost every missing key, so a
            // near-empty bundle still yields a complete format.
            val defaultFormat = androidx.media3.common.b_2.K
            val builder = FormatBuilder()
            // The class loader is set before any getParcelable call below, so the nested metadata
            // and DRM init data are unparcelled with that loader.
            bundle.classLoader = BundleCollectionUtil::class.java.classLoader
            builder.id = bundle.getString(androidx.media3.common.b_2.L) ?: defaultFormat.b
            builder.label = bundle.getString(androidx.media3.common.b_2.M) ?: defaultFormat.c
            builder.language = bundle.getString(androidx.media3.common.b_2.N) ?: defaultFormat.d
            builder.selectionFlags = bundle.getInt(androidx.media3.common.b_2.O, defaultFormat.e)
            builder.roleFlags = bundle.getInt(androidx.media3.common.b_2.P, defaultFormat.f)
            builder.averageBitrate = bundle.getInt(androidx.media3.common.b_2.Q, defaultFormat.g)
            builder.peakBitrate = bundle.getInt(androidx.media3.common.b_2.R, defaultFormat.h)
            builder.codecs = bundle.getString(androidx.media3.common.b_2.S) ?: defaultFormat.j
            builder.metadata =
                bundle.getParcelable<Metadata>(androidx.media3.common.b_2.T) ?: defaultFormat.k
            builder.containerMimeType = bundle.getString(androidx.media3.common.b_2.U) ?: defaultFormat.l
            builder.sampleMimeType = bundle.getString(androidx.media3.common.b_2.V) ?: defaultFormat.m
            builder.maxInputSize = bundle.getInt(androidx.media3.common.b_2.W, defaultFormat.n)
            // Initialization data is stored one array per key, suffixed with the index in base 36.
            // Reading stops at the first missing index. Example: entries under suffixes 0, 1 and 2
            // give a three-item list, and the lookup for 3 returns null and breaks. Index 10 uses
            // suffix "a". A gap anywhere ends the list early.
            val initData = ArrayList<ByteArray>()
            var i = 0
            while (true) {
                val data =
                    bundle.getByteArray(androidx.media3.common.b_2.X + "_" + Integer.toString(i, 36))
                        ?: break
                initData.add(data)
                i++
            }
            builder.initializationData = initData
            // Unlike the fields around them, DRM init data and projection data have no fallback
            // from the default format; an absent key leaves them null.
            builder.drmInitData = bundle.getParcelable<DrmInitData>(androidx.media3.common.b_2.Y)
            builder.subsampleOffsetUs = bundle.getLong(androidx.media3.common.b_2.Z, defaultFormat.q)
            builder.width = bundle.getInt(androidx.media3.common.b_2.a0, defaultFormat.r)
            builder.height = bundle.getInt(androidx.media3.common.b_2.b0, defaultFormat.s)
            builder.frameRate = bundle.getFloat(androidx.media3.common.b_2.c0, defaultFormat.t)
            builder.rotationDegrees = bundle.getInt(androidx.media3.common.b_2.d0, defaultFormat.u)
            builder.pixelWidthHeightRatio = bundle.getFloat(androidx.media3.common.b_2.e0, defaultFormat.v)
            builder.projectionData = bundle.getByteArray(androidx.media3.common.b_2.f0)
            builder.stereoMode = bundle.getInt(androidx.media3.common.b_2.g0, defaultFormat.x)
            // The color info is only overwritten when its nested bundle exists; otherwise the
            // builder keeps whatever it already holds.
            val colorInfoBundle = bundle.getBundle(androidx.media3.common.b_2.h0)
            if (colorInfoBundle != null) {
                builder.colorInfo = ColorDescription.CREATOR.fromBundle(colorInfoBundle)
            }
            builder.channelCount = bundle.getInt(androidx.media3.common.b_2.i0, defaultFormat.z)
            builder.sampleRate = bundle.getInt(androidx.media3.common.b_2.j0, defaultFormat.A)
            builder.pcmEncoding = bundle.getInt(androidx.media3.common.b_2.k0, defaultFormat.B)
            builder.encoderDelay = bundle.getInt(androidx.media3.common.b_2.l0, defaultFormat.C)
            builder.encoderPadding = bundle.getInt(androidx.media3.common.b_2.m0, defaultFormat.D)
            builder.accessibilityChannel = bundle.getInt(androidx.media3.common.b_2.n0, defaultFormat.E)
            builder.tileCountHorizontal = bundle.getInt(androidx.media3.common.b_2.p0, defaultFormat.G)
            builder.tileCountVertical = bundle.getInt(androidx.media3.common.b_2.q0, defaultFormat.H)
            builder.cryptoType = bundle.getInt(androidx.media3.common.b_2.o0, defaultFormat.I)
            // The format is built once every builder field has been filled.
            androidx.media3.common.b_2(builder)
        }

        17 -> {
            val bundleVersion = HeartRating.keyRated
            // The stored rating type must be 0. The flip below turns 0 into 1, and anything else,
            // including the -1 default for a missing key, into 0. As a result checkArgument throws
            // unless the bundle recorded type 0.
            var version = bundle.getInt(Rating.keyRatingType, -1)
            if (version != 0) {
                version = 0
            } else {
                version = 1
            }
            Assertions.checkArgument(version == 1)
            // A missing or false rated flag gives the unrated form. Otherwise the heart flag is
            // read, defaulting to false.
            if (!bundle.getBoolean(HeartRating.keyRated, false)) {
                HeartRating()
            } else {
                val isTimelineOnly = bundle.getBoolean(HeartRating.keyIsHeart, false)
                HeartRating(isTimelineOnly)
            }
        }

        18 -> {
            // The empty-string default covers a missing key, so the non-null assertion on the next
            // line does not fire when the id is absent.
            val mediaId = bundle.getString(MediaItem.i, "")
            mediaId!!
            // Each nested configuration is optional. An absent bundle uses the shared UNSET or
            // EMPTY constant, and a present one goes through the matching CREATOR.
            val bundle2 = bundle.getBundle(MediaItem.j)
            val liveConfiguration: LiveConfiguration = if (bundle2 == null) {
                LiveConfiguration.UNSET
            } else {
                LiveConfiguration.CREATOR.fromBundle(bundle2)
            }
            val bundle4 = bundle.getBundle(MediaItem.k)
            val mediaMetadata: MediaMetadata = if (bundle4 == null) {
                MediaMetadata.EMPTY
            } else {
                MediaMetadata.CREATOR.fromBundle(bundle4)
            }
            val bundle5 = bundle.getBundle(MediaItem.l)
            val clippingProperties: ClippingProperties = if (bundle5 == null) {
                ClippingProperties.UNSET
            } else {
                ClippingConfiguration.CREATOR.fromBundle(bundle5)
            }
            val bundle6 = bundle.getBundle(MediaItem.m)
            val requestMetadata: RequestMetadata = if (bundle6 == null) {
                RequestMetadata.EMPTY
            } else {
                RequestMetadata.CREATOR.fromBundle(bundle6)
            }
            // The local configuration has no constant fallback: an absent key passes null to the
            // MediaItem constructor.
            MediaItem(mediaId, clippingProperties, bundle.getBundle(MediaItem.n)?.let {
                LocalConfiguration.CREATOR.fromBundle(
                    it
                )
            }, liveConfiguration, mediaMetadata, requestMetadata)
        }

        19 -> {
            // The ad tag URI is required; a missing key makes the non-null assertion throw
            // NullPointerException before any builder is made.
            val uri: Uri? = bundle.getParcelable(AdsConfiguration.keyAdTagUri)
            uri!!
            val builder = ValueBuilder(uri)
            AdsConfiguration(builder)
        }

        20 -> {
            // UNSET provides the value for every absent key, so only keys present in the bundle
            // change the result.
            val defaultProperties = ClippingConfiguration.UNSET
            val builder = ClippingConfigurationBuilder()
            val startPositionUs = bundle.getLong(
                ClippingConfiguration.keyStartPositionMs, defaultProperties.startPositionMs
            )
            // The start position must be non-negative, or checkArgument throws
            // IllegalArgumentException.
            var positive = startPositionUs >= 0L
            Assertions.checkArgument(positive)
            builder.startPositionMs = startPositionUs
            val endPositionUs = bundle.getLong(
                ClippingConfiguration.keyEndPositionMs, defaultProperties.endPositionMs
            )
            // The end position passes if it is Long.MIN_VALUE or any value of at least 0. For
            // example, -5 fails, while 0 and Long.MIN_VALUE pass.
            positive = if (endPositionUs != Long.MIN_VALUE && endPositionUs < 0) {
                false
            } else {
                true
            }
            Assertions.checkArgument(positive)
            builder.endPositionMs = endPositionUs
            builder.relativeToLiveWindow = bundle.getBoolean(
                ClippingConfiguration.keyRelativeToLiveWindow, defaultProperties.relativeToLiveWindow
            )
            builder.relativeToDefaultPosition = bundle.getBoolean(
                ClippingConfiguration.keyRelativeToDefaultPosition, defaultProperties.relativeToDefaultPosition
            )
            builder.startsAtKeyFrame = bundle.getBoolean(
                ClippingConfiguration.keyStartsAtKeyFrame, defaultProperties.startsAtKeyFrame
            )
            ClippingProperties(builder)
        }

        21 -> {
            // The scheme text is required. A missing key throws NullPointerException, and
            // malformed text makes UUID.fromString throw IllegalArgumentException.
            val uuidString = bundle.getString(DrmConfiguration.keyScheme)
            uuidString!!
            val id = UUID.fromString(uuidString)
            val licenseServerUri: Uri? = bundle.getParcelable(DrmConfiguration.keyLicenseUri)
            val defaultHeaders: Bundle = Bundle.EMPTY
            val drmLicenseServerHeadersBundle = bundle.getBundle(DrmConfiguration.keyLicenseRequestHeaders)
            // The identity comparison against Bundle.EMPTY detects a missing headers bundle. A
            // present but empty bundle takes the copy path and also ends as an empty map.
            val headersBundle = drmLicenseServerHeadersBundle ?: defaultHeaders
            val emptyHeaders = RegularImmutableMap.EMPTY

            val headersImmutableMap =
                if (headersBundle === defaultHeaders) {
                    emptyHeaders
                } else {
                    val headersMap = HashMap<String, String>()
                    // Only values that getString can return as text are kept. Entries with
                    // non-string or null values are skipped without error.
                    for (key in headersBundle.keySet()) {
                        headersBundle.getString(key)?.let {
                            headersMap.put(
                                key,
                                it
                            )
                        }
                    }
                    ImmutableMap.copyOf(headersMap)
                }

            val multiSession = bundle.getBoolean(DrmConfiguration.keyMultiSession, false)
            val forceDefaultLicenseUri = bundle.getBoolean(DrmConfiguration.keyForceDefaultLicenseUri, false)
            val playClearContentWithoutKey =
                bundle.getBoolean(DrmConfiguration.keyPlayClearContentWithoutKey, false)
            // A missing integer list is replaced by an empty list before copying, so the builder
            // never receives null here.
            val forcedKeysArrayList = ArrayList<Int>()
            val forcedSessionTrackTypes =
                ImmutableList.copyOf(
                    bundle.getIntegerArrayList(DrmConfiguration.keyForcedSessionTrackTypes) ?: forcedKeysArrayList
                )
            val keySetId = bundle.getByteArray(DrmConfiguration.keyKeySetId)
            // The empty header map and empty track-type list set first are replaced by the
            // assignments that follow. The final builder state therefore comes from the bundle, or
            // from the empty defaults computed above.
            val builder = DrmConfigurationBuilder()
            builder.scheme = id
            builder.licenseRequestHeaders = emptyHeaders
            builder.forcedSessionTrackTypes = RegularImmutableList.EMPTY
            builder.licenseUri = licenseServerUri
            builder.licenseRequestHeaders = ImmutableMap.copyOf(headersImmutableMap)
            builder.multiSession = multiSession
            builder.playClearContentWithoutKey = playClearContentWithoutKey
            builder.forceDefaultLicenseUri = forceDefaultLicenseUri
            builder.forcedSessionTrackTypes = ImmutableList.copyOf(forcedSessionTrackTypes)
            // The key set id is copied, so the configuration does not share its array with the
            // bundle; null stays null.
            builder.keySetId = keySetId?.copyOf(keySetId.size)
            DrmConfiguration(builder)
        }

        22 -> {
            // Every absent offset or speed key falls back to the matching field of UNSET.
            val defaultProperties = LiveConfiguration.UNSET
            val defaultConfiguration = LiveConfiguration.UNSET
            val targetOffsetMs = bundle.getLong(
                LiveConfiguration.keyTargetOffsetMs, defaultConfiguration.targetOffsetMs
            )
            val minOffsetMs = bundle.getLong(
                LiveConfiguration.keyMinOffsetMs, defaultConfiguration.minOffsetMs
            )
            val maxOffsetMs =
                bundle.getLong(
                    LiveConfiguration.keyMaxOffsetMs, defaultConfiguration.maxOffsetMs
                )
            val minPlaybackSpeed = bundle.getFloat(
                LiveConfiguration.keyMinPlaybackSpeed, defaultConfiguration.minPlaybackSpeed
            )
            val maxPlaybackSpeed = bundle.getFloat(
                LiveConfiguration.keyMaxPlaybackSpeed, defaultConfiguration.maxPlaybackSpeed
            )
            LiveConfiguration(targetOffsetMs, minOffsetMs, maxOffsetMs, minPlaybackSpeed, maxPlaybackSpeed)
        }

        23 -> {
            // The nested DRM and ads bundles are optional; each becomes null when absent instead
            // of a default object.
            val drmConfigurationBundle = bundle.getBundle(LocalConfiguration.keyDrmConfiguration)
            val drmConfiguration: DrmConfiguration? = if (drmConfigurationBundle == null) {
                null
            } else {
                DrmConfiguration.CREATOR.fromBundle(drmConfigurationBundle)
            }
            val clippingConfigurationBundle = bundle.getBundle(LocalConfiguration.keyAdsConfiguration)
            val clippingConfiguration: AdsConfiguration? = if (clippingConfigurationBundle == null) {
                null
            } else {
                AdsConfiguration.CREATOR.fromBundle(clippingConfigurationBundle)
            }
            // The list under keyStreamKeys is decoded with a type-24 dispatcher, which routes each
            // entry back into branch 24 of this method. An absent list becomes an empty immutable
            // list.
            val subtitleConfigurationArrayList =
                bundle.getParcelableArrayList<Bundle>(LocalConfiguration.keyStreamKeys)
            val subtitleConfigurations = if (subtitleConfigurationArrayList == null) {
                ImmutableList.EMPTY_ITR
                RegularImmutableList.EMPTY
            } else {
                // Type 24 restores stream keys.
                BundleCollectionUtil.fromBundleList(
                    VariantDispatcher(24),
                    subtitleConfigurationArrayList
                )
            }
            // Subtitle entries are decoded with SubtitleConfiguration.CREATOR; an absent list
            // gives an empty immutable list.
            val subtitleBundleList =
                bundle.getParcelableArrayList<Bundle>(LocalConfiguration.keySubtitleConfigurations)
            val list = if (subtitleBundleList == null) {
                ImmutableList.EMPTY_ITR
                RegularImmutableList.EMPTY
            } else {
                BundleCollectionUtil.fromBundleList(
                    SubtitleConfiguration.CREATOR,
                    subtitleBundleList
                )
            }
            // A missing image duration takes the same large negative default used for the ad
            // playback state above.
            val imageDurationMs = bundle.getLong(LocalConfiguration.keyImageDurationMs, -9223372036854775807L)
            // The media URI is required; its absence throws NullPointerException after the nested
            // lists have already been decoded.
            val mediaUri: Uri? = bundle.getParcelable(LocalConfiguration.keyUri)
            mediaUri!!
            LocalConfiguration(
                mediaUri,
                bundle.getString(LocalConfiguration.keyMimeType),
                drmConfiguration,
                clippingConfiguration,
                subtitleConfigurations,
                bundle.getString(LocalConfiguration.keyCustomCacheKey),
                list,
                imageDurationMs
            )
        }

        24 -> {
            // Each of the three integers defaults to 0 when its key is missing.
            val defaultKey = StreamKey.CREATOR
            StreamKey(
                bundle.getInt(
                    StreamKey.e,
                    0
                ), bundle.getInt(StreamKey.f, 0), bundle.getInt(StreamKey.g, 0)
            )
        }

        25 -> {
            // The values under keyMediaUri, keySearchQuery and keyExtras go onto the builder; each
            // one is null when its key is absent.
            val defaultAdsConfiguration = RequestMetadata.EMPTY
            val builder = androidx.appcompat.app.e_2(10)
            builder.c = bundle.getParcelable<Uri>(RequestMetadata.keyMediaUri)
            builder.d = bundle.getString(RequestMetadata.keySearchQuery)
            builder.e = bundle.getBundle(RequestMetadata.keyExtras)
            RequestMetadata(builder)
        }

        26 -> {
            // The subtitle URI is required. The MIME type, language, label and id may be null, and
            // both flag sets default to 0.
            val uri: Uri? = bundle.getParcelable(SubtitleConfiguration.keyUri)
            uri!!
            val mimeType = bundle.getString(SubtitleConfiguration.keyMimeType)
            val language = bundle.getString(SubtitleConfiguration.keyLanguage)
            val defaultSelectionFlags =
                bundle.getInt(SubtitleConfiguration.keySelectionFlags, 0)
            val defaultRoleFlags =
                bundle.getInt(SubtitleConfiguration.keyRoleFlags, 0)
            val label = bundle.getString(SubtitleConfiguration.keyLabel)
            val id = bundle.getString(SubtitleConfiguration.keyId)
            val builder = SubtitleConfigurationBuilder()
            builder.uri = uri
            builder.mimeType = mimeType
            builder.language = language
            builder.selectionFlags = defaultSelectionFlags
            builder.roleFlags = defaultRoleFlags
            builder.label = label
            builder.id = id
            SubtitleConfiguration(builder)
        }

        27 -> {
            // Text fields are read as CharSequence and stay null when their key is absent.
            val builder = androidx.media3.common.c_2()
            builder.a = bundle.getCharSequence(MediaMetadata.keyTitle)
            builder.b = bundle.getCharSequence(MediaMetadata.keyArtist)
            builder.c = bundle.getCharSequence(MediaMetadata.keyAlbumTitle)
            builder.d = bundle.getCharSequence(MediaMetadata.keyAlbumArtist)
            builder.e = bundle.getCharSequence(MediaMetadata.keyDisplayTitle)
            builder.f = bundle.getCharSequence(MediaMetadata.keySubtitle)
            builder.g = bundle.getCharSequence(MediaMetadata.keyDescription)
            val artworkData: ByteArray? = bundle.getByteArray(MediaMetadata.keyArtworkData)
            // containsKey is what tells a missing artwork type apart from a stored 0. A missing
            // type therefore stays null, while getInt alone would have returned 0.
            val artworkDataType: Int? = if (bundle.containsKey(MediaMetadata.keyArtworkDataType)) {
                bundle.getInt(MediaMetadata.keyArtworkDataType)
            } else {
                null
            }
            // The artwork bytes are cloned, so later changes to the bundle's array do not reach
            // the built metadata.
            builder.j = if (artworkData == null) {
                null
            } else {
                artworkData.clone()
            }
            builder.k = artworkDataType
            builder.l = bundle.getParcelable<Uri>(MediaMetadata.keyArtworkUri)
            builder.x = bundle.getCharSequence(MediaMetadata.keyWriter)
            builder.y = bundle.getCharSequence(MediaMetadata.keyComposer)
            builder.z = bundle.getCharSequence(MediaMetadata.keyConductor)
            builder.C = bundle.getCharSequence(MediaMetadata.keyGenre)
            builder.D = bundle.getCharSequence(MediaMetadata.keyCompilation)
            builder.E = bundle.getCharSequence(MediaMetadata.keyStation)
            builder.G = bundle.getBundle(MediaMetadata.keyExtras)
            // A rating is decoded only when its key is present and holds a nested bundle;
            // otherwise the builder field is left untouched.
            if (bundle.containsKey(MediaMetadata.keyUserRating)) {
                val ratingBundle = bundle.getBundle(MediaMetadata.keyUserRating)
                if (ratingBundle != null) {
                    builder.h = Rating.CREATOR.fromBundle(ratingBundle)
                }
            }
            if (bundle.containsKey(MediaMetadata.keyOverallRating)) {
                val userRatingBundle = bundle.getBundle(MediaMetadata.keyOverallRating)
                if (userRatingBundle != null) {
                    builder.i = Rating.CREATOR.fromBundle(userRatingBundle)
                }
            }
            // Each numeric and boolean field is set only when its key exists, because getInt and
            // getBoolean return 0 and false for missing keys and would overwrite the builder's own
            // defaults.
            if (bundle.containsKey(MediaMetadata.keyTrackNumber)) {
                builder.m = bundle.getInt(MediaMetadata.keyTrackNumber)
            }
            if (bundle.containsKey(MediaMetadata.keyTotalTrackCount)) {
                builder.n = bundle.getInt(MediaMetadata.keyTotalTrackCount)
            }
            if (bundle.containsKey(MediaMetadata.keyFolderType)) {
                builder.o = bundle.getInt(MediaMetadata.keyFolderType)
            }
            if (bundle.containsKey(MediaMetadata.keyIsBrowsable)) {
                builder.p = bundle.getBoolean(MediaMetadata.keyIsBrowsable)
            }
            if (bundle.containsKey(MediaMetadata.keyIsPlayable)) {
                builder.q = bundle.getBoolean(MediaMetadata.keyIsPlayable)
            }
            if (bundle.containsKey(MediaMetadata.keyRecordingYear)) {
                builder.r = bundle.getInt(MediaMetadata.keyRecordingYear)
            }
            if (bundle.containsKey(MediaMetadata.keyRecordingMonth)) {
                builder.s = bundle.getInt(MediaMetadata.keyRecordingMonth)
            }
            if (bundle.containsKey(MediaMetadata.keyRecordingDay)) {
                builder.t = bundle.getInt(MediaMetadata.keyRecordingDay)
            }
            if (bundle.containsKey(MediaMetadata.keyReleaseYear)) {
                builder.u = bundle.getInt(MediaMetadata.keyReleaseYear)
            }
            if (bundle.containsKey(MediaMetadata.keyReleaseMonth)) {
                builder.v = bundle.getInt(MediaMetadata.keyReleaseMonth)
            }
            if (bundle.containsKey(MediaMetadata.keyReleaseDay)) {
                builder.w = bundle.getInt(MediaMetadata.keyReleaseDay)
            }
            if (bundle.containsKey(MediaMetadata.keyDiscNumber)) {
                builder.A = bundle.getInt(MediaMetadata.keyDiscNumber)
            }
            if (bundle.containsKey(MediaMetadata.keyTotalDiscCount)) {
                builder.B = bundle.getInt(MediaMetadata.keyTotalDiscCount)
            }
            if (bundle.containsKey(MediaMetadata.keyMediaType)) {
                builder.F = bundle.getInt(MediaMetadata.keyMediaType)
            }
            MediaMetadata(builder)
        }

        28 -> {
            val percentKey = PercentageRating.keyPercent
            // The stored rating type must be 1, or checkArgument throws. A missing percent, or a
            // stored -1, builds the unrated form.
            Assertions.checkArgument(bundle.getInt(Rating.keyRatingType, -1) == 1)
            val percent = bundle.getFloat(PercentageRating.keyPercent, -1.0f)
            if (percent == -1.0f) {
                PercentageRating()
            } else {
                PercentageRating(percent)
            }
        }

        else -> PlaybackException(bundle)
    }

    /**
     * Type 5 encodes and type 6 decodes; any other type returns the input unchanged. Both curves
     * work on the magnitude and then copySign restores the sign, so negatives mirror positives.
     * For example, -0.5 encodes to about -0.7354.
     */
    override fun convertSrgbGamma(lowValue: Double): Double = when (type) {
        // sRGB encoding: linear to non-linear.
        5 -> {
            // Above the threshold, 0.5 becomes 0.5^0.41667 ≈ 0.7492, minus 0.05213 gives 0.6971,
            // and dividing by 0.94787 gives ≈ 0.7354. Below the threshold the curve is linear:
            // 0.001 / 0.07740 ≈ 0.01292.
            val magnitude = if (lowValue < 0.0) -lowValue else lowValue
            Math.copySign(
                if (magnitude >= 0.0031308049535603718) {
                    (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                } else {
                    magnitude / 0.07739938080495357
                },
                lowValue
            )
        }

        // sRGB decoding: non-linear to linear.
        6 -> {
            // This inverts branch 5. 0.7354 × 0.94787 + 0.05213 ≈ 0.7492, and raising that to 2.4
            // gives ≈ 0.5. Below 0.04045 the curve is linear, so 0.01292 × 0.07740 ≈ 0.001.
            val magnitude = if (lowValue < 0.0) -lowValue else lowValue
            Math.copySign(
                if (magnitude >= 0.04045) {
                    Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                } else {
                    0.07739938080495357 * magnitude
                },
                lowValue
            )
        }

        else -> lowValue
    }

    /**
     * The type is ignored; every instance returns the MediaParser-based HLS chunk extractor built
     * from these arguments unchanged.
     */
    override fun createExtractor(
        playlistUri: Uri,
        playlistFormat: com.google.android.exoplayer2.Format,
        muxedCaptionFormats: List<com.google.android.exoplayer2.Format>?,
        timestampAdjuster: TimestampAdjuster,
        responseHeaders: Map<String, List<String>>,
        extractorInput: ExtractorInput,
        playerId: PlayerId
    ): HlsMediaChunkExtractor =
        MediaParserHlsMediaChunkExtractor.a(
            playlistUri,
            playlistFormat,
            muxedCaptionFormats,
            timestampAdjuster,
            responseHeaders,
            extractorInput,
            playerId
        )

    /**
     * Type 4 creates the bundled chunk extractor. Every other type, including those meant for
     * other interfaces, gets the MediaParser-based one, with the same arguments in both cases.
     */
    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        representationFormat: com.google.android.exoplayer2.Format?,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: MutableList<com.google.android.exoplayer2.Format?>?,
        playerEmsgTrackOutput: TrackOutput?,
        playerId: PlayerId?
    ): ChunkExtractor? = when (type) {
        4 -> BundledChunkExtractor.a(
            primaryTrackType, representationFormat, enableEventMessageTrack,
            closedCaptionFormats, playerEmsgTrackOutput, playerId
        )
        else -> MediaParserChunkExtractor.a(
            primaryTrackType, representationFormat, enableEventMessageTrack,
            closedCaptionFormats, playerEmsgTrackOutput, playerId
        )
    }

    /**
     * The type is ignored; the registrar's own component list is returned as is.
     */
    override fun collectComponents(registrar: ComponentRegistrar) =
        registrar.getComponents()

    /**
     * The type is ignored, and each call constructs a new default playlist tracker from the three
     * factories and the policy.
     */
    override fun createTracker(
        dataSourceFactory: HlsDataSourceFactory,
        loadErrorHandlingPolicy: LoadErrorHandlingPolicy,
        playlistParserFactory: HlsPlaylistParserFactory
    ): HlsPlaylistTracker =
        DefaultHlsPlaylistTracker(
            dataSourceFactory,
            loadErrorHandlingPolicy,
            playlistParserFactory
        )

    /**
     * Type 0 defers to Mp3Extractor.b and any other type to Id3Decoder.a. The five frame values
     * are passed through untouched.
     */
    override fun evaluate(
        majorVersion: Int,
        id0: Int,
        id1: Int,
        id2: Int,
        id3: Int
    ): Boolean = when (type) {
        0 -> Mp3Extractor.b(majorVersion, id0, id1, id2, id3)
        else -> Id3Decoder.a(majorVersion, id0, id1, id2, id3)
    }

    /**
     * Does nothing with the provider for any type.
     */
    override fun handle(provider: ValueProvider<Any?>) {
    }

    /**
     * Types 14, 18 and 19 expect a Double inside [0, 1] inclusive: 0.0 and 1.0 pass, 1.2 and -0.1
     * fail. Every other type expects a Long that is at least 0. A value of the wrong boxed type
     * throws ClassCastException, and null throws NullPointerException from the cast.
     */
    override fun isNonNegative(value: Any?): Boolean = when (type) {
        0, 1 -> (value as Long) >= 0L
        2, 3 -> {
            val defaultLoadErrorHandlingPolicy = DivDurationTemplate.Companion
            (value as Long) >= 0L
        }

        4, 5, 6, 7 -> {
            val backoffMs = DivTimingTemplate.Companion
            (value as Long) >= 0L
        }

        14 -> {
            val convertedProgress = value as Double
            val number = DivProgressTemplate.Companion
            (convertedProgress >= 0.0 && convertedProgress <= 1.0)
        }

        15, 16 -> {
            val number = DivProgressTemplate.Companion
            (value as Long) >= 0L
        }

        18, 19 -> {
            val convertedOffset = value as Double
            val number = DivPlaybackTemplate.Companion
            (convertedOffset >= 0.0 && convertedOffset <= 1.0)
        }

        20, 21, 22, 23 -> {
            val defaultMutableAttributes = DivPlaybackTemplate.Companion
            (value as Long) >= 0L
        }

        26, 27, 28 -> {
            val defaultImageLoadingTimeoutMillis = DivTextTemplate.Companion
            (value as Long) >= 0L
        }

        else -> {
            val number = DivTextTemplate.Companion
            (value as Long) >= 0L
        }
    }

    /**
     * Types 0 to 13 each map to one registrar factory or a shared executor. Any higher type falls
     * to FirebaseSessionsRegistrar.f. Only type 8 builds its result inline.
     */
    override fun createComponent(container: i3_2): Any? = when (type) {
        0 -> AbtRegistrar.a(container)
        1 -> ExecutorsRegistrar.a.get()
        2 -> ExecutorsRegistrar.c.get()
        3 -> ExecutorsRegistrar.b.get()
        4 -> UiExecutor.INSTANCE
        5 -> DatabaseRegistrar.a(container)
        6 -> TransportRegistrar.a(container)
        7 -> FirebaseInstallationsRegistrar.a(container)
        8 -> {
            val internalAnalyticsProvider =
                container.d(ComponentKey.of(LibraryVersion::class.java))
            // The shared registrar is read without a lock first, then read again inside a lock on
            // the class. Callers racing on the first call therefore create at most one registrar
            // inside that block, and all later calls reuse it.
            var versionRegistrar = LibraryVersionRegistrar.instance
            if (versionRegistrar == null) {
                synchronized(LibraryVersionRegistrar::class.java) {
                    versionRegistrar = LibraryVersionRegistrar.instance
                    if (versionRegistrar == null) {
                        versionRegistrar = LibraryVersionRegistrar(0)
                        LibraryVersionRegistrar.instance = versionRegistrar
                    }
                }
            }
            val componentRegistrar = versionRegistrar
            // The publisher receives the container's result for the LibraryVersion key together
            // with the shared registrar.
            UserAgentPublisher(internalAnalyticsProvider, componentRegistrar)
        }

        9 -> FirebaseSessionsRegistrar.d(container)
        10 -> FirebaseSessionsRegistrar.a(container)
        11 -> FirebaseSessionsRegistrar.e(container)
        12 -> FirebaseSessionsRegistrar.b(container)
        13 -> FirebaseSessionsRegistrar.c(container)
        else -> FirebaseSessionsRegistrar.f(container)
    }

    /**
     * Every branch returns the same test, so for any type an empty list is invalid and a list with
     * at least one element is valid.
     */
    override fun isValid(immutableList: List<Any?>): Boolean = when (type) {
        8, 9, 10 -> {
            val defaultBackoffPolicy = immutableList
            defaultBackoffPolicy.isNotEmpty()
        }

        11 -> {
            val defaultMediaFormat = DivListTemplate.Companion
            immutableList.isNotEmpty()
        }

        12, 13 -> {
            val defaultBannerRefreshInterval = DivGridTemplate.Companion
            immutableList.isNotEmpty()
        }

        17 -> {
            val number = DivProgressTemplate.Companion
            immutableList.isNotEmpty()
        }

        24 -> {
            val number = DivPlaybackTemplate.Companion
            immutableList.isNotEmpty()
        }

        else -> {
            val number = DivPlaybackTemplate.Companion
            immutableList.isNotEmpty()
        }
    }

    /**
     * Returns Unit for every type and never touches the listener.
     */
    override fun invoke(listener: Any?) = Unit

    /**
     * The result type depends on the branch, so the caller must know which type it holds. Several
     * types pair up as inverse conversions: 6 with 7, 8 with 10, 9 with 11, 15 with 16, 17 with
     * 18, 19 with 20, and 28 with the default branch. Passing the wrong input class throws
     * ClassCastException.
     */
    override fun apply(value: Any?): Any? = when (type) {
        0 -> AnalyticsCollector(value as TimeSource)
        1 -> {
            val playbackState = value as CuesWithTiming
            val defaultPositionMs = MergingCuesResolver.displayPriorityOrdering
            playbackState.startTimeUs
        }

        2 -> {
            val playbackState = value as CuesWithTiming
            val defaultRequestChunkSize = MergingCuesResolver.displayPriorityOrdering
            playbackState.durationUs
        }

        // Type 3 returns its input unchanged; the cast only ensures the value is a TrackInfo.
        3 -> {
            val adPlaybackState = value as TrackInfo
            val defaultLiveSeekTargetOffsetMs = TrackSelectionDefaults.defaultFlags
            adPlaybackState
        }

        // The large negative start time is replaced by 0 and every other start time passes
        // through. For example, that value returns 0, while 1000000 stays 1000000.
        4 -> {
            val playbackState = value as CuesWithTiming
            val contentDurationUs = CueOrderings.byStartTime
            val startTimeUs = playbackState.startTimeUs
            if (startTimeUs == -9223372036854775807L) 0L else startTimeUs
        }

        5 -> Mp4Extractor.a(value as Track)
        6 -> (value as Label).toBundle()
        7 -> Label.fromBundle(value as Bundle)
        8 -> io.bidmachine.media3.common.StreamKey.fromBundle(
            value as Bundle
        )

        9 -> io.bidmachine.media3.common.MediaItem.SubtitleConfiguration.fromBundle(
            value as Bundle
        )

        10 -> (value as io.bidmachine.media3.common.StreamKey).toBundle()
        11 -> (value as io.bidmachine.media3.common.MediaItem.SubtitleConfiguration).toBundle()
        12 -> Timeline.Window.fromBundle(value as Bundle)
        13 -> Timeline.Period.fromBundle(value as Bundle)
        14 -> Format.fromBundle(value as Bundle)
        15 -> (value as TrackSelectionOverride).toBundle()
        16 -> TrackSelectionOverride.fromBundle(value as Bundle)
        17 -> (value as Tracks.Group).toBundle()
        18 -> Tracks.Group.fromBundle(value as Bundle)
        19 -> (value as io.bidmachine.media3.common.text.Cue).toBinderBasedBundle()
        20 -> io.bidmachine.media3.common.text.Cue.fromBundle(
            value as Bundle
        )

        21 -> DefaultAnalyticsCollector(value as Clock)
        22 -> MediaExtractorCompat.a(value as Extractor)
        23 -> io.bidmachine.media3.exoplayer.dash.b_2.a(value as ChunkSampleStream)
        24 -> l_2.a(value as io.bidmachine.media3.exoplayer.hls.t_2)
        25 -> BundledExtractorsAdapter.a(value as Extractor)
        26 -> h0_2.a(value as MediaPeriod)
        27 -> TrackGroupArray.a(value as TrackGroup)
        28 -> (value as TrackGroup).toBundle()
        else -> TrackGroup.fromBundle(value as Bundle)
    }

    @Throws(IOException::class)
    override fun readJson(jsonReader: JsonReader): Any? = when (type) {
        21 -> ReportJsonParser.parseEvent(jsonReader)
        22 -> {
            val label = ReportJsonParser.jsonEncoder
            // Reads a file record with a name and contents. Both fields are optional while reading
            // and are only enforced after the object closes.
            var builder = ValueBuilder(25)
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                when (nextName) {
                    "filename" -> builder.first = jsonReader.nextString()
                        ?: throw NullPointerException("Null filename")

                    "contents" -> {
                        // The contents arrive as Base64 text; malformed input makes Base64.decode
                        // throw IllegalArgumentException.
                        val data: ByteArray? = Base64.decode(
                            jsonReader.nextString(),
                            2
                        )
                        data ?: throw NullPointerException("Null contents")
                        builder.second = data
                    }

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            // Each missing field appends its name with a leading space, and any missing name
            // throws. For example, an object holding only filename fails with "Missing required
            // properties: contents".
            var missingProperties = ""
            if (builder.first == null) {
                missingProperties += " filename"
            }
            if (builder.second == null) {
                missingProperties += " contents"
            }
            if (missingProperties.isNotEmpty()) {
                throw IllegalStateException("Missing required properties:$missingProperties")
            }
            ReportFile(builder.first as String, builder.second as ByteArray)
        }

        23 -> {
            val label = ReportJsonParser.jsonEncoder
            // Reads a rollout assignment. The rolloutVariant value is a nested object handled by
            // an inner loop, which must reach its own endObject before the outer loop continues.
            val builder = FieldBuilder(23)
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                when (nextName) {
                    "parameterKey" -> builder.second = jsonReader.nextString()
                        ?: throw NullPointerException("Null parameterKey")

                    "templateVersion" -> builder.fourth = jsonReader.nextLong()

                    "rolloutVariant" -> {
                        // A fresh variant builder is used for each rolloutVariant object and is
                        // built as soon as that inner object closes.
                        val nullVariantOrBuilder = RolloutVariantBuilder()
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            val nextName2 = jsonReader.nextName()
                            when (nextName2) {
                                "variantId" -> nullVariantOrBuilder.variantId = jsonReader.nextString()
                                    ?: throw NullPointerException("Null variantId")

                                "rolloutId" -> nullVariantOrBuilder.rolloutId = jsonReader.nextString()
                                    ?: throw NullPointerException("Null rolloutId")

                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        builder.first = nullVariantOrBuilder.build()
                    }

                    "parameterValue" -> builder.third = jsonReader.nextString()
                        ?: throw NullPointerException("Null parameterValue")

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            // The assignment is built from the four fields gathered above, whatever order they
            // appeared in.
            builder.buildRolloutAssignment()
        }

        24 -> ReportJsonParser.parseCustomAttribute(jsonReader)
        25 -> ReportJsonParser.parseCustomAttribute(jsonReader)
        26 -> ReportJsonParser.parseProcessDetails(jsonReader)
        27 -> {
            val label = ReportJsonParser.jsonEncoder
            // Reads the libraryName, arch and buildId strings. Any other name is skipped, and the
            // builder's result is returned after the object closes.
            var builder2 = com.appodeal.ads.adapters.iab.mraid.mrec.a_2(16)
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                when (nextName) {
                    "libraryName" -> builder2.d = jsonReader.nextString()
                        ?: throw NullPointerException(
                            "Null libraryName"
                        )

                    "arch" -> builder2.c = jsonReader.nextString()
                        ?: throw NullPointerException("Null arch")

                    "buildId" -> builder2.e = jsonReader.nextString()
                        ?: throw NullPointerException("Null buildId")

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            builder2.l()
        }

        28 -> {
            val label = ReportJsonParser.jsonEncoder
            var builder3 = com.appodeal.ads.adapters.iab.mraid.mrec.a_2(18)
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                when (nextName) {
                    "frames" -> {
                        // Each element of the frames array is parsed by a FrameParser created with
                        // 0. A null array result throws NullPointerException.
                        val defaultBreakInsertionPointType = FrameParser(0)
                        val defaultBackoffPolicy =
                            ReportJsonParser.parseArray(jsonReader, defaultBreakInsertionPointType)
                        defaultBackoffPolicy ?: throw NullPointerException("Null frames")
                        builder3.e = defaultBackoffPolicy
                    }

                    "name" -> builder3.c = jsonReader.nextString()
                        ?: throw NullPointerException("Null name")

                    "importance" -> builder3.d = jsonReader.nextInt()

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            builder3.n()
        }

        else -> {
            val label = ReportJsonParser.jsonEncoder
            // Reads a binary image record. The name is text, size and baseAddress are longs, and
            // the uuid is Base64-decoded and turned into a String with ReportText.charset.
            val builder = FieldBuilder(21)
            jsonReader.beginObject()
            while (jsonReader.hasNext()) {
                val nextName = jsonReader.nextName()
                when (nextName) {
                    "name" -> builder.third = jsonReader.nextString()
                        ?: throw NullPointerException("Null name")

                    "size" -> builder.second = jsonReader.nextLong()
                    "uuid" -> builder.fourth =
                        String(
                            Base64.decode(
                                jsonReader.nextString(),
                                2
                            ), ReportText.charset
                        )

                    "baseAddress" -> builder.first = jsonReader.nextLong()

                    else -> jsonReader.skipValue()
                }
            }
            jsonReader.endObject()
            builder.buildBinaryImage()
        }
    }
}

package com.moloco.sdk.service_locator

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.MediaConfig
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media.defaultMediaConfig

/**
 * Media config factory, falling back to the default media config
 */
internal val MediaDownloaderFactory = {
    ConfigLocator.configService.getConfig(MediaConfig::class.java, defaultMediaConfig)
}

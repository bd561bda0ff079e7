/*
 * Chooses between an asynchronous and a synchronous codec adapter for each configuration. The
 * choice depends on the platform SDK level and the mode field. Only mode 1 on API 23 or later, or
 * mode 0 on API 31 or later, gets the async path. Every other combination, including any other
 * mode value, falls through to a fresh SyncAdapterFactory.
 */
package app.graphics;

import async.AsyncAdapterFactory;

import codec.AdapterConfiguration;
import codec.AdapterFactory;
import codec.CodecAdapter;

import java.io.IOException;

import media.MimeTypeUtils;

import sync.SyncAdapterFactory;

import util.Logger;
import util.PlatformUtil;

public final class CodecAdapterFactory implements AdapterFactory {
    /**
     * Passed unchanged to each AsyncAdapterFactory this factory builds.
     */
    public boolean asyncEnabled;
    public int mode;

    public CodecAdapterFactory(int variant) {
        if (variant != 1) {
            return;
        }
        mode = 0;
    }

    @Override
    public final CodecAdapter createAdapter(AdapterConfiguration configuration) throws IOException {
        int sdkInt = PlatformUtil.SDK_INT;
        if (sdkInt >= 23) {
            int currentMode = this.mode;
            // Mode 1 uses an asynchronous adapter from API 23, mode 0 only from API 31.
            if (currentMode == 1 || currentMode == 0 && sdkInt >= 31) {
                // The track type comes from the format's MIME type. It is used both in the log
                // line and to build the async factory.
                int trackType = MimeTypeUtils.trackTypeOf(configuration.format.mimeType);
                Logger.info("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + PlatformUtil.trackTypeName(trackType));
                // A new async factory is created on every call, so no adapter state is shared
                // between calls.
                return new AsyncAdapterFactory(trackType, this.asyncEnabled).createAdapter(configuration);
            }
        }
        return new SyncAdapterFactory().createAdapter(configuration);
    }
}

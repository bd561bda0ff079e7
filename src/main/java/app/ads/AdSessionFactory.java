/*
 * Builds the parts of an ad measurement session: verification resource lists, session
 * configurations, HTML or native bridge contexts, and one media events adapter per session.
 * buildContext calls buildVerificationResources for native contexts. buildContext and
 * buildAdSessionConfig catch IllegalArgumentException, log it through AdUtils.logDebug and return
 * null. createMediaEvents reads and updates the session's statePublisher, so it has to run before
 * the session is started.
 */
package app.ads;

import app.adapter.MultiCallbackAdapter;
import app.collections.CollectionHelper;
import app.collections.EmptyListHolder;
import app.partner.Partner;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class AdSessionFactory {
    /**
     * When filterSupported is true, the converted models come first, followed by every entry of
     * excludeSessions unchanged. When it is false, verification is ignored.
     */
    public static ArrayList<VerificationResource> buildVerificationResources(List<VerificationResource> excludeSessions, List<VerificationModel> verification, boolean filterSupported) {
        ArrayList<VerificationResource> resources = new ArrayList<>();
        if (filterSupported) {
            Collection<VerificationResource> collection;
            // Any exception in this loop abandons the whole batch, including one from a null
            // verification list or from the AdUtils checks.
            try {
                ArrayList<VerificationResource> list = new ArrayList<>(CollectionHelper.sizeOrDefault(verification, 10));
                collection = list;
                for (VerificationModel v : verification) {
                    URL url;
                    try {
                        url = new URL(v.url);
                    } catch (Exception e) {
                        // A malformed URL is logged and becomes null, so the ResourceURL check
                        // below deals with it.
                        AdUtils.logDebug("buildVerificationResources invalid url", e);
                        url = null;
                    }
                    String vendor = v.vendor;
                    String params = v.params;
                    AdUtils.checkNotEmpty(vendor, "VendorKey is null or empty");
                    AdUtils.checkNotNull(url, "ResourceURL is null");
                    AdUtils.checkNotEmpty(params, "VerificationParameters is null or empty");
                    list.add(new VerificationResource(vendor, url, params));
                }
            } catch (Exception e2) {
                AdUtils.logDebug("buildVerificationResources error", e2);
                // One bad model drops every model converted so far, not just itself, but
                // excludeSessions are still appended below.
                collection = EmptyListHolder.INSTANCE;
            }
            resources.addAll(collection);
        }
        resources.addAll(excludeSessions);
        return resources;
    }

    /**
     * Returns null when i is 2. Otherwise it requires a NATIVE media events owner, an unstarted
     * and unfinished session, and no existing adapter. The owner, started and duplicate checks
     * throw IllegalStateException. The new adapter is stored on the statePublisher, so a second
     * call for the same session throws.
     */
    public static MultiCallbackAdapter createMediaEvents(int i, WebViewSessionHolder adSessionImpl) {
        if (i == 2) {
        } else {
            if (BridgeType.NATIVE != adSessionImpl.configuration.mediaEventsOwner) {
                throw new IllegalStateException("Cannot create MediaEvents for JavaScript AdSession");
            } else if (adSessionImpl.started) {
                throw new IllegalStateException("AdSession is started");
            } else {
                AdUtils.checkSessionNotFinished(adSessionImpl);
                AdSessionStatePublisher adSessionStatePublisher = adSessionImpl.statePublisher;
                if (adSessionStatePublisher.mediaEvents == null) {
                    adSessionStatePublisher.mediaEvents = new MultiCallbackAdapter(adSessionImpl, 12);
                    return adSessionStatePublisher.mediaEvents;
                }
                throw new IllegalStateException("MediaEvents already exists for AdSession");
            }
        }
        return null;
    }

    /**
     * Maps a 1-based creative kind through CreativeKindMapping.INDEX to a creative type and an
     * impression owner. Example: i = 2 reads INDEX[1] = 2, giving HTML_DISPLAY with owner NONE; i
     * = 3 gives VIDEO with NATIVE; i = 1 or 5 gives NATIVE_DISPLAY with NATIVE.
     */
    public static RecordConfig buildAdSessionConfig(int i) {
        try {
            int[] mapping = CreativeKindMapping.INDEX;
            if (i != 0) {
                int kind = mapping[i - 1];
                CreativeType creativeType = CreativeType.NATIVE_DISPLAY;
                switch (kind) {
                    case 1:
                    case 5:
                        break;
                    case 2:
                        creativeType = CreativeType.HTML_DISPLAY;
                        break;
                    case 3:
                        creativeType = CreativeType.VIDEO;
                        break;
                    case 4:
                        creativeType = CreativeType.AUDIO;
                        break;
                    default:
                        throw new androidx.datastore.preferences.protobuf.q1_2(0);
                }
                // Kind 2 alone gets impression owner NONE, and every other accepted kind keeps
                // NATIVE.
                BridgeType impressionOwner = BridgeType.NATIVE;
                if (i != 0) {
                    switch (kind) {
                        case 1:
                        case 3:
                        case 4:
                        case 5:
                            break;
                        case 2:
                            impressionOwner = BridgeType.NONE;
                            break;
                        default:
                            throw new androidx.datastore.preferences.protobuf.q1_2(0);
                    }
                    return RecordConfig.create(creativeType, impressionOwner);
                }
                throw null;
            }
            throw null;
        } catch (IllegalArgumentException e) {
            AdUtils.logDebug("buildAdSessionVideoConfig error", e);
            return null;
        }
    }

    /**
     * Type 2 builds an HTML context around the view and ignores the script and verification
     * inputs. Any other type builds a native context that carries the script and the verification
     * resources.
     */
    public static BridgeSession buildContext(Partner nativePartner, int type, HtmlAdView html, String script, List<VerificationResource> excludeSessions, List<VerificationModel> verification, boolean filterSupported) {
        if (type == 2) {
            try {
                AdUtils.checkNotNull(nativePartner, "Partner is null");
                return new BridgeSession(nativePartner, html, null, null, SessionContextType.HTML);
            } catch (IllegalArgumentException e) {
                AdUtils.logDebug("buildHtmlContext error", e);
                return null;
            }
        } else {
            try {
                // Resources are built before the partner and script checks, and
                // buildVerificationResources absorbs its own conversion errors.
                List<VerificationResource> resources = buildVerificationResources(excludeSessions, verification, filterSupported);
                AdUtils.checkNotNull(nativePartner, "Partner is null");
                AdUtils.checkNotNull(script, "OM SDK JS script content is null");
                return new BridgeSession(nativePartner, null, script, resources, SessionContextType.NATIVE);
            } catch (IllegalArgumentException e2) {
                AdUtils.logDebug("buildNativeContext error", e2);
                return null;
            }
        }
    }
}

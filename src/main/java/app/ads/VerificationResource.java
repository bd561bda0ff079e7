/*
 * Immutable verification entry holding a vendor key, a resource URL and parameters.
 * AdSessionFactory checks all three before constructing one.
 */
package app.ads;

import java.net.URL;

public final class VerificationResource {
    public final String verificationParams;
    public final String vendorKey;
    public final URL resourceUrl;

    public VerificationResource(String vendorKey, URL resourceUrl, String verificationParams) {
        this.vendorKey = vendorKey;
        this.resourceUrl = resourceUrl;
        this.verificationParams = verificationParams;
    }
}

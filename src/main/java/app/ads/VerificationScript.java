/*
 * Pairs a verification script resource with a mutable list of ids that starts with the id given to
 * the constructor.
 */
package app.ads;

import java.util.ArrayList;

public final class VerificationScript {
    public final VerificationScriptResource resource;
    public final ArrayList<String> ids = new ArrayList<>();

    public VerificationScript(VerificationScriptResource verificationScriptResource, String str) {
        this.resource = verificationScriptResource;
        this.ids.add(str);
    }
}

/*
 * Builds the temporary companion path for a file, without touching the disk.
 */
package app.ads;

import java.io.File;

public final class TempFiles {

    public static File tempFileFor(File directory, String finalName) {
        if (directory == null || finalName == null) {
            return null;
        }
        // For example, directory cache and name ad.mp4 give cache/ad.mp4.tmp; a null directory or
        // name returns null instead.
        return new File(directory, finalName + ".tmp");
    }
}

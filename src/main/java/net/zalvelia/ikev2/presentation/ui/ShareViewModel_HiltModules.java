/*
 * Groups the Hilt modules for ShareViewModel. BindsModule declares an abstract binding of
 * ShareViewModel as a ViewModel. KeyModule produces a key string by passing a stored short array
 * to StringCipher.decrypt, but only hands that array out while TabGuard.value() is positive.
 */
package net.zalvelia.ikev2.presentation.ui;

import androidx.lifecycle.ViewModel;

import net.zalvelia.ikev2.presentation.ui.servers.tab.TabGuard;

public final class ShareViewModel_HiltModules {
    private ShareViewModel_HiltModules() {}

    public abstract static class BindsModule {
        private BindsModule() {}

        public abstract ViewModel binds(ShareViewModel vm);
    }

    public static final class KeyModule {
        /**
         * Holds exactly 50 entries, which matches the length argument that provide passes to
         * StringCipher.decrypt.
         */
        private static final short[] short_ = {3079, 3084, 3101, 3143, 3101, 3099, 3080, 3103, 3084, 3077, 3103, 3097, 3079, 3143, 3072, 3074, 3084, 3103, 3163, 3143, 3097, 3099, 3084, 3098, 3084, 3079, 3101, 3080, 3101, 3072, 3078, 3079, 3143, 3100, 3072, 3143, 3130, 3073, 3080, 3099, 3084, 3135, 3072, 3084, 3102, 3108, 3078, 3085, 3084, 3077};

        private KeyModule() {}

        // Hands out the encoded key only while the guard value is positive.
        public static short[] keyChars() {
            return TabGuard.value() > 0 ? short_ : null;
        }

        public static String provide() {
            // Decodes the whole array from offset 0 with 3177 as the cipher argument. When the
            // guard is zero or negative, keyChars returns null, and that null is passed straight
            // to decrypt.
            return StringCipher.decrypt(keyChars(), 0, 50, 3177);
        }
    }
}

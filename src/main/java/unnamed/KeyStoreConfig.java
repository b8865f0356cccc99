/*
 * Carries the Context, passwords and, optionally, Base64-decoded bytes needed to read or write a
 * PKCS12 key store file.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

public final class KeyStoreConfig {
    Context context;
    String storePassword;
    String loadPassword;
    byte[] keyStoreBytes;

    /**
     * Both passwords are equal here and keyStoreBytes stays null.
     */
    public KeyStoreConfig(Context context, String loadPassword) {
        this.context = context;
        this.loadPassword = loadPassword;
        this.storePassword = loadPassword;
    }

    public KeyStoreConfig(Context context, String encodedKeyStore, String storePassword, String loadPassword) {
        this.context = context;
        this.loadPassword = loadPassword;
        this.storePassword = storePassword;
        // Malformed Base64 throws IllegalArgumentException from this constructor.
        this.keyStoreBytes = Base64.decode(encodedKeyStore.getBytes(), Base64.DEFAULT);
    }
}

package unnamed;

import android.util.Base64;

public final class ByteCrypto {

    /**
     * Decodes the Base64 text of a certificate key store into its bytes.
     */
    public static byte[] transform(byte[] encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}

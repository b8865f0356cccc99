package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.KeyStore;

/**
 * Loads the key store bytes of the given KeyStoreConfig with its load password and stores
 * the key store with its store password in the private file given as first parameter.
 */
public final class KeyStoreSaveTask extends AsyncTask<String, Void, Void> {
    private KeyStoreConfig config;

    private KeyStoreSaveTask(KeyStoreConfig config){
        this.config = config;
    }

    public KeyStoreSaveTask(KeyStoreConfig config, byte ignored){
        this(config);
    }

    /**
     * Only the first name is used, and it must be present; the app-private file with that name is
     * replaced. keyStoreBytes must come from the four-argument KeyStoreConfig constructor. Null
     * bytes, or any other failure, end silently in the catch below.
     */
    private Void save(final String... keyStoreName){
        String name = keyStoreName[0];
        try {
            KeyStore newKeyStore = KeyStore.getInstance("PKCS12");
            InputStream keyStoreInputStream = new ByteArrayInputStream(config.keyStoreBytes);
            FileOutputStream keyStoreOutputStream = config.context.openFileOutput(name, Context.MODE_PRIVATE);
            try {
                // The store is read with one password and written with another, so the saved file
                // opens with storePassword, as HttpsClient expects.
                newKeyStore.load(keyStoreInputStream, config.loadPassword.toCharArray());
                newKeyStore.store(keyStoreOutputStream, config.storePassword.toCharArray());

            } finally {
                keyStoreInputStream.close();
                keyStoreOutputStream.close();
                String storePassword = config.storePassword;
            }
        } catch (Exception exception) {
            // the failure is not reported to the caller
            try {
                throw new PaymentException(config.context.getString(ResourceIds.keystore_error));
            } catch (PaymentException ignored) {
            }
        }
        return null;
    }

    @Override
    protected Void doInBackground(String... keyStoreName) {
        return save(keyStoreName);
    }
}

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
public final class KeyStoreSaveTask extends AsyncTask<String, Void, PaymentException> {
    private KeyStoreConfig config;

    public KeyStoreSaveTask(KeyStoreConfig config){
        this.config = config;
    }

    /**
     * Only the first name is used, and it must be present; the app-private file with that name is
     * replaced. keyStoreBytes must come from the four-argument KeyStoreConfig constructor. Null
     * bytes, or any other failure, leave no file and give the keystore error as the task's result.
     */
    private PaymentException save(final String... keyStoreName){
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
            }
        } catch (Exception exception) {
            // No partly written file is left, and the caller gets the failure
            config.context.deleteFile(name);
            return new PaymentException(config.context.getString(ResourceIds.keystore_error));
        }
        return null;
    }

    @Override
    protected PaymentException doInBackground(String... keyStoreName) {
        return save(keyStoreName);
    }
}

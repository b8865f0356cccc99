package unnamed;

/**
 * Progress listener that does nothing
 *
 */
public class NoOpProgressListener implements ProgressListener {
    /**
     * Discards every progress update; percent is never checked or stored.
     */
    @Override
    public void onProgress(int percent) {
        // no-op
    }
}

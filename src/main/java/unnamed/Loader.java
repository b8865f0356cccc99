/*
 * Holds a loader's id, its single listener and its state flags. unregisterListener lets only the
 * registered listener be removed, and toString prints a short class tag followed by the id.
 */
package unnamed;

public final class Loader<D> {
    public int id;
    public LoadListener<D> listener;
    public boolean started;
    public boolean stopped;
    public boolean abandoned;
    public boolean reset;

    /**
     * Remove a listener which was previously added.
     *
     * @param listener The listener to remove.
     */
    public final void unregisterListener(LoadListener<D> listener) {
        // Removing with none registered is a state error, while a different listener, compared by
        // identity, is an argument error. Either way the field is left unchanged.
        if (this.listener == null) {
            throw new IllegalStateException("No listener register");
        }
        if (this.listener != listener) {
            throw new IllegalArgumentException(
                    "Attempting to unregister the wrong listener");
        }
        this.listener = null;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder(64);
        DebugUtils.buildShortClassTag(this, sb);
        sb.append(" id=");
        sb.append(id);
        sb.append("}");
        return sb.toString();
    }
}

/*
 * A single callback that receives progress as an int percentage.
 */
package unnamed;

/**
 * Receives progress updates as a percentage.
 */
public interface ProgressListener {

    void onProgress(int percent);
}

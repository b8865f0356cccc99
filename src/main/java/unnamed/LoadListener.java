/*
 * Marker type for a Loader's listener; it declares no methods.
 */
package unnamed;

public interface LoadListener<D> { }

/*
 * The contract that a parcel creator delegates to: createFromParcel receives the class loader
 * along with the parcel, and newArray returns an array of the requested size.
 */
package unnamed;

import android.os.Parcel;

/**
 * Builds objects from a parcel for ParcelableCreator and ClassLoaderParcelableCreator.
 */
public interface ParcelDelegate<T> {

    T createFromParcel(Parcel in, ClassLoader loader);

    T[] newArray(int size);
}

/*
 * Adapts a ParcelDelegate to Parcelable.ClassLoaderCreator, forwarding both createFromParcel forms
 * and newArray to it.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ClassLoaderParcelableCreator<T> implements Parcelable.ClassLoaderCreator<T> {
    private final ParcelDelegate<T> delegate;

    public ClassLoaderParcelableCreator(ParcelDelegate<T> dg) {
        this.delegate = dg;
    }

    @Override
    public final T createFromParcel(Parcel source) {
        // With no loader supplied, null is passed on, so the delegate always receives null here.
        return this.delegate.createFromParcel(source, null);
    }

    @Override
    public final T createFromParcel(Parcel source, ClassLoader loader) {
        return this.delegate.createFromParcel(source, loader);
    }

    @Override
    public final T[] newArray(int size) {
        return this.delegate.newArray(size);
    }
}

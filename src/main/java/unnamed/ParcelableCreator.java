/*
 * Adapts a ParcelDelegate to Parcelable.Creator, forwarding newArray and reading with a null
 * ClassLoader, so the delegate always receives null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator<T> implements Parcelable.Creator<T> {
    private ParcelDelegate<T> delegate;

    public ParcelableCreator(ParcelDelegate<T> delegate) {
        this.delegate = delegate;
    }

    @Override
    public final T createFromParcel(Parcel parcel) {
        return this.delegate.createFromParcel(parcel, null);
    }

    @Override
    public final T[] newArray(int size) {
        return this.delegate.newArray(size);
    }
}

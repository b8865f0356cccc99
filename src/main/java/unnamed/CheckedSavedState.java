/*
 * Carries one checked flag through a view's saved-state Parcel, after the parent state that
 * View.BaseSavedState writes. The Parcel constructor and writeToParcel must use the same layout:
 * super state first, then a one-element boolean array.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class CheckedSavedState extends View.BaseSavedState {
	public static final Parcelable.Creator<CheckedSavedState> CREATOR = DebugUtils.newCreator(new ParcelDelegate() {
		@Override
		public final Object createFromParcel(Parcel in, ClassLoader unused) {
			// The class loader argument is not used; the Parcel constructor reads the super state
			// itself.
			return new CheckedSavedState(in);
		}

		@Override
		public final Object[] newArray(int size) {
			return new CheckedSavedState[size];
		}
	});
	public boolean checked;

	CheckedSavedState(Parcel in) {
		super(in);
		boolean arr[] = new boolean[1];
		in.readBooleanArray(arr);
		checked = arr[0];
	}

	public CheckedSavedState(Parcelable superState) {
		super(superState);
	}

	@Override
	public final void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		boolean arr[] = new boolean[1];
		arr[0] = checked;
		out.writeBooleanArray(arr);
	}
}

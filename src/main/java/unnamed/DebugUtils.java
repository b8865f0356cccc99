/*
 * Static helpers for the app's default shared preferences and its identity. Flags and strings are
 * read with fixed defaults, and a device id is made once and then reused. Other helpers give the
 * manifest version, format an amount to two decimals, build a short object tag and pick a parcel
 * creator by SDK level. Writes commit at once, so the next load reads back a value saved here.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Parcelable;
import android.preference.PreferenceManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.UUID;

/**
 * Stored flags and strings of the application, its identity, and small text helpers.
 */
public final class DebugUtils {

	private DebugUtils() {
	}

	/**
	 * All the helpers use the one default preferences file, so they share a single set of keys.
	 */
	private static SharedPreferences preferences(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context);
	}

	/**
	 * False when the flag was never saved.
	 */
	public static boolean isTrue(Context context, String key) {
		return preferences(context).getBoolean(key, false);
	}

	/**
	 * Null when the string was never saved.
	 */
	public static String loadString(Context context, String key) {
		return preferences(context).getString(key, null);
	}

	public static void saveBool(Context context, String key, boolean value) {
		// commit writes the change before it returns.
		preferences(context).edit().putBoolean(key, value).commit();
	}

	/**
	 * Saving null removes the string.
	 */
	public static void saveString(Context context, String key, String value) {
		if (value == null) {
			// After the removal, loadString returns null for the key, just as for a key that was
			// never saved.
			preferences(context).edit().remove(key).commit();
		} else {
			preferences(context).edit().putString(key, value).commit();
		}
	}

	/**
	 * An id made on the first call and kept, so the device keeps it across starts.
	 */
	public static String getUDID(Context context) {
		String udid = loadString(context, "UDID");
		// The first call stores a random UUID, and later calls read it back until the app's
		// preferences are cleared.
		if (udid == null) {
			udid = UUID.randomUUID().toString();
			saveString(context, "UDID", udid);
		}
		return udid;
	}

	/**
	 * The manifest's versionName.
	 */
	public static String getApplicationVersion(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (Exception e) {
			// Any failure to look up the package gives an empty version.
			return "";
		}
	}

	/**
	 * An amount typed with ',' or '.' as separator, given with two decimals: "12,5" gives "12.50"
	 * and "7" gives "7.00". Empty text stays empty, and text that is no number is left as it is.
	 */
	public static String formatText(String text) {
		// text must not be null, because its length is read first.
		if (text.length() == 0) {
			return text;
		}
		try {
			// HALF_UP rounds a tie away from zero: "0,125" becomes 0.125 and then "0.13".
			// "1,234.5" becomes "1.234.5", which BigDecimal rejects, so that text comes back
			// unchanged.
			return new BigDecimal(text.replace(',', '.')).setScale(2, RoundingMode.HALF_UP).toPlainString();
		} catch (NumberFormatException e) {
			return text;
		}
	}

	/**
	 * Appends the simple class name and the identity hash, as "Loader{1a2b3c".
	 */
	public static void buildShortClassTag(Object object, StringBuilder builder) {
		if (object == null) {
			builder.append("null");
		} else {
			String name = object.getClass().getName();
			// Only the part after the last dot is kept, so a nested class keeps its Outer$Inner
			// form.
			builder.append(name.substring(name.lastIndexOf('.') + 1));
			builder.append('{');
			builder.append(Integer.toHexString(System.identityHashCode(object)));
		}
	}

	/**
	 * A creator that builds through the delegate, with the class loader from SDK 13 on.
	 */
	public static <T> Parcelable.Creator<T> newCreator(ParcelDelegate<T> delegate) {
		// Only the kind of creator depends on the SDK level; both kinds build through the same
		// delegate.
		if (Build.VERSION.SDK_INT >= 13) {
			return new ClassLoaderParcelableCreator<T>(delegate);
		}
		return new ParcelableCreator<T>(delegate);
	}
}

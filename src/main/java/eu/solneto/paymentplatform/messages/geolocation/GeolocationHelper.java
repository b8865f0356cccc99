package eu.solneto.paymentplatform.messages.geolocation;

public class GeolocationHelper {

	private static double deg2rad(double degrees) {
		return degrees * Math.PI / 180.0;
	}

	/**
	 * Great-circle distance in kilometres between two points given in degrees.
	 */
	public static double distance(double lat_a, double lng_a, double lat_b, double lng_b) {
		// Spherical law of cosines: t5 is the cosine of the central angle between the points.
		double t1, t2, t3, t4, t5, t6;

		t1 = Math.sin(deg2rad(lat_a)) * Math.sin(deg2rad(lat_b));
		t2 = Math.cos(deg2rad(lat_a)) * Math.cos(deg2rad(lat_b));
		t3 = Math.cos(deg2rad(lng_a - lng_b));
		t4 = t2 * t3;
		t5 = t1 + t4;
		// One degree of arc gives 60 × 1.1515 × 1.609344 ≈ 111.19 km.
		// Rounding can put t5 just past 1 for (nearly) the same point; clamped, acos gives 0 there, not NaN.
		t6 = Math.acos(Math.min(1.0, Math.max(-1.0, t5)));
		// degrees -> statute miles (60 * 1.1515 per degree) -> kilometres
		return (rad2deg(t6) * 60.0 * 1.1515 * 1.609344);
	}

	private static double rad2deg(double radians) {
		return radians * 180.0 / Math.PI;
	}

}

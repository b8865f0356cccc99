/*
 * Caches one configured Jackson mapper per view class. The DefaultView mapper is built when the
 * class loads, and mappers for other views are built the first time view asks for them.
 */
package eu.solneto.paymentplatform.messages.json;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.codehaus.jackson.map.DeserializationConfig.Feature;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.annotate.JsonSerialize.Inclusion;

public class Json extends ObjectMapper {

	private static Map<Class<? extends View>, Json> map = new ConcurrentHashMap<Class<? extends View>, Json>();

	static {
		map.put(DefaultView.class, new Json());
	}

	private Json() {
		configure(org.codehaus.jackson.map.SerializationConfig.Feature.FAIL_ON_EMPTY_BEANS, false);
		configure(Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		// Applies to every property these mappers write, so null fields are left out of the
		// output.
		getSerializationConfig().setSerializationInclusion(Inclusion.NON_NULL);
	}

	private Json(Class<? extends View> viewClass) {
		this();
		getSerializationConfig().setSerializationView(viewClass);
	}

	public static ObjectMapper defaultView() {
		return map.get(DefaultView.class);
	}

	/**
	 * A null viewClass makes ConcurrentHashMap.get throw NullPointerException.
	 * view(DefaultView.class) returns the same instance as defaultView.
	 */
	public static ObjectMapper view(Class<? extends View> viewClass) {
		Json json = map.get(viewClass);
		if (json == null) {
			json = new Json(viewClass);
			map.put(viewClass, json);
		}
		return json;
	}
}

package mutil.json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.Map;

import mutil.base.Pair;

/**
 * Convenience extension wrapper of a Gson instance.  Notably offer toJson and fromJson with a Type token argument,
 * allowing serialisation of generic classes.
 */
public class JsonProvider {
	/**
	 * Both instances write null fields explicitly instead of omitting them. A Gson instance may be
	 * shared across threads.
	 */
	private static final Gson gson = new GsonBuilder().serializeNulls().create();
	private static Gson gsonExt;
	
	static {
		GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Pair.class, new PairAdapter());
        // registerTypeAdapter matches the exact declared type. Fields declared as HashMap or
        // another Map subtype do not use MapAdapter; the same holds for Pair.
        gsonBuilder.registerTypeAdapter(Map.class, new MapAdapter());
		gsonExt = gsonBuilder.serializeNulls().create();
		
	}
	
	/**
	 * Only static members; not instantiable.
	 */
	private JsonProvider() {
		
	}
	
	/**
	 * Serialise an object to a JSON string.  Less efficient than directly specifying
	 * the type in the client call (albeit a little less cumbersome).
	 * @param o
	 * @return JSON representation
	 */
	public static String toJson(Object o) {
		// Serialises using the runtime class of o, so generic type arguments are lost. Use
		// toJson(o, t) for List<Foo> and the like.
		return gson.toJson(o);
	}
	
	/**
	 * Serialise an object to a JSON string, using the Gson instance with the Pair and Map adapters.
	 * @param o
	 * @return JSON representation
	 */
	public static String toJsonExt(Object o) {
		return gsonExt.toJson(o);
	}
	
	/**
	 * Serialise an object to a JSON string.  Offers the ability to specify
	 * generic type parameters.
	 * @param o
	 * @return JSON representation
	 */
	public static String toJson(Object o, Type t) {
		// Pass the full generic Type, e.g. from a TypeToken, so element types survive erasure.
		return gson.toJson(o,t);
	}	
	
	/**
	 * Serialise an object to a JSON string.  Offers the ability to specify
	 * generic type parameters.  Uses the Gson instance with the Pair and Map adapters.
	 * @param o
	 * @return JSON representation
	 */
	public static String toJsonExt(Object o, Type t) {
		return gsonExt.toJson(o,t);
	}

	/**
	 * Deserialise a JSON string. Only a very limited type of classOfT will work with this so use at your own peril, YMMV, Caveat D...
	 * @param json
	 * @param classOfT
	 * @return
	 */	
	public static <T> T fromJson(String json, Class<T> classOfT) {
		return fromJson(gson, json, classOfT);
	}
	
	/**
	 * Deserialise a JSON string. Only a very limited type of classOfT will work with this so use at your own peril, YMMV, Caveat D...
	 * Uses the Gson instance with the Pair and Map adapters.
	 * @param json
	 * @param classOfT
	 * @return
	 */	
	public static <T> T fromJsonExt(String json, Class<T> classOfT) {
		return fromJson(gsonExt, json, classOfT);
	}
	
	/**
	 * Deserialise a JSON string. Only a very limited type of classOfT will work with this so use at your own peril, YMMV, Caveat D...
	 * @param gson ie optionally a Gson subclass
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
		// A null json string returns null rather than throwing.
		return gson.fromJson(json, classOfT);
	}
	
	/**
	 * Deserialise a JSON string. Only a very limited type of classOfT will work with this so use at your own peril, YMMV, Caveat D...
	 * Uses the Gson instance with the Pair and Map adapters; the gson argument is not used.
	 * @param gson
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public static <T> T fromJsonExt(Gson gson, String json, Class<T> classOfT) {
		return gsonExt.fromJson(json, classOfT);
	}
	
	/**
	 * Deserialise a JSON string.  Offers the ability to specify
	 * generic type parameters.
	 * @param json
	 * @param t
	 * @return
	 */
	public static <T> T fromJson(String json, Type t) {
		return gson.fromJson(json, t);
	}
	
	/**
	 * Deserialise a JSON string.  Offers the ability to specify
	 * generic type parameters.
	 * Uses the Gson instance with the Pair and Map adapters.
	 * @param json
	 * @param t
	 * @return
	 */
	public static <T> T fromJsonExt(String json, Type t) {
		return gsonExt.fromJson(json, t);
	}
}

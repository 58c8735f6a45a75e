package mutil.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes a Map as an array of [key, value] arrays, with the map's type arguments, so that keys that are not strings
 * survive a round trip; reads it back into a LinkedHashMap.
 */
public class MapAdapter implements JsonSerializer<Map<?, ?>>, JsonDeserializer<Map<?, ?>> {

	@Override
	public JsonElement serialize(Map<?, ?> src, Type typeOfSrc, JsonSerializationContext context) {
		Type[] types = PairAdapter.typeArguments(typeOfSrc);
		JsonArray rv = new JsonArray();
		for (Map.Entry<?, ?> e : src.entrySet()) {
			JsonArray entry = new JsonArray();
			entry.add(context.serialize(e.getKey(), types[0]));
			entry.add(context.serialize(e.getValue(), types[1]));
			rv.add(entry);
		}
		return rv;
	}

	@Override
	public Map<?, ?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Type[] types = PairAdapter.typeArguments(typeOfT);
		Map<Object, Object> rv = new LinkedHashMap<Object, Object>();
		for (JsonElement e : json.getAsJsonArray()) {
			JsonArray entry = e.getAsJsonArray();
			rv.put(context.deserialize(entry.get(0), types[0]), context.deserialize(entry.get(1), types[1]));
		}
		return rv;
	}
}

package mutil.json;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import mutil.base.Pair;

/**
 * Writes a Pair as the array [a, b], each element with the Pair's own type arguments, and reads it back.
 */
public class PairAdapter implements JsonSerializer<Pair<?, ?>>, JsonDeserializer<Pair<?, ?>> {

	@Override
	public JsonElement serialize(Pair<?, ?> src, Type typeOfSrc, JsonSerializationContext context) {
		Type[] types = typeArguments(typeOfSrc);
		JsonArray rv = new JsonArray();
		rv.add(context.serialize(src.a, types[0]));
		rv.add(context.serialize(src.b, types[1]));
		return rv;
	}

	@Override
	public Pair<?, ?> deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
		Type[] types = typeArguments(typeOfT);
		JsonArray array = json.getAsJsonArray();
		return Pair.create(context.deserialize(array.get(0), types[0]), context.deserialize(array.get(1), types[1]));
	}

	/**
	 * @return the two type arguments of a parameterized type, Object for a raw one
	 */
	static Type[] typeArguments(Type t) {
		if (t instanceof ParameterizedType) {
			return ((ParameterizedType) t).getActualTypeArguments();
		}
		return new Type[] { Object.class, Object.class };
	}
}

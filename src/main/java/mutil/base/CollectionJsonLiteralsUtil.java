/*
 * Parses a JSON literal into a map from strings to pairs of a string and a string list. It passes
 * JsonProvider a Gson TypeToken so the nested generic type survives erasure.
 */
package mutil.base;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import mutil.json.JsonProvider;

public class CollectionJsonLiteralsUtil {

	public static Map<String, Pair<String, List<String>>> get_mS_pS_lS(String jsonLiteral) {
		final Type templateType = new TypeToken<Map<String, Pair<String, List<String>>>>() {
		}.getType();
		Map<String, Pair<String, List<String>>> typedReference = JsonProvider.fromJson(jsonLiteral, templateType);
		return typedReference;
	}
}

/*
 * Checks JSON round trips through JsonProvider in two modes. The plain mode writes each Pair as an
 * object with fields "a" and "b". The ext mode writes a map as an array of [key, value] entries
 * and a Pair as a two-element array, so keys that are not strings survive and come back equal. A
 * nested JSON literal is also parsed into typed collections.
 */
package mutil.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mutil.base.CollectionJsonLiteralsUtil;
import mutil.base.Pair;

import org.junit.Test;

public class JsonTest {

	@Test
	public void plainRoundTripByTypeAndByClass() {
		// The anonymous TypeToken subclass keeps the generic arguments, which a plain class
		// literal would lose to erasure.
		Type type = new TypeToken<List<Pair<String, Integer>>>() {
		}.getType();
		List<Pair<String, Integer>> pairs = Arrays.asList(Pair.create("a", 1), Pair.create("b", null));
		String json = JsonProvider.toJson(pairs, type);
		// A null field is written out as null, not dropped.
		assertEquals("[{\"a\":\"a\",\"b\":1},{\"a\":\"b\",\"b\":null}]", json);
		assertEquals(pairs, JsonProvider.fromJson(json, type));
		// Wrapping the parsed Integer[] in a list makes assertEquals compare elements instead of
		// array identity.
		assertEquals(Arrays.asList(1, 2), Arrays.asList(JsonProvider.fromJson(JsonProvider.toJson(new Integer[] { 1, 2 }), Integer[].class)));
	}

	@Test
	public void extRoundTripKeepsNonStringKeys() {
		Type type = new TypeToken<Map<Pair<String, Integer>, List<Integer>>>() {
		}.getType();
		Map<Pair<String, Integer>, List<Integer>> map = new LinkedHashMap<Pair<String, Integer>, List<Integer>>();
		map.put(Pair.create("x", 1), Arrays.asList(1, 2));
		map.put(Pair.create("y", 2), Arrays.asList(3));
		String json = JsonProvider.toJsonExt(map, type);
		assertEquals("[[[\"x\",1],[1,2]],[[\"y\",2],[3]]]", json);
		Map<Pair<String, Integer>, List<Integer>> back = JsonProvider.fromJsonExt(json, type);
		assertEquals(map, back);
		// A freshly created Pair finds the entry, so the keys read back are equal to new keys.
		assertTrue(back.containsKey(Pair.create("y", 2)));
	}

	@Test
	public void collectionJsonLiterals() {
		Map<String, Pair<String, List<String>>> m = CollectionJsonLiteralsUtil.get_mS_pS_lS("{\"k\":{\"a\":\"x\",\"b\":[\"y\",\"z\"]}}");
		assertEquals(Pair.create("x", Arrays.asList("y", "z")), m.get("k"));
	}
}

/*
 * Pins down the collection, set, list and map helpers on small inputs, including duplicates, empty
 * collections, seeded random sampling and pairing two lists into triads.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.Test;

public class CollectionHelpersTest {

	@Test
	public void collectionAndSetHelpers() {
		List<Integer> xs = Arrays.asList(1, 2, 3, 2);
		assertEquals(Arrays.asList(1, 2), CollectionUtil.takeAtMost(xs, 2));
		assertEquals(8, CollectionUtil.sum(xs));
		// minus drops every occurrence of 2, while common keeps matches from the first list,
		// duplicates and order included.
		assertEquals(Arrays.asList(1, 3), CollectionUtil.minus(xs, Arrays.asList(2)));
		assertEquals(Arrays.asList(2, 3, 2), CollectionUtil.common(xs, Arrays.asList(3, 2)));
		assertFalse(CollectionUtil.isDistinct(xs));
		assertTrue(CollectionUtil.isAnyNullOrEmpty(Arrays.asList("a", "")));
		assertTrue(CollectionUtil.isAnyNullOrEquivalent(Arrays.asList("a", ""), new INullEquivalencePronouncer.EmptyStringNullEquivalencePronouncer()));
		assertTrue(CollectionUtil.exists(Arrays.asList(Collections.<Integer> emptyList(), Arrays.asList(5, 6)), 5));
		// Here 6, second in its inner list, is not reported, while 5 above, first in its list, is.
		assertFalse(CollectionUtil.exists(Arrays.asList(Arrays.asList(5, 6)), 6));

		Set<Integer> set = SetUtil.set(1, 2, 3, 4, 5);
		// set refuses repeated elements with IllegalArgumentException.
		assertThrows(IllegalArgumentException.class, () -> SetUtil.set(1, 1));
		for (int m : new int[] { 1, 2, 4 }) {
			// A seeded Random makes each sample repeatable; sizes 1, 2 and 4 come from five
			// elements.
			Set<Integer> sample = SetUtil.randomSample(set, new Random(m), m);
			assertEquals(m, sample.size());
			assertTrue(set.containsAll(sample));
		}
		// Six from a five-element set is refused.
		assertThrows(IllegalArgumentException.class, () -> SetUtil.randomSample(set, 6));
		// one gives 1 for this set and, below, null for an empty set.
		assertEquals(Integer.valueOf(1), SetUtil.one(set));
		assertTrue(set.contains(SetUtil.randomOne(set)));
		assertNull(SetUtil.one(Collections.<Integer> emptySet()));
	}

	@Test
	public void listAndMapHelpers() {
		assertTrue(ListUtil.hasDuplicates(Arrays.asList("a", "b", "a")));
		assertFalse(ListUtil.hasDuplicates(Arrays.asList("a", "b")));
		Map<String, Integer> row = new LinkedHashMap<String, Integer>();
		row.put("a", 1);
		row.put("b", 2);
		// Only the listed keys are kept, in a new map.
		Map<String, Integer> projected = MapUtil.project(row, Arrays.asList("b"));
		assertEquals(Collections.singletonMap("b", 2), projected);
		assertEquals(Arrays.asList(projected, projected), MapUtil.project(Arrays.asList(row, row), Arrays.asList("b")));
		Map<String, Integer> expanded = MapUtil.expand(row, Arrays.asList("a", "b", "c"));
		// expand takes its key order from the column list and adds c with a null value.
		assertEquals(Arrays.asList("a", "b", "c"), Arrays.asList(expanded.keySet().toArray()));
		assertNull(expanded.get("c"));
		Map<String, Integer> fused = MapUtil.fuse(row, Collections.singletonMap("c", 3));
		assertEquals(3, fused.size());
		// fuse leaves its input row at two entries.
		assertEquals(2, row.size());
		assertEquals("{a=1, b=2, c=3}", MapUtil.genStringify(fused));
	}

	@Test
	public void instanceAndPairListToTriadList() {
		// merge joins the i-th instance with the i-th Pair's two values into one Triad.
		List<Triad<String, Integer, Boolean>> merged = new InstanceAndPairListToTriadList<String, Integer, Boolean>()
				.merge(Arrays.asList("x", "y"), Arrays.asList(Pair.create(1, true), Pair.create(2, false)));
		assertEquals(Arrays.asList(new Triad<String, Integer, Boolean>("x", 1, true), new Triad<String, Integer, Boolean>("y", 2, false)), merged);
		// Lists of unequal length make merge throw.
		assertThrows(RuntimeException.class, () -> new InstanceAndPairListToTriadList<String, Integer, Boolean>()
				.merge(Arrays.asList("x"), Collections.<Pair<Integer, Boolean>> emptyList()));
	}
}

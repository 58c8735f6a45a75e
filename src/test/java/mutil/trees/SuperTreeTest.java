/*
 * Checks that SuperTree, given the father kind of each kind, accepts a value only under an
 * existing value of the father kind. "country" is its own father, so a country goes in with a null
 * parent.
 */
package mutil.trees;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SuperTreeTest {

	@Test
	public void aValueGoesUnderAnExistingValueOfItsFather() {
		Map<String, String> fathers = new HashMap<String, String>();
		fathers.put("country", "country");
		fathers.put("city", "country");
		SuperTree<String> tree = new SuperTree<String>(fathers, String.class);
		tree.put("country", null, "France");
		tree.put("city", "France", "Paris");
		assertTrue(tree.exists("city", "Paris"));
		// "Spain" was never put, so Madrid has no existing father value.
		assertThrows(RuntimeException.class, () -> tree.put("city", "Spain", "Madrid"));
	}
}

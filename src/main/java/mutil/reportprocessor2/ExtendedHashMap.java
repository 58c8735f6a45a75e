/*
 * Integer-keyed map that also indexes each value under an upper-cased name, so f finds it by name
 * in any letter case.
 */
package mutil.reportprocessor2;

import java.util.HashMap;
import java.util.Map;

public class ExtendedHashMap extends HashMap<Integer,Object> {

	public Map<String,Object> internal;
	
	{
		internal = new HashMap<>();
	}
	
	/*
	 * Named lookup of field
	 */
	public Object f(String key) {
		return internal.get(key.toUpperCase());
	}
	
	public Object put (Integer key, String name, Object value) {
		Object retValue = super.put(key, value);
		// The name index is separate: the inherited put or remove on integer keys leave it
		// unchanged.
		internal.put(name.toUpperCase(), value);
		return retValue;
	}
	
	public static void main(String[] args) {
		System.out.println("boo");
		ExtendedHashMap fm = new ExtendedHashMap();
		fm.put(1, "one", "The integer known as 'one'");
		System.out.println(fm.get(1));
		System.out.println(fm.f("one"));
	}

}

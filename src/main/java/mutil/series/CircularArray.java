/*
 * Wraps an array so any index wraps modulo its length; index 7 on length 3 returns element 1.
 */
package mutil.series;

public class CircularArray<T> {
	
	private T[] t;
	
	public CircularArray() {
		
	}
	
	public CircularArray(T[] t) {
		this.t = t;
		if (t.length == 0) {
			throw new RuntimeException("circular array was conceived with non-zero length arrays in mind");
		}
	}
	
	public T get(int index) {
		int wrappedIndex = index % t.length;
		return t[wrappedIndex];
	}
	


}

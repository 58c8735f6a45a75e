package mutil.base;

import java.util.Objects;

/**
 * Three values held together; equal when all three values are equal (nulls included).
 */
public class Triad<A, B, C> {

	public A a;
	public B b;
	public C c;

	public Triad(A a, B b, C c) {
		this.a = a;
		this.b = b;
		this.c = c;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Triad)) {
			return false;
		}
		Triad<?, ?, ?> other = (Triad<?, ?, ?>) obj;
		return Objects.equals(a, other.a) && Objects.equals(b, other.b) && Objects.equals(c, other.c);
	}

	@Override
	public int hashCode() {
		return Objects.hash(a, b, c);
	}
}

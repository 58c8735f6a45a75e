/*
 * Mutable pair with public fields, whose equality and hash follow both values, nulls included, so
 * equal contents give equal hash codes.
 */
package mutil.base;

import java.util.Objects;

/**
 * Two values held together; equal when both values are equal (nulls included).
 */
public class Pair<A, B> {

	public A a;
	public B b;

	public Pair(A a, B b) {
		this.a = a;
		this.b = b;
	}

	public static <A, B> Pair<A, B> create(A a, B b) {
		return new Pair<A, B>(a, b);
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof Pair)) {
			return false;
		}
		Pair<?, ?> other = (Pair<?, ?>) obj;
		// Equality ignores the type arguments, so any two Pairs with equal a and b match.
		return Objects.equals(a, other.a) && Objects.equals(b, other.b);
	}

	@Override
	public int hashCode() {
		return Objects.hash(a, b);
	}

	@Override
	public String toString() {
		return String.format("(%s, %s)", a, b);
	}
}

/*
 * Predicate deciding whether a value counts as null, as used by
 * CollectionUtil.isAnyNullOrEquivalent. The default nested class treats only null as null; the
 * string variant also treats the empty string as null.
 */
package mutil.base;

public interface INullEquivalencePronouncer<T> {

	boolean isLikeNull(T value);

	static class DefaultNullEquivalencePronouncer<T> implements INullEquivalencePronouncer<T> {

		@Override
		public boolean isLikeNull(T s) {
			return null == s;
		}

	}

	static class EmptyStringNullEquivalencePronouncer implements INullEquivalencePronouncer<String> {

		@Override
		public boolean isLikeNull(String s) {
			if (null == s) {
				return true;
			}
			else {
				return "".equals(s);
			}
		}

	}

}

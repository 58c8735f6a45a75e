/*
 * Checks several small types: the Comparison enum's mirror, strict and loose forms and its lookups
 * by text; the consistency checks of Maybe, Union, ResultException and GenericResultThrowable; and
 * the exception throwers, wrappers and transformers.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.Collections;

import mutil.graphics.GUtil;

import org.junit.Test;

public class SmallTypesTest {

	@Test
	public void comparisons() {
		// complement flips the direction and keeps the equality part, so <= becomes >= and EQUAL
		// maps to itself.
		assertEquals(Comparison.GREATER_THAN_OR_EQUAL, Comparison.LESS_THAN_OR_EQUAL.complement());
		assertEquals(Comparison.EQUAL, Comparison.EQUAL.complement());
		assertEquals(Comparison.LESS_THAN_OR_EQUAL, Comparison.LESS_THAN.loose());
		assertEquals(Comparison.GREATER_THAN, Comparison.GREATER_THAN_OR_EQUAL.strict());
		// The lookups go by the symbol "<=", the short name "gt" or the Unicode sign for >=, and
		// an unknown short name such as "ne" gives null.
		assertEquals(Comparison.LESS_THAN_OR_EQUAL, Comparison.EQUAL.fromOperatorText("<="));
		assertEquals(Comparison.GREATER_THAN, Comparison.EQUAL.fromShortName("gt"));
		assertEquals(Comparison.GREATER_THAN_OR_EQUAL, Comparison.EQUAL.fromFancyOperatorText("\u2265"));
		assertNull(Comparison.EQUAL.fromShortName("ne"));
		assertTrue(Comparison.GREATER_THAN_OR_EQUAL.isGreaterOrGreaterThan() && Comparison.LESS_THAN.isLessOrLessThan());
	}

	@Test
	public void resultsRefuseTheCombinationsTheyCheck() {
		// A Maybe may hold a value or an exception but not both; a value with a null exception
		// counts as holding a value.
		assertThrows(RuntimeException.class, () -> Maybe.create("x", new Exception()));
		assertTrue(Maybe.create("x", null).holdsValue());
		assertFalse(Maybe.create(null, new Exception()).holdsValue());
		// A Union filled on both sides is refused.
		assertThrows(IllegalArgumentException.class, () -> new Union<String, Integer>(true, "a", 1));
		assertTrue(Union.forA("a", Integer.class).isFirstType());
		assertEquals(Integer.valueOf(1), Union.forB(String.class, 1).b());
		// Failure and exception results need a non-null argument, and GenericResultThrowable
		// likewise refuses a null result or a null throwable.
		assertThrows(IllegalArgumentException.class, () -> ResultException.failure(null));
		assertThrows(IllegalArgumentException.class, () -> ResultException.exception(null));
		assertTrue(ResultException.success("done").isSuccessful());
		assertFalse(ResultException.failure("no").isSuccessful());
		assertThrows(IllegalArgumentException.class, () -> GenericResultThrowable.success(null));
		assertThrows(IllegalArgumentException.class, () -> GenericResultThrowable.throwable(String.class, null));
		assertEquals("r", GenericResultThrowable.success("r").getResult());
	}

	@Test
	public void throwersAdaptersAndTransformers() throws Exception {
		// The thrower builds an exception of the given class that carries the message, and the
		// default factory throws a RuntimeException.
		IRuntimeExceptionThrower thrower = new RuntimeExceptionThrower(IllegalStateException.class);
		assertEquals("m", assertThrows(IllegalStateException.class, () -> thrower.throwException("m")).getMessage());
		assertThrows(RuntimeException.class, () -> RuntimeExceptionThrower.forRuntimeException().throwException("n"));
		IOException cause = new IOException("io");
		// Both wrappers keep the very instance they wrap as their cause.
		assertSame(cause, new ReflctUtilException(cause).getCause());
		assertSame(cause, new ExceptionAdapter(cause).getCause());
		assertEquals("k", TransformerFactory.createIdentity1to1Transformer(String.class).transform("k"));
		// The static transformer looks up its input in the map it was given.
		assertEquals(Integer.valueOf(1), new StaticTransformer_1_to_1<String, Integer>(Collections.singletonMap("one", 1)).transform("one"));
		assertEquals(System.lineSeparator(), GUtil.newLine());
	}
}

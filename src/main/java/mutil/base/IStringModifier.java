/*
 * Maps one string to another string.
 */
package mutil.base;

public interface IStringModifier {

	String modify(String s);

}

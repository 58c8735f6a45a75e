/*
 * Accepts or rejects a string; BlankLineSnobber, for example, rejects blank strings.
 */
package mutil.base;

public interface IStringFilter {

	boolean accept(String s);

}

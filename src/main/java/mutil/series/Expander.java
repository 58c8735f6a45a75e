/*
 * Declares an empty public class with no fields or methods.
 */
package mutil.series;

public class Expander {
}

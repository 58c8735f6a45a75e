/*
 * A checked exception whose message quotes the two conflicting strings as 'one' ~ 'another'.
 */
package mutil.base;

public class MoreThanOneFound extends Exception {

	public MoreThanOneFound(String one, String another) {
		super(String.format("'%s' ~ '%s'", one, another));
	}

}

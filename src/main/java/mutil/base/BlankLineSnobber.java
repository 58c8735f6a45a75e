/*
 * Rejects null, empty and whitespace-only strings and accepts every other string.
 */
package mutil.base;

import org.apache.commons.lang3.StringUtils;

public class BlankLineSnobber implements IStringFilter {

	@Override
	public boolean accept(String s) {
		if (StringUtils.isBlank(s)) {
			return false;
		}
		return true;
	}

}

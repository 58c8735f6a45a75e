/*
 * Parses "host:port" by splitting at the last colon, so a host holding colons keeps them; a
 * non-numeric port throws NumberFormatException.
 */
package mutil.base;

import java.net.InetSocketAddress;

/**
 * Reads "host:port" into an InetSocketAddress.
 */
public class InetSocketAddressStringProvider implements IProviderFromString<InetSocketAddress> {

	@Override
	public InetSocketAddress fromString(String s) {
		int colonAt = s.lastIndexOf(':');
		return new InetSocketAddress(s.substring(0, colonAt), Integer.parseInt(s.substring(colonAt + 1)));
	}
}

/*
 * Checks that the string provider parses a "host:port" text into an InetSocketAddress equal to one
 * built directly from the same host and port.
 */
package mutil.base;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;

import org.junit.Test;

public class InetSocketAddressStringProviderTest {

	@Test
	public void hostAndPortFromText() {
		IProviderFromString<InetSocketAddress> provider = new InetSocketAddressStringProvider();
		assertEquals(new InetSocketAddress("localhost", 2342), provider.fromString("localhost:2342"));
	}
}

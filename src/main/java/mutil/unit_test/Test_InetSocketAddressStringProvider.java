/*
 * Checks that InetSocketAddressStringProvider.fromString splits a host:port string into an
 * InetSocketAddress equal to one built directly. It covers a host name and a numeric IPv4 address.
 */
package mutil.unit_test;

import java.net.InetSocketAddress;

import mutil.base.InetSocketAddressStringProvider;

import org.junit.Assert;
import org.junit.Test;

public class Test_InetSocketAddressStringProvider
{

  @Test
  public void test_001()
  {
    InetSocketAddressStringProvider a = new InetSocketAddressStringProvider();
    InetSocketAddress actual = a.fromString("www.in.gr:2342");
    // The InetSocketAddress constructor tries to resolve the host name, so this comparison can
    // depend on name lookup.
    InetSocketAddress expected = new InetSocketAddress("www.in.gr",2342);
    Assert.assertEquals(expected,actual);
  }

  @Test
  public void test_002()
  {
    InetSocketAddressStringProvider a = new InetSocketAddressStringProvider();
    InetSocketAddress actual = a.fromString("203.0.113.1:2342");
    InetSocketAddress expected = new InetSocketAddress("203.0.113.1",2342);
    Assert.assertEquals(expected,actual);
  }

}

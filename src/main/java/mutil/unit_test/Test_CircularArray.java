/*
 * Checks that CircularArray.get accepts indices past the end of its backing array and maps them
 * back onto it, so reads repeat the source elements in order. The JUnit setup and teardown hooks
 * are empty and do nothing.
 */
package mutil.unit_test;

import mutil.base.Util;
import mutil.series.CircularArray;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Assert;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class Test_CircularArray
{

  @BeforeClass
  public static void setUpBeforeClass() throws Exception
  {
  }

  @AfterClass
  public static void tearDownAfterClass() throws Exception
  {
  }

  @Before
  public void setUp() throws Exception
  {
  }

  @After
  public void tearDown() throws Exception
  {
  }

  @Test
  public void test_000()
  {
    int X = 3;

    // Builds arrays of length 1 to 99 with Util.linearArray and reads ten times past each length.
    // Every read is expected to give X.
    for(int j=1;j<100;j++)
    {

      CircularArray<Integer> integers= null;
      {
        int[] a = Util.linearArray(j, X, 0);
        integers = new CircularArray<>(Util.objectify(a));
      }

      for(int jj=0;jj<j*10;jj++) Assert.assertEquals(X, integers.get(jj).intValue());
    }
  }

  @Test
  public void test_001()
  {
    int[] a = {0,1,2,3};
    CircularArray<Integer> integers = new CircularArray<>(Util.objectify(a));

    for(int jj=0;jj<a.length*10;jj++)
    {
      // With four elements, index jj*4+k must return k. For example, jj=7 reads index 29 and
      // expects 1.
      Assert.assertEquals(0, integers.get(jj*4).intValue());
      Assert.assertEquals(1, integers.get(jj*4+1).intValue());
      Assert.assertEquals(2, integers.get(jj*4+2).intValue());
      Assert.assertEquals(3, integers.get(jj*4+3).intValue());
    }
  }




}

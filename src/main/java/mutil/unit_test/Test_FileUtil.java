/*
 * Exercises FileUtil and a few Util helpers against the files in a relative testfiles folder. The
 * areas covered are byte comparison, byte and base64 round trips, bounded stream copying,
 * size-prefixed ASCII string framing, digests, line-wise comparison that ignores line-ending
 * style, and encoding guessing. Most tests write a temporary file next to its source, compare it,
 * then delete it. So the working directory must contain testfiles and that folder must be
 * writable. Tests that loop over listFiles see every entry in the folder, including any temporary
 * outputs still present.
 */
package mutil.unit_test;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mutil.base.FileUtil;
import mutil.base.UnexpectedNonASCIIByte;
import mutil.base.Util;

import org.apache.commons.lang3.StringUtils;
import org.junit.Assert;
import org.junit.Test;

public class Test_FileUtil
{
  @Test
  public void test_diff() throws Exception
  {
    // identical must be true for the same path given twice and for a separate copy, and false for
    // a tampered copy. This is checked for both a binary and a text file.
    File f1 = new File("testfiles/UnixTime.pdf");
    File f2 = new File("testfiles/UnixTime.pdf");
    Assert.assertTrue(FileUtil.identical(f1,f2));
    f2 = new File("testfiles/UnixTime(2).pdf");
    Assert.assertTrue(FileUtil.identical(f1,f2));
    f2 = new File("testfiles/UnixTime(2)_tampered.pdf");
    Assert.assertFalse(FileUtil.identical(f1,f2));

    File f11 = new File("testfiles/words.txt");
    File f21 = new File("testfiles/words.txt");
    Assert.assertTrue(FileUtil.identical(f11,f21));
    f21 = new File("testfiles/words(2).txt");
    Assert.assertTrue(FileUtil.identical(f11,f21));
    f21 = new File("testfiles/words_tampered.txt");
    Assert.assertFalse(FileUtil.identical(f11,f21));
  }

  @Test
  public void test_readFileAsString() throws Exception
  {
    File f = new File("testfiles/UnixTime.pdf");
    // Passing a PDF through a String and back is expected to change its bytes, so identical must
    // return false here. The test pins that readFileAsSingleString followed by write does not
    // preserve binary content.
    String contents = FileUtil.readFileAsSingleString(f);
    File f2 = new File("testfiles/UnixTime_copy.pdf");
    FileUtil.write(f2, contents);
    Assert.assertFalse(FileUtil.identical(f, f2));

    f2.delete();
  }

  @Test
  public void test_readWriteFile() throws Exception
  {
    File folder = new File("testfiles");
    for(File f:folder.listFiles())
    {
      // Every file in the folder is read as raw bytes and written back under a .out.delme suffix.
      // The copy must match byte for byte.
      byte[] in = FileUtil.getBytesFromFile(f);
      File fout = new File(f.getParentFile(),f.getName() + ".out.delme");
      FileUtil.writeFile(in, fout);
      Assert.assertTrue(FileUtil.identical(f,fout));
      fout.delete();
    }
  }

  @Test
  public void test_readWriteBase64() throws Exception
  {
    File folder = new File("testfiles");
    for(File f:folder.listFiles())
    {
      byte[] in = FileUtil.getBytesFromFile(f);
      // Base64 encoding then decoding must give back an equal array. This is checked in memory and
      // again after writing the result to disk.
      String s = Util.encodeBase64(in);
      byte[] out = Util.decodeBase64(s);
      Assert.assertArrayEquals(in, out);
      File fout = new File(f.getParentFile(),f.getName() + ".base64roundtrip.out.delme");
      FileUtil.writeFile(out, fout);
      Assert.assertTrue(FileUtil.identical(f,fout));
      fout.delete();
    }
  }

  @Test
  public void test_copyStream_caseFullyCopy() throws Exception
  {
    File folder = new File("testfiles");
    for(File f:folder.listFiles())
    {
      InputStream is = new FileInputStream(f);
      File outputFile = new File(f.getParentFile() , f.getName() + ".stream");
      OutputStream os = new FileOutputStream(outputFile);
      // copyStream is given exactly the file length as its limit. It must return true and produce
      // a byte-identical copy.
      Assert.assertTrue(FileUtil.copyStream(is, true, f.length(), os, true));
      Assert.assertTrue(FileUtil.identical(f, outputFile));
      outputFile.delete();
    }
  }

  @Test
  public void test_copyStream_casePartiallyCopy() throws Exception
  {
    File folder = new File("testfiles");
    for(File f:folder.listFiles())
    {
      InputStream is = new FileInputStream(f);
      File outputFile = new File(f.getParentFile() , f.getName() + ".stream");
      OutputStream os = new FileOutputStream(outputFile);
      // With a limit one byte short, copyStream still returns true but the output lacks the last
      // byte, so identical is false. For example, a 100-byte file yields a 99-byte copy.
      Assert.assertTrue(FileUtil.copyStream(is, true, f.length()-1, os, true));
      Assert.assertFalse(FileUtil.identical(f, outputFile));
      outputFile.delete();
    }
  }

  @Test
  public void test_copyStream_caseMoreThanCopy() throws Exception
  {
    File folder = new File("testfiles");
    for(File f:folder.listFiles())
    {
      InputStream is = new FileInputStream(f);
      File outputFile = new File(f.getParentFile() , f.getName() + ".stream");
      // A limit one byte past the end makes copyStream return false, yet all available bytes are
      // copied, so the output still equals the source. The return value therefore reports whether
      // the full requested count was reached.
      OutputStream os = new FileOutputStream(outputFile);
      //there is not extra, just try to read beyond end of file
      Assert.assertFalse(FileUtil.copyStream(is, true, f.length()+1, os, true));
      Assert.assertTrue(FileUtil.identical(f, outputFile));
      outputFile.delete();
    }
  }


  @Test
  public void test_Strings_To_CharArrays() throws Exception
  {
    String[] strings = {"a","","the red fox jumped over","\n"};

    for(String string:strings)
    {
      // Prints each string, its characters joined by commas, and the string rebuilt from them.
      // Nothing is asserted, so only an exception fails this test. The empty string and a lone
      // newline cover edge cases.
      char[] characters = FileUtil.stringToCharArray(string);
      System.out.println(string+"-->" + StringUtils.join(Util.objectify(characters) ,',')+"-->"+FileUtil.charArrayToString(characters));
    }

  }

  @Test
  public void test_write_and_readStringsToInputOutputStreams() throws Exception
  {
    File words = new File(new File("testfiles") , "A Connecticut Yankee in King Arthurs Court.txt");
    {
      File words2 = new File(words.getParentFile() , words.getName() + ".strings.io.delme.txt");

      OutputStream os = new FileOutputStream(words2);
      // Each line of the source text is written with writeSizeAndASCIIStringToOutputStream. The
      // added size framing makes the written file differ from the source.
      List<String> wordsStrings = FileUtil.readFileAsListOfStrings(words);

      for(String  wordsString:wordsStrings) FileUtil.writeSizeAndASCIIStringToOutputStream(wordsString, os);

      os.flush();os.close();

      Assert.assertFalse(FileUtil.identical(words, words2));

      //now read the same strings from the previously saved file.
      {
        InputStream is = new FileInputStream(words2);
        File backAgain = new File(words2.getParentFile() , words2.getName() + ".back.again.txt");
        PrintWriter pw = new PrintWriter(new FileOutputStream(backAgain));

        // readSizeAndASCIIStringFromInputStream returns one framed string per call and null at end
        // of stream. Printing each string with println is asserted to rebuild a byte-identical
        // copy of the source.
        String nextLine;
        while((nextLine=FileUtil.readSizeAndASCIIStringFromInputStream(is))!=null) pw.println(nextLine);
        pw.flush(); pw.close();

        Assert.assertTrue(FileUtil.identical(words, backAgain));

        is.close();

        // Both deletions are asserted, so a temporary file that cannot be removed fails the test.
        Assert.assertTrue(words2.delete());
        Assert.assertTrue(backAgain.delete());
      }
    }
  }
  @Test
  public void test_write_and_readStringsToInputOutputStreamsDoesNotWorkForNonASCII() throws Exception
  {
    File words = new File(new File("testfiles") , "nonAsciiFile.txt");
    {
      File words2 = new File(words.getParentFile() , words.getName() + ".strings.io.delme.txt");

      OutputStream os = new FileOutputStream(words2);
      List<String> wordsStrings = FileUtil.readFileAsListOfStrings(words);

      // With the last argument false, a line holding non-ASCII characters reports failure through
      // the return value instead of throwing. The source file is expected to contain at least one
      // such line.
      boolean atLeastOneStringFailed = false;
      for(String wordsString:wordsStrings)
        {
        if(!FileUtil.writeSizeAndASCIIStringToOutputStream(wordsString, os, false)) atLeastOneStringFailed = true;
        }

      os.flush();os.close();

      Assert.assertFalse(FileUtil.identical(words, words2));
      Assert.assertTrue(atLeastOneStringFailed);

      words2.delete();
    }
  }

  /**
   * Writing with the flag true still completes and still reports a failed line. Reading the framed
   * strings back must then throw UnexpectedNonASCIIByte, which the expected attribute turns into a
   * pass.
   */
  @Test(expected=UnexpectedNonASCIIByte.class)
  public void test_write_and_readStringsToInputOutputStreamsDoesNotWorkForNonASCII_exceptionInRead() throws Exception
  {
    InputStream is = null; File words2 = null;
    try
    {
      File words = new File(new File("testfiles") , "nonAsciiFile.txt");
      {
        words2 = new File(words.getParentFile() , words.getName() + ".strings.io.delme.txt");

        OutputStream os = new FileOutputStream(words2);
        List<String> wordsStrings = FileUtil.readFileAsListOfStrings(words);

        boolean atLeastOneStringFailed = false;
        for(String wordsString:wordsStrings) if(!FileUtil.writeSizeAndASCIIStringToOutputStream(wordsString, os, true)) atLeastOneStringFailed = true;

        os.flush();os.close();

        Assert.assertFalse(FileUtil.identical(words, words2));
        Assert.assertTrue(atLeastOneStringFailed);

        //now back again
        is = new FileInputStream(words2);

        // The loop body is empty; it only drains the stream so that a non-ASCII byte raises the
        // expected exception.
        String nextLine;
        while((nextLine=FileUtil.readSizeAndASCIIStringFromInputStream(is))!=null);
        words2.delete();
      }
    }
    finally
    {
      // The finally block closes the input and deletes the temporary file whether or not the read
      // threw.
      is.close();
      words2.delete();
    }

  }

  @Test
  public void test_getFolderSize_doesNotBreak()
  {
    // Only checks that getFolderSize finishes on the system temporary directory. The size is
    // printed, not asserted.
    String tempDir = System.getProperty("java.io.tmpdir");
    System.out.println("java.io.tmpdir is: " + tempDir);
    File tempDirF = new File(tempDir);
    System.out.println("size of temp folder: " + tempDir + "is: " + FileUtil.getFolderSize(tempDirF));
  }

  @Test
  public void test_calculateSHA1()
  {
    Map<File,String> expectedSHA1s= new HashMap<File, String>();
    // Expected SHA-1 digests are 40-character lowercase hexadecimal strings, compared exactly with
    // what calculateSHA1 returns.
    expectedSHA1s.put(new File("testfiles/A Connecticut Yankee in King Arthurs Court.txt"), "fea28846070a1a51f00bd81efcd7e17262ae5af6");
    expectedSHA1s.put(new File("testfiles/UnixTime.pdf"), "b84ad513d1b9d819135f65037c8413d21106ed8d");

    for(File file:expectedSHA1s.keySet())
      {
      String sha1_expected = expectedSHA1s.get(file);
      String sha1_actual = FileUtil.calculateSHA1(file);

      System.out.println("expected = " + sha1_expected);
      System.out.println("actual   = " + sha1_actual);

      Assert.assertEquals(sha1_expected, sha1_actual);
      }
  }

  @Test
  public void test_calculateMD5()
  {
    Map<File,String> expectedMD5s= new HashMap<File, String>();
    // Expected MD5 digests are 32-character lowercase hexadecimal strings, compared exactly with
    // calculateMD5.
    expectedMD5s.put(new File("testfiles/A Connecticut Yankee in King Arthurs Court.txt"), "81893190ff9c8f05b6a88d21b5adfb78");
    expectedMD5s.put(new File("testfiles/UnixTime.pdf"), "d0fc98e26ed0bd27122738b0a8b52123");

    for(File file:expectedMD5s.keySet())
    {
    String md5_expected = expectedMD5s.get(file);
    String md5_actual = FileUtil.calculateMD5(file);

    System.out.println("expected = " + md5_expected);
    System.out.println("actual   = " + md5_actual);

    Assert.assertEquals(md5_expected, md5_actual);
    }
  }

  @Test
  public void test_numberOfDifferentLines_00()
  {
    File f1 =  new File("testfiles/A Connecticut Yankee in King Arthurs Court.txt");
    File f2 =  new File("testfiles/A Connecticut Yankee in King Arthurs Court copy I.txt");
    // identicalLines compares two files line by line. An untouched copy gives true; an edited copy
    // gives false.
    Assert.assertEquals(true, FileUtil.identicalLines(f1, f2) );
  }
  @Test
  public void test_numberOfDifferentLines_01()
  {
    File f1 =  new File("testfiles/A Connecticut Yankee in King Arthurs Court.txt");
    File f2 =  new File("testfiles/A Connecticut Yankee in King Arthurs Court tampered copy II.txt");

    Assert.assertEquals(false, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_numberOfDifferentLines_02()
  {
    File f1 =  new File("testfiles/Lords Prayer with CRLF.txt");
    File f2 =  new File("testfiles/Lords Prayer with CR.txt");
    // Files differing only in line terminators, CRLF against CR here and against LF next, must
    // compare as identical lines.
    Assert.assertEquals(true, FileUtil.identicalLines(f1, f2) );
  }
  @Test
  public void test_numberOfDifferentLines_03()
  {
    File f1 =  new File("testfiles/Lords Prayer with CRLF.txt");
    File f2 =  new File("testfiles/Lords Prayer with LF.txt");
    Assert.assertEquals(true, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_numberOfDifferentLines_04()
  {
    File f1 =  new File("testfiles/greek_words.txt");
    File f2 =  new File("testfiles/greek_words copy I.txt");
    // Non-ASCII text must also compare line by line: equal for a copy, unequal once tampered.
    Assert.assertEquals(true, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_numberOfDifferentLines_05()
  {
    File f1 =  new File("testfiles/greek_words.txt");
    File f2 =  new File("testfiles/greek_words copy II tampered.txt");
    Assert.assertEquals(false, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_numberOfDifferentLines_06()
  {
    File f1 =  new File("testfiles/Lords Prayer with CR.txt");
    File f2 =  new File("testfiles/Lords Prayer with CRLF 2 extra lines at the end.txt");
    // Extra lines at the end, at the beginning or in the middle each make identicalLines return
    // false. Both line count and line position matter.
    Assert.assertEquals(false, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_numberOfDifferentLines_07()
  {
    File f1 =  new File("testfiles/Lords Prayer with CR.txt");
    File f2 =  new File("testfiles/Lords Prayer with LF 1 extra line at the beginning.txt");
    Assert.assertEquals(false, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_numberOfDifferentLines_08()
  {
    File f1 =  new File("testfiles/Lords Prayer with CR.txt");
    File f2 =  new File("testfiles/Lords Prayer with LF 1 extra line in the middle.txt");
    Assert.assertEquals(false, FileUtil.identicalLines(f1, f2) );
  }

  @Test
  public void test_200() throws IOException
  {
    File folder = new File("testfiles");
    for(File f:folder.listFiles())
    {
      // PDFs and one named text file are excluded from this round trip.
      if(f.getName().endsWith(".pdf")) continue;
      if(f.getName().equals("Lords Prayer with CRLF 2 extra lines at the end.txt")) continue;

      System.out.println(f.getAbsolutePath());
      // Each remaining file is read as lines in the encoding that guessEncoding picks. The lines
      // are then rejoined with CRLF into a stream in the same encoding and copied out.
      Charset encoding=FileUtil.guessEncoding(f);
      List<String> strings = FileUtil.readFileAsListOfStrings(f,null,null,encoding);
      InputStream is = FileUtil.inputStreamFromListOfStrings(strings, "\r\n", encoding);
      File outputFile = new File(f.getParentFile(), f.getName() + ".copy");
      OutputStream os = new FileOutputStream(outputFile);
      // A limit of Long.MAX_VALUE cannot be reached, so copyStream returns false once the stream
      // ends. identicalLines then passes even though every terminator became CRLF, because it
      // ignores line-ending style.
      Assert.assertFalse(FileUtil.copyStream(is, true, Long.MAX_VALUE, os, true));
      Assert.assertTrue(FileUtil.identicalLines(f,outputFile));
      outputFile.delete();
    }
  }

}

/*
 * Adapts BlankRemover.trim to IStringModifier; main prints the result for one sample string with
 * runs of blanks.
 */
package mutil.base;

public class WhiteSpaceTrimmer implements IStringModifier {

    @Override
    public String modify(String aString) {
        return BlankRemover.trim(aString);
    }

    public static void main(String[] args) {
        System.out.println(new WhiteSpaceTrimmer().modify("    a  a    aa                       b "));
    }

}

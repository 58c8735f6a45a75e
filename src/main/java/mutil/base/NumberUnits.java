/*
 * Formats longs as short strings. units picks the largest power of a thousand at or below the
 * magnitude and shows it with at most one decimal and a unit suffix. lsd keeps only the trailing
 * digits behind a replacement prefix. oneDecimal does the division and truncates instead of
 * rounding.
 */
package mutil.base;

/**
 * Given a number of large magnitude, represent it as a string with units.
 */
public class NumberUnits {
    public static final long THOUSAND = 1000;
    public static final long MILLION = 1000*THOUSAND;
    public static final long BILLION = 1000*MILLION;
    public static final long TRILLION = 1000*BILLION;
    public static final long QUADRILLION = 1000*TRILLION;
    public static final long QUINTTRILLION = 1000*QUADRILLION;
    /**
     * At or above this magnitude, units returns "Gazlns" with no sign and no digits.
     */
    public static final long GAZILION = 9_200_000_000_000_000_000L;

    public static String units(long l) {
        long l2 = Util.abs(l);
        final String s;
        // Works on the magnitude and adds the sign back at the end. For example, -1242 gives l2 =
        // 1242, which becomes "1.2 K" and then "-1.2 K".
        if (l2<THOUSAND)                s = String.valueOf(l2); else
        if (l2<MILLION)                 s = oneDecimal(l2, THOUSAND) + " K"; else
        if (l2<BILLION)                 s = oneDecimal(l2, MILLION) + " Mi"; else
        if (l2<TRILLION)                s = oneDecimal(l2, BILLION) + " Bi"; else
        if (l2<QUADRILLION)             s = oneDecimal(l2, TRILLION) + " Tr"; else
        if (l2<QUINTTRILLION)           s = oneDecimal(l2, QUADRILLION) + " Qt"; else
        if (l2<GAZILION)                 s = oneDecimal(l2, QUINTTRILLION) + " Qd"; else
           return "Gazlns";
        return (l<0 ? "-" : "") + s;
    }

    public static String lsd(int n, long l) {
        return lsd("...", n, l);
    }

    public static String lsd(String rep, int n, long l) {
        // The prefix must be shorter than n, so at least one digit survives.
        Util.panicIf("replacement string: " + rep + " is longer than or equal to:" + n,
                (rep.length()>=n));
        String sl = String.valueOf(l);
        // lsd(4, 23303) keeps 4 - 3 = 1 trailing digit and gives "...3"; lsd(4, 2330) fits in 4
        // characters and is returned unchanged.
        return sl.length()>n ? rep+sl.substring(sl.length() - (n-rep.length())) : sl;
    }

    public static String oneDecimal(long l, long RULER) {
        // Requires l >= RULER, so the whole part is at least 1.
        Util.panicIf(l<RULER);
        // Whole parts above 100 drop the decimal: 150,000 with THOUSAND gives "150", while 100,500
        // gives "100.5".
        if (l/RULER>100) return String.valueOf(l/RULER);
        // A decimal is shown only when the remainder is at least a tenth of RULER. 4,000,001 with
        // MILLION gives "4", and 3,999,999 gives "3.9" because the digit is truncated.
        if (l-(l / RULER) * RULER >= RULER/10) {
            return l / RULER + "." + ((l-(l / RULER) * RULER)*10) / RULER;
        } else {
            return String.valueOf(l/ RULER);
        }
    }

    /**
     * Prints sample outputs for checking by eye; for example, 999,999 with THOUSAND prints "999".
     */
    public static void main(String[] args) {
        System.out.println(oneDecimal(1242, THOUSAND));
        System.out.println(oneDecimal(999000, THOUSAND));
        System.out.println(oneDecimal(999999, THOUSAND));
        System.out.println(oneDecimal(1000000, MILLION));
        System.out.println(oneDecimal(4000000, MILLION));
        System.out.println(oneDecimal(4000001, MILLION));
        System.out.println(oneDecimal(4300001, MILLION));
        System.out.println(oneDecimal(3999999, MILLION));

        System.out.println(lsd(4, 30));
        System.out.println(lsd(4, 2330));
        System.out.println(lsd(4, 23303));

        for (int i=4; i< 20; i++) {
            System.out.println(lsd(i, 234532330));
        }
    }
}

/*
 * Searches the range between two bounds for a value the tester judges exactly right, splitting it
 * at the point the midway finder returns and keeping the side the test points to. Tests of both
 * ends decide whether results rise or fall across the range, and that direction steers every
 * narrowing step. Each probed point is logged with its bounds in the list returned by
 * getTargetAndBoundsProcession. The bounds being narrowed are fields, so one instance performs one
 * find.
 */
package mutil.binarysearch;

import java.util.ArrayList;
import java.util.List;

public class BinarySearchFinder<T extends Comparable<T>> {

    private ITester<T> tester;
    private IMidwayFinder<T> midwayFinder;
    /**
     * Null means no limit; otherwise find aborts once this many splits have been made.
     */
    private Integer maxNumOfSplits;
    private int numOfSplits;

    private T lower;
    private T upper;

    private enum Monotonicity {
        ASCENDING, DESCENDING
    }

    private final List<TargetAndBounds<T>> targetAndBoundsProcession = new ArrayList<>();

    /**
     * Set by the first find, so any later call throws.
     */
    private boolean beenHereBefore;

    /**
     * Returns the live list itself, not a snapshot.
     */
    public List<TargetAndBounds<T>> getTargetAndBoundsProcession() {
        return targetAndBoundsProcession;
    }

    public BinarySearchFinder(T range_start, T range_end,
            ITester<T> tester, IMidwayFinder<T> midwayFinder) {
        this(range_start, range_end, tester, midwayFinder, null);
    }

    public BinarySearchFinder(T range_start, T range_end,
            ITester<T> tester, IMidwayFinder<T> midwayFinder, Integer maxNumOfSplits) {
        //
        // validate prerequisites ASAP
        //
        if (range_start.compareTo(range_end) > 0) {
            // A start above the end fails at once; equal ends are allowed and form a one-point
            // range.
            throw new RuntimeException(String.format("%s>%s", range_start, range_end));
        }

        this.tester = tester;
        this.midwayFinder = midwayFinder;
        this.lower = range_start;
        this.upper = range_end;
        this.maxNumOfSplits = maxNumOfSplits;
        this.numOfSplits = 0;
    }

    public T find() throws FindAborted {
        return find(null);
    }

    private void recordNewTargetAndBounds(T target) {
        targetAndBoundsProcession.add(new TargetAndBounds<>(target, lower, upper));
    }

    private static void emitReturnNullDiagnostic(String desc) {
        System.out.printf("%s returning null due to: %s", BinarySearchFinder.class.getName(), desc);
    }

    public T find(T hint) throws FindAborted {
        if (beenHereBefore) {
            throw new RuntimeException();
        }
        beenHereBefore = true;

        // Both ends are tested before anything is recorded, and a FindAborted from the tester
        // passes straight out.
        TestResult lowerTest = tester.compare(lower);
        TestResult upperTest = tester.compare(upper);

        //
        // check for simple things
        //
        Monotonicity monotonicity = null; // don't know yet
        // An exact hit at either end returns at once, with lower checked first.
        if (lowerTest == TestResult.EXACTLY_RIGHT) {
            return lower;
        }
        if (upperTest == TestResult.EXACTLY_RIGHT) {
            return upper;
        }
        // Both ends on the same side means the target is not crossed inside the range, so the
        // result is null.
        if (lowerTest == TestResult.TOO_LOW && upperTest == TestResult.TOO_LOW) {
            emitReturnNullDiagnostic("TOO_LOW ~ TOO_LOW");
            return null;
        }
        if (lowerTest == TestResult.TOO_HIGH && upperTest == TestResult.TOO_HIGH) {
            emitReturnNullDiagnostic("TOO_HIGH ~ TOO_HIGH");
            return null;
        }
        // After the checks above only the two mixed pairs remain: too low then too high means
        // ascending, and the reverse means descending.
        if (lowerTest == TestResult.TOO_LOW && upperTest == TestResult.TOO_HIGH) {
            monotonicity = Monotonicity.ASCENDING;
        } else if (lowerTest == TestResult.TOO_HIGH && upperTest == TestResult.TOO_LOW) {
            monotonicity = Monotonicity.DESCENDING;
        }

        //
        // try the hint and shorten the ranges if it doesn't succeed
        //
        if (hint != null) {
            // The hint is recorded with the bounds as they stood before it narrows them.
            recordNewTargetAndBounds(hint);

            TestResult hintTest = tester.compare(hint);
            switch (hintTest) {
            case EXACTLY_RIGHT:
                return hint;
            case TOO_LOW:
                // In an ascending range a too-low point becomes the new lower bound; in a
                // descending range the same answer means the target lies below it, so it becomes
                // the upper bound.
                if (monotonicity == Monotonicity.ASCENDING) {
                    lower = hint;
                } else {
                    upper = hint;
                }
                break;
            case TOO_HIGH:
                if (monotonicity == Monotonicity.ASCENDING) {
                    upper = hint;
                } else {
                    lower = hint;
                }
                break;
            default:
                throw new IllegalStateException(String.valueOf(hint));
            }
        }

        //
        // start the binary search for good
        //
        T prevMidway = null;
        // Each pass makes one split while lower is strictly below upper.
        while (lower.compareTo(upper) < 0) {
            if (maxNumOfSplits != null) {
                // The post-increment compares the count before adding one, so a limit of 3 allows
                // three midways and aborts on the fourth pass, and 0 aborts before any split. The
                // message carries the whole procession.
                if (numOfSplits++ == maxNumOfSplits) {
                    throw new FindAborted(
                            String.format("max number of splits (%d) reached. Procession is: %s", maxNumOfSplits,
                                    TargetAndBounds.stringify(targetAndBoundsProcession))
                            );
                }
            }

            T midway = midwayFinder.midway(lower, upper);

            // safety record of every calculated midway, in case something goes
            // wrong
            recordNewTargetAndBounds(midway);

            // A repeated midway, compared with compareTo, means the bounds stopped shrinking. For
            // example, with integers, lower 4, upper 5 and ascending, the midway is 4 each time,
            // so null is returned instead of looping forever.
            if (prevMidway != null && prevMidway.compareTo(midway) == 0) {
                emitReturnNullDiagnostic("midways procession got stuck");
                return null;
            }
            prevMidway = midway;

            TestResult midwayTest = tester.compare(midway);
            // The narrowing follows the same rule as for the hint.
            switch (midwayTest) {
            case EXACTLY_RIGHT:
                return midway;
            case TOO_LOW:
                if (monotonicity == Monotonicity.ASCENDING) {
                    lower = midway;
                } else {
                    upper = midway;
                }
                break;
            case TOO_HIGH:
                if (monotonicity == Monotonicity.ASCENDING) {
                    upper = midway;
                } else {
                    lower = midway;
                }
                break;
            default:
                throw new IllegalStateException(midwayTest.toString());
            }
        } // while
        // Equal bounds get one final test; anything else exact is not returned.
        if (lower.compareTo(upper) == 0) {
            if (tester.compare(lower) == TestResult.EXACTLY_RIGHT) {
                return lower;
            } else {
                emitReturnNullDiagnostic("weird case at the end");
                return null;
            }
        } else {
            // Bounds that crossed over end in a bare RuntimeException.
            throw new RuntimeException();
        }
    }

}

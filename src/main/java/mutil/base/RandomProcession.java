package mutil.base;

import java.util.Random;

/**
 * Utility that provides an illusion of a calculated, but random, forward progress.
 * <br><i>Simply instance with <b>start</b>, <b>end</b>, <b>numOfTakes</b> and then call <b>take()</b> 'numOfTakes' times.
 * <br>Each 'take' advances a bit closer to 'end' and leaves one less call still due and consequentially
 * each time take is called the "<b>nextStep</b>" is calculated to be proportionate to the remaining takes.
 */
public class RandomProcession {

    private long start;
    private long end;
    private int numOfTakes;
    private float at;
    private int takesSoFar;
    private Random random;

    /**
     * Requires start < end and at least one take.
     */
    public RandomProcession(long start, long end, int numOfTakes) {
        if (end<=start) throw new RuntimeException(String.format("%d<=%d", end, start));
        if (numOfTakes<1) throw new RuntimeException(String.format("numOfTakes = %d which is < 1", numOfTakes));
        this.start = start;
        this.end = end;
        this.numOfTakes = numOfTakes;
        this.at = start;
        this.takesSoFar = 0;
        // Seeded from the clock, so instances created in the same millisecond produce the same
        // steps.
        this.random = new Random(System.currentTimeMillis());
    }

    /**
     * The remaining distance spread over the remaining takes, e.g. 0 to 100 with 4 takes gives 25
     * for the first.
     */
    private float averageSpanForRemaining() {
        return (end- at) / (numOfTakes - takesSoFar);
    }

    /**
     * Expected step equals that average, so the last take aims at end on average.
     */
    private float nextStep() {
        // [0, averageSpanForRemaining * 2)
        return random.nextFloat() * 2 * averageSpanForRemaining();
    }

    private long atMost(long atMost, long l) {
        return (l > atMost) ? atMost : l;
    }

    /**
     * @return A step closer to 'end' and not up to 'end'
     */
    public long take() {
        // More than numOfTakes calls throw.
        if (takesSoFar==numOfTakes) throw new RuntimeException(String.format("Has already been called %d times", takesSoFar));
        at += nextStep();
        takesSoFar++;
        long atL = (long)at;
        // Capped at end-1, so end itself is never returned. A step can be under 1, so results may
        // repeat.
        return atMost(end-1, atL);
    }

}

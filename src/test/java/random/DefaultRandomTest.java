package random;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The shared generator draws inside the ranges the ad delays and samplers ask for. */
public class DefaultRandomTest {

    @Test
    public void drawsStayInsideTheirRanges() {
        DefaultRandom random = (DefaultRandom) Random2.defaultRandom;
        for (int i = 0; i < 1000; i++) {
            long delay = random.nextLong(120000L, 600000L);
            assertTrue(delay >= 120000L && delay < 600000L);
            int index = random.nextInt(3, 7);
            assertTrue(index >= 3 && index < 7);
            // A range wider than Double.MAX_VALUE is drawn in halves and stays finite.
            double wide = random.nextDoubleInRange(-Double.MAX_VALUE, Double.MAX_VALUE);
            assertTrue(!Double.isInfinite(wide) && wide < Double.MAX_VALUE);
        }
    }

    @Test(expected = IllegalArgumentException.class)
    public void anEmptyRangeIsRefused() {
        ((DefaultRandom) Random2.defaultRandom).nextDoubleInRange(1.0, 1.0);
    }
}

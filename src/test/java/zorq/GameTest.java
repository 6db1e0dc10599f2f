/*
 * Runs Game.play with real controllers named on the command line, sending the standings to an
 * in-memory stream. A full match must return 0 and print one line a ship. An unknown name must
 * return 1 with nothing printed, because its error goes to System.err.
 */
package zorq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/**
 * Starting a match.
 */
public class GameTest {

    private final ByteArrayOutputStream printed = new ByteArrayOutputStream();

    @Test
    public void aMatchOfTwoPlaysToItsEndAndPrintsALineForEach() {
        assertEquals(0, Game.play(new String[] {"PPship", "sko2"}, new PrintStream(printed, true)));
        // Start positions are random, so only the line count and each name's prefix are checked.
        String[] lines = printed.toString().split("\n");
        assertEquals(2, lines.length);
        assertTrue(printed.toString().contains("PPship  score "));
        assertTrue(printed.toString().contains("sko2  score "));
    }

    @Test
    public void anUnknownNameIsRefusedAndNothingIsPlayed() {
        assertEquals(1, Game.play(new String[] {"PPship", "Nobody"}, new PrintStream(printed, true)));
        assertEquals("", printed.toString());
    }
}

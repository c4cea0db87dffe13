/*
 * Unit test of NavHistory's back and forward moves over pushed entries.
 */
package com.evrivo.core.store;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class NavHistoryTest {
    @Test
    public void backForwardAndAPushDroppingTheForwardItems() {
        NavHistory h = new NavHistory();
        assertNull(h.current());
        h.push("a");
        h.push("b");
        h.push("c");
        assertEquals("b", h.goBack());
        assertEquals("a", h.goBack());
        // Back from the first entry gives null and stays on a, so forward then gives b.
        assertNull(h.goBack());
        assertEquals("b", h.goForward());
        // Pushing d while b is current drops c.
        h.push("d");
        assertFalse(h.canGoForward());
        assertEquals("b", h.goBack());
        assertEquals("d", h.goForward());
    }
}

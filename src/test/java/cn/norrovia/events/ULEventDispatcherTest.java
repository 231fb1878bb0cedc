/*
 * Checks the dispatcher's ordering and stop rules on the shared singleton.
 */
package cn.norrovia.events;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ULEventDispatcherTest {

    @Test
    public void higherPriorityFirstEqualInOrderAddedUntilStopped() {
        List<String> calls = new ArrayList<>();
        ULEventDispatcher dispatcher = ULEventDispatcher.getInstance();
        dispatcher.addEventListener("t", 0, e -> calls.add("0a:" + e.data));
        dispatcher.addEventListener("t", -1, e -> calls.add("-1"));
        dispatcher.addEventListener("t", 5, e -> calls.add("5"));
        dispatcher.addEventListener("t", 0, e -> {
            calls.add("0b");
            e.stopImmediatePropagation();
        });
        dispatcher.addEventListener("other", 0, e -> calls.add("other"));
        dispatcher.dispatchEventWith("t", "d");
        // Registration order 0a, -1, 5, 0b sorts to 5, 0a, 0b, -1; 0b stops propagation, so -1
        // never runs, and the listener on the other type is not called.
        assertEquals(Arrays.asList("5", "0a:d", "0b"), calls);
    }
}

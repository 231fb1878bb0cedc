/*
 * Process-wide publish-subscribe keyed by an event type string: listeners register with a priority
 * and get each dispatched event in priority order until one stops propagation.
 */
package cn.norrovia.events;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ULEventDispatcher {

    private static final ULEventDispatcher instance = new ULEventDispatcher();
    private final Map<String, List<Listener>> listeners = new HashMap<>();

    private static class Listener {
        final int priority;
        final ULEvent.EventCallBack callBack;

        Listener(int priority, ULEvent.EventCallBack callBack) {
            this.priority = priority;
            this.callBack = callBack;
        }
    }

    public static ULEventDispatcher getInstance() {
        return instance;
    }

    // Higher priority first; equal ones in the order added.
    public synchronized void addEventListener(String type, int priority, ULEvent.EventCallBack callBack) {
        List<Listener> list = listeners.computeIfAbsent(type, k -> new ArrayList<>());
        int index = 0;
        // Walks past every listener of equal or higher priority: adding 0 to [5, 0, -1] inserts at
        // index 2, giving [5, 0, 0, -1].
        while (index < list.size() && list.get(index).priority >= priority) {
            index++;
        }
        list.add(index, new Listener(priority, callBack));
    }

    public void dispatchEventWith(String type, Object data) {
        List<Listener> list;
        synchronized (this) {
            // The snapshot is taken under the lock, so callbacks run unlocked and may add
            // listeners; listeners added during a dispatch get only later events. An unknown type
            // dispatches to nobody.
            list = new ArrayList<>(listeners.getOrDefault(type, new ArrayList<Listener>()));
        }
        ULEvent event = new ULEvent(data);
        for (Listener listener : list) {
            listener.callBack.callEvent(event);
            if (event.stopped) {
                break;
            }
        }
    }
}

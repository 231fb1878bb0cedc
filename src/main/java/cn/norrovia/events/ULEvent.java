package cn.norrovia.events;

public class ULEvent {

    public Object data;
    boolean stopped = false;

    ULEvent(Object data) {
        this.data = data;
    }

    // Listeners after this one do not get the event.
    public void stopImmediatePropagation() {
        stopped = true;
    }

    public interface EventCallBack {
        void callEvent(ULEvent e);
    }
}

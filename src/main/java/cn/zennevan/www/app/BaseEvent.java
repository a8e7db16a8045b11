package cn.zennevan.www.app;

/**
 * General EventBus message: an action string naming what happened and an optional payload. The
 * class is not generic (Kotlin subscribers declare plain BaseEvent parameters); the constructor is,
 * so callers may still write BaseEvent<T>(action, data).
 */
public class BaseEvent {
    private final String action;
    private final Object data;

    public <T> BaseEvent(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "BaseEvent{action='" + action + "', data=" + data + "}";
    }
}

// Stand-in for MVPArt (me.jessyan.art), not served by the registry: the request/reply object a view
// hands to a presenter, which answers through target.handleMessage.
package me.jessyan.art.mvp;

public final class Message {
    public int what;
    public Object obj;
    public Object[] objs;
    private IView target;

    private Message() {
    }

    /**
     * Kotlin callers also pass {@code arrayOf<Any>(...)} without the spread operator, which arrives
     * here wrapped as the single element; such an Object[] is taken as the argument list itself.
     */
    public static Message obtain(IView target, Object... objs) {
        Message m = new Message();
        m.target = target;
        if (objs != null && objs.length == 1 && objs[0] != null && objs[0].getClass() == Object[].class) {
            objs = (Object[]) objs[0];
        }
        m.objs = objs;
        return m;
    }

    public IView getTarget() {
        return target;
    }

    public void handleMessageToTargetUnrecycle() {
        if (target == null) {
            throw new IllegalStateException("target is null");
        }
        target.handleMessage(this);
    }

    public void recycle() {
        what = 0;
        obj = null;
        objs = null;
        target = null;
    }
}

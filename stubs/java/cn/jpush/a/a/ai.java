// Stand-in for the JPush SDK's internal type cn.jpush.a.a.ai: a request message with a number and a cn.jpush.a.a.ag.
package cn.jpush.a.a;

public class ai {
    private final long a;
    private final ag b;

    ai(long a, ag b) {
        this.a = a;
        this.b = b;
    }

    public static aj i() {
        return new aj();
    }
}

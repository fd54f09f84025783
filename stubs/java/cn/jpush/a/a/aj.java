// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.ai.
package cn.jpush.a.a;

public class aj {
    private long a;
    private ag b;

    public aj a(long value) {
        a = value;
        return this;
    }

    public aj a(ag value) {
        b = value;
        return this;
    }

    public ai a() {
        return new ai(a, b);
    }
}

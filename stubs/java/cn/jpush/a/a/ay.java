// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.ax.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ay {
    private long a;
    private c b;
    private c c;

    public ay a(long value) {
        a = value;
        return this;
    }

    public ay a(c value) {
        b = value;
        return this;
    }

    public ay b(c value) {
        c = value;
        return this;
    }

    public ax a() {
        return new ax(a, b, c);
    }
}

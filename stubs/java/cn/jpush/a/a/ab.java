// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.aa.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ab {
    private long c;
    private int e;
    private c g;
    private c i;

    public ab a(long value) {
        c = value;
        return this;
    }

    public ab a(int value) {
        e = value;
        return this;
    }

    public ab b(c value) {
        g = value;
        return this;
    }

    public ab c(c value) {
        i = value;
        return this;
    }

    public aa a() {
        return new aa(c, e, g, i);
    }
}

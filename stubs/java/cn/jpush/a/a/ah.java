// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.ag.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ah {
    private c a;

    public ah a(c value) {
        a = value;
        return this;
    }

    public ag a() {
        return new ag(a);
    }
}

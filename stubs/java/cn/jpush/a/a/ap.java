// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.ao.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ap {
    private c a;

    public ap a(c value) {
        a = value;
        return this;
    }

    public ao a() {
        return new ao(a);
    }
}

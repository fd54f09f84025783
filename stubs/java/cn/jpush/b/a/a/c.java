// Stand-in for the JPush SDK's internal type cn.jpush.b.a.a.c: a response handed to the SDK's handler.
package cn.jpush.b.a.a;

import cn.jpush.b.a.b.p;

public class c {
    public final long a;
    public final p b;

    public c(long rid, p body) {
        a = rid;
        b = body;
    }
}

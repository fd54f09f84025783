// Stand-in for the JPush SDK's internal type cn.jpush.b.a.a.d: a response packet.
package cn.jpush.b.a.a;

import cn.jpush.b.a.b.p;

public class d extends i {
    private final p body;

    public d(h header, p body) {
        super(header);
        this.body = body;
    }

    public p a() {
        return body;
    }
}

// Stand-in for the JPush SDK's internal type for a packet header (the type of cn.jpush.b.a.a.i.f()).
package cn.jpush.b.a.a;

public class h {
    private final long rid;

    public h(long rid) {
        this.rid = rid;
    }

    public long a() {
        return rid;
    }
}

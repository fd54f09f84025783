// Stand-in for the JPush SDK's internal type cn.jpush.b.a.a.i: a packet with its header.
package cn.jpush.b.a.a;

public abstract class i {
    private final h header;

    protected i(h header) {
        this.header = header;
    }

    public h f() {
        return header;
    }
}

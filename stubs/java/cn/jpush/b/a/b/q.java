// Stand-in for the JPush SDK's internal type cn.jpush.b.a.b.q: a request that builds its packet body.
package cn.jpush.b.a.b;

public abstract class q {
    abstract p a(long rid, String text);
}

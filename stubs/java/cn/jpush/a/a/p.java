// Stand-in for the JPush SDK's internal type cn.jpush.a.a.p: a list message of cn.jpush.a.a.n items.
package cn.jpush.a.a;

import java.util.List;

public class p {
    private final List<n> items;

    p(List<n> items) {
        this.items = items;
    }

    public static q d() {
        return new q();
    }

    public List<n> b() {
        return items;
    }
}

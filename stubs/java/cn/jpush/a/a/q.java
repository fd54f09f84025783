// Stand-in for the JPush SDK's internal type for the builder of cn.jpush.a.a.p.
package cn.jpush.a.a;

import java.util.ArrayList;
import java.util.List;

public class q {
    private final List<n> items = new ArrayList<n>();

    public q a(n item) {
        items.add(item);
        return this;
    }

    public p a() {
        return new p(items);
    }
}

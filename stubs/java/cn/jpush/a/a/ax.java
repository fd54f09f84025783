// Stand-in for the JPush SDK's internal type cn.jpush.a.a.ax: a request message with a number and two byte fields.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ax {
    private final long a;
    private final c b;
    private final c c;

    ax(long a, c b, c c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static ay i() {
        return new ay();
    }
}

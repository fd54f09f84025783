// Stand-in for the JPush SDK's internal type cn.jpush.a.a.ao: a request message with one byte field.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ao {
    private final c a;

    ao(c a) {
        this.a = a;
    }

    public static ap e() {
        return new ap();
    }
}

// Stand-in for the JPush SDK's internal type cn.jpush.a.a.ag: a message with one byte field, part of cn.jpush.a.a.ai.
package cn.jpush.a.a;

import com.google.a.a.c;

public class ag {
    private final c a;

    ag(c a) {
        this.a = a;
    }

    public static ah i() {
        return new ah();
    }
}

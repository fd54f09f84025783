// Stand-in for the JPush SDK's internal type cn.jpush.a.a.f: a command's result.
package cn.jpush.a.a;

public class f {
    private final int code;

    public f(int code) {
        this.code = code;
    }

    /** 0 when the command succeeded. */
    public int c() {
        return code;
    }
}

// Stand-in for the JPush SDK's internal type cn.jpush.b.a.b.p: a command with its request id, text and message body.
package cn.jpush.b.a.b;

public class p {
    public int a;
    public int b;
    public long c;
    public String d;
    public Object e;
    /** The server's result for the command. */
    public cn.jpush.a.a.f f;

    public p(int command, int version, long rid, String text, Object body) {
        a = command;
        b = version;
        c = rid;
        d = text;
        e = body;
    }
}

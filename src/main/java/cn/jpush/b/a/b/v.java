/*
 * Builds a command-3 request body from b, and attaches a nested message built from c only when c
 * is non-null.
 */
package cn.jpush.b.a.b;

import cn.jpush.a.a.ag;
import cn.jpush.a.a.ai;
import cn.jpush.a.a.aj;

public class v
  extends q
{
  public static final String a = v.class.getName();
  @com.google.gson.jpush.annotations.a
  long b;
  @com.google.gson.jpush.annotations.a
  String c;
  
  @Override
  final p a(long rid, String text)
  {
    aj builder = ai.i().a(b);
    if (c != null) {
      builder.a(ag.i().a(com.google.a.a.c.a(c)).a());
    }
    return new p(3, 1, rid, text, builder.a());
  }
}

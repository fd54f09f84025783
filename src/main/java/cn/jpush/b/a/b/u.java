/*
 * Builds a command-23 request body, setting its one field from a only when a is non-null.
 */
package cn.jpush.b.a.b;

import cn.jpush.a.a.ao;
import cn.jpush.a.a.ap;

public class u
  extends q
{
  @com.google.gson.jpush.annotations.a
  String a;
  
  @Override
  final p a(long rid, String text)
  {
    ap builder = ao.e();
    if (a != null) {
      builder.a(com.google.a.a.c.a(a));
    }
    return new p(23, 1, rid, text, builder.a());
  }
}

/*
 * Builds a command-12 request body from a, and sets the two optional fields from b and c, each
 * only when it is non-null.
 */
package cn.jpush.b.a.b;

import cn.jpush.a.a.bh;
import cn.jpush.a.a.bi;

public class w
  extends q
{
  @com.google.gson.jpush.annotations.a
  long a;
  @com.google.gson.jpush.annotations.a
  String b;
  @com.google.gson.jpush.annotations.a
  String c;
  
  @Override
  final p a(long rid, String text)
  {
    bi builder = bh.i().a(a);
    if (b != null) {
      builder.a(com.google.a.a.c.a(b));
    }
    if (c != null) {
      builder.b(com.google.a.a.c.a(c));
    }
    return new p(12, 1, rid, text, builder.a());
  }
}

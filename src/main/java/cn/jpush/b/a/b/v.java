package cn.jpush.b.a.b;

import cn.jpush.a.a.ag;
import cn.jpush.a.a.ai;
import cn.jpush.a.a.aj;

public class v
  extends q
{
  public static final String a = v.class.getName();
  @com.google.gson.jpush.annotations.a_2
  long b;
  @com.google.gson.jpush.annotations.a_2
  String c_3;
  
  @Override
  final p a(long rid, String text)
  {
    aj builder = ai.i().a(b);
    if (c_3 != null) {
      builder.a(ag.i().a(com.google.a.a.c.a(c_3)).a());
    }
    return new p(3, 1, rid, text, builder.a());
  }
}

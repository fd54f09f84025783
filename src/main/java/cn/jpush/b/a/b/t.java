/*
 * Handles an incoming response packet. It reads the command of the body and acts on the result
 * codes of commands 1 and 2 through cn.jpush.android.a. For commands 13 and 14 it rebuilds the
 * payload and posts it to the handler as message 7501 or 7502, wrapped with the request id. It
 * then passes the raw bytes to cn.jpush.android.f.a.
 */
package cn.jpush.b.a.b;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import cn.jpush.a.a.aa;
import cn.jpush.android.f.ad;

import java.util.List;

public final class t {
  private static final String[] a;
  static {
    String[] encoded = { "", "", "", "", "", "", "", "", "" };
    String[] decoded = new String[encoded.length];
    for (int index = 0; index < encoded.length; index++)
    {
      char[] chars = encoded[index].toCharArray();
      int pos = 0;
      // each character is XORed with a five-value rotating key
      do
      {
        int key;
        switch (pos % 5) {
        case 0: 
          key = 104;
          break;
        case 1: 
          key = 84;
          break;
        case 2: 
          key = 92;
          break;
        case 3: 
          key = 30;
          break;
        default: 
          key = 80;
          break;
        }
        chars[pos] = (char)(key ^ chars[pos]);
        pos++;
      } while (pos < chars.length);
      decoded[index] = new String(chars).intern();
    }
    a = decoded;
  }
  
  public static void a(Context context, Handler handler, cn.jpush.b.a.a.i packet, byte[] data)
  {
    cn.jpush.b.a.a.d response = (cn.jpush.b.a.a.d)packet;
    p body = response.a();
    // A response without a body is logged and dropped, so the raw bytes are not passed on at the
    // end.
    if (body == null)
    {
      ad.e();
      return;
    }
    int command = body.a;
    long rid = response.f().a();
    StringBuilder logBuilder = new StringBuilder(a[5]);
    logBuilder.append(command);
    logBuilder.append(a[2]);
    logBuilder.append(rid);
    ad.b(a[6], logBuilder.toString());
    switch (command) {
    case 1: 
    {
      cn.jpush.a.a.f result = body.f;
      // Only a present result with code 0 counts as success. A missing result or any other code
      // takes the false branch.
      if ((result != null) && (result.c() == 0))
      {
        ad.b();
        cn.jpush.android.a.a(true);
        cn.jpush.android.a.m();
        break;
      }
      ad.b();
      cn.jpush.android.a.a(false);
      break;
    }
    case 2: 
      if (body.f.c() == 0)
      {
        ad.b();
        cn.jpush.android.a.a(false);
        cn.jpush.android.e.j.c(context);
        break;
      }
      ad.e();
      break;
    case 13: 
    {
      aa reply = (aa)body.e;
      StringBuilder replyLog = new StringBuilder(a[3]);
      replyLog.append(rid);
      replyLog.append(a[4]);
      replyLog.append(reply.c());
      ad.b();
      // Copies four fields of the reply into a freshly built message and stores it back in the
      // body before the body is posted.
      body.e = aa.s().a(reply.c()).a(reply.e()).b(reply.g()).c(reply.i()).a();
      Message.obtain(handler, 7501, new cn.jpush.b.a.a.c(rid, body)).sendToTarget();
      break;
    }
    case 14: 
      a(handler, rid, body);
      break;
    default: 
      break;
    }
    // Reached for every command with a body, including unknown ones that fall to default.
    cn.jpush.android.f.a.a(context, a[0], a[1], data);
  }
  
  /**
   * Rebuilds the list payload of a command-14 body entry by entry, copying four fields of each
   * through a new builder. It replaces body.e with the result and posts the body as message 7502.
   * An empty list yields an empty rebuilt message that is still posted.
   */
  private static void a(Handler handler, long rid, p body)
  {
    StringBuilder ridLog = new StringBuilder(a[7]);
    ridLog.append(rid);
    ad.b();
    cn.jpush.a.a.p listMessage = (cn.jpush.a.a.p)body.e;
    cn.jpush.a.a.q builder = cn.jpush.a.a.p.d();
    for (cn.jpush.a.a.n item : (List<cn.jpush.a.a.n>)listMessage.b())
    {
      StringBuilder itemLog = new StringBuilder(a[8]);
      itemLog.append(item.g());
      ad.a();
      builder.a(cn.jpush.a.a.n.q().c(item.g()).a(item.i()).a(item.c()).b(item.e()).a());
    }
    body.e = builder.a();
    Message.obtain(handler, 7502, new cn.jpush.b.a.a.c(rid, body)).sendToTarget();
  }
}

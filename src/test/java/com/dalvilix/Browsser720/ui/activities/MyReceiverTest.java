/*
 * Sends broadcasts through the application, using actions and extras named in the push library's f
 * class, and checks what the receiver does. A custom message shows its text as a toast. An opened
 * notification starts MainActivity in a new task, with the title and the int extra passed on.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dalvilix.Browsser720.volley.VolleyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.b.f;

/** Push (C4): JPush's broadcasts reach the manifest's MyReceiver. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

    @Test
    public void customMessageShownAsToast() {
        Robolectric.setupService(VolleyService.class);
        Intent push = new Intent(f.e).putExtra(f.t, "今日新闻").putExtra(f.w, "{\"k\":1}");
        RuntimeEnvironment.getApplication().sendBroadcast(push);
        // Idling delivers the broadcast to the receiver on the main looper before the toast is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("今日新闻", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void openedNotificationStartsMainWithExtras() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(f.g).putExtra(f.t, "标题").putExtra(f.x, 7));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // The flags must be exactly NEW_TASK plus CLEAR_TOP, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
        assertEquals("标题", started.getStringExtra(f.t));
        assertEquals(7, started.getIntExtra(f.x, 0));
    }
}

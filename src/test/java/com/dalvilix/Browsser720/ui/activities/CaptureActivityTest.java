/*
 * Drives the barcode scanner screen in two ways. One test draws a QR code into a preview frame and
 * feeds it through the camera held by CameraManager. It then waits for the result dialog, whose
 * negative button puts the text on the clipboard. The other test passes an EAN-13 result to
 * CaptureActivity directly and follows the intent it starts into MainActivity. MainActivity is
 * built, and the phone is silenced, before the capture screen opens.
 */
package com.dalvilix.Browsser720.ui.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.os.Environment;
import android.os.Looper;
import android.view.SurfaceView;

import com.dalvilix.Browsser720.R;
import com.dalvilix.Browsser720.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {
    private MainActivity main;
    private CaptureActivity capture;

    @Before
    public void start() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's MediaPlayer cannot play the beep: a silent phone only vibrates.
        ((AudioManager) main.getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        capture = Robolectric.buildActivity(CaptureActivity.class).setup().get();
    }

    // I1: a QR code in a preview frame is decoded; its text is shown and copied from the dialog.
    @Test
    public void qrTextFromAFrameIsCopied() throws Exception {
        // The private camera field is read by reflection only after surfaceCreated has been called
        // with the preview view's holder. Its preview size and the framing rectangle below depend
        // on that call.
        capture.surfaceCreated(((SurfaceView) capture.findViewById(R.id.preview_view)).getHolder());
        Camera camera = ReflectionHelpers.getField(CameraManager.get(), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A YUV 4:2:0 frame holds one luminance byte per pixel, followed by half as many chroma
        // bytes, so its size is width*height*3/2. For example, 640x480 gives 460800 bytes. Filling
        // the frame with 255 makes the whole luminance plane white.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(frame, (byte) 255);
        BitMatrix code = new QRCodeWriter().encode("hello scanner", BarcodeFormat.QR_CODE, 100, 100);
        // The sensor frame lies on its side: put the code at the framing rect's centre, turned back.
        Rect rect = CameraManager.get().getFramingRectInPreview();
        // The framing rect's centre y gives the column and height minus its centre x gives the
        // row; each is reduced by half the 100-pixel code. For example, a 480-row frame with
        // centre x 240 gives top = 480 - 240 - 50 = 190.
        int left = rect.centerY() - 50, top = size.height - rect.centerX() - 50;
        for (int i = 0; i < 100 * 100; i++)
            if (code.get(i % 100, i / 100)) frame[(top + i / 100) * size.width + left + i % 100] = 0;
        shadowOf(camera).invokePreviewCallback(frame);
        // The dialog appears only after the main looper runs, so the loop polls up to 250 times,
        // 20 ms apart (about 5 seconds), idling the looper each time.
        for (int i = 0; i < 250 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The clipboard is read only after the looper has run what the button click posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("hello scanner", ((ClipboardManager) capture.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    // I1: an EAN code opens the barcode page in MainActivity.
    @Test
    public void eanOpensTheBarcodePageInMain() {
        // The Result carries only text and format. The asserted URL shows the 13 digits appended
        // unchanged as the barcode query value.
        capture.handleDecodeResult(new Result("6901234567892", null, null, BarcodeFormat.EAN_13), null);
        Intent opened = shadowOf(capture).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // onNewIntent is called by hand because Robolectric records the started intent without
        // delivering it to MainActivity.
        main.onNewIntent(opened);
        assertEquals("http://shangpin.baidu.com/bcb?barcode=6901234567892", shadowOf(main.currentWebView).getLastLoadedUrl());
    }
}

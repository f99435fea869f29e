/*
 * Runs TestTcpActivity against a real ServerByteService listening on port 8888, with a plain
 * socket as the client. The activity binds to the service. Once a client connects, button clicks
 * send fixed eight-byte frames to it, and bytes the client writes show up on screen as text, with
 * a toast after connecting, after receiving and after disconnecting. The first test only checks
 * that a click does not throw while the service cannot be bound.
 */
package com.zenbevia.base.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;
import android.widget.TextView;

import com.zenbevia.base.Library;
import com.zenbevia.base.R;
import com.zenbevia.base.tcp.ServerByteService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class TestTcpActivityTest {
    /**
     * The service is built outside an activity controller, so only tearDown destroys it; it stays
     * null in the test that never serves it.
     */
    private ServerByteService service;

    @After
    public void tearDown() {
        if (service != null) {
            service.onDestroy();
        }
    }

    @Test
    public void buttonsWaitForTheService() {
        Application app = Library.start();
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, ServerByteService.class));
        // The test passes as long as this click does not throw while the bind cannot succeed.
        Robolectric.buildActivity(TestTcpActivity.class).setup().get().findViewById(R.id.btn_1).performClick();
    }

    @Test
    public void clientGetsButtonFramesAndItsBytesShow() throws Exception {
        Library.start();
        service = Library.serve(ServerByteService.class);
        ActivityController<TestTcpActivity> screen = Robolectric.buildActivity(TestTcpActivity.class).setup();
        TestTcpActivity activity = screen.get();
        // Runs the main looper so the binding's connection callback reaches the activity before
        // the client connects.
        shadowOf(Looper.getMainLooper()).idle();

        try (Socket client = Library.connect(8888)) {
            // Waiting on this toast makes sure the server has taken the connection before any
            // button is pressed.
            Library.await(() -> "已连接".equals(ShadowToast.getTextOfLatestToast()));
            DataInputStream in = new DataInputStream(client.getInputStream());
            byte[] frame = new byte[8];
            activity.findViewById(R.id.btn_1).performClick();
            activity.findViewById(R.id.btn_2).performClick();
            // readFully blocks until all eight bytes arrive or the five-second socket timeout
            // hits; the frames arrive in click order.
            in.readFully(frame);
            assertArrayEquals(new byte[]{0x01, 0x03, 0x00, 0x00, 0x00, 0x20, 0x44, 0x12}, frame);
            in.readFully(frame);
            // Java bytes are signed, so 0xC4 is written as -60.
            assertArrayEquals(new byte[]{0x02, 0x03, 0x00, 0x00, 0x00, 0x02, -60, 0x38}, frame);

            OutputStream out = client.getOutputStream();
            out.write("hello".getBytes());
            out.flush();
            TextView text = activity.findViewById(R.id.txt_test);
            Library.await(() -> "hello".equals(text.getText().toString()));
            assertEquals("收到消息", ShadowToast.getTextOfLatestToast());
        }
        // Closing the client at the end of the try block must bring the disconnect toast, while
        // the received text stays on screen.
        Library.await(() -> "已断开".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("hello", ((TextView) activity.findViewById(R.id.txt_test)).getText().toString());
        screen.destroy();
        // Destroying the screen has to unbind it from the service.
        assertTrue(shadowOf(activity.getApplication()).getBoundServiceConnections().isEmpty());
    }
}

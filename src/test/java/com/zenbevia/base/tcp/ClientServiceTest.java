/*
 * Tests ClientService's TCP client against a ServerSocket that the test owns on localhost. accept
 * points the binder at the server and returns the accepted socket. Each test then reads and writes
 * the server side directly, while a Recorder notes the messages that reach the callback. The tests
 * cover a normal exchange followed by a stop and reconnect, a connection reset by the server, and
 * an orderly end of stream.
 */
package com.zenbevia.base.tcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.zenbevia.base.Library;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;

@RunWith(RobolectricTestRunner.class)
public class ClientServiceTest {
    private final Recorder recorder = new Recorder();
    private ClientService service;
    private ClientService.MyBinder binder;

    @Before
    public void setUp() {
        Library.start();
        service = Robolectric.buildService(ClientService.class).create().get();
        binder = (ClientService.MyBinder) service.onBind(new Intent());
    }

    /**
     * Has the client connect to server and returns the server's end of the connection.
     */
    private Socket accept(ServerSocket server) throws Exception {
        // Both 5 s timeouts turn a client that never connects, or never writes, into a failure
        // rather than a hang.
        server.setSoTimeout(5000);
        binder.setIP("127.0.0.1").setPort(server.getLocalPort()).setCallback(recorder).connect();
        Socket peer = server.accept();
        peer.setSoTimeout(5000);
        return peer;
    }

    @Test
    public void clientSendsAndReceivesLinesAndStops() throws Exception {
        try (ServerSocket server = new ServerSocket(18627); Socket peer = accept(server)) {
            CommonTCPClientString client = Library.field(service, "client");
            Library.await(client::isConnect);
            Thread.sleep(200);
            binder.sendStringToServer("hello server");
            BufferedReader lines = new BufferedReader(new InputStreamReader(peer.getInputStream()));
            // The client ends each string with a newline, so readLine gets it whole.
            assertEquals("hello server", lines.readLine());

            OutputStream out = peer.getOutputStream();
            out.write("hello client\n".getBytes());
            out.flush();
            // A line from the server reaches the callback as code 2, with the newline dropped.
            Library.await(() -> recorder.heard.contains("2:hello client"));

            binder.stopServer();
            // stopServer clears isRunning before it returns, and the server side then reads end of
            // stream.
            assertFalse((Boolean) Library.field(client, "isRunning"));
            assertNull(lines.readLine());
            // connect after a stop makes a new connection
            binder.connect();
            // This accept waits up to 5 s for the new connection and fails if it never comes.
            server.accept().close();
        }
    }

    @Test
    public void clientStopsReadingWhenTheConnectionBreaksAndSendsNothingUnconnected() throws Exception {
        try (ServerSocket server = new ServerSocket(18631); Socket peer = accept(server)) {
            Library.await(((CommonTCPClientString) Library.field(service, "client"))::isConnect);
            // A linger of zero makes the close at the end of the try block reset the connection
            // instead of closing it in order.
            peer.setSoLinger(true, 0);
        }
        CommonTCPClientString client = Library.field(service, "client");
        // The client's reading loop notices the reset and clears isRunning.
        Library.await(() -> !(Boolean) Library.field(client, "isRunning"));
        binder.stopServer();
        // nothing listens on 18631 now
        binder.connect();
        // Sending while unconnected, and again after a stop, must return without throwing, since
        // the test passes only if neither call throws.
        binder.sendStringToServer("lost");
        binder.stopServer();
        binder.sendStringToServer("after stop");
    }

    @Test
    public void clientStopsReadingAtEndOfStream() throws Exception {
        try (ServerSocket server = new ServerSocket(18629); Socket peer = accept(server)) {
            // Half-closing the server side gives the client end of stream; the -1 read shows the
            // client then closed its own end.
            peer.shutdownOutput();
            assertEquals(-1, peer.getInputStream().read());
        }
        assertFalse((Boolean) Library.field(Library.field(service, "client"), "isRunning"));
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, the recorder is empty: neither the connection nor its end reached the
        // callback.
        assertEquals("[]", recorder.heard.toString());
    }
}

/*
 * Connects to a TCP server and exchanges text lines that end in a newline. connect opens the
 * socket on a background thread, and that thread starts a second thread that reads lines while
 * isRunning holds. Each line is posted to the callback's Handler as a Message with what 2.
 * sendString writes on the caller's thread once the writer exists. unConnect stops the loop and
 * closes the socket; callers can invoke it, and the reader invokes it at end of stream or on a
 * read error.
 */
package com.zenbevia.base.tcp;

import android.os.Message;
import android.util.Log;

import com.zenbevia.base.tcp.callback.ICallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.Socket;

public class CommonTCPClientString {
    private String TAG = this.getClass().getSimpleName();
    private int PORT;
    private String IP;


    private Socket socket;
    private OutputStream outputStream;
    private InputStream inputStream;
    private BufferedReader reader;
    private BufferedWriter writer;

    private ICallback callback;
    public ICallback getCallback() {
        return callback;
    }
    public void setCallback(ICallback callback) {
        this.callback = callback;
    }
    public String getIP() {
        return IP;
    }
    public void setIP(String IP) {
        this.IP = IP;
    }
    public int getPORT() {
        return PORT;
    }
    public void setPORT(int PORT) {
        this.PORT = PORT;
    }

    /**
     * Starts true and is set false only by unConnect, so after unConnect this instance never reads
     * again.
     */
    private volatile boolean isRunning = true;
    public CommonTCPClientString() {
        super();
        Log.i(TAG, "---start");
    }

    /**
     * Returns at once. The socket and streams are assigned later on the worker thread, so writer
     * stays null until the connection succeeds, and it stays null if the connection fails.
     */
    public void connect() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    socket = new Socket(IP, PORT);
                    outputStream = new DataOutputStream(socket.getOutputStream());
                    inputStream = new DataInputStream(socket.getInputStream());
                    reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));

                    // The reader starts only after the streams are built, so handStringMessage
                    // never calls readLine on a null reader.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            while (isRunning) {
                               handStringMessage();
                            }
                        }
                    }).start();


                }  catch (IOException e) {
                    e.printStackTrace();
                    System.out.println("");
                }
            }
        }).start();
    }

    /**
     * Closing the socket makes a readLine blocked in the reader thread throw. The exception is
     * caught, and the loop then sees isRunning false and exits.
     */
    public void unConnect(){
        isRunning = false;
        CloseUtil.closeAll(outputStream,inputStream,socket);
    }

    private void handStringMessage(){
        try {
            String message = receiveString();
            // 服务端已关闭连接，停止读取
            if (message == null) {
                unConnect();
                return;
            }
            // Example: the server sends "hello" plus a newline, readLine returns "hello", and the
            // handler receives what 2 with obj "hello".
            Message objMessage = Message.obtain();
            objMessage.what = 2;
            objMessage.obj = message;
            callback.getHandler().sendMessage(objMessage);
        } catch (IOException e) {
            e.printStackTrace();
            // 连接已断开，停止读取
            unConnect();
        }
    }

    //接收String类型消息
    private String receiveString() throws IOException {
        return reader.readLine();
    }

    public void sendString(String message) {
        // 尚未连上（或连接失败）时没有writer，消息不发送
        if (writer == null) {
            return;
        }
        try {
            writer.write(message);
            writer.newLine();
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            this.close();
        }
    }

    private void close(){
        CloseUtil.closeAll(writer,reader,inputStream,outputStream,socket);
    }

    public boolean isConnect() {
        return socket!=null && socket.isConnected();
    }
}

/*
 * Runs a TCP server through a bound service and lets two buttons send fixed byte frames to the
 * connected clients. onCreate binds ServerByteService. When the binding arrives,
 * onServiceConnected keeps the binder, attaches byteCallback and starts the server on port 8888.
 * Server events return through byteCallback, which moves to the main thread to show a toast. For
 * received data it also hands the message to listener, which writes the bytes into txt_test.
 */
package com.zenbevia.base.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zenbevia.base.R;
import com.zenbevia.base.tcp.ServerByteService;
import com.zenbevia.base.tcp.TCPViewListener;
import com.zenbevia.base.tcp.callback.ByteCallback;
import com.zenbevia.base.utils.ToastUtil;

//TCP Server测试Activity
public class TestTcpActivity extends AppCompatActivity {

    private TCPViewListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_tcp);

        //开启 服务
        Intent intent = new Intent(TestTcpActivity.this, ServerByteService.class);
        // BIND_AUTO_CREATE starts the service if needed. The binding completes asynchronously, and
        // the buttons send nothing until onServiceConnected sets myBinder.
        bindService(intent, connection, Context.BIND_AUTO_CREATE);


        TextView txt_test = findViewById(R.id.txt_test);
        Button btn_1 = findViewById(R.id.btn_1);
        Button btn_2 = findViewById(R.id.btn_2);

        btn_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fixed eight-byte frame, handed unchanged to sendByteToAllClient.
                byte[] bytes = {0x01, 0x03, 0x00, 0x00, 0x00, 0x20, 0x44, 0x12};
                if (myBinder != null) {
                    myBinder.sendByteToAllClient(bytes);
                }
            }
        });

        btn_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Java bytes are signed, so an element above 0x7F has to be written as a negative
                // literal such as -60.
                byte[] bytes = {0x02, 0x03, 0x00, 0x00, 0x00, 0x02, -60, 0x38};
                if (myBinder != null) {
                    myBinder.sendByteToAllClient(bytes);
                }
            }
        });

        // This local shadows the field of the same name; setListener below stores it in that
        // field.
        TCPViewListener listener = new TCPViewListener() {
            @Override
            public void setView(Message msg) {
                // Expects msg.obj to be a byte array and decodes it with the platform default
                // charset.
                txt_test.setText(new String((byte[]) msg.obj));
            }
        };

        setListener(listener);
    }

    /**
     * Unbinding lets the service go, and with it the server it started.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbindService(connection);
    }

    public void setListener(TCPViewListener listener) {
        this.listener = listener;
    }

    /**
     * runOnUiThread posts each body to the main thread, or runs it at once if already there, so
     * toasts and view updates happen on the main thread whichever thread the service calls from.
     */
    private ByteCallback byteCallback = new ByteCallback() {
        @Override
        public void connected(Message msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(getApplicationContext(), "已连接");
                }
            });
        }

        @Override
        public void disConnected(Message msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(getApplicationContext(), "已断开");
                }
            });
        }

        @Override
        public void onResponse(Message msg) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.showToast(getApplicationContext(), "收到消息");
                    // listener was set during onCreate, before the binding could complete and
                    // start the server, so it is in place when a response arrives.
                    listener.setView(msg);
                }
            });
        }
    };


    /**
     * Null until onServiceConnected runs; both button handlers check it.
     */
    private ServerByteService.MyBinder myBinder;

    //监听服务绑定状态
    private ServiceConnection connection = new ServiceConnection() {
        //服务绑定成功后调用此方法，参数IBinder service 就是 MyBinder对象
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Stored first so the buttons can use it; the chained setters then configure the
            // binder before startServer.
            myBinder = (ServerByteService.MyBinder) service;
            //成功绑定后开启tcp连接
            myBinder.setCallback(byteCallback).setPort(8888).startServer();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };
}

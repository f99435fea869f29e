/*
 * Hosts one line-based TCP client behind a bound service. A caller binds, gets MyBinder from
 * onBind, chains setIP, setPort and setCallback, and then calls connect. connect builds a
 * CommonTCPClientString from the stored values and starts it. Outgoing text goes through
 * sendStringToServer, and stopServer or onDestroy closes the connection.
 */
package com.zenbevia.base.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zenbevia.base.tcp.callback.ICallback;

public class ClientService extends Service {
    private String TAG = this.getClass().getSimpleName();

    private int PORT;
    private String IP;
    private ICallback callback;
    private MyBinder myBinder = new MyBinder();
    /**
     * Each setter returns the same binder so calls can be chained. The setters only store values
     * on the service, so they take effect only if they run before connect.
     */
    public class MyBinder extends Binder {
        public MyBinder() {
            Log.i("tag", "---startBinder");
        }

        public MyBinder setIP(String IP) {
            ClientService.this.IP = IP;
            return this;
        }

        public MyBinder setPort(int port) {
            ClientService.this.PORT = port;
            return this;
        }

        public MyBinder setCallback(ICallback callback) {
            ClientService.this.callback = callback;
            return this;
        }

        /**
         * Does nothing while a client exists, so calling connect a second time without stopServer
         * keeps the first connection and its old settings.
         */
        public void connect() {
            if(client==null) {
                client = new CommonTCPClientString();
                client.setIP(ClientService.this.IP);
                client.setPORT(ClientService.this.PORT);
                client.setCallback(ClientService.this.callback);
                client.connect();
            }
        }

        /**
         * Setting client to null after unConnect lets the next connect build a new client, because
         * a stopped client never runs its reading loop again.
         */
        public void stopServer(){
            if (client!=null){
                client.unConnect();
                client = null;
            }
        }

        private boolean isConnected(){
            return false;
        }

        public void sendStringToServer(String message){
            // stopServer之后（或connect之前）没有客户端，消息不发送
            if (client!=null){
                client.sendString(message);
            }
        }

    }
    private CommonTCPClientString client;
    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "---serverStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (client!=null){
            client.unConnect();
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

}

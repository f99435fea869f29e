/*
 * Wraps a TCPServerByteManager in a bound service. MyBinder stores the port and callback; its
 * startServer then builds the manager once from them and starts listening. After that, its query
 * and send methods pass through to the manager, and stopServer or onDestroy stops it.
 */
package com.zenbevia.base.tcp;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.zenbevia.base.tcp.callback.ICallback;

public class ServerService extends Service {

    private ICallback callback;
    private int PORT;
    private MyBinder myBinder = new MyBinder();

    /**
     * Setting the port or callback after the first startServer does not change the manager,
     * because the values are copied only when it is created.
     */
    public class MyBinder extends Binder {
        public MyBinder() {
            Log.i("tag", "---startBinder");
        }

        public MyBinder setPort(int port){
            ServerService.this.PORT = port;
            return this;
        }
        public MyBinder setCallback(ICallback callback) {
            ServerService.this.callback = callback;
            return this;
        }

        /**
         * A second call after stopServer reuses the manager it already has, along with that
         * manager's original port and callback.
         */
        public void startServer(){
            if (server==null) {
                server = new TCPServerByteManager();
                server.setPORT(ServerService.this.PORT);
                server.setCallback(ServerService.this.callback);
            }
            // 停止后再次调用时重新开启监听
            server.startServer();
        }

        public void stopServer(){
            if (server!=null){
                server.stopServer();
            }
        }

        /**
         * Depends on server, which exists only after startServer; the send methods below have the
         * same precondition.
         */
        public boolean isAnyClientConnected(){
            return server.isAnyClientConnected();
        }

        public boolean isClientConnected(String clientName){
            return server.isClientConnected(clientName);
        }

        public boolean isClientConnectedByIP(String clientIP){
            return server.isClientConnectedByIP(clientIP);
        }

        public void sendStringToClientByName(String msg,String clientName){
            server.sendStringToClientByName(msg,clientName);
        }

        public void sendStringToClientByIP(String msg,String clientIP){
            server.sendStringToClientByIP(msg,clientIP);
        }

        public void sendByteToClientByName(byte[] bytes,String clientName){
            server.sendByteToClientByName(bytes,clientName);
        }

        public void sendByteToClientByIP(byte[] bytes,String clientIP){
            server.sendByteToClientByIP(bytes,clientIP);
        }

        public void sendStringToAllClient(String str){
            server.sendStringToAllClient(str);
        }

        public void sendByteToAllClient(byte[] bytes){
            server.sendByteToAllClient(bytes);
        }
    }
    private TCPServerByteManager server;


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("tag", "---serverStart");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (server!=null){
            server.stopServer();
        }
    }
    @Override
    public IBinder onBind(Intent intent) {
        return myBinder;
    }

}

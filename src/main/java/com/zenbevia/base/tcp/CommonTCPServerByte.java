/*
 * Accepts TCP connections and exchanges raw byte chunks with each client. The accept thread in
 * startServer wraps every socket in a ConnectedClient. Each client registers itself in clients
 * under its remote IP and runs a reader thread, plus a sender thread that empties its own queue.
 * Incoming chunks are sorted by length and reported to the listener's Handler, while the send
 * methods only add bytes to queues. All these threads share isServerRunning; stopServer clears it
 * and closes the sockets, so blocked calls fail and the threads end.
 */
package com.zenbevia.base.tcp;

import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class CommonTCPServerByte {
    private String TAG = this.getClass().getSimpleName();
    private boolean isStarted = false;
    public boolean isStarted() {
        return isStarted;
    }
    public void setStarted(boolean started) {
        isStarted = started;
    }

    /**
     * Keyed by remote IP, so a second connection from the same address replaces the first entry.
     * ConcurrentHashMap lets reader threads add and remove entries while callers iterate over it.
     */
    private Map<String, ConnectedClient> clients = new ConcurrentHashMap<>();
    private List<String> clientsIP = new ArrayList<>();

    public Map<String, ConnectedClient> getClients() {
        return clients;
    }
    public void setClients(Map<String, ConnectedClient> clients) {
        this.clients = clients;
    }
    public List<String> getClientsIP() {
        return clientsIP;
    }
    public void setClientsIP(List<String> clientsIP) {
        this.clientsIP = clientsIP;
    }

    //====================业务===========================

    public boolean isAnyClientConnected(){
        return !clients.isEmpty();
    }

    /**
     * Matches against the name each client takes from its identification chunk.
     */
    public boolean isClientConnected(String clientName){
        if (!isAnyClientConnected()) {
            return false;
        }
        for (ConnectedClient client : clients.values()) {
            // 客户端在发送识别帧之前没有名字
            if (client.getClientName()!=null && client.getClientName().equals(clientName)){
                Log.i("tag", "");
                return  true;
            }
        }
        return false;
    }

    /**
     * Encodes the string with the platform default charset and then takes the byte path, so the
     * data is queued rather than sent on this thread.
     */
    public void sendStringToClient(String str,String clientName){
        sendByteToClient(str.getBytes(),clientName);
    }

    public void sendStringToAllClient(String str){
        sendByteToAllClient(str.getBytes());
    }

    /**
     * Every client with a matching name gets the bytes, so duplicate names all receive them.
     * Clients that have not identified themselves yet are skipped.
     */
    public void sendByteToClient(byte[] bytes,String clientName){
        for (ConnectedClient client : clients.values()) {
            if (client.getClientName()!=null && client.getClientName().equals(clientName)){
                client.sendMessageToClient(bytes);
            }
        }
    }

    /**
     * Unlike the by-name path, this also reaches clients that have not sent an identification
     * chunk.
     */
    public void sendByteToAllClient(byte[] bytes){
        for (ConnectedClient client : clients.values()) {
            client.sendMessageToClient(bytes);
        }
    }

    //-----Socket------
    private ServerSocket serverSocket;
    private volatile boolean isServerRunning = false;
    private SocketListener listener;
    public CommonTCPServerByte(){
        isServerRunning = true;
    }

    public void setListener(SocketListener listener) {
        this.listener = listener;
    }

    //开始监听
    public void startServer(){
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Binds port 8888. If binding fails, the IOException is only printed and the
                    // thread ends without listening.
                    serverSocket = new ServerSocket(8888);
                    Log.i("tag", "---ServerSocket");
                    Socket socket;
                    while (isServerRunning) {
                        socket = serverSocket.accept();
                        Log.i("tag", "---accept");
                        // The constructor puts the client in clients before its thread starts, so
                        // send calls can see it at once, but it has no name yet.
                        ConnectedClient client = new ConnectedClient(socket);
                        new Thread(client).start();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Closing each client socket makes its blocked read throw, so handByteMessage removes that
     * client and posts what 0. Closing the server socket makes accept throw, which ends the accept
     * thread.
     */
    public void stopServer(){
        isServerRunning =false;
        for (ConnectedClient client : clients.values()) {
            Socket socket = client.getSocket();
            if (socket!=null){
                try {
                    socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            if (serverSocket!=null && !serverSocket.isClosed()){
                serverSocket.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    //每个客户端socket维护一个线程
    private class ConnectedClient implements Runnable{
        //客户端是否正在运行
        private volatile boolean isClientRunning = false;
        /**
         * Stays null until a 13-byte chunk arrives, and then holds the decimal text of that
         * chunk's second byte. For example, a chunk whose byte 1 is 7 gives "7".
         */
        private String clientName;
        private String clientIP;
        private int clientPort;

        public Socket getSocket() {
            return socket;
        }

        public String getClientName() {
            return clientName;
        }

        public String getClientIP() {
            return clientIP;
        }

        public int getPort() {
            return clientPort;
        }


        //初始化发送的消息
        private final Queue<byte[]> byteMessagesToClient = new ConcurrentLinkedQueue<>();
        private  String StringMessageToClient = "";
        //连接客户端的socket
        private Socket socket;

        private BufferedReader reader;
        private BufferedWriter writer;
        private OutputStream outputStream;
        private InputStream inputStream;
        private ByteArrayOutputStream bos;



        /**
         * Registers itself under its IP before opening the streams, which replaces any earlier
         * client from the same address.
         */
        public ConnectedClient(Socket socket) {
            isClientRunning = true;
            try {
                this.socket = socket;
                InetSocketAddress socketAddress = (InetSocketAddress) socket.getRemoteSocketAddress();
                clientIP =socketAddress.getAddress().getHostAddress();
                clientPort =socketAddress.getPort();
                clients.put(clientIP,this);
                for (String s : clients.keySet())
                {
                    Log.i("tag", "---"+clients.size()+"-"+s+"-"+getClientIP());
                }
                this.outputStream = new DataOutputStream(socket.getOutputStream());
                this.inputStream = new DataInputStream(socket.getInputStream());
                this.bos=new ByteArrayOutputStream();
                this.reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                this.writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        //接收String类型消息
        private String receiveString() throws IOException{
            return reader.readLine();
        }

        //接收byte类型消息
        private byte[] receiveByte() throws IOException{
            // Reads at most 100 bytes per call and returns a copy of exactly what that one read
            // delivered. Chunk length therefore depends on how the network splits the data; for
            // example, 8 bytes arriving in one read give an 8-byte array.
            byte temp[]=new byte[100];
            int len =0;
            len = inputStream.read(temp);
            // 对端关闭连接
            if (len == -1) {
                throw new IOException("connection closed");
            }
            bos.write(temp,0,len);
            temp=bos.toByteArray();
            bos.reset();
            return temp;
        }

        //发送String类型消息
        private void sendString(String msg) {
            try {
                writer.write(msg);
                writer.newLine();
                writer.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        private void sendByte(byte[] tempbyte) {
            try {
                this.outputStream.write(tempbyte, 0, tempbyte.length);
                this.outputStream.flush();
                Log.i("tag", "");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Reads one text line per call and posts it, leaving obj null for an empty line. On
         * IOException it removes this client and posts what 0.
         */
        private void handMessage(){
            String tempmsg = null;
            try {
                tempmsg = receiveString();

                Message message = Message.obtain();
                if(tempmsg!=null&&!tempmsg.equals("")){
                    message.obj=tempmsg;
                }

                listener.getHandler().sendMessage(message);
            } catch (IOException e) {
                e.printStackTrace();
                clients.remove(getClientIP(),this);//断开后，从集合中去掉该客户端
                //更新在线列表
                Message message = Message.obtain();
                message.what = 0;

                listener.getHandler().sendMessage(message);
            }
        }

        /**
         * Sorts each chunk by length. When a client without a name sends 13 bytes, it names itself
         * and is announced with what 1 and the name. Any 8-byte chunk is forwarded with what 2 and
         * the raw bytes. On IOException, including end of stream, it removes this client, posts
         * what 0 with its name, stops both threads and closes the streams.
         */
        private void handByteMessage(){
            try {
                byte[] temp = receiveByte();
                Log.i(TAG, "---接收字节长度"+temp.length);
                if (temp==null||temp.length==0) return;
                if ((clientName==null||clientName.equals(""))&&temp.length==13){
                    clientName =String.valueOf(temp[1]);
                    //管理在线用户
                    Message message = Message.obtain();
                    message.what = 1;
                    message.obj = clientName;

                    listener.getHandler().sendMessage(message);
                    // Both branches write an empty array straight to the socket. This bypasses the
                    // queue, whose sender would skip an empty array.
                    if(temp[1]==0x01)
                    {
                        sendByte(new byte[] {});
                    }
                    else if(temp[1]==0x02)
                    {
                        sendByte(new byte[] {});
                    }
                }
                if (temp.length==8){
                    Message message = Message.obtain();
                    message.what = 2;
                    message.obj = temp;
                    listener.getHandler().sendMessage(message);
                }
            } catch (IOException e) {
                e.printStackTrace();

                Log.i("tag", "---"+clients.size()+getClientIP());
                // The two-argument remove deletes the entry only if it still maps to this object,
                // so a newer client from the same IP stays registered.
                clients.remove(getClientIP(),this);
                Log.i("tag", "---"+clients.size());
                //更新在线列表
                Message message = Message.obtain();
                message.what = 0;
                message.obj = clientName;
                listener.getHandler().sendMessage(message);
                isClientRunning = false;
                close();
            }
        }

        private void close(){
            CloseUtil.closeAll(inputStream, outputStream, reader, writer, socket);
        }

        /**
         * Only queues the bytes. They go out on this client's sender thread, so the caller never
         * blocks on the socket.
         */
        public void sendMessageToClient(byte[] bytes) {
            byteMessagesToClient.offer(bytes);
        }

        /**
         * Polls the queue while both flags hold. Null means the queue is empty, zero-length arrays
         * are skipped, and items still queued when a flag drops are never sent.
         */
        private void startSendThread(){
            new Thread(new Runnable() {
                @Override
                public void run() {
                    while (isServerRunning && isClientRunning) {
                        byte[] bytes = byteMessagesToClient.poll();
                        if (bytes!=null&& 0!=bytes.length){
                            sendByte(bytes);
                        }
                    }
                }
            }).start();
        }

        @Override
        public void run() {
            startSendThread();
            while (isServerRunning && isClientRunning) {
                handByteMessage();
            }
        }


    }
}

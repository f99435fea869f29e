/*
 * Runs a TCP server on Android that accepts any number of clients and keeps each live connection
 * in a map keyed by the client's IP string. startServer opens the listening socket on a background
 * thread. Each accepted socket becomes a ConnectedClient that registers itself, reports connect
 * (1001) and disconnect (1000) through the callback's Handler, and runs one receiving thread and
 * one sending thread. The public send methods only queue bytes, and each client's send thread
 * writes them later. The port and callback must be set before startServer, and stopServer closes
 * every socket so that all loops end.
 */
package com.zenbevia.base.tcp;

import android.os.Message;
import android.util.Log;

import com.zenbevia.base.tcp.callback.ICallback;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class TCPServerByteManager {

	/**
	 * Uses the runtime class's simple name, so a subclass would log under its own name.
	 */
	private String TAG = this.getClass().getSimpleName();

	/**
	 * Read by the accept loop and by every client's receive and send loops, so volatile lets a
	 * stopServer call from another thread reach all of them.
	 */
	private volatile boolean isServerRunning = false;
	private ServerSocket serverSocket;
	private int serverPort;// 服务端口号

	/**
	 * Every event goes to this callback's Handler, and the ConnectedClient constructor
	 * dereferences it, so it must be set before the first client connects.
	 */
	private ICallback callback;

	// 保存与服务器相连的客户端
	private Map<String, ConnectedClient> clients = new ConcurrentHashMap<String, ConnectedClient>();

	public TCPServerByteManager() {
		isServerRunning = true;
	}

	public void startServer() {
		isServerRunning = true;// stopServer之后可再次开启
		// 开启服务监听，不能放在主线程中
		Thread serverThread = new Thread(new Runnable() {
			@Override
			public void run() {
				// 启动ServerSocket，并设置监听的端口
				try {
					// The port is read only when this thread runs, so setPORT must come first. A
					// bind failure, such as a port already in use, is only printed by the catch
					// below and is not reported to the caller of startServer.
					serverSocket = new ServerSocket(serverPort);
					Log.i("tag", "---ServerSocket");
					// accept blocks. When stopServer closes serverSocket, accept throws, and the
					// catch below ends this loop.
					while (isServerRunning) {
						// 返回一个和连接项的认证连接的套接字，如果没有连接则阻塞等待连接
						Socket clientSocket = serverSocket.accept();
						Log.i("tag", "---accept");
						// 开启新线程与该客户端通信
						ConnectedClient client = new ConnectedClient(clientSocket);
						// The constructor has already registered the client on this accept thread,
						// so it is in the map before its receive loop starts.
						new Thread(client).start();
					}
				}
				// 处理IO异常
				catch (IOException e) {
					e.printStackTrace();
				}

			}
		});
		serverThread.start();
	}

	/**
	 * 关闭服务器端口监听
	 */
	public void stopServer() {
		isServerRunning = false;
		// Closing each socket makes that client's blocked read throw, so its handByteMessage catch
		// runs removeClient and both of its loops stop.
		for (ConnectedClient client : clients.values()) {
			Socket socket = client.getSocket();
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		try {
			if (serverSocket != null && !serverSocket.isClosed()) {
				serverSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public int getPORT() {
		return serverPort;
	}

	public void setPORT(int PORT) {
		this.serverPort = PORT;
	}

	public void setCallback(ICallback callback) {
		this.callback = callback;
	}

	public Map<String, ConnectedClient> getClients() {
		return clients;
	}

	public void setClients(Map<String, ConnectedClient> clients) {
		this.clients = clients;
	}

	public boolean isAnyClientConnected() {
		return !clients.isEmpty();
	}

	/**
	 * 判断指定客服端是否连接.
	 * 
	 * @param clientName
	 * @return 已连接返回TRUE，未连接返回FALSE.
	 */
	public boolean isClientConnected(String clientName) {
		if (!isAnyClientConnected()) {// 没有客户端连接
			return false;
		}

		for (ConnectedClient client : clients.values()) {
			// 尚未获得名称的客户端跳过
			if (client.getClientName() != null && client.getClientName().equals(clientName)) {
				Log.i("tag", "");
				return true;
			}
		}
		return false;

	}

	/**
	 * 判断指定IP客服端是否连接.
	 * 
	 * @param clientIP
	 * @return 已连接返回TRUE，未连接返回FALSE.
	 */
	public boolean isClientConnectedByIP(String clientIP) {
		if (!isAnyClientConnected()) {// 没有客户端连接
			return false;
		}

		for (String ip : clients.keySet()) {
			if (ip.equals(clientIP)) {
				Log.i("tag", "");
				return true;
			}
		}

		return false;
	}

	/**
	 * 向某客服端发送消息。
	 * 
	 * @param message
	 * @param clientName
	 */
	public void sendStringToClientByName(String message, String clientName) {
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		sendByteToClientByName(message.getBytes(), clientName);
	}

	/**
	 * 向指定IP的客服端发送消息。
	 * 
	 * @param message
	 * @param clientIP
	 */
	public void sendStringToClientByIP(String message, String clientIP) {
		sendByteToClientByIP(message.getBytes(), clientIP);
	}

	/**
	 * 向所有客服端发送消息。
	 * 
	 * @param message
	 */
	public void sendStringToAllClient(String message) {
		sendByteToAllClient(message.getBytes());
	}

	/**
	 * 向某客服端发送消息。
	 * 
	 * @param message
	 * @param clientName
	 */
	public void sendByteToClientByName(byte[] message, String clientName) {
		// The loop does not stop at the first match, so every client with that name gets the
		// message.
		for (ConnectedClient client : clients.values()) {
			// 尚未获得名称的客户端跳过
			if (client.getClientName() != null && client.getClientName().equals(clientName)) {
				client.sendMessageToClient(message);
			}
		}
	}

	/**
	 * 向指定IP的客服端发送消息。
	 * 
	 * @param message
	 * @param clientIP
	 */
	public void sendByteToClientByIP(byte[] message, String clientIP) {
		// Only the newest connection from an IP is kept in the map, so an older socket from the
		// same host is not reached here.
		ConnectedClient client = clients.get(clientIP);
		if (client != null) {// 该IP没有连接的客户端
			client.sendMessageToClient(message);
		}
	}

	/**
	 * 向所有客服端发送消息。
	 * 
	 * @param message
	 */
	public void sendByteToAllClient(byte[] message) {
		for (ConnectedClient client : clients.values()) {
			client.sendMessageToClient(message);
		}
	}

	// 服务端与客户端通信的线程
	private class ConnectedClient implements Runnable {

		/**
		 * Cleared by removeClient on the receive thread and read by the send thread, hence
		 * volatile.
		 */
		private volatile boolean isClientRunning = false;
		private String clientName;
		private Socket socket;
		private int clientPort;
		private String clientIP;
		private int clientIP_tag;
		private BufferedReader reader;
		private BufferedWriter writer;
		private OutputStream outputStream;
		private InputStream inputStream;
		private ByteArrayOutputStream bos;

		/**
		 * Any caller thread fills this queue through sendMessageToClient, and only this client's
		 * send thread drains it, which keeps messages in offer order.
		 */
		private final Queue<byte[]> byteMessagesToClient = new ConcurrentLinkedQueue<byte[]>();// 准备发送到客户端的信息，按发送顺序排队
		private String StringMessageToClient = "";// 准备发送到客户端的信息

		private Socket getSocket() {
			return socket;
		}

		private String getClientName() {
			return clientName;
		}

		private String getClientIP() {
			return clientIP;
		}

		public int getPort() {
			return clientPort;
		}

		public ConnectedClient(Socket s) {
			isClientRunning = true;
			try {
				socket = s;
				InetSocketAddress socketAddress = (InetSocketAddress) s.getRemoteSocketAddress();
				// 获取客户端对象的IP地址
				clientIP = socketAddress.getAddress().getHostAddress();
				Log.i("tag", "---" + clientIP);
				// 取IP地址的最后一个字节作为标识（IPv4即最后一段，IPv6同样可取）
				byte[] address = socketAddress.getAddress().getAddress();
				clientIP_tag = address[address.length - 1] & 0xFF;
				// 标识同时作为客户端名称
				clientName = String.valueOf(clientIP_tag);

				// 从消息队列里拿出一个Message对象，如果拿不到就创建一个
				Message message = Message.obtain();
				// 1001 announces a new connection, with the IP as payload.
				message.what = 1001;
				message.obj = clientIP;
				// 通过回调的Handler发出通知
				callback.getHandler().sendMessage(message);
				// 获取客户端的端口号
				clientPort = socketAddress.getPort();
				// put overwrites any earlier client from the same IP. removeClient uses the
				// two-argument remove, so it leaves a newer entry in place.
				clients.put(clientIP, this);

				for (String key : clients.keySet()) {
					Log.i("tag", "---" + clients.size() + "-" + key + "-" + getClientIP());
				}

				// The byte path uses only these data streams. reader and writer wrap the same
				// socket streams.
				outputStream = new DataOutputStream(s.getOutputStream());
				inputStream = new DataInputStream(s.getInputStream());
				bos = new ByteArrayOutputStream();

				reader = new BufferedReader(new InputStreamReader(s.getInputStream()));
				writer = new BufferedWriter(new OutputStreamWriter(s.getOutputStream()));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 接收String消息
		 */
		private String receiveString() throws IOException {
			return reader.readLine();
		}

		/**
		 * 接收普通长度消息
		 */
		private byte[] receiveByte() throws IOException {
			// A read returns whatever has arrived, up to 100 bytes, so message boundaries are not
			// kept. A 250-byte send may arrive as reads of 100, 100 and 50, and two short sends
			// may arrive merged into one array.
			int bufferSize = 100;
			byte[] buffer = new byte[bufferSize];
			int len = 0;
			len = inputStream.read(buffer);
			// 客户端已关闭连接
			if (len < 0) {
				// read returns -1 once the peer closes its side. Turning that into EOFException
				// sends the caller into its IOException path and removeClient.
				throw new EOFException();
			}
			bos.write(buffer, 0, len);
			// bos is reset after copying, so each call returns only the bytes of this read, sized
			// to len.
			byte[] data = bos.toByteArray();
			bos.reset();
			return data;
		}

		/**
		 * 发送String消息
		 * 
		 * @param message
		 */
		private void sendString(String message) {
			try {
				writer.write(message);
				writer.newLine();
				writer.flush();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 发送Byte消息
		 * 
		 * @param data
		 */
		private void sendByte(byte[] data) {
			try {
				// A failed write is only printed. The client is removed only when its receive side
				// fails.
				outputStream.write(data, 0, data.length);
				outputStream.flush();
				Log.i("tag", "");
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

		/**
		 * 将客户端从集合中移除.
		 */
		private void removeClient() {
			// 同一IP的新连接已替换本客户端时，不移除新连接
			clients.remove(getClientIP(), this);

			// The disconnect is reported even when the remove above found a newer connection under
			// this IP and left it.
			Message message = Message.obtain();
			message.what = 1000;
			message.obj = clientIP;
			// 通过回调的Handler发出通知
			callback.getHandler().sendMessage(message);
			// Clearing the flag stops this client's send loop. After close, the receive loop in
			// run also stops.
			isClientRunning = false;
			close();
		}

		private void close() {
			CloseUtil.closeAll(inputStream, outputStream, reader, writer, socket);
		}

		private void handMessage() {
			byte[] message = null;

			try {
				message = receiveByte();

				if (message.length == 0) {// 从客户端接收到空消息
					return;
				}

				Message msg = Message.obtain();
				msg.what = 2;
				msg.obj = message;
				// 通过回调的Handler发出通知
				callback.getHandler().sendMessage(msg);
			}
			// 处理IO异常，避免该异常终止通信循环
			catch (IOException e) {
				e.printStackTrace();
				removeClient();
			}
		}

		private void handByteMessage() {
			byte[] message = null;

			try {
				message = receiveByte();
				// A successful read yields 1 to 100 bytes.
				Log.i(TAG, "---接收字节长度" + message.length);
				if (message.length <= 0) {// 从客户端接收到空消息
					return;
				}

				Message msg = Message.obtain();
				// The message code is the client's 0 to 255 tag, so the Handler tells clients
				// apart by what rather than by IP.
				msg.what = clientIP_tag;
				msg.obj = message;
				// 通过回调的Handler发出通知
				callback.getHandler().sendMessage(msg);
			}
			// 处理IO异常，避免该异常终止通信循环
			catch (IOException e) {
				e.printStackTrace();
				Log.i("tag", "---" + clients.size() + getClientIP());
				removeClient();
			}
		}

		/**
		 * 把要发送的信息加入byteMessagesToClient队列
		 * 
		 * @param message
		 */
		public void sendMessageToClient(byte[] message) {
			// Only queues the message, so the caller never blocks on the socket.
			this.byteMessagesToClient.offer(message);
		}

		/**
		 * 使用局部内部匿名内部类（发送線程）
		 */
		private void startSendThread() {
			Thread sendThread = new Thread(new Runnable() {
				@Override
				public void run() {
					// poll returns null at once on an empty queue, so this loop keeps checking
					// without sleeping until a flag clears.
					while (isServerRunning && isClientRunning) {
						// 有待发送的数据时就把byteMessagesToClient里的数据依次发送给客户端
						byte[] data = byteMessagesToClient.poll();
						if (data != null) {
							// Empty arrays are dropped without a write.
							if (0 == data.length) {
								continue;
						}
						sendByte(data);
					}
				}
			}
			});
			sendThread.start();
		}

		@Override
		public void run() {
             // 开启发送线程
			      startSendThread();
             	// Each pass blocks until one chunk arrives or the read fails.
             	while (isServerRunning && isClientRunning) {
			        handByteMessage();
				}
		}
   
	}

}

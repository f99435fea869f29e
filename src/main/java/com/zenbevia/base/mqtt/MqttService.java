/*
 * Bound service whose binder lets a client set MQTT host, credentials, client id and a callback,
 * then connect through the MqttManager singleton. The setters only store values on the service;
 * connect() copies them into the manager, so every setter must be called before connect() to take
 * effect. Subscribing and disconnecting act only while the manager reports a connection, while
 * publishing needs only that connect() has run. The service lifecycle methods just defer to
 * Service.
 */
package com.zenbevia.base.mqtt;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttCallback;

public class MqttService extends Service {

    /**
     * Taken at runtime, so a subclass logs under its own class name.
     */
    private String TAG = this.getClass().getSimpleName();

    private MqttBinder mqttBinder = new MqttBinder();

    private MqttManager mqttManager;

    private String username;
    private String password;
    private String host;
    private String mqttId;

    private MqttCallback mqttCallback;


    /**
     * Each setter returns the binder for chaining; values are read only in connect(), so changing
     * them later does not reach the manager until connect() is called again.
     */
    public class MqttBinder extends Binder {

        public MqttBinder setUsername(String username) {
            MqttService.this.username = username;
            return this;
        }

        public MqttBinder setPassword(String password) {
            MqttService.this.password = password;
            return this;
        }

        public MqttBinder setHost(String host) {
            MqttService.this.host = host;
            return this;
        }

        public MqttBinder setMqttId(String mqttId) {
            MqttService.this.mqttId = mqttId;
            return this;
        }

        public MqttBinder setCallback(MqttCallback callback) {
            MqttService.this.mqttCallback = callback;
            return this;
        }

        /**
         * The manager is a shared singleton, so these settings replace any configured elsewhere;
         * start() runs before connect().
         */
        public void connect() {
            mqttManager = MqttManager.getInstance();
            mqttManager.setHost(host);
            mqttManager.setUsername(username);
            mqttManager.setPassword(password);
            mqttManager.setMqttCallback(mqttCallback);
            mqttManager.setMqtt_id(mqttId);
            mqttManager.start();
            mqttManager.connect();

        }

        public void disConnect() {
            // Ignored while disconnected or before connect(), with no error reported.
            if (isConnected()) {
                mqttManager.disconnect();
            }
        }

        public void subscribeTopic(String[] topics) {
            if (isConnected()) {
                mqttManager.subscribeTopic(topics);
            }
        }

        /**
         * Unlike subscribeTopic, this checks only that connect() has run, not that the connection
         * is up; the topic comes from the manager.
         */
        public void publishTopic(String msg) {
            Log.i(TAG, "---publish");

            if (mqttManager != null) {
                mqttManager.publishTopic(msg);
            }
        }

        /**
         * Same as the one-argument form but with the topic given by the caller.
         */
        public void publishTopic(String topic, String msg) {
            Log.i(TAG, "---publish");
            if (mqttManager != null) {
                mqttManager.publishTopic(topic, msg);
            }
        }

        public MqttManager getMqttClient() {
            // Null before connect(), since mqttManager is assigned only there.
            return mqttManager != null ? mqttManager.getMyMqttClient() : null;
        }


        public boolean isConnected() {
            return mqttManager != null && mqttManager.isConnected();
        }
    }

    public MqttService() {
        Log.i(TAG, "---start");
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets the same binder instance, so all bound clients share one set of
        // parameters and one manager.
        return mqttBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

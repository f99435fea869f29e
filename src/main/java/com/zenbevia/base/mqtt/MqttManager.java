/*
 * Wraps a single Paho MqttClient behind a lazily created singleton. Callers set the host, mqtt_id,
 * credentials and callback, then call start to build the client, connect to open the session, and
 * subscribeTopic before publishing to the default topic. Every call after start goes through the
 * client field, so connect, subscribeTopic, publishTopic or disconnect called before start throws
 * NullPointerException. Paho failures are printed and swallowed, so a failed step raises nothing
 * in the caller; isConnected is the way to check the result.
 */
package com.zenbevia.base.mqtt;

import android.util.Log;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.Arrays;

/**
 * Singleton over one Eclipse Paho client. host is the broker's URI, such as tcp://127.0.0.1:1883.
 */
public class MqttManager {
    private String TAG = this.getClass().getSimpleName();
    private static final int QOS = 1;
    private static MqttManager instance;

    private MqttClient client;
    private String host;
    private String username;
    private String password;
    private String mqtt_id;
    private MqttCallback mqttCallback;
    /**
     * The first topic subscribed, where publishTopic(msg) publishes.
     */
    private String defaultTopic;

    /**
     * synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized MqttManager getInstance() {
        if (instance == null) {
            instance = new MqttManager();
        }
        return instance;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setMqttCallback(MqttCallback mqttCallback) {
        this.mqttCallback = mqttCallback;
    }

    public void setMqtt_id(String mqtt_id) {
        this.mqtt_id = mqtt_id;
    }

    /**
     * Makes the client for host and id; the callback set before is handed to it.
     */
    public void start() {
        try {
            // MemoryPersistence keeps in-flight QoS 1 state only in memory. The callback is read
            // here, so setMqttCallback must come before start to take effect.
            client = new MqttClient(host, mqtt_id, new MemoryPersistence());
            client.setCallback(mqttCallback);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void connect() {
        MqttConnectOptions options = new MqttConnectOptions();
        // A clean session makes the broker drop earlier subscriptions for this id on every
        // connect, so subscribeTopic is needed again after each connect.
        options.setCleanSession(true);
        // A null username or password leaves that option unset rather than sending an empty value.
        if (username != null) {
            options.setUserName(username);
        }
        if (password != null) {
            options.setPassword(password.toCharArray());
        }
        try {
            client.connect(options);
            Log.i(TAG, "---connected to " + host);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // False before start as well as while disconnected.
        return client != null && client.isConnected();
    }

    public void disconnect() {
        try {
            client.disconnect();
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void subscribeTopic(String[] topics) {
        // Only the first call with a non-empty array sets the default; later calls never change
        // it.
        if (defaultTopic == null && topics.length > 0) {
            defaultTopic = topics[0];
        }
        // One QoS entry per topic, all 1: for two topics the array is {1, 1}.
        int[] qos = new int[topics.length];
        Arrays.fill(qos, QOS);
        try {
            client.subscribe(topics, qos);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    public void publishTopic(String msg) {
        // Relies on subscribeTopic having set defaultTopic first.
        publishTopic(defaultTopic, msg);
    }

    public void publishTopic(String topic, String msg) {
        try {
            // getBytes uses the platform charset, UTF-8 on Android. retained is false, so the
            // broker keeps no copy for later subscribers.
            client.publish(topic, msg.getBytes(), QOS, false);
        } catch (MqttException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns this same manager, not the Paho client.
     */
    public MqttManager getMyMqttClient() {
        return this;
    }
}

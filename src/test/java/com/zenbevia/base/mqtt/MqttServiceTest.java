/*
 * Runs a full round trip through MqttService's binder against a real broker. Calls made before
 * connect are ignored; then the binder is configured, connects, subscribes to two topics,
 * publishes to each and disconnects. Messages come back on the client's own thread through the
 * callback. The callback feeds a blocking queue that the test polls with a timeout.
 */
package com.zenbevia.base.mqtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.zenbevia.base.Library;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Needs an MQTT broker: MQTT_HOST (system property or environment), by default the mosquitto
 * that .ci/run starts on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class MqttServiceTest {

    private static String broker() {
        // A system property wins over the environment variable; if neither is set, the local
        // broker on port 1883 is used.
        String host = System.getProperty("MQTT_HOST", System.getenv("MQTT_HOST"));
        return host != null ? host : "tcp://127.0.0.1:1883";
    }

    @Test
    public void connectSubscribePublishAndDisconnect() throws Exception {
        Library.start();
        BlockingQueue<String> arrived = new LinkedBlockingQueue<>();
        MqttService service = Robolectric.buildService(MqttService.class).create().get();
        MqttService.MqttBinder binder = (MqttService.MqttBinder) service.onBind(new Intent());
        assertNull(binder.getMqttClient());
        assertFalse(binder.isConnected());
        // before connect these are ignored
        binder.subscribeTopic(new String[]{"early"});
        binder.publishTopic("early");
        binder.publishTopic("early", "early");
        binder.disConnect();

        // Topic and client id carry nanoTime so that runs sharing one broker neither see each
        // other's messages nor reuse a client id, which MQTT treats as taking over the older
        // session.
        String topic = "zenbevia/base/test/" + System.nanoTime();
        binder.setHost(broker()).setUsername("user").setPassword("secret")
                .setMqttId("base-" + System.nanoTime()).setCallback(new MqttCallback() {
                    @Override
                    public void connectionLost(Throwable cause) {
                    }

                    @Override
                    public void messageArrived(String t, MqttMessage message) {
                        // Recorded as topic=payload; the queue lets the test thread wait for
                        // delivery from the client thread.
                        arrived.add(t + "=" + new String(message.getPayload()));
                    }

                    @Override
                    public void deliveryComplete(IMqttDeliveryToken token) {
                    }
                });
        binder.connect();
        assertTrue(binder.isConnected());
        // Once connected, the binder hands out the MqttManager singleton as its client.
        assertSame(MqttManager.getInstance(), binder.getMqttClient());

        binder.subscribeTopic(new String[]{topic + "/a", topic + "/b"});
        // Without a topic, the message goes to the first subscribed topic, a, as the received line
        // shows.
        binder.publishTopic("to the default topic");
        // Each poll waits up to 5 s and returns null on timeout, which then fails the equality
        // check.
        assertEquals(topic + "/a=to the default topic", arrived.poll(5, TimeUnit.SECONDS));
        binder.publishTopic(topic + "/b", "to b");
        assertEquals(topic + "/b=to b", arrived.poll(5, TimeUnit.SECONDS));

        binder.disConnect();
        assertFalse(binder.isConnected());
    }
}

/*
 * Checks how VoiceMessageAudioManager responds to the proximity sensor. A reading of 0 from a
 * sensor with range 5 counts as near. It turns the speakerphone off, switches to communication
 * mode and pauses the player, marking it for replay. After the clock moves 500 ms, the player is
 * expected to be flagged to resume, which happens asynchronously.
 */
package com.bradetro.baselib.audio.recorder;

import doh.health.shield.AppTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class VoiceMessageAudioManagerTest extends AppTest {
    @Test
    public void phoneNearFaceMovesPlaybackToEarpieceThenResumes() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(sensor).setMaximumRange(5f);
        shadowOf((SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
        // The player has empty audio and is never started. The test reads only the flags the
        // manager sets on it.
        VoiceMessagePlayThread player = new VoiceMessagePlayThread(new byte[0], 0, 0, null);
        VoiceMessageAudioManager manager = new VoiceMessageAudioManager(player);

        // The listener is called directly with a built event, rather than waiting for the sensor
        // service to deliver one.
        manager.sensorEventListener.onSensorChanged(
                SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {0f}).build());

        AudioManager audio = (AudioManager) ctx.getSystemService(Context.AUDIO_SERVICE);
        assertFalse(audio.isSpeakerphoneOn());
        assertEquals(AudioManager.MODE_IN_COMMUNICATION, audio.getMode());
        assertTrue(player.isPause && player.needToRePlay && !player.needResume);
        ShadowSystemClock.advanceBy(Duration.ofMillis(500));
        // Polls up to 100 times, 20 ms apart, which is about 2 s, for needResume to be set.
        for (int i = 0; i < 100 && !player.needResume; i++) {
            Thread.sleep(20);
        }
        assertTrue(player.needResume);
    }
}

/*
 * Captures mono 16-bit PCM at 8000 Hz from the microphone and passes fixed-size frames with
 * millisecond timestamps to the encoder, steering the shared clock toward the audio timeline.
 * beginRecording must run first because it creates the recorder and seeds the timestamp.
 * readAndEncode is then called repeatedly, and stopRecording releases the recorder.
 */
package com.gardavik.codec;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.util.Log;

public class AudioEncoderThread extends AudioEncoderBase {
    private static final String TAG = "audio";
	private Boolean running = true;
	private static int SAMPLE_RATE = 8000;
	/**
	 * Static, so each constructor overwrites the value that getChannelCount reports for every
	 * instance.
	 */
	private static int channelCount = 1;
	private static int FRAME_SIZE = 1024;
	AudioRecord recorder;
  long timestamp;

	public AudioEncoderThread(int audioSource, int channelcount, FFEnc encoder, SyncClock clock) {

		channelCount = channelcount;
		this.encoder = encoder;
    this.clock = clock;
	}

  public static int getFrameSize() {
    return FRAME_SIZE;
  }

  public static int getChannelCount() {
    return channelCount;
  }

  public static int getSampleRate() {
    return SAMPLE_RATE;
  }

	int bytesRead = 0;
  /**
   * 2048 bytes hold 1024 16-bit samples, which is 128 ms of audio at 8000 Hz.
   */
  byte[] buffer = new byte[FRAME_SIZE * 2];

    @Override
    public void beginRecording() {

	    Log.d(TAG, "AudioEncoderThread.run() is started.");
	    Thread.currentThread().setName(getClass().getSimpleName());

	    // The capture buffer is ten times the platform minimum, which leaves slack when reads fall
	    // behind.
	    recorder = new AudioRecord(
		    MediaRecorder.AudioSource.MIC,
		    SAMPLE_RATE,
		    AudioFormat.CHANNEL_CONFIGURATION_MONO,
		    AudioFormat.ENCODING_PCM_16BIT,
		    AudioRecord.getMinBufferSize(SAMPLE_RATE,
			    AudioFormat.CHANNEL_CONFIGURATION_MONO,
			    AudioFormat.ENCODING_PCM_16BIT) * 10);

      timestamp = clock.getTime();

        recorder.startRecording();
    }

    @Override
    public void readAndEncode() {

	bytesRead = recorder.read(buffer, 0, buffer.length);

	if (bytesRead != buffer.length) {
	    Log.e(TAG, "audio read fails, continue to read.");
            // A short or failed read drops the frame but still advances time by one full frame
            // (2048 * 500 / 8000 = 128 ms), so later frames keep their place.
            timestamp += (buffer.length * 500L) / SAMPLE_RATE;

	} else {
	    encoder.encodeFrame(buffer, bytesRead, 1, timestamp);
            // Bytes times 500 over the rate is samples times 1000 over the rate, so a full buffer
            // adds 128 ms.
            timestamp += (bytesRead * 500L) / SAMPLE_RATE;

            // nudge the shared clock when the audio timestamp drifts more than 100 ms from it
             long c = clock.getTime();
             // Example: clock 1300 and audio 1150 differ by 150, so the clock is set back to 1270.
             if (c - timestamp > 100)
                 clock.setTime(c-30);
             else if (c - timestamp < -100)
                 clock.setTime(c+30);
	}
    }

	@Override
	public void stopRecording() {

	    Log.d(TAG, "com to end of audio thread");
	    if (recorder != null) {
		recorder.stop();
		recorder.release();
		recorder = null;
	    }

	}

}

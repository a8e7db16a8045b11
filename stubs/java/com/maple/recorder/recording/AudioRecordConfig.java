// Stand-in for MsRecorder (com.maple.recorder.recording), not served by the registry:
// the AudioRecord source and PCM format.
package com.maple.recorder.recording;

import android.media.AudioFormat;
import android.media.MediaRecorder;

/**
 * Holds the AudioRecord source, encoding, channel mask and sample rate that WavRecorder passes to
 * AudioRecord and reads back to fill the WAV header.
 */
public class AudioRecordConfig {
    final int audioSource;
    final int audioEncoding;
    final int channelPositionMask;
    final int sampleRateInHz;

    public AudioRecordConfig(int audioSource, int audioEncoding, int channelPositionMask, int sampleRateInHz) {
        this.audioSource = audioSource;
        this.audioEncoding = audioEncoding;
        this.channelPositionMask = channelPositionMask;
        this.sampleRateInHz = sampleRateInHz;
    }

    /** Microphone, 16-bit PCM, mono, 44100 Hz. */
    public static class Default extends AudioRecordConfig {
        public Default() {
            super(MediaRecorder.AudioSource.MIC, AudioFormat.ENCODING_PCM_16BIT, AudioFormat.CHANNEL_IN_MONO, 44100);
        }
    }

    int channels() {
        return channelPositionMask == AudioFormat.CHANNEL_IN_STEREO ? 2 : 1;
    }

    int bitsPerSample() {
        return audioEncoding == AudioFormat.ENCODING_PCM_8BIT ? 8 : 16;
    }
}

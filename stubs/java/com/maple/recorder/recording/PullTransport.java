// Stand-in for MsRecorder (com.maple.recorder.recording), not served by the registry:
// pulls PCM buffers from an AudioRecord into a stream, telling the listener about each chunk.
package com.maple.recorder.recording;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

public class PullTransport {
    public interface OnAudioChunkPulledListener {
        void onAudioChunkPulled(AudioChunk audioChunk);
    }

    private OnAudioChunkPulledListener listener;
    private volatile boolean pull;
    private volatile boolean paused;

    public PullTransport setOnAudioChunkPulledListener(OnAudioChunkPulledListener listener) {
        this.listener = listener;
        return this;
    }

    /** Reads until stop(); blocks the calling thread. */
    void start(AudioRecord audioRecord, int bufferSize, OutputStream out) throws IOException {
        pull = true;
        byte[] buffer = new byte[bufferSize];
        while (pull) {
            int read = audioRecord.read(buffer, 0, bufferSize);
            if (read < 0) break;
            if (read == 0 || paused) {
                if (read == 0) {
                    try {
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
                continue;
            }
            out.write(buffer, 0, read);
            if (listener != null) listener.onAudioChunkPulled(new AudioChunk(buffer.clone(), read));
        }
    }

    void pause(boolean paused) {
        this.paused = paused;
    }

    void stop() {
        pull = false;
    }

    public static class Default extends PullTransport {
    }
}

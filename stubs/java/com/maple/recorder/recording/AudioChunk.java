// Stand-in for MsRecorder (com.maple.recorder.recording), not served by the registry:
// one buffer of PCM data pulled from the microphone.
package com.maple.recorder.recording;

public class AudioChunk {
    final byte[] bytes;
    final int length;

    AudioChunk(byte[] bytes, int length) {
        this.bytes = bytes;
        this.length = length;
    }
}

// Stand-in for MsRecorder (com.maple.recorder.recording), not served by the registry:
// a recording session.
package com.maple.recorder.recording;

public interface Recorder {
    void startRecording();

    void pauseRecording();

    void resumeRecording();

    void stopRecording();
}

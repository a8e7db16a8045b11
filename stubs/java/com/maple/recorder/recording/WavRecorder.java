// Stand-in for MsRecorder (com.maple.recorder.recording), not served by the registry:
// records with AudioRecord on a worker thread into a WAV file; the header sizes are filled in on stop.
package com.maple.recorder.recording;

import android.media.AudioRecord;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/**
 * Records on a thread named MsRecorder: startRecording opens AudioRecord with a buffer of at least
 * 2048 bytes, writes 44 zero bytes, and lets PullTransport stream PCM after them; stopRecording
 * stops the pull, waits up to two seconds for the thread, then rewrites the header with sizes
 * taken from the file length. If AudioRecord fails to initialize or any step throws,
 * startRecording returns with no recording and reports nothing, and a later stopRecording does
 * nothing.
 */
class WavRecorder implements Recorder {
    private static final int HEADER_SIZE = 44;
    private final File file;
    private final AudioRecordConfig config;
    private final PullTransport pullTransport;
    private AudioRecord audioRecord;
    private Thread thread;

    WavRecorder(File file, AudioRecordConfig config, PullTransport pullTransport) {
        this.file = file;
        this.config = config;
        this.pullTransport = pullTransport;
    }

    @Override
    public synchronized void startRecording() {
        if (thread != null) return;
        final int bufferSize = Math.max(AudioRecord.getMinBufferSize(config.sampleRateInHz, config.channelPositionMask,
                config.audioEncoding), 2048);
        try {
            audioRecord = new AudioRecord(config.audioSource, config.sampleRateInHz, config.channelPositionMask,
                    config.audioEncoding, bufferSize);
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                audioRecord.release();
                audioRecord = null;
                return;
            }
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) parent.mkdirs();
            final OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
            out.write(new byte[HEADER_SIZE]);
            audioRecord.startRecording();
            final AudioRecord record = audioRecord;
            pullTransport.pause(false);
            thread = new Thread(() -> {
                try {
                    pullTransport.start(record, bufferSize, out);
                } catch (IOException ignored) {
                } finally {
                    try {
                        out.close();
                    } catch (IOException ignored) {
                    }
                }
            }, "MsRecorder");
            thread.start();
        } catch (IOException | RuntimeException e) {
            if (audioRecord != null) audioRecord.release();
            audioRecord = null;
        }
    }

    @Override
    public void pauseRecording() {
        pullTransport.pause(true);
    }

    @Override
    public void resumeRecording() {
        pullTransport.pause(false);
    }

    @Override
    public synchronized void stopRecording() {
        if (thread == null) return;
        pullTransport.stop();
        try {
            audioRecord.stop();
        } catch (IllegalStateException ignored) {
        }
        try {
            thread.join(2000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        audioRecord.release();
        audioRecord = null;
        thread = null;
        writeHeader();
    }

    private void writeHeader() {
        try (RandomAccessFile raf = new RandomAccessFile(file, "rw")) {
            long dataSize = Math.max(0, raf.length() - HEADER_SIZE);
            int channels = config.channels();
            int bits = config.bitsPerSample();
            int sampleRate = config.sampleRateInHz;
            int byteRate = sampleRate * channels * bits / 8;
            byte[] h = new byte[HEADER_SIZE];
            putString(h, 0, "RIFF");
            putInt(h, 4, (int) (dataSize + 36));
            putString(h, 8, "WAVE");
            putString(h, 12, "fmt ");
            putInt(h, 16, 16);
            putShort(h, 20, 1);
            putShort(h, 22, channels);
            putInt(h, 24, sampleRate);
            putInt(h, 28, byteRate);
            putShort(h, 32, channels * bits / 8);
            putShort(h, 34, bits);
            putString(h, 36, "data");
            putInt(h, 40, (int) dataSize);
            raf.seek(0);
            raf.write(h);
        } catch (IOException ignored) {
        }
    }

    private static void putString(byte[] b, int off, String s) {
        for (int i = 0; i < 4; i++) b[off + i] = (byte) s.charAt(i);
    }

    private static void putInt(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
        b[off + 2] = (byte) (v >> 16);
        b[off + 3] = (byte) (v >> 24);
    }

    private static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }
}

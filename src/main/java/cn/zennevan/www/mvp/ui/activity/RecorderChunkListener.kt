package cn.zennevan.www.mvp.ui.activity

import com.maple.recorder.recording.AudioChunk
import com.maple.recorder.recording.PullTransport

/**
 * A stateless singleton, so one shared instance serves every recording.
 */
object RecorderChunkListener : PullTransport.OnAudioChunkPulledListener {
    // Pulled audio chunks are not processed.
    override fun onAudioChunkPulled(audioChunk: AudioChunk?) {

    }
}

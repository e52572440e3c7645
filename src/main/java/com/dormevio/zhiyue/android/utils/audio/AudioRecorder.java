/*
 * One start and one stop make a recording. start builds a MediaRecorder, configures and starts it,
 * then schedules maxReached on the main looper; stop cancels that schedule, then stops and
 * releases the recorder. Recorder errors and start failures both end in callback.onError, with a
 * fixed prefix followed by the error code or the exception message.
 */
package com.dormevio.zhiyue.android.utils.audio;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

/** Records the microphone into a file (AMR) through MediaRecorder, up to a maximum length. */
public class AudioRecorder {

    /** Told of a failed recording, and when the maximum length is reached (the recording still runs). */
    public interface RecordCallback {
        void onError(String msg);

        void onMaxDurationReached();
    }

    final String path;
    final long maxDurationMillis;
    final RecordCallback callback;
    final Handler handler = new Handler(Looper.getMainLooper());
    final Runnable maxReached = new Runnable() {
        @Override
        public void run() {
            callback.onMaxDurationReached();
        }
    };
    MediaRecorder recorder;

    public AudioRecorder(String path, long maxDurationMillis, RecordCallback callback) {
        this.path = path;
        this.maxDurationMillis = maxDurationMillis;
        this.callback = callback;
    }

    public void start() {
        recorder = new MediaRecorder();
        recorder.setOnErrorListener(new MediaRecorder.OnErrorListener() {
            @Override
            public void onError(MediaRecorder mr, int what, int extra) {
                callback.onError("录音失败：" + what);
            }
        });
        try {
            // MediaRecorder needs this order: source, output format, encoder and file, then
            // prepare and start. Setting the encoder before the format throws
            // IllegalStateException.
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
            // Reached only after a successful start, so a failed start never schedules
            // onMaxDurationReached.
            handler.postDelayed(maxReached, maxDurationMillis);
        } catch (Exception e) {
            callback.onError("录音失败：" + e.getMessage());
        }
    }

    public void stop() {
        // Cancelled first so that a stop before the limit never fires onMaxDurationReached later.
        handler.removeCallbacks(maxReached);
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any sound was taken: the file stays as it is
        }
        recorder.release();
        // Cleared so a second stop returns early instead of touching the released recorder.
        recorder = null;
    }
}

/*
 * Lets the user pick a slice of a video and saves that slice as a new MP4 in the app cache.
 * onCreate reads the file's length and rotation once through readVideo, sets up the range slider
 * and wires the buttons. onRangeChanged keeps startSeconds and endSeconds, the only record of the
 * chosen range, within maxSeconds. trim runs trimVideo on a worker thread and passes the new path,
 * or null, to onTrimmed on the main thread, which sets the result and closes. The rotation read at
 * the start is passed to the muxer as the copy's orientation hint.
 */
package com.c7.android.switchit.videoediting;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.media.MediaMuxer;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.c7.android.switchit.R;
import com.google.android.material.slider.RangeSlider;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.Locale;

/**
 * Trims a picked MP4 before it goes on a card. The card editor starts it with the video's path and
 * whether the user subscribes; the user picks start and end, at most 90 s apart for subscribers and
 * 24 s otherwise, and the trimmed copy goes back under "trimmed_video_path" with result code 101.
 * Samples are copied as they are (MediaExtractor into MediaMuxer), so the cut begins at the key
 * frame at or before the chosen start.
 */
public class TrimmerActivity extends AppCompatActivity {

    public static final String TAG = TrimmerActivity.class.getSimpleName();
    public static final String EXTRA_VIDEO_PATH = "EXTRA_VIDEO_PATH";
    public static final String EXTRA_IS_PURCHASE = "is_purchase";
    public static final String EXTRA_TRIMMED_VIDEO_PATH = "trimmed_video_path";
    /**
     * Sent only after trimVideo succeeds; the cancel button sends RESULT_CANCELED instead.
     */
    public static final int RESULT_TRIMMED = 101;

    private static final int MAX_SECONDS_SUBSCRIBER = 90;
    private static final int MAX_SECONDS_FREE = 24;

    private String videoPath;
    /**
     * Degrees read from the video metadata, 0 when absent, and written as the orientation hint of
     * the trimmed file.
     */
    private int rotation;
    /**
     * Longest allowed selection in seconds, chosen once from the purchase extra and enforced in
     * onRangeChanged.
     */
    private float maxSeconds;
    /**
     * Last accepted selection; onRangeChanged compares the slider's lower value with startSeconds
     * to tell which thumb moved.
     */
    private float startSeconds;
    private float endSeconds;

    private TextView tvTrimSelection;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trimmer);

        videoPath = getIntent().getStringExtra(EXTRA_VIDEO_PATH);
        boolean purchased = getIntent().getBooleanExtra(EXTRA_IS_PURCHASE, false);
        maxSeconds = purchased ? MAX_SECONDS_SUBSCRIBER : MAX_SECONDS_FREE;

        long durationMs = readVideo();
        // A missing, unreadable or zero-length file closes the screen before any view is set up,
        // so no result is set and the caller gets RESULT_CANCELED.
        if (durationMs <= 0) {
            Toast.makeText(this, R.string.trim_unreadable, Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        float durationSeconds = durationMs / 1000f;
        startSeconds = 0;
        // The first selection starts at 0 and is capped by the limit: a 40 s video with the free
        // limit opens as 0 to 24 s, while a 10 s video opens as 0 to 10 s.
        endSeconds = Math.min(durationSeconds, maxSeconds);

        TextView tvTrimLength = findViewById(R.id.tvTrimLength);
        tvTrimLength.setText(getString(R.string.trim_video_length, formatTime(durationSeconds)));
        TextView tvTrimMaxLength = findViewById(R.id.tvTrimMaxLength);
        tvTrimMaxLength.setText(purchased ? R.string.video_max_length_90_seconds : R.string.video_max_length_25_seconds);
        tvTrimSelection = findViewById(R.id.tvTrimSelection);

        RangeSlider rsTrimRange = findViewById(R.id.rsTrimRange);
        rsTrimRange.setValueFrom(0);
        // The slider spans the whole video in seconds and has no step, so its values are
        // continuous floats.
        rsTrimRange.setValueTo(durationSeconds);
        rsTrimRange.setValues(startSeconds, endSeconds);
        rsTrimRange.setLabelFormatter(this::formatTime);
        // Every change, whether from the user or from setValues, goes through onRangeChanged.
        rsTrimRange.addOnChangeListener((slider, value, fromUser) -> onRangeChanged(slider));
        showSelection();

        findViewById(R.id.btnTrimCancel).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.btnTrimSave).setOnClickListener(v -> trim());
    }

    /**
     * Reads the rotation and returns the length in ms, 0 when the file cannot be read.
     */
    private long readVideo() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            String rotationValue = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            // A non-numeric value throws NumberFormatException, which is a RuntimeException, so
            // the catch below turns it into a length of 0.
            rotation = rotationValue == null ? 0 : Integer.parseInt(rotationValue);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            // Any runtime failure while opening or reading the file, including a path that
            // setDataSource rejects, is reported as length 0.
            return 0;
        } finally {
            try {
                // Release runs on every path, and a failure while releasing is ignored so that it
                // cannot replace the returned length.
                retriever.release();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * A range longer than allowed keeps the thumb that moved and pulls the other one along.
     */
    private void onRangeChanged(RangeSlider slider) {
        List<Float> values = slider.getValues();
        float from = values.get(0);
        float to = values.get(1);
        // The 0.01 s tolerance stops float rounding after the corrective setValues from triggering
        // another correction. With a 24 s limit and a start of 0, dragging the end to 30 gives 30
        // - 0 > 24.01 with from equal to startSeconds, so from becomes 6 and the slider is set to
        // 6 to 30. Dragging a start of 10 (end 34) down to 5 moves the end to 29 instead.
        if (to - from > maxSeconds + 0.01f) {
            if (from != startSeconds) {
                to = from + maxSeconds;
            } else {
                from = to - maxSeconds;
            }
            // Reports back here with a range within the limit.
            slider.setValues(from, to);
            // The accepted range and its label stay as they were until the corrected values come
            // back through the listener.
            return;
        }
        startSeconds = from;
        endSeconds = to;
        showSelection();
    }

    private void showSelection() {
        tvTrimSelection.setText(getString(R.string.trim_selection, formatTime(startSeconds), formatTime(endSeconds)));
    }

    /**
     * Rounds to whole seconds and prints minutes and seconds, so 75.6 s shows as 01:16. Locale.US
     * keeps the digits ASCII. The same text is used for the labels and for the slider thumbs.
     */
    private String formatTime(float seconds) {
        int total = Math.round(seconds);
        return String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
    }

    private void trim() {
        // A timestamp in the name gives each trim its own file in the cache directory.
        File trimmed = new File(getCacheDir(), "trimmed_" + System.currentTimeMillis() + ".mp4");
        // Seconds become microseconds, the unit of MediaExtractor sample times: 2.5 s becomes
        // 2_500_000.
        long startUs = (long) (startSeconds * 1_000_000L);
        long endUs = (long) (endSeconds * 1_000_000L);
        // The dialog is indeterminate and cannot be cancelled, so it stays up until onTrimmed
        // dismisses it.
        progressDialog = ProgressDialog.show(this, null, getString(R.string.trim_progress), true, false);

        new Thread(() -> {
            boolean done;
            try {
                trimVideo(videoPath, trimmed.getPath(), startUs, endUs, rotation);
                done = true;
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "trim failed", e);
                // A failed trim deletes any partial output before reporting null.
                trimmed.delete();
                done = false;
            }
            // done is assigned in two branches and so is not effectively final; it is copied into
            // success so the lambda can capture it.
            boolean success = done;
            runOnUiThread(() -> onTrimmed(success ? trimmed.getPath() : null));
        }).start();
    }

    private void onTrimmed(String trimmedPath) {
        // The worker can finish after the activity is gone; in that case the dialog and the result
        // are skipped.
        if (isDestroyed()) {
            return;
        }
        progressDialog.dismiss();
        if (trimmedPath == null) {
            Toast.makeText(this, R.string.trim_failed, Toast.LENGTH_LONG).show();
            // On failure the screen stays open with the current selection, so the user can save
            // again or cancel.
            return;
        }
        setResult(RESULT_TRIMMED, new Intent().putExtra(EXTRA_TRIMMED_VIDEO_PATH, trimmedPath));
        finish();
    }

    /**
     * Copies the audio and video samples of source between startUs and endUs into an MP4 at target,
     * with times counted from the first sample copied.
     */
    static void trimVideo(String source, String target, long startUs, long endUs, int rotation) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            // The orientation hint has to be set before muxer.start().
            muxer.setOrientationHint(rotation);

            // Maps each extractor track index to a muxer track index. Tracks that are neither
            // audio nor video keep -1 and are never selected, so none of their samples are read.
            int[] muxerTracks = new int[extractor.getTrackCount()];
            int bufferSize = 1024 * 1024;
            for (int i = 0; i < muxerTracks.length; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                muxerTracks[i] = -1;
                if (mime != null && (mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    extractor.selectTrack(i);
                    muxerTracks[i] = muxer.addTrack(format);
                    if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                        // The read buffer is at least 1 MiB and grows to the largest maximum input
                        // size declared by any selected track, so readSampleData has room for each
                        // sample.
                        bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                    }
                }
            }
            // All tracks must be added before start, because the muxer accepts no new tracks
            // afterwards.
            muxer.start();

            // The seek applies to every selected track and lands on the sync sample at or before
            // startUs, so the first video sample copied can be decoded without earlier frames.
            extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            long firstUs = -1;
            while (true) {
                int size = extractor.readSampleData(buffer, 0);
                long sampleUs = extractor.getSampleTime();
                // Reading stops at end of file, where the size is negative, or at the first sample
                // from any selected track that is later than endUs.
                if (size < 0 || sampleUs > endUs) {
                    break;
                }
                if (firstUs < 0) {
                    // The first sample read sets the zero point of the output timeline. With a key
                    // frame at 4.2 s before a 5 s start, firstUs is 4_200_000 and a sample at 4.5
                    // s is written at 300_000.
                    firstUs = sampleUs;
                }
                // Samples of another track from before the first one copied are left out.
                if (sampleUs >= firstUs) {
                    boolean keyFrame = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
                    // Sync samples are flagged as key frames so the muxer marks them as seek
                    // points in the output.
                    info.set(0, size, sampleUs - firstUs, keyFrame ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    // getSampleTrackIndex chooses the muxer track through the mapping built above.
                    muxer.writeSampleData(muxerTracks[extractor.getSampleTrackIndex()], buffer, info);
                }
                extractor.advance();
            }
            // stop completes the MP4 and is reached only when the copy loop ends normally; the
            // releases in finally run on every path.
            muxer.stop();
        } finally {
            if (muxer != null) {
                muxer.release();
            }
            extractor.release();
        }
    }
}

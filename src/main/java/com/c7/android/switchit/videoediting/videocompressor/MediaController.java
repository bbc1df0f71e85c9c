/*
 * Turns a video file into a lower bit rate H.264 MP4 and reports which file to use. convertVideo
 * first sets the static cachedFile to the source, then calls transcode into a new temp file and
 * switches cachedFile only when the result is non-empty and smaller; every other outcome deletes
 * the temp file. transcode drives the extractor, decoder, encoder and muxer in one loop for video,
 * then appends the audio samples in a second pass. cachedFile is static and shared, so each call
 * replaces the previous value.
 */
package com.c7.android.switchit.videoediting.videocompressor;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;
import android.view.Surface;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Re-encodes a card video at a lower bit rate before it is uploaded. The video track is decoded
 * straight onto the input surface of an H.264 encoder (same frame size); the audio track is copied
 * as it is. After convertVideo, cachedFile is the file to upload: the smaller copy, or the source
 * itself when the video cannot be converted (no codec surface on the host, an unreadable file, a
 * copy that is not smaller).
 */
public class MediaController {

    private static final String TAG = MediaController.class.getSimpleName();
    private static final String OUTPUT_MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Target bit rate of 2 Mbit/s; together with 30 fps and one key frame per second, it forms the
     * encoder format.
     */
    private static final int BIT_RATE = 2_000_000;
    private static final int FRAME_RATE = 30;
    private static final int I_FRAME_INTERVAL = 1;
    /**
     * Each dequeue waits at most 10 ms, so a stage with nothing ready does not hold up the other
     * stages in the loop.
     */
    private static final long TIMEOUT_US = 10_000;

    public static File cachedFile;

    private static MediaController instance;

    /**
     * The instance is created on the first call; synchronized makes concurrent first calls build
     * only one.
     */
    public static synchronized MediaController getInstance() {
        if (instance == null) {
            instance = new MediaController();
        }
        return instance;
    }

    /**
     * Returns whether a smaller copy was made; cachedFile names the file to upload either way.
     */
    public boolean convertVideo(String sourcePath) {
        File source = new File(sourcePath);
        // Set before any work, so every failure path leaves the source as the file to upload.
        cachedFile = source;
        File converted = null;
        try {
            // createTempFile places the file in the default temporary directory and throws
            // IOException if it cannot create it.
            converted = File.createTempFile("VID_", ".mp4");
            // Example: an 8 MB source that gives a 5 MB copy makes the copy cachedFile and returns
            // true; a 5 MB source that gives a 6 MB copy deletes the copy and returns false.
            if (transcode(sourcePath, converted.getPath())
                    && converted.length() > 0 && converted.length() < source.length()) {
                cachedFile = converted;
                return true;
            }
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "video not converted", e);
        }
        if (converted != null) {
            // Reached whenever no smaller copy was kept, including when transcode returns false
            // and when an exception is caught.
            converted.delete();
        }
        return false;
    }

    private boolean transcode(String source, String target) throws IOException {
        MediaExtractor extractor = new MediaExtractor();
        MediaCodec decoder = null;
        MediaCodec encoder = null;
        Surface surface = null;
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(source);
            int videoTrack = -1;
            int audioTrack = -1;
            // Only the first video track and the first audio track are used; tracks without a MIME
            // type are skipped.
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime == null) {
                    continue;
                }
                if (videoTrack < 0 && mime.startsWith("video/")) {
                    videoTrack = i;
                } else if (audioTrack < 0 && mime.startsWith("audio/")) {
                    audioTrack = i;
                }
            }
            if (videoTrack < 0) {
                // A file with no video track is not converted.
                return false;
            }

            MediaFormat inputFormat = extractor.getTrackFormat(videoTrack);
            // The rotation goes into the MP4 header; the frames are encoded as stored.
            int rotation = inputFormat.containsKey(MediaFormat.KEY_ROTATION) ? inputFormat.getInteger(MediaFormat.KEY_ROTATION) : 0;
            inputFormat.setInteger(MediaFormat.KEY_ROTATION, 0);

            // The output keeps the source frame size; only the codec, bit rate, frame rate and key
            // frame interval are set.
            MediaFormat outputFormat = MediaFormat.createVideoFormat(OUTPUT_MIME,
                    inputFormat.getInteger(MediaFormat.KEY_WIDTH), inputFormat.getInteger(MediaFormat.KEY_HEIGHT));
            // COLOR_FormatSurface makes the encoder take its frames from the input surface instead
            // of from byte buffers.
            outputFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            outputFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
            outputFormat.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
            outputFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL);

            encoder = MediaCodec.createEncoderByType(OUTPUT_MIME);
            encoder.configure(outputFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            // The input surface must be created after configure and before start.
            surface = encoder.createInputSurface();
            if (surface == null) {
                // A host without real codecs (Robolectric) gives no input surface.
                return false;
            }
            encoder.start();
            decoder = MediaCodec.createDecoderByType(inputFormat.getString(MediaFormat.KEY_MIME));
            // The decoder renders into the encoder's surface, so decoded frames never pass through
            // app memory.
            decoder.configure(inputFormat, surface, null, 0);
            decoder.start();

            muxer = new MediaMuxer(target, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            muxer.setOrientationHint(rotation);
            int muxerVideo = -1;
            int muxerAudio = -1;

            // Only the video track is selected for the first pass; the audio track is read
            // afterwards.
            extractor.selectTrack(videoTrack);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            boolean inputDone = false;
            boolean decoderDone = false;
            boolean encoderDone = false;
            // Each pass feeds at most one sample to the decoder, moves at most one decoded frame
            // to the surface and drains at most one encoded buffer, until the encoder reports end
            // of stream.
            while (!encoderDone) {
                if (!inputDone) {
                    int index = decoder.dequeueInputBuffer(TIMEOUT_US);
                    if (index >= 0) {
                        int size = extractor.readSampleData(decoder.getInputBuffer(index), 0);
                        if (size < 0) {
                            // An empty buffer carrying the end-of-stream flag tells the decoder
                            // that no more input will come.
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                            inputDone = true;
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.getSampleTime(), 0);
                            extractor.advance();
                        }
                    }
                }
                if (!decoderDone) {
                    int index = decoder.dequeueOutputBuffer(info, TIMEOUT_US);
                    if (index >= 0) {
                        // Rendering hands the frame to the encoder's input surface.
                        decoder.releaseOutputBuffer(index, info.size > 0);
                        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            // With surface input, end of stream reaches the encoder through
                            // signalEndOfInputStream rather than through a flagged buffer.
                            encoder.signalEndOfInputStream();
                            decoderDone = true;
                        }
                    }
                }
                int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
                // The muxer starts only here, once the encoder's actual output format, including
                // its codec data, is known. The audio track is added in the same step because all
                // tracks must be added before start.
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    muxerVideo = muxer.addTrack(encoder.getOutputFormat());
                    if (audioTrack >= 0) {
                        muxerAudio = muxer.addTrack(extractor.getTrackFormat(audioTrack));
                    }
                    muxer.start();
                } else if (index >= 0) {
                    // Codec config buffers are left out because their data is already part of the
                    // track format added above.
                    if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size > 0) {
                        muxer.writeSampleData(muxerVideo, encoder.getOutputBuffer(index), info);
                    }
                    // Read before the buffer is released, because info describes that buffer.
                    encoderDone = (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
                    encoder.releaseOutputBuffer(index, false);
                }
            }

            if (muxerAudio >= 0) {
                extractor.unselectTrack(videoTrack);
                extractor.selectTrack(audioTrack);
                // Audio is copied from the start of the file with its original sample times, after
                // all video samples have been written.
                extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
                int size;
                while ((size = extractor.readSampleData(buffer, 0)) >= 0) {
                    boolean sync = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0;
                    info.set(0, size, extractor.getSampleTime(), sync ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0);
                    muxer.writeSampleData(muxerAudio, buffer, info);
                    extractor.advance();
                }
            }
            muxer.stop();
            return true;
        } finally {
            // Everything is released on every path: the muxer first, then both codecs, the surface
            // and the extractor.
            if (muxer != null) {
                muxer.release();
            }
            if (decoder != null) {
                decoder.release();
            }
            if (encoder != null) {
                encoder.release();
            }
            if (surface != null) {
                surface.release();
            }
            extractor.release();
        }
    }
}

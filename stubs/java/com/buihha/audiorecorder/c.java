// Replacement for the buihha audio recorder, handing on to android.media.AudioRecord (the microphone is the
// device): records 8000 Hz mono PCM 16-bit on its own thread into /sdcard/newsapp/Record/<start time>.wav.
package com.buihha.audiorecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.RandomAccessFile;

public class c {
    private static final String DIR = "/sdcard/newsapp/Record/";
    private static final int RATE = 8000;
    private static final int BYTES_PER_SECOND = RATE * 2; // mono, 16-bit
    private static final int HEADER_SIZE = 44;

    private static volatile String currentName;

    private volatile boolean recording;
    private volatile IOException failure;
    private Thread thread;

    public c(Context context) {
    }

    /** The file name (in /sdcard/newsapp/Record/) of the recording started last. */
    public static String a() {
        return currentName;
    }

    /** Starts recording. */
    public void b() throws IOException {
        if (thread != null) {
            return;
        }
        File dir = new File(DIR);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + DIR);
        }
        int minBuffer = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        if (minBuffer <= 0) {
            throw new IOException("AudioRecord.getMinBufferSize failed: " + minBuffer);
        }
        final int bufferSize = Math.max(minBuffer, BYTES_PER_SECOND / 10);
        final AudioRecord record;
        try {
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        } catch (RuntimeException e) {
            throw new IOException("microphone unavailable", e);
        }
        if (record.getState() != AudioRecord.STATE_INITIALIZED) {
            record.release();
            throw new IOException("microphone unavailable");
        }
        String name = System.currentTimeMillis() + ".wav";
        final RandomAccessFile out;
        try {
            out = new RandomAccessFile(new File(dir, name), "rw");
            out.setLength(0);
            out.write(header(0));
        } catch (IOException e) {
            record.release();
            throw e;
        }
        try {
            record.startRecording();
        } catch (RuntimeException e) {
            record.release();
            out.close();
            throw new IOException("microphone unavailable", e);
        }
        currentName = name;
        recording = true;
        thread = new Thread(() -> run(record, out, bufferSize), "audio-recorder");
        thread.start();
    }

    /** Stops recording, waits for the recording thread and finishes the WAV header. */
    public void c() throws IOException {
        Thread t = thread;
        if (t == null) {
            return;
        }
        recording = false;
        try {
            t.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new InterruptedIOException("interrupted while stopping the recording");
        }
        thread = null;
        if (failure != null) {
            throw failure;
        }
    }

    private void run(AudioRecord record, RandomAccessFile out, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long dataLength = 0;
        long startNanos = System.nanoTime();
        try {
            while (recording) {
                int n = record.read(buffer, 0, buffer.length);
                if (n < 0) {
                    throw new IOException("AudioRecord.read failed: " + n);
                }
                if (n > 0) {
                    out.write(buffer, 0, n);
                    dataLength += n;
                }
                // A read never yields more than real time; where it returns at once (no device), wait
                // so that the file holds no more audio than the time recorded.
                long aheadMillis = dataLength * 1000 / BYTES_PER_SECOND
                        - (System.nanoTime() - startNanos) / 1000000;
                if (aheadMillis > 0 || n == 0) {
                    Thread.sleep(Math.max(aheadMillis, 10));
                }
            }
        } catch (IOException e) {
            failure = e;
        } catch (InterruptedException e) {
            // stop
        } finally {
            try {
                record.stop();
            } catch (RuntimeException ignored) {
                // not recording any more
            }
            record.release();
            try {
                out.seek(0);
                out.write(header(dataLength));
            } catch (IOException e) {
                if (failure == null) {
                    failure = e;
                }
            }
            try {
                out.close();
            } catch (IOException e) {
                if (failure == null) {
                    failure = e;
                }
            }
        }
    }

    private static byte[] header(long dataLength) {
        byte[] h = new byte[HEADER_SIZE];
        ascii(h, 0, "RIFF");
        le32(h, 4, 36 + dataLength);
        ascii(h, 8, "WAVE");
        ascii(h, 12, "fmt ");
        le32(h, 16, 16);                // fmt chunk size
        le16(h, 20, 1);                 // PCM
        le16(h, 22, 1);                 // mono
        le32(h, 24, RATE);
        le32(h, 28, BYTES_PER_SECOND);  // byte rate
        le16(h, 32, 2);                 // block align
        le16(h, 34, 16);                // bits per sample
        ascii(h, 36, "data");
        le32(h, 40, dataLength);
        return h;
    }

    private static void ascii(byte[] b, int off, String s) {
        for (int i = 0; i < s.length(); i++) {
            b[off + i] = (byte) s.charAt(i);
        }
    }

    private static void le16(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >> 8);
    }

    private static void le32(byte[] b, int off, long v) {
        for (int i = 0; i < 4; i++) {
            b[off + i] = (byte) (v >> (8 * i));
        }
    }
}

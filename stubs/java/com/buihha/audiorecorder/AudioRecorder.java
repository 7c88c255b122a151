// Replacement for the buihha audio recorder, handing on to android.media.AudioRecord (the microphone is the
// device): records 8000 Hz mono PCM 16-bit on its own thread into /sdcard/newsapp/Record/<start time>.wav.
package com.buihha.audiorecorder;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class AudioRecorder {
    private static final String DIR = "/sdcard/newsapp/Record/";
    private static final int RATE = 8000;
    private static final int BYTES_PER_SECOND = RATE * 2; // mono, 16-bit

    private static volatile String currentName;

    private volatile boolean recording;
    private Thread thread;

    public AudioRecorder(Context context) {
    }

    /** The file name (in /sdcard/newsapp/Record/) of the recording started last. */
    public static String getFileName() {
        return currentName;
    }

    /** Starts recording. */
    public void startRecording() throws IOException {
        File dir = new File(DIR);
        dir.mkdirs();
        String name = System.currentTimeMillis() + ".wav";
        // Fails with an IOException, as the app expects, where the folder can't be written.
        RandomAccessFile out = new RandomAccessFile(new File(dir, name), "rw");
        out.setLength(0);
        out.write(header(0));
        int bufferSize = Math.max(BYTES_PER_SECOND / 10, AudioRecord.getMinBufferSize(RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT));
        AudioRecord record = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize);
        record.startRecording();
        currentName = name;
        recording = true;
        thread = new Thread(() -> run(record, out, bufferSize), "audio-recorder");
        thread.start();
    }

    /** Stops recording and waits until the WAV file is complete. */
    public void stopRecording() throws IOException {
        recording = false;
        try {
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void run(AudioRecord record, RandomAccessFile out, int bufferSize) {
        byte[] buffer = new byte[bufferSize];
        long dataLength = 0;
        long startNanos = System.nanoTime();
        try {
            while (recording) {
                int n = Math.max(0, record.read(buffer, 0, buffer.length));
                out.write(buffer, 0, n);
                dataLength += n;
                // A read never yields more than real time; where it returns at once (no device), wait
                // so that the file holds no more audio than the time recorded.
                long aheadMillis = dataLength * 1000 / BYTES_PER_SECOND - (System.nanoTime() - startNanos) / 1000000;
                if (aheadMillis > 0 || n == 0) {
                    Thread.sleep(Math.max(aheadMillis, 10));
                }
            }
            out.seek(0);
            out.write(header(dataLength));
            out.close();
        } catch (IOException | InterruptedException e) {
            e.printStackTrace();
        } finally {
            record.stop();
            record.release();
        }
    }

    /** The 44-byte header of a WAV file holding dataLength bytes of this recorder's PCM. */
    private static byte[] header(long dataLength) {
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt((int) (36 + dataLength));
        h.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1);
        h.putInt(RATE).putInt(BYTES_PER_SECOND).putShort((short) 2).putShort((short) 16);
        h.put("data".getBytes(StandardCharsets.US_ASCII)).putInt((int) dataLength);
        return h.array();
    }
}

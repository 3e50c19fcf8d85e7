/*
 * Reads and writes a single-channel audio container. It starts with a four-byte magic, a version
 * byte, a channel byte, an unsigned 16-bit duration, a UTF codec name and a separator flag,
 * followed by length-prefixed packets. readFromStream parses and checks the header, opens an Opus
 * decoder and keeps the stream. readSample is then called repeatedly to decode one packet at a
 * time into pooled AudioFrameShort frames, until the packet count runs out or the stream ends.
 * writeToStream emits the same header followed by the bytes held in audio.
 */
package com.bradetro.baselib.audio.recorder;

import com.bradetro.library.jni.Opus;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.EOFException;
import java.io.IOException;

import q0.ByteArrayDataInput;
import q0.ByteArrayDataOutput;

import r0.UiHandlerHolder;

import x.AudioCodec;

public class AudioBytePackage {
    private static final String MAGIC = "BMVM";
    public static int VERSION = 1;
    public int channels = 1;
    private final int default_rate = 16000;
    public int duration = 0;
    public String codec = "opus-8k-20";
    public boolean largeSeperator = false;
    public AudioByteBean audio;
    /**
     * Packets still expected: derived from duration in readFromStreamImpl and lowered by each
     * readSample, and zero ends reading.
     */
    private int mRemainPacket = 0;
    /**
     * Scratch buffer of 4096 bytes reused for every packet, which caps the packet length that is
     * accepted.
     */
    private final AudioByteBean mBuffer = AudioByteBean.obtain();
    private DataInput mIS;
    private AudioCodec mCodec;

    private AudioBytePackage fromByteArray(byte[] buf, int start, int count) {
        return readFromStream(new ByteArrayDataInput(buf, start, count));
    }

    /**
     * Any failure while parsing, including a wrong magic, version or channel count, yields null
     * rather than an exception.
     */
    public static AudioBytePackage readFromStream(DataInput dis) {
        final AudioBytePackage pkg = new AudioBytePackage();
        try {
            pkg.readFromStreamImpl(dis);
        } catch (Throwable e) {
            return null;
        }
        return pkg;
    }

    private void readFromStreamImpl(DataInput dis) throws IOException {
        String magic = readRawString(dis, MAGIC.length());
        if (!MAGIC.equals(magic)) {
            throw new IOException("bad magic: " + magic);
        }
        int v = dis.readByte() & 0xFF;
        if (v != VERSION) {
            throw new IOException("bad version: " + v);
        }
        channels = dis.readByte() & 0xFF;
        if (channels != 1) {
            throw new IOException("stero is not supported in this version, ch="
                    + channels);
        }
        duration = dis.readShort() & 0xFFFF;
        codec = dis.readUTF();
        byte flag = dis.readByte();
        // A flag of 1 selects two-byte packet length prefixes; any other value selects one-byte
        // prefixes.
        largeSeperator = (flag == 1);

        Opus codec = new Opus();
        mCodec = codec;
        codec.openDecoder();

        ((Opus) mCodec).setGain();
        // Example: a duration of 1000 gives 1000 / 20 = 50 packets, and any remainder of the
        // division is dropped.
        int packetSize = 20;
        mRemainPacket = duration / packetSize;
        mIS = dis;
    }

    /**
     * Each byte read becomes one char in the range 0 to 255.
     */
    public static String readRawString(DataInput dis, int count)
            throws IOException {
        StringBuilder sb = new StringBuilder(count);
        for (int i = 0; i < count; ++i) {
            int ch = dis.readByte() & 0xFF;
            sb.append((char) ch);
        }
        return sb.toString();
    }

    public static void writeRawString(DataOutput dos, CharSequence s)
            throws IOException {
        int count = s.length();
        for (int i = 0; i < count; ++i) {
            char ch = s.charAt(i);
            // Only the low eight bits of each char are written, mirroring readRawString.
            dos.write(ch & 0xFF);
        }
    }

    public AudioByteBean getBytes() {
        return audio;
    }

    /**
     * Returning false also closes the decoder.
     */
    public boolean hasAudio() {
        if (mRemainPacket > 0) {
            return true;
        } else {
            ((Opus) mCodec).closeDecoder();
            return false;
        }
    }

    /**
     * Returns null once the packet count is used up or the stream ends. A returned frame comes
     * from AudioFrameShort.obtain, so the caller holds its reference and must recycle it.
     */
    public synchronized AudioFrameShort readSample() throws IOException {
        if (!hasAudio()) {
            return null;
        }
        int len0 = 0;
        try {
            if (largeSeperator) {
                len0 = mIS.readShort() & 0xFFFF;
            } else {
                len0 = mIS.readByte() & 0xFF;
            }
            // One-byte prefixes give lengths up to 255, while two-byte prefixes allow up to 65535.
            // Any length beyond the 4096-byte buffer stops reading and raises an error.
            if (len0 > mBuffer.data.length) {
                mRemainPacket = 0;
                ((Opus) mCodec).closeDecoder();
                throw new IOException("bad packet length: " + len0);
            }
            mBuffer.length = len0;
            mIS.readFully(mBuffer.data, 0, len0);

        } catch (EOFException eof) {
            mRemainPacket = 0;
            ((Opus) mCodec).closeDecoder();
            return null;
        }

        if (channels > 1) {
            try {
                int len1 = 0;
                if (largeSeperator) {
                    len1 = mIS.readShort() & 0xFFFF;
                } else {
                    len1 = mIS.readByte() & 0xFF;
                }
                if (len1 > 0) {
                    mIS.skipBytes(len1);
                }
            } catch (EOFException eof) {
                mRemainPacket = 0;
                return null;
            }
        }
        --mRemainPacket;
        AudioFrameShort sample = AudioFrameShort.obtain();
        AudioCodec codec = mCodec;

        // The frame length is whatever the decoder reports for this packet.
        sample.length = ((Opus) codec).decode(mBuffer.data, sample.data,
                mBuffer.length);

        return sample;
    }

    /**
     * Returns the number of bytes written, or -1 when writeToStream throws, for example when audio
     * is empty.
     */
    public int toByteArray(byte[] buf, int offset, int estimatedSize) {
        ByteArrayDataOutput bao = new ByteArrayDataOutput(buf, offset,
                estimatedSize);
        try {
            writeToStream(bao);
        } catch (IOException e) {
            return -1;
        }
        // A negative written count is reported as Integer.MAX_VALUE.
        if (bao.written < 0) {
            bao.written = Integer.MAX_VALUE;
        }
        int written = bao.written;
        // When the output wrote into the caller's array, its fields are cleared so it no longer
        // refers to that array.
        if (buf == bao.buffer) {
            bao.buffer = null;
            bao.offset = 0;
            bao.position = 0;
            bao.written = 0;
        }
        return written;
    }

    public void writeToStream(DataOutput dos) throws IOException {
        UiHandlerHolder.ensureReady();
        if (audio.length <= 0) {
            throw new IOException("no audio data");
        }
        writeRawString(dos, MAGIC);
        dos.writeByte(VERSION);
        dos.writeByte(channels);
        dos.writeShort(duration & 0xFFFF);
        dos.writeUTF(codec);
        dos.writeByte(largeSeperator ? 1 : 0);
        dos.write(audio.data, 0, audio.length);
    }
}

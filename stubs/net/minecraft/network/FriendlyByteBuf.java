// Stand-in for the host's class.
package net.minecraft.network;

import java.nio.ByteBuffer;

public final class FriendlyByteBuf {
    /**
     * Fixed at 256 bytes, so further writes throw BufferOverflowException, unlike the host's
     * growing buffer.
     */
    private final ByteBuffer bytes = ByteBuffer.allocate(256);
    private int readerIndex;

    public void writeInt(int value) {
        this.bytes.putInt(value);
    }

    public void writeFloat(float value) {
        this.bytes.putFloat(value);
    }

    public void writeBoolean(boolean value) {
        this.bytes.put((byte) (value ? 1 : 0));
    }

    public int readInt() {
        return this.bytes.getInt(this.next(4));
    }

    public float readFloat() {
        return this.bytes.getFloat(this.next(4));
    }

    public boolean readBoolean() {
        return this.bytes.get(this.next(1)) != 0;
    }

    private int next(int size) {
        if (this.readerIndex + size > this.bytes.position()) {
            throw new IndexOutOfBoundsException("Read past the " + this.bytes.position() + " bytes written");
        }
        this.readerIndex += size;
        return this.readerIndex - size;
    }
}

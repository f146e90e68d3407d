// Stand-in for Minecraft's StreamCodec: writes a value to a buffer and reads it back.
package net.minecraft.network.codec;

public interface StreamCodec<B, V> {

    void encode(B buffer, V value);

    V decode(B buffer);

    /** A codec that writes nothing and reads back {@code value}. */
    static <B, V> StreamCodec<B, V> unit(V value) {
        return new StreamCodec<>() {
            @Override
            public void encode(B buffer, V written) {
                if (!value.equals(written)) {
                    throw new IllegalStateException("can't encode " + written + ", expected " + value);
                }
            }

            @Override
            public V decode(B buffer) {
                return value;
            }
        };
    }
}

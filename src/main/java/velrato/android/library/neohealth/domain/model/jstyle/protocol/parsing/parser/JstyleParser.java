/*
 * Base for parsers that turn packet bytes into a result type, giving subclasses big-endian
 * unsigned readers and a BCD decoder; parse returns null unless overridden.
 */
package velrato.android.library.neohealth.domain.model.jstyle.protocol.parsing.parser;

import androidx.annotation.Nullable;

/**
 * Converts a set of sync packets into distinct data structures
 */
public abstract class JstyleParser<T> {

    @Nullable
    public T parse(byte[]... packets) {
        return null;
    }

    protected static int readUInt16(byte[] buffer, int index) {
        // Masking with 0xFF keeps each byte unsigned: bytes 0x12, 0x34 give 0x1234, which is 4660.
        int intVal = buffer[index] & 0xFF;
        intVal *= 0x100;

        intVal += buffer[index + 1] & 0xFF;
        return intVal;
    }

    protected static int readUInt24(byte[] buffer, int index) {
        int intVal = buffer[index] & 0xFF;
        intVal *= 0x10000;

        intVal += (buffer[index + 1] & 0xFF) * 0x100;
        intVal += buffer[index + 2] & 0xFF;
        return intVal;
    }

    protected static int fromBcd(byte value) {
        int intVal = value & 0xff;
        // Reverses toBcd, so 0x45 gives 45; nibbles above 9 pass through, so 0x1A gives 20.
        return ((intVal & 0xf0) >> 4) * 10 + (intVal & 0x0f);
    }

}

// Stand-in for FML's ByteBufUtils: VarInts of 7 bits a byte, and UTF-8 strings after their VarInt length.
package net.minecraftforge.fml.common.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

public class ByteBufUtils
{
    public static void writeVarInt(ByteBuf to, int value, int maxSize)
    {
        // maxSize is ignored here, where FML rejects a value that needs more than maxSize bytes.
        while ((value & -128) != 0)
        {
            to.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        to.writeByte(value);
    }

    public static int readVarInt(ByteBuf from, int maxSize)
    {
        int value = 0;
        for (int i = 0; i < maxSize; i++)
        {
            byte b = from.readByte();
            value |= (b & 127) << 7 * i;
            if ((b & 128) == 0)
                return value;
        }
        throw new IllegalArgumentException("VarInt longer than " + maxSize + " bytes");
    }

    public static void writeUTF8String(ByteBuf to, String string)
    {
        byte[] bytes = string.getBytes(StandardCharsets.UTF_8);
        writeVarInt(to, bytes.length, 5);
        to.writeBytes(bytes);
    }

    public static String readUTF8String(ByteBuf from)
    {
        byte[] bytes = new byte[readVarInt(from, 5)];
        from.readBytes(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}

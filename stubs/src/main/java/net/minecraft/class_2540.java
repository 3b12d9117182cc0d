package net.minecraft;

import io.netty.buffer.ByteBuf;

/** Stand-in for Minecraft's PacketByteBuf (class_2540): reads and writes through a netty ByteBuf. */
public class class_2540 {
    /**
     * Wraps rather than extends ByteBuf, unlike Minecraft's, exposing only these six reads and
     * writes.
     */
    private final ByteBuf parent;

    public class_2540(ByteBuf parent) {
        this.parent = parent;
    }

    public int readInt() {
        return parent.readInt();
    }

    public boolean readBoolean() {
        return parent.readBoolean();
    }

    public double readDouble() {
        return parent.readDouble();
    }

    public class_2540 method_53002(int value) {
        parent.writeInt(value);
        return this;
    }

    public class_2540 method_52964(boolean value) {
        parent.writeBoolean(value);
        return this;
    }

    public class_2540 method_52940(double value) {
        parent.writeDouble(value);
        return this;
    }
}

package net.minecraft;

import org.joml.Matrix4f;

/** Stand-in for Minecraft's VertexConsumer (class_4588). */
public interface class_4588 {
    /**
     * Only three of Minecraft's VertexConsumer methods.
     */
    class_4588 method_22918(Matrix4f matrix, float x, float y, float z);

    class_4588 method_22915(float red, float green, float blue, float alpha);

    class_4588 method_22914(float x, float y, float z);
}

package net.fabricmc.fabric.api.client.rendering.v1;

import net.minecraft.class_4587;
import net.minecraft.class_4597;

/** Stand-in for Fabric API's WorldRenderContext. */
public record WorldRenderContext(class_4587 matrixStack, class_4597 consumers) {
}

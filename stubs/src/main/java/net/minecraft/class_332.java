package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/** Stand-in for Minecraft's DrawContext (class_332): paints each fill onto an ARGB image and counts them. */
public class class_332 {
    public final BufferedImage image;
    public int fills;

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /** Fills the rectangle between the two corners, in either order, blending the colour's alpha. */
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        fills++;
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
        graphics.dispose();
    }
}

/*
 * Checks what GAME.frame() draws from the state left by reset and the commands run before it. It
 * covers the cooldown bar below the screen's middle, speed lines, the shockwave ring after a
 * boost, the third-person camera distance and the field of view.
 */
package com.alsavia.mobilityplus;

import static com.alsavia.mobilityplus.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import java.awt.image.BufferedImage;

import net.minecraft.class_310;
import net.minecraft.class_4184;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class RenderTest {

    @BeforeEach
    void setUp() {
        reset();
    }

    /** The HUD's pixel at column x of the cooldown bar, which is 20 px wide, centred, 7 px below the middle. */
    private static int barPixel(int x) {
        BufferedImage hud = GAME.frame().hud().image;
        // The bar starts at (width - 20) / 2, so x runs from 0 to 19 across it.
        return hud.getRGB((hud.getWidth() - 20) / 2 + x, hud.getHeight() / 2 + 7);
    }

    @Test
    void cooldownBarFillsInCyanThenShowsGreen() {
        doubleTap("forward");
        run("tick 4");
        // Four ticks on, the cyan fill covers column 4 but not column 5. Fifteen ticks more, and
        // column 19 is green.
        assertEquals(0xFF00FFFF, barPixel(4));
        assertEquals(0, barPixel(5));
        run("tick 15");
        assertEquals(0xFF00FF00, barPixel(19));

        run("equip none");
        assertEquals(0, barPixel(0));
    }

    @Test
    void speedLinesShowForAFastPlayerOnly() {
        run("vel 0 0 1");
        // Speed 1 adds 32 * 10 fills to the one drawn anyway. With cinematicThirdPerson off, the
        // lines go away even in first person.
        assertEquals(1 + 32 * 10, GAME.frame().hud().fills);
        MobilityPlusConfigManager.CONFIG.cinematicThirdPerson = false;
        assertEquals(1, GAME.frame().hud().fills);
        MobilityPlusConfigManager.CONFIG.cinematicThirdPerson = true;
        run("vel 0 0 0.1");
        assertEquals(1, GAME.frame().hud().fills);
    }

    @Test
    void shockwaveRingDrawsRightAfterABoostOnly() {
        doubleTap("forward");
        assertEquals(40, GAME.frame().lineVertices());
        run("tick 19");
        assertEquals(0, GAME.frame().lineVertices());
    }

    @Test
    void thirdPersonFramesMoveTheCameraDistanceTowardTheSpeedsTarget() throws ReflectiveOperationException {
        var distance = class_4184.class.getDeclaredField("smoothedDistance");
        distance.setAccessible(true);
        class_4184 camera = class_310.method_1551().field_1773.method_19418();

        // Speed 1.5 gives a target of 9.
        run("view third", "vel 0 0 1.5");
        for (int i = 0; i < 100; i++) GAME.frame();
        assertEquals(9.0, distance.getDouble(camera), 0.01);

        // In first person, ten frames at rest leave the distance at 9, since it moves toward the
        // target only in third person.
        run("view first", "vel 0 0 0");
        for (int i = 0; i < 10; i++) GAME.frame();
        assertEquals(9.0, distance.getDouble(camera), 0.01);
    }

    @Test
    void aMovingPlayerWithGearGetsAWiderFieldOfView() {
        run("vel 0 0 1");
        assertTrue(GAME.frame().fov() > 70, "fov with gear");
        run("equip none");
        assertEquals(70.0, GAME.frame().fov());
    }
}

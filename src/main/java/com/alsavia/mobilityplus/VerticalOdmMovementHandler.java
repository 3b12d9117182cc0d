package com.alsavia.mobilityplus;

import com.alsavia.mobilityplus.config.MobilityPlusConfigManager;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_310;
import net.minecraft.class_746;

/**
 * Client-side rope physics, run once per tick while hooked and wearing ODM gear. All state is
 * static, so it follows a single local player.
 */
public class VerticalOdmMovementHandler {

    /**
     * Rope length for the current hook session. 0 means unset, and the next hooked tick re-seeds
     * it from the current distance.
     */
    private static double ropeLength = 0;
    /**
     * Moves 0.15 per tick toward the lock key's state, so a full change takes 7 ticks (0.15 × 7 =
     * 1.05, clamped to 1).
     */
    static float lockBlend = 0.0f; // 0 = swing, 1 = locked rope

    private static boolean wasHookedLastTick = false;
    /**
     * Starts far in the past so the cooldown never blocks the first burst.
     */
    private static int lastBlitzTick = -1000;                  // last tick a hard-cast was performed
    private static final int BLITZ_COOLDOWN_TICKS = 20;        // 1 second cooldown
    private static int blitzTicksRemaining = 0;                // how many ticks safety still active

    public static void tick(class_310 client) {
        class_746 player = client.field_1724;
        if (player == null || client.field_1687 == null) return;

        // Fail-fast if DAOT isn't present
        if (!DaotBridge.isLoaded()) return;

        // Determine hook points via reflection-friendly DaotBridge.
        class_243 left = null;
        class_243 right = null;
        try {
            Object leftHook = DaotBridge.getLeftHook();
            Object rightHook = DaotBridge.getRightHook();

            if (DaotBridge.isActive(leftHook)) {
                left = DaotBridge.getPos(leftHook);
            }
            if (DaotBridge.isActive(rightHook)) {
                right = DaotBridge.getPos(rightHook);
            }
        } catch (Throwable e) {
            // If any reflection fails, do nothing - safe fallback
            return;
        }

        class_243 hook = null;
        if (left != null && right != null) hook = left.method_1019(right).method_1021(0.5);
        else if (left != null) hook = left;
        else if (right != null) hook = right;

        // Must be hooked and wearing ODM gear (leggings)
        if (hook == null || !hasOdmGear(player)) {
            // Clearing both ends the session: the next hook re-seeds ropeLength and counts as a
            // fresh hook for the blitz burst.
            ropeLength = 0;
            wasHookedLastTick = false;
            return;
        }

        double currentDistance = player.method_19538().method_1022(hook);

        // On the first hooked tick the rope starts at the current distance.
        if (ropeLength <= 0) ropeLength = currentDistance;

        // The rope-lock key is also one of the keys that must be free for blitz mode, so holding
        // it rules blitz mode out.
        boolean lockRope = client.field_1690.field_1867.method_1434();

        // While unlocked the rope can only shorten, to at most 0.5 beyond the current distance:
        // ropeLength 10 at distance 6 becomes 6.5. While locked it stays fixed.
        if (!lockRope) {
            ropeLength = Math.min(ropeLength, currentDistance + 0.5);
        }

        // Determine if movement keys are free (no strafing)
        boolean blitzMode = !client.field_1690.field_1894.method_1434()
                && !client.field_1690.field_1881.method_1434()
                && !client.field_1690.field_1913.method_1434()
                && !client.field_1690.field_1849.method_1434()
                && !client.field_1690.field_1867.method_1434();

        // Detect first hooked tick (rising edge)
        boolean justHooked = !wasHookedLastTick;

        // Stays true until the hook or the gear is lost, so the burst fires at most once per hook
        // session.
        wasHookedLastTick = true; // now we are hooked

        // The counter is behind the last burst, so it restarted (respawn, dimension change or
        // rejoin), and the cooldown is over.
        if (player.field_6012 < lastBlitzTick) lastBlitzTick = -1000;

        // --- HARD-CAST BURST on first hooked tick ---
        if (blitzMode && justHooked
                && (player.field_6012 - lastBlitzTick) > BLITZ_COOLDOWN_TICKS) {

            // Needs more than 20 ticks since the last burst (21 at least), measured against
            // player.field_6012.
            applyBlitzBurst(player);
            // The cooldown and the 30-tick timer start even when applyBlitzBurst skipped a
            // near-still player.
            lastBlitzTick = player.field_6012;
            blitzTicksRemaining = 30;
        }

        applyVerticalSwing(player, hook, client, blitzMode);
    }

    private static void applyVerticalSwing(class_746 player, class_243 hook, class_310 client, boolean blitzMode) {
        boolean lockRope = client.field_1690.field_1867.method_1434();
        lockBlend += lockRope ? 0.15f : -0.15f;
        lockBlend = Math.max(0f, Math.min(1f, lockBlend));

        class_243 pos = player.method_19538();
        class_243 velocity = player.method_18798();

        // Decrement blitz safety timer
        // Counts down even when the swing step below returns early.
        if (blitzTicksRemaining > 0) blitzTicksRemaining--;

        class_243 toHook = hook.method_1020(pos);
        double distance = toHook.method_1033();
        // Too close to the hook to get a rope direction, so velocity is left alone this tick.
        // lockBlend and the blitz timer have already advanced.
        if (distance < 0.001) return;
        class_243 ropeDir = toHook.method_1029();

        // Pull fades and reverse grows with lockBlend; at 0.5, pull is 0.02 and reverse 0.01.
        // Reverse applies only while radial speed is positive.
        double pull = 0.04 * (1.0 - lockBlend);
        double reverse = 0.02 * lockBlend;

        double radialSpeed = velocity.method_1026(ropeDir);

        if (radialSpeed > 0) velocity = velocity.method_1019(ropeDir.method_1021(pull - reverse));
        else velocity = velocity.method_1019(ropeDir.method_1021(pull));

        // Cap momentum along the rope
        double radialLimit = 1.2;
        if (radialSpeed > radialLimit) radialSpeed = radialLimit;
        if (radialSpeed < -radialLimit) radialSpeed = -radialLimit;

        // A locked rope drops the radial part entirely. Otherwise the capped radial speed, at most
        // 1.2 either way, is kept.
        class_243 radial = lockRope ? class_243.field_1353 : ropeDir.method_1021(radialSpeed);

        class_243 tangential = velocity.method_1020(ropeDir.method_1021(velocity.method_1026(ropeDir)));
        // Small energy-preserving boost
        tangential = tangential.method_1021(1.02);

        double speed = velocity.method_1033();
        // Swing gravity per tick is 0.04 at speed 1.5 or below and 0.024 above it.
        double gravityScale = speed > 1.5 ? 0.3 : 0.5;
        class_243 gravity = new class_243(0, -0.08 * gravityScale, 0);

        // Only the part of gravity across the rope drives the swing.
        class_243 gravityAlongRope = ropeDir.method_1021(gravity.method_1026(ropeDir));
        class_243 swingGravity = gravity.method_1020(gravityAlongRope);

        tangential = tangential.method_1019(swingGravity);

        // Mild amplification (keeps fluidic feel)
        tangential = tangential.method_1021(1.01);

        double radialComponent = velocity.method_1026(ropeDir);  // signed radial speed
        // Radial speed under 0.08 counts as the apex, where the tangential boost is added.
        boolean nearApex = Math.abs(radialComponent) < 0.08;

        if (nearApex && tangential.method_1027() > 0.0001) {
            class_243 boostDir = tangential.method_1029();

            // lockRope gives stronger boost for climbing, weaker for swing
            double boost = lockRope ? 0.10 : 0.05;

            tangential = tangential.method_1019(boostDir.method_1021(boost));
        }

        class_243 worldRight = ropeDir.method_1036(new class_243(0, 1, 0));
        // The extra 0.03 is added only when the swing direction's share along worldRight exceeds
        // 0.2.
        if (Math.abs(tangential.method_1029().method_1026(worldRight)) > 0.2) {
            tangential = tangential.method_1019(tangential.method_1029().method_1021(0.03));
        }

        // If climbing (lockRope), give tangential velocity a slight boost
        if (lockRope) {
            tangential = tangential.method_1021(1.01);
        }

        class_243 forward = player.method_5828(1.0f);
        class_243 right = new class_243(-forward.field_1350, 0, forward.field_1352);

        class_243 orbitInput = class_243.field_1353;
        if (client.field_1690.field_1913.method_1434()) orbitInput = orbitInput.method_1020(right);
        if (client.field_1690.field_1849.method_1434()) orbitInput = orbitInput.method_1019(right);

        // Remove component pointing toward/away from hook
        orbitInput = orbitInput.method_1020(ropeDir.method_1021(orbitInput.method_1026(ropeDir)));

        if (orbitInput.method_1027() > 0.0001) {
            orbitInput = orbitInput.method_1029();
            // Strafe input adds 5.0 to the target. After the 0.15 lerp that is about 0.75 per
            // tick, before the speed cap.
            tangential = tangential.method_1019(orbitInput.method_1021(5.0));
        }

        class_243 newVelocity = tangential.method_1019(radial);

        double futureDist = pos.method_1019(newVelocity).method_1022(hook);
        // The slack clamp runs only while unlocked and within ropeLength + 1.2. Farther out, the
        // stretch spring below pulls back instead.
        boolean nearHook = distance < ropeLength + 1.2;
        // Only clamp if the next position would be outside the allowed slack
        if (!lockRope && nearHook) {
            double slack = 1.0; // allow rope to exceed ropeLength by 1 block
            if (futureDist > ropeLength + slack) {
                // Moves the next position back onto the radius ropeLength + 1.0.
                class_243 corrected = hook.method_1019(pos.method_1019(newVelocity).method_1020(hook).method_1029().method_1021(ropeLength + slack));
                newVelocity = corrected.method_1020(pos);
            }
        }

        if (lockRope) {
            double apexRadial = newVelocity.method_1026(ropeDir);
            boolean nearApexAssist = Math.abs(apexRadial) < 0.10;
            boolean closeToHook = distance < ropeLength + 1.0;

            if (nearApexAssist && closeToHook) {
                // 1) Small nudge away from the hook
                newVelocity = newVelocity.method_1019(ropeDir.method_1021(-0.05)); // gentle

                // 2) Soft damp to avoid springy movement at apex
                newVelocity = newVelocity.method_1020(ropeDir.method_1021(apexRadial * 0.5));
            }
        }

        double verticalBase = 1.8;
        double verticalSpeedScale = Math.min(speed * 0.2, 0.6);
        // Speed 2, multiplier 1: (1.8 + 0.4) × 1.0 = 2.2 locked, or 2.2 × 0.6 = 1.32 unlocked.
        // Speed adds at most 0.6.
        double verticalBoost = (verticalBase + verticalSpeedScale)
                * (0.6 + 0.4 * lockBlend)
                * MobilityPlusConfigManager.CONFIG.verticalStrengthMultiplier;

        // Projected world-up onto swing plane
        class_243 worldUp = new class_243(0, 1, 0);
        class_243 swingUp = worldUp.method_1020(ropeDir.method_1021(worldUp.method_1026(ropeDir)));
        if (swingUp.method_1027() > 0.0001) {
            swingUp = swingUp.method_1029();
        } else {
            // A rope pointing straight up or down leaves no swing plane. The zero vector then
            // skips the vertical boost.
            swingUp = class_243.field_1353;
        }

        // Forward and back held together cancel out.
        int input = 0;
        if (client.field_1690.field_1894.method_1434()) input++;
        if (client.field_1690.field_1881.method_1434()) input--;

        if (input != 0 && swingUp.method_1027() > 0.0001) {
            newVelocity = newVelocity.method_1019(swingUp.method_1021(verticalBoost * input));
        }

        double radialNow = newVelocity.method_1026(ropeDir);
        if (Math.abs(radialNow) < 0.10 && input > 0) {
            // extra vertical push for climbing at apex
            newVelocity = newVelocity.method_1019(new class_243(0, 0.04, 0));

            // Also nudge orbit direction to make the climb curve look smoother
            if (tangential.method_1027() > 0.0001) {
                newVelocity = newVelocity.method_1019(tangential.method_1029().method_1021(0.03));
            }
        }

        double stretch = distance - ropeLength;

        // With stretch 2 and no radial speed, the spring adds 0.14 along ropeDir.
        if (!lockRope && stretch > 1.5) {
            double stiffness = 0.07;    // stronger pull back to hook
            double damping = 0.05;      // removes bounce

            double radialVel = newVelocity.method_1026(ropeDir);

            // Inward correction + damping of radial velocity
            class_243 spring = ropeDir.method_1021(stretch * stiffness - radialVel * damping);

            newVelocity = newVelocity.method_1019(spring);
        }

        // On the ground the target is scaled down before the lerp.
        if (player.method_24828()) {
            newVelocity = newVelocity.method_18805(1.0, 0.3, 1.0);

            class_243 horizontal = new class_243(newVelocity.field_1352, 0, newVelocity.field_1350)
                    .method_1021(0.92);
            newVelocity = new class_243(horizontal.field_1352, newVelocity.field_1351, horizontal.field_1350);
        }

        // Smooth velocity lerp
        newVelocity = player.method_18798().method_35590(newVelocity, 0.15);

        // Speed cap
        double baseCap = MobilityPlusConfigManager.CONFIG.speedCap;
        // Applied after the lerp. The default 4.5 becomes 7.875 in blitz mode.
        double currentCap = blitzMode ? baseCap * 1.75 : baseCap;

        if (newVelocity.method_1033() > currentCap) {
            newVelocity = newVelocity.method_1029().method_1021(currentCap);
        }

        if (lockRope) {
            // Radial magnitude (signed). Near zero => near apex or crossing top.
            double radialVel = newVelocity.method_1026(ropeDir);
            // radialVel 0.075 gives apexFactor 0.5 and strength 0.6. That becomes 0.66 outside the
            // rope or 0.36 inside.
            double apexFactor = 1.0 - Math.min(Math.abs(radialVel) / 0.15, 1.0); // 1.0 at apex, 0.0 away from apex

            double baseStrength = 0.80;
            double strength = baseStrength * (1.0 - 0.50 * apexFactor);

            boolean outside = stretch > 0.0;
            if (outside) {
                strength *= 1.10;
            } else {
                strength *= 0.60;
            }

            // Damp the radial velocity component with a factor
            newVelocity = newVelocity.method_1020(ropeDir.method_1021(radialVel * strength));

            if (outside) {
                // Stretch is capped at 2, so the push is at most 0.03 against ropeDir.
                double outwardPush = -0.015 * Math.min(stretch, 2.0);
                newVelocity = newVelocity.method_1019(ropeDir.method_1021(outwardPush));
            }
        }

        player.method_18799(newVelocity);
        player.field_6037 = true;
    }

    public static boolean hasOdmGear(class_1657 player) {
        if (player == null) return false;

        // Leggings are primary for DAOT ODM detection
        class_1799 leggings = player.method_31548().method_7372(1);
        // An empty slot, or an item id without "odm" in any case, counts as no gear.
        if (leggings.method_7960()) return false;

        var leggingsId = leggings.method_7909().toString().toLowerCase();
        return leggingsId.contains("odm");
    }

    private static void applyBlitzBurst(class_746 player) {
        var v = player.method_18798();
        // Near-still motion has no direction to boost along, so there is no burst.
        if (v.method_1027() < 0.01) return;

        // Configuration values
        double blitzBoost = 0.85;              // adds 0.85 in direction of motion
        // The default speedCap of 4.5 gives 8.1. Speed 3 rises to 3.85, well under it.
        double blitzCap = MobilityPlusConfigManager.CONFIG.speedCap * 1.8;

        // Omni-directional boost; uses player's current motion vector
        class_243 boosted = v.method_1029().method_1021(blitzBoost);

        class_243 finalVelocity = v.method_1019(boosted);

        // Enforce cap
        if (finalVelocity.method_1033() > blitzCap) {
            finalVelocity = finalVelocity.method_1029().method_1021(blitzCap);
        }

        player.method_18799(finalVelocity);
        player.field_6037 = true;
    }

}

package net.minecraft;

import java.util.UUID;

/** Stand-in for Minecraft's PlayerEntity (class_1657): position, velocity, look, age, inventory and game mode. */
public abstract class class_1657 {
    public int field_6012;
    public boolean field_6037;
    public float yaw;
    public float pitch;
    public boolean onGround = true;
    public String gameMode = "survival";

    private class_243 pos = class_243.field_1353;
    private class_243 velocity = class_243.field_1353;
    private final class_1661 inventory;
    private final UUID uuid;

    protected class_1657(class_1661 inventory, UUID uuid) {
        this.inventory = inventory;
        this.uuid = uuid;
    }

    public class_243 method_18798() {
        return velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        method_18799(new class_243(x, y, z));
    }

    public class_243 method_19538() {
        return pos;
    }

    public void setPos(class_243 pos) {
        this.pos = pos;
    }

    /** Unit look vector: yaw 0 faces +z, yaw 90 faces -x, pitch 90 faces down. */
    public class_243 method_5828(float tickDelta) {
        // tickDelta is ignored: the current yaw and pitch are used, where Minecraft interpolates
        // from the previous tick's rotation.
        double yawRad = Math.toRadians(yaw);
        double pitchRad = Math.toRadians(pitch);
        return new class_243(-Math.sin(yawRad) * Math.cos(pitchRad), -Math.sin(pitchRad), Math.cos(yawRad) * Math.cos(pitchRad));
    }

    public boolean method_24828() {
        return onGround;
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_7337() {
        return gameMode.equals("creative");
    }

    public boolean method_7325() {
        return gameMode.equals("spectator");
    }

    public UUID method_5667() {
        return uuid;
    }
}

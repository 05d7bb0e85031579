// Host stand-in: Minecraft's ThrownItemEntity.
package net.minecraft;

public abstract class class_3857 extends class_1297 {
    private class_1297 owner;

    public class_3857(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    protected abstract class_1792 method_16942();

    public void method_7432(class_1297 owner) {
        this.owner = owner;
    }

    public class_1297 method_24921() {
        return owner;
    }

    protected void method_7454(class_3966 entityHitResult) {
    }

    protected void method_24920(class_3965 blockHitResult) {
    }

    @Override
    public void method_5773() {
        super.method_5773();
        class_243 from = method_19538();
        // How far along this tick's path it first meets the floor (y = 0) or a living entity's box
        boolean floor = velocity.field_1351 < 0 && from.field_1351 + velocity.field_1351 <= 0;
        // Only the plane y = 0 counts as ground here, whereas Minecraft raycasts the world's
        // blocks.
        double at = floor ? from.field_1351 / -velocity.field_1351 : 1;
        class_1297 hit = null;
        for (class_1297 entity : method_37908().entities) {
            // Skips the owner on every tick, whereas Minecraft lets a projectile hit its owner
            // once it has left the owner's box.
            double enter = entity instanceof class_1309 && entity != owner && entity.method_5805() ? enter(from, entity) : 2;
            if (enter < at) {
                at = enter;
                hit = entity;
            }
        }
        method_5814(from.field_1352 + velocity.field_1352 * at, from.field_1351 + velocity.field_1351 * at, from.field_1350 + velocity.field_1350 * at);
        if (hit != null) {
            method_7454(new class_3966(hit));
        } else if (floor) {
            method_24920(new class_3965(method_19538()));
        }
    }

    // How far along this tick's path it enters the entity's box, or 2 where it misses
    private double enter(class_243 from, class_1297 entity) {
        double half = entity.method_5864().dimensions().width() / 2;
        double[][] axes = {
            {from.field_1352, velocity.field_1352, entity.method_23317() - half, entity.method_23317() + half},
            {from.field_1351, velocity.field_1351, entity.method_23318(), entity.method_23318() + entity.method_5864().dimensions().height()},
            {from.field_1350, velocity.field_1350, entity.method_23321() - half, entity.method_23321() + half}};
        double in = 0;
        double out = 1;
        for (double[] axis : axes) {
            double a = (axis[2] - axis[0]) / axis[1];
            double b = (axis[3] - axis[0]) / axis[1];
            in = Math.max(in, Math.min(a, b));
            out = Math.min(out, Math.max(a, b));
        }
        return in <= out ? in : 2;
    }
}

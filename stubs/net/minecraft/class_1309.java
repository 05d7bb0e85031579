// Host stand-in: Minecraft's LivingEntity.
package net.minecraft;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public class class_1309 extends class_1297 {
    private float health;
    private class_1799 mainHand;
    protected int swingTicks;
    private class_1309 attacker;
    private class_1309 attacking;

    public class_1309(class_1299<? extends class_1309> type, class_1937 world) {
        super(type, world);
        class_5132.class_5133 attributes = FabricDefaultAttributeRegistry.ATTRIBUTES.getOrDefault(type, new class_5132.class_5133());
        health = attributes.values.getOrDefault(class_5134.field_23716, 20.0).floatValue();
    }

    public void method_6033(float health) {
        this.health = health;
    }

    public float method_6032() {
        return health;
    }

    @Override
    public boolean method_5805() {
        return super.method_5805() && health > 0;
    }

    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        // Here the full amount is taken and any living source is recorded as attacker. Minecraft's
        // damage also applies armor, invulnerability ticks and other reductions.
        health = Math.max(0, health - amount);
        if (source.method_5529() instanceof class_1309 living) {
            attacker = living;
            living.attacking = this;
        }
        if (health == 0) {
            method_31472();
        }
        return true;
    }

    public class_1309 method_6065() {
        return attacker;
    }

    public class_1309 method_6052() {
        return attacking;
    }

    public boolean method_18395(class_1309 target) {
        return true;
    }

    public class_1799 method_5998(class_1268 hand) {
        return mainHand;
    }

    public class_1799 method_6047() {
        return mainHand;
    }

    public void method_5673(class_1304 slot, class_1799 stack) {
        mainHand = stack;
    }

    public void method_6104(class_1268 hand) {
        swingTicks = 6;
    }

    public float method_6055(float tickDelta) {
        return swingTicks > 0 ? (7 - swingTicks) / 6f : 0f;
    }
}

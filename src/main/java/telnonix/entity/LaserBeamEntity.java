/*
 * A projectile that runs explode on both entity and block hits. explode damages every alive
 * class_1309 in a cube around the impact with linear falloff, except whatever method_24921
 * returns. It then plays a sound, spawns particles and removes itself. The owner constructor
 * records the owner through method_7432 and starts just below method_33571. Each tick it emits
 * trail particles in a class_3218 world and is removed once field_6012 exceeds 100.
 */
package telnonix.entity;

import java.util.List;

import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3857;
import net.minecraft.class_3965;
import net.minecraft.class_3966;

import telnonix.WitchSStick;

public class LaserBeamEntity extends class_3857 {

    private static final float LASER_DAMAGE = 6.0f;
    /**
     * SPLASH_RADIUS is used both as the half-width of the search box and as the falloff divisor.
     * Entities in the box corners can be farther than 3 away; they get zero or negative damage and
     * are skipped.
     */
    private static final float SPLASH_RADIUS = 3.0f;

    public LaserBeamEntity(class_1299<? extends class_3857> entityType, class_1937 world) {
        super(entityType, world);
    }

    public LaserBeamEntity(class_1937 world, class_1309 owner) {
        super(WitchSStick.LASER_BEAM_ENTITY_TYPE, world);
        this.method_7432(owner);
        class_243 eyePos = owner.method_33571();
        // The start point is lowered by 0.1 from the eye position; x and z are unchanged.
        this.method_5814(eyePos.field_1352, eyePos.field_1351 - 0.1, eyePos.field_1350);
    }

    public LaserBeamEntity(class_1937 world, double x, double y, double z) {
        super(WitchSStick.LASER_BEAM_ENTITY_TYPE, world);
        this.method_5814(x, y, z);
    }

    @Override
    protected class_1792 method_16942() {
        return class_1802.field_8894;
    }

    @Override
    public void method_5773() {
        super.method_5773();

        if (method_37908() instanceof class_3218 serverWorld) {
            serverWorld.method_65096(
                class_2398.field_29644,
                this.method_23317(), this.method_23318(), this.method_23321(),
                3,
                0.1, 0.1, 0.1,
                0.02
            );
        }

        // Because the comparison is strictly greater than, removal happens on the tick where
        // field_6012 reaches 101.
        if (this.field_6012 > 100) {
            this.method_31472();
        }
    }

    @Override
    protected void method_7454(class_3966 entityHitResult) {
        // Super runs first. explode then acts only when field_9236 is false, and otherwise does
        // nothing.
        super.method_7454(entityHitResult);
        explode();
    }

    @Override
    protected void method_24920(class_3965 blockHitResult) {
        super.method_24920(blockHitResult);
        explode();
    }

    private void explode() {
        class_1937 world = this.method_37908();
        if (!world.field_9236) {
            class_238 splashBox = new class_238(
                this.method_23317() - SPLASH_RADIUS, this.method_23318() - SPLASH_RADIUS, this.method_23321() - SPLASH_RADIUS,
                this.method_23317() + SPLASH_RADIUS, this.method_23318() + SPLASH_RADIUS, this.method_23321() + SPLASH_RADIUS
            );

            // The filter compares by reference. It keeps only entities where method_5805 is true,
            // and drops the one returned by method_24921.
            List<class_1309> entities = world.method_8390(class_1309.class, splashBox, 
                entity -> entity != this.method_24921() && entity.method_5805());

            class_1282 damageSource = world.method_48963().method_48831(); 
            
            // Damage falls off linearly with distance from the impact point
            for (class_1309 entity : entities) {
                double distance = entity.method_5739(this);
                // Worked examples: distance 0 gives 6.0 damage, distance 1.5 gives 6 × 0.5 = 3.0,
                // and distance 3.0 or more gives 0 or less, which the check below skips.
                float damage = LASER_DAMAGE * (1.0f - (float)(distance / SPLASH_RADIUS));
                if (damage > 0) {
                    // The cast to class_3218 relies on field_9236 being false, which this branch
                    // already checked.
                    entity.method_64397((class_3218)world, damageSource, damage);
                }
            }

            world.method_60511(null, this.method_23317(), this.method_23318(), this.method_23321(),
                class_3417.field_15152, 
                class_3419.field_15251, 0.8f, 1.2f);

            if (world instanceof class_3218 serverWorld) {
                // The burst is 30 field_29644 particles, the same type as the per-tick trail. It
                // is followed by 15 field_11251 particles with a tighter spread.
                serverWorld.method_65096(
                    class_2398.field_29644,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    30, 1.0, 1.0, 1.0, 0.2
                );
                
                serverWorld.method_65096(
                    class_2398.field_11251,
                    this.method_23317(), this.method_23318(), this.method_23321(),
                    15, 0.5, 0.5, 0.5, 0.1
                );
            }

            // Removal happens only inside the field_9236-false branch, after the damage, sound and
            // particles. Removing earlier would still let those steps run but cut nothing short.
            this.method_31472();
        }
    }
}

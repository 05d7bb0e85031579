/*
 * A summoned companion skeleton bound to a class_1657 owner. The owner's UUID is kept as a tracked
 * string and saved to NBT, while the resolved owner object is only cached in a field and looked up
 * lazily by getOwner. Whenever field_9236 is false, each tick does the following in order: it
 * takes 1000 damage if method_8530 is true, counts toward removal after DESPAWN_TIME ticks, is
 * removed when the owner is missing or farther than 64, and emits particles every fifth tick. Its
 * goal lists are replaced with follow, protect and assist goals. Protect and assist filter their
 * targets through method_18395, which refuses the owner, other friendly skeletons and any
 * class_1657.
 */
package telnonix.entity;

import java.util.UUID;

import net.minecraft.class_1266;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1304;
import net.minecraft.class_1308;
import net.minecraft.class_1309;
import net.minecraft.class_1347;
import net.minecraft.class_1352;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1613;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5819;

public class FriendlySkeletonEntity extends class_1613 {

    /**
     * An empty string means no owner. Every reader here checks isEmpty before parsing.
     */
    private static final class_2940<String> OWNER_UUID_STRING = class_2945.method_12791(FriendlySkeletonEntity.class, class_2943.field_13326);
    
    /**
     * This is a cache only, never saved. After loading it is null until getOwner rebuilds it from
     * OWNER_UUID_STRING.
     */
    private class_1657 owner;
    /**
     * Counts the ticks that reach the timer step. It is saved as DespawnTimer, so the count
     * continues after a reload. Because the check uses >=, removal happens on the 6000th counted
     * tick.
     */
    private int despawnTimer = 0;
    private static final int DESPAWN_TIME = 6000;

    public FriendlySkeletonEntity(class_1299<? extends class_1613> entityType, class_1937 world) {
        super(entityType, world);
    }

    public static class_5132.class_5133 createFriendlySkeletonAttributes() {
        return class_1308.method_26828()
            .method_26868(class_5134.field_23716, 1.0)
            .method_26868(class_5134.field_23721, 4.0)
            .method_26868(class_5134.field_23719, 0.28)
            .method_26868(class_5134.field_23717, 16.0);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // The default "" makes a skeleton that never had setOwner called behave as ownerless:
        // getOwner returns null and no Owner tag is written.
        builder.method_56912(OWNER_UUID_STRING, "");
    }

    @Override
    protected void method_5959() {
        // Drop the vanilla skeleton goals before adding the companion ones
        this.field_6201.method_35113(goal -> true);
        this.field_6185.method_35113(goal -> true);

        // FollowOwnerGoal sits at 3, between class_1366 at 2 and class_1394 at 4. class_1361 and
        // class_1376 share priority 5.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.0, false));
        this.field_6201.method_6277(3, new FollowOwnerGoal(this, 1.0, 8.0f, 2.0f));
        this.field_6201.method_6277(4, new class_1394(this, 0.8));
        this.field_6201.method_6277(5, new class_1361(this, class_1657.class, 8.0f));
        this.field_6201.method_6277(5, new class_1376(this));

        // The target list holds only the two owner-driven goals, so no target comes from anything
        // else.
        this.field_6185.method_6277(1, new ProtectOwnerGoal(this));
        this.field_6185.method_6277(2, new AttackWithOwnerGoal(this));
    }
    
    @Override
    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
        // Does not call super. The only equipment change made here is this single class_1799 in
        // field_6173.
        this.method_5673(class_1304.field_6173, new class_1799(class_1802.field_8528));
    }

    /**
     * The owner must be non-null, because method_5845 is called on it. Both the cache and the
     * tracked string are updated together.
     */
    public void setOwner(class_1657 owner) {
        this.owner = owner;
        this.field_6011.method_12778(OWNER_UUID_STRING, owner.method_5845());
    }

    /**
     * Returns the cache if it is set. Otherwise it parses the stored string, but only in a
     * class_3218 world. A malformed string is swallowed and leaves null. A lookup that finds
     * nobody also leaves null, so the lookup is retried on every later call.
     */
    public class_1657 getOwner() {
        if (this.owner == null) {
            String ownerUuidString = this.field_6011.method_12789(OWNER_UUID_STRING);
            if (!ownerUuidString.isEmpty() && method_37908() instanceof class_3218 serverWorld) {
                try {
                    UUID ownerUuid = UUID.fromString(ownerUuidString);
                    this.owner = serverWorld.method_18470(ownerUuid);
                } catch (IllegalArgumentException e) {
                }
            }
        }
        return this.owner;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // The cast to class_3218 in the damage call relies on the world being one whenever
        // field_9236 is false.
        if (!method_37908().field_9236) {
            // Summoned skeletons do not survive daylight
            if (method_37908().method_8530()) {
                // The return skips the timer, the owner check and the particles for this tick. As
                // a result the timer does not advance while method_8530 holds.
                this.method_64397((class_3218) method_37908(), method_37908().method_48963().method_48829(), 1000.0f);
                return;
            }

            this.despawnTimer++;
            if (this.despawnTimer >= DESPAWN_TIME) {
                this.method_31472();
                return;
            }

            class_1657 currentOwner = getOwner();
            // There is no return after this removal, so the particle step below still runs on the
            // same tick. Example: with an owner whose method_5739 result is 64.5, the skeleton is
            // removed, but it may still spawn particles once.
            if (currentOwner == null || !currentOwner.method_5805() || currentOwner.method_5739(this) > 64.0) {
                this.method_31472();
            }

            // The check is modulo 5, so particles appear when field_6012 is 0, 5, 10 and so on.
            // Each burst is 2 particles one unit above the position, spread 0.25, 0.4, 0.25, with
            // speed 0.0.
            if (method_37908() instanceof class_3218 serverWorld && this.field_6012 % 5 == 0) {
                serverWorld.method_65096(
                    class_2398.field_11211,
                    this.method_23317(), this.method_23318() + 1.0, this.method_23321(),
                    2,
                    0.25, 0.4, 0.25,
                    0.0
                );
            }
        }
    }

    @Override
    public boolean method_64397(class_3218 world, class_1282 source, float amount) {
        return super.method_64397(world, source, amount);
    }

    @Override
    public boolean method_18395(class_1309 target) {
        if (target == getOwner()) {
            return false;
        }
        if (target instanceof FriendlySkeletonEntity) {
            return false;
        }
        if (target instanceof class_1657) {
            return false;
        }
        return super.method_18395(target);
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        String ownerUuidString = this.field_6011.method_12789(OWNER_UUID_STRING);
        if (!ownerUuidString.isEmpty()) {
            nbt.method_10582("Owner", ownerUuidString);
        }
        nbt.method_10569("DespawnTimer", this.despawnTimer);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        // If the Owner tag is absent, the tracked string keeps its current value, "" for a fresh
        // entity. A missing DespawnTimer reads as 0. The owner cache is not touched here and
        // resolves later through getOwner.
        super.method_5749(nbt);
        if (nbt.method_10545("Owner")) {
            String ownerString = nbt.method_10558("Owner").orElse("");
            this.field_6011.method_12778(OWNER_UUID_STRING, ownerString);
        }
        this.despawnTimer = nbt.method_10550("DespawnTimer").orElse(0);
    }

    /**
     * The goal starts when the owner is alive and at least minDistance away. It continues while
     * the owner is alive and strictly farther than minDistance. Navigation is set once at start
     * and re-issued on a tick only beyond maxDistance. With 8 and 2: at 5 it starts and paths
     * once, at 9 it re-paths every tick, and at 2 or less it stops.
     */
    public static class FollowOwnerGoal extends class_1352 {
        private final FriendlySkeletonEntity skeleton;
        private class_1657 owner;
        private final double speed;
        private final float maxDistance;
        private final float minDistance;

        public FollowOwnerGoal(FriendlySkeletonEntity skeleton, double speed, float maxDistance, float minDistance) {
            this.skeleton = skeleton;
            this.speed = speed;
            this.maxDistance = maxDistance;
            this.minDistance = minDistance;
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = skeleton.getOwner();
            if (owner == null || !owner.method_5805()) {
                return false;
            }
            // At exactly minDistance, 2.0, this start check passes because 2.0 is not below 2.0.
            // However, the continue check fails at once because 2.0 is not above 2.0.
            if (skeleton.method_5739(owner) < minDistance) {
                return false;
            }
            // The owner is stored so that method_6266, method_6269 and method_6268 use the same
            // player that passed this check.
            this.owner = owner;
            return true;
        }

        @Override
        public boolean method_6266() {
            return owner != null && owner.method_5805() && skeleton.method_5739(owner) > minDistance;
        }

        @Override
        public void method_6269() {
            skeleton.method_5942().method_6335(owner, speed);
        }

        @Override
        public void method_6268() {
            if (skeleton.method_5739(owner) > maxDistance) {
                skeleton.method_5942().method_6335(owner, speed);
            }
        }
    }

    /**
     * Picks the owner's method_6065 result as the target, but only when method_18395 accepts it.
     * On start that entity is passed to method_5980.
     */
    public static class ProtectOwnerGoal extends class_1352 {
        private final FriendlySkeletonEntity skeleton;
        private class_1309 attacker;

        public ProtectOwnerGoal(FriendlySkeletonEntity skeleton) {
            this.skeleton = skeleton;
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = skeleton.getOwner();
            if (owner == null || !owner.method_5805()) {
                return false;
            }
            this.attacker = owner.method_6065();
            return this.attacker != null && skeleton.method_18395(this.attacker);
        }

        @Override
        public void method_6269() {
            skeleton.method_5980(this.attacker);
            super.method_6269();
        }
    }

    /**
     * Mirrors ProtectOwnerGoal, but reads the owner's method_6052 result instead. It sits one
     * priority step lower in the target list.
     */
    public static class AttackWithOwnerGoal extends class_1352 {
        private final FriendlySkeletonEntity skeleton;
        private class_1309 target;

        public AttackWithOwnerGoal(FriendlySkeletonEntity skeleton) {
            this.skeleton = skeleton;
        }

        @Override
        public boolean method_6264() {
            class_1657 owner = skeleton.getOwner();
            if (owner == null || !owner.method_5805()) {
                return false;
            }
            this.target = owner.method_6052();
            return this.target != null && skeleton.method_18395(this.target);
        }

        @Override
        public void method_6269() {
            skeleton.method_5980(this.target);
            super.method_6269();
        }
    }
}

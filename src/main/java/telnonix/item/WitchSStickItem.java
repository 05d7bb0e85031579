/*
 * Defines a held item with two abilities gated by per-player cooldowns in static maps keyed by
 * player UUID. Starting a swing with it in the main hand fires a laser entity along the look
 * direction, at most once per 40 ticks. Using it summons four skeletons around the player, at most
 * once per 200 ticks, and is refused while world.method_8530() holds. The use path and the
 * per-tick path share LAST_SKELETON_TIME, so the cooldown countdown shown each second matches the
 * summon gate. Cooldown ticks are shown as seconds by dividing by 20.
 */
package telnonix.item;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_9886;

import telnonix.WitchSStick;
import telnonix.entity.FriendlySkeletonEntity;
import telnonix.entity.LaserBeamEntity;

public class WitchSStickItem extends class_1792 {
    /**
     * Passed to the settings at construction and also printed in the extra tooltip line, so the
     * two stay in step.
     */
    private static final float LASER_DAMAGE = 6.0f;
    private static final float ATTACK_SPEED = -2.4f;
    /**
     * Both cooldowns are in the units of world.method_8510(); 40 prints as 2.0s and 200 as 10.0s.
     */
    private static final int LASER_COOLDOWN = 40;
    private static final int SKELETON_COOLDOWN = 200;
    
    /**
     * Static, so these maps are shared by every instance of this item and every world; entries are
     * keyed by player UUID and only ever overwritten.
     */
    private static final Map<UUID, Long> LAST_LASER_TIME = new ConcurrentHashMap<>();
    private static final Map<UUID, Long> LAST_SKELETON_TIME = new ConcurrentHashMap<>();
    /**
     * Holds the last swing progress seen for each player, so a swing start can be found by
     * comparing one tick with the previous one.
     */
    private static final Map<UUID, Float> LAST_SWING_PROGRESS = new ConcurrentHashMap<>();

    public WitchSStickItem(class_1792.class_1793 settings) {
        super(settings.method_66333(class_9886.field_52590, LASER_DAMAGE, ATTACK_SPEED));
    }

    @Override
    public boolean method_7886(class_1799 stack) {
        // Returns true for every stack, with no check on the stack's state.
        return true;
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public void method_67187(class_1799 stack, class_1792.class_9635 context,
                           class_10712 displayComponent,
                           Consumer<class_2561> textConsumer,
                           class_1836 type) {
        
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip")
            .method_27692(class_124.field_1075));
            
        // Empty literals add blank lines that split the tooltip into groups.
        textConsumer.accept(class_2561.method_43470(""));
        
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.abilities")
            .method_27695(class_124.field_1065, class_124.field_1067));
            
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.laser")
            .method_27692(class_124.field_1054));
            
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.skeletons")
            .method_27692(class_124.field_1060));
            
        textConsumer.accept(class_2561.method_43470(""));
        
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.details")
            .method_27695(class_124.field_1080, class_124.field_1067));
            
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.laser_details")
            .method_27692(class_124.field_1080));
            
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.skeleton_details")
            .method_27692(class_124.field_1080));
            
        textConsumer.accept(class_2561.method_43471("item.witch-s-stick-czdlipbz.telnonix.tooltip.cooldowns")
            .method_27692(class_124.field_1080));
        
        // The extra lines below are added only when type.method_8035() holds. Only the damage line
        // reads a constant; the health and radius lines are fixed text that must be edited by hand
        // if the spawn or particle code changes.
        if (type.method_8035()) {
            textConsumer.accept(class_2561.method_43470(""));
            textConsumer.accept(class_2561.method_43470("Laser Damage: " + LASER_DAMAGE + " (Iron Sword)")
                .method_27692(class_124.field_1064));
            textConsumer.accept(class_2561.method_43470("Skeleton Health: 1 HP")
                .method_27692(class_124.field_1064));
            textConsumer.accept(class_2561.method_43470("Splash Radius: 3 blocks")
                .method_27692(class_124.field_1064));
        }
    }

    public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
        class_1799 stack = user.method_5998(hand);
        long currentTime = world.method_8510();
        
        // This check comes before the cooldown lookup, so a refused use neither starts nor reads
        // the cooldown.
        if (world.method_8530()) {
            if (!world.field_9236) {
                user.method_7353(class_2561.method_43470("You can't summon skeletons during the day!").method_27692(class_124.field_1061), true);
            }
            return class_1269.field_5814;
        }
        
        UUID id = user.method_5667();
        // The -10000 default makes a first use pass: at time 0, 0 - (-10000) = 10000, which is at
        // least 200.
        long lastSkeletonTime = LAST_SKELETON_TIME.getOrDefault(id, -10000L);
        
        if (currentTime - lastSkeletonTime >= SKELETON_COOLDOWN) {
            if (!world.field_9236) {
                // Spawning, the map update and the messages run only when world.field_9236 is
                // false, but the success result is returned in both cases.
                spawnFriendlySkeletons(world, user);
                // Records the time that the per-tick countdown in method_7888 reads.
                LAST_SKELETON_TIME.put(id, currentTime);
                
                user.method_7357().method_62835(stack, SKELETON_COOLDOWN);
                world.method_43128(null, user.method_23317(), user.method_23318(), user.method_23321(),
                                 class_3417.field_15200, class_3419.field_15248, 1.0f, 1.2f);
                
                // Always reports the full cooldown here: 200 / 20.0 = 10.0s.
                user.method_7353(class_2561.method_43470(String.format("Skeleton summoning on cooldown: %.1fs", SKELETON_COOLDOWN / 20.0f)).method_27692(class_124.field_1061), true);
            }
            return class_1269.field_5812;
        } else {
            if (!world.field_9236) {
                // Example: last summon at 1000, now 1050, gives 200 - 50 = 150 ticks, shown as
                // 7.5s.
                long remainingTicks = SKELETON_COOLDOWN - (currentTime - lastSkeletonTime);
                float remainingSeconds = remainingTicks / 20.0f;
                user.method_7353(class_2561.method_43470(String.format("Skeleton summoning on cooldown: %.1fs", remainingSeconds)).method_27692(class_124.field_1061), true);
            }
            return class_1269.field_5811;
        }
    }

    @Override
    public void method_7873(class_1799 stack, class_1309 target, class_1309 attacker) {
        super.method_7873(stack, target, attacker);
    }

    @Override
    public void method_7888(class_1799 stack, class_3218 world, class_1297 entity, class_1304 slot) {
        super.method_7888(stack, world, entity, slot);
        
        // The stack must be the same object the player holds in the main hand; an equal copy does
        // not count, so a stack carried elsewhere in the inventory never fires.
        boolean selected = (slot == class_1304.field_6173 && entity instanceof class_1657 mainHandPlayer && mainHandPlayer.method_6047() == stack);
        if (selected && entity instanceof class_1657 player) {
            float progress = player.method_6055(0f);
            UUID id = player.method_5667();
            // A player with no entry reads as 0, so their first tick with progress above zero
            // counts as a swing start.
            float prev = LAST_SWING_PROGRESS.getOrDefault(id, 0f);
            
            // A swing has just started when progress leaves zero
            if (progress > 0 && prev == 0) {
                long currentTime = world.method_8510();
                long lastTime = LAST_LASER_TIME.getOrDefault(id, -10000L);
                
                // Uses the same default as the summon gate, so the first swing always fires.
                if (currentTime - lastTime >= LASER_COOLDOWN) {
                    fireLaserBeam(world, player);
                    LAST_LASER_TIME.put(id, currentTime);
                    
                    // The item cooldown is set as well, but the laser gate reads only
                    // LAST_LASER_TIME.
                    player.method_7357().method_62835(stack, LASER_COOLDOWN);
                    world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(),
                                     class_3417.field_14880, class_3419.field_15248, 0.8f, 1.5f);
                } else {
                    long remainingTicks = LASER_COOLDOWN - (currentTime - lastTime);
                    float remainingSeconds = remainingTicks / 20.0f;
                    player.method_7353(class_2561.method_43470(String.format("Laser on cooldown: %.1fs", remainingSeconds)), true);
                }
            }
            
            // Stored on every selected tick, not only at swing starts; otherwise prev would stay
            // at 0 and each tick of one swing would fire again.
            LAST_SWING_PROGRESS.put(id, progress);
            
            long lastSkel = LAST_SKELETON_TIME.getOrDefault(id, -10000L);
            long remainingSkel = SKELETON_COOLDOWN - (world.method_8510() - lastSkel);
            // Sends the countdown only on ticks where the world time is a multiple of 20, so about
            // once a second while any cooldown is left.
            if (remainingSkel > 0 && world.method_8510() % 20 == 0) {
                float secs = remainingSkel / 20.0f;
                player.method_7353(class_2561.method_43470(String.format("Skeleton cooldown: %.1fs", secs)).method_27692(class_124.field_1061), true);
            }
        }
    }

    private void fireLaserBeam(class_1937 world, class_1657 player) {
        LaserBeamEntity laser = new LaserBeamEntity(world, player);
        
        class_243 lookVec = player.method_5720();
        // The look vector is scaled by 3 to give the laser's starting velocity.
        double scale = 3.0;
        laser.method_18800(lookVec.field_1352 * scale, lookVec.field_1351 * scale, lookVec.field_1350 * scale);
        
        world.method_8649(laser);
        
        // The particle burst of 20 at the player's method_33571() position is sent only when the
        // world is a class_3218.
        if (world instanceof class_3218 serverWorld) {
            class_243 startPos = player.method_33571();
            serverWorld.method_65096(class_2398.field_29644, startPos.field_1352, startPos.field_1351, startPos.field_1350, 20, 0.2, 0.2, 0.2, 0.1);
        }
    }

    private void spawnFriendlySkeletons(class_1937 world, class_1657 player) {
        class_243 playerPos = player.method_19538();
        float yaw = player.method_36454();
        
        // Four points 2 blocks from the player, at the same height, which the loop turns to follow
        // the player's yaw.
        class_243[] spawnOffsets = {
            new class_243(0, 0, 2),
            new class_243(0, 0, -2),
            new class_243(-2, 0, 0),
            new class_243(2, 0, 0)
        };
        
        for (class_243 offset : spawnOffsets) {
            // Rotate the offset by the player's yaw
            double cos = Math.cos(Math.toRadians(yaw));
            double sin = Math.sin(Math.toRadians(yaw));
            // Standard 2D rotation in the x-z plane. Example: yaw 90 gives cos 0 and sin 1, so
            // offset (0, 0, 2) becomes (-2, 0, 0).
            double rotatedX = offset.field_1352 * cos - offset.field_1350 * sin;
            double rotatedZ = offset.field_1352 * sin + offset.field_1350 * cos;
            
            class_243 spawnPos = playerPos.method_1031(rotatedX, offset.field_1351, rotatedZ);
            
            FriendlySkeletonEntity skeleton = new FriendlySkeletonEntity(WitchSStick.FRIENDLY_SKELETON_ENTITY_TYPE, world);
            skeleton.method_5814(spawnPos.field_1352, spawnPos.field_1351, spawnPos.field_1350);
            // Position, owner and the 1.0 passed to method_6033 are all set before method_8649
            // adds the skeleton to the world.
            skeleton.setOwner(player);
            
            skeleton.method_6033(1.0f);
            world.method_8649(skeleton);
            
            if (world instanceof class_3218 serverWorld) {
                // Each skeleton gets 15 particles one block above its spawn point, spread 0.5 on
                // each axis.
                serverWorld.method_65096(class_2398.field_11211, spawnPos.field_1352, spawnPos.field_1351 + 1.0, spawnPos.field_1350, 15, 0.5, 0.5, 0.5, 0.0);
            }
        }
    }
}

/*
 * Runs the mod end to end on the stubbed game classes. The host's loader runs the mod's
 * entrypoints once for the class, and JUnit builds a new instance, and with it a new world, for
 * each test. The helpers turn player actions into calls on the held item and advance time only
 * through world ticks, so most expectations are counts of ticks since a summon, swing or spawn.
 * Results are read back from the world's entity list, the player's messages, health and saved NBT.
 */
package telnonix;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import host.Play;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.*;
import telnonix.entity.FriendlySkeletonEntity;
import telnonix.entity.LaserBeamEntity;

// The mod loaded as the example host loads it; a world by day with the player holding the stick and a zombie 6 blocks ahead
class WitchSStickTest {
    /**
     * The stub puts the eyes at 0.85 of the height given here, so the player's eyes sit at 0.85 ×
     * 1.8 = 1.53.
     */
    static final class_1299<class_1657> PLAYER = Play.type("player", class_1657::new, 1.8f);
    static final class_1299<class_1308> ZOMBIE = Play.type("zombie", class_1308::new, 1.95f);
    /**
     * Fields initialise in declaration order, so the world must stay above the two spawns that add
     * to it.
     */
    final class_3218 world = new class_3218();
    final class_1657 player = spawn(PLAYER, 0);
    final class_1308 zombie = spawn(ZOMBIE, 6);
    final class_1799 stick = WitchSStick.WITCH_S_STICK_ITEM.method_7854();

    @BeforeAll
    static void load() throws Exception {
        Play.load();
    }

    WitchSStickTest() {
        player.method_5673(class_1304.field_6173, stick);
    }

    <T extends class_1297> T spawn(class_1299<T> type, double z) {
        T entity = type.create(world);
        entity.method_5814(0, 0, z);
        world.method_8649(entity);
        return entity;
    }

    void tick(int ticks) {
        for (; ticks > 0; ticks--) {
            world.tick();
        }
    }

    class_1269 use() {
        return WitchSStick.WITCH_S_STICK_ITEM.method_7836(world, player, class_1268.field_5808);
    }

    void swing() {
        // The stub sets six swing ticks. When the world ticks the player, the player's tick runs
        // the held item's inventory tick before it counts the swing down, so the item sees a
        // progress of (7 − 6) / 6 = 1/6.
        player.method_6104(class_1268.field_5808);
        tick(1);
    }

    List<String> messages() {
        return player.messages.stream().map(class_2561::method_30939).toList();
    }

    <T> List<T> all(Class<T> type) {
        return world.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    List<FriendlySkeletonEntity> summon() {
        world.timeOfDay = 13000;
        use();
        // This single tick is the first in the counts that later tests rely on, such as 1 + 5998 +
        // 1 = 6000 for the despawn.
        tick(1);
        return all(FriendlySkeletonEntity.class);
    }

    @Test
    void loadingRegistersTheStickTheEntityTypesAndTheSkeletonsAttributes() {
        class_1792.class_1793 settings = WitchSStick.WITCH_S_STICK_ITEM.settings;
        assertEquals("[witch-s-stick-czdlipbz:telnonix]", class_7923.field_41178.entries.keySet().toString());
        assertEquals(List.of(1, class_9886.field_52590, 6f, -2.4f), List.of(settings.maxCount, settings.material, settings.attackDamage, settings.attackSpeed));
        assertEquals("[witch-s-stick-czdlipbz:laser_beam, witch-s-stick-czdlipbz:friendly_skeleton]", class_7923.field_41177.entries.keySet().toString());
        // The stub living entity takes its starting health from field_23716 of these values, so
        // the 1.0 here is why summoned skeletons start at 1 HP.
        assertEquals(Map.of(class_5134.field_23716, 1.0, class_5134.field_23721, 4.0, class_5134.field_23719, 0.28, class_5134.field_23717, 16.0),
            FabricDefaultAttributeRegistry.ATTRIBUTES.get(WitchSStick.FRIENDLY_SKELETON_ENTITY_TYPE).values);
        class_7704 combat = new class_7704();
        // Nothing in the stubs fires item-group events, so the test runs every combat listener
        // itself against an empty entries object.
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(combat));
        assertEquals(List.of(WitchSStick.WITCH_S_STICK_ITEM), combat.items);
    }

    @Test
    void theClientDrawsTheLaserAsItsItemAndTheSkeletonAsASkeleton() {
        class_5617.class_5618 context = new class_5617.class_5618();
        assertInstanceOf(class_953.class, EntityRendererRegistry.FACTORIES.get(WitchSStick.LASER_BEAM_ENTITY_TYPE).create(context));
        assertInstanceOf(class_946.class, EntityRendererRegistry.FACTORIES.get(WitchSStick.FRIENDLY_SKELETON_ENTITY_TYPE).create(context));
    }

    @Test
    void theTooltipGlintsAndShowsEveryLineTranslatedAndMoreWhenAdvanced() {
        List<String> lines = new ArrayList<>();
        for (class_1836 type : class_1836.values()) {
            WitchSStick.WITCH_S_STICK_ITEM.method_67187(stick, class_1792.class_9635.field_51353, new class_10712(), line -> lines.add(line.method_30939()), type);
        }
        assertTrue(WitchSStick.WITCH_S_STICK_ITEM.method_7886(stick));
        assertEquals("Witch's Stick", WitchSStick.WITCH_S_STICK_ITEM.getName().method_30939());
        assertEquals(lines.subList(0, 10), lines.subList(10, 20));
        assertEquals(List.of("", "Laser Damage: 6.0 (Iron Sword)", "Skeleton Health: 1 HP", "Splash Radius: 3 blocks"), lines.subList(20, 24));
        assertTrue(lines.stream().noneMatch(line -> line.contains("witch-s-stick")));
    }

    @Test
    void useSummonsFourOwnedSkeletonsTurnedByTheYawAtNightOnlyAndNotAgainWithin10Seconds() {
        assertEquals(class_1269.field_5814, use());
        player.yaw = 45;
        List<FriendlySkeletonEntity> skeletons = summon();
        // 1.41 ≈ 2 × sin 45°, and √(1.41² + 1.41²) ≈ 2, so with yaw 45 each skeleton stands 2
        // blocks from the player at the origin.
        assertEquals("[(-1.41, 0.00, 1.41), (1.41, 0.00, -1.41), (-1.41, 0.00, -1.41), (1.41, 0.00, 1.41)]",
            skeletons.stream().map(skeleton -> skeleton.method_19538().toString()).toList().toString());
        assertTrue(skeletons.stream().allMatch(skeleton -> skeleton.getOwner() == player && skeleton.method_6032() == 1f));
        tick(9);
        // Counting summon's tick, this use comes 10 ticks after the summon and the next one 199
        // ticks after; both pass. The last use, at 200 ticks, succeeds, so the cooldown is 200
        // ticks, or 10 s at 20 ticks a second.
        assertEquals(class_1269.field_5811, use());
        tick(189);
        assertEquals(class_1269.field_5811, use());
        assertEquals(List.of("You can't summon skeletons during the day!", "Skeleton summoning on cooldown: 10.0s",
            "Skeleton summoning on cooldown: 9.5s", "Skeleton cooldown: 9.0s"), messages().subList(0, 4));
        tick(1);
        assertEquals(class_1269.field_5812, use());
    }

    @Test
    void aSwingStartFiresOneLaserFromTheEyesAlongTheLookAndNoneWithinTheCooldown() {
        zombie.method_31472();
        swing();
        tick(1);
        LaserBeamEntity laser = all(LaserBeamEntity.class).get(0);
        // The eyes are at 1.53, and yaw 0 gives the stub's look vector (0, 0, 1), so the laser
        // travels along +z.
        assertEquals(1.43, laser.method_23318(), 1e-6);
        assertEquals(3, laser.method_23321(), 1e-6);
        tick(9);
        swing();
        assertEquals(List.of("Laser on cooldown: 1.5s"), messages());
        assertEquals(1, all(LaserBeamEntity.class).size());
        tick(28);
        // This swing lands 1 + 9 + 1 + 28 + 1 = 40 ticks after the first swing's own tick, which
        // is late enough to fire again.
        swing();
        assertEquals(2, all(LaserBeamEntity.class).size());
    }

    @Test
    void aLaserExplodesWhereItLandsHurtingLessWithDistanceButNotItsOwnerAndVanishesAfter100Ticks() {
        class_1308 near = spawn(ZOMBIE, 0);
        near.method_5814(1, 0, 0);
        LaserBeamEntity down = new LaserBeamEntity(world, player);
        down.method_18800(0, -3, 0);
        LaserBeamEntity stray = new LaserBeamEntity(world, player);
        stray.method_18800(0, 0, -3);
        world.method_8649(down);
        world.method_8649(stray);
        tick(1);
        // After one tick, the downward laser has burst by the player. The neighbour 1 block away
        // loses 4 of its 20, while the owner and the zombie 6 blocks off lose nothing.
        assertEquals(List.of(20f, 16f, 20f), List.of(player.method_6032(), near.method_6032(), zombie.method_6032()));
        swing();
        LaserBeamEntity laser = all(LaserBeamEntity.class).get(1);
        tick(2);
        assertTrue(laser.method_31481());
        assertEquals(5.7, laser.method_23321(), 1e-6);
        // The swung laser stops at z 5.7, and the zombie at 6 loses about 3.08, less than the 4
        // taken at close range.
        assertEquals(16.92, zombie.method_6032(), 0.01);
        // The stray laser has now lived 1 + 1 + 2 + 96 = 100 ticks and is still there; it is gone
        // after the 101st.
        tick(96);
        assertFalse(stray.method_31481());
        tick(1);
        assertTrue(stray.method_31481());
    }

    @Test
    void skeletonsVanishByDayAfter6000TicksAndWhenTheirOwnerIsDeadGoneOrFar() {
        // Each ending runs on a new instance, because each one changes the clock or the player for
        // good. 67 blocks puts the owner far from the 2-block ring around the origin.
        List<Consumer<WitchSStickTest>> ends = List.of(
            test -> test.world.timeOfDay = 1000,
            test -> test.tick(5998),
            test -> test.player.method_6033(0),
            test -> test.player.method_31472(),
            test -> test.player.method_5814(0, 0, 67));
        for (Consumer<WitchSStickTest> end : ends) {
            WitchSStickTest test = new WitchSStickTest();
            test.summon();
            end.accept(test);
            // No ending acts at once: all four skeletons remain until their next tick.
            assertEquals(4, test.all(FriendlySkeletonEntity.class).size());
            test.tick(1);
            assertEquals(List.of(), test.all(FriendlySkeletonEntity.class));
        }
    }

    @Test
    void skeletonsFollowTheirOwnerFromTwoBlocksAndTargetWhomTheOwnerFightsButNoPlayerOrFriend() {
        List<FriendlySkeletonEntity> skeletons = summon();
        FriendlySkeletonEntity near = spawn(WitchSStick.FRIENDLY_SKELETON_ENTITY_TYPE, 1);
        near.setOwner(player);
        // In the stub, damage records the victim's attacker and the source's attacking target, and
        // these are what the skeletons can read to see whom the owner fights.
        zombie.method_64397(world, world.method_48963().method_48802(player), 1);
        tick(1);
        assertNull(near.method_5942().heading);
        skeletons.forEach(skeleton -> assertEquals(player, skeleton.method_5942().heading));
        skeletons.forEach(skeleton -> assertEquals(zombie, skeleton.method_5968()));
        class_1308 attacker = spawn(ZOMBIE, -6);
        player.method_64397(world, world.method_48963().method_48812(attacker), 1);
        tick(1);
        skeletons.forEach(skeleton -> assertEquals(attacker, skeleton.method_5968()));
        // The stub's canTarget accepts everyone, so these three refusals come from the skeleton's
        // own override.
        assertEquals(List.of(false, false, false), List.of(near.method_18395(player), near.method_18395(PLAYER.create(world)), near.method_18395(skeletons.get(0))));
    }

    @Test
    void aSavedSkeletonLoadsWithItsOwnerAndDespawnTimer() {
        FriendlySkeletonEntity saved = summon().get(0);
        // Summon's tick plus 99 gives the 100 read back below, so the timer counts up from 0.
        tick(99);
        class_2487 nbt = new class_2487();
        // The stub entity writes and reads no NBT itself, so the owner and the timer survive only
        // through the skeleton's overrides.
        saved.method_5652(nbt);
        FriendlySkeletonEntity loaded = WitchSStick.FRIENDLY_SKELETON_ENTITY_TYPE.create(world);
        loaded.method_5749(nbt);
        class_2487 again = new class_2487();
        loaded.method_5652(again);
        assertEquals(player, loaded.getOwner());
        assertEquals(Optional.of(100), again.method_10550("DespawnTimer"));
    }
}

/*
 * Registers the mod's content with the game. The two entity type constants are static finals, so
 * their keys are built and their types registered when this class is first initialized, which
 * happens before onInitialize runs. Each entity type is built with FabricEntityTypeBuilder under a
 * key in the MOD_ID namespace. onInitialize then registers the item through registerItem,
 * registers default attributes for the skeleton type, and hooks an item-group event that adds the
 * item.
 */
package telnonix;

import java.util.function.Function;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_5321;
import net.minecraft.class_7706;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import telnonix.entity.FriendlySkeletonEntity;
import telnonix.entity.LaserBeamEntity;
import telnonix.item.WitchSStickItem;

public class WitchSStick implements ModInitializer {
	/**
	 * This is the namespace of every identifier built here with method_60655, and it is also the
	 * logger name.
	 */
	public static final String MOD_ID = "witch-s-stick-czdlipbz";

	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * This field is not final. It stays null until onInitialize assigns it, and the item group
	 * callback reads it only later, when that event fires.
	 */
	public static class_1792 WITCH_S_STICK_ITEM;

	/**
	 * The same key object is passed to method_39197 and to build below, so both registration paths
	 * use one identifier.
	 */
	public static final class_5321<class_1299<?>> LASER_BEAM_ENTITY_TYPE_KEY = class_5321.method_29179(
		class_7924.field_41266,
		class_2960.method_60655(MOD_ID, "laser_beam")
	);
	
	/**
	 * The laser is sized 0.25 by 0.25 through dimensions(). It is tracked within 8 blocks with an
	 * update rate of 10.
	 */
	public static final class_1299<LaserBeamEntity> LASER_BEAM_ENTITY_TYPE = class_2378.method_39197(
		class_7923.field_41177,
		LASER_BEAM_ENTITY_TYPE_KEY,
		FabricEntityTypeBuilder.<LaserBeamEntity>create(class_1311.field_17715, LaserBeamEntity::new)
			.dimensions(class_4048.method_18385(0.25f, 0.25f))
			.trackRangeBlocks(8)
			.trackedUpdateRate(10)
			.build(LASER_BEAM_ENTITY_TYPE_KEY)
	);

	public static final class_5321<class_1299<?>> FRIENDLY_SKELETON_ENTITY_TYPE_KEY = class_5321.method_29179(
		class_7924.field_41266,
		class_2960.method_60655(MOD_ID, "friendly_skeleton")
	);

	/**
	 * The skeleton uses a different class_1311 field than the laser. It is sized 0.6 by 1.99, with
	 * a tighter update rate of 3.
	 */
	public static final class_1299<FriendlySkeletonEntity> FRIENDLY_SKELETON_ENTITY_TYPE = class_2378.method_39197(
		class_7923.field_41177,
		FRIENDLY_SKELETON_ENTITY_TYPE_KEY,
		FabricEntityTypeBuilder.<FriendlySkeletonEntity>create(class_1311.field_6294, FriendlySkeletonEntity::new)
			.dimensions(class_4048.method_18385(0.6f, 1.99f))
			.trackRangeBlocks(8)
			.trackedUpdateRate(3)
			.build(FRIENDLY_SKELETON_ENTITY_TYPE_KEY)
	);

	@Override
	public void onInitialize() {
		LOGGER.info("Initializing Witch S Stick Mod!");

		// The item's path is "telnonix" under MOD_ID. It is registered in field_41197, not in the
		// entity registry used above.
		class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, class_2960.method_60655(MOD_ID, "telnonix"));
		// The settings already carry method_63686(itemKey) and method_7889(1). registerItem
		// applies method_63686 with the key again, and the factory lambda applies method_7889(1)
		// once more before constructing WitchSStickItem.
		WITCH_S_STICK_ITEM = registerItem(itemKey, settings -> new WitchSStickItem(settings.method_7889(1)),
			new class_1792.class_1793().method_63686(itemKey).method_7889(1));

		// This pairs the skeleton type with the builder returned by
		// createFriendlySkeletonAttributes. That builder sets four attribute values on top of
		// class_1308.method_26828.
		FabricDefaultAttributeRegistry.register(
			FRIENDLY_SKELETON_ENTITY_TYPE,
			FriendlySkeletonEntity.createFriendlySkeletonAttributes()
		);

		// The lambda runs only when entries for field_40202 are collected. By then
		// WITCH_S_STICK_ITEM has already been assigned on the line above.
		ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).register(entries -> {
			entries.method_45421(WITCH_S_STICK_ITEM);
		});
	}

	/**
	 * Stamps the key onto the settings, builds the item through the factory, registers it in
	 * field_41178 under that same key, and returns it so the caller can keep the instance.
	 */
	private static class_1792 registerItem(class_5321<class_1792> key, Function<class_1792.class_1793, class_1792> itemFactory, class_1792.class_1793 settings) {
		class_1792 item = itemFactory.apply(settings.method_63686(key));
		class_2378.method_39197(class_7923.field_41178, key, item);
		return item;
	}
}

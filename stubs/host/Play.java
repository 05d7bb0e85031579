// Host stand-in: the example host, which loads the mod as Minecraft would and plays the actions given.
package host;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.*;

public class Play {
    public static void main(String[] args) throws Exception {
        String modId = load();
        System.out.println("Items: " + class_7923.field_41178.entries.keySet());
        System.out.println("Entity types: " + class_7923.field_41177.entries.keySet());
        class_7704 combat = new class_7704();
        ItemGroupEvents.modifyEntriesEvent(class_7706.field_40202).listeners.forEach(listener -> listener.modifyEntries(combat));
        System.out.println("Combat tab: " + combat.items.stream().map(item -> item.settings.key.id()).toList());
        EntityRendererRegistry.FACTORIES.forEach((type, factory) ->
            System.out.println("Renderer for " + type + ": " + factory.create(new class_5617.class_5618()).getClass().getSimpleName()));

        class_3218 world = new class_3218();
        class_1657 player = type("player", class_1657::new, 1.8f).create(world);
        class_1799 stack = class_7923.field_41178.entries.get(class_2960.method_60655(modId, "telnonix")).method_7854();
        player.method_5673(class_1304.field_6173, stack);
        class_1308 zombie = type("zombie", class_1308::new, 1.95f).create(world);
        zombie.method_5814(0, 0, 6);
        world.method_8649(player);
        world.method_8649(zombie);

        int shown = 0;
        for (int i = 0; i < args.length; i++) {
            String action = args[i];
            switch (action) {
                case "day" -> world.timeOfDay = 1000;
                case "night" -> world.timeOfDay = 13000;
                case "use" -> System.out.println("use: " + stack.method_7909().method_7836(world, player, class_1268.field_5808));
                case "swing" -> player.method_6104(class_1268.field_5808);
                case "hit" -> {
                    zombie.method_64397(world, world.method_48963().method_48802(player), 1);
                    stack.method_7909().method_7873(stack, zombie, player);
                }
                case "hurt" -> player.method_64397(world, world.method_48963().method_48812(zombie), 1);
                case "walk" -> player.method_5814(player.method_23317(), player.method_23318(), player.method_23321() + Double.parseDouble(args[++i]));
                case "tick" -> {
                    for (int n = Integer.parseInt(args[++i]); n > 0; n--) {
                        world.tick();
                    }
                }
                case "reload" -> reload(world, class_7923.field_41177.entries.get(class_2960.method_60655(modId, "friendly_skeleton")));
                case "tooltip", "advanced" -> {
                    class_1792 item = stack.method_7909();
                    System.out.println(item.getName().method_30939() + (item.method_7886(stack) ? " (glint)" : ""));
                    item.method_67187(stack, class_1792.class_9635.field_51353, new class_10712(),
                        line -> System.out.println("  " + line.method_30939()), action.equals("advanced") ? class_1836.field_41071 : class_1836.field_41070);
                }
                default -> {
                    System.err.println("Unknown action: " + action);
                    System.exit(2);
                }
            }
            if (!action.equals("tick")) {
                world.tick();
            }
            for (; shown < player.messages.size(); shown++) {
                System.out.println("message: " + player.messages.get(shown).method_30939());
            }
        }

        for (class_1297 entity : world.entities) {
            System.out.println(entity.method_5864() + " at " + entity.method_19538()
                + (entity instanceof class_1309 living ? " health " + living.method_6032() : "")
                + (entity instanceof class_1308 mob && mob.method_5968() != null ? " target " + mob.method_5968().method_5864() : ""));
        }
    }

    // Reads fabric.mod.json and calls the main, then the client entrypoints it names; gives the mod id
    public static String load() throws Exception {
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(Play.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        // Each entry is read as a bare class name and built with its no-argument constructor.
        // Fabric Loader also accepts entries that name a static field or method with "::", and
        // objects carrying an adapter and a value; those fail here.
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitialize();
        }
        // Client entrypoints always run here, after the main ones; Fabric Loader runs them only on
        // a physical client.
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
        }
        return mod.get("id").getAsString();
    }

    public static <T extends class_1297> class_1299<T> type(String path, class_1299.class_4049<T> factory, float height) {
        return FabricEntityTypeBuilder.create(class_1311.field_17715, factory).dimensions(class_4048.method_18385(0.6f, height))
            .build(class_5321.method_29179(class_7924.field_41266, class_2960.method_60655("minecraft", path)));
    }

    // Leaving and rejoining the world: each friendly skeleton is saved and loaded into a new entity in its place
    private static void reload(class_3218 world, class_1299<?> skeletonType) {
        // Only friendly skeletons are saved and rebuilt here, while Minecraft restores every
        // entity it saved when the world is rejoined.
        for (class_1297 saved : List.copyOf(world.entities)) {
            if (saved.method_5864() == skeletonType) {
                class_2487 nbt = new class_2487();
                saved.method_5652(nbt);
                saved.method_31472();
                class_1297 loaded = skeletonType.create(world);
                loaded.method_5814(saved.method_23317(), saved.method_23318(), saved.method_23321());
                loaded.method_5749(nbt);
                world.method_8649(loaded);
            }
        }
    }
}

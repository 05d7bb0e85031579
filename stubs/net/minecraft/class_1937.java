// Host stand-in: Minecraft's World.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

public class class_1937 {
    public final boolean field_9236 = false;
    public final List<class_1297> entities = new ArrayList<>();
    public long time;
    public long timeOfDay = 1000;
    private final class_8109 damageSources = new class_8109();

    public long method_8510() {
        return time;
    }

    public boolean method_8530() {
        // Day is the first half of each 24000-tick cycle, unlike Minecraft's darkness-based check.
        return timeOfDay % 24000 < 12000;
    }

    public boolean method_8649(class_1297 entity) {
        return entities.add(entity);
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        // Tests the entity's position point, not its bounding box as Minecraft does.
        return entities.stream().filter(type::isInstance).map(type::cast)
            .filter(entity -> box.contains(entity.method_19538()) && predicate.test(entity)).toList();
    }

    public class_1657 method_18470(UUID uuid) {
        return (class_1657) entities.stream().filter(entity -> entity instanceof class_1657 && entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public class_8109 method_48963() {
        return damageSources;
    }

    public void method_43128(class_1657 player, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
    }

    public void method_60511(class_1657 player, double x, double y, double z, class_3417 sound, class_3419 category, float volume, float pitch) {
    }
}

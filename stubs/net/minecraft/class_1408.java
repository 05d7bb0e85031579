// Host stand-in: Minecraft's EntityNavigation.
package net.minecraft;

public class class_1408 {
    public class_1297 heading;

    public boolean method_6335(class_1297 entity, double speed) {
        // Here the entity is only recorded; Minecraft plans a path and returns false when none is
        // found.
        heading = entity;
        return true;
    }
}

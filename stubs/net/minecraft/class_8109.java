// Host stand-in: Minecraft's DamageSources.
package net.minecraft;

public class class_8109 {
    public class_1282 method_48831() {
        return new class_1282(null);
    }

    public class_1282 method_48829() {
        return new class_1282(null);
    }

    public class_1282 method_48812(class_1309 mob) {
        return new class_1282(mob);
    }

    public class_1282 method_48802(class_1657 player) {
        return new class_1282(player);
    }
}

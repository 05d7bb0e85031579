// Host stand-in: Minecraft's ItemCooldownManager, which blocks nothing here.
package net.minecraft;

public class class_1796 {
    public void method_62835(class_1799 stack, int ticks) {
    }
}

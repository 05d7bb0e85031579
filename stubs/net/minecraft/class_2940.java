// Host stand-in: Minecraft's TrackedData.
package net.minecraft;

public class class_2940<T> {
}

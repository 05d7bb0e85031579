// Host stand-in: Minecraft's SoundEvents.
package net.minecraft;

public enum class_3417 {
    field_15200, field_14880, field_15152
}

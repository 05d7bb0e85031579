// Host stand-in: Minecraft's ParticleTypes.
package net.minecraft;

public enum class_2398 {
    field_29644, field_11211, field_11251
}

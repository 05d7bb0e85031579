// Host stand-in: Minecraft's BlockHitResult.
package net.minecraft;

public record class_3965(class_243 pos) {
}

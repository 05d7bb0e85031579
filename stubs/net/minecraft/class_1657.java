// Host stand-in: Minecraft's PlayerEntity.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1657 extends class_1309 {
    public final List<class_2561> messages = new ArrayList<>();
    private final class_1796 cooldowns = new class_1796();

    public class_1657(class_1299<? extends class_1657> type, class_1937 world) {
        super(type, world);
    }

    public void method_7353(class_2561 message, boolean overlay) {
        messages.add(message);
    }

    public class_1796 method_7357() {
        return cooldowns;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Only the main-hand stack gets an inventory tick here, while Minecraft ticks every stack
        // in the inventory.
        class_1799 stack = method_6047();
        if (stack != null) {
            stack.method_7909().method_7888(stack, (class_3218) method_37908(), this, class_1304.field_6173);
        }
        if (swingTicks > 0) {
            swingTicks--;
        }
    }
}

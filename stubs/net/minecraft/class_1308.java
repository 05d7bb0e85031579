// Host stand-in: Minecraft's MobEntity.
package net.minecraft;

public class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    protected final class_1355 field_6185 = new class_1355();
    private final class_1408 navigation = new class_1408();
    private class_1309 target;

    public class_1308(class_1299<? extends class_1308> type, class_1937 world) {
        super(type, world);
        method_5959();
    }

    public static class_5132.class_5133 method_26828() {
        return new class_5132.class_5133();
    }

    protected void method_5959() {
    }

    protected void method_5964(class_5819 random, class_1266 localDifficulty) {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    public void method_5980(class_1309 target) {
        this.target = target;
    }

    public class_1309 method_5968() {
        return target;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Both selectors fully update every tick here; Minecraft does full updates only on
        // alternate ticks.
        field_6201.tick();
        field_6185.tick();
    }
}

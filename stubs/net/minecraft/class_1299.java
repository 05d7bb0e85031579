// Host stand-in: Minecraft's EntityType.
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_5321<class_1299<?>> key;
    private final class_4049<T> factory;
    private final class_4048 dimensions;

    public class_1299(class_5321<class_1299<?>> key, class_4049<T> factory, class_4048 dimensions) {
        this.key = key;
        this.factory = factory;
        this.dimensions = dimensions;
    }

    public T create(class_1937 world) {
        return factory.create(this, world);
    }

    public class_4048 dimensions() {
        return dimensions;
    }

    @Override
    public String toString() {
        return key.id().toString();
    }

    public interface class_4049<T extends class_1297> {
        T create(class_1299<T> type, class_1937 world);
    }
}

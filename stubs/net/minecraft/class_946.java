// Host stand-in: Minecraft's SkeletonEntityRenderer.
package net.minecraft;

public class class_946 extends class_897<class_1613> {
    public class_946(class_5617.class_5618 context) {
        super(context);
    }
}

// Host stand-in: Minecraft's Goal.
package net.minecraft;

public class class_1352 {
    public boolean method_6264() {
        // Minecraft's Goal leaves this abstract, while here a goal that does not override it never
        // starts.
        return false;
    }

    public boolean method_6266() {
        return method_6264();
    }

    public void method_6269() {
    }

    public void method_6268() {
    }
}

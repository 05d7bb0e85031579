// Host stand-in: Minecraft's GoalSelector.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

public class class_1355 {
    private final List<Map.Entry<Integer, class_1352>> goals = new ArrayList<>();
    private final Set<class_1352> running = new HashSet<>();

    public void method_6277(int priority, class_1352 goal) {
        goals.add(Map.entry(priority, goal));
        goals.sort(Map.Entry.comparingByKey());
    }

    public void method_35113(Predicate<class_1352> predicate) {
        goals.removeIf(entry -> predicate.test(entry.getValue()));
        running.removeIf(predicate);
    }

    /**
     * Goals run independently here; Minecraft lets a higher-priority goal stop others that need
     * the same control, such as movement.
     */
    public void tick() {
        for (Map.Entry<Integer, class_1352> entry : goals) {
            class_1352 goal = entry.getValue();
            if (!running.contains(goal)) {
                if (goal.method_6264()) {
                    running.add(goal);
                    goal.method_6269();
                }
            } else if (goal.method_6266()) {
                goal.method_6268();
            } else {
                running.remove(goal);
            }
        }
    }
}

// Stand-in for Minecraft's GoalSelector, not the real one: a mob's goals, by priority.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private final List<Map.Entry<Integer, class_1352>> goals = new ArrayList<>();

    /** addGoal */
    public void method_6277(int priority, class_1352 goal) {
        this.goals.add(Map.entry(priority, goal));
    }
}

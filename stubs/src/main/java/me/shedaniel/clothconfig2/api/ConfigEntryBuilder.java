package me.shedaniel.clothconfig2.api;

import me.shedaniel.clothconfig2.impl.builders.FieldBuilder;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's ConfigEntryBuilder. */
public class ConfigEntryBuilder {
    /**
     * Cloth Config has one builder class per field kind, but all share FieldBuilder here.
     */
    public FieldBuilder<Boolean> startBooleanToggle(class_2561 name, boolean value) {
        return new FieldBuilder<>(name, value);
    }

    public FieldBuilder<Integer> startIntSlider(class_2561 name, int value, int min, int max) {
        return new FieldBuilder<>(name, value).setMin(min).setMax(max);
    }

    public FieldBuilder<Double> startDoubleField(class_2561 name, double value) {
        return new FieldBuilder<>(name, value);
    }
}

package me.shedaniel.clothconfig2.impl.builders;

import java.util.function.Consumer;

import me.shedaniel.clothconfig2.api.AbstractConfigListEntry;
import net.minecraft.class_2561;

/** Stand-in for Cloth Config's field builders (toggle, slider, number field): one for every value type. */
public class FieldBuilder<T extends Comparable<T>> {
    private final class_2561 name;
    private final T value;
    private T defaultValue;
    private T min;
    private T max;
    private class_2561[] tooltip = {};
    private Consumer<T> saveConsumer;

    public FieldBuilder(class_2561 name, T value) {
        this.name = name;
        this.value = value;
    }

    public FieldBuilder<T> setDefaultValue(T defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public FieldBuilder<T> setMin(T min) {
        this.min = min;
        return this;
    }

    public FieldBuilder<T> setMax(T max) {
        this.max = max;
        return this;
    }

    public FieldBuilder<T> setTooltip(class_2561... tooltip) {
        this.tooltip = tooltip;
        return this;
    }

    public FieldBuilder<T> setSaveConsumer(Consumer<T> saveConsumer) {
        this.saveConsumer = saveConsumer;
        return this;
    }

    /**
     * Cloth Config builds a subclass for each field kind with its widget, but this returns the
     * base AbstractConfigListEntry.
     */
    public AbstractConfigListEntry<T> build() {
        return new AbstractConfigListEntry<>(name, value, defaultValue, min, max, tooltip, saveConsumer);
    }
}

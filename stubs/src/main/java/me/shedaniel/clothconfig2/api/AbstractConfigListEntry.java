package me.shedaniel.clothconfig2.api;

import java.util.function.Consumer;

import net.minecraft.class_2561;

/** Stand-in for Cloth Config's entry: a value on the screen, with its default, range, tooltip and save consumer. */
public class AbstractConfigListEntry<T extends Comparable<T>> {
    public final class_2561 name;
    public final T defaultValue;
    /** Null where the entry has no bound. */
    public final T min;
    public final T max;
    public final class_2561[] tooltip;
    private final Consumer<T> saveConsumer;
    private T value;

    public AbstractConfigListEntry(class_2561 name, T value, T defaultValue, T min, T max, class_2561[] tooltip, Consumer<T> saveConsumer) {
        this.name = name;
        this.value = value;
        this.defaultValue = defaultValue;
        this.min = min;
        this.max = max;
        this.tooltip = tooltip;
        this.saveConsumer = saveConsumer;
    }

    public T getValue() {
        return value;
    }

    /** A value outside the entry's range is refused, as Cloth's fields refuse it. */
    public void setValue(T value) {
        if ((min != null && value.compareTo(min) < 0) || (max != null && value.compareTo(max) > 0)) {
            throw new IllegalArgumentException(value + " is outside " + min + " to " + max);
        }
        this.value = value;
    }

    public void resetToDefault() {
        value = defaultValue;
    }

    /** Hands the value to the save consumer. */
    public void save() {
        if (saveConsumer != null) saveConsumer.accept(value);
    }
}

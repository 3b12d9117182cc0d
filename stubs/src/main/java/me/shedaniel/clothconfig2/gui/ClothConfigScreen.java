package me.shedaniel.clothconfig2.gui;

import java.util.List;

import me.shedaniel.clothconfig2.api.ConfigCategory;
import net.minecraft.class_2561;
import net.minecraft.class_437;

/** Stand-in for Cloth Config's screen. Saving hands every entry's value to its consumer, then runs the saving runnable. */
public class ClothConfigScreen extends class_437 {
    public final class_2561 title;
    public final List<ConfigCategory> categories;
    private final Runnable savingRunnable;

    public ClothConfigScreen(class_2561 title, List<ConfigCategory> categories, Runnable savingRunnable) {
        this.title = title;
        this.categories = categories;
        this.savingRunnable = savingRunnable;
    }

    public void saveAll() {
        categories.forEach(category -> category.entries.forEach(entry -> entry.save()));
        if (savingRunnable != null) savingRunnable.run();
    }
}

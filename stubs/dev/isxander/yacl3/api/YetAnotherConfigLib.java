// Stand-in for YACL: a titled config of options with a save callback, and its screen.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class YetAnotherConfigLib {
    private Component title;
    private final List<Option<?>> options = new ArrayList<>();
    private Runnable saveFunction;

    public static YetAnotherConfigLib createBuilder() { return new YetAnotherConfigLib(); }

    public YetAnotherConfigLib title(Component title) { this.title = title; return this; }

    /**
     * Categories are merged into one list, where YACL keeps each as its own tab.
     */
    public YetAnotherConfigLib category(ConfigCategory category) { options.addAll(category.options); return this; }

    public YetAnotherConfigLib save(Runnable saveFunction) { this.saveFunction = saveFunction; return this; }

    public YetAnotherConfigLib build() { return this; }

    public Screen generateScreen(Screen parent) { return new ConfigScreen(parent); }

    public class ConfigScreen extends Screen {
        public final Screen parent;

        ConfigScreen(Screen parent) { this.parent = parent; }

        /** "OPTION VALUE", "reset OPTION", "save" or "back"; what it refuses throws and changes nothing. */
        public void input(String... words) {
            switch (words[0]) {
                case "save" -> {
                    options.forEach(Option::apply);
                    saveFunction.run();
                }
                case "back" -> Minecraft.getInstance().gui.setScreen(parent);
                case "reset" -> option(words[1]).reset();
                default -> option(words[0]).set(words[1]);
            }
        }

        private Option<?> option(String name) {
            return options.stream().filter(option -> option.name.text.endsWith("." + name)).findFirst().orElseThrow();
        }

        @Override
        public String toString() {
            StringBuilder s = new StringBuilder(title.getString());
            options.forEach(option -> s.append("\n  ").append(option));
            return s.toString();
        }
    }
}

// Stand-in for a YACL controller: reads an option's value from what a person types, and shows it.
package dev.isxander.yacl3.api.controller;

import net.minecraft.network.chat.Component;

public interface ControllerBuilder<T> {
    T parse(String text);

    default Component format(T value) { return Component.literal(String.valueOf(value)); }
}

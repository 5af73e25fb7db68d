// Stand-in for YACL's enum cycler: a constant's name, shown through formatValue.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;

import java.util.function.Function;

import net.minecraft.network.chat.Component;

public class EnumControllerBuilder<E extends Enum<E>> implements ControllerBuilder<E> {
    private Class<E> enumClass;
    private Function<E, Component> formatter;

    public static <E extends Enum<E>> EnumControllerBuilder<E> create(Option<E> option) { return new EnumControllerBuilder<>(); }

    public EnumControllerBuilder<E> enumClass(Class<E> enumClass) { this.enumClass = enumClass; return this; }

    public EnumControllerBuilder<E> formatValue(Function<E, Component> formatter) { this.formatter = formatter; return this; }

    /**
     * Needs the exact constant name, else throws; YACL's cycler takes no typed text.
     */
    @Override public E parse(String text) { return Enum.valueOf(enumClass, text); }
    @Override public Component format(E value) { return formatter.apply(value); }
}

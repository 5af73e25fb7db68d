// Stand-in for a YACL option: a name, a binding to the config, a controller and the screen's pending value.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;

import java.util.function.*;

import net.minecraft.network.chat.Component;

public class Option<T> {
    Component name;
    private T defaultValue;
    private Consumer<T> setter;
    private ControllerBuilder<T> controller;
    private T pendingValue;

    public static <T> Option<T> createBuilder() { return new Option<>(); }

    public Option<T> name(Component name) { this.name = name; return this; }

    public Option<T> description(OptionDescription description) { return this; }

    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) {
        this.defaultValue = defaultValue;
        this.pendingValue = getter.get();
        this.setter = setter;
        return this;
    }

    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller.apply(this); return this; }

    public Option<T> build() { return this; }

    void set(String text) { pendingValue = controller.parse(text); }
    void reset() { pendingValue = defaultValue; }
    /**
     * Applies even an unchanged value; YACL applies only changed ones.
     */
    void apply() { setter.accept(pendingValue); }

    @Override
    public String toString() { return name.getString() + ": " + controller.format(pendingValue).getString(); }
}

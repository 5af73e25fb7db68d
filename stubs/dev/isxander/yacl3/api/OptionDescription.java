// Stand-in for a YACL option description, the tooltip; this screen shows none.
package dev.isxander.yacl3.api;

import net.minecraft.network.chat.Component;

public class OptionDescription {
    public static OptionDescription of(Component... description) { return new OptionDescription(); }
}

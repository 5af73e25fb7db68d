// Stand-in for Minecraft's text component: literal or translated text, a colour and appended parts.
package net.minecraft.network.chat;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.*;

import net.minecraft.ChatFormatting;

public class Component {
    /** The literal text, or the translation key. */
    public final String text;
    private final boolean translatable;
    private ChatFormatting style;
    private final List<Component> siblings = new ArrayList<>();

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) { return new Component(text, false); }
    public static Component translatable(String key) { return new Component(key, true); }

    public Component append(Component sibling) { siblings.add(sibling); return this; }
    public Component withStyle(ChatFormatting style) { this.style = style; return this; }

    /** Translated through assets/NAMESPACE/lang/en_us.json on the class path. */
    public String getString() { return show(false); }

    /** With colours named, as in "24[yellow] ❤". */
    @Override
    public String toString() { return show(true); }

    private String show(boolean colours) {
        String shown = text;
        if (translatable) {
            // Each dot-separated part of the key is tried as a namespace, and a later file's entry
            // wins; the game uses its loaded language instead.
            for (String namespace : text.split("\\.")) {
                InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
                if (in != null) shown = String.valueOf(new Gson().fromJson(new InputStreamReader(in, UTF_8), Map.class).getOrDefault(text, shown));
            }
        }
        if (colours && style != null) shown = "[" + style.name().toLowerCase() + "]" + shown;
        for (Component sibling : siblings) shown += sibling.show(colours);
        return shown;
    }
}

/*
 * Builds a YetAnotherConfigLib screen with one category of four options tied directly to the live
 * config: an enable tick box, an integer vertical offset field, a half-heart rounding tick box and
 * a display mode selector. Each binding's getter and setter read and write the config's fields,
 * and the screen's save action writes the config file. Labels and tooltips come from translation
 * keys under the mod's namespace.
 */
package aman037.healthindicators;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.EnumControllerBuilder;
import dev.isxander.yacl3.api.controller.IntegerFieldControllerBuilder;
import dev.isxander.yacl3.api.controller.TickBoxControllerBuilder;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HealthIndicatorsConfigScreen {

    /**
     * Called from both the config key handler and the Mod Menu factory; parent is whatever screen
     * was passed in at that moment. Display mode labels are built from each constant's lowercased
     * name, so HEARTS uses the key option.health-indicators.display_mode.hearts.
     */
    public static Screen create(Screen parent) {
        // Every binding lambda closes over this one reference, so edits made in the screen land on
        // the instance that was current when the screen was built.
        HealthIndicatorsConfig cfg = HealthIndicatorsConfig.INSTANCE;
        // The first binding argument is the value used on reset: the config's own default.
        return YetAnotherConfigLib.createBuilder()
                .title(Component.translatable("title.health-indicators.config"))
                .category(ConfigCategory.createBuilder()
                        .name(Component.translatable("category.health-indicators.general"))
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("option.health-indicators.enabled"))
                                .description(OptionDescription.of(Component.translatable("option.health-indicators.enabled.tooltip")))
                                .binding(true, () -> cfg.enabled, val -> cfg.enabled = val)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<Integer>createBuilder()
                                .name(Component.translatable("option.health-indicators.y_offset"))
                                .description(OptionDescription.of(Component.translatable("option.health-indicators.y_offset.tooltip")))
                                .binding(0, () -> cfg.yOffset, val -> cfg.yOffset = val)
                                .controller(IntegerFieldControllerBuilder::create)
                                .build())
                        .option(Option.<Boolean>createBuilder()
                                .name(Component.translatable("option.health-indicators.round_to_half_heart"))
                                .description(OptionDescription.of(Component.translatable("option.health-indicators.round_to_half_heart.tooltip")))
                                .binding(false, () -> cfg.roundToHalfHeart, val -> cfg.roundToHalfHeart = val)
                                .controller(TickBoxControllerBuilder::create)
                                .build())
                        .option(Option.<HealthIndicatorsConfig.DisplayMode>createBuilder()
                                .name(Component.translatable("option.health-indicators.display_mode"))
                                .description(OptionDescription.of(Component.translatable("option.health-indicators.display_mode.tooltip")))
                                .binding(HealthIndicatorsConfig.DisplayMode.HEALTH, () -> cfg.displayMode, val -> cfg.displayMode = val)
                                .controller(opt -> EnumControllerBuilder.create(opt)
                                        .enumClass(HealthIndicatorsConfig.DisplayMode.class)
                                        .formatValue(mode -> Component.translatable(
                                                "option.health-indicators.display_mode." + mode.name().toLowerCase())))
                                .build())
                        .build())
                .save(HealthIndicatorsConfig::save)
                .build()
                .generateScreen(parent);
    }
}

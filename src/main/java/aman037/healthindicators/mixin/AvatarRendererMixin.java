/*
 * Hooks the avatar renderer in two steps. After each render state is extracted, it copies the
 * avatar's health, maximum health, absorption and UUID into that state. When the name tag is
 * submitted, it may cancel vanilla's drawing and instead stack the name, a health line with a
 * heart symbol, and any score text, all shifted by the configured offset.
 */
package aman037.healthindicators.mixin;

import aman037.healthindicators.HealthCache;
import aman037.healthindicators.HealthHolder;
import aman037.healthindicators.HealthIndicatorsConfig;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Avatar;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin {

    /**
     * Vertical spacing for the stacked lines; the score line goes exactly this far below the
     * health line.
     */
    @Unique private static final int LINE_HEIGHT = 10;

    @Inject(method = "extractRenderState(Lnet/minecraft/world/entity/Avatar;Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;F)V",
            at = @At("TAIL"))
    private void captureHealth(Avatar avatar, AvatarRenderState state, float partialTick, CallbackInfo ci) {
        // The cast through Object compiles because the mixin makes every AvatarRenderState
        // implement HealthHolder at runtime.
        HealthHolder holder = (HealthHolder) (Object) state;
        holder.healthindicators$setHealth(avatar.getHealth());
        holder.healthindicators$setMaxHealth(avatar.getMaxHealth());
        holder.healthindicators$setAbsorption(avatar.getAbsorptionAmount());
        holder.healthindicators$setEntityId(avatar.getUUID());
    }

    @Inject(method = "submitNameDisplay(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/SubmitNodeCollector;Lnet/minecraft/client/renderer/state/level/CameraRenderState;)V",
            at = @At("HEAD"),
            cancellable = true)
    private void healthindicators$submitNameDisplay(AvatarRenderState state,
                                                     PoseStack poseStack,
                                                     SubmitNodeCollector collector,
                                                     CameraRenderState cameraState,
                                                     CallbackInfo ci) {
        HealthIndicatorsConfig cfg = HealthIndicatorsConfig.INSTANCE;
        if (!cfg.enabled) return; // transparent pass-through

        if (state.nameTag == null || state.nameTagAttachment == null) return;

        HealthHolder holder = (HealthHolder) (Object) state;

        UUID entityId = holder.healthindicators$getEntityId();
        float stateHealth = holder.healthindicators$getHealth();
        if (stateHealth < 0 && entityId == null) return;
        // A cached value for this UUID overrides the extracted health; with no cache entry the
        // extracted value is used, and a negative result leaves vanilla drawing.
        float health = (entityId != null) ? HealthCache.get(entityId, stateHealth) : stateHealth;
        if (health < 0) return;
        float maxHealth = holder.healthindicators$getMaxHealth();
        // Clamps only when a positive maximum is known, e.g. health 25 with maximum 20 shows 20.
        if (maxHealth > 0) health = Math.min(health, maxHealth);

        // Cancelled only after every early return, so vanilla's tag is suppressed just when this
        // method draws its own.
        ci.cancel();

        boolean seeThrough = !state.isDiscrete;
        // States with ears shown raise every line by 10 before the user offset is added, e.g. ears
        // with offset 3 gives -7.
        int baseOffset = (state.showExtraEars ? -10 : 0) + cfg.yOffset;

        float absorption = holder.healthindicators$getAbsorption();
        // Absorption counts on top of health: 20 health plus 4 absorption is 24 points, or 12
        // hearts.
        float rawPoints = health + absorption;

        // HEALTH = raw points, HEARTS = points / 2
        boolean heartsMode = cfg.displayMode == HealthIndicatorsConfig.DisplayMode.HEARTS;
        float totalHealth = heartsMode ? rawPoints / 2.0f : rawPoints;

        String healthStr;
        if (cfg.roundToHalfHeart) {
            // In HEARTS mode round to nearest 0.5 hearts; in HEALTH mode round to nearest 1 point
            float step = heartsMode ? 0.5f : 1.0f;
            // E.g. 7.3 hearts: 7.3 / 0.5 = 14.6 rounds to 15, times 0.5 gives 7.5, shown as 7.5;
            // 7.9 hearts gives 8.0, shown as 8.
            totalHealth = Math.round(totalHealth / step) * step;
            // Show decimal only when needed
            boolean whole = Math.abs(totalHealth - Math.round(totalHealth)) < 0.01f;
            healthStr = whole ? String.valueOf(Math.round(totalHealth)) : String.format("%.1f", totalHealth);
        } else {
            // Unrounded values under 10 keep one decimal, e.g. 7.5; larger ones become whole
            // numbers, e.g. 17.6 shows 18.
            healthStr = totalHealth < 10.0f
                    ? String.format("%.1f", totalHealth)
                    : String.valueOf(Math.round(totalHealth));
        }

        // A yellow heart shows that absorption is included in the number.
        ChatFormatting heartColor = absorption > 0 ? ChatFormatting.YELLOW : ChatFormatting.RED;
        Component healthText = Component.literal(healthStr)
                .append(Component.literal(" ❤").withStyle(heartColor));

        // The name sits one line plus a unit above the health line.
        drawLine(collector, state, poseStack, cameraState, baseOffset - LINE_HEIGHT - 1, state.nameTag, seeThrough);
        drawLine(collector, state, poseStack, cameraState, baseOffset, healthText, seeThrough);
        if (state.scoreText != null) {
            drawLine(collector, state, poseStack, cameraState, baseOffset + LINE_HEIGHT, state.scoreText, seeThrough);
        }
    }

    @Unique
    private void drawLine(SubmitNodeCollector collector, AvatarRenderState state,
                           PoseStack poseStack, CameraRenderState cameraState,
                           int yOffset, Component text, boolean seeThrough) {
        // All lines share the state's attachment point and light level; only the offset and text
        // differ.
        collector.submitNameTag(poseStack, state.nameTagAttachment, yOffset, text,
                seeThrough, state.lightCoords, cameraState);
    }
}

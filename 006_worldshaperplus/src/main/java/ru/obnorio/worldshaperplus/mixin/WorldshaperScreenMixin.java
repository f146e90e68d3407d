/*
 * Edits the option list that the Worldshaper screen's init passes to
 * SelectionScrollInput.forOptions, appending labels for the ellipsoid and dome brushes.
 */
package ru.obnorio.worldshaperplus.mixin;

import com.simibubi.create.content.equipment.zapper.terrainzapper.WorldshaperScreen;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** Добавляет наши кисти в список выбора на экране Worldshaper. */
@Mixin(value = WorldshaperScreen.class, remap = false)
public abstract class WorldshaperScreenMixin {

    @ModifyArg(method = "init",
            at = @At(value = "INVOKE",
                    target = "Lcom/simibubi/create/foundation/gui/widget/SelectionScrollInput;forOptions(Ljava/util/List;)Lcom/simibubi/create/foundation/gui/widget/ScrollInput;"),
            index = 0, remap = false)
    private List<? extends Component> worldshaperPlus$addOption(List<? extends Component> original) {
        // The list is copied into a List<Component> because the wildcard type allows no add. The
        // labels are appended in the same order, ellipsoid then dome, in which TerrainBrushesMixin
        // appends the enum constants.
        List<Component> brushes = new ArrayList<>(original);
        brushes.add(Component.translatable("worldshaper_plus.brush.ellipsoid"));
        brushes.add(Component.translatable("worldshaper_plus.brush.dome"));
        return brushes;
    }
}

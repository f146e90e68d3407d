/*
 * Wires the mod into the loading lifecycle. The constructor registers the common config and hooks
 * three mod-bus events: default-component edits, common setup and client setup. It also hooks item
 * tooltips on the game bus. Setup work goes through enqueueWork, so stress registration and the
 * Ponder plugin run on the main thread rather than during parallel loading.
 */
package com.valnenix.dnd_aero_compat;

import com.mojang.logging.LogUtils;

import net.createmod.ponder.foundation.PonderIndex;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

import org.slf4j.Logger;

@Mod(AeroDndCompat.MOD_ID)
public final class AeroDndCompat {
    public static final String MOD_ID = "dnd_aero_compat";
    /**
     * Namespace that every block and item check in this mod matches against; ids outside it are
     * ignored.
     */
    public static final String DND_ID = "dndecor";

    public static final Logger LOGGER = LogUtils.getLogger();

    public AeroDndCompat(IEventBus modBus, ModContainer container) {
        // The spec is registered before anything reads it, because the stress impact supplier
        // registered later pulls its value from this config.
        container.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
        modBus.addListener(this::modifyDefaultComponents);
        modBus.addListener(this::commonSetup);
        modBus.addListener(this::clientSetup);
        NeoForge.EVENT_BUS.addListener(DndLargeFanTooltips::addItemTooltip);
    }

    private void modifyDefaultComponents(ModifyDefaultComponentsEvent event) {
        DndWheelComponents.apply(event);
    }

    private void commonSetup(FMLCommonSetupEvent event) {
        event.enqueueWork(DndLargeFanStress::register);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> PonderIndex.addPlugin(new DndLargeFanPonderPlugin()));
    }
}

// Stand-in for FML's ModContainer: a loaded mod's id, its event bus and what the loader registered for it.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * toString joins the registered list, which registerConfig and ModLoader fill with each config,
 * mixin config, mod class and subscriber.
 */
public class ModContainer {

    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().build();
    final List<String> registered = new ArrayList<>();
    private final List<ModConfig> configs = new ArrayList<>();

    ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
        registered.add(type + " config");
    }

    public List<ModConfig> getConfigs() {
        return configs;
    }

    @Override
    public String toString() {
        return modId + ": " + String.join(", ", registered);
    }
}

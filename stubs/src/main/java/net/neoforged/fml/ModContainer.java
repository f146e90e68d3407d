// Stand-in for FML's ModContainer: a loaded mod's id, its event bus and what the loader registered for it.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class ModContainer {

    private final String modId;
    private final IEventBus eventBus = BusBuilder.builder().build();
    final List<String> registered = new ArrayList<>();

    ModContainer(String modId) {
        this.modId = modId;
    }

    public String getModId() {
        return modId;
    }

    public IEventBus getEventBus() {
        return eventBus;
    }

    @Override
    public String toString() {
        return modId + ": " + String.join(", ", registered);
    }
}

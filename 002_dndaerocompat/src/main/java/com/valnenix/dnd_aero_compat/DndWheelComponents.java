/*
 * Sets the Offroad tire data component as a default on dndecor crushing wheel and flywheel items
 * during the default-components event. The component type and the two tire values are read once
 * per event from public static fields found by class name. If any lookup fails, the whole edit is
 * skipped with a warning. Items are picked by registry path suffix, and each match gets a patch
 * setting the component to either the crushing-wheel value or the flywheel value.
 */
package com.valnenix.dnd_aero_compat;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.event.ModifyDefaultComponentsEvent;

public final class DndWheelComponents {
    private static final String CRUSHING_WHEEL_SUFFIX = "_crushing_wheel";
    private static final String FLYWHEEL_SUFFIX = "_flywheel";

    private DndWheelComponents() {}

    public static void apply(ModifyDefaultComponentsEvent event) {
        OffroadTireData tireData = OffroadTireData.load();
        if (tireData == null) {
            AeroDndCompat.LOGGER.warn("Could not load Offroad tire component; DnD wheel mount compatibility is disabled");
            return;
        }

        BuiltInRegistries.ITEM.entrySet().forEach(entry -> {
            ResourceLocation id = entry.getKey().location();
            if (!AeroDndCompat.DND_ID.equals(id.getNamespace())) {
                return;
            }

            Item item = entry.getValue();
            String path = id.getPath().toLowerCase(Locale.ROOT);
            // For example, dndecor:andesite_crushing_wheel ends in _crushing_wheel and gets the
            // crushing-wheel value. A path ending in _flywheel gets the flywheel value instead,
            // and any other dndecor item is left untouched.
            if (path.endsWith(CRUSHING_WHEEL_SUFFIX)) {
                event.modify(item, setTire(tireData.component(), tireData.crushingWheel()));
            } else if (path.endsWith(FLYWHEEL_SUFFIX)) {
                event.modify(item, setTire(tireData.component(), tireData.flywheel()));
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static Consumer<DataComponentPatch.Builder> setTire(DataComponentType<?> type, Object value) {
        // The unchecked cast lets a value typed only as Object be stored under a component type
        // known only at runtime. Nothing checks the pairing here, so the value must match what the
        // component stores; in this class both come from the same loaded classes.
        return builder -> builder.set((DataComponentType<Object>) type, value);
    }

    private record OffroadTireData(
            DataComponentType<?> component,
            Object crushingWheel,
            Object flywheel
    ) {
        /**
         * getField finds only public fields, and get(null) works only for static ones. Any lookup
         * failure, such as ClassNotFoundException, is logged and turned into a null return, which
         * apply treats as "disable".
         */
        private static OffroadTireData load() {
            try {
                Class<?> components = Class.forName("dev.ryanhcode.offroad.index.OffroadDataComponents");
                Class<?> tireLike = Class.forName("dev.ryanhcode.offroad.content.components.TireLike");
                Field componentField = components.getField("TIRE");
                Field crushingWheelField = tireLike.getField("CRUSHING_WHEEL");
                Field flywheelField = tireLike.getField("FLYWHEEL");
                return new OffroadTireData(
                        (DataComponentType<?>) componentField.get(null),
                        crushingWheelField.get(null),
                        flywheelField.get(null));
            } catch (ReflectiveOperationException exception) {
                AeroDndCompat.LOGGER.error("Failed to find Offroad tire component API", exception);
                return null;
            }
        }
    }
}

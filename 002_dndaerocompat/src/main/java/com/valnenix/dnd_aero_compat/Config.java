/*
 * Builds one common config spec from three bounded doubles, each limited to 0.0 to 1000.0, and
 * exposes them through static getters that read the loaded value on every call. The entries must
 * be declared before SPEC, because static fields initialise in order and BUILDER.build() captures
 * only entries already defined.
 */
package com.valnenix.dnd_aero_compat;

import net.neoforged.neoforge.common.ModConfigSpec;

public final class Config {
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    private static final ModConfigSpec.DoubleValue LARGE_FAN_THRUST_MULTIPLIER = BUILDER
            .comment(
                    "Multiplier applied to DnD large fan thrust.",
                    "1.0 makes a DnD large fan match Create Aeronautics' wooden propeller thrust curve.")
            .defineInRange("largeFanThrustMultiplier", 1.0, 0.0, 1000.0);

    private static final ModConfigSpec.DoubleValue LARGE_FAN_AIRFLOW_MULTIPLIER = BUILDER
            .comment(
                    "Multiplier applied to DnD large fan airflow.",
                    "1.0 makes a DnD large fan match Create Aeronautics' wooden propeller airflow curve.")
            .defineInRange("largeFanAirflowMultiplier", 1.0, 0.0, 1000.0);

    private static final ModConfigSpec.DoubleValue LARGE_FAN_STRESS_IMPACT = BUILDER
            .comment(
                    "Stress impact of DnD large fans, in SU per RPM.",
                    "Create Aeronautics' wooden, andesite, and smart propellers use 4.0.")
            .defineInRange("largeFanStressImpact", 4.0, 0.0, 1000.0);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private Config() {}

    public static double largeFanThrustMultiplier() {
        return LARGE_FAN_THRUST_MULTIPLIER.get();
    }

    public static double largeFanAirflowMultiplier() {
        return LARGE_FAN_AIRFLOW_MULTIPLIER.get();
    }

    /**
     * Handed to BlockStressValues as a supplier rather than a fixed number, so the impact reflects
     * the loaded config each time the supplier is queried.
     */
    public static double largeFanStressImpact() {
        return LARGE_FAN_STRESS_IMPACT.get();
    }
}

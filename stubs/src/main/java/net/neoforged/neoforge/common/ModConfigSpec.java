// Stand-in for NeoForge's ModConfigSpec: commented values, each with a default and a range, that take what
// the config file holds when ModConfig loads it.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Only double values exist here, and each gives its default until ModConfig.load sets it, where
 * the game throws on a read before the config loads.
 */
public class ModConfigSpec {

    private final List<DoubleValue> values;

    private ModConfigSpec(List<DoubleValue> values) {
        this.values = values;
    }

    public List<DoubleValue> getValues() {
        return values;
    }

    public static class Builder {

        private final List<DoubleValue> values = new ArrayList<>();
        private String comment = "";

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            DoubleValue value = new DoubleValue(path, comment + "\nRange: " + min + " ~ " + max, defaultValue, min, max);
            values.add(value);
            comment = "";
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class DoubleValue implements Supplier<Double> {

        public final String path;
        public final String comment;
        public final double defaultValue;
        private final double min;
        private final double max;
        private double value;

        DoubleValue(String path, String comment, double defaultValue, double min, double max) {
            this.path = path;
            this.comment = comment;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.value = defaultValue;
        }

        /** Takes {@code read} when it is a number in range; otherwise the default, and answers false. */
        public boolean set(Object read) {
            boolean valid = read instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max;
            value = valid ? ((Number) read).doubleValue() : defaultValue;
            return valid;
        }

        @Override
        public Double get() {
            return value;
        }
    }
}

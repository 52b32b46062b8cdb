/*
 * Stand-in for Forge Config API Port's ForgeConfigSpec, not the library's code; night-config reads
 * and writes the TOML file.
 */
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

/**
 * The values of a config file with their defaults, ranges and comments. Values are read from the
 * loaded file; a set value reaches the file only on {@link #save()}.
 */
public final class ForgeConfigSpec {
    private final Map<String, String> sectionComments;
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(Map<String, String> sectionComments, List<ConfigValue<?>> values) {
        this.sectionComments = sectionComments;
        this.values = values;
    }

    /**
     * (Re)loads {@code file}, corrects what is missing, of another type or out of range, and saves
     * the file when anything was corrected.
     */
    public synchronized void load(CommentedFileConfig file) {
        this.file = file;
        file.load();
        boolean corrected = false;
        for (ConfigValue<?> value : values) {
            Object raw = file.get(value.path);
            Object correct = value.correct(raw);
            if (!correct.equals(raw)) {
                file.set(value.path, correct);
                corrected = true;
            }
            corrected |= comment(value.path, value.comment);
        }
        for (Map.Entry<String, String> section : sectionComments.entrySet()) {
            corrected |= comment(section.getKey(), section.getValue());
        }
        if (corrected) {
            file.save();
        }
    }

    private boolean comment(String path, String comment) {
        if (comment.equals(file.getComment(path))) {
            return false;
        }
        file.setComment(path, comment);
        return true;
    }

    /** Writes the current values to the file. */
    public synchronized void save() {
        file.save();
    }

    private synchronized <T> T get(String path) {
        return file.get(path);
    }

    private synchronized void set(String path, Object value) {
        file.set(path, value);
    }

    /** Defines the values, section by section. */
    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, String> sectionComments = new LinkedHashMap<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment = "";

        /** The comment lines of the next section or value. */
        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        /** Opens a section inside the current one. */
        public Builder push(String name) {
            path.add(name);
            sectionComments.put(String.join(".", path), takeComment());
            return this;
        }

        /** Closes the current section. */
        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        /** A true/false value. */
        public BooleanValue define(String name, boolean defaultValue) {
            return add(new BooleanValue(pathOf(name), defaultValue, takeComment()));
        }

        /** A whole number from {@code min} to {@code max}. */
        public IntValue defineInRange(String name, int defaultValue, int min, int max) {
            return add(new IntValue(pathOf(name), defaultValue, takeComment(), min, max));
        }

        /** The spec of every value defined so far. */
        public ForgeConfigSpec build() {
            ForgeConfigSpec spec = new ForgeConfigSpec(sectionComments, values);
            values.forEach(value -> value.spec = spec);
            return spec;
        }

        private String pathOf(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return String.join(".", full);
        }

        private String takeComment() {
            String taken = comment;
            comment = "";
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /** One value of the file. */
    public static class ConfigValue<T> {
        private final String path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;

        ConfigValue(String path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        /** The value in the loaded file. */
        public T get() {
            return spec.get(path);
        }

        /** Sets the value in memory; {@link ForgeConfigSpec#save()} writes it. */
        public void set(T value) {
            spec.set(path, value);
        }

        /** The value to keep for {@code raw}: the default when {@code raw} is missing or of another type. */
        Object correct(Object raw) {
            return defaultValue.getClass().isInstance(raw) ? raw : defaultValue;
        }
    }

    /** A true/false value. */
    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }
    }

    /** A whole number within a range. */
    public static final class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(String path, int defaultValue, String comment, int min, int max) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        /** Out of range is brought to the nearest bound. */
        @Override
        Object correct(Object raw) {
            return Math.max(min, Math.min(max, (Integer) super.correct(raw)));
        }
    }
}

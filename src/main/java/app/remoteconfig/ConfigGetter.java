package app.remoteconfig;

import java.util.regex.Pattern;

/**
 * The text forms a config value may take as a boolean.
 */
public final class ConfigGetter {
    public static final Pattern TRUE_PATTERN = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    public static final Pattern FALSE_PATTERN = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);
}

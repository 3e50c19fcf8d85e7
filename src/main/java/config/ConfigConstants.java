package config;

/**
 * Device and build configuration values.
 */
public class ConfigConstants {
    public static String configValue;

    public static String CONFIG;
}

// Stand-in for the Bukkit server API: a config file in YAML, parsed with SnakeYAML.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import org.bukkit.configuration.InvalidConfigurationException;
import org.yaml.snakeyaml.Yaml;
import org.yaml.snakeyaml.error.YAMLException;

public class YamlConfiguration extends FileConfiguration {
    @Override
    public void load(File file) throws IOException, InvalidConfigurationException {
        // A missing file throws NoSuchFileException here, unlike Bukkit, which throws
        // FileNotFoundException; both are IOExceptions.
        try (InputStream in = Files.newInputStream(file.toPath())) {
            Object data = new Yaml().load(in);
            if (data != null && !(data instanceof Map)) {
                throw new InvalidConfigurationException(new YAMLException("top level is not a map: " + file));
            }
            root = data == null ? Collections.emptyMap() : (Map<?, ?>) data;
        } catch (YAMLException e) {
            throw new InvalidConfigurationException(e);
        }
    }
}

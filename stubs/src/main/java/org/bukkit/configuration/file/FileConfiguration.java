// Stand-in for the Bukkit API of Minecraft 1.7.10, which no registry serves: only the members BowPVP calls.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.inventory.ItemStack;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * A YAML file read into nested maps: a dotted path such as "Config.lives" is a key inside a
 * section. Values that are not set fall back to the registered defaults, then to 0 or null.
 * ItemStacks are written as maps with an "==" key and read back as ItemStacks.
 */
public abstract class FileConfiguration {

	private Map<Object, Object> root = new LinkedHashMap<Object, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefault(String path, Object value) {
		defaults.put(path, value);
	}

	@SuppressWarnings("unchecked")
	public void set(String path, Object value) {
		Map<Object, Object> section = root;
		String[] keys = path.split("\\.");
		for (int i = 0; i < keys.length - 1; i++) {
			Object child = section.get(keys[i]);
			if (!(child instanceof Map)) {
				child = new LinkedHashMap<Object, Object>();
				section.put(keys[i], child);
			}
			section = (Map<Object, Object>) child;
		}
		section.put(keys[keys.length - 1], value);
	}

	private Object getSet(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public Object get(String path) {
		Object value = getSet(path);
		return value != null ? value : defaults.get(path);
	}

	public int getInt(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		return Boolean.TRUE.equals(get(path));
	}

	public String getString(String path) {
		Object value = get(path);
		return value != null ? value.toString() : null;
	}

	public List<?> getList(String path) {
		Object value = get(path);
		return value instanceof List ? (List<?>) value : null;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults()) {
			for (Map.Entry<String, Object> entry : defaults.entrySet()) {
				if (getSet(entry.getKey()) == null) {
					set(entry.getKey(), entry.getValue());
				}
			}
		}
		DumperOptions dumper = new DumperOptions();
		dumper.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		Files.write(file.toPath(), new Yaml(dumper).dump(convert(root, true)).getBytes(StandardCharsets.UTF_8));
	}

	@SuppressWarnings("unchecked")
	void load(File file) throws IOException {
		Object loaded = new Yaml().load(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
		if (loaded instanceof Map) {
			root = (Map<Object, Object>) convert(loaded, false);
		}
	}

	/** Copies a tree, turning ItemStacks into maps when saving and such maps back when loading. */
	private static Object convert(Object value, boolean saving) {
		if (saving && value instanceof ItemStack) {
			return ((ItemStack) value).serialize();
		}
		if (value instanceof Map) {
			Map<?, ?> map = (Map<?, ?>) value;
			if (!saving && map.containsKey("==")) {
				return ItemStack.deserialize(map);
			}
			Map<Object, Object> copy = new LinkedHashMap<Object, Object>();
			for (Map.Entry<?, ?> entry : map.entrySet()) {
				copy.put(entry.getKey(), convert(entry.getValue(), saving));
			}
			return copy;
		}
		if (value instanceof List) {
			List<Object> copy = new ArrayList<Object>();
			for (Object element : (List<?>) value) {
				copy.add(convert(element, saving));
			}
			return copy;
		}
		return value;
	}
}

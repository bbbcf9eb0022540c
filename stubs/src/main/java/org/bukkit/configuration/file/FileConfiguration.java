// Stand-in for Bukkit's FileConfiguration.
package org.bukkit.configuration.file;

import java.io.*;
import java.util.*;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Object defaults;
	Object values = Map.of();
	public FileConfiguration(InputStream defaults, File file) {
		this.defaults = new Yaml().load(defaults);
		try (Reader r = new FileReader(file)) { values = new Yaml().load(r); } catch (IOException e) {}
	}
	static Object merge(Object d, Object v) {
		if (!(d instanceof Map<?, ?> dm && v instanceof Map<?, ?> vm)) return v == null ? d : v;
		Map<Object, Object> m = new LinkedHashMap<>(dm);
		vm.forEach((k, x) -> m.put(k, merge(dm.get(k), x)));
		return m;
	}
	Object get(String path) {
		Object o = merge(defaults, values);
		for (String key : path.split("\\.")) o = o instanceof Map<?, ?> m ? m.get(key) : null;
		return o;
	}
	public int getInt(String path) { return (int) getLong(path); }
	public long getLong(String path) { return get(path) instanceof Number n ? n.longValue() : 0; }
	public String getString(String path) { return Objects.toString(get(path), null); }
	public boolean getBoolean(String path) { return get(path) instanceof Boolean b && b; }
	/**
	 * Returns the stored list unconverted, unlike Bukkit, which turns each element into a String.
	 */
	public List<?> getStringList(String path) { return get(path) instanceof List<?> l ? l : List.of(); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { if (copy) values = merge(defaults, values); }
	public void save(File file) {
		file.getParentFile().mkdirs();
		try (Writer w = new FileWriter(file)) { new Yaml().dump(values, w); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}

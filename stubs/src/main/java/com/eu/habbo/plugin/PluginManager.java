// Stand-in for the emulator's plugin manager: enables plugins through their plugin.json and calls their event handlers.
package com.eu.habbo.plugin;

import com.eu.habbo.Emulator;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PluginManager {
    private final List<Object[]> handlers = new CopyOnWriteArrayList<>();

    /** Reads plugin.json from the plugin's class loader, makes its main class and enables it. */
    public void load(ClassLoader loader) throws Exception {
        URL descriptor = loader.getResource("plugin.json");
        if (descriptor == null) throw new IllegalArgumentException("no plugin.json");
        String json;
        try (InputStream in = descriptor.openStream()) {
            json = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        HabboPlugin plugin = (HabboPlugin) loader.loadClass(field(json, "main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
        Emulator.print("Plugin " + field(json, "name") + " by " + field(json, "author") + " enabled");
    }

    private static String field(String json, String name) {
        Matcher matcher = Pattern.compile("\"" + name + "\"\\s*:\\s*\"([^\"]*)\"").matcher(json);
        return matcher.find() ? matcher.group(1) : "";
    }

    public void registerEvents(HabboPlugin plugin, EventListener listener) {
        for (Method method : listener.getClass().getMethods())
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1 && Event.class.isAssignableFrom(method.getParameterTypes()[0]))
                this.handlers.add(new Object[]{method, Modifier.isStatic(method.getModifiers()) ? null : listener});
    }

    /** Calls every handler whose parameter is of the event's class. */
    public <T extends Event> T fireEvent(T event) {
        for (Object[] handler : this.handlers) {
            Method method = (Method) handler[0];
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(handler[1], event);
            } catch (InvocationTargetException e) {
                Emulator.getLogging().logErrorLine(e.getCause());
            } catch (IllegalAccessException e) {
                Emulator.getLogging().handleException(e);
            }
        }
        return event;
    }
}

// Stand-in for the emulator's texts: the emulator_texts table, kept like the settings.
package com.eu.habbo.core;

public class TextsManager extends ConfigurationManager {
    public TextsManager() {
        super("emulator_texts");
    }
}

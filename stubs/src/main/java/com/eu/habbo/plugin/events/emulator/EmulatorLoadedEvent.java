// Stand-in for the event fired once the hotel has started and the plugins are enabled.
package com.eu.habbo.plugin.events.emulator;

import com.eu.habbo.plugin.Event;

public class EmulatorLoadedEvent extends Event {
}

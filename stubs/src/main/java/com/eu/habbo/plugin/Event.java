// Stand-in for the emulator's plugin event base class.
package com.eu.habbo.plugin;

public abstract class Event {
}

/*
 * Timer task that stops the enabled giveaway once the current Unix timestamp has passed its stored
 * end timestamp.
 */
package com.dorrodex.plugin.utils;

import com.eu.habbo.Emulator;
import com.dorrodex.plugin.giveaway.GiveAwayConfigs;

import java.util.TimerTask;

public class GiveAwayStatus extends TimerTask {

    @Override
    public void run() {
        if (GiveAwayConfigs.enabled && (GiveAwayConfigs.timestampGiveAway < Integer.parseInt(Emulator.getUnixTimestamp()))) {
            GiveAwayConfigs.stop();
        }
    }
}

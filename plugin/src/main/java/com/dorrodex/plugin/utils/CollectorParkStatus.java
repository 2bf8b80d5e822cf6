/*
 * Timer task that calls CollectorParkConfigs.load() on each run while the enabled flag is set.
 */
package com.dorrodex.plugin.utils;

import com.dorrodex.plugin.park.CollectorParkConfigs;

import java.util.TimerTask;

public class CollectorParkStatus extends TimerTask {

    @Override
    public void run() {
        // Checked every run, so clearing the flag skips loading without cancelling the timer.
        if(CollectorParkConfigs.enabled)
        CollectorParkConfigs.load();
    }
}

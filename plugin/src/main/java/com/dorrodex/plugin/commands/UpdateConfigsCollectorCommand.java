/*
 * Reloads the collector park settings on demand. loadConfigs runs before check so that check works
 * on the freshly loaded values, and then the user gets a success whisper. The call always returns
 * true, and params is ignored.
 */
package com.dorrodex.plugin.commands;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.commands.Command;
import com.eu.habbo.habbohotel.gameclients.GameClient;
import com.dorrodex.plugin.park.CollectorParkConfigs;

public class UpdateConfigsCollectorCommand extends Command {
    public UpdateConfigsCollectorCommand() {
        /**
         * Name: cmd_update_config_collector_park
         * KeyLocale: commands.keys.cmd_update_config_collector_park
         * ValueSeparator: ";"
         */
        super("cmd_update_config_collector_park", Emulator.getTexts().getValue("commands.keys.cmd_update_config_collector_park").split(";"));
    }

    @Override
    public boolean handle(GameClient gameClient, String[] params) throws Exception {
        CollectorParkConfigs.loadConfigs();
        CollectorParkConfigs.check();
        gameClient.getHabbo().whisper(Emulator.getTexts().getValue("commands.success.cmd_update_config_collector_park"));
        return true;
    }
}

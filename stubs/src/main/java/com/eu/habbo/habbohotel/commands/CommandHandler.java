// Stand-in for the emulator's command handler: a ':' line goes to the command whose key is its first word, if the user may use it.
package com.eu.habbo.habbohotel.commands;

import com.eu.habbo.habbohotel.gameclients.GameClient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class CommandHandler {
    private static final List<Command> commands = new CopyOnWriteArrayList<>();

    public static void addCommand(Command command) {
        commands.add(command);
    }

    /** True where a command took the line. */
    public static boolean handleCommand(GameClient gameClient, String line) throws Exception {
        String[] params = line.substring(1).split(" ");
        for (Command command : commands)
            for (String key : command.keys)
                if (!key.isEmpty() && key.equalsIgnoreCase(params[0]) && gameClient.getHabbo().hasPermission(command.permission)) {
                    command.handle(gameClient, params);
                    return true;
                }
        return false;
    }
}

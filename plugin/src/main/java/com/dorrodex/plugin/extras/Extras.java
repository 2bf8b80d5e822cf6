package com.dorrodex.plugin.extras;

import com.eu.habbo.Emulator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Registers default texts and settings and adds missing permission columns. It runs once from
 * EmulatorLoad before any command is built.
 */
public class Extras {
    private final static Logger LOGGER = LoggerFactory.getLogger(Extras.class);

    public static void load() {
        loadTexts();
        loadSettings();
        checkDatabase();
    }

    /**
     * Keys must match the lookups in the commands character for character, including the sucess
     * spelling. Command key values are split on ";" by the constructors, so "a;b" gives two
     * aliases.
     */
    private static void loadTexts() {
            // Comandos
        Emulator.getTexts().register("commands.keys.cmd_collectorpark", "collectorpark"); // Comando
        Emulator.getTexts().register("commands.desc.cmd_collectorpark", ""); // Descrição no ':comandos'
        Emulator.getTexts().register("commands.error.cmd_collectorpark.enabled", "Oops, the Collector Park is not actived!");  // Mensagem de erro quando desativado
        Emulator.getTexts().register("commands.error.cmd_collectorpark.activity_points", "Oops, you don't have enough activity points!");  // Você precisa de X pontos de atividade
        Emulator.getTexts().register("commands.error.cmd_collectorpark.user_not_contains.badge_pass", "Oops, you don't have the badge!");  // Você não contém o código de emblema (ou não possui o emblema)
        Emulator.getTexts().register("commands.error.cmd_collectorpark.room_id", "Oops, you can't use this command here!"); // Você precisa utilizar o comando no ID da sala definido
        Emulator.getTexts().register("commands.error.cmd_collectorpark.user_not_contains.badge_additional_pass", "Oops, you don't have the additional pass!"); // Insira um emblema adicional

        Emulator.getTexts().register("commands.success.cmd_collectorpark.disabled", "You're no longer collecting!");
        // CollectorCommand fills %minutes% and %seconds% from the random wait.
        Emulator.getTexts().register("commands.success.cmd_collectorpark.enabled", "You're collecting now! The next rewad will be in %minutes% minutes and %seconds% seconds!");  // Parab?ns, voc? est? participando !

            // Recompensas
        Emulator.getTexts().register("collectorpark.give.reward.credits", "You won %amount% credits in Collector Park!"); // Utilizado quando obtém créditos
        Emulator.getTexts().register("collectorpark.give.reward.diamonds", "You won %amount% diamonds in Collector Park!"); // Utilizado quando obtém diamantes
        Emulator.getTexts().register("collectorpark.give.reward.duckets", "You won %amount% duckets in Collector Park!"); // Utilizado quando obtém duckets
        Emulator.getTexts().register("collectorpark.give.reward.item", "You won the item %itemname% in Collector Park!"); // Utilizado quando obtém um item
        Emulator.getTexts().register("collectorpark.room.user_message", "I founded the right way and received %prizes%!"); // Mensagem no chat do hotel quando uma recompensa é enviada

            // Comando
        Emulator.getTexts().register("commands.keys.cmd_update_config_collector_park", "updatecollectorpark"); // Comando
        Emulator.getTexts().register("commands.desc.cmd_update_config_collector_park", ""); // Descrição no ':comandos'

        Emulator.getTexts().register("commands.success.cmd_update_config_collector_park", "Configs updated with success!"); // Configurações recarregadas com sucesso

        // %username% in the facepalm message becomes the kicked user's name.
        Emulator.getTexts().register("commands.keys.cmd_facepalm", "facepalm");
        Emulator.getTexts().register("commands.desc.cmd_facepalm", "");
        Emulator.getTexts().register("commands.error.cmd_facepalm.forgot_user", "You need write the username.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.rights", "oops, you don't have rights on this room to use this command.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.same_user", "You can't use this command on yourself.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.other_room", "Oops, the user is not here.");
        Emulator.getTexts().register("commands.error.cmd_facepalm.rank", "Oops, you can't use this commands on this user.");
        Emulator.getTexts().register("commands.success.cmd_facepalm.message", "*facepalms and shames %username% out of the room*");

            // Giveaway
        Emulator.getTexts().register("commands.keys.cmd_giveaway", "giveaway");
        Emulator.getTexts().register("commands.keys.cmd_giveaway_clear_blocks", "cleargiveawayblocks");
        Emulator.getTexts().register("commands.keys.cmd_set_giveaway_furnis", "setgiveawayfurnis");
        Emulator.getTexts().register("commands.keys.cmd_set_currency_giveaway", "setgiveawaycurrency");
        Emulator.getTexts().register("commands.error.cmd_giveaway.config_seconds", "Write the duration in seconds: :giveaway start SECONDS WINNERS DESCRIPTION");
        Emulator.getTexts().register("commands.error.cmd_giveaway.config_winners", "Write how many winners: :giveaway start SECONDS WINNERS DESCRIPTION");
        Emulator.getTexts().register("commands.error.cmd_giveaway.is_actived", "Oops, a giveaway is already running!");
        Emulator.getTexts().register("commands.error.cmd_giveaway.limit_seconds", "Oops, the duration must be between 5 and 300 seconds!");
        Emulator.getTexts().register("commands.error.cmd_giveaway.limit_winners", "Oops, the winners must be between 1 and 100!");
        Emulator.getTexts().register("commands.error.cmd_giveaway.not_actived", "Oops, there is no giveaway running!");
        // GiveAwayCommand fills %time% in these giveaway texts with the time left, followed by
        // "!".
        Emulator.getTexts().register("commands.error.cmd_giveaway.user_blocked", "Oops, you won a giveaway lately! You can join again in %time%");
        Emulator.getTexts().register("commands.error.cmd_giveaway.user_can_participate_once", "You're already in the giveaway! It ends in %time%");
        Emulator.getTexts().register("commands.sucess.cmd_giveaway.configured", "Giveaway configured!");
        Emulator.getTexts().register("commands.sucess.cmd_giveaway.stopped", "Giveaway stopped!");
        Emulator.getTexts().register("commands.sucess.cmd_giveaway.user_participating", "You're in the giveaway! It ends in %time%");
        Emulator.getTexts().register("commands.sucess.cmd_giveaway_clear_blocks.message", "Giveaway blocks cleared!");
        Emulator.getTexts().register("commands.error.cmd_set_giveaway_furnis.missing_param", "Oops, write the option, please. (view, update, reset, disable)");
        Emulator.getTexts().register("commands.error.cmd_set_giveaway_furnis.option", "Oops, wrong option. (view, update, reset, disable)");
        Emulator.getTexts().register("commands.error.cmd_set_giveaway_furnis.update.error_size", "Oops, select at least one furni first!");
        Emulator.getTexts().register("commands.sucess.cmd_set_giveaway_furnis.disable", "Selecting giveaway furnis is disabled!");
        Emulator.getTexts().register("commands.sucess.cmd_set_giveaway_furnis.update", "Giveaway furnis updated with %count% furnis!");
        // FurniToggle fills %name% with the furni's full base name.
        Emulator.getTexts().register("giveaway.configure_items.added", "%name% added to the giveaway furnis!");
        Emulator.getTexts().register("giveaway.configure_items.removed", "%name% removed from the giveaway furnis!");
        Emulator.getTexts().register("giveaway.started.sucess", "%username% started a giveaway: %description% It ends in %time% Type :giveaway to join!");
        Emulator.getTexts().register("giveaway.stopped.error.quantity_participants", "The giveaway is over, but nobody joined!");
        Emulator.getTexts().register("giveaway.stopped.sucess.quantity_participants", "The giveaway is over with %participants% participants!");
        Emulator.getTexts().register("giveaway.stopped.sucess.user_winner", "You won the giveaway %description%! Rewards: %rewards%");
        Emulator.getTexts().register("giveaway.stopped.sucess.winners", "The giveaway winners are: %participants%!");

            // Room cooldown and picking up own furnis
        Emulator.getTexts().register("commands.keys.cmd_room_cooldown", "cooldown");
        Emulator.getTexts().register("commands.keys.cmd_pickup_own_furnis", "pickup");
        Emulator.getTexts().register("commands.success.cmd_pickup_own_furnis.enabled", "Picking up enabled! Use a furni and all of yours of that kind in this room are picked up.");
        Emulator.getTexts().register("commands.success.cmd_pickup_own_furnis.disabled", "Picking up disabled!");
        // %count% is the number of items picked up in one use.
        Emulator.getTexts().register("commands.success.cmd_pickup_own_furnis.message", "You picked up %count% furnis!");
    }

    /**
     * Default settings. Keys must match the names the park and giveaway code read.
     */
    private static void loadSettings() {
        Emulator.getConfig().register("collectorpark.define.badge_pass_code", "");
        Emulator.getConfig().register("collectorpark.define.item_base_id", "2996"); // Utilize o ID base da tabela 'items_base'
        // CollectorCommand multiplies both values by 60. Keep min at or below max: with min 3 and
        // max 1, nextInt gets a bound of -119 and throws IllegalArgumentException.
        Emulator.getConfig().register("collectorpark.define.max_time.next_reward", "3"); // Tempo máximo para obter a próxima recompensa (Em minutos)
        Emulator.getConfig().register("collectorpark.define.min_time.next_reward", "1"); // Tempo mínimo para obter a próxima recompensa (Em minutos)
        Emulator.getConfig().register("collectorpark.define.room_id", "1"); // ID da sala
        Emulator.getConfig().register("collectorpark.define.update_in_seconds", "2"); // Quantidade de ticks do processamento (Em segundos)
        // Compared against achievementScore. Users below it cannot start collecting.
        Emulator.getConfig().register("collectorpark.define.min.activity.points", "100"); // Quantidade mínima dos pontos de atividade
        // This effect is given while collecting, and effect 0 is given when the user stops.
        Emulator.getConfig().register("collectorpark.define.min.enable_id", "1"); // Utilize o ID do 'effectinfo.txt'

        // Consecutive levels share a boundary: level 2 ends at 65 where level 3 starts, and so on
        // up to level 6 from 97.
        Emulator.getConfig().register("collectorpark.level_2.percentages", "35,65"); // Porcentagem do nível 2 (Quantidade de números entre o 1 ao 100) Separado por vírgula, ordem crescente
        Emulator.getConfig().register("collectorpark.level_3.percentages", "65,85"); // Porcentagem do nível 3 (Quantidade de números entre o 1 ao 100) Separado por vírgula, ordem crescente
        Emulator.getConfig().register("collectorpark.level_4.percentages", "85,95"); // Porcentagem do nível 4 (Quantidade de números entre o 1 ao 100) Separado por vírgula, ordem crescente
        Emulator.getConfig().register("collectorpark.level_5.percentages", "95,97"); // Porcentagem do nível 5 (Quantidade de números entre o 1 ao 100) Separado por vírgula, ordem crescente
        Emulator.getConfig().register("collectorpark.level_6.percentage", "97"); // Porcentagem do nível 6 (Quantidade de números entre o 1 ao 100)

        Emulator.getConfig().register("collectorpark.rewards.level_1.config.credits", "1,2"); // Quantidade mínima e máxima dos créditos no 1º nível
        Emulator.getConfig().register("collectorpark.rewards.level_1.config.diamonds", ""); // Quantidade mínima e máxima dos diamantes no 1º nível
        Emulator.getConfig().register("collectorpark.rewards.level_1.config.duckets", ""); // Quantidade mínima e máxima dos duckets no 1º nível
        Emulator.getConfig().register("collectorpark.rewards.level_1.config.items", ""); // Quantidade mínima e máxima dos items no 1º nível
        Emulator.getConfig().register("collectorpark.rewards.level_2.config.credits", "1,2"); // Quantidade mínima e máxima dos créditos no 2º nível
        Emulator.getConfig().register("collectorpark.rewards.level_2.config.diamonds", ""); // Quantidade mínima e máxima dos diamantes no 2º nível
        Emulator.getConfig().register("collectorpark.rewards.level_2.config.duckets", ""); // Quantidade mínima e máxima dos duckets no 2º nível
        Emulator.getConfig().register("collectorpark.rewards.level_2.config.items", ""); // Quantidade mínima e máxima dos items no 2º nível
        Emulator.getConfig().register("collectorpark.rewards.level_3.config.credits", "1,2"); // Quantidade mínima e máxima dos créditos no 3º nível
        Emulator.getConfig().register("collectorpark.rewards.level_3.config.diamonds", ""); // Quantidade mínima e máxima dos diamantes no 3º nível
        Emulator.getConfig().register("collectorpark.rewards.level_3.config.duckets", ""); // Quantidade mínima e máxima dos duckets no 3º nível
        Emulator.getConfig().register("collectorpark.rewards.level_3.config.items", ""); // Quantidade mínima e máxima dos items no 3º nível
        Emulator.getConfig().register("collectorpark.rewards.level_4.config.credits", "1,2"); // Quantidade mínima e máxima dos créditos no 4º nível
        Emulator.getConfig().register("collectorpark.rewards.level_4.config.diamonds", ""); // Quantidade mínima e máxima dos diamantes no 4º nível
        Emulator.getConfig().register("collectorpark.rewards.level_4.config.duckets", ""); // Quantidade mínima e máxima dos duckets no 4º nível
        Emulator.getConfig().register("collectorpark.rewards.level_4.config.items", ""); // Quantidade mínima e máxima dos items no 4º nível
        Emulator.getConfig().register("collectorpark.rewards.level_5.config.credits", "1,2"); // Quantidade mínima e máxima dos créditos no 5º nível
        Emulator.getConfig().register("collectorpark.rewards.level_5.config.diamonds", ""); // Quantidade mínima e máxima dos diamantes no 5º nível
        Emulator.getConfig().register("collectorpark.rewards.level_5.config.duckets", ""); // Quantidade mínima e máxima dos duckets no 5º nível
        Emulator.getConfig().register("collectorpark.rewards.level_5.config.items", ""); // Quantidade mínima e máxima dos items no 5º nível
        Emulator.getConfig().register("collectorpark.rewards.level_6.config.credits", "1,2"); // Quantidade mínima e máxima dos créditos no 6º nível
        Emulator.getConfig().register("collectorpark.rewards.level_6.config.diamonds", ""); // Quantidade mínima e máxima dos diamantes no 6º nível
        Emulator.getConfig().register("collectorpark.rewards.level_6.config.duckets", ""); // Quantidade mínima e máxima dos duckets no 6º nível
        Emulator.getConfig().register("collectorpark.rewards.level_6.config.items", ""); // Quantidade mínima e máxima dos items no 6º nível

            // Escolher itens randomicamente
        Emulator.getConfig().register("collectorpark.rewards.level_1.config.is_random_items", "false"); // 1º nível
        Emulator.getConfig().register("collectorpark.rewards.level_2.config.is_random_items", "false"); // 2º nível
        Emulator.getConfig().register("collectorpark.rewards.level_3.config.is_random_items", "false"); // 3º nível
        Emulator.getConfig().register("collectorpark.rewards.level_4.config.is_random_items", "false"); // 4º nível
        Emulator.getConfig().register("collectorpark.rewards.level_5.config.is_random_items", "false"); // 5º nível
        Emulator.getConfig().register("collectorpark.rewards.level_6.config.is_random_items", "false"); // 6º nível

            // Status do plugin
        Emulator.getConfig().register("collectorpark.status_enabled", "true");

            // Giveaway
        Emulator.getConfig().register("giveaway.blocks.duration", "30"); // Minutes a winner can't join a giveaway
        Emulator.getConfig().register("giveaway.rewards.config.credits", "100");
        Emulator.getConfig().register("giveaway.rewards.config.duckets", "50");
        Emulator.getConfig().register("giveaway.rewards.config.diamonds", "5");
        // SetGiveAwayFurnis overwrites this row with a comma list or with an empty string.
        Emulator.getConfig().register("giveaway.rewards.config.items", "0"); // 'items_base' ids split with , (0: none)
        Emulator.getConfig().register("giveaway.rewards.config.badges", ""); // Badge codes split with ,
    }

    /**
     * Returns true when the column already existed or was added, and returns reloadSoFar on
     * SQLException. Other throwables are rethrown after closing.
     */
    private static boolean registerPermission(String permission, boolean defaultValue, boolean reloadSoFar) {
        boolean reloadPermissions = false;
        try {
            Connection connection = Emulator.getDatabase().getDataSource().getConnection();
            try {
                boolean containsPermission = false;
                PreparedStatement statement = connection.prepareStatement("SELECT `column_name` FROM INFORMATION_SCHEMA.COLUMNS WHERE `table_name` = 'permissions' AND `column_name` = '" + permission + "'");
                try {
                    if (statement.executeQuery().next()) {
                        containsPermission = true;
                        reloadPermissions = true;
                    }
                } catch (Throwable throwable) {
                    // On failure the statement is closed, and any error from close is attached as
                    // suppressed.
                    if (statement != null)
                        try {
                            statement.close();
                        } catch (Throwable throwable1) {
                            throwable.addSuppressed(throwable1);
                        }
                    throw throwable;
                }
                if (statement != null)
                    statement.close();
                if (!containsPermission) {
                    // The new column defaults to '1' or '0' from defaultValue, and existing
                    // permission rows take that default.
                    statement = connection.prepareStatement("ALTER TABLE `permissions` ADD `" + permission + "` ENUM('0', '1') NOT NULL DEFAULT '" + (defaultValue ? "1" : "0") + "'");
                    try {
                        statement.execute();
                        reloadPermissions = true;
                    } catch (Throwable throwable) {
                        if (statement != null)
                            try {
                                statement.close();
                            } catch (Throwable throwable1) {
                                throwable.addSuppressed(throwable1);
                            }
                        throw throwable;
                    }
                    if (statement != null)
                        statement.close();
                }
            } catch (Throwable throwable) {
                if (connection != null)
                    try {
                        connection.close();
                    } catch (Throwable throwable1) {
                        throwable.addSuppressed(throwable1);
                    }
                throw throwable;
            }
            if (connection != null)
                connection.close();
        } catch (SQLException e) {
            Emulator.getLogging().logErrorLine(e);
            // Keeps the earlier result, so one failed check does not cancel a reload that earlier
            // calls asked for.
            reloadPermissions = reloadSoFar;
        }
        return reloadPermissions;
    }

    // Adds the permission column if it is missing; returns reloadSoFar only when the database check fails.
    private static boolean registerPermission(String permission, boolean reloadSoFar) {
        try (Connection connection = Emulator.getDatabase().getDataSource().getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT `column_name` FROM INFORMATION_SCHEMA.COLUMNS WHERE `table_name` = 'permissions' AND `column_name` = ?")) {
                statement.setString(1, permission);
                if (!statement.executeQuery().next()) {
                    // Backticks are doubled so the name stays one quoted identifier. This form
                    // always defaults the column to '0'.
                    try (PreparedStatement alter = connection.prepareStatement("ALTER TABLE `permissions` ADD `" + permission.replace("`", "``") + "` ENUM('0', '1') NOT NULL DEFAULT '0'")) {
                        alter.execute();
                        return true;
                    }
                }
                // Also returns true when the column already exists, as the three-argument form
                // does.
                return true;
            }
        } catch (SQLException sql) {
            Emulator.getLogging().logErrorLine(sql);
            return reloadSoFar;
        }
    }

    /**
     * Once any call succeeds, the chained result stays true, because later failures return the
     * value passed in.
     */
    private static void checkDatabase() {
        // Collector Park - Permissão
        boolean reloadPermissions = registerPermission("cmd_collector_park", true, false);
        // cmd_update_config_collector_park, cmd_manager_giveaway and the other admin commands
        // default to '0', and user commands default to '1'.
        reloadPermissions = registerPermission("cmd_update_config_collector_park", false, reloadPermissions);
        // The two-argument form is used here, so cmd_facepalm defaults to '0' for every rank.
        reloadPermissions = registerPermission("cmd_facepalm", reloadPermissions);
        reloadPermissions = registerPermission("cmd_giveaway", true, reloadPermissions);
        reloadPermissions = registerPermission("cmd_manager_giveaway", false, reloadPermissions);
        reloadPermissions = registerPermission("cmd_giveaway_clear_blocks", false, reloadPermissions);
        reloadPermissions = registerPermission("cmd_set_giveaway_furnis", false, reloadPermissions);
        reloadPermissions = registerPermission("cmd_set_currency_giveaway", false, reloadPermissions);
        reloadPermissions = registerPermission("cmd_room_cooldown", true, reloadPermissions);
        reloadPermissions = registerPermission("cmd_pickup_own_furnis", true, reloadPermissions);

        // The permissions manager is reloaded only when some check succeeded, so the columns
        // checked above are read again.
        if (reloadPermissions)
            Emulator.getGameEnvironment().getPermissionsManager().reload();
    }
}

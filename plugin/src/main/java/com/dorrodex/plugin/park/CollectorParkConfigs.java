/*
 * Runs a room-based collecting minigame: players registered in the users list are walked at random
 * onto floor items of one configured sprite, and are paid randomized rewards at random intervals.
 * loadConfigs reads the settings and check turns the feature off when any required value is not
 * positive. load is the periodic tick: it paces each player by a per-player cache of Unix
 * timestamps, calls rewards when that player's wait has run out, and drops players who left the
 * room. rewards rolls a level from configured percentage bands, then pays currency and furniture
 * through giveItem. Removals are queued in usersToRemove and applied by removeUsers, outside the
 * loop over users.
 */
package com.dorrodex.plugin.park;

import com.eu.habbo.Emulator;
import com.eu.habbo.habbohotel.items.Item;
import com.eu.habbo.habbohotel.rooms.RoomChatMessage;
import com.eu.habbo.habbohotel.rooms.RoomChatMessageBubbles;
import com.eu.habbo.habbohotel.rooms.RoomTile;
import com.eu.habbo.habbohotel.rooms.RoomUnit;
import com.eu.habbo.habbohotel.users.Habbo;
import com.eu.habbo.habbohotel.users.HabboItem;
import com.eu.habbo.messages.outgoing.inventory.AddHabboItemComposer;
import com.eu.habbo.messages.outgoing.inventory.InventoryRefreshComposer;
import com.eu.habbo.messages.outgoing.modtool.ModToolIssueHandledComposer;
import com.eu.habbo.messages.outgoing.rooms.users.RoomUserTalkComposer;

import gnu.trove.set.hash.THashSet;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CollectorParkConfigs {

    private static final Logger LOGGER = LoggerFactory.getLogger(CollectorParkConfigs.class);

    public static Calendar calendar = Calendar.getInstance();
    /**
     * User ids currently in the game; load walks this list on every tick.
     */
    public static List<Integer> users = new ArrayList<>();
    /**
     * Ids queued for removal from users; load adds to it while iterating users, because removing
     * from the list during a for-each would throw ConcurrentModificationException.
     */
    public static List<Integer> usersToRemove = new ArrayList<>();
    public static boolean enabled = false;
    /**
     * Minimum seconds between two moves of the same player, held as a byte, so values above 127
     * cannot be parsed into it.
     */
    public static byte update = 0;

    public static int roomId = 0;
    /**
     * Compared with each floor item's sprite id, not with its item id, when load picks the items
     * to walk to.
     */
    private static Integer baseItemID = 0;
    /**
     * Reward interval bounds in minutes; load converts them to seconds before drawing a random
     * wait.
     */
    public static int minTimeNextReward = 0;
    public static int maxTimeNextReward = 0;
    public static String badgePass = "";
    public static String badgeAdditionalPass = "";


    /**
     * Config variables
     */
    public static void loadConfigs() {
        // Each parse below throws if its key is missing or not a number, and Byte.parseByte also
        // throws outside -128..127, so one bad value stops loading at that point.
        enabled = Boolean.parseBoolean(Emulator.getConfig().getValue("collectorpark.status_enabled"));
        update = Byte.parseByte(Emulator.getConfig().getValue("collectorpark.define.update_in_seconds"));
        roomId = Integer.parseInt(Emulator.getConfig().getValue("collectorpark.define.room_id"));
        baseItemID = Integer.parseInt(Emulator.getConfig().getValue("collectorpark.define.item_base_id"));
        minTimeNextReward = Integer.parseInt(Emulator.getConfig().getValue("collectorpark.define.min_time.next_reward"));
        maxTimeNextReward = Integer.parseInt(Emulator.getConfig().getValue("collectorpark.define.max_time.next_reward"));
        badgePass = Emulator.getConfig().getValue("collectorpark.define.badge_pass_code");
    }

    public static void check() {
        // Any of the five required values at zero or below disables the feature; with enabled
        // already false nothing changes.
        if ((baseItemID <= 0 || CollectorParkConfigs.roomId <= 0 || CollectorParkConfigs.update <= 0 || CollectorParkConfigs.minTimeNextReward <= 0 || CollectorParkConfigs.maxTimeNextReward <= 0) && CollectorParkConfigs.enabled) {
            CollectorParkConfigs.enabled = false;
        }
    }

    public static void load() {
        // Applies removals queued earlier before the list is iterated again.
        if(usersToRemove.size() > 0) CollectorParkConfigs.removeUsers();

        // Verify if have a user in list
        if(users.size() == 0) return;

        Integer time;
        // Used only for the reward interval; the walk target is drawn from Emulator.getRandom
        // instead.
        Random rnd = new Random();

        for(Integer userId : users) {
            Habbo habbo = Emulator.getGameServer().getGameClientManager().getHabbo(userId);

            // Verify if user is valid
            if((habbo != null && habbo.getClient() != null && !habbo.getHabboStats().cache.get("collecting").equals(false) && habbo.getHabboInfo().getCurrentRoom() != null) && habbo.getHabboInfo().getCurrentRoom().getId() == roomId) {
                int unixTimestamp = Integer.parseInt(Emulator.getUnixTimestamp());
                // Paces moves per player; for example update=5 and a last move at 1000 skips the
                // ticks at 1003 and 1004 and proceeds at 1005. The cache must already hold an
                // Integer under this key, since an absent entry fails when unboxed.
                if((int) habbo.getHabboStats().cache.get("nextMovementCollector") + update > unixTimestamp) continue;

                /* Get items to walk */
                List<HabboItem> validItems = new ArrayList<>();
                THashSet<HabboItem> items = habbo.getHabboInfo().getCurrentRoom().getFloorItems();
                // Scans every floor item in the current room each time, keeping those whose sprite
                // equals the configured base id.
                for(HabboItem item : items) {
                    if(item.getBaseItem().getSpriteId() == baseItemID) validItems.add(item);
                }

                // Verify if have items to walking
                if(validItems.size() > 0) {
                    RoomUnit unit = habbo.getRoomUnit();
                    if(unit == null) {
                        // A player with no room unit cannot walk, so they are queued for removal
                        // and no reward is checked.
                        CollectorParkConfigs.usersToRemove.add(userId);
                        continue;
                    }

                    // Check if next reward ready to give
                    if(((int) habbo.getHabboStats().cache.get("nextReward")) + ((int) habbo.getHabboStats().cache.get("timeWaitReward")) < unixTimestamp) {
                        // Draws the next wait in seconds, inclusive of both ends; with min 5 and
                        // max 10 minutes, nextInt(600 - 300 + 1) gives 0..300, plus 300 gives
                        // 300..600.
                        time = (rnd.nextInt( (CollectorParkConfigs.maxTimeNextReward * 60) - (CollectorParkConfigs.minTimeNextReward * 60) + 1) + (CollectorParkConfigs.minTimeNextReward * 60));
                        // The time and wait are stored before paying out, so the next due time
                        // counts from now.
                        habbo.getHabboStats().cache.put("nextReward", unixTimestamp);
                        habbo.getHabboStats().cache.put("timeWaitReward", time);

                        // Give rewards
                        CollectorParkConfigs.rewards(habbo);
                    }

                    // Picks one matching item uniformly; validItems is non-empty here, so nextInt
                    // gets a positive bound.
                    HabboItem item = validItems.get(Emulator.getRandom().nextInt(validItems.size()));
                    if(item != null) {
                        RoomTile tile = habbo.getHabboInfo().getCurrentRoom().getLayout().getTile(item.getX(), item.getY());
                        // The goal is set only when the item's tile exists and is walkable;
                        // otherwise the player stays put this tick.
                        if(tile != null && tile.isWalkable()) unit.setGoalLocation(tile);
                    }
                }

                // Stamped whether or not any matching item was found, so the pacing in the check
                // above holds either way.
                habbo.getHabboStats().cache.put("nextMovementCollector", Integer.parseInt(Emulator.getUnixTimestamp()));
            } else {
                if(habbo != null) {
                    // Clears every per-player game key so a later rejoin starts from fresh values.
                    habbo.getHabboStats().cache.remove("collecting");
                    habbo.getHabboStats().cache.remove("nextReward");
                    habbo.getHabboStats().cache.remove("timeWaitReward");
                    habbo.getHabboStats().cache.remove("nextMovementCollector");
                    // Applies effect 0 with -1 on the player's unit before they leave the game.
                    if(habbo.getRoomUnit() != null) habbo.getRoomUnit().getRoom().giveEffect(habbo.getRoomUnit(), 0, -1);
                }

                CollectorParkConfigs.usersToRemove.add(userId);
            }
        }

        // Applies removals queued during this tick after iteration has finished.
        if(CollectorParkConfigs.usersToRemove.size() > 0) CollectorParkConfigs.removeUsers();
    }

    /**
     * Give reward system
     */
    private static void rewards(Habbo habbo) {
        Random rnd = new Random();
        String keyPercentage = "";
        int level = 1, minPerc = 0, maxPerc = 0;
        StringBuilder message = new StringBuilder();
        // Roll in 0..99 that selects the level; level 1 is kept when no band below matches.
        int percentage = rnd.nextInt(100);

        keyPercentage = Emulator.getConfig().getValue("collectorpark.level_6.percentage");
        // Bands are tested from level 6 down to level 2 and any later match overwrites level, so
        // with overlapping bands the lower level wins. An empty key skips its band.
        if(!keyPercentage.isEmpty()) {
            if(keyPercentage.split(",").length == 1) {
                try{ maxPerc = Integer.parseInt(keyPercentage); } catch (NumberFormatException ex) { maxPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                // Level 6 is a single threshold; a value of 95 gives level 6 for rolls 95..99.
                if(maxPerc > 0 && percentage >= maxPerc) {
                    level = 6;
                }
            } else {
                LOGGER.error("(Level) Key " + keyPercentage + " in Collector Park need only one parameter");
            }
        }
        keyPercentage = Emulator.getConfig().getValue("collectorpark.level_5.percentages");
        if(!keyPercentage.isEmpty()) {
            if(keyPercentage.split(",").length == 2) {
                try{ minPerc = Integer.parseInt(keyPercentage.split(",")[0]); } catch (NumberFormatException ex) { minPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                try{ maxPerc = Integer.parseInt(keyPercentage.split(",")[1]); } catch (NumberFormatException ex) { maxPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                // Bands are half-open, min inclusive and max exclusive, so "80,95" covers rolls
                // 80..94. A band whose min is 0 never matches, because both bounds must be
                // positive.
                if(minPerc > 0 && maxPerc > 0 && percentage >= minPerc && percentage < maxPerc) {
                    level = 5;
                }
            } else {
                LOGGER.error("(Level) Key " + keyPercentage + " in Collector Park need two params split with ,");
            }
        }
        keyPercentage = Emulator.getConfig().getValue("collectorpark.level_4.percentages");
        if(!keyPercentage.isEmpty()) {
            if(keyPercentage.split(",").length == 2) {
                try{ minPerc = Integer.parseInt(keyPercentage.split(",")[0]); } catch (NumberFormatException ex) { minPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                try{ maxPerc = Integer.parseInt(keyPercentage.split(",")[1]); } catch (NumberFormatException ex) { maxPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                // Same half-open band test as level 5, for level 4.
                if(minPerc > 0 && maxPerc > 0 && percentage >= minPerc && percentage < maxPerc) {
                    level = 4;
                }
            } else {
                LOGGER.error("(Level) Key " + keyPercentage + " in Collector Park need two params split with ,");
            }
        }
        keyPercentage = Emulator.getConfig().getValue("collectorpark.level_3.percentages");
        if(!keyPercentage.isEmpty()) {
            if(keyPercentage.split(",").length == 2) {
                try{ minPerc = Integer.parseInt(keyPercentage.split(",")[0]); } catch (NumberFormatException ex) { minPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                try{ maxPerc = Integer.parseInt(keyPercentage.split(",")[1]); } catch (NumberFormatException ex) { maxPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                // Same half-open band test, for level 3.
                if(minPerc > 0 && maxPerc > 0 && percentage >= minPerc && percentage < maxPerc) {
                    level = 3;
                }
            } else {
                LOGGER.error("(Level) Key " + keyPercentage + " in Collector Park need two params split with ,");
            }
        }
        keyPercentage = Emulator.getConfig().getValue("collectorpark.level_2.percentages");
        if(!keyPercentage.isEmpty()) {
            if(keyPercentage.split(",").length == 2) {
                try{ minPerc = Integer.parseInt(keyPercentage.split(",")[0]); } catch (NumberFormatException ex) { minPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                try{ maxPerc = Integer.parseInt(keyPercentage.split(",")[1]); } catch (NumberFormatException ex) { maxPerc = 0; LOGGER.error("Number format exception to Collector Park percentages key {}", keyPercentage); }
                // Same half-open band test, for level 2; a roll matching no band leaves level at
                // 1.
                if(minPerc > 0 && maxPerc > 0 && percentage >= minPerc && percentage < maxPerc) {
                    level = 2;
                }
            } else {
                LOGGER.error("(Level) Key " + keyPercentage + " in Collector Park need two params split with ,");
            }
        }
        /**
         * -----------------------------------------------------------------------------------
         * Rewards based in level
         * -----------------------------------------------------------------------------------
         */
        String key = "";
        int amount = 0, checkMin = 0, checkMax = 0;
        // Each reward key is "min,max" for the chosen level; an empty key gives nothing of that
        // kind and the wrong number of parts only logs an error.
        key = Emulator.getConfig().getValue("collectorpark.rewards.level_" + level + ".config.credits");
        if(!key.isEmpty()) {
            if(key.split(",").length == 2) {
                try{ checkMin = Integer.parseInt(key.split(",")[0]); } catch (NumberFormatException ex) { checkMin = 0; LOGGER.error("Number format exception to Collector Park rewards key {}", key); }
                try{ checkMax = Integer.parseInt(key.split(",")[1]); } catch (NumberFormatException ex) { checkMax = 0; LOGGER.error("Number format exception to Collector Park rewards key {}", key); }
                if(checkMin > 0 && checkMax > 0) {
                    // Inclusive draw; "10,20" gives nextInt(11) plus 10, that is 10..20. If min is
                    // above max, nextInt receives a bound of zero or less and throws.
                    amount = rnd.nextInt(checkMax - checkMin + 1) + checkMin;
                    message.append(amount).append(" credits, ");
                    habbo.giveCredits(amount);
                    // Each paid reward also sends the player its own notice, with %amount%
                    // replaced from the texts table.
                    habbo.getClient().sendResponse(new ModToolIssueHandledComposer(Emulator.getTexts().getValue("collectorpark.give.reward.credits").replace("%amount%", String.valueOf(amount))));
                }
            } else {
                LOGGER.error("(Rewards) Key collectorpark.rewards.level_" + level + ".config.credits in Collector Park need two params split with ,");
            }
        }
        key = Emulator.getConfig().getValue("collectorpark.rewards.level_" + level + ".config.duckets");
        if(!key.isEmpty()) {
            if(key.split(",").length == 2) {
                try{ checkMin = Integer.parseInt(key.split(",")[0]); } catch (NumberFormatException ex) { checkMin = 0; LOGGER.error("Number format exception to Collector Park rewards key {}", key); }
                try{ checkMax = Integer.parseInt(key.split(",")[1]); } catch (NumberFormatException ex) { checkMax = 0; LOGGER.error("Number format exception to Collector Park rewards key {}", key); }
                if(checkMin > 0 && checkMax > 0) {
                    // Same inclusive draw as for credits, paid through givePixels.
                    amount = rnd.nextInt(checkMax - checkMin + 1) + checkMin;
                    message.append(amount).append(" duckets, ");
                    habbo.givePixels(amount);
                    habbo.getClient().sendResponse(new ModToolIssueHandledComposer(Emulator.getTexts().getValue("collectorpark.give.reward.duckets").replace("%amount%", String.valueOf(amount))));
                }
            } else {
                LOGGER.error("(Rewards) Key collectorpark.rewards.level_" + level + ".config.duckets in Collector Park need two params split with ,");
            }
        }
        key = Emulator.getConfig().getValue("collectorpark.rewards.level_" + level + ".config.diamonds");
        if(!key.isEmpty()) {
            if(key.split(",").length == 2) {
                try{ checkMin = Integer.parseInt(key.split(",")[0]); } catch (NumberFormatException ex) { checkMin = 0; LOGGER.error("Number format exception to Collector Park rewards key {}", key); }
                try{ checkMax = Integer.parseInt(key.split(",")[1]); } catch (NumberFormatException ex) { checkMax = 0; LOGGER.error("Number format exception to Collector Park rewards key {}", key); }
                if(checkMin > 0 && checkMax > 0) {
                    amount = rnd.nextInt(checkMax - checkMin + 1) + checkMin;
                    message.append(amount).append(" diamonds");
                    // Same inclusive draw, paid with givePoints using type 5.
                    habbo.givePoints(5, amount);
                    habbo.getClient().sendResponse(new ModToolIssueHandledComposer(Emulator.getTexts().getValue("collectorpark.give.reward.diamonds").replace("%amount%", String.valueOf(amount))));
                }
            } else {
                LOGGER.error("(Rewards) Key collectorpark.rewards.level_" + level + ".config.diamonds in Collector Park need two params split with ,");
            }
        }
        key = Emulator.getConfig().getValue("collectorpark.rewards.level_" + level + ".config.items");
        // A value of "0" means this level gives no furniture; otherwise the key is a
        // comma-separated list of item ids.
        if(!key.isEmpty() && !key.equals("0")) {
            // Chooses between giving one id at random and giving every id in the list.
            boolean randomItems = Emulator.getConfig().getBoolean("collectorpark.rewards.level_" + level + ".config.is_random_items");

            CollectorParkConfigs.giveItem(habbo, key.split(","), randomItems);
            message.append(amount).append(" furnis");
        }

        // Announces all prizes to the whole room as a normal chat bubble from the player, filling
        // %prizes% with the text built above.
        habbo.getHabboInfo().getCurrentRoom().sendComposer(
                new RoomUserTalkComposer(
                        new RoomChatMessage(Emulator.getTexts().getValue("collectorpark.room.user_message").replace("%prizes%", message.toString()), habbo, habbo, RoomChatMessageBubbles.NORMAL)).compose()
        );
    }

    /**
     * Give a item
     */
    private static void giveItem(Habbo habbo, String[] items, boolean randomItems) {
        int itemId = 0;
        Item item = null;
        HabboItem newItem = null;

        // Without random mode every listed id is tried in order: non-numbers are skipped, ids at
        // zero or below are ignored, and each valid one creates a fresh item owned by the player.
        if(!randomItems) {
            for(String id : items) {
                try{ itemId = Integer.parseInt(id); } catch (NumberFormatException ex) { LOGGER.error("Number format exception in Collect Park item id (give item) {}", itemId); continue; }
                if(itemId > 0) {
                    item = Emulator.getGameEnvironment().getItemManager().getItem(itemId);
                    if(item != null) {
                        newItem = Emulator.getGameEnvironment().getItemManager().createItem(habbo.getHabboInfo().getId(), item, 0, 0, "");
                        if(newItem != null) {
                            // The item goes into the server-side inventory first, then the client
                            // is sent the new item, an inventory refresh and a notice naming it.
                            habbo.getInventory().getItemsComponent().addItem(newItem);
                            habbo.getClient().sendResponse(new AddHabboItemComposer(newItem));
                            habbo.getClient().sendResponse(new InventoryRefreshComposer());
                            habbo.getClient().sendResponse(new ModToolIssueHandledComposer(Emulator.getTexts().getValue("collectorpark.give.reward.item").replace("%itemname%", String.valueOf(item.getName()))));
                        } else {
                            LOGGER.error("Collect Park - newItem in giveItem is null");
                        }
                    } else {
                        LOGGER.error("Collect Park - item in giveItem is null");
                    }
                }
            }
        } else {
            Random rnd = new Random();

            // Random mode draws exactly one entry; a non-numeric pick ends the call and gives
            // nothing, with no second draw.
            try{ itemId = Integer.parseInt(items[rnd.nextInt(items.length)]); } catch (NumberFormatException ex) { LOGGER.error("Number format exception in Collect Park item id (give item) {}", itemId); return; }
            // Only positive ids are looked up; anything else is logged and nothing is given.
            if(itemId > 0) {
                item = Emulator.getGameEnvironment().getItemManager().getItem(itemId);
                if(item != null) {
                    newItem = Emulator.getGameEnvironment().getItemManager().createItem(habbo.getHabboInfo().getId(), item, 0, 0, "");
                    if(newItem != null) {
                        // Same inventory add and client messages as the per-id branch above.
                        habbo.getInventory().getItemsComponent().addItem(newItem);
                        habbo.getClient().sendResponse(new AddHabboItemComposer(newItem));
                        habbo.getClient().sendResponse(new InventoryRefreshComposer());
                        habbo.getClient().sendResponse(new ModToolIssueHandledComposer(Emulator.getTexts().getValue("collectorpark.give.reward.item").replace("%itemname%", String.valueOf(item.getName()))));
                    } else {
                        LOGGER.error("Collect Park - newItem is null (give item, random items)");
                    }
                } else {
                    LOGGER.error("Collect Park - item is null (give item, random items)");
                }
            } else {
                LOGGER.error("Collector Park - itemId is invalid (give item, random items)");
            }
        }
    }


    /**
     * Removes by Integer object, so List.remove matches by value rather than by index; ids not in
     * users are ignored.
     */
    private static void removeUsers() {
        if(CollectorParkConfigs.usersToRemove.size() > 0) {
            for(Integer userId : CollectorParkConfigs.usersToRemove) {
                CollectorParkConfigs.users.remove(userId);
            }
            // Cleared once applied, so the same ids are not removed again on the next tick.
            CollectorParkConfigs.usersToRemove.clear();
        }
    }
}

-- Example hotel for the stand-in: two ranks, where staff (7) may use the plugin's staff commands, users, rooms and furni.
INSERT INTO `permissions` (`id`, `rank_name`) VALUES (1, 'User'), (7, 'Staff');
ALTER TABLE `permissions`
    ADD `cmd_manager_giveaway` ENUM('0', '1') NOT NULL DEFAULT '0',
    ADD `cmd_giveaway_clear_blocks` ENUM('0', '1') NOT NULL DEFAULT '0',
    ADD `cmd_set_giveaway_furnis` ENUM('0', '1') NOT NULL DEFAULT '0',
    ADD `cmd_set_currency_giveaway` ENUM('0', '1') NOT NULL DEFAULT '0',
    ADD `cmd_update_config_collector_park` ENUM('0', '1') NOT NULL DEFAULT '0',
    ADD `cmd_facepalm` ENUM('0', '1') NOT NULL DEFAULT '0';
UPDATE `permissions` SET `cmd_manager_giveaway` = '1', `cmd_giveaway_clear_blocks` = '1', `cmd_set_giveaway_furnis` = '1',
    `cmd_set_currency_giveaway` = '1', `cmd_update_config_collector_park` = '1', `cmd_facepalm` = '1' WHERE `id` = 7;

INSERT INTO `users` (`id`, `username`, `rank`, `credits`, `achievement_score`) VALUES
    (1, 'admin', 7, 1000, 500), (2, 'alice', 1, 0, 150), (3, 'bob', 1, 0, 20), (4, 'carol', 1, 0, 300),
    (5, 'dave', 1, 0, 120), (6, 'erin', 1, 0, 200), (7, 'frank', 1, 0, 0), (8, 'grace', 1, 0, 0), (9, 'mod', 7, 0, 0);

INSERT INTO `rooms` (`id`, `owner_id`, `name`) VALUES (1, 1, 'Collector Park'), (2, 1, 'Lobby'), (3, 2, 'Alice''s room'), (4, 6, 'Erin''s room');

INSERT INTO `items_base` (`id`, `sprite_id`, `item_name`, `public_name`, `type`) VALUES
    (2996, 2996, 'park_spot', 'Collector spot', 's'), (10, 10, 'chair_norja', 'Norja chair', 's'),
    (11, 11, 'table_norja', 'Norja table', 's'), (20, 20, 'poster', 'Poster', 'i');

INSERT INTO `items` (`id`, `user_id`, `room_id`, `item_id`, `x`, `y`) VALUES
    (1, 1, 1, 2996, 2, 3), (2, 1, 1, 2996, 5, 6),
    (3, 2, 3, 10, 1, 1), (4, 2, 3, 10, 2, 1), (5, 2, 3, 11, 3, 3), (6, 1, 3, 10, 4, 4), (7, 2, 3, 20, 0, 2), (8, 2, 3, 20, 0, 4),
    (9, 1, 2, 11, 4, 4), (10, 1, 2, 10, 5, 5), (11, 1, 2, 10, 6, 6);

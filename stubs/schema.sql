-- Stand-in emulator's own tables: its settings, texts and permissions, and the hotel's users, rooms and furni.
CREATE TABLE `emulator_settings` (`key` VARCHAR(100) NOT NULL PRIMARY KEY, `value` TEXT NOT NULL);
CREATE TABLE `emulator_texts` (`key` VARCHAR(100) NOT NULL PRIMARY KEY, `value` TEXT NOT NULL);
CREATE TABLE `permissions` (`id` INT NOT NULL PRIMARY KEY, `rank_name` VARCHAR(25) NOT NULL);
CREATE TABLE `users` (
    `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `username` VARCHAR(25) NOT NULL UNIQUE,
    `rank` INT NOT NULL DEFAULT 1,
    `credits` INT NOT NULL DEFAULT 0,
    `achievement_score` INT NOT NULL DEFAULT 0
);
CREATE TABLE `users_currency` (`user_id` INT NOT NULL, `type` INT NOT NULL, `amount` INT NOT NULL DEFAULT 0, UNIQUE KEY (`user_id`, `type`));
CREATE TABLE `users_badges` (`id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY, `user_id` INT NOT NULL, `badge_code` VARCHAR(32) NOT NULL);
-- model: the floor plan, rows split by '/', a digit a walkable tile and 'x' none
CREATE TABLE `rooms` (
    `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `owner_id` INT NOT NULL,
    `name` VARCHAR(50) NOT NULL DEFAULT '',
    `model` VARCHAR(1000) NOT NULL DEFAULT '00000000/00000000/00000000/00000000/00000000/00000000/00000000/00000000'
);
CREATE TABLE `items_base` (
    `id` INT NOT NULL PRIMARY KEY,
    `sprite_id` INT NOT NULL,
    `item_name` VARCHAR(70) NOT NULL,
    `public_name` VARCHAR(56) NOT NULL,
    `type` ENUM('s', 'i') NOT NULL DEFAULT 's'
);
CREATE TABLE `items` (
    `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `user_id` INT NOT NULL,
    `room_id` INT NOT NULL DEFAULT 0,
    `item_id` INT NOT NULL,
    `x` INT NOT NULL DEFAULT 0,
    `y` INT NOT NULL DEFAULT 0,
    `extra_data` VARCHAR(255) NOT NULL DEFAULT ''
);

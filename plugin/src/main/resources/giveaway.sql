-- Giveaway tables: winners blocked from joining until `duration` (unix seconds), and the rewards each winner got.
CREATE TABLE IF NOT EXISTS `give_away_blocks` (
    `user_id` INT NOT NULL PRIMARY KEY,
    `duration` DOUBLE NOT NULL
);
CREATE TABLE IF NOT EXISTS `logs_giveaway_rewards` (
    `id` INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
    `user_id` INT NOT NULL,
    `extra_info` TEXT NOT NULL,
    `timestamp` INT NOT NULL
);

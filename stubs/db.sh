#!/usr/bin/env bash
# Sets up the stand-in hotel's database on this machine: installs MariaDB from Debian's packages where it is missing,
# starts it (on 127.0.0.1, Debian's default), and loads afresh the stand-in's schema, its example hotel and the plugin's tables.
set -euo pipefail
cd "$(dirname "$0")/.."
setting() { grep "^db.$1=" stubs/config.ini | cut -d= -f2; }
if ! command -v mariadb >/dev/null; then
    apt-get update -q
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q mariadb-server
fi
mariadb-admin ping >/dev/null 2>&1 || service mariadb start
db=$(setting database) user=$(setting username) password=$(setting password)
mariadb -e "DROP DATABASE IF EXISTS \`$db\`; CREATE DATABASE \`$db\`;
    CREATE USER IF NOT EXISTS '$user'@'localhost' IDENTIFIED BY '$password'; GRANT ALL ON \`$db\`.* TO '$user'@'localhost';
    CREATE USER IF NOT EXISTS '$user'@'127.0.0.1' IDENTIFIED BY '$password'; GRANT ALL ON \`$db\`.* TO '$user'@'127.0.0.1';"
cat stubs/schema.sql stubs/hotel.sql plugin/src/main/resources/giveaway.sql | mariadb "$db"
echo "Database $db is ready."

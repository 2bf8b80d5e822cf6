#!/usr/bin/env bash
# Starts the stand-in emulator with the plugin: builds both, puts the plugin's jar in plugins/,
# and reads typed user actions on standard input (see the README).
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -q -B -Dstyle.color=never -DskipTests package
mkdir -p plugins
cp plugin/target/dorrodex-plugin.jar plugins/
exec java -cp "stubs/target/classes:stubs/target/lib/*" com.eu.habbo.Emulator

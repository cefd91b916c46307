#!/usr/bin/env bash
# Developer aid: compiles the stand-in server (stubs/server) with javac into a fresh folder.
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
out=$(mktemp -d /tmp/standin-check.XXXXXX)
javac -encoding UTF-8 -d "$out" -cp "$HOME/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar" \
  $(find "$root/stubs/server/src/main/java" -name '*.java') && cp -r "$root/stubs/server/src/main/resources/." "$out/" \
  && echo "stand-in classes: $out (run: java -cp $out:$HOME/.m2/repository/com/google/code/gson/gson/2.8.6/gson-2.8.6.jar stubs.server.StandInServer 0)"

#!/usr/bin/env bash
# Developer aid: compiles every main source (first commit, stubs/libs, R) with javac in one run,
# whatever the pom leaves out, so that work inside the compile cycle can be checked.
# Usage: build/check.sh [grep pattern of files whose errors to show]
set -uo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
cp=/tmp/hangtime-check.cp
if [ ! -s $cp ]; then
  mvn -q -o dependency:build-classpath -pl app -Dmdep.outputFile=$cp.$$ -Dmdep.includeScope=test >/dev/null 2>&1 && mv $cp.$$ $cp
fi
work=$(mktemp -d /tmp/hangtime-check.XXXXXX)
bash build/gen-r.sh "$root" "$work" > "$work/aapt.log" 2>&1 || { cat "$work/aapt.log"; exit 1; }
find src/main/java stubs/libs/java "$work/generated-sources/r" -name '*.java' > "$work/files"
glide=$HOME/.m2/repository/com/github/bumptech/glide
mkdir -p "$work/generated"
javac -nowarn -encoding UTF-8 -Xmaxerrs 100000 -d "$work/classes" -s "$work/generated" -cp "$(cat $cp)" \
  -processorpath "$glide/compiler/4.10.0/compiler-4.10.0.jar:$glide/annotations/4.10.0/annotations-4.10.0.jar" @"$work/files" > "$work/log" 2>&1
sed -i 's#^'"$root"'/##' "$work/log"
grep -E '^[^ ].*\.java:[0-9]+: error' "$work/log" > "$work/errors"
rm -rf "$work/classes"
if [ $# -gt 0 ]; then grep -A2 -E "$1" "$work/log"; fi
echo "errors: $(wc -l < "$work/errors") in $(cut -d: -f1 "$work/errors" | sort -u | wc -l) files (full log: $work/log)"

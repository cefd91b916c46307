#!/usr/bin/env bash
# Explodes every AAR that android-libs depends on: its res and manifest stay in
# target/exploded/<name>/ for aapt, its classes.jar and libs/*.jar go into target/classes.
set -euo pipefail
target=$1
mkdir -p "$target/exploded" "$target/classes"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/exploded/$name"
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  case "$name" in sectioned-recyclerview-*) continue ;; esac   # rewritten to androidx by jarjar first
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*'
  for jar in "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$target/classes" -x 'META-INF/*'
  done
done
# android:lStar is unknown to the framework-res that aapt links against
find "$target/exploded" -path '*/res/values/values.xml' -exec sed -i 's#<attr name="android:lStar"/>##; s#<attr format="[a-z]*" name="android:lStar"/>##' {} +

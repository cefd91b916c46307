#!/usr/bin/env bash
# Makes the R classes with Debian's aapt: the app's (com.welvanex.hangtime), its player SDK's
# (com.welvanex.kmsdkcorekit) and each AAR's, from src/main/res and the AARs' res; packs the
# resources for Robolectric and writes the test config through which Robolectric finds them.
# Usage: gen-r.sh <project root> <app target dir>
set -euo pipefail
root=$1; target=$2
exploded=$root/android-libs/target/exploded
gen=$target/generated-sources/r
rm -rf "$gen"; mkdir -p "$gen" "$target/test-classes/com/android/tools"

# The merged manifest: the application id that BuildConfig names replaces the R package.
app_id=$(sed -n 's/.*APPLICATION_ID = "\([^"]*\)".*/\1/p' "$root/src/main/java/com/welvanex/hangtime/BuildConfig.java")
manifest=$target/AndroidManifest.xml
sed "s/package=\"com.welvanex.hangtime\"/package=\"$app_id\"/" "$root/src/main/AndroidManifest.xml" > "$manifest"

res=(-S "$root/src/main/res")
packages=com.welvanex.kmsdkcorekit
for dir in "$exploded"/*/; do
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  [ -s "$dir/R.txt" ] || continue
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  packages=$packages:$package
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I /usr/share/android-framework-res/framework-res.apk \
  -A "$root/src/main/assets" "${res[@]}" --custom-package com.welvanex.hangtime --extra-packages "$packages" \
  -J "$gen" -F "$target/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar, an attribute this framework-res lacks:
# it stands for the index of the library's own lStar.
find "$gen" -name R.java -exec sed -i -E \
  's/^(\s*public static final int ColorStateListItem_lStar\s*=\s*)([0-9]+);/&\n        public static final int ColorStateListItem_android_lStar = \2;/' {} +

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_resource_apk=$target/resources.ap_
android_custom_package=com.welvanex.hangtime
PROPS

#!/usr/bin/env bash
# Generates R (for the app, for every AAR package with resources, and for the packages the sources
# name) and the binary resource package with the assets, with Debian's aapt, then writes the
# test_config.properties through which Robolectric finds them.
set -euo pipefail
root=$1 target=$2 aars=$3 framework=$4
gen="$target/generated-sources/r"
rm -rf "$gen" && mkdir -p "$gen" "$target/test-classes/com/android/tools"
res=(-S "$root/src/main/res")
for dir in "$aars"/aar-res/*/res; do res+=(-S "$dir"); done
# The merged manifest carries the application id (BuildConfig.APPLICATION_ID); R stays in the manifest's package.
manifest="$target/AndroidManifest.xml"
sed 's/package="com.lvrenyang.printescheme"/package="com.lvrenyang.printescheme.test"/' "$root/src/main/AndroidManifest.xml" > "$manifest"
packages=$(sort -u "$aars/aar-res/packages.txt" | tr '\n' ':')com.fd.baselib:androidx.media
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$manifest" \
  --custom-package com.lvrenyang.printescheme \
  "${res[@]}" -A "$root/src/main/assets" -I "$framework" --extra-packages "$packages" \
  -J "$gen" -F "$target/resources.ap_"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, an attribute API 29 lacks: give
# the field the index of ColorStateListItem_lStar.
find "$gen" -name R.java -exec sed -i -E \
  's/^( *public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1\n        public static final int ColorStateListItem_android_lStar = \3;/' {} +
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$manifest
android_merged_resources=$root/src/main/res
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.lvrenyang.printescheme
PROPS

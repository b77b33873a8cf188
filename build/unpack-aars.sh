#!/usr/bin/env bash
# Unpacks every AAR in $1/aar: classes.jar and libs/*.jar into $1/classes (this module's jar), res/
# into $1/aar-res/<name>/res rewritten for Debian's aapt, and the package names into
# $1/aar-res/packages.txt (for aapt --extra-packages).
set -euo pipefail
target=$1
rm -rf "$target/aar-res" "$target/aar-tmp"
mkdir -p "$target/classes" "$target/aar-res" "$target/aar-tmp"
: > "$target/aar-res/packages.txt"
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  tmp="$target/aar-tmp/$name"
  mkdir -p "$tmp"
  unzip -q -o "$aar" -d "$tmp"
  for jar in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qq -o "$jar" -d "$target/classes"
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    mkdir -p "$target/aar-res/$name"
    cp -r "$tmp/res" "$target/aar-res/$name/res"
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$tmp/AndroidManifest.xml" | head -1 >> "$target/aar-res/packages.txt"
    # aapt v1 reads neither <id name=".."/>, a format on an android: attribute in a styleable, nor android:lStar.
    find "$target/aar-res/$name/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"( */)?>#<item type="id" name="\1"/>#g' -e 's#</id>##g' \
      -e 's#(<attr[^>]*name="android:[^"]*")[^>]*format="[^"]*"#\1#g' \
      -e 's#(<attr)( format="[^"]*")( name="android:[^"]*")#\1\3#g' \
      -e '/<attr name="android:lStar"\/>/d' {} +
  fi
done
rm -rf "$target/aar-tmp" "$target/classes/META-INF/MANIFEST.MF"

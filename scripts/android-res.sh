#!/usr/bin/env bash
# Unpacks the AARs the build depends on, puts their classes on the class path and links the app's
# resources with Debian's aapt: writes R.java for the app and each library, resources.ap_ and the
# test_config.properties that Robolectric reads.
# Usage: android-res.sh <basedir> <target dir> <package>
set -euo pipefail
base=$1; target=$2; pkg=$3
framework=/usr/share/android-framework-res/framework-res.apk
aar=$target/aar
stamp=$aar/stamp
assets=$base/src/main/assets; [ -d "$assets" ] || assets=
inputs=$( (cat "$aar/main.txt" "$aar/test.txt" 2>/dev/null; find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" ${assets:+"$assets"} "$0" -type f -printf '%p %T@\n' | sort) | md5sum)
if [ -f "$stamp" ] && [ "$(cat "$stamp")" = "$inputs" ] && [ -f "$target/resources.ap_" ]; then
  echo "android-res: up to date"; exit 0
fi
# remove what an earlier run extracted
if [ -f "$aar/extracted.txt" ]; then
  while IFS= read -r f || [ -n "$f" ]; do [ -d "$f" ] || rm -f "$f"; done < "$aar/extracted.txt"
fi
rm -rf "$aar/main" "$aar/test" "$aar/ids" "$target/generated-sources/r"
mkdir -p "$aar/main" "$aar/test" "$aar/ids/res/values" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
: > "$aar/extracted.txt"
unpack() { # $1 = list, $2 = dir, $3 = classes dir
  tr ':' '\n' < "$1" | while IFS= read -r f || [ -n "$f" ]; do
    [ -n "$f" ] || continue
    d=$2/$(basename "$f" .aar)
    mkdir -p "$d"; unzip -qo "$f" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -qo "$j" -x 'META-INF/*' -d "$3" 2>/dev/null || true
      unzip -Z1 "$j" | grep -v -e '^META-INF/' -e '/$' | sed "s|^|$3/|" >> "$aar/extracted.txt" || true
    done
  done
}
unpack "$aar/main.txt" "$aar/main" "$target/classes"
[ -f "$aar/test.txt" ] && unpack "$aar/test.txt" "$aar/test" "$target/test-classes"
# rewrite aapt2-era values for aapt v1
find "$aar/main" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
  s/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
  s/(<attr )format="[^"]*" (name="android:[^"]+"\s*\/>)/$1$2/g;
  s/<attr (name="android:[^"]+") format="[^"]*"\s*\/>/<attr $1\/>/g;
  s/<dimen name="([^"]+)">([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name="$1">$2<\/item>/g;'
# every @+id declared up front
{ echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  grep -rhoE '@\+id/[A-Za-z0-9_]+' "$base/src/main/res" "$aar/main"/*/res 2>/dev/null | sed 's|@+id/||' | sort -u | sed 's|.*|<item type="id" name="&"/>|'
  echo '</resources>'; } > "$aar/ids/res/values/ids.xml"
res=(); extra=()
for d in $(ls -d "$aar/main"/*/ | sort); do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && [ "$p" != "$pkg" ] && extra+=("$p")
  fi
done
extras=$(printf '%s\n' "${extra[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" -S "$aar/ids/res" "${res[@]}" \
  ${assets:+-A "$assets"} -I "$framework" -J "$target/generated-sources/r" --custom-package "$pkg" ${extras:+--extra-packages "$extras"} -F "$target/resources.ap_"
cfg=$target/generated-test-resources/robolectric/com/android/tools
mkdir -p "$cfg"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=%s\n' \
  "$base/src/main/AndroidManifest.xml" "$target/resources.ap_" "$pkg" > "$cfg/test_config.properties"
echo "$inputs" > "$stamp"
echo "android-res: linked"

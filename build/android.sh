#!/usr/bin/env bash
# Build step, run by Maven in `initialize` (pom.xml): puts the classes of the unpacked AARs into the
# output folders, and makes R and the packaged resources with Debian's aapt from src/main/res merged
# with the AARs' res/. Robolectric finds both through com/android/tools/test_config.properties.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unzip each AAR in $1 into a folder beside it, and its jars into $2
  mkdir -p "$2"
  for a in "$1"/*.aar; do
    d=${a%.aar}
    unzip -qqo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && { unzip -qqo "$j" -x "META-INF/*" -d "$2" || [ $? = 11 ]; } >/dev/null 2>&1
    done
  done
  return 0
}
unpack "$target/aar" "$target/classes"
unpack "$target/aar-test" "$target/test-classes"

res=(-S "$base/src/main/res")
packages=com.ralrorix.imagespickers:com.luck.picture.lib:com.gyf.barlibrary:com.ant.liao:com.google.android.gms
for d in "$target"/aar/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
done
mkdir -p "$target/generated-sources/r" "$target/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$packages"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.telvidor.opencard
PROPS

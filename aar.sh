#!/bin/bash
# Runs in generate-sources, after maven-dependency-plugin copied every AAR to target/aar/.
# 1) unzips each AAR and puts its classes.jar (and libs/*.jar) into target/classes,
#    so the compile and test class paths see them;
# 2) runs aapt over the app's res plus every AAR's res, writing R.java for the app and every AAR package;
# 3) writes Robolectric's test_config.properties (binary resources mode).
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && command -v unzip >/dev/null && [ -f $FW ] ||
  { echo "aar.sh: run: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }
T=$PWD/target
res=(-S src/main/res); pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d" && unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"
  done
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
# packages whose R class the sources already hold (the first commit's copies) get no second one
own=$(cd src/main/java && find . -name R.java | sed 's|^\./||; s|/R\.java$||; s|/|.|g')
pkgs=($(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vxF "$own"))
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' src/main/AndroidManifest.xml | head -1)
mkdir -p "$T/generated-sources/r" "$T/generated-test-resources/com/android/tools"
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" -I $FW \
  -J "$T/generated-sources/r" -F "$T/resources.ap_"
cat > "$T/generated-test-resources/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$pkg
PROPS

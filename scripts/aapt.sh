#!/usr/bin/env bash
# Unpacks the AARs that the build copied into <build dir>/aars: their classes.jar (and libs/*.jar) into the class
# output (main or test), their res/ to aapt. Makes R.java for the app and for every library package that has resources, and the resource apk that
# Robolectric loads (named in com/android/tools/test_config.properties on the test class path).
# Run by the build before compiling: aapt.sh <framework-res.apk> <build dir>.
set -euo pipefail
framework=$1
out=$2
cd "$(dirname "$0")/.."
mkdir -p "$out/generated-sources/r" "$out/test-classes/com/android/tools"
for scope in main test; do
  classes=$out/classes; [ "$scope" = test ] && classes=$out/test-classes
  mkdir -p "$classes"
  for aar in "$out/aars/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
  done
done
res=(-S src/main/res)
packages=()
for aar in "$out"/aars/main/*/; do
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
  fi
  if [ -s "$aar/R.txt" ] || [ -d "$aar/res" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
  fi
done
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  -J "$out/generated-sources/r" -F "$out/app.apk"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$out/app.apk
android_custom_package=com.galbenia.dsd.jazzpoint
PROPS

#!/usr/bin/env bash
# Build step run by the pom in generate-sources: unpacks the AARs that Maven copied, compiles all
# resources with Debian's aapt into one package and R classes, puts the AARs' classes on the class
# paths, and writes the file through which Robolectric finds the manifest, resources and assets.
set -euo pipefail
T=$1
top=$(cd "$(dirname "$0")/.." && pwd)
unpack() { # $1 = main or test, $2 = classes folder
  for aar in "$T/aars/$1"/*.aar; do
    [ -e "$aar" ] || continue
    d="$T/aar/$1/$(basename "$aar" .aar)"
    [ -e "$d.done" ] && continue
    rm -rf "$d"; mkdir -p "$d" "$2"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -e "$j" ] && unzip -q -o "$j" -d "$2"; done
    if [ -d "$d/res" ]; then
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' {} +
      find "$d/res" -name '*.xml' -path '*/layout*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    fi
    touch "$d.done"
  done
}
unpack main "$T/classes"
for aar in "$T/aars/test"/*.aar; do [ -e "$T/aars/main/$(basename "$aar")" ] && rm -f "$aar"; done
unpack test "$T/test-classes"

args=(-S "$top/src/main/res")
[ -d "$top/stubs/res" ] && args+=(-S "$top/stubs/res")
pkgs=()
rm -rf "$T/assets"; mkdir -p "$T/assets" "$T/generated-sources/r"
cp -r "$top/src/main/assets/." "$T/assets/" 2>/dev/null || true
for d in "$T"/aar/main/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-crunch -M "$top/src/main/AndroidManifest.xml" \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" -A "$T/assets" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$T/generated-sources/r" -F "$T/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOT
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$T/assets
android_resource_apk=$T/resources.ap_
android_custom_package=com.cdjqg.hj
EOT

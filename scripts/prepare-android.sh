#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aars (their classes into TARGET/classes), then runs aapt2 over
# src/main/res with the AARs' resources: R sources go to TARGET/generated-sources/r, the binary resources to
# TARGET/resources.ap_, and Robolectric's test_config.properties to TARGET/test-config.
set -euo pipefail
cd "$(dirname "$0")/.."
target=${1:-target}
aars=$target/aars
out=$target/aar-unpacked
mkdir -p "$out" "$target/classes" "$target/generated-sources/r"
res_args=()
packages=()
for aar in "$aars"/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$out/$name
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    fi
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
# The project's own SDK reads its resources through its own R class.
packages+=(com.cyroro.healthkits)
extra=$(IFS=:; echo "${packages[*]}")
# aapt2 (not aapt) because the committed R classes pin attr ids in type 0x04, which aapt cannot give.
compiled=$target/compiled-res
mkdir -p "$compiled"
overlays=()
for ((i = 1; i < ${#res_args[@]}; i += 2)); do
    dir=${res_args[i]}
    zip=$compiled/$(basename "$(dirname "$dir")").zip
    [ -f "$zip" ] && [ "$zip" -nt "$dir" ] || aapt2 compile --dir "$dir" -o "$zip"
    overlays+=(-R "$zip")
done
rm -f "$compiled/app.zip"
aapt2 compile --dir src/main/res -o "$compiled/app.zip"
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt2 link --auto-add-overlay --no-version-vectors --manifest src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${overlays[@]}" -R "$compiled/app.zip" "${assets[@]}" \
    --extra-packages "$extra" --java "$target/generated-sources/r" -o "$target/resources.ap_"
# src/main/java/cn/cyroro/healthbook/Manifest.java is the committed copy of the permission constants.
rm -f "$target/generated-sources/r/cn/cyroro/healthbook/Manifest.java"
mkdir -p "$target/test-config/com/android/tools"
cat > "$target/test-config/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$target" && pwd)/resources.ap_
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=cn.cyroro.healthbook
PROPS

#!/usr/bin/env bash
# Makes R.java for the app and for each AAR that has resources, the resource package that
# Robolectric loads, and the test_config.properties that points Robolectric at both.
set -euo pipefail
app=$(cd "$(dirname "$0")" && pwd)
target=$app/target
res=(-S "$app/src/main/res")
packages=()
for dir in "$app"/../android-deps/target/aar/*/; do
    [ -s "$dir/R.txt" ] || continue
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
done
mkdir -p "$target/generated-sources/aapt" "$target/android" "$target/test-classes/com/android/tools"
aapt package -f --auto-add-overlay -M "$app/src/main/AndroidManifest.xml" \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -m -J "$target/generated-sources/aapt" -F "$target/android/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_merged_manifest=$app/src/main/AndroidManifest.xml
android_resource_apk=$target/android/resources.ap_
android_custom_package=sudoku.neo
PROPERTIES

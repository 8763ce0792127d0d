#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AAR dependencies are copied to target/aars and
# target/test-aars. Maven puts no AAR on a class path, so this unzips each AAR's classes.jar
# into target/classes (target/test-classes for the test AARs), links src/main/res with each
# AAR's res through Debian's aapt into target/walleten.ap_ and R.java files, and writes the
# test_config.properties through which Robolectric finds the app's resources.
set -euo pipefail
target=$PWD/target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r"
rm -rf "$target/aar-unpacked"

res_args=()
packages=()
for dir in aars test-aars; do
    out=classes
    [ "$dir" = test-aars ] && out=test-classes
    for aar in "$target/$dir"/*.aar; do
        unpacked="$target/aar-unpacked/$(basename "$aar" .aar)"
        mkdir -p "$unpacked"
        unzip -q -o "$aar" -d "$unpacked"
        [ -f "$unpacked/classes.jar" ] && unzip -q -o "$unpacked/classes.jar" -d "$target/$out" -x 'META-INF/*'
        if [ "$dir" = aars ] && [ -d "$unpacked/res" ]; then
            # Debian's aapt does not read <id name="x"/>; it reads <item type="id" name="x"/>.
            find "$unpacked/res" -name '*.xml' -path '*/values*' \
                -exec sed -i -E 's#<id name="([^"]*)"( */>|>[^<]*</id>)#<item type="id" name="\1"/>#g' {} +
            res_args+=(-S "$unpacked/res")
            packages+=("$(sed -n -E 's/.*package="([^"]*)".*/\1/p' "$unpacked/AndroidManifest.xml" | head -n 1)")
        fi
    done
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -I "$framework" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res_args[@]}" -J "$target/generated-sources/r" \
    --extra-packages "$extra" -F "$target/walleten.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/walleten.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=com.ixvolix.walleten
PROPS

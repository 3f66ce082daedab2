#!/usr/bin/env bash
# Android steps that Maven can't do by itself (run by exec-maven-plugin in generate-sources):
# unpacks each AAR that maven-dependency-plugin listed (target/test-aars.txt, of which the app's
# own are in target/aars.txt), copies its classes into target/classes (test-only ones into
# target/test-classes), and runs Debian's aapt over src/main/res and the app's AARs' res to make R
# (target/generated-sources/r) and the resource table Robolectric loads (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")"
out=target
mkdir -p "$out/aar" "$out/classes" "$out/test-classes" "$out/generated-sources/r"
res_args=()
packages=com.dralenex.netlibs
main_aars=":$(cat "$out/aars.txt"):"
IFS=: read -ra test_aars < "$out/test-aars.txt" || true
for aar in "${test_aars[@]}"; do
    dir="$out/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir/classes"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d "$dir/classes"
        done
        rm -rf "$dir/classes/META-INF" "$dir/classes/module-info.class"
        # An AAR whose classes use their own R needs that R made for its package too.
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        if [ -n "$pkg" ] && grep -rqaF "${pkg//.//}/R\$" "$dir/classes"; then
            echo "$pkg" > "$dir/r-package"
        fi
    fi
    if [[ "$main_aars" != *":$aar:"* ]]; then
        cp -r "$dir/classes/." "$out/test-classes/"
        continue
    fi
    cp -r "$dir/classes/." "$out/classes/"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    [ -f "$dir/r-package" ] && packages="$packages:$(cat "$dir/r-package")"
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" --extra-packages "$packages" -F "$out/resources.ap_"

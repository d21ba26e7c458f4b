#!/usr/bin/env bash
# Run by Maven in generate-sources: puts the AARs' classes on the class paths and builds the
# resource APK (target/resources.ap_) and the R classes with Debian's aapt2.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf "$t/aar-x" "$t/res" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/res" "$t/generated-sources/r" "$t/classes" "$t/test-classes"

extra=com.weltetia.common
libs=()
for aar in "$t"/aars/main/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$t/aar-x/$name"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
    done
    if [ -s "$dir/R.txt" ] && [ -d "$dir/res" ]; then
        aapt2 compile --dir "$dir/res" -o "$t/res/$name.zip"
        libs+=(-R "$t/res/$name.zip")
        extra="$extra:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)"
    fi
done
# Test-only AARs (androidx.test:monitor, which Robolectric needs) go on the test class path.
for aar in "$t"/aars/test/*.aar; do
    if [ ! -f "$t/aars/main/$(basename "$aar")" ]; then
        unzip -qo "$aar" classes.jar -d "$t/aar-x/test"
        unzip -qo "$t/aar-x/test/classes.jar" -d "$t/test-classes"
    fi
done

# LoginConstants.ids holds 0x5c020000: the buttons' label attribute keeps that id.
echo "com.weltetia.global.bundles.login:attr/btnText = 0x5c020000" > "$t/res/stable-ids.txt"
aapt2 compile --dir src/main/res -o "$t/res/app.zip"
aapt2 link -o "$t/resources.ap_" -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml --package-id 0x5c --allow-reserved-package-id \
    --auto-add-overlay --java "$t/generated-sources/r" \
    --custom-package com.weltetia.global.bundles.login.feature --extra-packages "$extra" \
    --stable-ids "$t/res/stable-ids.txt" "${libs[@]}" -R "$t/res/app.zip"

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs that Maven copied under target/aar
# (app) and target/aar-test (tests only), puts their classes on the class paths, and runs Debian's
# aapt to make R for the app and each library package and the resources APK that Robolectric reads.
set -euo pipefail
target=$PWD/target
res=()
packages=()
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
for aar in "$target"/aar/*/*.aar "$target"/aar-test/*/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    classes=$target/classes
    [[ $aar == "$target"/aar-test/* ]] && classes=$target/test-classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && (cd "$classes" && jar xf "$jar")
    done
    if [[ $classes == "$target/classes" && -n "$(ls -A "$dir/res" 2>/dev/null)" ]]; then
        # aapt1 wants <item type="id"> where newer AARs write <id>
        find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f -m --auto-add-overlay -J "$target/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$target/app.apk"

#!/usr/bin/env bash
# For the AARs that the dependency plugin copied into target/aar: unpacks each, puts the classes of
# its classes.jar into target/classes, so they are on the compile and test class paths, and runs
# Debian's aapt over src/main/res and their res/: it writes R.java for com.teldabex.sdk and each
# library package, and the resource package that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
root=$PWD
out=target/generated-sources/r
mkdir -p "$out" target/classes
res=() packages=()
# AARs in target/aar/classes-only give their classes alone: this aapt can't read their resources,
# and the code only implements their interfaces.
for aar in target/aar/classes-only/*.aar; do
    lib=${aar%.aar}
    mkdir -p "$lib"
    (cd "$lib" && jar xf "$root/$aar" classes.jar)
    (cd target/classes && jar xf "$root/$lib/classes.jar" && rm -f META-INF/MANIFEST.MF)
done
for aar in target/aar/*.aar; do
    lib=${aar%.aar}
    mkdir -p "$lib"
    (cd "$lib" && jar xf "../$(basename "$aar")")
    (cd target/classes && jar xf "../../$lib/classes.jar" && rm -f META-INF/MANIFEST.MF)
    [ -d "$lib/res" ] || continue
    # This aapt predates the <id name="..."/> tag: give it the same ids as <item type="id">.
    sed -i 's|<id name=|<item type="id" name=|' "$lib"/res/values/values.xml 2>/dev/null || true
    res+=(-S "$lib/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out" -F target/resources.ap_

#!/usr/bin/env bash
# Shared Android step of every part (run by Maven in generate-sources):
#   android.sh <module dir> <runtime AARs, ':'-separated> <test AARs, ':'-separated>
# Unpacks the classes of runtime AARs into target/classes and of test-only AARs into
# target/test-classes, then has aapt make R and the resource apk that Robolectric reads.
set -euo pipefail
base=$1 target=$1/target
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/aar"

unpack() { # <aar> <classes dir>
    local dir=$target/aar/$(basename "$1" .aar) jar
    [ -d "$dir" ] || unzip -qo "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    return 0
}

IFS=: read -ra runtime <<< "${2:-}"
IFS=: read -ra test <<< "${3:-}"
for aar in "${runtime[@]}"; do unpack "$aar" "$target/classes"; done
for aar in "${test[@]}"; do
    [[ ":${2:-}:" == *":$aar:"* ]] || unpack "$aar" "$target/test-classes"
done

res=()
[ -d "$base/src/main/res" ] && res=(-S "$base/src/main/res")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

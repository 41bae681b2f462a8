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
# Resources of runtime AARs (androidx.fragment's graph): their code reads their own R classes.
packages=()
for aar in "${runtime[@]}"; do
    dir=$target/aar/$(basename "$aar" .aar)
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        # Debian's aapt (v1) reads neither <id name="x"/> nor the API 31 attribute android:lStar.
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
            -e 's|<id name="\([^"]*\)"\s*/>|<item name="\1" type="id"/>|g' -e '/<attr name="android:lStar"\s*\/>/d' {} +
        res+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=()
[ ${#packages[@]} -gt 0 ] && extra=(--extra-packages "$(IFS=:; echo "${packages[*]}")")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" "${res[@]}" "${extra[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar, which this aapt can't make: it gets the
# value of ColorStateListItem_lStar.
r=$target/generated-sources/r/androidx/core/R.java
if [ -f "$r" ] && ! grep -q ColorStateListItem_android_lStar "$r"; then
    sed -i 's|^\(\s*public static final int ColorStateListItem_lStar\s*=\s*\([0-9]*\);\)|\1 public static final int ColorStateListItem_android_lStar = \2;|' "$r"
fi

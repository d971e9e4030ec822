#!/usr/bin/env bash
# Puts the AARs on the class paths, makes the R classes with aapt and points Robolectric at the resources.
# Run by Maven in generate-sources with the build directory as its argument.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
exploded=$target/aar-exploded
mkdir -p "$target/classes" "$target/test-classes" "$exploded" "$target/generated-sources/r"

unpack() { # unpack <aar> <classes dir>
  local name dir
  name=$(basename "$1" .aar); dir=$exploded/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -qo "$1" -d "$dir"
  fi
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2" >/dev/null
  return 0
}

res_args=(); packages=()
for aar in "$target"/aar/*.aar; do
  unpack "$aar" "$target/classes"
  dir=$exploded/$(basename "$aar" .aar)
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] && res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
# The other versions' libraries: their classes only, for the compiler. Of ButterKnife 8, only the classes that
# ButterKnife 7 lacks, so that 7's ButterKnife and listener stay the ones that run.
for aar in "$target"/aar-provided/*.aar; do
  case $(basename "$aar") in
    com.jakewharton.butterknife.aar)
      unzip -qo "$aar" classes.jar -d "$exploded/butterknife8"
      unzip -qo "$exploded/butterknife8/classes.jar" 'butterknife/Unbinder*' butterknife/internal/Utils.class \
        -d "$target/classes" ;;
    *) unpack "$aar" "$target/classes" ;;
  esac
done
for aar in "$target"/aar-test/*.aar; do
  [ -f "$target/aar/$(basename "$aar")" ] || [ -f "$target/aar-provided/$(basename "$aar")" ] ||
    unpack "$aar" "$target/test-classes"
done

extra=$(printf '%s:' "${packages[@]}" | sort -u)com.welnelin.systemmonitor
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" --extra-packages "$extra" -F "$target/resources.ap_"

mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.cynetor.kernel
PROPS

#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the classes of the AARs (service files included)
# into target/classes (test AARs into target/test-classes) and links the app's resources with
# Debian's aapt, which writes com.galbelia.pda.R and target/resources.ap_ for Robolectric.
set -euo pipefail
target="$1"
base="$(cd "$(dirname "$0")/.." && pwd)"
work="$target/aars/unpacked"
rm -rf "$work" "$target/generated-sources/r"
mkdir -p "$work" "$target/classes" "$target/test-classes" "$target/generated-sources/r"

res_args=()
packages=()
unpack() { # $1 aar, $2 classes folder
  local aar="$1" dest name
  name="$(basename "$aar" .aar)"
  dest="$work/$name"
  mkdir -p "$dest"
  unzip -q -o "$aar" -d "$dest"
  # androidx wins over the legacy support classes it repeats.
  local overwrite="-o"
  case "$aar" in */com/android/support/*) overwrite="-n" ;; esac
  [ -f "$dest/classes.jar" ] && unzip -q $overwrite "$dest/classes.jar" -d "$2" 2>/dev/null || true
  for jar in "$dest"/libs/*.jar; do [ -f "$jar" ] && unzip -q $overwrite "$jar" -d "$2" -x 'META-INF/*'; done
  local pkg
  pkg="$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dest/AndroidManifest.xml" | head -1)"
  if [ -d "$dest/res" ] && [ -n "$(ls -A "$dest/res")" ]; then
    packages+=("$pkg")
    case "$aar" in */com/android/support/*) return ;; esac
    # aapt1 reads no <id name="x"/> in values.
    find "$dest/res" -path '*values*' -name '*.xml' -exec sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g' {} +
    res_args+=(-S "$dest/res")
  fi
}
# androidx first, then the legacy support library.
while IFS= read -r aar; do unpack "$aar" "$target/classes"; done < <(find "$target/aars/main" -name '*.aar' | sort | grep -v '/com/android/support/'; find "$target/aars/main" -name '*.aar' | sort | grep '/com/android/support/')
if [ -d "$target/aars/test" ]; then
  while IFS= read -r aar; do unpack "$aar" "$target/test-classes"; done < <(find "$target/aars/test" -name '*.aar' | sort)
fi

extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${res_args[@]}" -A "$base/src/main/assets" \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" \
  -F "$target/resources.ap_"

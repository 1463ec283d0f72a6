#!/usr/bin/env bash
# Android part of the Maven build (generate-sources), run as: android-build.sh <target dir>
# 1. unpacks each AAR's classes into target/classes (and the test AARs' into target/test-aar-classes);
# 2. links the app's res with the AARs' res by Debian's aapt2 against framework-res.apk into
#    target/app.ap_, each app resource pinned to the id that the hand-written R.java gives it;
# 3. leaves the libraries' R classes in target/generated-sources/r (the app's own R.java is kept).
set -euo pipefail
target=$1
base=$(cd "$target/.." && pwd)
app_package=com.BELVIVIK.netcandroidapp
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aar-unpacked
rm -rf "$work" "$target/res-compiled" "$target/generated-sources/r" "$target/test-aar-classes"
mkdir -p "$work" "$target/classes" "$target/res-compiled" "$target/generated-sources/r" "$target/test-aar-classes"

unpack_classes() { # <aar> <unpack dir> <classes dir>
  unzip -q -o "$1" -d "$2"
  for jar in "$2/classes.jar" "$2"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/*' -d "$3"
  done
  return 0
}

link_args=()
extra_packages=()
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  unpack_classes "$aar" "$work/$name" "$target/classes"
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$work/$name/AndroidManifest.xml" | head -n 1)
  # Amplify's own res link only with navigation attrs present, and its code runs without them.
  case "$package" in com.amplifyframework.*) continue ;; esac
  if [ -d "$work/$name/res" ] && [ -n "$(ls -A "$work/$name/res")" ]; then
    aapt2 compile --dir "$work/$name/res" -o "$target/res-compiled/$name.zip"
    link_args+=(-R "$target/res-compiled/$name.zip")
  fi
  if [ -s "$work/$name/R.txt" ]; then
    extra_packages+=("$package")
  fi
done
for aar in "$target"/test-aars/*.aar; do
  unpack_classes "$aar" "$work/test-$(basename "$aar" .aar)" "$target/test-aar-classes"
done

aapt2 compile --dir "$base/src/main/res" -o "$target/res-compiled/app.zip"

# Stable ids: every field of the hand-written R.java, e.g. "com.BELVIVIK.netcandroidapp:anim/bounce = 0x7f01000c".
awk -v pkg="$app_package" '
  /static final class/ { type = $5 }
  /public static int/ { name = $4; value = $6; sub(/;/, "", value);
                        printf "%s:%s/%s = 0x%08x\n", pkg, type, name, value }
' "$base/src/main/java/com/BELVIVIK/netcandroidapp/R.java" > "$target/stable-ids.txt"

aapt2 link -o "$target/app.ap_" -I "$framework" \
  --manifest "$base/src/main/AndroidManifest.xml" \
  --auto-add-overlay --non-final-ids \
  --java "$target/generated-sources/r" \
  --extra-packages "$(IFS=:; echo "${extra_packages[*]}")" \
  --stable-ids "$target/stable-ids.txt" \
  "${link_args[@]}" -R "$target/res-compiled/app.zip"

rm "$target/generated-sources/r/com/BELVIVIK/netcandroidapp/R.java"

#!/bin/bash
# Run by maven-antrun-plugin in generate-sources. Needs aapt, unzip and Debian's android-framework-res.
#  1. target/app-src: ../src/main/java less the files that README.md's "Files left out of the build"
#     names (the one list the build reads);
#  2. aapt: R.java for the app and for every AAR package (and the packages of the stand-ins in
#     ../stubs that the code names) -> target/generated-sources/android, and the binary resources
#     apk target/resources.ap_ that Robolectric loads. The AARs were unpacked by ../android-libs.
set -euo pipefail
cd "$(dirname "$0")"
T=target
ROOT=..
LIBS=$ROOT/android-libs/target/aar
FW=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$T/app-src" "$T/generated-sources/android"
mkdir -p "$T/app-src" "$T/generated-sources/android" "$T/fw-extra/res/values"
sed -n '/<!-- left-out:start -->/,/<!-- left-out:end -->/s/^- `\([^`]*\)`.*/\1/p' "$ROOT/README.md" | sort > "$T/left-out.txt"
(cd "$ROOT" && find src/main/java -type f \( -name '*.java' -o -name '*.kt' \) | sort) \
  | comm -23 - "$T/left-out.txt" | while read -r f; do
    d="$T/app-src/$(dirname "${f#src/main/java/}")"
    mkdir -p "$d" && cp "$ROOT/$f" "$d/"
  done

# Debian's framework-res.apk is API 29; newer framework attrs the AARs use go into a second, tiny
# "android" package at their public ids (android.R.attr in android-all).
cat > "$T/fw-extra/AndroidManifest.xml" <<'XML'
<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>
XML
cat > "$T/fw-extra/res/values/attrs.xml" <<'XML'
<resources>
  <attr name="lStar" format="float"/>
  <public type="attr" name="lStar" id="0x01010647"/>
</resources>
XML
aapt package -f -x -M "$T/fw-extra/AndroidManifest.xml" -S "$T/fw-extra/res" -F "$T/fw-extra.apk"

res=(-S "$ROOT/src/main/res") pkgs=(cn.zennevan.www.app com.tencent.qcloud.xiaozhibo com.tencent.qcloud.ugckit com.ypx.imagepicker)
for d in "$LIBS"/*/; do
  if [ -d "$d/res" ]; then
    # aapt v1 does not know aapt2's short form <id name="x"/>
    # and rejects a format on a framework attr inside a declare-styleable
    find "$d/res" -path '*/values*/*.xml' -exec sed -i -E -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    # nor an @id/ that a layout names before it is declared
    find "$d/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res+=(-S "$d/res")
  fi
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  if [ -n "$p" ]; then pkgs+=("$p"); fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
# the first -S wins (the app over the libraries); --auto-add-overlay adds what only libraries define
if ! aapt package -f -m --auto-add-overlay -M "$ROOT/src/main/AndroidManifest.xml" "${res[@]}" \
    -I "$FW" -I "$T/fw-extra.apk" -J "$T/generated-sources/android" --extra-packages "$extra" \
    -F "$T/resources.ap_" > "$T/aapt.log" 2>&1; then
  grep -v 'ResourceType W' "$T/aapt.log" >&2
  exit 1
fi

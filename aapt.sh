#!/usr/bin/env bash
# Unpacks the AARs that Maven copied: the classes of target/aars go to target/classes, those of
# target/test-aars to target/test-classes, and aapt links their resources with the app's into
# target/app.apk, writing R for the app and for each AAR's package.
set -eu
cd "$(dirname "$0")/target"
mkdir -p aar classes test-classes generated-sources/r
res=() packages=()
for aar in aars/*.aar test-aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
  out=classes; [[ $aar == test-* ]] && out=test-classes
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out"
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J generated-sources/r -F app.apk

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aar, puts their classes on the class path
# (target/classes) and runs Debian's aapt over the app's and the AARs' resources: R.java and target/res.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
rm -rf target/aar-x target/r && mkdir -p target/aar-x target/r target/classes
res=() pkgs=()
for aar in target/aar/*.aar; do
  d="target/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d" && (cd "$d" && jar xf "../../../$aar")
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && (cd target/classes && jar xf "../../$j")
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J target/r -F target/res.ap_
javac -nowarn -d target/classes $(find target/r -name R.java)

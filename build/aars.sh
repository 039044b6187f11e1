#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) in generate-sources; $1 is the build's target folder.
# Puts each AAR's classes on the class path (main AARs into classes, Robolectric's test AARs into
# test-classes), then compiles the app's resources with the libraries' into R sources and into the
# resource package that Robolectric loads (test_config.properties names it).
set -euo pipefail
target=$1
unpack() { # $1: folder of AARs, $2: classes folder
  for aar in "$1"/*.aar; do
    dir=$target/aars/unpacked/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
  done
}
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

libraries=()
for lib in appcompat-v7 recyclerview-v7 support-compat coordinatorlayout; do
  libraries+=(-S "$(echo "$target"/aars/unpacked/com.android.support."$lib"-*)/res")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${libraries[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat:android.support.compat:android.support.coordinatorlayout:android.support.v7.recyclerview \
  -J "$target/generated-sources/r" -F "$target/app.ap_"

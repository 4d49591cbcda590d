#!/usr/bin/env bash
# Build step that Maven runs (pom.xml, generate-sources) in the project's root: puts the classes of
# every AAR (listed in target/aars.txt) into target/classes, where javac and the tests find them,
# and compiles src/main/res with the AARs' res into R and the resource apk that Robolectric reads.
set -eu
t=$PWD/target
res=() pkgs=() n=0
rm -rf "$t/aar" && mkdir -p "$t/aar"
for aar in $(tr ':' ' ' < "$t/aars.txt"); do
  d=$t/aar/$((n += 1))
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$t/classes"
  done
  if [ -d "$d/res" ]; then
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
  fi
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --no-crunch --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.galtania.tiago.jennajuliengame
EOF

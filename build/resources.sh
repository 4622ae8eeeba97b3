#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into <build dir>/aar (their classes onto the class paths) and
# makes R and the resource package with Debian's aapt. Run by exec-maven-plugin in
# generate-sources, with the build directory as its argument.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p "$t/classes" "$t/test-classes" "$t/aar-x" "$t/generated-sources/r"
unjar() { # $1 jar, $2 dir; unzip exits 11 when the exclusion matched nothing
  unzip -qo "$1" -d "$2" -x 'META-INF/*' || [ $? -eq 11 ]
}
sflags=() pkgs=()
for scope in main test; do
  out=$t/classes; [ $scope = test ] && out=$t/test-classes
  for aar in "$t"/aar/$scope/*.aar; do
    name=$(basename "$aar" .aar)
    [ $scope = test ] && [ -e "$t/aar/main/$name.aar" ] && continue
    x=$t/aar-x/$name
    if [ ! -d "$x" ] || [ "$aar" -nt "$x" ]; then
      rm -rf "$x"; mkdir -p "$x"; unzip -qo "$aar" -d "$x"
    fi
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do [ -f "$jar" ] && unjar "$jar" "$out"; done
    [ $scope = test ] && continue
    [ -d "$x/res" ] && sflags+=(-S "$x/res")
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${sflags[@]}" \
  -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" -F "$t/resources.ap_"
# where Robolectric finds the manifest and the resource package
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<CONF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$t" && pwd)/resources.ap_
android_custom_package=cn.caldavio.scanmaster
CONF

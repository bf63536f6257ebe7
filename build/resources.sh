#!/usr/bin/env bash
# Links the app's resources with those of every AAR that Maven copied to target/aars: writes
# it.sysaza.jcrename.R and the libraries' R classes, and target/resources.ap_ for Robolectric.
# Each AAR's classes.jar is unpacked onto the class path (androidx.test's onto the tests' only).
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes
res=(-S src/main/res) pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  case "$(basename "$f")" in androidx.test*) out=$t/test-classes;; *) out=$t/classes;; esac
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
  [ -d "$d/res" ] && res+=(-S "$d/res")
  [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -M src/main/AndroidManifest.xml "${res[@]}" --auto-add-overlay \
  -I /usr/share/android-framework-res/framework-res.apk -F $t/resources.ap_ \
  -m -J $t/generated-sources/r --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

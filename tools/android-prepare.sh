#!/usr/bin/env bash
# Unpack the AARs that Maven copied to target/aars, put their classes where javac, kotlinc and
# surefire look (target/classes, or target/test-classes for androidx.test), run aapt to make the
# app's R.java and the resource apk that Robolectric loads, and write one R.java per AAR package
# holding that AAR's own symbols (its R.txt) with the ids of the final resource table.
# usage: android-prepare.sh <basedir> <build dir> <app package>
set -euo pipefail
BASE=$1; TARGET=$2; APP_PKG=$3
AARS=$TARGET/aars; UNPACKED=$TARGET/aar; GEN=$TARGET/generated-sources/r
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }
mkdir -p "$UNPACKED" "$TARGET/classes" "$TARGET/test-classes"

res_args=(); libs=()
for aar in "$AARS"/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$UNPACKED/$name
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    case "$name" in androidx.test*) out=$TARGET/test-classes ;; *) out=$TARGET/classes ;; esac
    for j in "$dir/classes.jar" "$dir"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
    done
    touch "$dir/.unpacked"
  fi
  case "$name" in androidx.test*) continue ;; esac
  # AndroidX AARs (brought in by Firebase 20 / play-services 17) re-declare the support library's
  # attrs with other formats: aapt refuses both together. Leave their res out; their R classes
  # are still written below and point at the support library's same-named resources.
  case "$name" in
    androidx.*) ;;
    *) if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then res_args+=(-S "$dir/res"); fi ;;
  esac
  [ -s "$dir/R.txt" ] && libs+=("$dir")
done
rm -f "$TARGET/classes/META-INF/MANIFEST.MF" "$TARGET/test-classes/META-INF/MANIFEST.MF"

rm -rf "$GEN"; mkdir -p "$GEN"
# app resources first: with --auto-add-overlay the later -S dirs are overlays that add what is missing
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$APP_PKG" \
  -J "$GEN" --output-text-symbols "$TARGET" \
  -F "$TARGET/resources.ap_"

# one R class per AAR package, like the Android Gradle plugin writes them: the AAR's own symbols
# (its R.txt; AARs that share a package are merged) with the ids of the final table (target/R.txt)
declare -A rtxt=()
for dir in "${libs[@]}"; do
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -z "$pkg" ] || [ "$pkg" = "$APP_PKG" ] && continue
  rtxt[$pkg]="${rtxt[$pkg]:-} $dir/R.txt"
done
for pkg in "${!rtxt[@]}"; do
  out=$GEN/${pkg//.//}; mkdir -p "$out"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" '
    function rest(line) { sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", line); return line }
    FILENAME == ARGV[1] { final[$1 " " $2 " " $3] = rest($0); next }
    NF < 4 { next }
    {
      key = $1 " " $2 " " $3
      if (key in done) next
      done[key] = 1
      if (key in final) v = final[key]; else { v = ($1 == "int[]") ? "{ }" : "0"; missing++ }
      if (!($2 in types)) { types[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "        public static final " $1 " " $3 " = " v ";\n"
    }
    END {
      print "/* Written by tools/android-prepare.sh from the AAR R.txt and the final ids. */"
      print "package " pkg ";\n\npublic final class R {"
      for (i = 1; i <= n; i++) { t = order[i]; print "    public static final class " t " {\n" body[t] "    }" }
      print "}"
      if (missing) printf "%s: %d symbols not in the final table (set to 0)\n", pkg, missing > "/dev/stderr"
    }' "$TARGET/R.txt" ${rtxt[$pkg]} > "$out/R.java"
done

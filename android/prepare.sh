#!/usr/bin/env bash
# Turns the project's AAR dependencies + src/main/res into what javac and Robolectric need,
# using Debian's aapt (v1) instead of the Android SDK / Gradle:
#   target/classes/...                     classes of the main-scope AARs (classes.jar + libs/*.jar)
#   target/test-classes/...                classes of the test-scope-only AARs (androidx.test:monitor, ...)
#   target/generated-sources/aapt/**/R.java   R of the app package (from aapt) and of every library package
#   target/android/resources.ap_           the binary resource APK Robolectric loads (android_resource_apk)
# Called by Maven (exec-maven-plugin, phase generate-sources), see pom.xml. Needs: bash, unzip, perl, javap, aapt,
# /usr/share/android-framework-res/framework-res.apk (Debian packages: aapt android-framework-res unzip).
#
# usage: prepare.sh BASEDIR BUILD_DIR ANDROID_ALL_JAR
set -euo pipefail

BASEDIR=$1
BUILD=$2
ANDROID_ALL=$3
HERE=$(cd "$(dirname "$0")" && pwd)
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
OUT=$BUILD/android
GEN=$BUILD/generated-sources/aapt
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

die() { echo "prepare.sh: $*" >&2; exit 1; }
command -v aapt >/dev/null || die "aapt not found: apt-get install aapt android-framework-res"
command -v unzip >/dev/null || die "unzip not found: apt-get install unzip"
[ -f "$FRAMEWORK_RES" ] || die "$FRAMEWORK_RES not found: apt-get install android-framework-res"
[ -f "$ANDROID_ALL" ] || die "android-all jar not found: $ANDROID_ALL"
[ -f "$OUT/aars-main.txt" ] || die "$OUT/aars-main.txt missing (written by dependency:build-classpath)"

mkdir -p "$OUT" "$GEN" "$BUILD/classes" "$BUILD/test-classes"

# Lists written by maven-dependency-plugin:build-classpath (one line, ':'-separated, Maven's classpath order).
read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | sed '/^$/d' || true; }
mapfile -t MAIN_AARS < <(read_list "$OUT/aars-main.txt")
mapfile -t ALL_AARS < <(read_list "$OUT/aars-test.txt")
TEST_AARS=()
for a in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $a "*) ;; *) TEST_AARS+=("$a") ;; esac
done

# 1. Framework extension: public android.R symbols of the android-all jar (API 35) that Debian's API-29
#    framework-res.apk lacks (android:attr/lStar, android:color/system_*, ...), at their real IDs.
FWX=$OUT/framework-ext.apk
if [ ! -f "$FWX" ] || [ "$ANDROID_ALL" -nt "$FWX" ] || [ "$0" -nt "$FWX" ]; then
  W=$(mktemp -d); trap 'rm -rf "$W"' EXIT
  aapt dump resources "$FRAMEWORK_RES" 2>/dev/null \
    | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([a-z]*\)\/\([^:]*\):.*/\1 \2/p' \
    | awk '{ if ($1=="style") gsub(/\./,"_",$2); print $1, $2 }' | sort -u > "$W/have.txt"
  classes=(); for t in anim animator array attr bool color dimen drawable fraction id integer interpolator layout mipmap plurals raw string style transition xml; do classes+=("android.R\$$t"); done
  javap -constants -cp "$ANDROID_ALL" "${classes[@]}" 2>/dev/null | awk '
    /^public final class android\.R\$/ { t=$4; sub(/.*\$/,"",t); sub(/[ {].*/,"",t); next }
    /public static final int [A-Za-z0-9_]+ = -?[0-9]+;/ { n=$5; v=$7; sub(/;/,"",v); print t, n, v }' > "$W/r.txt"
  mkdir -p "$W/res/values"
  awk 'NR==FNR { have[$1" "$2]=1; next }
    !(($1" "$2) in have) {
      t=$1; n=$2; v=$3+0; if (v<0) v+=4294967296; id=sprintf("0x%08x", v);
      if (t=="attr") d="<attr name=\"" n "\"/>";
      else if (t=="color") d="<color name=\"" n "\">#00000000</color>";
      else if (t=="style") { gsub(/_/,".",n); d="<style name=\"" n "\" parent=\"\"/>" }
      else if (t=="string") d="<string name=\"" n "\">" n "</string>";
      else if (t=="bool") d="<bool name=\"" n "\">false</bool>";
      else if (t=="dimen") d="<dimen name=\"" n "\">0dp</dimen>";
      else if (t=="integer") d="<integer name=\"" n "\">0</integer>";
      else if (t=="id") d="<item type=\"id\" name=\"" n "\"/>";
      else if (t=="drawable") d="<drawable name=\"" n "\">#00000000</drawable>";
      else if (t=="array") d="<array name=\"" n "\"/>";
      else next;
      print "  " d; print "  <public type=\"" t "\" name=\"" n "\" id=\"" id "\"/>"
    }' "$W/have.txt" "$W/r.txt" > "$W/body.xml"
  { echo '<resources>'; cat "$W/body.xml"; echo '</resources>'; } > "$W/res/values/public.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$W/AndroidManifest.xml"
  aapt package -f -x -M "$W/AndroidManifest.xml" -S "$W/res" -F "$FWX.tmp" >/dev/null
  mv "$FWX.tmp" "$FWX"
  echo "prepare.sh: framework extension: $(grep -c '<public' "$W/body.xml") symbols from $(basename "$ANDROID_ALL")"
  rm -rf "$W"; trap - EXIT
fi

# 2. Unpack the AARs (once per dependency set): classes into target/(test-)classes, res rewritten for aapt v1.
aar_dir() { # .../<group-last>/<artifactId>/<version>/<artifactId>-<version>.aar -> <group-last>.<artifactId>-<version>
  local v a g; v=$(dirname "$1"); a=$(dirname "$v"); g=$(dirname "$a")
  echo "$OUT/aar/$(basename "$g").$(basename "$a")-$(basename "$v")"
}
STAMP=$OUT/aar/.stamp
WANT=$(printf '%s\n' "${MAIN_AARS[@]}" -- "${TEST_AARS[@]}" "$(cksum < "$HERE/aapt1-compat.pl")")
if [ ! -f "$STAMP" ] || [ "$(cat "$STAMP")" != "$WANT" ] || [ ! -f "$BUILD/classes/.aar-classes" ] || [ ! -f "$BUILD/test-classes/.aar-classes" ]; then
  rm -rf "$OUT/aar"; mkdir -p "$OUT/aar"
  extract() { # aar dest-classes-dir
    local d; d=$(aar_dir "$1"); mkdir -p "$d"
    unzip -qo "$1" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$2"
    done
    return 0
  }
  for a in "${MAIN_AARS[@]}"; do extract "$a" "$BUILD/classes"; done
  for a in "${TEST_AARS[@]}"; do extract "$a" "$BUILD/test-classes"; done
  rm -rf "$BUILD"/classes/META-INF/MANIFEST.MF "$BUILD"/classes/module-info.class "$BUILD"/test-classes/META-INF/MANIFEST.MF
  perl "$HERE/aapt1-compat.pl" "$OUT"/aar/*/res
  touch "$BUILD/classes/.aar-classes" "$BUILD/test-classes/.aar-classes"
  echo "$WANT" > "$STAMP"
  echo "prepare.sh: unpacked ${#MAIN_AARS[@]} main and ${#TEST_AARS[@]} test AARs"
fi

# 3. One aapt run over app res + all AAR res (app first = highest priority, then Maven's dependency order).
RES_ARGS=(-S "$APP_RES")
for a in "${MAIN_AARS[@]}"; do d=$(aar_dir "$a"); [ -d "$d/res" ] && RES_ARGS+=(-S "$d/res"); done
# aapt v1 rejects forward @id/x references that aapt2 accepted when the AARs were built: declare every id up front.
IDS=$OUT/aar-ids/values; mkdir -p "$IDS"
{ echo '<resources>'
  for a in "${MAIN_AARS[@]}"; do d=$(aar_dir "$a"); [ -f "$d/R.txt" ] && awk '$2=="id"{print $3}' "$d/R.txt"; done \
    | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/ids.xml"
RES_ARGS+=(-S "$OUT/aar-ids")
ASSET_ARGS=(); [ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")
rm -rf "$GEN" "$OUT/resources.ap_" "$OUT/R.txt"; mkdir -p "$GEN"
set +e
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FRAMEWORK_RES" -I "$FWX" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -J "$GEN" --output-text-symbols "$OUT" -F "$OUT/resources.ap_" 2> "$OUT/aapt.log"
rc=$?
set -e
# the framework extension makes aapt print harmless "ResourceType W" / "Package not found for resource #0101xxxx" lines
grep -v -E '^(ResourceType W|warning: Package not found for resource #0101)' "$OUT/aapt.log" >&2 || true
[ $rc -eq 0 ] && [ -s "$OUT/resources.ap_" ] && [ -s "$OUT/R.txt" ] || die "aapt failed (exit $rc), see $OUT/aapt.log"

# 4. R classes of the library packages: their own R.txt symbols, with the final values from the app's R.txt.
APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
declare -A SEEN=(["$APP_PKG"]=1)
n=0; rm -rf "$OUT/lib-R"; mkdir -p "$OUT/lib-R"
for a in "${MAIN_AARS[@]}"; do
  d=$(aar_dir "$a"); [ -s "$d/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] || continue
  [ "$pkg" = "$APP_PKG" ] && continue
  [ -z "${SEEN[$pkg]:-}" ] && n=$((n+1)); SEEN[$pkg]=1
  cat "$d/R.txt" >> "$OUT/lib-R/$pkg.txt"
done
# symbols of the app that the project's code reads through a library's R (android/extra-R.txt)
if [ -f "$HERE/extra-R.txt" ]; then
  grep -v '^#' "$HERE/extra-R.txt" | while read -r pkg line; do [ -n "$pkg" ] && echo "$line" >> "$OUT/lib-R/$pkg.txt"; done
fi
perl "$HERE/gen-lib-r.pl" "$OUT/R.txt" "$GEN" "$OUT"/lib-R/*.txt
rm -rf "$OUT/lib-R"
echo "prepare.sh: resources.ap_ $(stat -c %s "$OUT/resources.ap_") bytes; R for $APP_PKG + $n library packages"

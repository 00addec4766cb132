#!/usr/bin/env bash
# Android build step that Maven has no plugin for (run by exec-maven-plugin in generate-sources):
#  1. unpacks each AAR that the dependency plugin copied: classes go into target/classes, res into target/aapt
#  2. patches the library res that Debian's aapt 1 rejects (<id> tags, format= on android: attrs, android:lStar, -v30+)
#  3. stages src/main/java and stubs/main/java, less the pom's exclusion list, into target/app-src and target/stubs-src
#  4. runs aapt: R.java for the app, its extra packages and the libraries, and the resources apk with the assets
#  5. writes com/android/tools/test_config.properties, where Robolectric finds the manifest and the apk
# Arguments: build directory, extra R packages (a :-list), the exclusion list (one path a line).
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
out=$1
app_pkgs=$2
excludes=${3:-}
cd "$base"

framework=/usr/share/android-framework-res/framework-res.apk
for tool in aapt unzip; do
  command -v $tool >/dev/null || { echo "android-prep: $tool is missing (apt-get install aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f $framework ] || { echo "android-prep: $framework is missing (apt-get install android-framework-res)" >&2; exit 1; }

mkdir -p "$out/classes" "$out/aapt/aar" "$out/aapt/lib-res" "$out/test-classes/com/android/tools"

# 1-2. AARs
lib_pkgs=()
res_dirs=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  d="$out/aapt/aar/$name"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$out/classes" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
    if [ -d "$d/res" ]; then
      r="$out/aapt/lib-res/$name"
      rm -rf "$r"; cp -r "$d/res" "$r"
      find "$r" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?$' -exec rm -rf {} +
      find "$r" -name '*.xml' -print0 | xargs -0 -r perl -0pi -e '
        s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<attr\s+format="[^"]*"\s+name="(android:[^"]+)"\s*/>}{<attr name="$1"/>}g;
        s{<attr\s+name="(android:[^"]+)"\s+format="[^"]*"\s*/>}{<attr name="$1"/>}g;
        s{<attr name="android:lStar"\s*/>}{<attr name="android_lStar"/>}g;
        s{\s+android:lStar="[^"]*"}{}g;
        s{<item name="android:lStar">[^<]*</item>}{}g;'
    fi
    touch "$d/.done"
  fi
  if [ -d "$out/aapt/lib-res/$name" ] && [ -s "$d/R.txt" ]; then
    pkg=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="//; s/"$//')
    # a library whose R class the first commit holds keeps that class (its ids are pinned in values/public.xml)
    [ -f "src/main/java/${pkg//.//}/R.java" ] || lib_pkgs+=("$pkg")
    res_dirs+=(-S "$out/aapt/lib-res/$name")
  fi
done
mkdir -p "$out/aapt/patch-res/values"
cat > "$out/aapt/patch-res/values/lstar.xml" <<'XML'
<?xml version="1.0" encoding="utf-8"?>
<resources><attr name="android_lStar" format="float"/></resources>
XML

# 3. sources
rm -rf "$out/app-src"; mkdir -p "$out/app-src"
printf '%s\n' "$excludes" | sed -e 's/^[[:space:]]*//' -e 's/[[:space:]]*$//' -e '/^$/d' > "$out/excludes.txt"
(cd src/main/java && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort) > "$out/all-sources.txt"
# APP_TRY (paths, space or line separated) takes excluded files into this one build, to see whether they compile
printf '%s\n' ${APP_TRY:-} | sed '/^$/d' > "$out/try.txt"
grep -vxFf "$out/try.txt" "$out/excludes.txt" > "$out/excludes-now.txt" || true
grep -vxFf "$out/excludes-now.txt" "$out/all-sources.txt" > "$out/included.txt" || true
(cd src/main/java && tar -cf - -T "$out/included.txt") | (cd "$out/app-src" && tar -xf -)
# main-scope stand-ins (stubs/main/java) take the same list: one that needs an excluded app class waits with it
rm -rf "$out/stubs-src"; mkdir -p "$out/stubs-src"
(cd stubs/main/java && find . -type f -name '*.java' | sed 's|^\./||' | sort | { grep -vxFf "$out/excludes-now.txt" || true; } | tar -cf - -T -) | (cd "$out/stubs-src" && tar -xf -)
echo "android-prep: $(wc -l < "$out/included.txt") of $(wc -l < "$out/all-sources.txt") source files in the build"

# 4. aapt
rm -rf "$out/generated-sources/r"; mkdir -p "$out/generated-sources/r"
extra=$(printf '%s\n' "${lib_pkgs[@]}" | sort -u | paste -sd: -)
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -S "$out/aapt/patch-res" "${assets[@]}" \
  -I $framework -J "$out/generated-sources/r" -F "$out/aapt/resources.ap_" \
  --extra-packages "$app_pkgs:$extra"

# 5. Robolectric's config
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/aapt/resources.ap_
android_custom_package=com.ralsadex.waterfall.overseas
PROPS

#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Inputs written just before by maven-dependency-plugin:
#   target/aar-main.txt : ':'-separated .aar paths of compile/runtime scope (resolution order)
#   target/aar-test.txt : same for test scope (superset)
# Does:
#   1. unzips each AAR to target/aar/<name>/ and its classes.jar + libs/*.jar into target/classes
#      (test-only AARs such as androidx.test:monitor into target/test-classes)
#   2. rewrites aapt2-only syntax in the exploded AAR res; builds a stub "android" apk for android: attrs
#      newer than Debian's framework-res (API 29), ids taken from the android-all jar (arg 2)
#   3. aapt: R.java for com.sylador.tvwebbrowser + target/app-res.apk; then one R.java per AAR package with just
#      the names of that AAR's R.txt (ids from the app's R.txt) - what the library classes read at run time
#   4. target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASE=${1:-$(pwd)}
ANDROID_ALL=${2:-}   # android-all jar: ids of android attrs newer than framework-res
T=$BASE/target
FW=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
command -v "$AAPT" >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "$FW missing: apt-get install -y android-framework-res" >&2; exit 1; }

rm -rf "$T/generated-sources/r" "$T/r-txt"
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/r-txt"
main_list=$(tr ':' '\n' < "$T/aar-main.txt" | grep -v '^$' || true)
test_list=$(tr ':' '\n' < "$T/aar-test.txt" | grep -v '^$' || true)

res_args=()
pkgs=()
explode() { # $1 aar, $2 classes dir
  local aar=$1 dest=$2 name d
  name=$(basename "$aar" .aar); d=$T/aar/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -qo "$aar" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' 2>/dev/null || true
    touch "$d/.done"
  fi
  for j in "$d/classes.jar" "$d"/libs/*.jar; do
    # keep META-INF/*.kotlin_module: kotlinc needs it to see the libraries' top-level/extension functions
    if [ -f "$j" ]; then unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' -d "$dest" >/dev/null 2>&1 || [ $? -eq 11 ]; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  local p
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  # library R classes are rebuilt below from the AAR's R.txt (only the symbols that library uses)
  if [ -n "$p" ] && [ "$p" != com.sylador.tvwebbrowser ] && [ -s "$d/R.txt" ]; then
    pkgs+=("$p"); cat "$d/R.txt" >> "$T/r-txt/lib-$p.txt"
  fi
  return 0
}
for aar in $main_list; do explode "$aar" "$T/classes"; done
for aar in $test_list; do
  grep -qxF "$aar" <<< "$main_list" || explode "$aar" "$T/test-classes"
done

# --- aapt2-era syntax in AAR res that Debian's aapt (v1) rejects: rewrite our exploded copies ---
#   <id name="x"/>                    -> <item type="id" name="x"/>
#   <attr format="..." name="android:y"/> (re-declaring a framework attr's format) -> <attr name="android:y"/>
for dir in "${res_args[@]}"; do
  [ "$dir" = -S ] && continue
  [ -f "$dir/../.normalized" ] && continue
  find "$dir" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' \
    -e 's#<id name=("[^"]*")>([^<]*)</id>#<item type="id" name=\1>\2</item>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  touch "$dir/../.normalized"
done

# --- android: attrs newer than Debian's framework-res (API 29), e.g. android:lStar (API 31) ---
# aapt gets a 2nd -I: a stub "android" package holding just those attrs at their real ids,
# read from android.R$attr in the android-all jar (Robolectric's SDK 35 has them at run time).
FW_ATTRS=$T/aapt-stub/fw-attrs.txt
mkdir -p "$T/aapt-stub/res/values"
[ -s "$FW_ATTRS" ] || "$AAPT" dump resources "$FW" 2>/dev/null | grep -oE 'spec resource 0x[0-9a-f]+ android:attr/[A-Za-z0-9_]+' | sed 's#.*attr/##' | sort -u > "$FW_ATTRS"
used=$( (for dir in "$BASE/src/main/res" "${res_args[@]}"; do [ "$dir" = -S ] || grep -rhoE '(name="android:|\?android:(attr/)?)[A-Za-z_][A-Za-z0-9_]*' "$dir" || true; done) \
        | sed -E 's#^(name="android:|\?android:(attr/)?)##' | sort -u)
missing=$(comm -23 <(echo "$used") "$FW_ATTRS")
stub_args=()
if [ -n "$missing" ] && [ -n "$ANDROID_ALL" ]; then
  consts=$(javap -cp "$ANDROID_ALL" -constants 'android.R$attr' | sed -nE 's/.* int ([A-Za-z0-9_]+) = ([0-9]+);/\1 \2/p')
  { echo '<resources>'
    for n in $missing; do
      id=$(awk -v n="$n" '$1==n{print $2}' <<< "$consts")
      [ -n "$id" ] || { echo "android-res: android:$n not in android.R\$attr either" >&2; continue; }
      printf '  <attr name="%s"/>\n  <public type="attr" name="%s" id="0x%08x"/>\n' "$n" "$n" "$id"
    done
    echo '</resources>'; } > "$T/aapt-stub/res/values/attrs.xml"
  echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android"/>' > "$T/aapt-stub/AndroidManifest.xml"
  "$AAPT" package -f -x -M "$T/aapt-stub/AndroidManifest.xml" -S "$T/aapt-stub/res" -F "$T/aapt-stub/android-stub.apk"
  stub_args=(-I "$T/aapt-stub/android-stub.apk")
  echo "android-res: stub android attrs:" $missing
fi


asset_args=()
[ -d "$BASE/src/main/assets" ] && asset_args=(-A "$BASE/src/main/assets")

# first -S = app res; AAR res dirs follow as overlays (--auto-add-overlay lets them add new names)
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FW" "${stub_args[@]}" \
  --output-text-symbols "$T/r-txt" \
  -J "$T/generated-sources/r" \
  -F "$T/app-res.apk" 2> >(grep -v '^ResourceType W' >&2)

# one R class per library package, holding only the names in that AAR's R.txt, with the app's ids
for p in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  out=$T/generated-sources/r/${p//.//}/R.java; mkdir -p "$(dirname "$out")"
  awk -v pkg="$p" '
    NR == FNR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[k] = v; kind[k] = $1; next }
    { k = $2 " " $3
      if (!(k in val)) { miss++; next }
      if (seen[k]++) next
      body[$2] = body[$2] "        public static final " kind[k] " " $3 " = " val[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (t in body) { print "    public static final class " t " {"; printf "%s", body[t]; print "    }" }
          print "}"
          if (miss) printf "android-res: %s: %d names of its R.txt not in the app resources\n", pkg, miss > "/dev/stderr" }
  ' "$T/r-txt/R.txt" "$T/r-txt/lib-$p.txt" > "$out"
done
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/app-res.apk
android_custom_package=com.sylador.tvwebbrowser
PROPS
echo "android-res: $(wc -w <<< "$main_list") main AARs, $(( $(wc -w <<< "$test_list") - $(wc -w <<< "$main_list") )) test-only, ${#pkgs[@]} library R classes, R.java total $(du -sh "$T/generated-sources/r" | cut -f1)"

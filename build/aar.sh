#!/usr/bin/env bash
# Build step run by Maven (generate-sources): takes the classes and resources out of the AARs that
# Maven copied to target/aars, links the app's resources with theirs (Debian's aapt), compiles the
# R classes, and lays out the sources of the compile list in target/compile-src.
# Argument: the compile list (one path under src/main/java a line, # for comments), or ALL.
set -euo pipefail
cd "$(dirname "$0")/.."
list=${1:-compile-list.txt}
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# a changed set of AARs starts the unpacked classes and resources afresh
(cd $T/aars && ls *.aar test/*.aar) > $T/aars.now
if ! cmp -s $T/aars.now $T/aars.list || [[ ! -d $T/lib-classes ]]; then rm -rf $T/aar $T/lib-classes $T/lib-test-classes $T/aapt.stamp; fi
mv $T/aars.now $T/aars.list
mkdir -p $T/lib-classes $T/lib-test-classes $T/aar $T/generated-sources/r

# 1. AARs: classes.jar (and libs/*.jar) unpacked for the class path, res/ and the manifest kept for aapt
for aar in $T/aars/*.aar $T/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  out=$T/lib-classes; [[ $aar == */test/* ]] && out=$T/lib-test-classes
  if [[ ! -f $dir/.done || $aar -nt $dir/.done ]]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [[ -f $jar ]]; then unzip -qo "$jar" -d "$out"; fi
    done
    rm -rf "$out/META-INF/versions" "$out/module-info.class"
    # what the Android 10 framework and tools that aapt links with cannot take: newer attributes and
    # resource folders for later releases (the older ones apply instead)
    if [[ -d $dir/res ]]; then
      grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i '/android:lStar/d' || true
      find "$dir/res" -maxdepth 1 -type d -regextype egrep -regex '.*-v(3[0-9]|[4-9][0-9])$' -exec rm -rf {} +
      python3 build/fixres.py "$dir/res"
    fi
    touch "$dir/.done"
  fi
done

# 2. resources: the app's first, then each library's; R for the app and each library package
res_args=(-S src/main/res)
pkgs=()
for dir in $T/aar/*/; do
  [[ -d $dir/res && -n $(ls -A "$dir/res") ]] || continue
  [[ $dir == *"/test"* ]] && continue
  res_args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [[ -n $pkg ]] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
stamp=$T/aapt.stamp
if [[ ! -f $stamp || -n $(find src/main/res src/main/AndroidManifest.xml -newer $stamp 2>/dev/null | head -1) ]]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r $T/r-classes
  aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
    $( [[ -d src/main/assets ]] && echo "-A src/main/assets" ) \
    -m -I $FRAMEWORK --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
  rm -rf $T/r-classes; mkdir -p $T/r-classes
  # android:lStar (API 31) was taken out of the styleables; the libraries read its index: give them lStar's
  { grep -rl --include=R.java '_lStar = ' $T/generated-sources/r || true; } | xargs -r sed -i -E \
    's/^( *public static final int )(\w+)_lStar = ([0-9]+);/&\n\1\2_android_lStar = \3;/'
  find $T/generated-sources/r -name R.java > $T/r-sources.txt
  javac -nowarn -encoding UTF-8 -d $T/r-classes @$T/r-sources.txt
  touch $stamp
fi
cp -r $T/r-classes/. $T/lib-classes/
# the class paths start from the libraries alone, so no class of an earlier build hides a missing file
rm -rf $T/classes $T/test-classes
cp -r $T/lib-classes $T/classes
cp -r $T/lib-test-classes $T/test-classes

# 3. the compile list
rm -rf $T/compile-src; mkdir -p $T/compile-src
if [[ $list == ALL ]]; then
  cp -r src/main/java/. $T/compile-src/
else
  top=$PWD
  (cd src/main/java && grep -v '^\s*#' "$top/$list" | grep -v '^\s*$' | sort -u | xargs -r cp --parents -t "$top/$T/compile-src")
fi

# 4. Robolectric reads the linked resources and the manifest from here (binary resources mode)
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.tools.web.hi.browser
PROPS

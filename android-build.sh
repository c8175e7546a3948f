#!/usr/bin/env bash
# Build step shared by every module (run by the root pom in generate-sources):
# unpacks the AARs that copy-dependencies put in target/aars, puts their classes in target/classes,
# and runs Debian's aapt over the module's res/ and theirs, which writes R.java and target/resources.ap_.
# Usage: android-build.sh MODULE_DIR [EXTRA_R_PACKAGES separated by ':']
set -euo pipefail
module=$1; extra=${2:-}
target=${TARGET_DIR:-$module/target}   # TARGET_DIR: try resources without touching the build
main=$module/src/main
rm -rf "$target/aar" "$target/generated-sources/r"
mkdir -p "$target/aar" "$target/classes" "$target/generated-sources/r"

res_args=(); packages=()
[ -d "$main/res" ] && res_args+=(-S "$main/res")
for aar in "$target"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir=$target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
[ -n "$extra" ] && packages+=(${extra//:/ })

# aapt refuses asset names outside ASCII (the JD shop's "商品"): it gets the others, and jar adds those after it.
asset_args=(); unicode_assets=()
if [ -d "$main/assets" ]; then
  rm -rf "$target/assets"; mkdir -p "$target/assets"
  cp -r "$main/assets/." "$target/assets/"
  while IFS= read -r -d '' f; do unicode_assets+=("assets/${f#$target/assets/}"); rm "$f"; done \
    < <(find "$target/assets" -type f -name '*[! -~]*' -print0)
  asset_args+=(-A "$target/assets")
fi
extra_args=()
[ ${#packages[@]} -gt 0 ] && extra_args+=(--extra-packages "$(IFS=:; echo "${packages[*]}")")

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$main/AndroidManifest.xml" "${res_args[@]}" "${asset_args[@]}" "${extra_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"

if [ ${#unicode_assets[@]} -gt 0 ]; then
  (cd "$main" && jar --update --no-manifest --file "$target/resources.ap_" "${unicode_assets[@]}")
fi

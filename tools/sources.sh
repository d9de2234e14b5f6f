#!/bin/bash
# Runs in generate-sources (exec-maven-plugin). Copies src/main/java into target/sources, leaving out the files
# named in the pom's <excluded.sources> and <waiting.sources> (paths below src/main/java, white-space separated):
# kotlinc and javac both compile target/sources, so these lists keep a file out of the whole build.
set -euo pipefail
BASE=$1
OUT=$BASE/target/sources
rm -rf "$OUT"; mkdir -p "$OUT"
cp -r "$BASE/src/main/java/." "$OUT"
for f in ${2:-} ${3:-}; do
  [ -f "$OUT/$f" ] || { echo "sources.sh: excluded file not found: $f" >&2; exit 1; }
  rm "$OUT/$f"
done

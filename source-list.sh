#!/usr/bin/env bash
# Writes the tree that the build compiles: src/main/java less the files that excluded-sources.txt
# names (one "path reason" a line, path relative to src/main/java; '#' starts a comment).
set -euo pipefail
BASE=$(cd "$(dirname "$0")" && pwd)
OUT=$1
rm -rf "$OUT"
cp -a "$BASE/src/main/java" "$OUT"
while read -r path _; do
  case "$path" in ''|'#'*) continue;; esac
  [ -f "$OUT/$path" ] || { echo "source-list.sh: no such file: $path" >&2; exit 1; }
  rm "$OUT/$path"
done < "$BASE/excluded-sources.txt"
echo "source-list.sh: $(find "$OUT" -name '*.java' -o -name '*.kt' | wc -l) files in the build"

#!/usr/bin/env bash
# Compiles every file of src/main/java (not only the compile list) and writes what is left to
# target/whole-tree-errors.txt (one error a line) and target/whole-tree-counts.txt (errors a file).
cd "$(dirname "$0")/.."
mvn -B -Pwhole-tree compile "$@" > target/whole-tree.log 2>&1
grep -E '^\[ERROR\] (file:|/)' target/whole-tree.log | sed 's|^\[ERROR\] ||; s|file://||; s|'"$PWD"'/target/compile-src/|src/main/java/|' \
  | sort -u > target/whole-tree-errors.txt
sed 's|:.*||' target/whole-tree-errors.txt | sort | uniq -c | sort -rn > target/whole-tree-counts.txt
echo "$(wc -l < target/whole-tree-errors.txt) errors in $(wc -l < target/whole-tree-counts.txt) files: target/whole-tree-errors.txt"

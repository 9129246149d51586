#!/usr/bin/env bash
# Trial compile of BaseFragment's cycle: moves every cycle file (python3 tools/base-fragment-cycle.py) from pending/ into
# src/main/java WITHOUT git, compiles, writes the errors to target/trial-errors.txt (one line each, file first),
# then moves the files back. Run from the project root. Nothing is committed.
set -u
list=$(python3 tools/base-fragment-cycle.py)
for f in $list; do mkdir -p "$(dirname "src/main/java/${f#pending/}")"; mv "$f" "src/main/java/${f#pending/}"; done
mvn -o -B -q compile > target/trial.log 2>&1
for f in $list; do mv "src/main/java/${f#pending/}" "$f"; done
grep -oE "(file://)?/[^ ]+\.(kt|java)(:[0-9]+:[0-9]+|:\[[0-9]+,[0-9]+\])? .*" target/trial.log | sed "s|file://||; s|$PWD/||" | sort -u > target/trial-errors.txt
echo "$(wc -l < target/trial-errors.txt) errors; by file:"
cut -d: -f1 target/trial-errors.txt | sort | uniq -c | sort -rn | head -80

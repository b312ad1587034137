#!/usr/bin/env bash
# Packages src/main/res with the manifest by Debian's aapt into OUT/resources.apk, each resource
# with the id that R.java gives it: R.java's fields become res/values/public.xml in a copy of res.
# Usage: package-resources.sh ANDROID_ALL_JAR OUT
set -eu
jar=$1 out=$2
rm -rf "$out/res" && mkdir -p "$out" && cp -r src/main/res "$out/res"
awk 'BEGIN { print "<resources>" }
  / class [a-z]+ \{/ { type = $5 }
  / static int / { name = $4; if (type == "style") gsub(/_/, ".", name)
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", type, name, $6 }
  END { print "</resources>" }' src/main/java/com/alvonia/tigeresim/R.java > "$out/res/values/public.xml"
aapt package -f -M src/main/AndroidManifest.xml -S "$out/res" -I "$jar" -F "$out/resources.apk"

#!/bin/bash
# Run by Maven (initialize): AAR classes -> target/classes; aapt -> target/resources.ap_ and library R classes.
set -e
cd "$(dirname "$0")/.."
T=target X=target/aar G=target/generated-sources/r
# Stale app classes would make kapt skip Dagger factories that javac then drops.
rm -rf $T/classes/com/belnerel $T/classes/hilt_aggregated_deps/_com_belnerel_*
[ -f $T/resources.ap_ ] && [ -z "$(find src/main/res src/main/AndroidManifest.xml $T/aars.txt "$0" -newer $T/resources.ap_)" ] && exit 0
rm -rf $X $G; mkdir -p $X $G $T/classes
RES=(-S src/main/res); PKGS=()
for a in $(tr ':' ' ' < $T/aars.txt); do
  d=$X/$(basename "$a" .aar); unzip -qo "$a" -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  [ -n "$(ls -A $d/res 2>/dev/null)" ] && RES+=(-S $d/res)
  PKGS+=($(grep -o 'package="[^"]*"' $d/AndroidManifest.xml | head -1 | cut -d'"' -f2))
done
# aapt 10 knows API 29: drop android:lStar and android:dataExtractionRules, rewrite <id name="x"/>
sed '/dataExtractionRules/d' src/main/AndroidManifest.xml > $T/AndroidManifest.xml
find $X -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]+)" ?/>#<item type="id" name="\1"/>#g; /android:lStar/d' {} +
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk -M $T/AndroidManifest.xml \
  "${RES[@]}" --extra-packages "$(IFS=:; echo "${PKGS[*]}")" -J $G -F $T/resources.ap_
rm -f $G/com/belnerel/tv/R.java
javac -nowarn -d $T/classes $(find $G -name R.java)

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (Maven puts no AAR on a class path), puts the classes of the
# compile AARs into target/classes and those of the test AARs into target/test-aar, then has
# Debian's aapt make R and the resource table (target/resources.ap_) from src/main/res and the
# AARs' resources.
set -e
cd "$(dirname "$0")/.."
t=target
rm -rf $t/aar $t/test-aar
mkdir -p $t/aar $t/test-aar $t/classes $t/generated-sources/r
for f in $t/aar-files/*.aar $t/aar-files-test/*.aar; do
    [ -e "$f" ] || continue
    n=$(basename "$f" .aar)
    unzip -qo "$f" -d $t/aar/$n
done
res=()
for f in $t/aar-files/*.aar; do
    n=$(basename "$f" .aar)
    unzip -qo $t/aar/$n/classes.jar -d $t/classes
    [ -d $t/aar/$n/res ] && [ -n "$(ls -A $t/aar/$n/res)" ] && res+=(-S $t/aar/$n/res)
done
for f in $t/aar-files-test/*.aar; do
    n=$(basename "$f" .aar)
    [ -e $t/aar-files/$n.aar ] || cp $t/aar/$n/classes.jar $t/test-aar/$n.jar
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J $t/generated-sources/r -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages android.support.v7.appcompat:android.support.design:android.support.v7.recyclerview:android.support.transition:android.support.compat:android.support.coreui:android.support.graphics.drawable \
    -F $t/resources.ap_
# The committed src/main/java/com/britenor/citysocial/Manifest.java is the one that is built.
rm -f $t/generated-sources/r/com/britenor/citysocial/Manifest.java

#!/bin/sh
# Unpacks the AndroidX and Butter Knife AARs onto the class path and makes R and the resource APK
# with Debian's aapt. Run by Maven in generate-sources.
set -e
T=target
rm -rf $T/aar/x $T/generated-sources/r
mkdir -p $T/aar/x $T/classes $T/test-classes $T/generated-sources/r
RES="" PKGS=""
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
    [ -f "$aar" ] || continue
    d=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    case "$aar" in $T/aar/test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out"
    if [ "$out" = $T/classes ] && [ -d "$d/res" ] && [ -n "$(ls "$d/res")" ]; then
        for v in "$d"/res/values*/*.xml; do
            [ -f "$v" ] && sed -i -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
                -e 's/<attr format="[^"]*" \(name="android:\)/<attr \1/g' \
                -e 's/<id name="\([^"]*\)" *\/>/<item type="id" name="\1"\/>/' "$v"
        done
        RES="$RES -S $d/res"
        PKGS="$PKGS:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $RES \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "${PKGS#:}" \
    -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.talletor.gsmalarm
PROPS

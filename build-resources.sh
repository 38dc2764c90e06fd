#!/bin/sh
# Run by the build (maven-antrun-plugin): unpacks the AARs that Maven copied to target/aar, puts
# their classes in target/classes, makes R and the resource APK with aapt, and tells Robolectric
# where they are.
set -e
mkdir -p target/r target/classes/com/android/tools
S=
for a in target/aar/*.aar; do
    d=${a%.aar}
    mkdir -p "$d"
    (cd "$d" && jar xf "../${a##*/}")
    (cd target/classes && jar xf "../../$d/classes.jar")
    if [ -d "$d/res" ]; then S="$S -S $d/res"; fi
done
aapt package -f -m --auto-add-overlay --extra-packages androidx.core:androidx.fragment:androidx.recyclerview \
    -M src/main/AndroidManifest.xml -S src/main/res $S \
    -I /usr/share/android-framework-res/framework-res.apk -J target/r -F target/resources.apk
javac -nowarn -d target/classes $(find target/r -name '*.java')
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=cn.telsarex.android.ke3\n' \
    "$PWD/src/main/AndroidManifest.xml" "$PWD/target/resources.apk" > target/classes/com/android/tools/test_config.properties

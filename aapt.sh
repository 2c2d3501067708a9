#!/usr/bin/env bash
# Run by Maven: unpacks the AARs, their classes into target/classes; aapt links the resources
# into R.java for each package and the resource apk that Robolectric loads.
set -e
cd target
res=(-S ../src/main/res)
packages=
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d classes -x 'META-INF/*'
    if [ -d "$dir/res" ]; then
        res+=(-S "$dir/res")
        packages+=:$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)
    fi
done
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay --extra-packages "${packages#:}" -M ../src/main/AndroidManifest.xml \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_

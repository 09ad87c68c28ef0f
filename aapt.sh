#!/bin/bash
# Build step: unpacks every aar that Maven fetched, puts its classes on the classpath (target/classes)
# and runs aapt once over the app's and every aar's resources, making R for all of them with one set of ids.
set -e
t=target
mkdir -p $t/classes $t/gen $t/res
res=() pkgs=(com.soltalio.arcomponents)
for f in $t/aar/*.aar; do n=${f%.aar}; [ -d $n ] || unzip -qo $f -d $n; done
for d in $t/aar/*/; do
  [ -f $d/classes.jar ] && (cd $t/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null)
  for j in $d/libs/*.jar; do [ -f "$j" ] && (cd $t/classes && unzip -qo ../../$j -x 'META-INF/*' 2>/dev/null); done
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1)
  [ -n "$p" ] && [ -d $d/res ] && pkgs+=($p)
done
extra=$(IFS=:; echo "${pkgs[*]}")
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${assets[@]}" "${res[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -J $t/gen -F $t/res/resources.ap_

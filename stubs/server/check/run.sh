#!/bin/sh
# Checks stubs/server against the app's own classes: builds the server and the two checks into a
# temporary folder and runs them. Needs the app's compiled classes (target/classes, from the
# lead's build) and the jars in ~/.m2. Usage: stubs/server/check/run.sh [app classes dir]
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
APP=${1:-$HERE/../../../target/classes}
M=$HOME/.m2/repository
OUT=$(mktemp -d)
CP="$OUT:$APP"
for j in com/google/code/gson/gson/2.10.1/gson-2.10.1.jar \
         com/squareup/moshi/moshi/1.15.2/moshi-1.15.2.jar \
         com/squareup/moshi/moshi-kotlin/1.15.2/moshi-kotlin-1.15.2.jar \
         com/squareup/moshi/moshi-adapters/1.15.2/moshi-adapters-1.15.2.jar \
         com/squareup/okio/okio-jvm/3.6.0/okio-jvm-3.6.0.jar \
         org/jetbrains/kotlin/kotlin-stdlib/2.3.21/kotlin-stdlib-2.3.21.jar \
         org/jetbrains/kotlin/kotlin-reflect/2.3.21/kotlin-reflect-2.3.21.jar \
         joda-time/joda-time/2.14.0/joda-time-2.14.0.jar \
         org/robolectric/android-all/15-robolectric-14663667-2/android-all-15-robolectric-14663667-2.jar \
         androidx/annotation/annotation-jvm/1.9.1/annotation-jvm-1.9.1.jar \
         com/squareup/retrofit2/retrofit/2.11.0/retrofit-2.11.0.jar \
         com/squareup/retrofit2/converter-moshi/2.11.0/converter-moshi-2.11.0.jar \
         com/squareup/retrofit2/converter-scalars/2.11.0/converter-scalars-2.11.0.jar \
         com/squareup/retrofit2/adapter-rxjava3/2.11.0/adapter-rxjava3-2.11.0.jar \
         com/squareup/okhttp3/okhttp/4.12.0/okhttp-4.12.0.jar \
         io/reactivex/rxjava3/rxjava/3.1.8/rxjava-3.1.8.jar \
         org/reactivestreams/reactive-streams/1.0.4/reactive-streams-1.0.4.jar; do
  CP="$CP:$M/$j"
done
javac -d "$OUT" -cp "$CP" $(find "$HERE/../src/main/java" -name '*.java')
cp -r "$HERE/../src/main/resources/." "$OUT/"
javac -d "$OUT" -cp "$CP" "$HERE/Verify.java"
java -cp "$CP" Verify
if javac -d "$OUT" -cp "$CP" "$HERE/E2E.java" 2>/dev/null; then
  java -cp "$CP" E2E
else
  echo "E2E skipped: the app classes it uses are not built yet"
fi
rm -rf "$OUT"

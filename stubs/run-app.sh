#!/usr/bin/env bash
# Starts the restaurant server stand-in on 127.0.0.1:<port> (default 18080) and then the app under
# Robolectric, driven by the keys typed on standard input (see stubs/host/java/host/PdaConsole.java).
set -euo pipefail
cd "$(dirname "$0")/.."
port="${1:-18080}"
mvn -q -B -DskipTests test-compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=test < /dev/null >&2
cp="target/test-classes:target/classes:$(cat target/classpath.txt)"
java -cp "$cp" restaurant.server.RestaurantServer "$port" stubs/server/data.json target/server > target/server.log 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
for _ in $(seq 50); do (exec 3<>"/dev/tcp/127.0.0.1/$port") 2>/dev/null && break; sleep 0.2; done
java --add-opens=java.base/java.io=ALL-UNNAMED -Drobolectric.usePreinstrumentedJars=false -Drobolectric.logging=stderr \
  -cp "$cp" host.PdaConsole 2> target/app.log

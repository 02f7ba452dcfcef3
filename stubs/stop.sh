#!/usr/bin/env bash
# Stops the stand-in of the SiloDigital server started by stubs/start.sh (WildFly), by the pid it saved.
set -uo pipefail
PID_ARQUIVO="$(cd "$(dirname "$0")" && pwd)/target/wildfly.pid"
[ -f "$PID_ARQUIVO" ] || exit 0
PID="$(cat "$PID_ARQUIVO")"
kill "$PID" 2>/dev/null
for _ in $(seq 30); do
  kill -0 "$PID" 2>/dev/null || break
  sleep 1
done
kill -9 "$PID" 2>/dev/null
rm -f "$PID_ARQUIVO"
exit 0

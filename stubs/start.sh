#!/usr/bin/env bash
# Starts the stand-in of the SiloDigital server (the real server is not in the repository): WildFly 26.1.3.Final from
# Maven Central, in stubs/target/, hosting silodigital.server.war (built from stubs/), silodigital-danfe.war and server.war (the update server).
# Binds 127.0.0.1, port 8080 + SILO_PORT_OFFSET (default 0; https 8443 + SILO_PORT_OFFSET); waits until the deployment answers. Stop: stubs/stop.sh
set -euo pipefail
STUBS="$(cd "$(dirname "$0")" && pwd)"
ALVO="$STUBS/target"
WILDFLY="$ALVO/wildfly-26.1.3.Final"
OFFSET="${SILO_PORT_OFFSET:-0}"
PORTA=$((8080 + OFFSET))
PID="$ALVO/wildfly.pid"

if [ -f "$PID" ] && kill -0 "$(cat "$PID")" 2>/dev/null; then
  echo "stand-in already running (pid $(cat "$PID")); stop it with stubs/stop.sh" >&2
  exit 1
fi
mkdir -p "$ALVO"

if [ ! -d "$WILDFLY" ]; then
  mvn -B -q dependency:copy -Dartifact=org.wildfly:wildfly-dist:26.1.3.Final:zip -DoutputDirectory="$ALVO"
  unzip -q "$ALVO/wildfly-dist-26.1.3.Final.zip" -d "$ALVO"
  rm "$ALVO/wildfly-dist-26.1.3.Final.zip"
  "$WILDFLY/bin/add-user.sh" -s -a -u user -p CHANGE_ME
  # the old EJB client names its SASL protocol "remoting": without this DIGEST-MD5 is refused
  sed -i '/<configurable-sasl-server-factory name="configured"/{n;s|<properties>|<properties><property name="wildfly.sasl.digest.alternative_protocols" value="remoting"/>|}' \
    "$WILDFLY/standalone/configuration/standalone.xml"
  grep -q 'alternative_protocols' "$WILDFLY/standalone/configuration/standalone.xml"
fi

# the TLS certificate of the update and download servers (https, port 8443 + SILO_PORT_OFFSET), and the truststore
# that the updater's runs and the tests are given with -Djavax.net.ssl.trustStore
KEYSTORE="$WILDFLY/standalone/configuration/application.keystore"
if [ ! -f "$KEYSTORE" ] || [ ! -f "$ALVO/silo-truststore.jks" ]; then
  rm -f "$KEYSTORE" "$ALVO/silo-truststore.jks"
  keytool -genkeypair -storetype JKS -keystore "$KEYSTORE" -storepass password -alias server -keyalg RSA -keysize 2048 \
    -validity 3650 -dname "CN=updates.example" -ext san=dns:updates.example,dns:downloads.example,dns:localhost 2>/dev/null
  keytool -exportcert -keystore "$KEYSTORE" -storepass password -alias server -rfc -file "$ALVO/servidor.pem" 2>/dev/null
  keytool -importcert -noprompt -storetype JKS -keystore "$ALVO/silo-truststore.jks" -storepass changeit -alias stand-in \
    -file "$ALVO/servidor.pem" 2>/dev/null
fi

# the certificate of the company ALFA (seed stubs/dados.json): PKCS12, expires in 10 days
rm -f "$ALVO/empresa-alfa.p12"
keytool -genkeypair -storetype PKCS12 -keystore "$ALVO/empresa-alfa.p12" -storepass 123456 -alias alfa \
  -keyalg RSA -keysize 2048 -validity 10 -dname "CN=ALFA FARMACIA LTDA:11222333000181, O=ICP-Brasil, C=BR" \
  -ext san=email:contato@alfa.example 2>/dev/null

mvn -B -q -f "$STUBS/pom.xml" package
DEPLOY="$WILDFLY/standalone/deployments"
rm -rf "$DEPLOY"/silodigital*
cp "$ALVO/silodigital.server.war" "$DEPLOY/"
(cd "$STUBS/danfe" && jar cf "$DEPLOY/silodigital-danfe.war" WEB-INF)
# the update server (context /server), the updater monitor it hands out, and the client package it offers
rm -f "$DEPLOY"/server.war*
(cd "$STUBS/updater" && jar cf "$DEPLOY/server.war" WEB-INF)
javac -d "$ALVO/monitor" "$STUBS/monitor/UpdaterMonitor.java"
jar cfe "$STUBS/base/updater-monitor-1.0.0.jar" UpdaterMonitor -C "$ALVO/monitor" .
mkdir -p "$ALVO/updates"
if [ -f "$STUBS/../target/silodigital.client.zip" ]; then cp "$STUBS/../target/silodigital.client.zip" "$ALVO/updates/"; fi

LAUNCH_JBOSS_IN_BACKGROUND=1 JBOSS_PIDFILE="$PID" nohup "$WILDFLY/bin/standalone.sh" -b 127.0.0.1 \
  -Djboss.socket.binding.port-offset="$OFFSET" -Dsilo.stubs="$STUBS" >"$ALVO/wildfly.log" 2>&1 &
SCRIPT=$!

for _ in $(seq 180); do
  if [ -f "$DEPLOY/silodigital-danfe.war.deployed" ] && [ -f "$DEPLOY/server.war.deployed" ] && curl -sf "http://127.0.0.1:$PORTA/silodigital.server/api/infoclient" >/dev/null; then
    echo "SiloDigital stand-in up on 127.0.0.1:$PORTA (pid $(cat "$PID"), log $ALVO/wildfly.log)"
    exit 0
  fi
  if ls "$DEPLOY"/*.failed >/dev/null 2>&1 || ! kill -0 "$SCRIPT" 2>/dev/null; then
    break
  fi
  sleep 1
done
echo "SiloDigital stand-in did not start; see $ALVO/wildfly.log" >&2
tail -n 30 "$ALVO/wildfly.log" >&2
"$STUBS/stop.sh" || true
exit 1

#!/usr/bin/env bash
# Starts PostgreSQL 15 (Debian's cluster 15/main) and creates the role and database that the JDBC test uses.
# Run as root. Settings: MUTIL_DB_USER, MUTIL_DB_PASSWORD, MUTIL_DB_NAME (defaults: mutil, mutil, mutil).
set -euo pipefail
user=${MUTIL_DB_USER:-mutil}
password=${MUTIL_DB_PASSWORD:-mutil}
db=${MUTIL_DB_NAME:-mutil}

if ! command -v pg_ctlcluster >/dev/null || [ ! -d /usr/lib/postgresql/15 ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q postgresql-15
fi
if ! pg_lsclusters -h | grep -q '^15 *main'; then
  pg_createcluster 15 main
fi
pg_ctlcluster 15 main start || pg_lsclusters -h | grep -q '^15 *main .*online'

psql_() { su postgres -c "psql -v ON_ERROR_STOP=1 -qtA $*"; }
for i in $(seq 30); do psql_ "-c 'SELECT 1'" >/dev/null 2>&1 && break; sleep 1; done
if [ -z "$(psql_ "-c \"SELECT 1 FROM pg_roles WHERE rolname = '$user'\"")" ]; then
  psql_ "-c \"CREATE ROLE $user LOGIN PASSWORD '$password'\""
fi
if [ -z "$(psql_ "-c \"SELECT 1 FROM pg_database WHERE datname = '$db'\"")" ]; then
  psql_ "-c \"CREATE DATABASE $db OWNER $user\""
fi
echo "postgres: 15/main is up, role $user and database $db exist"

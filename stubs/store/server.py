#!/usr/bin/env python3
"""Replacement for the store server that FamilyAppActivity calls (not reachable here).

Serves GET /api/store/get_apps: the JSON array of {package_name, title, description, icon} kept in
apps.json beside this file, on loopback only.  Start:  python3 stubs/store/server.py [port]
(default port 8089), then point the app at it with -Dstore.url=http://127.0.0.1:8089/api/store/get_apps
"""
import http.server
import os
import sys

DATA = os.path.join(os.path.dirname(os.path.abspath(__file__)), "apps.json")


class Handler(http.server.BaseHTTPRequestHandler):
    def do_GET(self):
        if self.path.split("?")[0] != "/api/store/get_apps":
            self.send_error(404)
            return
        with open(DATA, "rb") as f:
            body = f.read()
        self.send_response(200)
        self.send_header("Content-Type", "application/json")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    port = int(sys.argv[1]) if len(sys.argv) > 1 else 8089
    http.server.ThreadingHTTPServer(("127.0.0.1", port), Handler).serve_forever()

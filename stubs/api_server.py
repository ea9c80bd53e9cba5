#!/usr/bin/env python3
"""Stand-in for the app's servers, written for this repository (Python 3 standard library only).

The app's hosts (*.example) never resolve: the JVM that runs the app uses this server as its HTTP
proxy (http.proxyHost/http.proxyPort), and it answers each request by the path of its absolute URL.
- Content API: categories, drawer, pages of a category's videos and banner slides from content.json.
- Number detection: the number given on the command line, else "na".
- GetWifiCode makes a random code; SendFreeSMS prints the SMS here (no SMS is sent).
- Billing stand-in: nothing is charged. CheckSubscription never answers "subscribed",
  UnSubscription answers "success", the subscription page says no charge can be made.
- /media/<id>.png: a small solid thumbnail; nothing else under /media is served.

Usage: python3 stubs/api_server.py PORT [MSISDN]
"""
import json
import os
import random
import struct
import sys
import zlib
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlsplit

PAGE_SIZE = 4
DATA = json.load(open(os.path.join(os.path.dirname(os.path.abspath(__file__)), "content.json")))
MSISDN = sys.argv[2] if len(sys.argv) > 2 else "na"


def thumbnail(seed):
    """A 160x90 PNG of one colour, picked from the content id."""
    pick = random.Random(seed)
    colour = bytes(pick.randrange(40, 220) for _ in range(3))
    chunk = lambda kind, data: (struct.pack(">I", len(data)) + kind + data
                                + struct.pack(">I", zlib.crc32(kind + data)))
    raw = b"".join(b"\0" + colour * 160 for _ in range(90))
    return (b"\x89PNG\r\n\x1a\n" + chunk(b"IHDR", struct.pack(">IIBBBBB", 160, 90, 8, 2, 0, 0, 0))
            + chunk(b"IDAT", zlib.compress(raw)) + chunk(b"IEND", b""))


def envelope(items):
    return {"data_": items, "operationType": "get", "reply": "success", "version": "1"}


def content_page(query):
    videos = DATA["content"].get(query.get("contentGroupId", ""), [])
    page = int(query.get("page", "1"))
    return envelope(videos[(page - 1) * PAGE_SIZE:page * PAGE_SIZE])


ROUTES = {
    "/api/Category/GetCategory": lambda q: envelope(DATA["categories"]),
    "/api/Category/GetDrawerMenu": lambda q: envelope(DATA["categories"]),
    "/api/Content/GetContent": content_page,
    "/api/Content/GetSliders": lambda q: envelope(DATA["sliders"][:int(q.get("count", "5"))]),
    "/api/UserProfileTrack/GetMsisdn": lambda q: {"msisdn": MSISDN},
    "/api/SubscriptionCheck/CheckSubscription": lambda q: {"reply": "unsubscribed", "keyword": q.get("keyword", "")},
    "/api/SubUnsub/UnSubscription": lambda q: {"reply": "success", "keyword": q.get("keyword", "")},
    "/api/Wifi/GetWifiCode": lambda q: {"wifiCode": str(random.randint(1000, 9999))},
}


class Handler(BaseHTTPRequestHandler):
    def do_GET(self):
        url = urlsplit(self.path)
        query = {key: values[0] for key, values in parse_qs(url.query).items()}
        if url.path in ROUTES:
            self.send(200, "application/json", json.dumps(ROUTES[url.path](query)).encode())
        elif url.path == "/api/SMS/SendFreeSMS":
            print("SMS to %s: %s" % (query.get("msisdn"), query.get("sms")), flush=True)
            self.send(200, "application/json", b'{"reply":"sent"}')
        elif url.path == "/api/SubUnsub/Subscription":
            page = ("<html><body><h1>Subscription</h1><p>Pack %s for %s: this is a stand-in, "
                    "no charge can be made here.</p></body></html>") % (query.get("keyword"), query.get("msisdn"))
            self.send(200, "text/html", page.encode())
        elif url.path.startswith("/media/") and url.path.endswith(".png"):
            self.send(200, "image/png", thumbnail(url.path))
        else:
            self.send(404, "text/plain", b"not found")

    def send(self, code, kind, body):
        self.send_response(code)
        self.send_header("Content-Type", kind)
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)


if __name__ == "__main__":
    ThreadingHTTPServer(("127.0.0.1", int(sys.argv[1])), Handler).serve_forever()

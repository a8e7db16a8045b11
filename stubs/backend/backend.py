#!/usr/bin/env python3
"""Stand-in for the app's backend server (which can't be had here): a small HTTP server on loopback.

It answers each request path from a JSON seed file given at start: {"<path>": <body>} or
{"<path>": [<body>, <body>, ...]} (a list is served in turn, its last body repeated). A key matches the
request path exactly (without the leading slash) or as its last segments, so "Pub/start" matches
"/app1909/v210810/Pub/start". A path with no seed gets {"status": 0, "info": "no seed for <path>"}.
Every request is logged as one JSON line (method, path, query, form fields, file parts) to the log file.

usage: backend.py SEED.json [--port 8765] [--log requests.jsonl]
"""
import argparse, json, sys, threading
from email.parser import BytesParser
from email.policy import HTTP
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qsl, urlsplit


def parse_body(content_type, body):
    fields, files = {}, []
    if content_type.startswith("application/x-www-form-urlencoded"):
        for k, v in parse_qsl(body.decode("utf-8"), keep_blank_values=True):
            fields.setdefault(k, []).append(v)
    elif content_type.startswith("multipart/"):
        msg = BytesParser(policy=HTTP).parsebytes(b"Content-Type: " + content_type.encode() + b"\r\n\r\n" + body)
        for part in msg.iter_parts():
            name = part.get_param("name", header="content-disposition")
            filename = part.get_filename()
            data = part.get_payload(decode=True) or b""
            if filename is None:
                fields.setdefault(name, []).append(data.decode("utf-8", "replace"))
            else:
                files.append({"name": name, "filename": filename, "size": len(data)})
    return {k: v[0] if len(v) == 1 else v for k, v in fields.items()}, files


class Backend:
    def __init__(self, seed, log):
        self.seed, self.log, self.served, self.lock = seed, log, {}, threading.Lock()

    def answer(self, path):
        key = next((k for k in self.seed if path == k or path.endswith("/" + k)), None)
        if key is None:
            return {"status": 0, "info": "no seed for " + path}
        bodies = self.seed[key]
        if not isinstance(bodies, list):
            return bodies
        with self.lock:
            i = self.served.get(key, 0)
            self.served[key] = i + 1
        return bodies[min(i, len(bodies) - 1)]

    def record(self, entry):
        with self.lock, open(self.log, "a", encoding="utf-8") as f:
            f.write(json.dumps(entry, ensure_ascii=False) + "\n")


def handler(backend):
    class Handler(BaseHTTPRequestHandler):
        def handle_any(self):
            url = urlsplit(self.path)
            body = self.rfile.read(int(self.headers.get("Content-Length") or 0))
            fields, files = parse_body(self.headers.get("Content-Type", ""), body)
            path = url.path.lstrip("/")
            backend.record({"method": self.command, "path": path, "query": dict(parse_qsl(url.query)),
                            "fields": fields, "files": files})
            out = json.dumps(backend.answer(path), ensure_ascii=False).encode("utf-8")
            self.send_response(200)
            self.send_header("Content-Type", "application/json; charset=utf-8")
            self.send_header("Content-Length", str(len(out)))
            self.end_headers()
            self.wfile.write(out)

        do_GET = do_POST = handle_any

        def log_message(self, *args):
            pass
    return Handler


def main(argv):
    parser = argparse.ArgumentParser()
    parser.add_argument("seed")
    parser.add_argument("--port", type=int, default=8765)
    parser.add_argument("--log", default="requests.jsonl")
    args = parser.parse_args(argv)
    with open(args.seed, encoding="utf-8") as f:
        backend = Backend(json.load(f), args.log)
    server = ThreadingHTTPServer(("127.0.0.1", args.port), handler(backend))
    print("backend stand-in on http://127.0.0.1:%d/" % server.server_address[1], flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main(sys.argv[1:])

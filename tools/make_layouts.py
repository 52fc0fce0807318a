#!/usr/bin/env python3
"""Writes src/main/assets/NAME.lrs from each assets-src/layouts/NAME.txt.

Source lines (coordinates in layout pixels on 800x480; '#' starts a comment):
    button ID X Y W H NORMAL PRESSED INACTIVE
    text   ID X Y W H FONT SIZE ALIGN COLOR      (ALIGN: J2ME flags, COLOR: hex AARRGGBB)
    image  ID X Y W H TEXTURE
    slider ID X Y W H TRACK THUMB
    check  ID X Y W H UNCHECKED CHECKED
    panel  ID X Y W H {      children, relative to the panel's top-left, up to a line "}"
    repeat N DID DX DY {     the body N times; copy i adds i*DID to ids, i*DX to x, i*DY to y
    group DX DY {            the body once, moved by DX, DY
A texture is a file name under /menu/, or - for none.

Binary (big-endian, read with java.io.DataInputStream): int count, then per control int kind
(0 button, 1 text, 2 image, 3 slider, 4 check, 5 panel), int id, float x, y, w, h, then
per texture: string name, int frames 1, grid 1, 1, frame time 100 (string = int length, UTF-8);
text: int font, size, align, color; panel: int count and the children; last three ints 0
(no animation keys for in, idle, out).
"""
import os
import struct
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SRC = os.path.join(ROOT, 'assets-src', 'layouts')
OUT = os.path.join(ROOT, 'src', 'main', 'assets')

KINDS = {'button': 0, 'text': 1, 'image': 2, 'slider': 3, 'check': 4, 'panel': 5}
ARGS = {'button': 3, 'text': 4, 'image': 1, 'slider': 2, 'check': 2, 'panel': 1}
NO_ANIMATIONS = struct.pack('>3i', 0, 0, 0)  # in, idle, out tracks: no keys each


def parse(lines, where):
    """Reads items up to a closing '}' or the end; returns (items, closed)."""
    items = []
    for number, line in lines:
        words = line.split('#', 1)[0].split()
        if not words:
            continue
        at = '%s:%d' % (where, number)
        kind = words[0]
        if words == ['}']:
            return items, True
        elif kind in ('repeat', 'group'):
            numbers = [int(w) for w in words[1:-1]]
            if len(numbers) != (4 if kind == 'repeat' else 2) or words[-1] != '{':
                sys.exit(at + ': expected "repeat N DID DX DY {" or "group DX DY {"')
            # count, id step, x step, y step, x offset, y offset
            steps = numbers + [0, 0] if kind == 'repeat' else [1, 0, 0, 0] + numbers
            items.append(('repeat', steps, block(lines, where, at)))
        elif kind in KINDS:
            if len(words) != 6 + ARGS[kind] or (kind == 'panel') != (words[-1] == '{'):
                sys.exit(at + ': %s takes ID X Y W H and %d more' % (kind, ARGS[kind]))
            children = block(lines, where, at) if kind == 'panel' else None
            items.append((kind, words[1:6], words[6:], children))
        else:
            sys.exit(at + ': unknown kind ' + kind)
    return items, False


def block(lines, where, at):
    items, closed = parse(lines, where)
    if not closed:
        sys.exit(at + ': block not closed')
    return items


def expand(items, did=0, dx=0.0, dy=0.0):
    """Unrolls repeat and group blocks into plain controls."""
    controls = []
    for item in items:
        if item[0] == 'repeat':
            (n, rid, rx, ry, ox, oy), body = item[1], item[2]
            for i in range(n):
                controls += expand(body, did + i * rid, dx + ox + i * rx, dy + oy + i * ry)
        else:
            kind, header, args, children = item
            ident, x, y, w, h = header
            controls.append((kind, int(ident) + did, float(x) + dx, float(y) + dy, float(w), float(h),
                             args, None if children is None else expand(children, did)))
    return controls


def string(text):
    data = text.encode('utf-8')
    return struct.pack('>i', len(data)) + data


def texture(name):
    # name, frame count, grid x, grid y, frame time: one still image
    return string('' if name == '-' else name) + struct.pack('>4i', 1, 1, 1, 100)


def record(control):
    kind, ident, x, y, w, h, args, children = control
    data = struct.pack('>ii4f', KINDS[kind], ident, x, y, w, h)
    if kind == 'text':
        font, size, align = (int(a) for a in args[:3])
        data += struct.pack('>3iI', font, size, align, int(args[3], 16))
    elif kind == 'panel':
        data += struct.pack('>i', len(children)) + b''.join(record(c) for c in children)
    else:
        data += b''.join(texture(a) for a in args)
    return data + NO_ANIMATIONS


def main():
    for name in sorted(os.listdir(SRC)):
        if not name.endswith('.txt'):
            continue
        with open(os.path.join(SRC, name), encoding='utf-8') as f:
            lines = iter(enumerate(f.read().splitlines(), 1))
        items, closed = parse(lines, name)
        if closed:
            sys.exit(name + ': unexpected }')
        controls = expand(items)
        target = os.path.join(OUT, name[:-4] + '.lrs')
        with open(target, 'wb') as f:
            f.write(struct.pack('>i', len(controls)) + b''.join(record(c) for c in controls))
        print('%s: %d controls' % (os.path.relpath(target, ROOT), len(controls)))


if __name__ == '__main__':
    main()

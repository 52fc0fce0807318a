#!/usr/bin/env python3
"""Writes src/main/assets/gameTexts.EEE from assets-src/gameTexts.txt.

Source: one "KEY = text" a line, "#" starts a comment line, a literal \\n is a line break.
Output (big-endian, as dormerix.core.LanguagePack reads it):
  int keyCount; per key: int id, int byteLength + key bytes, int fontID
  int languageCount; per language: int charCount + name as 16-bit chars,
      per key: int charCount + text as 16-bit chars (line break = CR LF),
      int fontCount; per font: int byteLength + name bytes
Usage: python3 tools/make_texts.py   (from the project root)
"""
import os
import struct

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
SOURCE = os.path.join(ROOT, "assets-src", "gameTexts.txt")
TARGET = os.path.join(ROOT, "src", "main", "assets", "gameTexts.EEE")
LANGUAGE = "English"
FONTS = ["font.txt", "font_1.txt"]


def read_texts(path):
	texts = []
	with open(path, encoding="utf-8") as f:
		for line in f:
			line = line.rstrip("\n")
			if not line.strip() or line.lstrip().startswith("#"):
				continue
			key, text = line.split("=", 1)
			texts.append((key.strip(), text.strip().replace("\\n", "\r\n")))
	return texts


def put_bytes(out, data):
	out.append(struct.pack(">i", len(data)) + data)


def put_chars(out, text):
	units = text.encode("utf-16-be")
	out.append(struct.pack(">i", len(units) // 2) + units)


def main():
	texts = read_texts(SOURCE)
	out = [struct.pack(">i", len(texts))]
	for i, (key, _) in enumerate(texts):
		out.append(struct.pack(">i", i))
		put_bytes(out, key.encode("ascii"))
		out.append(struct.pack(">i", 0))
	out.append(struct.pack(">i", 1))
	put_chars(out, LANGUAGE)
	for _, text in texts:
		put_chars(out, text)
	out.append(struct.pack(">i", len(FONTS)))
	for name in FONTS:
		put_bytes(out, name.encode("ascii"))
	with open(TARGET, "wb") as f:
		f.write(b"".join(out))
	print("%s: %d texts" % (TARGET, len(texts)))


main()

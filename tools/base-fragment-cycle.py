#!/usr/bin/env python3
"""Lists the pending files in BaseFragment's dependency cycle (strongly connected component),
by class-name references. Run from the project root: python3 tools/base-fragment-cycle.py"""
import os, re, sys
files = []
for root in ('pending', 'src/main/java'):
    for d, _, fs in os.walk(root):
        files += [os.path.join(d, f) for f in fs if f.endswith(('.kt', '.java'))]
text = {f: open(f, encoding='utf-8', errors='replace').read() for f in files}
def pkg(t):
    m = re.search(r'^\s*package\s+([\w.]+)', t, re.M); return m.group(1) if m else ''
decl = {}
for f, t in text.items():
    for n in re.findall(r'(?:class|interface|object|enum class|typealias)\s+(\w+)', t):
        decl.setdefault(n, set()).add(f)
words = {f: set(re.findall(r'\b[A-Z]\w+\b', t)) for f, t in text.items()}
pend = [f for f in files if f.startswith('pending/')]
edges = {f: set() for f in pend}
for f in pend:
    for w in words[f]:
        for g in decl.get(w, ()):
            if g != f and g.startswith('pending/'):
                # same package or imported
                if pkg(text[g]) == pkg(text[f]) or re.search(r'import\s+' + re.escape(pkg(text[g]) + '.' + w) + r'\b', text[f]):
                    edges[f].add(g)
start = [f for f in pend if f.endswith('/base/BaseFragment.kt')][0]
def reach(src, E):
    seen, st = {src}, [src]
    while st:
        for g in E[st.pop()]:
            if g not in seen: seen.add(g); st.append(g)
    return seen
fwd = reach(start, edges)
rev = {f: set() for f in pend}
for f, gs in edges.items():
    for g in gs: rev[g].add(f)
back = reach(start, rev)
for f in sorted(fwd & back): print(f)

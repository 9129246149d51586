#!/usr/bin/env python3
"""Resolves a flat, pinned dependency list Gradle-style (highest version asked for wins)
from Gradle .module metadata, falling back to POMs. Fetches files through `mvn dependency:get`.
Usage: resolve.py direct.txt [exclude-transitive-of g:a ...] > resolved.tsv"""
import json, os, re, subprocess, sys, concurrent.futures as cf
import xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NOTRANS = set(sys.argv[2:])

def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"

tried = set()
def fetch(g, a, v, ext):
    p = path(g, a, v, ext)
    if os.path.exists(p) or (g, a, v, ext) in tried:
        return p if os.path.exists(p) else None
    tried.add((g, a, v, ext))
    subprocess.run(['mvn', '-q', '-B', 'dependency:get', f'-Dartifact={g}:{a}:{v}:{ext}',
                    '-Dtransitive=false'], capture_output=True)
    return p if os.path.exists(p) else None

QUAL = {'dev': 0, 'snapshot': 1, 'alpha': 2, 'a': 2, 'beta': 3, 'b': 3, 'milestone': 4, 'm': 4, 'rc': 5, 'cr': 5}
def key(v):
    toks = re.findall(r'\d+|[A-Za-z]+', v)
    out = []
    for t in toks:
        if t.isdigit():
            out.append((3, int(t), ''))
        elif t.lower() in QUAL:
            out.append((1, QUAL[t.lower()], ''))
        else:
            out.append((2, 0, t.lower()))
    out.append((1.5, 0, ''))  # end: above qualifiers, below numbers/others
    return out

def vreq(vd):
    if isinstance(vd, str):
        return vd
    for k in ('strictly', 'requires', 'prefers'):
        if vd.get(k):
            return vd[k]
    return None

def clean(v):
    if v is None:
        return None
    v = v.strip()
    m = re.match(r'^[\[\(]([^,\]\)]*)(?:,([^\]\)]*))?[\]\)]$', v)
    if m:
        lo, hi = m.group(1).strip(), (m.group(2) or '').strip()
        if m.group(2) is None or not hi:
            return lo or None
        return lo or hi
    return v

def pom_info(g, a, v, depth=0):
    p = fetch(g, a, v, 'pom')
    if not p:
        return None
    txt = open(p, encoding='utf-8', errors='replace').read()
    txt = re.sub(r'\sxmlns="[^"]+"', '', txt, count=1)
    root = ET.fromstring(txt)
    props, mgmt = {}, {}
    par = root.find('parent')
    if par is not None and depth < 6:
        pi = pom_info(par.findtext('groupId'), par.findtext('artifactId'), par.findtext('version'), depth + 1)
        if pi:
            props.update(pi['props']); mgmt.update(pi['mgmt'])
    props['project.version'] = v; props['version'] = v; props['project.groupId'] = g
    for e in (root.find('properties') or []):
        props[e.tag] = (e.text or '').strip()
    def sub(s):
        for _ in range(5):
            s2 = re.sub(r'\$\{([^}]+)\}', lambda m: props.get(m.group(1), m.group(0)), s)
            if s2 == s: break
            s = s2
        return s
    for d in root.findall('dependencyManagement/dependencies/dependency'):
        mgmt[(sub(d.findtext('groupId') or ''), sub(d.findtext('artifactId') or ''))] = sub(d.findtext('version') or '')
    deps = []
    for d in root.findall('dependencies/dependency'):
        if (d.findtext('scope') or 'compile') not in ('compile', 'runtime') or (d.findtext('optional') or '') == 'true':
            continue
        dg, da = sub(d.findtext('groupId')), sub(d.findtext('artifactId'))
        dv = sub(d.findtext('version') or '') or mgmt.get((dg, da))
        deps.append((dg, da, clean(dv)))
    return {'props': props, 'mgmt': mgmt, 'deps': deps, 'packaging': sub(root.findtext('packaging') or 'jar')}

def platform_rank(attrs):
    t = attrs.get('org.jetbrains.kotlin.platform.type')
    return {'androidJvm': 0, 'jvm': 1, None: 2}.get(t, 9)

info_cache = {}
def info(g, a, v):
    """-> (redirect or None, deps, constraints, ext)"""
    k = (g, a, v)
    if k in info_cache:
        return info_cache[k]
    mp = fetch(g, a, v, 'module')
    res = None
    if mp:
        mod = json.load(open(mp))
        cands = []
        for var in mod.get('variants', []):
            at = var.get('attributes', {})
            if at.get('org.gradle.usage') not in ('java-runtime', 'java-api'): continue
            if at.get('org.gradle.category', 'library') != 'library': continue
            if at.get('org.gradle.docstype'): continue
            r = platform_rank(at)
            if r > 2: continue
            cands.append((r, 0 if at.get('org.gradle.usage') == 'java-runtime' else 1, var))
        if cands:
            cands.sort(key=lambda c: (c[0], c[1]))
            var = cands[0][2]
            if 'available-at' in var:
                aa = var['available-at']
                res = ((aa['group'], aa['module'], aa['version']), [], [], None)
            else:
                deps, cons = [], []
                for d in var.get('dependencies', []):
                    if d.get('attributes', {}).get('org.gradle.category') in ('platform', 'enforced-platform'):
                        continue
                    deps.append((d['group'], d['module'], clean(vreq(d.get('version', {})))))
                for d in var.get('dependencyConstraints', []):
                    cons.append((d['group'], d['module'], clean(vreq(d.get('version', {})))))
                files = var.get('files', [])
                ext = files[0]['name'].rsplit('.', 1)[-1] if files else None
                res = (None, deps, cons, ext)
    if res is None:
        pi = pom_info(g, a, v)
        if pi is None:
            res = (None, [], [], 'MISSING')
        else:
            ext = {'aar': 'aar', 'pom': 'pom'}.get(pi['packaging'], 'jar')
            res = (None, pi['deps'], [], ext)
    info_cache[k] = res
    return res

def main():
    direct = [l.strip().split(':') for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
    want = {}      # (g,a) -> version (highest)
    pinned = {}
    for g, a, v in direct:
        want[(g, a)] = v; pinned[(g, a)] = v
    cons = {}      # (g,a) -> highest constraint
    redirect_of = {}
    changed = True
    while changed:
        changed = False
        keys = list(want.items())
        with cf.ThreadPoolExecutor(8) as ex:
            list(ex.map(lambda kv: (fetch(kv[0][0], kv[0][1], kv[1], 'module') or fetch(kv[0][0], kv[0][1], kv[1], 'pom')), keys))
        for (g, a), v in keys:
            if want.get((g, a)) != v: continue
            red, deps, cs, ext = info(g, a, v)
            if red:
                redirect_of[(g, a)] = red
                deps = [red]
            if f'{g}:{a}' in NOTRANS:
                deps, cs = [], []
            for dg, da, dv in deps:
                if not dv: continue
                if (dg, da) in pinned: continue
                if dg == 'org.jetbrains.kotlin' and da.startswith('kotlin-stdlib'): dv = '2.2.21'
                cur = want.get((dg, da))
                if cur is None or key(dv) > key(cur):
                    want[(dg, da)] = dv; changed = True
            for dg, da, dv in cs:
                if not dv: continue
                cur = cons.get((dg, da))
                if cur is None or key(dv) > key(cur):
                    cons[(dg, da)] = dv
        for ga, cv in cons.items():
            if ga in want and ga not in pinned and key(cv) > key(want[ga]):
                want[ga] = cv; changed = True
    for (g, a), v in sorted(want.items()):
        red, deps, cs, ext = info(g, a, v)
        if red:
            print(f'{g}\t{a}\t{v}\tREDIRECT\t{":".join(red)}')
        else:
            print(f'{g}\t{a}\t{v}\t{ext}')

main()

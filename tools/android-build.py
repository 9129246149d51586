#!/usr/bin/env python3
"""The Android part of the Maven build, run by exec-maven-plugin in generate-sources.

- Unpacks the AARs that maven-dependency-plugin copied to target/aars and puts their classes
  (classes.jar and libs/*.jar) into target/classes, or target/test-classes for test-only AARs.
- Filters each library's res/ for Debian's aapt (v1), then links the app's and the libraries'
  resources against the API 29 framework into one apk (target/resources.ap_) that Robolectric loads,
  with R.java for the app and, from each library's R.txt, an R.java for every library package.
- Merges the app's and the libraries' assets into target/merged-assets.
Usage: android-build.py <project dir> <target dir>
"""
import glob, hashlib, os, re, shutil, subprocess, sys, zipfile

BASE, TARGET = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
APP_PACKAGE = 'com.garreno.app'
MANIFEST = os.path.join(BASE, 'src/main/AndroidManifest.xml')
APP_RES = os.path.join(BASE, 'src/main/res')
APP_ASSETS = os.path.join(BASE, 'src/main/assets')
UNPACKED = os.path.join(TARGET, 'aar')
LIB_RES = os.path.join(TARGET, 'aar-res')
GEN = os.path.join(TARGET, 'generated-sources/r')
ASSETS = os.path.join(TARGET, 'merged-assets')
MAX_API = 29


def aars(kind):
    return sorted(glob.glob(os.path.join(TARGET, 'aars', kind, '*.aar')))


def unpack(aar):
    dest = os.path.join(UNPACKED, os.path.basename(aar)[:-4])
    if not os.path.isdir(dest):
        with zipfile.ZipFile(aar) as z:
            z.extractall(dest + '.tmp')
        os.rename(dest + '.tmp', dest)
    return dest


def skip_entry(name):
    return (name.endswith('/') or name.endswith('module-info.class')
            or re.match(r'META-INF/[^/]+\.(SF|RSA|DSA|EC)$', name) is not None)


def extract_classes(dirs, out):
    stamp = os.path.join(out, '.aar-classes')
    key = '\n'.join(dirs)
    if os.path.exists(stamp) and open(stamp).read() == key:
        return
    for d in dirs:
        for jar in [os.path.join(d, 'classes.jar')] + sorted(glob.glob(os.path.join(d, 'libs', '*.jar'))):
            if not os.path.exists(jar):
                continue
            with zipfile.ZipFile(jar) as z:
                for e in z.infolist():
                    if not skip_entry(e.filename):
                        z.extract(e, out)
    with open(stamp, 'w') as f:
        f.write(key)


# ---- resource filtering for aapt v1 -------------------------------------------------------------

def framework_attrs():
    out = subprocess.run(['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True).stdout
    return set(re.findall(r'spec resource 0x[0-9a-f]+ android:attr/(\w+)', out))


def too_new(folder):
    m = re.search(r'-v(\d+)(?:-|$)', folder)
    return m is not None and int(m.group(1)) > MAX_API


def collect_macros(res_dirs):
    macros = {}
    for res in res_dirs:
        for f in glob.glob(os.path.join(res, 'values*', '*.xml')):
            for name, value in re.findall(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>', open(f, encoding='utf-8').read(), re.S):
                macros[name] = value.strip()
    return macros


def filter_values(text, known, new_attrs):
    text = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>', '', text, flags=re.S)
    text = re.sub(r'<id\s+name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<id\s+name="([^"]+)"\s*>\s*</id>', r'<item type="id" name="\1"/>', text)
    text = re.sub(r'<dimen\s+name="([^"]+)"\s*>\s*(-?[\d.]+%p?)\s*</dimen>',
                  r'<item type="dimen" format="fraction" name="\1">\2</item>', text)

    def styleable(m):
        body = m.group(2)
        body = re.sub(r'<attr\s+format="[^"]*"\s+(name="android:\w+")', r'<attr \1', body)
        body = re.sub(r'(<attr\s+name="android:\w+")\s+format="[^"]*"', r'\1', body)

        def new_attr(a):
            name = a.group(1)
            if name in known:
                return a.group(0)
            new_attrs.add(name)
            return '<attr name="android_%s"/>' % name
        body = re.sub(r'<attr\s+name="android:(\w+)"\s*/>', new_attr, body)
        return m.group(1) + body + m.group(3)
    text = re.sub(r'(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)', styleable, text, flags=re.S)
    text = re.sub(r'<item\s+name="android:(\w+)"[^>]*>[^<]*</item>',
                  lambda m: m.group(0) if m.group(1) in known else '', text)
    return text


def filter_xml(text, known):
    text = re.sub(r'\s+[\w:]+="@navigation/[^"]*"', '', text)
    text = re.sub(r'\s+android:(\w+)="[^"]*"', lambda m: m.group(0) if m.group(1) in known else '', text)
    return re.sub(r'"@id/', '"@+id/', text)


def filter_res(src, dest, known, macros, new_attrs):
    for folder in sorted(os.listdir(src)):
        if too_new(folder) or folder.startswith('navigation'):  # aapt v1 has no navigation type
            continue
        for name in os.listdir(os.path.join(src, folder)):
            path = os.path.join(src, folder, name)
            out = os.path.join(dest, folder, name)
            os.makedirs(os.path.dirname(out), exist_ok=True)
            if not name.endswith('.xml'):
                shutil.copyfile(path, out)
                continue
            text = open(path, encoding='utf-8').read()
            for _ in range(3):
                text = re.sub(r'@macro/(\w+)', lambda m: macros.get(m.group(1), m.group(0)), text)
            text = filter_values(text, known, new_attrs) if folder.startswith('values') else filter_xml(text, known)
            with open(out, 'w', encoding='utf-8') as f:
                f.write(text)


def manifest_package(d):
    m = re.search(r'package="([^"]+)"', open(os.path.join(d, 'AndroidManifest.xml'), encoding='utf-8').read())
    return m.group(1) if m else None


# ---- R classes --------------------------------------------------------------------------------

def read_symbols(path):
    """R.txt lines -> {(type, name): (javatype, value)}"""
    syms = {}
    for line in open(path, encoding='utf-8'):
        parts = line.split(None, 3)
        if len(parts) == 4:
            syms[(parts[1], parts[2])] = (parts[0], parts[3].strip())
    return syms


def write_r(package, symbols):
    by_type = {}
    for (t, name), (jt, value) in symbols.items():
        by_type.setdefault(t, []).append((name, jt, value))
    out = ['/* Generated by tools/android-build.py from the linked resources. */', f'package {package};', '',
           'public final class R {']
    for t in sorted(by_type):
        out.append(f'  public static final class {t} {{')
        for name, jt, value in sorted(by_type[t]):
            out.append(f'    public static final {jt} {name} = {value};')
        out.append('  }')
    out.append('}')
    d = os.path.join(GEN, *package.split('.'))
    os.makedirs(d, exist_ok=True)
    with open(os.path.join(d, 'R.java'), 'w') as f:
        f.write('\n'.join(out) + '\n')


def library_symbols(lib_txt, final):
    return {k: final[k] for k in read_symbols(lib_txt) if k in final}


def tree_key(*paths):
    h = hashlib.sha1()
    for p in paths:
        if os.path.isfile(p):  # os.walk yields nothing for a file (the manifest)
            h.update(p.encode())
            h.update(str(os.path.getmtime(p)).encode())
        for root, dirs, files in os.walk(p):
            dirs.sort()
            for f in sorted(files):
                fp = os.path.join(root, f)
                h.update(fp.encode())
                h.update(str(os.path.getmtime(fp)).encode())
    return h.hexdigest()


def main():
    main_aars, all_aars = aars('main'), aars('all')
    main_names = {os.path.basename(a) for a in main_aars}
    main_dirs = [unpack(a) for a in main_aars]
    test_dirs = [unpack(a) for a in all_aars if os.path.basename(a) not in main_names]
    extract_classes(main_dirs, os.path.join(TARGET, 'classes'))
    extract_classes(test_dirs, os.path.join(TARGET, 'test-classes'))

    stamp = os.path.join(TARGET, 'android-resources.stamp')
    key = tree_key(APP_RES, APP_ASSETS, MANIFEST, os.path.join(BASE, 'tools')) + '\n'.join(main_dirs)
    if os.path.exists(stamp) and open(stamp).read() == key and os.path.isdir(GEN):
        return
    known = framework_attrs()
    res_dirs = [os.path.join(d, 'res') for d in main_dirs if os.path.isdir(os.path.join(d, 'res'))]
    macros = collect_macros(res_dirs)
    new_attrs = set()
    shutil.rmtree(LIB_RES, ignore_errors=True)
    lib_res = []
    for res in res_dirs:
        dest = os.path.join(LIB_RES, os.path.basename(os.path.dirname(res)))
        filter_res(res, dest, known, macros, new_attrs)
        if os.path.isdir(dest):
            lib_res.append(dest)
    if new_attrs:  # placeholders for framework attrs that API 29 lacks, so library styleables keep their names
        os.makedirs(os.path.join(LIB_RES, 'placeholders', 'values'), exist_ok=True)
        with open(os.path.join(LIB_RES, 'placeholders', 'values', 'attrs.xml'), 'w') as f:
            f.write('<resources>\n' + ''.join('  <attr name="android_%s" format="string"/>\n' % a
                                               for a in sorted(new_attrs)) + '</resources>\n')
        lib_res.append(os.path.join(LIB_RES, 'placeholders'))

    shutil.rmtree(ASSETS, ignore_errors=True)
    for src in [APP_ASSETS] + [os.path.join(d, 'assets') for d in main_dirs]:
        if os.path.isdir(src):
            shutil.copytree(src, ASSETS, dirs_exist_ok=True)
    os.makedirs(ASSETS, exist_ok=True)

    shutil.rmtree(GEN, ignore_errors=True)
    symbols_dir = os.path.join(TARGET, 'r-symbols')
    os.makedirs(GEN, exist_ok=True)
    os.makedirs(symbols_dir, exist_ok=True)
    cmd = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--no-version-vectors', '-M', MANIFEST,
           '-I', FRAMEWORK, '-J', GEN, '--output-text-symbols', symbols_dir,
           '-F', os.path.join(TARGET, 'resources.ap_'), '-A', ASSETS]
    if os.path.isdir(APP_RES):
        cmd += ['-S', APP_RES]
    for r in lib_res:
        cmd += ['-S', r]
    result = subprocess.run(cmd, capture_output=True, text=True)
    if result.returncode != 0:
        sys.stderr.write(result.stdout + result.stderr)
        sys.exit('aapt failed')
    final = read_symbols(os.path.join(symbols_dir, 'R.txt'))
    packages = {}
    for d in main_dirs:
        txt, pkg = os.path.join(d, 'R.txt'), manifest_package(d)
        if pkg and pkg != APP_PACKAGE and os.path.exists(txt) and os.path.getsize(txt) > 0:
            packages.setdefault(pkg, {}).update(library_symbols(txt, final))
    for pkg, symbols in packages.items():
        write_r(pkg, symbols)
    write_r('br.com.alvebex.stories', final)  # the code imports the app's R under this package too
    with open(stamp, 'w') as f:
        f.write(key)


if __name__ == '__main__':
    main()
